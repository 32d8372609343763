// A small stand-in for an outside library (iaik.x509).
package iaik.x509;

import iaik.asn1.ASN1;
import iaik.asn1.ASN1Object;
import iaik.asn1.BIT_STRING;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.AlgorithmID;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.PublicKey;

/**
 * An X.509 SubjectPublicKeyInfo: SEQUENCE{AlgorithmIdentifier, BIT STRING key}.
 * Subclasses encode and decode the key bytes.
 */
public abstract class PublicKeyInfo implements PublicKey {
  protected AlgorithmID public_key_algorithm;

  private byte[] encoded_;

  protected PublicKeyInfo() {
  }

  /**
   * Parses the structure, then decodes the key bytes.
   * @exception InvalidKeyException bad structure
   */
  public PublicKeyInfo(ASN1Object obj) throws InvalidKeyException {
    byte[] key;
    try {
      SEQUENCE info = (SEQUENCE) obj;
      public_key_algorithm = new AlgorithmID(info.getComponentAt(0));
      key = (byte[]) ((BIT_STRING) info.getComponentAt(1)).getValue();
      encoded_ = new ASN1(obj).toByteArray();
    } catch (Exception e) {
      throw new InvalidKeyException("No X.509 SubjectPublicKeyInfo: " + e);
    }
    decode(key);
  }

  /** Parses the DER encoding. */
  public PublicKeyInfo(byte[] der) throws InvalidKeyException {
    this(read(der));
  }

  /** Reads the DER encoding from the stream to its end. */
  public PublicKeyInfo(InputStream is) throws IOException, InvalidKeyException {
    this(is.readAllBytes());
  }

  private static ASN1Object read(byte[] der) throws InvalidKeyException {
    try {
      return new ASN1(der).toASN1Object();
    } catch (IOException e) {
      throw new InvalidKeyException(e.toString());
    }
  }

  /** @return the key bytes of the subclass */
  protected abstract byte[] encode();

  /** Decodes the key bytes. */
  protected abstract void decode(byte[] key) throws InvalidKeyException;

  /** Builds and keeps the DER encoding from public_key_algorithm and encode(). */
  protected void createPublicKeyInfo() {
    SEQUENCE info = new SEQUENCE();
    info.addComponent(public_key_algorithm.toASN1Object());
    info.addComponent(new BIT_STRING(encode()));
    encoded_ = new ASN1(info).toByteArray();
  }

  public byte[] getEncoded() {
    return encoded_.clone();
  }

  public String getFormat() {
    return "X.509";
  }
}
