/*
 * Shows a configured next-day delivery page in a JavaScript-enabled WebView below a product-style
 * header whose title comes from the KEY_PNAME extra. The page address is read from app
 * configuration in initViews. HTTP errors and console messages from the page are reported through
 * RequestHandler2, and a failure while reporting is printed and swallowed so the WebView's default
 * handling still runs.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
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

import fc.admin.fcexpressadmin.PDPRevamp.BaseProductDetailsActivity;
import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import helpers.NetworkUtils;
import app.debug.AppLogger;
import app.config4.AppConfig;

public class NextDayDeliveryActivity extends BaseProductDetailsActivity {

    private String pageUrl;
    private WebView webView;
    private RobotoTextView titleView, descView;

    @Override
    public void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_day_delivery);
        // API level 26 leaves the orientation unspecified; every other level locks to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        final String pageHeader = intent.getStringExtra("KEY_PNAME");
        intent.getStringExtra("KEY_PDESC");

        // initViews sets pageUrl and webView, so it has to run before the WebView is configured
        // and the URL is loaded.
        initViews();
        setProductTitle(pageHeader);

        // Shared settings are applied first, then JavaScript is switched on for the loaded page.
        NetworkUtils.applyWebViewSettings(webView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                try {
                    // Reports the failed request with the WebView's current URL; an exception from
                    // reporting is caught so super still runs.
                    RequestHandler2.getInstance().logWebResourceError(request, errorResponse, "NextDayDeliveryActivity", "", webView.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        webView.loadUrl(pageUrl);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(android.webkit.ConsoleMessage message) {
                AppLogger.getInstance().e("NextDayDeliveryActivity", "Console Message:" + message);
                // A null message is only written to the app log, not reported.
                if (message != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(message, "NextDayDeliveryActivity", pageUrl, "", "Console WV next day delivery", "", webView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(message);
            }
        });

        AppLogger.getInstance().e("NextDayDeliveryActivity", pageUrl);
    }

    private void initViews() {
        // The URL comes from app configuration rather than the intent, so every launch shows the
        // same page.
        pageUrl = AppConfig.getInstance().getNextDayDeliveryUrl();
        webView = findViewById(R.id.webPageNextDayDelivery);
        descView = findViewById(R.id.tvHdrProDesc);
        titleView = findViewById(R.id.tvHdrProInfoTitle);
        setUpHeader();
    }
}
