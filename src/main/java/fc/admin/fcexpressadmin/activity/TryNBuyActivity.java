/*
 * Shows an optional product name and description from intent extras above a WebView that loads the
 * try-and-buy URL from ShoppingUrls with JavaScript enabled. loadProductInfo must run first, since
 * it assigns both webView and productUrl, which onCreate then uses.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.config4.ShoppingUrls;

public class TryNBuyActivity extends BaseActivity {

    private RobotoTextView nameView, descriptionView;
    private WebView webView;
    private Context context;
    private String productUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_tryandbuy);

        initToolbar();
        // Calling the WebView setup before this line would dereference a null webView.
        loadProductInfo();
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript and the user agent are set before loadUrl so the first load already uses
        // them.
        AppUtils.setWebViewUserAgent(webView);
        webView.loadUrl(productUrl);
    }

    private void loadProductInfo() {
        productUrl = ShoppingUrls.getInstance().getTryNBuyUrl();
        nameView = (RobotoTextView) findViewById(R.id.productName);
        descriptionView = (RobotoTextView) findViewById(R.id.productDescription);

        String productName = getIntent().getStringExtra("KEY_PNAME");
        String productDescription = getIntent().getStringExtra("KEY_PDESC");

        // Each text is shown only when its extra is present and non-empty; a missing extra or ""
        // hides the view.
        if (productName != null && !productName.equalsIgnoreCase("")) {
            nameView.setText(productName);
            nameView.setVisibility(View.VISIBLE);

        } else
            nameView.setVisibility(View.GONE);

        if (productDescription != null && !productDescription.equalsIgnoreCase("")) {
            descriptionView.setText(productDescription);
            descriptionView.setVisibility(View.VISIBLE);

        } else
            descriptionView.setVisibility(View.GONE);

        webView = (WebView) findViewById(R.id.webview);

    }


    /**
     * This and the two callbacks below override base hooks with empty bodies, so refresh,
     * login-status and close events do nothing here.
     */
    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isLoginEvent, int isWhat) {

    }

    @Override
    public void onCloseRequested() {

    }
}
