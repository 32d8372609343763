// A small stand-in for an outside library (iaik.asn1).
package iaik.asn1;

import java.math.BigInteger;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * An ASN.1 INTEGER; its value is a BigInteger.
 */
public class INTEGER extends ASN1Object {
  public INTEGER(int value) {
    this(BigInteger.valueOf(value));
  }

  public INTEGER(BigInteger value) {
    super(ASN.INTEGER, value);
  }

  ASN1Primitive toPrimitive() {
    return new ASN1Integer((BigInteger) getValue());
  }
}
