package iaik.security.ecc.spec;

import iaik.security.ecc.ecdsa.ECDSAParameter;
import iaik.security.ecc.math.ecgroup.ECPoint;
import iaik.security.ecc.math.ecgroup.EllipticCurve;
import iaik.security.ecc.math.field.FieldElement;
import iaik.security.ecc.math.field.PrimeField;

import java.math.BigInteger;

/**
 * The parameters of a curve y^2 = x^3 + ax + b over GF(p) with a base point (gx, gy) of order r
 * and the cofactor k.
 */
public class ECCParameterSpec extends ECDSAParameter {
  public ECCParameterSpec(BigInteger p, BigInteger a, BigInteger b, BigInteger gx, BigInteger gy,
      BigInteger r, BigInteger k) {
    super(new ECPoint(gx, gy, new EllipticCurve(a, b, p)), r, k);
  }

  /** @return the coefficient a, an element of the curve's field */
  public FieldElement getA() {
    EllipticCurve c = getG().getCurve();
    return new FieldElement(c.getA(), new PrimeField(c.getP()));
  }
}
