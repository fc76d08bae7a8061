/*
 * Stand-in for the Flutter engine's method channel: setMethodCallHandler registers the channel's
 * handler with the messenger, invokeMethod sends a call to the Dart side.
 */
package io.flutter.plugin.common;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void invokeMethod(String method, Object arguments) {
        this.messenger.sentToDart.add(this.name + " " + method + " " + arguments);
    }

    public final void setMethodCallHandler(MethodCallHandler handler) {
        this.messenger.handlers.put(this.name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    // The answer to one call: success, error or not implemented.
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
