/*
 * A java.security.Signature engine that signs and verifies an already computed 20-byte digest with
 * ECDSA, storing input bytes as they are rather than hashing them. Update calls copy bytes into a
 * fixed 20-byte buffer, and sign or verify accepts only a buffer that is exactly full. The init
 * methods store a key of the expected class and reset the buffer index. Sign draws the nonce from
 * the stored SecureRandom or a default one and encodes (r, s) with SignatureFormater; verify
 * decodes that same format and checks it against the public point W.
 */
package iaik.security.ecc.ecdsa;

import iaik.security.ecc.math.ecgroup.ECPoint;
import iaik.security.ecc.math.field.Constants;
import iaik.security.ecc.util.SignatureFormater;
import iaik.security.ecc.util.Transforms;
import iaik.security.random.SecRandom;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;

public class RawECDSA extends Signature {
  protected SecureRandom secureRandom_;
  protected ECPublicKey publicKey_;
  protected ECPrivateKey privateKey_;
  /**
   * Counts the digest bytes written so far; sign and verify need it to be exactly 20.
   */
  private int hashIndex_;
  
  private byte[] hashBytes_ = new byte[20];
  
  // ----- Implementation of the Signature-Adapter
  protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
    // Exactly 20 bytes are required, as for sign; the next message starts empty either way.
    boolean complete = hashIndex_ == 20;
    hashIndex_ = 0;
    if (!complete) {
      throw new SignatureException("Data has to be exactly 20 Bytes in total!");
    }
    BigInteger r;
    BigInteger s;
    try {
      SignatureFormater signature = new SignatureFormater(sigBytes);
      r = signature.getR();
      s = signature.getS();
    } catch (Exception e) {
      throw new SignatureException("Invalid signature format");
    }
    
    BigInteger n = publicKey_.getParameter().getR();
    
    // Check correctness of r
    int rcb = r.compareTo(Constants.BIG_ONE);
    int rlt = r.compareTo(n.subtract(Constants.BIG_ONE));
    
    // r outside [1, n-1] yields false rather than an exception; with n = 7, both r = 0 and r = 7
    // are rejected.
    if ( rcb == -1 || rlt == 1 ) {
      return false;
    }
    
    // Check correctness of s
    int scb = s.compareTo(Constants.BIG_ONE);
    int slt = s.compareTo(n.subtract(Constants.BIG_ONE));
    if( scb == -1 || slt == 1 ) {
      return false;
    }
    
    // The digest is read as an unsigned number and used whole, without cutting it to the bit
    // length of n.
    BigInteger hash = new BigInteger(1, hashBytes_);
    
    BigInteger u = s.modInverse(n);
    
    BigInteger a = hash.multiply(u).mod(n);
    BigInteger b = r.multiply(u).mod(n);
 
    ECPoint Q = publicKey_.getParameter().getG();    
    // Verification accepts when the x coordinate of a*G + b*W, reduced mod n, equals r; Q is built
    // from G and W with scalars a and b.
    Q.multiply2(a, publicKey_.getW(), b);
    
    
    if ( Q.isInfinity() ) {
      return false;
    }
    
    // Check correctness of the X-Coordinate
    u = Transforms.xToBigInteger(Q).mod(n);
    
    return u.equals(r);
  }

  protected void engineUpdate(byte[] inBytes, int inOff, int inLen) throws SignatureException {
    try {
      for (int i = inOff; i < inOff + inLen; i++) {
        // The index grows before the store, so an overflow leaves it above 20; engineSign then
        // keeps throwing until an init call resets it, while engineVerify resets it as it rejects.
        hashBytes_[hashIndex_++] = inBytes[i];
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new SignatureException("Data has to be exactly 20 Bytes in total!");
    }
  }

  protected void engineUpdate(byte input) throws SignatureException {
    try {
      hashBytes_[hashIndex_++] = input;
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new SignatureException("Data has to be exactly 20 Bytes in total!");
    }
  }

  protected byte[] engineSign() throws SignatureException {
    // The index is reset only after this check passes.
    if (hashIndex_ != 20) {
      throw new SignatureException("Data has to be exactly 20 Bytes in total!");
    }
    hashIndex_ = 0;
    
    if (privateKey_ == null) {
      throw new SignatureException("No private key set");
    }
    if (secureRandom_ == null) {
      secureRandom_ = SecRandom.getDefault();      
    }
    
    // ===== ECDSA - Implementation
    BigInteger hash = new BigInteger(1, hashBytes_);
    
    // Params
    BigInteger r, s, k, n = privateKey_.getParameter().getR();
    
    BigInteger nMinusOne = n.subtract(Constants.BIG_ONE);
      
    do {
      // Random k
      k = new BigInteger(n.bitLength(), secureRandom_);

      int kcb = k.compareTo(Constants.BIG_ONE);
      int klt = k.compareTo(nMinusOne);      
      
      while ( kcb == -1 || klt == 1 ) {
        k = new BigInteger(n.bitLength(), secureRandom_);

        kcb = k.compareTo(Constants.BIG_ONE);
        klt = k.compareTo(nMinusOne);
      }

      // R = k*G
      ECPoint G = (ECPoint) privateKey_.getParameter().getG().clone();
      G.multiply(k);
      
      // r = Rx mod n
      r = Transforms.xToBigInteger(G).mod(n);
    
      // s = (k^-1 (d*r + hash)) mod n
      if(r.equals(Constants.BIG_ZERO)) {
        // A zero r sets s to zero, so the outer loop draws a fresh k, as it does when s itself
        // comes out zero.
        s = Constants.BIG_ZERO;
      } 
      else {
        s = ((k.modInverse(n)).multiply(hash.add(privateKey_.getS().multiply(r)))).mod(n);
      }
      
    } while (s.equals(Constants.BIG_ZERO) || r.equals(Constants.BIG_ZERO));
    
    
    byte[] ret = SignatureFormater.getSignature(r,s);
    r = null; s = null; hash = null; k = null; n = null;
    
    
    return ret;
  }

  protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
    throw new InvalidParameterException("Not Implemented");
  }

  protected void engineInitVerify(PublicKey key) throws InvalidKeyException {
    if(key instanceof ECPublicKey) {
      publicKey_ = (ECPublicKey) key;
    } 
    else {
      throw new InvalidKeyException("Wrong key type (an instance of ECPublicKey required!)");
    }
    // The public key is validated once at init, before any verify uses it.
    publicKey_.validatePublicKey();
    hashIndex_ = 0;    
  }

  protected void engineInitSign(PrivateKey key) throws InvalidKeyException {
    if(key instanceof ECPrivateKey) {
      privateKey_ = (ECPrivateKey) key;
    } 
    else {
      throw new InvalidKeyException("Wrong key type (an instance of ECPrivateKey required!)");
    }
    hashIndex_ = 0;
    
  }
  
 /**
  * Like engineSetParameter, this always throws, so the engine takes no algorithm parameters.
  */
 protected Object engineGetParameter(String param) throws InvalidParameterException {
    throw new InvalidParameterException("Not Implemented");
  }
  
  // instantiation 
  public RawECDSA() {
    super("RawECDSA");

  }
  
}
