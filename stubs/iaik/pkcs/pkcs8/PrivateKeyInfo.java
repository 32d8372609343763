// A small stand-in for an outside library (iaik.pkcs.pkcs8).
package iaik.pkcs.pkcs8;

import iaik.asn1.ASN1;
import iaik.asn1.INTEGER;
import iaik.asn1.OCTET_STRING;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.AlgorithmID;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.PrivateKey;

/**
 * A PKCS#8 PrivateKeyInfo: SEQUENCE{INTEGER 0, AlgorithmIdentifier, OCTET STRING key}.
 * Subclasses encode and decode the key bytes.
 */
public abstract class PrivateKeyInfo implements PrivateKey {
  protected AlgorithmID private_key_algorithm;

  private byte[] encoded_;

  protected PrivateKeyInfo() {
  }

  /**
   * Parses the DER encoding, then decodes the key bytes.
   * @exception InvalidKeyException bad encoding
   */
  public PrivateKeyInfo(byte[] der) throws InvalidKeyException {
    byte[] key;
    try {
      SEQUENCE info = (SEQUENCE) new ASN1(der).toASN1Object();
      private_key_algorithm = new AlgorithmID(info.getComponentAt(1));
      key = (byte[]) ((OCTET_STRING) info.getComponentAt(2)).getValue();
    } catch (Exception e) {
      throw new InvalidKeyException("No PKCS#8 PrivateKeyInfo: " + e);
    }
    encoded_ = der.clone();
    decode(key);
  }

  /** Reads the DER encoding from the stream to its end. */
  public PrivateKeyInfo(InputStream is) throws IOException, InvalidKeyException {
    this(is.readAllBytes());
  }

  /** @return the key bytes of the subclass */
  protected abstract byte[] encode();

  /** Decodes the key bytes. */
  protected abstract void decode(byte[] key) throws InvalidKeyException;

  /** Builds the DER encoding from private_key_algorithm and encode(). */
  protected void createPrivateKeyInfo() {
    SEQUENCE info = new SEQUENCE();
    info.addComponent(new INTEGER(0));
    info.addComponent(private_key_algorithm.toASN1Object());
    info.addComponent(new OCTET_STRING(encode()));
    encoded_ = new ASN1(info).toByteArray();
  }

  public byte[] getEncoded() {
    return encoded_.clone();
  }

  public String getFormat() {
    return "PKCS#8";
  }
}
