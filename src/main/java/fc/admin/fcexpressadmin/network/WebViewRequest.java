/*
 * An activity that shows a web page or an HTML string from its launching Intent and logs the
 * WebView's HTTP errors and console messages through RequestHandler2. onCreate sets the layout and
 * calls loadFromIntent, which checks connectivity and passes the title, URL and HTML extras on to
 * loadPage. When offline it shows the refresh screen instead, and onRefreshClick retries.
 * currentUrl and htmlData hold the last page, so a logout broadcast can reload it; the receiver
 * for that broadcast is registered in onCreate and released in onDestroy.
 */
package fc.admin.fcexpressadmin.network;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import app.logging2.RequestHandler2;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.view.CommonWebView;

public class WebViewRequest extends BaseActivity implements View.OnClickListener {
    private String tag = "WebViewRequest";
    private String htmlData;
    private String currentUrl;
    private String header;
    /**
     * Guards unregisterReceiver in onDestroy, which would throw if the receiver had never been
     * registered.
     */
    private boolean receiverRegistered = false;
    private LogOutReceiver logOutReceiver;
    /**
     * The Intent extra key under which callers pass the HTML string to show.
     */
    public static String currentDataKey = "WebViewCurrentData";
    private Context context;
    /**
     * The URL from the Intent, passed to the error and console logging as page context.
     */
    private String pageUrl = "";

    /**
     * Stores its arguments first so that a later reload repeats the same page. If url and data are
     * both non-null, both loads are issued, and the HTML string is loaded second.
     */
    private void loadPage(String url, String data) {
        currentUrl = url;
        htmlData = data;

        hideLoadingPlaceHolder();
        showProgressIndicator();

        final WebView webView = (WebView) findViewById(R.id.webw);
        AppUtils.setWebViewUserAgent(webView);
        webView.getSettings().setJavaScriptEnabled(true);

        if (url != null) {
            webView.loadUrl(url);
        }
        if (data != null) {
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressIndicator();
                CookieManager.getInstance().getCookie(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Logging failures are caught so that a failing log call cannot stop the default error
            // handling below.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                try {
                    RequestHandler2.getInstance().logWebResourceError(request, errorResponse, tag, "", pageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Navigation decisions go to CommonWebView.handleSpecialUrlScheme; returning true
            // stops the WebView from loading the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return CommonWebView.handleSpecialUrlScheme(WebViewRequest.this, view, url);
            }

            // This request-based overload, called from API level 24, routes through the same
            // handler with the URL as a string.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return CommonWebView.handleSpecialUrlScheme(WebViewRequest.this, view, request.getUrl().toString());
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Null messages skip logging but still reach the default handler.
                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, tag, pageUrl, "", "Console WV webview request", "", webView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    public void loadFromIntent() {
        // Without a network connection nothing is read or loaded, and the refresh screen is shown.
        if (AppUtils.isNetworkConnected(WebViewRequest.this)) {
            Intent intent = getIntent();

            header = intent.getStringExtra(BootHelper.headerKey);
            // Both fields get the same extra. A missing extra leaves them null, so loadPage skips
            // the URL load.
            pageUrl = currentUrl = intent.getStringExtra(BootHelper.currentUrlKey);
            htmlData = intent.getStringExtra(currentDataKey);

            loadPage(currentUrl, htmlData);

            setToolbarTitle(header);
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Retries the Intent load, so a page missed while offline appears once the connection returns.
     */
    @Override
    public void onRefreshClick() {
        loadFromIntent();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview_request);

        showLoadingPlaceHolder();

        loadFromIntent();

        initToolbar();

        context = this;

        registerLogOutReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(logOutReceiver);
        }
    }


    public void registerLogOutReceiver() {
        receiverRegistered = true;
        logOutReceiver = new LogOutReceiver();

        // From API level 33 the overload with an export flag is used, and the receiver is exported
        // so that broadcasts from other apps can reach it.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(logOutReceiver, new IntentFilter("action.LOGOUT"),Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(logOutReceiver, new IntentFilter("action.LOGOUT"));
        }
    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoginCall, boolean isLoginSuccess, int callerID) {

    }

    // Reloads the current page when a logout broadcast arrives.
    public class LogOutReceiver extends BroadcastReceiver {
        /**
         * Calls loadPage directly, so unlike loadFromIntent it does not check connectivity first.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPage(currentUrl, htmlData);
        }
    }
}
