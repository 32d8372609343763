// A small stand-in for an outside library (iaik.asn1).
package iaik.asn1;

import java.util.Arrays;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

/**
 * An ASN.1 OCTET STRING; its value is the bytes.
 */
public class OCTET_STRING extends ASN1Object {
  public OCTET_STRING(byte[] value) {
    super(ASN.OCTET_STRING, value);
  }

  /** @return a hash over the bytes */
  public int hashCode() {
    return Arrays.hashCode((byte[]) getValue());
  }

  ASN1Primitive toPrimitive() {
    return new DEROctetString((byte[]) getValue());
  }
}
