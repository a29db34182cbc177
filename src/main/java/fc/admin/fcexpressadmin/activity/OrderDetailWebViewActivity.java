/*
 * Shows a shipping-details web page whose URL comes from the launching intent. onCreate fixes the
 * orientation, configures the WebView and sets a client that keeps every navigation inside the
 * WebView and logs HTTP errors. It then loads the "shipping_url" extra and sets a chrome client
 * that logs page console messages together with that URL. The refresh, close and login-change
 * hooks do nothing.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.logging2.RequestHandler2;

import eltalia.commonlibrary.app.utils.AppUtils;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

public class OrderDetailWebViewActivity extends BaseActivity {

    private WebView webView;
    private String shippingUrl = "";

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isAnonymousToUpdated, int addressCount) {

    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail_web_view);

        // Only API level 26 leaves the orientation unspecified; every other level locks the screen
        // to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setToolbarTitleRes(R.string.shipping_details);
        webView = findViewById(R.id.webview);
        AppUtils.setupWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            // Returning false makes the WebView load the link itself rather than hand it to
            // another app. The request-based overload below does the same for callers that use the
            // newer callback.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                // A logging failure is caught and printed so that the superclass handling still
                // runs afterwards.
                try {
                    RequestHandler2.getInstance().logWebResourceError(request, errorResponse, "OrderDetailWebViewActivity", "", webView.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is loaded, and shippingUrl stays "" for the console logging
        // below.
        if (bundle != null) {
            // A missing key gives "", and that empty string is still passed to loadUrl.
            shippingUrl = bundle.getString("shipping_url", "");
            AppUtils.setWebViewUserAgent(webView);
            webView.loadUrl(shippingUrl);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Null messages are skipped and logging exceptions are swallowed, so the
                // superclass result is always returned.
                try {
                    if (consoleMessage != null) {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, "OrderDetailWebViewActivity", shippingUrl, "", "Console WV order detail", "", webView.getUrl(), "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        screenTracker.track("shippingid");
    }
}
