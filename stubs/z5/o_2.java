/*
 * Stand-in for the Flutter engine's method call (the engine is not rebuilt here): the method name
 * and its arguments as they arrive from the Dart side.
 */
package z5;

import java.util.Map;

public final class o_2 {
    public final String a;
    public final Object arguments;

    public o_2(String method, Object arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    // The argument under key when the arguments are a Map, else null.
    public final Object a(String key) {
        return this.arguments instanceof Map ? ((Map) this.arguments).get(key) : null;
    }
}
