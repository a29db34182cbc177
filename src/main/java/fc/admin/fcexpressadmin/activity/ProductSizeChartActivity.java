/*
 * Shows a product's size chart page in a web view. onCreate picks the URL: a caller that passes
 * both "key_url" and "key_product_name" gets that URL with the product name as subtitle, and
 * otherwise the URL is built from the product id, with a footwear variant for sub-category "170".
 * loadChart loads the page when the network is up and otherwise shows the refresh screen, whose
 * refresh click calls loadChart again. While a page loads, the web view clients drive the progress
 * indicator and log HTTP errors and console messages.
 */
package fc.admin.fcexpressadmin.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.PDPRevamp.BaseProductDetailsActivity;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;

public class ProductSizeChartActivity extends BaseProductDetailsActivity {
    private WebView webView;
    private String url;

    private String productId;
    private String productName;
    private String subCategoryId;
    private RobotoTextView title;
    private RobotoTextView description;
    private RelativeLayout placeholder;
    /**
     * Text from the "pdesc" extra, shown under the title.
     */
    String productDesc;

    private void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        title = (RobotoTextView) findViewById(R.id.titleTextView);
        description = (RobotoTextView) findViewById(R.id.descriptionTextView);
        placeholder = (RelativeLayout) findViewById(R.id.rlLoadingPlaceHolder);
    }

    /**
     * Static accessor used by the anonymous web view clients to read the URL currently shown when
     * they log errors.
     */
    static WebView getWebView(ProductSizeChartActivity activity) {
        return activity.webView;
    }

    /**
     * Each call installs fresh client objects. The console logger keeps the URL passed in, so its
     * messages carry the requested address as well as the view's current one.
     */
    private void loadChartUrl(final String currentURL) {

        // The loading placeholder is hidden as soon as loading begins and again when the page
        // finishes; the progress indicator covers the span from onPageStarted to onPageFinished.
        hideLoadingPlaceHolder();
        webView.loadUrl(currentURL);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoadingPlaceHolder();
                dismissProgressIndicator();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {

                showProgressIndicator();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedHttpError(WebView view,
                                            WebResourceRequest request, WebResourceResponse errorResponse) {
                try {
                    // A failure while logging is printed, and the default error handling still
                    // runs.
                    RequestHandler2.getInstance().logWebResourceError(request,
                            errorResponse,
                            "ProductSizeChartActivity",
                            "",
                            getWebView(ProductSizeChartActivity.this).getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded into this same view, keeping navigation inside the chart
                // screen.
                view.loadUrl(url);
                return false;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                // Request-based variant used on Android N and later; it routes links the same way
                // as the string overload.
                view.loadUrl(request.getUrl().toString());
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage,
                                "ProductSizeChartActivity",
                                currentURL,
                                "",
                                "Console WV product size chart",
                                "",
                                getWebView(ProductSizeChartActivity.this).getUrl(),
                                "",
                                "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    public void loadChart() {
        // Connectivity is checked on each call, so a refresh after the network returns loads the
        // same URL.
        if (AppUtils.isNetworkConnected(ProductSizeChartActivity.this)) {
            loadChartUrl(url);
        } else {
            showRefreshScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_size_chart);

        // Only API level 26 leaves orientation unspecified; every other level locks the screen to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        showLoadingPlaceHolder();

        Intent intent = getIntent();
        // JavaScript and the app's user agent are set before any load, since loadChart at the end
        // of onCreate is the first call that loads a page.
        webView.getSettings().setJavaScriptEnabled(true);
        AppUtils.setWebViewUserAgent(webView);

        productId = intent.getStringExtra("pid");
        productName = intent.getStringExtra("pnm");
        subCategoryId = intent.getStringExtra("subCatId");
        productDesc = intent.getStringExtra("pdesc");
        // Read unconditionally, but replaced below unless the product name extra is also present.
        url = intent.getStringExtra("key_url");
        title.setText(getResources().getString(R.string.size_chart_txt));
        description.setText(productDesc);

        // When both extras are present the placeholder is hidden at once; showLoadingPlaceHolder
        // below shows it again until loading starts.
        if (getIntent() != null && getIntent().hasExtra("key_url") && getIntent().hasExtra("key_product_name")) {
            url = getIntent().getStringExtra("key_url");
            setSubtitle(getIntent().getStringExtra("key_product_name"));

            stopAppToolbarEffect();
            setMenuItemVisible(true);
            placeholder.setVisibility(View.GONE);
        } else {
            try {
                if (subCategoryId != null) {
                    // Sub-category "170" selects the footwear measurement URL, and any other value
                    // or none selects the general one. For example, subCatId "170" with pid "123"
                    // calls getProductMeasurementFootwearUrl("123").
                    if (subCategoryId.equals("170")) {
                        url = ShoppingUrls.getInstance().getProductMeasurementFootwearUrl(productId);
                    } else {
                        url = ShoppingUrls.getInstance().getProductMeasurementUrl(productId);
                    }
                } else {
                    url = ShoppingUrls.getInstance().getProductMeasurementUrl(productId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        showLoadingPlaceHolder();
        loadChart();
    }

    @Override
    public void onRefreshClick() {
        loadChart();
    }


}
