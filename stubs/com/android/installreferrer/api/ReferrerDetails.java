/*
 * Stand-in for the install referrer service's answer: only the referrer is used.
 */
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;

    public ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return this.installReferrer;
    }
}
