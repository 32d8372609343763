package iaik.security.ecc.interfaces;

import iaik.security.ecc.math.ecgroup.ECPoint;

import java.security.PublicKey;

/**
 * An ECDSA public key.
 */
public interface ECDSAPublicKey extends PublicKey {
  /** @return the public point W */
  public ECPoint getW();

  /** @return the domain parameters */
  public ECDSAParams getParameter();
}
