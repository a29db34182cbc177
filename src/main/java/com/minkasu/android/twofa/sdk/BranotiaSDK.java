package com.minkasu.android.twofa.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.minkasu.android.twofa.enums.BranotiaOperationType;
import com.minkasu.android.twofa.model.Config;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.UUID;

import branotia.CallbackDispatcher;
import branotia.PrefsStore;
import branotia.SdkUtils;
import branotia.ServerEnvironment;
import branotia.WebBridge;

/**
 * The 2FA SDK's entry point for the host app: it marks a payment WebView's user agent, sets the SDK up on the bank
 * page (its JavaScript bridge and the init call) and starts the account operations.
 */
public final class BranotiaSDK {
    /** The name the bank page reaches the SDK's bridge under. */
    public static final String JS_INTERFACE = "Branotia2FA";

    private BranotiaSDK() {
    }

    /** Adds the SDK's mark ("BranoTia/version (Android release);") to the WebView's user agent, once. */
    public static void setBranotiaUserAgent(WebView webView) {
        WebSettings settings = webView.getSettings();
        String userAgent = SdkUtils.stripUserAgentSuffix(settings.getUserAgentString());
        settings.setUserAgentString(userAgent + " BranoTia/" + SdkUtils.getSdkVersion() + " (Android " + Build.VERSION.RELEASE + ");");
    }

    /**
     * Sets the SDK up on the WebView that shows the bank page: the bridge the page calls, the user agent, and the
     * init request for this session; the host hears results through its callback.
     */
    public static WebBridge init(Activity activity, Config config, WebView webView, BranotiaCallback callback)
            throws GeneralSecurityException, IOException {
        ServerEnvironment.load(activity);
        PrefsStore prefs = PrefsStore.getInstance(activity);
        CallbackDispatcher.getInstance().setPrimaryCallback(callback);
        String globalSessionId = UUID.randomUUID().toString();
        WebBridge bridge = new WebBridge(activity, prefs, globalSessionId, webView);
        bridge.setConfigObj(config);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bridge, JS_INTERFACE);
        setBranotiaUserAgent(webView);
        SdkUtils.processSuccess(activity, prefs, bridge.getConfigInfo(), globalSessionId);
        return bridge;
    }

    /** The account operations this device offers now (change PIN, biometrics on or off). */
    public static List<BranotiaOperationType> getAvailableOperations(Context context) {
        return SdkUtils.getAvailableOperations(context);
    }

    /** Opens the SDK's screen for an account operation of the merchant's customer; the result reaches the callback. */
    public static void performOperation(Activity activity, BranotiaOperationType operation, String merchantCustomerId,
                                        BranotiaCallback callback) {
        ServerEnvironment.load(activity);
        CallbackDispatcher.getInstance().setSecondaryCallback(callback);
        Intent intent = new Intent(activity, MinkasuSDKActivity.class);
        intent.putExtra("action", operation.name());
        intent.putExtra("merchant_customer_id", merchantCustomerId);
        intent.putExtra("session_id", UUID.randomUUID().toString());
        activity.startActivity(intent);
    }
}
