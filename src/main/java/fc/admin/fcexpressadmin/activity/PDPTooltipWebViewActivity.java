/*
 * Opens the page named by the pageUrl extra in a JavaScript-enabled WebView under a product-style
 * header titled from the pageHeader extra. Both the HTTP-error client and the console-message
 * client are attached before the page is loaded. Each forwards its event to RequestHandler2 and
 * prints and swallows any failure in that reporting, so the WebView's default handling still runs.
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

public class PDPTooltipWebViewActivity extends BaseProductDetailsActivity {

    private String pageUrl;
    private WebView webView;
    private RobotoTextView titleView, descView;

    @Override
    public void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdptooltipwebview);
        // API level 26 leaves the orientation unspecified; every other level locks to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        final String pageHeader = intent.getStringExtra("pageHeader");
        // pageUrl is taken from the intent before the WebView is set up, and it is also sent with
        // each console report.
        pageUrl = intent.getStringExtra("pageUrl");
        // initViews finds the WebView and header views and sets up the header, so it must come
        // before the WebView setup below.
        initViews();
        setProductTitle(pageHeader);

        NetworkUtils.applyWebViewSettings(webView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                try {
                    // Logs the failed request with the WebView's current URL; this callback covers
                    // HTTP error status codes, not connection failures.
                    RequestHandler2.getInstance().logWebResourceError(request, errorResponse, "PDPTooltipWebViewActivity", "", webView.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(android.webkit.ConsoleMessage message) {
                AppLogger.getInstance().e("PDPTooltipWebViewActivity", "Console Message:" + message);
                // A null message is only written to the app log, not reported.
                if (message != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(message, "PDPTooltipWebViewActivity", pageUrl, "", "Console WV pdp tooltip", "", webView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(message);
            }
        });
        webView.loadUrl(pageUrl);

        AppLogger.getInstance().e("NextDayDeliveryActivity", pageUrl);


    }

    private void initViews() {
        webView = findViewById(R.id.webPageNextDayDelivery);
        descView = findViewById(R.id.tvHdrProDesc);
        titleView = findViewById(R.id.tvHdrProInfoTitle);
        setUpHeader();


    }
}
