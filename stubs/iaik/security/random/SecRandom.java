// A small stand-in for an outside library (iaik.security.random).
package iaik.security.random;

import java.security.SecureRandom;

/**
 * The source of random numbers.
 */
public class SecRandom {
  /** @return a new SecureRandom of the JDK's default kind */
  public static SecureRandom getDefault() {
    return new SecureRandom();
  }
}
