package iaik.security.ecc.parameter;

import iaik.security.ecc.spec.ECCParameterSpec;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * The named curves, by object identifier.
 */
public class ECCParameterFactory {
  private static final ECCParameterFactory INSTANCE = new ECCParameterFactory();

  private Map<String, ECCParameterSpec> curves_ = new HashMap<>();

  private ECCParameterFactory() {
    // prime192v1
    add("1.2.840.10045.3.1.1",
        "fffffffffffffffffffffffffffffffeffffffffffffffff",
        "fffffffffffffffffffffffffffffffefffffffffffffffc",
        "64210519e59c80e70fa7e9ab72243049feb8deecc146b9b1",
        "188da80eb03090f67cbf20eb43a18800f4ff0afd82ff1012",
        "07192b95ffc8da78631011ed6b24cdd573f977a11e794811",
        "ffffffffffffffffffffffff99def836146bc9b1b4d22831");
    // prime256v1
    add("1.2.840.10045.3.1.7",
        "ffffffff00000001000000000000000000000000ffffffffffffffffffffffff",
        "ffffffff00000001000000000000000000000000fffffffffffffffffffffffc",
        "5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b",
        "6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296",
        "4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5",
        "ffffffff00000000ffffffffffffffffbce6faada7179e84f3b9cac2fc632551");
  }

  /** Adds a curve of cofactor 1 from p, a, b, gx, gy and r in hex. */
  private void add(String oid, String... hex) {
    BigInteger[] v = new BigInteger[hex.length];
    for (int i = 0; i < hex.length; i++) {
      v[i] = new BigInteger(hex[i], 16);
    }
    curves_.put(oid, new ECCParameterSpec(v[0], v[1], v[2], v[3], v[4], v[5], BigInteger.ONE));
  }

  /** @return the one factory */
  public static ECCParameterFactory getInstance() {
    return INSTANCE;
  }

  /** @return the parameters of the named curve, or null for an unknown oid */
  public ECCParameterSpec getParameterByOID(String oid) {
    return curves_.get(oid);
  }
}
