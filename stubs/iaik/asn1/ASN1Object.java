// A small stand-in for an outside library (iaik.asn1).
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * An ASN.1 value with its type.
 */
public abstract class ASN1Object {
  private ASN type_;
  private Object value_;

  ASN1Object(ASN type, Object value) {
    type_ = type;
    value_ = value;
  }

  public Object getValue() {
    return value_;
  }

  public ASN getAsnType() {
    return type_;
  }

  /** @return whether this object is of the given type */
  public boolean isA(ASN type) {
    return type_ == type;
  }

  /** @return this object for the DER encoder */
  abstract ASN1Primitive toPrimitive();
}
