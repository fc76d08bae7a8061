/*
 * Listens to the install referrer client of one install attribution lookup and ends it through
 * MainActivity.finishInstallAttribution: with the referrer when setup succeeds and it can be read,
 * otherwise as a referrer failure with an error. It shares the flag, holders, map, result and
 * handler with ReferrerTimeoutTask.
 */
package referrer;

import I1.b_2;
import I1.c_2;

import M4.j_2;

import W5.s_2;

import android.os.Handler;

import com.travelsevda.lawaen.MainActivity;

import h6.q_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReferrerStateListener implements c_2 {
    public final AtomicBoolean finished;
    public final q_2 clientRef;
    public final q_2 timeoutRef;
    public final LinkedHashMap attribution;
    public final j_2 result;
    public final Handler handler;

    public ReferrerStateListener(AtomicBoolean finished, q_2 clientRef, q_2 timeoutRef, LinkedHashMap attribution, j_2 result, Handler handler) {
        this.finished = finished;
        this.clientRef = clientRef;
        this.timeoutRef = timeoutRef;
        this.attribution = attribution;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void a(int responseCode) {
        String error = "install_referrer_unavailable";
        if (responseCode == 0) {
            try {
                String referrer = ((b_2) this.clientRef.m).c();
                finish(s_2.n0(new V5.f("installReferrer", referrer), new V5.f("referrerLookupFailed", Boolean.FALSE)));
                return;
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    error = e.getMessage();
                }
            }
        }
        finish(s_2.n0(new V5.f("error", error), new V5.f("referrerLookupFailed", Boolean.TRUE)));
    }

    @Override
    public final void b() {
        finish(s_2.n0(new V5.f("error", "install_referrer_disconnected"), new V5.f("referrerLookupFailed", Boolean.TRUE)));
    }

    private void finish(Map extra) {
        MainActivity.finishInstallAttribution(this.finished, this.timeoutRef, this.attribution, this.clientRef, this.result, this.handler, extra);
    }
}
