/*
 * Runs on the main-thread handler 2500 ms after an install attribution lookup starts, and ends
 * that lookup as a referrer failure. It passes the shared flag, holders, attribution map, result
 * and handler to MainActivity.finishInstallAttribution, together with a two-entry error map.
 */
package app.platform;

import M4.j_2;

import W5.s_2;

import android.os.Handler;

import com.travelsevda.lawaen.MainActivity;

import h6.q_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

// Finishes the install attribution as failed when the install referrer does not answer in time.
public final class ReferrerTimeoutTask implements Runnable {
    /**
     * The same instance goes to ReferrerStateListener and to the client-failure path.
     */
    public final AtomicBoolean finished;
    public final q_2 timeoutRef;
    public final LinkedHashMap attribution;
    public final q_2 clientRef;
    public final j_2 result;
    public final Handler handler;

    public ReferrerTimeoutTask(AtomicBoolean finished, q_2 timeoutRef, LinkedHashMap attribution, q_2 clientRef, j_2 result, Handler handler) {
        this.finished = finished;
        this.timeoutRef = timeoutRef;
        this.attribution = attribution;
        this.clientRef = clientRef;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Same keys as the client-failure path, with "install_referrer_timeout" as the error.
        V5.f[] pairs = new V5.f[2];
        pairs[0] = new V5.f("referrerLookupFailed", Boolean.TRUE);
        pairs[1] = new V5.f("error", "install_referrer_timeout");
        Map map = s_2.n0(pairs);
        MainActivity.finishInstallAttribution(this.finished, this.timeoutRef, this.attribution, this.clientRef, this.result, this.handler, map);
    }
}
