package fc.admin.fcexpressadmin.activity;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.utils.WebViewImpl;

import eltalia.commonlibrary.app.utils.AppUtils;

/**
 * The product page ("ProductId", "ProductName", "ComboFlag") in a web view run by WebViewImpl. A
 * failed load shows the refresh screen, whose retry loads the page again.
 */
public class ProductDetailsActivity extends BaseActivity implements WebViewImpl.WebViewCallback {

    /** Referral tag of the product page now open, added to the product links shared from it. */
    public static String ref3;
    /** The product whose page was opened last. */
    public static String selectedProductId;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedProductId = getIntent().getStringExtra("ProductId");
        webView = new WebView(this);
        setContentView(webView);
        AppUtils.setupWebView(webView);
        AppUtils.setWebViewUserAgent(webView);
        webView.setWebViewClient(new WebViewImpl(this, this, selectedProductId, "0", ""));
        onRefreshClick();
    }

    @Override
    public void onRefreshClick() {
        super.onRefreshClick();
        if (selectedProductId != null) {
            String name = getIntent().getStringExtra("ProductName");
            showProgressIndicator();
            webView.loadUrl(fc.admin.fcexpressadmin.utils.AppUtils.buildProductUrl(getIntent().getBooleanExtra("ComboFlag", false),
                    selectedProductId, "", name == null ? "" : name, ""));
        }
    }

    @Override
    public void onWebPageFinished(WebView view, String url) {
        dismissProgressIndicator();
    }

    @Override
    public void onWebReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        dismissProgressIndicator();
        if (request == null || request.isForMainFrame()) showRefreshScreen();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        dismissProgressIndicator();
    }
}
