package iaik.security.ecc.math.field;

import java.math.BigInteger;

/**
 * The prime field GF(p).
 */
public class PrimeField {
  /** The field id of prime fields */
  public static final int PRIME_FIELD = 1;

  private BigInteger p_;

  public PrimeField(BigInteger p) {
    p_ = p;
  }

  public BigInteger getP() {
    return p_;
  }

  /** @return the kind of this field, PRIME_FIELD */
  public int getFieldId() {
    return PRIME_FIELD;
  }
}
