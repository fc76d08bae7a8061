/*
 * Stand-in for the Flutter engine's method result: a(value) is success, b() not implemented,
 * c(code, message, details) an error.
 */
package z5;

public interface q_2 {
    void a(Object value);

    void b();

    void c(String code, String message, Object details);
}
