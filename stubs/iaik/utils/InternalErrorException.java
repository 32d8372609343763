// A small stand-in for an outside library (iaik.utils).
package iaik.utils;

/**
 * An unchecked exception for an error that should not happen.
 */
public class InternalErrorException extends RuntimeException {
  public InternalErrorException(Throwable cause) {
    super(cause);
  }
}
