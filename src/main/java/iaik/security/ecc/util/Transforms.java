package iaik.security.ecc.util;

import iaik.security.ecc.math.ecgroup.ECPoint;

import java.math.BigInteger;

/**
 * Conversions of points to numbers.
 */
public class Transforms {
  /** @return the affine x coordinate of the point */
  public static BigInteger xToBigInteger(ECPoint point) {
    return point.getX();
  }
}
