package iaik.security.ecc.spec;

import iaik.security.ecc.ecdsa.ECDSAParameter;
import iaik.security.ecc.math.ecgroup.ECPoint;

import java.math.BigInteger;
import java.security.spec.KeySpec;

/**
 * An ECDSA private key: the domain parameters and the private value s.
 */
public class ECDSAPrivateKeySpec extends ECDSAParameter implements KeySpec {
  private BigInteger s_;

  public ECDSAPrivateKeySpec(ECPoint g, BigInteger r, BigInteger k, BigInteger s) {
    super(g, r, k);
    s_ = s;
  }

  /** @return the private value s */
  public BigInteger getS() {
    return s_;
  }
}
