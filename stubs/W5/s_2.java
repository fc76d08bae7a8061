/*
 * Stand-in for the shrunk Kotlin runtime's map helpers, done with the JDK: l0 is the capacity for
 * a map of n entries, o0 puts pairs into a map, n0 is an insertion-ordered map of pairs.
 */
package W5;

import V5.f;

import java.util.LinkedHashMap;
import java.util.Map;

public final class s_2 {
    private s_2() {
    }

    // A capacity that holds n entries under the default 0.75 load factor without rehashing.
    public static int l0(int n) {
        if (n < 3) {
            return n + 1;
        }
        return n < 1073741824 ? (int) (n / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    public static void o0(Map map, f[] pairs) {
        for (f pair : pairs) {
            map.put(pair.a, pair.b);
        }
    }

    public static LinkedHashMap n0(f... pairs) {
        LinkedHashMap map = new LinkedHashMap(l0(pairs.length));
        o0(map, pairs);
        return map;
    }
}
