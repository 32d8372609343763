package iaik.security.ecc.ecdsa;

import iaik.asn1.ASN1Object;
import iaik.asn1.INTEGER;
import iaik.asn1.OCTET_STRING;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;
import iaik.security.ecc.interfaces.ECDSAParams;
import iaik.security.ecc.math.ecgroup.ECGroupException;
import iaik.security.ecc.math.ecgroup.ECPoint;
import iaik.security.ecc.math.ecgroup.EllipticCurve;
import iaik.security.ecc.spec.ECCParameterSpec;

import java.math.BigInteger;

/**
 * The ECDSA domain parameters over a prime field, with their X9.62 explicit ECParameters form.
 */
public class ECDSAParameter implements ECDSAParams {
  /** The base point */
  private ECPoint g_;

  /** The order of the base point */
  private BigInteger r_;

  /** The cofactor */
  private BigInteger k_;

  /**
   * Creates the parameters of a curve spec.
   * @param coordinates the coordinates of the points, see CoordinateTypes
   */
  public ECDSAParameter(ECCParameterSpec spec, int coordinates) {
    this(spec);
  }

  public ECDSAParameter(ECPoint g, BigInteger r, BigInteger k) {
    g_ = g;
    r_ = r;
    k_ = k;
  }

  /** Copies any ECDSAParams. */
  public ECDSAParameter(ECDSAParams p) {
    this(p.getG(), p.getR(), p.getK());
  }

  /**
   * Reads explicit ECParameters, as toASN1Object writes them.
   * @exception ECGroupException the base point cannot be read
   */
  public ECDSAParameter(ASN1Object obj) throws ECGroupException {
    SEQUENCE params = (SEQUENCE) obj;
    SEQUENCE field = (SEQUENCE) params.getComponentAt(1);
    SEQUENCE curve = (SEQUENCE) params.getComponentAt(2);
    BigInteger a = new BigInteger(1, (byte[]) curve.getComponentAt(0).getValue());
    BigInteger b = new BigInteger(1, (byte[]) curve.getComponentAt(1).getValue());
    EllipticCurve c = new EllipticCurve(a, b, (BigInteger) field.getComponentAt(1).getValue());
    g_ = new ECPoint((byte[]) params.getComponentAt(3).getValue(), c);
    r_ = (BigInteger) params.getComponentAt(4).getValue();
    k_ = (BigInteger) params.getComponentAt(5).getValue();
  }

  /**
   * @return ECParameters SEQUENCE{1, SEQUENCE{prime-field, p}, SEQUENCE{a, b}, base, order,
   *         cofactor}
   */
  public ASN1Object toASN1Object() {
    EllipticCurve c = g_.getCurve();
    SEQUENCE field = new SEQUENCE();
    field.addComponent(new ObjectID("1.2.840.10045.1.1"));
    field.addComponent(new INTEGER(c.getP()));
    SEQUENCE curve = new SEQUENCE();
    curve.addComponent(new OCTET_STRING(c.toFieldBytes(c.getA())));
    curve.addComponent(new OCTET_STRING(c.toFieldBytes(c.getB())));
    SEQUENCE params = new SEQUENCE();
    params.addComponent(new INTEGER(1));
    params.addComponent(field);
    params.addComponent(curve);
    params.addComponent(g_.toASN1Object());
    params.addComponent(new INTEGER(r_));
    params.addComponent(new INTEGER(k_));
    return params;
  }

  /** @return a clone of the base point, which the caller may change */
  public ECPoint getG() {
    return (ECPoint) g_.clone();
  }

  public BigInteger getR() {
    return r_;
  }

  public BigInteger getK() {
    return k_;
  }

  public boolean equals(Object o) {
    if (!(o instanceof ECDSAParams)) {
      return false;
    }
    ECDSAParams p = (ECDSAParams) o;
    return g_.equals(p.getG()) && r_.equals(p.getR()) && k_.equals(p.getK());
  }

  public int hashCode() {
    return g_.hashCode() ^ r_.hashCode();
  }

  public String toString() {
    return "G: " + g_ + "\nr: " + r_.toString(16) + "\nk: " + k_;
  }
}
