package iaik.security.ecc.math.ecgroup;

/**
 * Thrown for a point that cannot be read.
 */
public class ECGroupException extends Exception {
  public ECGroupException(String message) {
    super(message);
  }
}
