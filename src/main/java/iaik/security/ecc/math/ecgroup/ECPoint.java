package iaik.security.ecc.math.ecgroup;

import iaik.asn1.ASN1Object;
import iaik.asn1.OCTET_STRING;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Objects;

/**
 * A point of an EllipticCurve in affine coordinates; x and y are null for the point at infinity.
 * multiply and multiply2 change the point in place.
 */
public class ECPoint implements Cloneable {
  private EllipticCurve curve_;
  private BigInteger x_;
  private BigInteger y_;

  public ECPoint(BigInteger x, BigInteger y, EllipticCurve curve) {
    x_ = x;
    y_ = y;
    curve_ = curve;
  }

  /**
   * Reads the uncompressed encoding 04|X|Y.
   * @exception ECGroupException any other encoding
   */
  public ECPoint(byte[] encoding, EllipticCurve curve) throws ECGroupException {
    int n = curve.getFieldLength();
    if (encoding.length != 2 * n + 1 || encoding[0] != 4) {
      throw new ECGroupException("Only uncompressed points of this curve are supported");
    }
    x_ = new BigInteger(1, Arrays.copyOfRange(encoding, 1, n + 1));
    y_ = new BigInteger(1, Arrays.copyOfRange(encoding, n + 1, 2 * n + 1));
    curve_ = curve;
  }

  public EllipticCurve getCurve() {
    return curve_;
  }

  /** @return the affine x coordinate */
  public BigInteger getX() {
    return x_;
  }

  public boolean isInfinity() {
    return x_ == null;
  }

  /** this = k*this */
  public void multiply(BigInteger k) {
    BigInteger x = x_;
    BigInteger y = y_;
    x_ = null;
    y_ = null;
    for (int i = k.bitLength() - 1; i >= 0; i--) {
      add(x_, y_);
      if (k.testBit(i)) {
        add(x, y);
      }
    }
  }

  /** this = a*this + b*w */
  public void multiply2(BigInteger a, ECPoint w, BigInteger b) {
    ECPoint bw = (ECPoint) w.clone();
    bw.multiply(b);
    multiply(a);
    add(bw.x_, bw.y_);
  }

  /** this = this + (x, y); a null x is the point at infinity */
  private void add(BigInteger x, BigInteger y) {
    if (x == null) {
      return;
    }
    if (x_ == null) {
      x_ = x;
      y_ = y;
      return;
    }
    BigInteger p = curve_.getP();
    BigInteger l;
    if (x_.equals(x)) {
      if (!y_.equals(y) || y_.signum() == 0) {
        x_ = null;
        y_ = null;
        return;
      }
      // tangent: (3x^2 + a) / 2y
      l = x_.pow(2).multiply(BigInteger.valueOf(3)).add(curve_.getA()).multiply(y_.shiftLeft(1).modInverse(p));
    } else {
      // chord: (y2 - y1) / (x2 - x1)
      l = y.subtract(y_).multiply(x.subtract(x_).modInverse(p));
    }
    l = l.mod(p);
    BigInteger x3 = l.pow(2).subtract(x_).subtract(x).mod(p);
    y_ = l.multiply(x_.subtract(x3)).subtract(y_).mod(p);
    x_ = x3;
  }

  /** @return an OCTET_STRING of the encoding 04|X|Y */
  public ASN1Object toASN1Object() {
    int n = curve_.getFieldLength();
    byte[] enc = new byte[2 * n + 1];
    enc[0] = 4;
    System.arraycopy(curve_.toFieldBytes(x_), 0, enc, 1, n);
    System.arraycopy(curve_.toFieldBytes(y_), 0, enc, n + 1, n);
    return new OCTET_STRING(enc);
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }

  public boolean equals(Object o) {
    if (!(o instanceof ECPoint)) {
      return false;
    }
    ECPoint q = (ECPoint) o;
    return curve_.equals(q.curve_) && Objects.equals(x_, q.x_) && Objects.equals(y_, q.y_);
  }

  public int hashCode() {
    return Objects.hash(x_, y_);
  }

  public String toString() {
    return isInfinity() ? "infinity" : "(" + x_.toString(16) + ", " + y_.toString(16) + ")";
  }
}
