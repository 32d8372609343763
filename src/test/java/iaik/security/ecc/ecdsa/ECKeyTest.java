/*
 * Tests the ECDSA key classes: private keys round-trip through their PKCS#8 encoding and public
 * keys through X.509, keys made by the JDK decode with the same s and W, and broken PKCS#8 inputs
 * raise InvalidKeyException. keyPair builds keys on a named curve the way SignText does, and
 * jdkKeyPair supplies P-256 keys from the JDK's own generator.
 */
package iaik.security.ecc.ecdsa;

import static org.junit.Assert.*;

import iaik.asn1.*;
import iaik.asn1.structures.AlgorithmID;
import iaik.security.ecc.math.ecgroup.CoordinateTypes;
import iaik.security.ecc.math.ecgroup.ECPoint;
import iaik.security.ecc.parameter.ECCParameterFactory;
import iaik.security.ecc.spec.ECCParameterSpec;
import iaik.security.ecc.spec.ECDSAPrivateKeySpec;
import iaik.security.ecc.spec.ECDSAPublicKeySpec;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import org.junit.Test;

public class ECKeyTest {
  static final String P192 = "1.2.840.10045.3.1.1";
  static final String P256 = "1.2.840.10045.3.1.7";

  /** A key pair made as a caller makes one: s in [1, r-1], W = s*G. */
  static ECPrivateKey keyPair(String oid) {
    ECCParameterSpec spec = ECCParameterFactory.getInstance().getParameterByOID(oid);
    ECDSAParameter p = new ECDSAParameter(spec,
        CoordinateTypes.getDefaultCoordinates(spec.getA().getField().getFieldId()));
    // Both curves have an r whose top bits are all ones, so s lies in [1, 2^(bits-1)], which stays
    // below r.
    BigInteger s = new BigInteger(p.getR().bitLength() - 1, new SecureRandom()).add(BigInteger.ONE);
    ECPoint w = p.getG();
    w.multiply(s);
    return new ECPrivateKey(p, s, w);
  }

  static KeyPair jdkKeyPair() throws Exception {
    KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
    g.initialize(new ECGenParameterSpec("secp256r1"));
    return g.generateKeyPair();
  }

  @Test
  public void privateKeyRoundTripsThroughPkcs8() throws Exception {
    for (String oid : new String[] {P192, P256}) {
      ECPrivateKey key = keyPair(oid);
      ECPrivateKey back = new ECPrivateKey(key.getEncoded());
      assertEquals(key.getS(), back.getS());
      assertEquals(key.getParameter(), back.getParameter());
      // The string form of a key must not show s in decimal.
      assertFalse(key.toString().contains(key.getS().toString()));

      ECDSAParameter p = (ECDSAParameter) key.getParameter();
      ECPrivateKey fromSpec = new ECPrivateKey(new ECDSAPrivateKeySpec(p.getG(), p.getR(), p.getK(), key.getS()));
      // This path builds the key from a spec and decodes it from a stream instead of a byte array.
      back = new ECPrivateKey(new ByteArrayInputStream(fromSpec.getEncoded()));
      assertEquals(key.getS(), back.getS());
      assertEquals(p, back.getParameter());
    }
  }

  @Test
  public void publicKeyRoundTripsThroughX509() throws Exception {
    for (String oid : new String[] {P192, P256}) {
      ECPrivateKey priv = keyPair(oid);
      ECDSAParameter p = (ECDSAParameter) priv.getParameter();
      ECPublicKey fromW = new ECPublicKey(p, priv.getPublicKey().getW());
      ECPublicKey fromSpec = new ECPublicKey(new ECDSAPublicKeySpec(p.getG(), p.getR(), p.getK(), fromW.getW()));
      ECPublicKey derived = (ECPublicKey) priv.getPublicKey();
      assertEquals(derived, new ECPrivateKey(
          new ECDSAPrivateKeySpec(p.getG(), p.getR(), p.getK(), priv.getS())).getPublicKey());
      assertNull(AlgorithmID.ecdsa.getParameter());
      // r*G must reach the point at infinity, which confirms that r is the order of G; getG gives
      // a clone, so p is untouched.
      ECPoint rG = p.getG();
      rG.multiply(p.getR());
      assertTrue(rG.isInfinity());
      for (ECPublicKey key : new ECPublicKey[] {fromW, fromSpec, derived}) {
        byte[] der = key.getEncoded();
        // Each key is decoded from its bytes, from a stream and from a parsed ASN1Object; all
        // three results must equal the key and hash alike.
        for (ECPublicKey back : new ECPublicKey[] {new ECPublicKey(der),
            new ECPublicKey(new ByteArrayInputStream(der)), new ECPublicKey(new ASN1(der).toASN1Object())}) {
          assertEquals(key, back);
          assertEquals(key.hashCode(), back.hashCode());
        }
      }
      // A fresh key pair has another random s and so, barring a chance match, another W.
      assertNotEquals(fromW, keyPair(oid).getPublicKey());
    }
  }

  @Test
  public void jdkKeysDecodeWithAndWithoutTopBit() throws Exception {
    boolean[] seen = new boolean[2];
    // Loops until one s has 256 bits and another has fewer, so decoding is checked with the top
    // bit of s both set and clear; each case turns up about half the time.
    while (!seen[0] || !seen[1]) {
      KeyPair kp = jdkKeyPair();
      BigInteger s = ((java.security.interfaces.ECPrivateKey) kp.getPrivate()).getS();
      java.security.spec.ECPoint w = ((java.security.interfaces.ECPublicKey) kp.getPublic()).getW();
      ECPrivateKey priv = new ECPrivateKey(kp.getPrivate().getEncoded());
      ECPublicKey pub = new ECPublicKey(kp.getPublic().getEncoded());
      assertEquals(s, priv.getS());
      assertEquals(w.getAffineX(), pub.getW().getX());
      ECPoint sg = priv.getParameter().getG();
      sg.multiply(s);
      // ECPoint.equals also compares curves, so the curves decoded with the two keys must match as
      // well.
      assertEquals(pub.getW(), sg);
      seen[s.bitLength() == 256 ? 1 : 0] = true;
    }
  }

  /**
   * Builds a PrivateKeyInfo: version 0, the algorithm with param as given, and an OCTET STRING
   * holding the DER of a SEQUENCE of the given ECPrivateKey fields.
   */
  static byte[] pkcs8(ASN1Object param, ASN1Object... ecKey) {
    SEQUENCE key = new SEQUENCE();
    for (ASN1Object c : ecKey) {
      key.addComponent(c);
    }
    SEQUENCE info = new SEQUENCE();
    info.addComponent(new INTEGER(0));
    info.addComponent(new AlgorithmID(ECPrivateKey.OID, param).toASN1Object());
    info.addComponent(new OCTET_STRING(new ASN1(key).toByteArray()));
    return new ASN1(info).toByteArray();
  }

  @Test
  public void badEncodingsGiveInvalidKeyException() throws Exception {
    ECPrivateKey key = keyPair(P256);
    ASN1Object named = new ObjectID(P256);
    INTEGER v1 = ECPrivateKey.EC_PRIVATE_KEY_VERSION;
    OCTET_STRING s = new OCTET_STRING(key.getS().toByteArray());
    ECPoint g = key.getParameter().getG();
    byte[] off = (byte[]) g.toASN1Object().getValue();
    // Flips the lowest bit of the last Y byte of G's encoding; toASN1Object builds a fresh array,
    // so g stays intact.
    off[off.length - 1] ^= 1;
    // In order: an unknown curve OID, no parameters, version 2, the altered point as [0] (the
    // parameters slot) and as [1] (the public key slot), and a SEQUENCE cut short after its first
    // content byte.
    byte[][] bad = {
        pkcs8(new ObjectID("1.2.3.4"), v1, s),
        pkcs8(null, v1, s),
        pkcs8(named, new INTEGER(2), s),
        pkcs8(named, v1, s, new CON_SPEC(0, new BIT_STRING(off))),
        pkcs8(named, v1, s, new CON_SPEC(1, new BIT_STRING(off))),
        {0x30, 0x03, 0x02}};
    for (byte[] der : bad) {
      try {
        new ECPrivateKey(der);
        fail();
      } catch (InvalidKeyException e) {
        // expected
      }
    }
    // The same builder with only valid parts decodes, so each failure above comes from its altered
    // part.
    assertEquals(key.getS(), new ECPrivateKey(pkcs8(named, v1, s)).getS());
  }
}
