/*
 * Shows the page at ShoppingUrls.getYourQueriesUrl() in a web view, after first syncing the app's
 * login into a hidden sync web view. onCreate builds the main CommonWebView and sets currentUrl.
 * loadContent then takes one of three paths: it shows the login-required dialog, shows the refresh
 * screen when offline, or loads the cookie-maker page in the sync view. When that page finishes,
 * LoginSyncWebViewClient sends the auth, user id and mail, and on success or failure loads
 * currentUrl into the main web view. A broadcast receiver closes the screen after logout, and back
 * and stop copy cookies back into the user details.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import app.logging2.RequestHandler2;
import app.config4.UserProfileManager;
import app.config4.ShoppingUrls;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

public class ActivityYourQuery extends BaseActivity {

    /**
     * Main content view; it is built in code rather than taken from the layout, and is sized to
     * fill the container.
     */
    private CommonWebView webView;
    private LinearLayout container;
    private View loadingView;
    private Context context;
    private UserProfileManager session;
    private final String pageName = "AccOrderHistory";
    /**
     * Hidden helper view from the layout that only loads the cookie-maker page; its client refuses
     * every navigation the page starts.
     */
    private WebView syncWebView;
    /**
     * URL the main web view loads after sync. It starts as the queries URL and is replaced by any
     * page that began loading while offline, so a refresh resumes at that page.
     */
    private String currentUrl = "";
    /**
     * Login state read once in initViews; later checks go through the session, not this flag.
     */
    public boolean loggedIn = false;
    /**
     * First URL, kept unchanged for console logging even after currentUrl moves.
     */
    private String initialUrl = "";
    private LoginStatusReceiver receiver;

    private void initViews() {
        initBaseViews();
        context = ActivityYourQuery.this;
        container = findViewById(R.id.layoutContainer);
        loadingView = findViewById(R.id.loadingView);
        syncWebView = findViewById(R.id.syncWebView);
        loadingView.setVisibility(View.VISIBLE);
        webView = new CommonWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        // Of the CommonWebView callbacks, only the offline start, page errors and the progress
        // hooks act here; the rest are empty.
        webView.setCustomSettings(pageName, ActivityYourQuery.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onRedirectUrl(String redirectUrl) {
            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // A page that starts loading with no network has its URL saved and the refresh
                // screen shown. onRefreshClick then calls loadContent, whose sync path ends by
                // loading this saved URL.
                if (!AppUtils.isNetworkConnected(context)) {
                    currentUrl = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageType) {
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors that arrive while the activity is finishing are dropped; otherwise the
                // dialog appears only while BaseActivity's isActivityActive is set.
                if (isFinishing()) return;
                if (isActivityActive) {
                    DialogUtils.showMessageDialog(context,
                            "Error !", "Please try again.",
                            new DismissListener() {
                                @Override
                                public void onDismiss(final DialogInterface p_dialog) {
                                }
                            });
                }
            }

            @Override
            public void onLoginSuccess(PageTypeModel2 model) {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
                dismissProgressIndicator();
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }
        });
        // Each non-null console message from the page is sent to the remote log with the page
        // name, the initial URL, the cookie JSON and the web view's current URL.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    // Any exception while building the cookie JSON or sending the log is printed,
                    // and the message still reaches the default handler.
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, pageName, initialUrl, "",
                                "Console WV your query",
                                LoginSyncUtils.getCookieJson().toString(),
                                webView.getUrl(),
                                "",
                                "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        container.addView(webView);
        session = UserProfileManager.getInstance(context);
        loggedIn = session.isLoggedIn();
        currentUrl = ShoppingUrls.getInstance().getYourQueriesUrl();
        initialUrl = currentUrl;
    }

    private void loadContent() {
        // Logged in and online starts the cookie sync. Logged in but offline shows the refresh
        // screen. Logged out shows the login-required dialog, and nothing loads in either of the
        // last two cases.
        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getActivityContext())) {
                // JavaScript and the LoginSync bridge are enabled on the sync view only; the main
                // view gets content once this view's page finishes.
                syncWebView.getSettings().setJavaScriptEnabled(true);
                syncWebView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
                syncWebView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
                syncWebView.setWebViewClient(new LoginSyncWebViewClient());
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.yw_str_yourquery));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1111, result 10001 closes the screen. RESULT_OK first asks the page's
        // JavaScript bridge to recheck login when the session is logged in, then reruns the
        // sync-and-load path. Other results for 1111 do nothing, and request 6666 reruns
        // loadContent unconditionally.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else {
                if (resultCode == RESULT_OK) {
                    if (session.isLoggedIn()) {
                        webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                    }

                    loadContent();
                }
            }
        } else if (requestCode == 6666) {
            loadContent();
        }
    }

    @Override
    public void onBackPressed() {
        // Cookies at the current URL are copied back into the user details before leaving, whether
        // back moves within the web history or closes the screen.
        LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_container);
        initViews();
        loadContent();

        // Listens for the app's login-status-change action; the receiver is unregistered in
        // onDestroy.
        receiver = new LoginStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.yw_str_fcloginstatuschange));
        // From API 33, registerReceiver takes an export flag, and this receiver is registered as
        // exported; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        setScreenName("My Account|Order History|Your Query");
        pageTracker.setPageType("yourquery");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadContent();
    }

    @Override
    public void onRefreshClick() {
        loadContent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Skips the cookie sync if onStop runs before initViews has set these fields.
        if (webView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isFullLogin, int sourceFlag) {

    }

    @Override
    public void onCloseRequested() {

    }

    /**
     * Client of the hidden sync view. It shows progress when the cookie-maker page starts, and
     * when it finishes it sends the login data and then loads currentUrl into the main view.
     */
    public class LoginSyncWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The session is checked again here, and a logged-out user gets currentUrl loaded with
            // no sync.
            if (UserProfileManager.getInstance(context).isLoggedIn()) {
                try {
                    LoginSyncUtils.sendLoginSyncWithCallback(
                            UserProfileManager.getInstance(context).getAuth(),
                            UserProfileManager.getInstance(context).getUserId(),
                            UserProfileManager.getInstance(context).getMail(),
                            syncWebView,
                            new LoginSyncUtils.LoginSyncListener() {
                                @Override
                                public void onSuccess() {
                                    // Both outcomes post to the UI thread before touching the web
                                    // view and load the same URL, so a failed sync still shows the
                                    // page.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.loadUrl(currentUrl);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.loadUrl(currentUrl);
                                        }
                                    });
                                }
                            }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    // If starting the callback sync throws, the call without a callback is used
                    // instead and the page loads straight away without waiting for it.
                    LoginSyncUtils.sendLoginSyncToWebView(
                            UserProfileManager.getInstance(context).getAuth(),
                            UserProfileManager.getInstance(context).getUserId(),
                            UserProfileManager.getInstance(context).getMail(),
                            syncWebView
                    );
                    webView.loadUrl(currentUrl);
                }
            } else {
                webView.loadUrl(currentUrl);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressIndicator();
        }

        /**
         * Both overloads return true, so the sync view never follows links or redirects its page
         * triggers; this one covers API 24 and up, the other older versions.
         */
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    /**
     * On any login-status broadcast, closes the screen if the shared session now reports logged
     * out; a logged-in session leaves it open.
     */
    private class LoginStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserProfileManager session = UserProfileManager.getInstance(getApplicationContext());
            if (!session.isLoggedIn()) {
                finish();
            }
        }
    }
}
