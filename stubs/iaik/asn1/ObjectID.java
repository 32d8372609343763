// A small stand-in for an outside library (iaik.asn1).
package iaik.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * An ASN.1 OBJECT IDENTIFIER; its value is the dotted String.
 */
public class ObjectID extends ASN1Object {
  public ObjectID(String oid) {
    super(ASN.ObjectID, oid);
  }

  public String toString() {
    return (String) getValue();
  }

  ASN1Primitive toPrimitive() {
    return new ASN1ObjectIdentifier((String) getValue());
  }
}
