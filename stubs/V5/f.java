/*
 * Stand-in for the shrunk Kotlin runtime's Pair: two values, first and second.
 */
package V5;

public final class f {
    public final Object a;
    public final Object b;

    public f(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
