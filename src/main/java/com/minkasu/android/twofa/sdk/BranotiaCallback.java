package com.minkasu.android.twofa.sdk;

/** The host's callback: it hears each result, screen and visibility info the SDK reports. */
public interface BranotiaCallback {
    void handleInfo(BranotiaCallbackInfo info);
}
