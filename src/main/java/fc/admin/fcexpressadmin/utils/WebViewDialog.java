/*
 * Shows a URL in a WebView dialog after clearing the WebView cache and the shared cookies, and
 * reports the outcome of each finished page to an OnAuthListener. AuthWebViewClient drives the
 * flow: a page start shows the hosting activity's progress dialog, and a page finish or load error
 * hides it. HTTP errors and console messages are sent to RequestHandler2 for logging. Those
 * callbacks cast the context to BaseActivity, so the dialog must be created from one.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;

public class WebViewDialog extends Dialog implements View.OnClickListener {

    private OnAuthListener listener;
    private String url;
    private WebView webView;
    private Context context;

    public WebViewDialog(Context context, String url, OnAuthListener listener) {
        super(context);
        this.listener = listener;
        this.url = url;
        this.context = context;
    }

    /**
     * CookieManager is a single process-wide instance, so this clears cookies for every WebView in
     * the app; the callback only logs whether any were removed.
     */
    private void clearCookies(CookieManager cookieManager) {
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean aBoolean) {
                AppLogger.getInstance().error("WebViewDialog", "Removed All Cookies: " + aBoolean);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView, and the layout must be set
        // before findViewById can return the WebView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview_dialog);

        webView = findViewById(R.id.wvLoginDialog);
        webView.clearCache(true);
        AppLogger.getInstance().error("WebViewDialog", "init called");
        NetworkUtils.setupWebView(webView);
        NetworkUtils.applyWebViewDefaults(webView);

        // The clients are attached before loadUrl so that the first page already goes through
        // them.
        webView.setWebViewClient(new AuthWebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                AppLogger.getInstance().error("WebViewDialog", "Console Message:" + consoleMessage);
                // Logging failures are caught and printed so that a console message never breaks
                // page handling.
                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, "WebViewDialog", url, "",
                                "Console WV webview dialog", "", webView.getUrl(), "", "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        CookieManager cookieManager = CookieManager.getInstance();
        clearCookies(cookieManager);
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {

    }

    private class AuthWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.getInstance().error("WebViewDialog", "shouldOverrideUrlLoading:" + url);
            // Returning false lets this WebView load every link itself rather than handing it to
            // another app; this String overload serves older API levels.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppLogger.getInstance().error("WebViewDialog", "shouldOverrideUrlLoading:" + request.getUrl().toString());
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLogger.getInstance().error("WebViewDialog", "onPageStarted: url: " + url);
            ((BaseActivity) context).showProgressDialog();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            try {
                // Sends the failed request and response together with the current login cookies as
                // JSON; exceptions are swallowed so the super call below still runs.
                RequestHandler2.getInstance().logWebResourceError(request, errorResponse, "WebViewDialog", LoginSyncUtils.getCookieJson().toString(), WebViewDialog.this.url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppLogger.getInstance().error("WebViewDialog", "onPageFinished: url: " + url);
            ((BaseActivity) context).hideProgressDialog();
            // still on the auth page means authentication did not complete
            if (url.contains("https://api.cloudsponge.com/auth?")) {
                // This runs on every page finish, so the listener can be called several times
                // during one flow: with false while the URL contains the auth address, and with
                // true once it has left it.
                listener.onAuthStateChanged(false);
            } else {
                listener.onAuthStateChanged(true);
            }
            view.clearCache(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Deprecated overload; it hides the progress dialog so that a failed load does not
            // leave it showing.
            super.onReceivedError(view, errorCode, description, failingUrl);
            AppLogger.getInstance().debug("WebViewDialog", "onReceivedError: errorCode: " + errorCode + " description: " + description + " failingUrl: " + failingUrl);
            ((BaseActivity) context).hideProgressDialog();
        }
    }

    public interface OnAuthListener {
        void onAuthStateChanged(boolean startOver);
    }
}
