/*
 * Builds a bare web view that fills the screen and hands its page events to WebViewImpl, with this
 * activity as the callback. onRefreshClick loads the URL from the intent, so the first load and
 * every retry go through the same path. The progress indicator shows from the start of a load
 * until the page finishes or fails.
 */
package fc.admin.fcexpressadmin.activity;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.AppManager;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.utils.WebViewImpl;

import eltalia.commonlibrary.app.utils.AppUtils;

/**
 * The shortlist web page ("key_request_url", for the business in "key_business") in a web view
 * run by WebViewImpl. A failed load shows the refresh screen, whose retry loads the page again.
 */
public class ShortlistWebActivity extends BaseActivity implements WebViewImpl.WebViewCallback {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        AppUtils.setupWebView(webView);
        AppUtils.setWebViewUserAgent(webView);
        // WebViewImpl gets the business key and the app's last update time, and reports back
        // through the onWeb... methods below.
        webView.setWebViewClient(new WebViewImpl(this, this, getIntent().getStringExtra("key_business"), false,
                AppManager.getInstance().getLastUpdateTime(), ""));
        // Runs after the client is set, so the first load reports to WebViewImpl.
        onRefreshClick();
    }

    @Override
    public void onRefreshClick() {
        super.onRefreshClick();
        String url = getIntent().getStringExtra("key_request_url");
        // Without a URL nothing loads and no progress indicator appears.
        if (url != null) {
            showProgressIndicator();
            webView.loadUrl(url);
        }
    }

    @Override
    public void onWebPageFinished(WebView view, String url) {
        dismissProgressIndicator();
    }

    @Override
    public void onWebReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        dismissProgressIndicator();
        // A null request or a main-frame failure shows the refresh screen; a failed sub-resource,
        // such as an image, only ends the indicator.
        if (request == null || request.isForMainFrame()) showRefreshScreen();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP error statuses only end the indicator, and the page stays as it was served.
        dismissProgressIndicator();
    }
}
