/*
 * Opens the URL from "key_request_url" in a web view whose client comes from createWebViewClient,
 * which a subclass can override. The first load goes through onRefreshClick, so the initial load
 * and a retry follow the same path: show the spinner, then load the URL. The WebViewCallback
 * methods end the spinner, and a failure of the main page shows the refresh screen.
 */
package fc.admin.fcexpressadmin.activity;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.AppManager;
import app.config4.UserProfileManager;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.utils.WebViewImpl;

import eltalia.commonlibrary.app.utils.AppUtils;

/**
 * An affiliate's collection page ("key_request_url") in a web view run by WebViewImpl. A failed
 * load shows the refresh screen, whose retry loads the page again.
 */
public class AffiliateCollectionWebActivity extends BaseActivity implements WebViewImpl.WebViewCallback {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        AppUtils.setupWebView(webView);
        AppUtils.setWebViewUserAgent(webView);
        // The client is set before the first load, so its callbacks cover that load.
        webView.setWebViewClient(createWebViewClient(getIntent().getStringExtra("key_request_url")));
        onRefreshClick();
    }

    /**
     * Overridable hook; the detail subclass returns its own WebViewImpl.
     */
    protected WebViewImpl createWebViewClient(String url) {
        return new WebViewImpl(this, this, url, false, AppManager.getInstance().getLastUpdateTime(),
                UserProfileManager.getInstance().getAuth() + "DATE");
    }

    @Override
    public void onRefreshClick() {
        super.onRefreshClick();
        String url = getIntent().getStringExtra("key_request_url");
        // With no URL in the intent nothing is loaded and no spinner is shown.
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
        // A null request is treated as a page failure; failed sub-resources such as images leave
        // the page in place.
        if (request == null || request.isForMainFrame()) showRefreshScreen();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP error statuses only end the spinner; the page stays on screen.
        dismissProgressIndicator();
    }
}
