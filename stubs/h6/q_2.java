/*
 * Stand-in for the shrunk Kotlin runtime's object reference holder: one mutable field.
 */
package h6;

public final class q_2 {
    public Object m;
}
