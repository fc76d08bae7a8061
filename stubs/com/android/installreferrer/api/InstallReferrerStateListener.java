/*
 * Stand-in for Play's install referrer state listener: the setup finished with a response code
 * (InstallReferrerResponse), or the connection to the service was lost.
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
