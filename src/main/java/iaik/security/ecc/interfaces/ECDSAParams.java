package iaik.security.ecc.interfaces;

import iaik.security.ecc.math.ecgroup.ECPoint;

import java.math.BigInteger;

/**
 * The domain parameters of ECDSA: the base point, its order and the cofactor.
 */
public interface ECDSAParams {
  /** @return the base point G */
  public ECPoint getG();

  /** @return the order r of the base point */
  public BigInteger getR();

  /** @return the cofactor k */
  public BigInteger getK();
}
