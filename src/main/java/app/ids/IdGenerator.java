/*
 * Builds string ids from the current epoch millisecond in a 64-symbol alphabet; nextId,
 * synchronized on the class, shares counter and lastTimestamp, so ids in one millisecond run X,
 * X.0, X.1.
 */
package app.ids;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class IdGenerator {

  private static char[] DIGITS =
      "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
  private static int BASE = DIGITS.length;
  private static int counter = 0;
  private static String lastTimestamp;
  private static Map charIndex;

  static {
    charIndex = new HashMap(BASE);
    for (int i = 0; i < BASE; i++)
      charIndex.put(DIGITS[i], i);
  }

  // Writes the number in base 64 using the DIGITS alphabet.
  public static String encode(long num) {
    StringBuilder encoded = new StringBuilder();
    do {
      // Digits come out least significant first and are prepended: 100 gives 'a' (index 36), then
      // '1', so "1a"; the do-while makes 0 yield "0".
      encoded.insert(0, DIGITS[(int) (num % BASE)]);
      num /= BASE;
    } while (num > 0);

    return encoded.toString();
  }

  public static synchronized String nextId() {
    String timestamp = encode(new Date().getTime());
    if (!timestamp.equals(lastTimestamp)) {
      counter = 0;
      lastTimestamp = timestamp;
    } else {
      // Same millisecond as the previous id: a counter suffix keeps ids distinct.
      timestamp += "." + encode(counter++);
    }

    return timestamp;
  }
}
