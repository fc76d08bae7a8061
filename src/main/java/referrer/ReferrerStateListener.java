/*
 * Listens to the install referrer client of one install attribution lookup and ends it through
 * MainActivity.finishInstallAttribution: with the referrer when setup succeeds and it can be read,
 * otherwise as a referrer failure with an error. It shares the flag, holders, map, result and
 * handler with ReferrerTimeoutTask.
 */
package referrer;

import android.os.Handler;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.travelsevda.lawaen.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    /**
     * The first of the timeout, this listener and the client-failure path to set this from false
     * to true answers the lookup, so any later finish returns at once.
     */
    public final AtomicBoolean finished;
    /**
     * Holds the InstallReferrerClient, read with a cast once setup reports OK; if it is still
     * null, the read throws and the lookup is answered as failed.
     */
    public final Ref.ObjectRef clientRef;
    /**
     * Holds the timeout Runnable, which is removed from handler when the lookup ends so it cannot
     * answer a second time.
     */
    public final Ref.ObjectRef timeoutRef;
    /**
     * Already holds the installer entries; finishInstallAttribution adds extra with putAll and
     * answers with the whole map.
     */
    public final LinkedHashMap attribution;
    public final MethodChannel.Result result;
    public final Handler handler;

    public ReferrerStateListener(AtomicBoolean finished, Ref.ObjectRef clientRef, Ref.ObjectRef timeoutRef, LinkedHashMap attribution, MethodChannel.Result result, Handler handler) {
        this.finished = finished;
        this.clientRef = clientRef;
        this.timeoutRef = timeoutRef;
        this.attribution = attribution;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // This stays the error when the response is not OK, or when the read throws an exception
        // that has no message.
        String error = "install_referrer_unavailable";
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                String referrer = ((InstallReferrerClient) this.clientRef.element).getInstallReferrer().getInstallReferrer();
                // The return skips the failure finish below, so a successful read is never
                // reported as a referrer failure as well.
                finish(MapsKt.mapOf(new Pair("installReferrer", referrer), new Pair("referrerLookupFailed", Boolean.FALSE)));
                return;
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    error = e.getMessage();
                }
            }
        }
        finish(MapsKt.mapOf(new Pair("error", error), new Pair("referrerLookupFailed", Boolean.TRUE)));
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // A lost connection ends the lookup as failed only if nothing has answered it yet;
        // otherwise finish returns without effect.
        finish(MapsKt.mapOf(new Pair("error", "install_referrer_disconnected"), new Pair("referrerLookupFailed", Boolean.TRUE)));
    }

    /**
     * Every path hands over the same shared flag, holders, map and result, so whichever path runs
     * first fills and answers the one map.
     */
    private void finish(Map extra) {
        MainActivity.finishInstallAttribution(this.finished, this.timeoutRef, this.attribution, this.clientRef, this.result, this.handler, extra);
    }
}
