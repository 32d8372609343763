package iaik.security.ecc.interfaces;

import java.math.BigInteger;
import java.security.PrivateKey;

/**
 * An ECDSA private key.
 */
public interface ECDSAPrivateKey extends PrivateKey {
  /** @return the private value s */
  public BigInteger getS();

  /** @return the domain parameters */
  public ECDSAParams getParameter();

  /** @return the public key of this private key */
  public ECDSAPublicKey getPublicKey();
}
