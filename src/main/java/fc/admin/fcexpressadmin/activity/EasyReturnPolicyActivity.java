/*
 * Shows the return policy page in a web view. onCreate sets up the toolbar and views, reads
 * product details from the launching intent, enables JavaScript and loads the policy URL from
 * ShoppingUrls. A WebViewClient logs HTTP errors and routes link navigation through
 * CommonWebView.handleSpecialUrlScheme, and a WebChromeClient forwards page console messages to
 * RequestHandler2.
 */
package fc.admin.fcexpressadmin.activity;

import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.model4.ProductColorModel;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CommonWebView;

public class EasyReturnPolicyActivity extends BaseActivity {
    private WebView webView;
    private RobotoTextView headerTextView;
    private RobotoTextView footerTextView;
    /**
     * Assigned in initViews; the console-message logger reports it as the page URL.
     */
    private String policyUrl;

    /**
     * Must run after setContentView, because the findViewById lookups here only resolve against
     * the inflated layout.
     */
    private void initViews() {
        policyUrl = ShoppingUrls.getInstance().getReturnPolicyUrl();

        webView = (WebView) findViewById(R.id.easy_return_policy_webview);
        AppUtils.setWebViewUserAgent(webView);
        headerTextView = (RobotoTextView) findViewById(R.id.tV_header);
        footerTextView = (RobotoTextView) findViewById(R.id.tV_footer_msg);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_return_policy);
        // Orientation is left unspecified only on API level 26; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initToolbar();

        initViews();

        // A missing color model leaves the two intent-derived strings empty rather than null.
        Intent intent = getIntent();
        String productName = intent.getStringExtra("PRODUCT_NAME");
        String productDesc = intent.getStringExtra("PRODUCT_DESC");
        boolean comboFlag = intent.getBooleanExtra("COMBO_FLAG", false);
        ProductColorModel productColorModel = (ProductColorModel) intent.getSerializableExtra("KEY_COLOR_MODEL");
        String intentProductName = "";
        String intentProductDesc = "";
        if (productColorModel != null) {
            intentProductName = productColorModel.getProductName();
            intentProductDesc = productColorModel.getProductDesc();
        }
        WebSettings webSettings;
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        AppUtils.setWebViewUserAgent(webView);


        webView.loadUrl(policyUrl);

        // HTTP errors are logged with the view's current URL. A logging failure is caught and
        // printed, so the default error handling still runs.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                try {
                    RequestHandler2.getInstance().logWebResourceError(request, errorResponse, "EasyReturnPolicyActivity", "",
                            webView.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Both overloads pass the URL to handleSpecialUrlScheme, whose boolean tells the web
            // view whether to skip loading it. The request-based overload is used from API 24 and
            // the string one on older levels.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return CommonWebView.handleSpecialUrlScheme(EasyReturnPolicyActivity.this,view,url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return CommonWebView.handleSpecialUrlScheme(EasyReturnPolicyActivity.this,view,request.getUrl().toString());
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Null messages are skipped. The rest are logged against policyUrl and the current
                // URL, and the default result is still returned.
                if (consoleMessage != null)
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, "EasyReturnPolicyActivity", policyUrl,
                                "", "Console WV easy return policy", "", webView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    /**
     * These base-class callbacks are not acted on by this screen.
     */
    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoginSuccessful, boolean isNewUser, int loginFlow) {

    }
}
