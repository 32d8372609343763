package iaik.security.ecc.ecdsa;

import iaik.asn1.ASN;
import iaik.asn1.ASN1;
import iaik.asn1.ASN1Object;
import iaik.asn1.BIT_STRING;
import iaik.asn1.CON_SPEC;
import iaik.asn1.INTEGER;
import iaik.asn1.OCTET_STRING;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.AlgorithmID;
import iaik.pkcs.pkcs8.PrivateKeyInfo;
import iaik.security.ecc.interfaces.ECDSAParams;
import iaik.security.ecc.interfaces.ECDSAPrivateKey;
import iaik.security.ecc.interfaces.ECDSAPublicKey;
import iaik.security.ecc.math.ecgroup.CoordinateTypes;
import iaik.security.ecc.math.ecgroup.ECGroupException;
import iaik.security.ecc.math.ecgroup.ECPoint;
import iaik.security.ecc.parameter.ECCParameterFactory;
import iaik.security.ecc.spec.ECCParameterSpec;
import iaik.security.ecc.spec.ECDSAPrivateKeySpec;
import iaik.utils.InternalErrorException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;

/**
 * This class implements the PKCS#8 
 * PrivateKeyInfo structure for an EC-DSA key.
 * 
 */
public class ECPrivateKey extends PrivateKeyInfo implements ECDSAPrivateKey
{
  /** The public point */
  private ECPoint w_;
  
  /** The private key */
  private BigInteger s_;  

  /** The private key in ASN.1 representation */
  private transient ASN1 privateKey_;

  /** The domain parameter */
  private ECDSAParameter p_;

  /** The name of the algorithm of this key */
  protected static final String ALGORITHM = "ECDSA";

  /** The ObjectID for the EllipticCurvePublicKey type */
  public static final ObjectID OID = new ObjectID("1.2.840.10045.2.1"); 
  
  /** The version number of the EllipticCurvePrivateKey */
  public static final INTEGER EC_PRIVATE_KEY_VERSION = new INTEGER(1);

  /**
   * This method creates an EllipticCurvePrivateKey type
   * from the data specified so far and add this key to
   * this object using super.private_key_algorithm and
   * super.createPrivateKeyInfo
   */
  private void createECDSAPrivateKey() {
    // Components go in the fixed order version, private value, optional [1] public point, because
    // decode reads them back by position 0, 1 and 2.
    try {
      SEQUENCE ecPrivateKey = new SEQUENCE();
      
      ecPrivateKey.addComponent(EC_PRIVATE_KEY_VERSION);
      // toByteArray gives two's-complement bytes, so a value with its top bit set gets a leading
      // zero byte (200 becomes 00 C8); decode reads it back unsigned, as PKCS#8 stores it.
      ecPrivateKey.addComponent(new OCTET_STRING(s_.toByteArray()));
      
      // The public point is optional; keys built from an ECDSAPrivateKeySpec have none.
      if(w_ != null) {
        BIT_STRING w = new BIT_STRING((byte[]) w_.toASN1Object().getValue());
        ecPrivateKey.addComponent(new CON_SPEC(1, w));
      }
      
      privateKey_ = new ASN1(ecPrivateKey);      

      // The domain parameters are carried in the AlgorithmID, not inside the EC key structure;
      // decode rejects a key whose third component is not tagged [1].
      super.private_key_algorithm = new AlgorithmID(OID, p_.toASN1Object());
    } 
    catch (Exception e) {
      // Wrapped unchecked because the constructors that call this declare no checked exceptions.
      throw new InternalErrorException(e);
    }
    
    // Called last, once both privateKey_ and private_key_algorithm are set.
    super.createPrivateKeyInfo();
  }

  /**
   * Return the byte[] encoding of the private key. Refer to the PKCS#8
   * Document.
   * 
   * @return The byte[] encoding.
   */
  protected byte[] encode() {
    return privateKey_.toByteArray();
  }

  /** Returns the string repesentation of the ECDSA Private Key */
  public String toString() {
    // The private value s is secret and is left out.
    String ret = "ECDSA Private Key\n"
        + "Domain Parameter: " + p_.toString() + "\n";
    if (w_ != null)
      ret += "\nPublic Key: " + w_.toString();

    return ret;
  }

  /**
   * Get the S value (randomly generated of the private key)
   * 
   * @return The s-parameter
   */
  public BigInteger getS() {
    return s_;
  }

  /**
   * Creates an ECPublicKey from the domain parameter and the point w
   * of this private key.
   * 
   * @return The Public ECDSA Public Key
   */
  public ECDSAPublicKey getPublicKey() {
    // A key without a public point gets W = s*G; getG returns a copy, so G itself stays.
    ECPoint w = w_;
    if (w == null) {
      w = p_.getG();
      w.multiply(s_);
    }
    return new ECPublicKey(p_, w);
  }

  /**
   * Returns the parameter of this key
   * 
   * @return the parameter of this private key
   */
  public ECDSAParams getParameter() {
    return p_;
  }

  /** @return the algorithm for this key */
  public String getAlgorithm() {
    return ALGORITHM;
  }

  /** 
   * Set the encoding of the private key. Refer to the PKCS#8-Document
   * 
   * @param key The encoded key.
   * @throws InvalidKeyException Invalid encoded key.
   */
  public void decode(byte[] key) throws InvalidKeyException {
    try {
      privateKey_ = new ASN1(key);
    } catch (Exception e) {
      throw new InvalidKeyException(e.toString());
    }

    // Relies on private_key_algorithm already being set when decode runs.
    ASN1Object param = super.private_key_algorithm.getParameter();
    if (param == null) {
      throw new InvalidKeyException("No ECDSA Private Key: NoParameters specified");
    }
    try {
      // A bare OID names a curve known to ECCParameterFactory; anything else is taken as explicit
      // parameters. An unknown OID is rejected.
      if (param.isA(ASN.ObjectID)) {
        ObjectID algType = (ObjectID) param;
        ECCParameterSpec spec = ECCParameterFactory.getInstance().getParameterByOID((String)algType.getValue());
        if(spec == null) {
          throw new InvalidKeyException("Unknown parameter oid "+algType.toString());
        }
        
        // Named curves get the default coordinate type for their field.
        p_ = new ECDSAParameter(spec, CoordinateTypes.getDefaultCoordinates(spec.getA().getField().getFieldId()));
      } else {
        p_ = new ECDSAParameter(param);        
      }

      SEQUENCE asnEcPrivKey = (SEQUENCE) privateKey_.toASN1Object();
      // Wrong types or missing components throw here and end up as InvalidKeyException via the
      // catch below.
      BigInteger vers = (BigInteger) ((INTEGER) asnEcPrivKey.getComponentAt(0)).getValue();

      // Only version 1 is accepted.
      if (!vers.equals(EC_PRIVATE_KEY_VERSION.getValue())) {
        throw new InvalidKeyException("Wront private key version nummer");
      }

      OCTET_STRING s = (OCTET_STRING) asnEcPrivKey.getComponentAt(1);
      s_ = new BigInteger(1, (byte[]) s.getValue());

      // A third component must be the [1] public point.
      if(asnEcPrivKey.countComponents() == 3) {
        CON_SPEC asnW = (CON_SPEC) asnEcPrivKey.getComponentAt(2);
        if(asnW.getAsnType().getTag() != 1) {
          throw new InvalidKeyException("Parameters mustn't be defined in the privateKey section");          
        }
        BIT_STRING w = (BIT_STRING) asnW.getValue();
        w_ = new ECPoint((byte[]) w.getValue(), p_.getG().getCurve());

        // Cloned because multiply changes the point in place. W must not be infinity and r*W must
        // be infinity, so W lies in the subgroup of order r.
        ECPoint check = (ECPoint) w_.clone();
        check.multiply(p_.getR());
        if (w_.isInfinity() || !check.isInfinity()) {
          throw new InvalidKeyException("Point is not in the group generated by the base point");
        }
      }

    } catch (ECGroupException e) {
      throw new InvalidKeyException(e.toString());
    } catch (Throwable e) {
      // Every failure, including cast errors, is reported as InvalidKeyException.
      throw new InvalidKeyException(e.toString());
    }

  }

  /**
   * Constructs the ECDSA Private Key from an InputStream
   * @param is the InputStream
   */
  public ECPrivateKey(InputStream is) throws IOException, InvalidKeyException {
    super(is);
  }

  /** 
   * This constructors creates the ECDSA Private Key from a
   * set private key spec.
   * @param spec the private key specification
   */
  public ECPrivateKey(ECDSAPrivateKeySpec spec) {
    // A spec carries no public point, so getPublicKey on such a key computes it.
    this.p_ = new ECDSAParameter(spec.getG(), spec.getR(), spec.getK());
    this.s_ = spec.getS();
    this.w_ = null;

    createECDSAPrivateKey();
  }

  /**
   * This constructor creates the ECDSA Private Key from the domain parameter,
   * the s-parameter and the public point.
   * 
   * @param p the domain params
   * @param s the s-param value
   * @param w the public key
   */
  public ECPrivateKey(ECDSAParameter p, BigInteger s, ECPoint w) {
    this.p_ = p;
    this.s_ = s;
    this.w_ = w;

    createECDSAPrivateKey();
  }

  /**
   * This constructor creates the EC Private Key from the byte[] encoding.
   * @param encoding the byte[] encoding
   * @exception InvalidKeyException
   */
  public ECPrivateKey(byte[] encoding) throws InvalidKeyException {
    super(encoding);
  }
}
