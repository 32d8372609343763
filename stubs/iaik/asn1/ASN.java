// A small stand-in for an outside library (iaik.asn1).
package iaik.asn1;

/**
 * The type of an ASN1Object; the universal types are shared constants.
 */
public class ASN {
  public static final ASN INTEGER = new ASN(2);
  public static final ASN BIT_STRING = new ASN(3);
  public static final ASN OCTET_STRING = new ASN(4);
  public static final ASN ObjectID = new ASN(6);
  public static final ASN SEQUENCE = new ASN(16);

  private int tag_;

  ASN(int tag) {
    tag_ = tag;
  }

  /** @return the tag number; for a CON_SPEC its context tag */
  public int getTag() {
    return tag_;
  }
}
