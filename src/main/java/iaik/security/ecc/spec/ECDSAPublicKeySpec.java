package iaik.security.ecc.spec;

import iaik.security.ecc.ecdsa.ECDSAParameter;
import iaik.security.ecc.math.ecgroup.ECPoint;

import java.math.BigInteger;
import java.security.spec.KeySpec;

/**
 * An ECDSA public key: the domain parameters and the public point W.
 */
public class ECDSAPublicKeySpec extends ECDSAParameter implements KeySpec {
  private ECPoint w_;

  public ECDSAPublicKeySpec(ECPoint g, BigInteger r, BigInteger k, ECPoint w) {
    super(g, r, k);
    w_ = w;
  }

  /** @return the public point W */
  public ECPoint getW() {
    return w_;
  }
}
