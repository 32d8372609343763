package iaik.security.ecc.math.ecgroup;

import java.math.BigInteger;

/**
 * The curve y^2 = x^3 + ax + b over GF(p).
 */
public class EllipticCurve {
  private BigInteger a_;
  private BigInteger b_;
  private BigInteger p_;

  public EllipticCurve(BigInteger a, BigInteger b, BigInteger p) {
    a_ = a;
    b_ = b;
    p_ = p;
  }

  public BigInteger getA() {
    return a_;
  }

  public BigInteger getB() {
    return b_;
  }

  public BigInteger getP() {
    return p_;
  }

  /** @return the number of bytes of a field element */
  public int getFieldLength() {
    return (p_.bitLength() + 7) / 8;
  }

  /** @return the field element v, unsigned in getFieldLength() bytes */
  public byte[] toFieldBytes(BigInteger v) {
    byte[] b = v.toByteArray();
    byte[] ret = new byte[getFieldLength()];
    int n = Math.min(b.length, ret.length);
    System.arraycopy(b, b.length - n, ret, ret.length - n, n);
    return ret;
  }

  public boolean equals(Object o) {
    if (!(o instanceof EllipticCurve)) {
      return false;
    }
    EllipticCurve c = (EllipticCurve) o;
    return a_.equals(c.a_) && b_.equals(c.b_) && p_.equals(c.p_);
  }
}
