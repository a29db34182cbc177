// Stand-in for the 2FA SDK's entry point (as the app names it): two-factor payment authentication is not available in
// this build, so the SDK leaves a payment WebView's user agent as it is and announces no 2FA support to the bank page.
package com.minkasu.android.twofa.sdk;

import android.webkit.WebView;

public final class BranotiaSDK {
    private BranotiaSDK() {
    }

    public static void setBranotiaUserAgent(WebView webView) {
    }
}
