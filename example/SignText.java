/*
 * Signs text given on the command line: the arguments are joined with single spaces and hashed
 * with SHA-1, a fresh prime256v1 key pair is made, and both keys are encoded and read back. The
 * keys read back then sign the hash and verify the signature, which is printed in hex with the
 * result.
 */
import iaik.security.ecc.ecdsa.ECDSAParameter;
import iaik.security.ecc.ecdsa.ECPrivateKey;
import iaik.security.ecc.ecdsa.ECPublicKey;
import iaik.security.ecc.ecdsa.RawECDSA;
import iaik.security.ecc.math.ecgroup.CoordinateTypes;
import iaik.security.ecc.math.ecgroup.ECPoint;
import iaik.security.ecc.parameter.ECCParameterFactory;
import iaik.security.ecc.spec.ECCParameterSpec;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HexFormat;

/**
 * Signs the SHA-1 hash of a text with a new key pair on prime256v1, writes both keys, reads them
 * back and verifies with the public key read back.
 */
public class SignText {
  public static void main(String[] args) throws Exception {
    if (args.length == 0) {
      System.out.println("usage: SignText <text>");
      return;
    }
    // RawECDSA takes exactly 20 bytes, the SHA-1 length; for the arguments a and b the UTF-8 bytes
    // of "a b" are hashed.
    byte[] hash = MessageDigest.getInstance("SHA-1").digest(String.join(" ", args).getBytes(StandardCharsets.UTF_8));

    ECCParameterSpec spec = ECCParameterFactory.getInstance().getParameterByOID("1.2.840.10045.3.1.7");
    ECDSAParameter p = new ECDSAParameter(spec,
        CoordinateTypes.getDefaultCoordinates(spec.getA().getField().getFieldId()));
    // For P-256 r has 256 bits and exceeds 2^255, so s lies in [1, 2^255], always below r.
    BigInteger s = new BigInteger(p.getR().bitLength() - 1, new SecureRandom()).add(BigInteger.ONE);
    // getG returns a clone, so multiplying it in place leaves the base point of p unchanged.
    ECPoint w = p.getG();
    w.multiply(s);
    ECPrivateKey privateKey = new ECPrivateKey(p, s, w);

    ECPrivateKey privateRead = new ECPrivateKey(privateKey.getEncoded());
    ECPublicKey publicRead = new ECPublicKey(((ECPublicKey) privateKey.getPublicKey()).getEncoded());

    RawECDSA ecdsa = new RawECDSA();
    ecdsa.initSign(privateRead);
    ecdsa.update(hash);
    byte[] signature = ecdsa.sign();

    // The same object is set up again for verifying and must be given the hash again.
    ecdsa.initVerify(publicRead);
    ecdsa.update(hash);
    System.out.println("signature: " + HexFormat.of().formatHex(signature));
    System.out.println("verified: " + ecdsa.verify(signature));
  }
}
