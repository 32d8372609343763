/*
 * Tests RawECDSA, which signs a 20-byte hash as given. A signature verifies only for its own hash
 * and key, and it works with the JDK's NONEwithECDSA in both directions. Other hash lengths and
 * JDK key objects are rejected.
 */
package iaik.security.ecc.ecdsa;

import static org.junit.Assert.*;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;
import org.junit.Test;

public class RawECDSATest {
  /**
   * 20 bytes, the only data length RawECDSA accepts.
   */
  static final byte[] HASH = new byte[20];
  static {
    Arrays.fill(HASH, (byte) 0xA5);
  }

  static byte[] sign(ECPrivateKey key, byte[] hash) throws Exception {
    RawECDSA ecdsa = new RawECDSA();
    ecdsa.initSign(key);
    ecdsa.update(hash);
    return ecdsa.sign();
  }

  /**
   * Takes a Signature so that the same helper drives both RawECDSA and the JDK engine.
   */
  static boolean verify(Signature ecdsa, byte[] hash, byte[] sig) throws Exception {
    ecdsa.update(hash);
    return ecdsa.verify(sig);
  }

  @Test
  public void signatureVerifiesOnlyForItsHashAndKey() throws Exception {
    for (String oid : new String[] {ECKeyTest.P192, ECKeyTest.P256}) {
      ECPrivateKey key = ECKeyTest.keyPair(oid);
      byte[] sig = sign(key, HASH);
      RawECDSA ecdsa = new RawECDSA();
      ecdsa.initVerify((ECPublicKey) key.getPublicKey());
      assertTrue(verify(ecdsa, HASH, sig));
      byte[] changed = HASH.clone();
      // Flipping the lowest bit of the last byte must make verification fail.
      changed[19] ^= 1;
      assertFalse(verify(ecdsa, changed, sig));
      // the same object goes on to the next message
      assertTrue(verify(ecdsa, HASH, sig));
      // A second random key pair on the same curve must not verify the signature.
      ecdsa.initVerify((ECPublicKey) ECKeyTest.keyPair(oid).getPublicKey());
      assertFalse(verify(ecdsa, HASH, sig));
    }
  }

  @Test
  public void interoperatesWithJdkNoneWithEcdsa() throws Exception {
    KeyPair kp = ECKeyTest.jdkKeyPair();
    // The JDK keys are decoded from their PKCS#8 and X.509 encodings into this library's key
    // classes.
    ECPrivateKey priv = new ECPrivateKey(kp.getPrivate().getEncoded());
    ECPublicKey pub = new ECPublicKey(kp.getPublic().getEncoded());

    Signature jdk = Signature.getInstance("NONEwithECDSA");
    jdk.initVerify(kp.getPublic());
    // The JDK verifying a RawECDSA signature shows that both use the same signature encoding.
    assertTrue(verify(jdk, HASH, sign(priv, HASH)));

    jdk.initSign(kp.getPrivate());
    jdk.update(HASH);
    RawECDSA ecdsa = new RawECDSA();
    ecdsa.initVerify(pub);
    assertTrue(verify(ecdsa, HASH, jdk.sign()));
  }

  @Test
  public void rejectsWrongHashLengthAndKeyType() throws Exception {
    ECPrivateKey key = ECKeyTest.keyPair(ECKeyTest.P256);
    for (int length : new int[] {19, 21}) {
      try {
        sign(key, new byte[length]);
        fail();
      } catch (SignatureException e) {
        assertEquals("Data has to be exactly 20 Bytes in total!", e.getMessage());
      }
    }
    KeyPair kp = ECKeyTest.jdkKeyPair();
    RawECDSA ecdsa = new RawECDSA();
    // JDK key objects are refused even on the same curve; they must be decoded into this library's
    // classes first.
    assertThrows(InvalidKeyException.class, () -> ecdsa.initSign(kp.getPrivate()));
    assertThrows(InvalidKeyException.class, () -> ecdsa.initVerify(kp.getPublic()));
  }
}
