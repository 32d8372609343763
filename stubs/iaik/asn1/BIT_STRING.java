// A small stand-in for an outside library (iaik.asn1).
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;

/**
 * An ASN.1 BIT STRING of whole bytes; its value is the bytes.
 */
public class BIT_STRING extends ASN1Object {
  public BIT_STRING(byte[] value) {
    super(ASN.BIT_STRING, value);
  }

  ASN1Primitive toPrimitive() {
    return new DERBitString((byte[]) getValue());
  }
}
