// A small stand-in for an outside library (iaik.asn1).
package iaik.asn1;

import iaik.utils.InternalErrorException;
import java.io.IOException;
import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERTags;

/**
 * An ASN.1 object with its DER encoding.
 */
public class ASN1 {
  private ASN1Object object_;

  /**
   * Decodes DER.
   * @exception IOException bad or unsupported DER
   */
  public ASN1(byte[] der) throws IOException {
    try {
      object_ = toObject(ASN1Primitive.fromByteArray(der));
    } catch (RuntimeException e) {
      throw new IOException(e.toString());
    }
  }

  public ASN1(ASN1Object object) {
    object_ = object;
  }

  public byte[] toByteArray() {
    try {
      return object_.toPrimitive().getEncoded(ASN1Encoding.DER);
    } catch (IOException e) {
      throw new InternalErrorException(e);
    }
  }

  public ASN1Object toASN1Object() {
    return object_;
  }

  private static ASN1Object toObject(ASN1Primitive p) throws IOException {
    if (p instanceof ASN1Integer) {
      return new INTEGER(((ASN1Integer) p).getValue());
    }
    if (p instanceof ASN1OctetString) {
      return new OCTET_STRING(((ASN1OctetString) p).getOctets());
    }
    if (p instanceof ASN1BitString) {
      return new BIT_STRING(((ASN1BitString) p).getOctets());
    }
    if (p instanceof ASN1ObjectIdentifier) {
      return new ObjectID(((ASN1ObjectIdentifier) p).getId());
    }
    if (p instanceof ASN1Sequence) {
      SEQUENCE seq = new SEQUENCE();
      for (ASN1Encodable c : (ASN1Sequence) p) {
        seq.addComponent(toObject(c.toASN1Primitive()));
      }
      return seq;
    }
    if (p instanceof ASN1TaggedObject && ((ASN1TaggedObject) p).getTagClass() == BERTags.CONTEXT_SPECIFIC) {
      ASN1TaggedObject t = (ASN1TaggedObject) p;
      return new CON_SPEC(t.getTagNo(), toObject(t.getExplicitBaseObject().toASN1Primitive()));
    }
    // This stub decodes only INTEGER, OCTET STRING, BIT STRING, OBJECT IDENTIFIER, SEQUENCE and
    // explicit context tags, and throws IOException for other types such as NULL or BOOLEAN, which
    // the IAIK library decodes.
    throw new IOException("Unsupported ASN.1 type: " + p);
  }
}
