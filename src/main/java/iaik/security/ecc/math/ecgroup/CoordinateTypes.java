package iaik.security.ecc.math.ecgroup;

/**
 * The coordinate representations of points.
 */
public class CoordinateTypes {
  /** Affine coordinates (x, y) */
  public static final int AFFINE = 1;

  /**
   * @param fieldId the kind of field
   * @return the coordinates that ECPoint uses there; affine for prime fields
   */
  public static int getDefaultCoordinates(int fieldId) {
    return AFFINE;
  }
}
