/*
 * Runs on the main-thread handler 2500 ms after an install attribution lookup starts, and ends
 * that lookup as a referrer failure. It passes the shared flag, holders, attribution map, result
 * and handler to MainActivity.finishInstallAttribution, together with a two-entry error map.
 */
package app.platform;

import android.os.Handler;

import com.travelsevda.lawaen.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

// Finishes the install attribution as failed when the install referrer does not answer in time.
public final class ReferrerTimeoutTask implements Runnable {
    /**
     * The same instance goes to ReferrerStateListener and to the client-failure path.
     */
    public final AtomicBoolean finished;
    public final Ref.ObjectRef timeoutRef;
    public final LinkedHashMap attribution;
    public final Ref.ObjectRef clientRef;
    public final MethodChannel.Result result;
    public final Handler handler;

    public ReferrerTimeoutTask(AtomicBoolean finished, Ref.ObjectRef timeoutRef, LinkedHashMap attribution, Ref.ObjectRef clientRef, MethodChannel.Result result, Handler handler) {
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
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("referrerLookupFailed", Boolean.TRUE);
        pairs[1] = new Pair("error", "install_referrer_timeout");
        Map map = MapsKt.mapOf(pairs);
        MainActivity.finishInstallAttribution(this.finished, this.timeoutRef, this.attribution, this.clientRef, this.result, this.handler, map);
    }
}
