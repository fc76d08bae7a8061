/*
 * Stand-in for the Flutter engine's method call (the engine is not rebuilt here): the method name
 * and its arguments as they arrive from the Dart side.
 */
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    // The argument under key when the arguments are a Map, else null.
    @SuppressWarnings("unchecked")
    public final <T> T argument(String key) {
        return this.arguments instanceof Map ? (T) ((Map) this.arguments).get(key) : null;
    }
}
