package fc.admin.fcexpressadmin.activity;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import api.request.ShortListController;

import app.config4.UserProfileManager;
import app.parser2.NotificationParser;

import cart.AddToCartHelper;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.utils.WebViewImpl;

import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import org.json.JSONObject;

/**
 * The product page ("ProductId", "ProductName", "ComboFlag") in a web view run by WebViewImpl. A
 * failed load shows the refresh screen, whose retry loads the page again. The page's add-to-cart and
 * shortlist buttons reach the app through its MobileBridge.
 */
public class ProductDetailsActivity extends BaseActivity implements WebViewImpl.WebViewCallback, AndroidBridge.BridgeListener {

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
        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        onRefreshClick();
    }

    /** The page's actions: add to cart (pid, quantity) and shortlist (pid); other page types go to the app's redirection. */
    @Override
    public void onNavbarChange(JSONObject json) {
        new NotificationParser().parse(json, new NotificationParser.NotificationListener() {
            @Override
            public void onSuccess(PageTypeModel2 model) {
                runOnUiThread(() -> {
                    if (model.getPageTypeValue().equalsIgnoreCase("addToCart")) {
                        new AddToCartHelper(ProductDetailsActivity.this).addToCart(model.getPid(), model.getProductQuantity(), "ProductDetailsActivity", false);
                    } else if (model.getPageTypeValue().equalsIgnoreCase("shortlist")) {
                        new ShortListController(added -> { }).addItem(model.getPid(), "", UserProfileManager.getInstance().getAuth(), false);
                    } else {
                        eltalia.commonlibrary.app.utils.ActivityRedirectionUtils.redirectToPage(ProductDetailsActivity.this, model, model.getCategoryID(), "ProductDetailsActivity");
                    }
                });
            }

            @Override
            public void onError(int error) {
            }
        });
    }

    @Override
    public void onReorder(String orderNo) {
    }

    @Override
    public void onError8(String message, int errorCode) {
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
