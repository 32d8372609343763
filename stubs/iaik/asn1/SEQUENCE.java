// A small stand-in for an outside library (iaik.asn1).
package iaik.asn1;

import java.util.ArrayList;
import java.util.List;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

/**
 * An ASN.1 SEQUENCE; its value is the list of components.
 */
public class SEQUENCE extends ASN1Object {
  private List<ASN1Object> components_ = new ArrayList<>();

  public SEQUENCE() {
    super(ASN.SEQUENCE, null);
  }

  public Object getValue() {
    return components_;
  }

  public void addComponent(ASN1Object component) {
    components_.add(component);
  }

  public ASN1Object getComponentAt(int index) {
    return components_.get(index);
  }

  public int countComponents() {
    return components_.size();
  }

  ASN1Primitive toPrimitive() {
    ASN1EncodableVector v = new ASN1EncodableVector();
    for (ASN1Object c : components_) {
      v.add(c.toPrimitive());
    }
    return new DERSequence(v);
  }
}
