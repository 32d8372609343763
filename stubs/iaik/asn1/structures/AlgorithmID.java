// A small stand-in for an outside library (iaik.asn1.structures).
package iaik.asn1.structures;

import iaik.asn1.ASN1Object;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;

/**
 * An AlgorithmIdentifier: SEQUENCE{algorithm OID, parameters OPTIONAL}.
 */
public class AlgorithmID implements Cloneable {
  /** id-ecPublicKey; one shared object */
  public static final AlgorithmID ecdsa = new AlgorithmID(new ObjectID("1.2.840.10045.2.1"), null);

  private ObjectID algorithm_;
  private ASN1Object parameter_;

  public AlgorithmID(ObjectID algorithm, ASN1Object parameter) {
    algorithm_ = algorithm;
    parameter_ = parameter;
  }

  /** Reads an AlgorithmIdentifier SEQUENCE. */
  public AlgorithmID(ASN1Object obj) {
    SEQUENCE seq = (SEQUENCE) obj;
    algorithm_ = (ObjectID) seq.getComponentAt(0);
    parameter_ = seq.countComponents() > 1 ? seq.getComponentAt(1) : null;
  }

  public ASN1Object getParameter() {
    return parameter_;
  }

  public void setParameter(ASN1Object parameter) {
    parameter_ = parameter;
  }

  /** @return a copy whose parameter can be set on its own */
  public Object clone() {
    return new AlgorithmID(algorithm_, parameter_);
  }

  /** @return the AlgorithmIdentifier SEQUENCE */
  public ASN1Object toASN1Object() {
    SEQUENCE seq = new SEQUENCE();
    seq.addComponent(algorithm_);
    if (parameter_ != null) {
      seq.addComponent(parameter_);
    }
    return seq;
  }
}
