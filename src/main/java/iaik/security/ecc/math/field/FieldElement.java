/*
 * Pairs a BigInteger with its PrimeField; the value is stored as given and is never reduced modulo
 * p.
 */
package iaik.security.ecc.math.field;

import java.math.BigInteger;

/**
 * An element of a prime field.
 */
public class FieldElement {
  private BigInteger value_;
  private PrimeField field_;

  public FieldElement(BigInteger value, PrimeField field) {
    value_ = value;
    field_ = field;
  }

  public BigInteger getValue() {
    return value_;
  }

  public PrimeField getField() {
    return field_;
  }
}
