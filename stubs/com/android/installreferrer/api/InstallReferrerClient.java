/*
 * Stand-in for Play's install referrer client; the service is not rebuilt. The static referrer
 * is what the stand-in service answers, and null means the service is unavailable.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {
    public static String referrer;
    public boolean connected;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void endConnection() {
        this.connected = false;
    }

    // The listener hears the setup's outcome on the main looper.
    public void startConnection(InstallReferrerStateListener listener) {
        this.connected = referrer != null;
        int response = this.connected ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(response));
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!this.connected) {
            throw new IllegalStateException("install_referrer_not_connected");
        }
        return new ReferrerDetails(referrer);
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
    }
}
