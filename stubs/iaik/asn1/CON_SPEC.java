// A small stand-in for an outside library (iaik.asn1).
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERTaggedObject;

/**
 * An explicitly tagged context specific value [tag]; its value is the inner object.
 */
public class CON_SPEC extends ASN1Object {
  public CON_SPEC(int tag, ASN1Object value) {
    super(new ASN(tag), value);
  }

  ASN1Primitive toPrimitive() {
    return new DERTaggedObject(true, getAsnType().getTag(), ((ASN1Object) getValue()).toPrimitive());
  }
}
