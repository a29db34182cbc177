/*
 * Shows a product's description and any per-order purchase limit, using the ProductInfo and
 * ProductDetailModule objects passed as serializable intent extras. onCreate reads both extras and
 * calls showRestrictedQuantity, which looks up the views, works out the limit and shows or hides
 * the limit banner. Only then is the WebView set up and given the description HTML. The webView
 * field is assigned inside showRestrictedQuantity, so that call has to come before any use of
 * webView.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import helpers.NetworkUtils;
import productinfo.ProductInfo;
import storage.QuantityLimitStore;

public class ProductInfoActivity extends BaseActivity {
    private ProductInfo productInfo;
    private productdetail.ProductDetailModule productDetailModule;
    private WebView webView;
    private RobotoTextView headerText;

    /**
     * Binds the WebView and header fields, then derives qty. A restricted product gets 1 when its
     * id appears in the text from AppUtils.getRestrictedProductIds; any other product takes its
     * QuantityLimitStore limit if one is stored. A qty of 0 means no limit is shown.
     */
    private void showRestrictedQuantity() {

        webView = (WebView) findViewById(R.id.webPageProductInfo);
        headerText = (RobotoTextView) findViewById(R.id.tvHdrProInfo);
        int qty = 0;
        if (productDetailModule.isRestricted()) {
            String s = AppUtils.getRestrictedProductIds(ProductInfoActivity.this);
            if (s.contains(productDetailModule.getProductId()))
                qty = 1;
        } else {
            QuantityLimitStore quantityLimitStore = new QuantityLimitStore(ProductInfoActivity.this);
            if (quantityLimitStore.hasLimit(productDetailModule.getProductId()))
                qty = quantityLimitStore.getLimit(productDetailModule.getProductId());
        }

        TextView tvRestrictedQnt = (TextView) findViewById(R.id.tvRestrictedQnt);
        LinearLayout llRestrictQnt = (LinearLayout) findViewById(R.id.llRestrictQnt);

        // A qty of 1 renders "limited to 1 quantity per order" with the count in bold, a stored
        // limit of 3 renders "3 quantities", and 0 hides the whole banner.
        if (qty != 0) {
            if (qty == 1)
                tvRestrictedQnt.setText(Html.fromHtml("The purchase quantity of this product is limited to  " + "<b>" + qty + " quantity" + "</b>" + " per order"));
            else
                tvRestrictedQnt.setText(Html.fromHtml("The purchase quantity of this product is limited to  " + "<b>" + qty + " quantities" + "</b>" + " per order"));
            llRestrictQnt.setVisibility(View.VISIBLE);
        } else {
            llRestrictQnt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean firstTime, boolean fromStore, int txnId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_info);

        // Orientation is left unspecified on API 26 only; every other API level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent i = getIntent();
        productInfo = (ProductInfo) i.getSerializableExtra("productInfo");
        productDetailModule = (productdetail.ProductDetailModule) i.getSerializableExtra("productDetailModule");

        showRestrictedQuantity();

        webView.getSettings().setJavaScriptEnabled(true);
        NetworkUtils.configureWebView(webView);
        // The description is rendered from an in-memory HTML string with a null base URL, after
        // JavaScript is enabled and NetworkUtils has applied its settings.
        webView.loadDataWithBaseURL(null, productInfo.getDescriptionHtml(), "text/html", "utf-8", null);
        initToolbar();
        updateActionBar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown the WebView is pointed at a local asset URL, which replaces the
        // loaded description.
        webView.loadUrl("file:///android_asset/nonexistent.html");
    }
}
