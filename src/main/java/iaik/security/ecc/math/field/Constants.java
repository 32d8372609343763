/*
 * Shares BigInteger zero and one, the same objects as BigInteger.ZERO and BigInteger.ONE.
 */
package iaik.security.ecc.math.field;

import java.math.BigInteger;

/**
 * Shared numbers.
 */
public class Constants {
  public static final BigInteger BIG_ZERO = BigInteger.ZERO;
  public static final BigInteger BIG_ONE = BigInteger.ONE;
}
