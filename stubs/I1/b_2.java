/*
 * Stand-in for Play's install referrer client; the service is not rebuilt. The static referrer
 * is what the stand-in service answers, and null means the service is unavailable.
 */
package I1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class b_2 {
    public static String referrer;
    public boolean connected;

    public b_2(Context context) {
    }

    // Ends the connection.
    public final void a() {
        this.connected = false;
    }

    // Starts the connection; the listener hears the setup's outcome on the main looper.
    public final void b(c_2 listener) {
        this.connected = referrer != null;
        int response = this.connected ? 0 : 1;
        new Handler(Looper.getMainLooper()).post(() -> listener.a(response));
    }

    // The referrer that the service answers.
    public final String c() {
        if (!this.connected) {
            throw new IllegalStateException("install_referrer_not_connected");
        }
        return referrer;
    }
}
