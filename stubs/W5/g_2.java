/*
 * Stand-in for the shrunk Kotlin runtime's array helpers, done with the JDK: X zero-fills a byte
 * array, a0 joins the transformed bytes with a separator.
 */
package W5;

import java.util.Arrays;
import java.util.function.Function;

public final class g_2 {
    private g_2() {
    }

    public static void X(byte[] bytes) {
        Arrays.fill(bytes, (byte) 0);
    }

    // mask marks the parameters left at their defaults (no prefix, postfix or limit), which is
    // all that the callers use.
    public static String a0(byte[] bytes, CharSequence separator, Function<Byte, CharSequence> transform, int mask) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                joined.append(separator);
            }
            joined.append(transform.apply(bytes[i]));
        }
        return joined.toString();
    }
}
