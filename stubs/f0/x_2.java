/*
 * Stand-in for the Flutter engine's binary messenger: send delivers one call from the Dart side to
 * the handler registered for its channel and returns the reply; sentToDart keeps each call that
 * the app sends to Dart.
 */
package f0;

import M4.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import z5.o_2;
import z5.p_2;

public final class x_2 {
    public final Map<String, p_2> handlers;
    public final List<String> sentToDart;

    public x_2() {
        this.handlers = new HashMap<>();
        this.sentToDart = new ArrayList<>();
    }

    public final j_2 send(String channel, String method, Object arguments) {
        j_2 reply = new j_2();
        p_2 handler = this.handlers.get(channel);
        if (handler == null) {
            reply.b();
        } else {
            handler.onMethodCall(new o_2(method, arguments), reply);
        }
        return reply;
    }
}
