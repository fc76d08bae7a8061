/*
 * Stand-in for the Flutter engine's binary messenger, carrying method calls without a codec:
 * channels register their handlers in handlers and record in sentToDart each call that the app
 * sends to Dart. callFromDart plays the Dart side: it delivers one call to its channel's handler
 * and returns the Reply.
 */
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BinaryMessenger {
    public final Map<String, MethodChannel.MethodCallHandler> handlers;
    public final List<String> sentToDart;

    public BinaryMessenger() {
        this.handlers = new HashMap<>();
        this.sentToDart = new ArrayList<>();
    }

    public final Reply callFromDart(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = this.handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    // The engine's reply to one call: it records the one answer, and a second answer throws, as
    // the engine's reply does.
    public static final class Reply implements MethodChannel.Result {
        // "success", "error" or "notImplemented"; null while unanswered.
        public String kind;
        public Object value;
        public String errorCode;
        public String errorMessage;

        private void answer(String kind, Object value) {
            if (this.kind != null) {
                throw new IllegalStateException("Reply already submitted");
            }
            this.kind = kind;
            this.value = value;
        }

        @Override
        public final void success(Object result) {
            answer("success", result);
        }

        @Override
        public final void error(String errorCode, String errorMessage, Object errorDetails) {
            answer("error", errorDetails);
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        @Override
        public final void notImplemented() {
            answer("notImplemented", null);
        }

        @Override
        public final String toString() {
            return "error".equals(this.kind) ? "error " + this.errorCode + " " + this.errorMessage : this.kind + " " + this.value;
        }
    }
}
