/*
 * Stand-in for Play's install referrer state listener: a is setup finished with a response code
 * (0 ok, 1 service unavailable), b is the connection to the service lost.
 */
package I1;

public interface c_2 {
    void a(int responseCode);

    void b();
}
