package iaik.security.ecc.util;

import iaik.asn1.ASN1;
import iaik.asn1.INTEGER;
import iaik.asn1.SEQUENCE;

import java.io.IOException;
import java.math.BigInteger;

/**
 * The DER form of an ECDSA signature: SEQUENCE{INTEGER r, INTEGER s}.
 */
public class SignatureFormater {
  private BigInteger r_;
  private BigInteger s_;

  /**
   * Reads a DER signature.
   * @exception IOException bad DER
   */
  public SignatureFormater(byte[] signature) throws IOException {
    SEQUENCE seq = (SEQUENCE) new ASN1(signature).toASN1Object();
    r_ = (BigInteger) ((INTEGER) seq.getComponentAt(0)).getValue();
    s_ = (BigInteger) ((INTEGER) seq.getComponentAt(1)).getValue();
  }

  /** @return the DER signature of r and s */
  public static byte[] getSignature(BigInteger r, BigInteger s) {
    SEQUENCE seq = new SEQUENCE();
    seq.addComponent(new INTEGER(r));
    seq.addComponent(new INTEGER(s));
    return new ASN1(seq).toByteArray();
  }

  public BigInteger getR() {
    return r_;
  }

  public BigInteger getS() {
    return s_;
  }
}
