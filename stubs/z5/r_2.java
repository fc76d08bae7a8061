/*
 * Stand-in for the Flutter engine's method channel: b registers the channel's handler with the
 * messenger, a sends a call to the Dart side.
 */
package z5;

import f0.x_2;

public final class r_2 {
    public final x_2 messenger;
    public final String name;

    public r_2(x_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void a(String method, Object arguments) {
        this.messenger.sentToDart.add(this.name + " " + method + " " + arguments);
    }

    public final void b(p_2 handler) {
        this.messenger.handlers.put(this.name, handler);
    }
}
