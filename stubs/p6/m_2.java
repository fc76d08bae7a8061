/*
 * Stand-in for the shrunk Kotlin runtime's string helpers: O is true for an empty or
 * whitespace-only string.
 */
package p6;

public final class m_2 {
    private m_2() {
    }

    public static boolean O(CharSequence text) {
        return text.toString().isBlank();
    }
}
