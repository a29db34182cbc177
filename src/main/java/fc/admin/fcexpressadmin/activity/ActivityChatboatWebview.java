/*
 * Shows a chatbot page in a CommonWebView after first priming login cookies through a second web
 * view taken from the layout. setupViews chooses pendingUrl from the "key_url" extra. It falls
 * back to the chatbot URL from ShoppingUrls when the extra is missing or blank, or is not an
 * http(s) URL on that URL's host. loadChatWebPage loads the cookie maker URL into rawWebView with
 * a LoginSync JavaScript interface. When that page finishes, LoginSyncWebViewClient sends the
 * user's auth, id and mail if the user is logged in, and then loads pendingUrl into the main view
 * however the sync ends. onCreate, new intents, activity results and refresh clicks all restart
 * this two-step chain.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;
import app.config4.UserProfileManager;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

public class ActivityChatboatWebview extends BaseActivity {

    /**
     * The Web view.
     */
    private CommonWebView webView;
    /**
     * The Container.
     */
    private LinearLayout container;
    private View refreshView;
    private Context context;
    /**
     * Target of the main web view. setupViews sets it from the intent, and onPageLoadStarted
     * overwrites it with any URL that starts loading while offline, so a retry loads that URL.
     */
    private String pendingUrl = "";
    private UserProfileManager userSession;
    /**
     * The Logged in.
     */
    public boolean loggedIn = false;

    /**
     * URL chosen at setup. It serves only as the reference URL in console logs and does not change
     * with later loads.
     */
    private String startUrl = "";
    /**
     * Layout-defined helper view that loads the cookie maker page; its client decides when the
     * main view loads.
     */
    private WebView rawWebView;

    /**
     * Needs setContentView first. It prepares both views and picks pendingUrl but loads nothing,
     * because onCreate calls loadChatWebPage next.
     */
    private void setupViews() {

        initBaseViews();
        context = this;
        container = findViewById(R.id.root_layout);
        refreshView = findViewById(R.id.include_refresh_screen);
        rawWebView = findViewById(R.id.api_web_view);

        refreshView.setVisibility(View.GONE);

        webView = new CommonWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        webView.setCustomSettings("ActivityChatboatWebview", this, true, new CommonWebView.WebViewCallback() {

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {

                // Acts only when offline: it keeps the starting URL for a retry, clears the
                // progress indicator and shows the refresh screen.
                if (!AppUtils.isNetworkConnected(context)) {
                    pendingUrl = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }
            }

            @Override
            public void onRedirectUrl(String url) {
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {


            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                if (!isFinishing() && isActivityActive) {
                    DialogUtils.showMessageDialog(context, "Error !", "Please try again.", new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                }
            }

            // Left empty, so the main view's own loads never raise the indicator. Progress comes
            // from the helper page starting and from web dialogs, and hideProgress clears it.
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

            @Override
            public void onLoginSuccess(PageTypeModel2 model) {
            }

            @Override
            public void onDataUpdate(PageTypeModel2 model) {
            }
        });

        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    try {
                        // Console messages are logged against startUrl, cookie JSON and the
                        // current page URL; logging exceptions are printed and swallowed.
                        RequestHandler2.getInstance().logConsoleMessage(
                                consoleMessage,
                                "ActivityChatboatWebview",
                                startUrl,
                                "",
                                "Console WV chatboat",
                                LoginSyncUtils.getCookieJson().toString(),
                                webView.getUrl(),
                                "",
                                ""
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        container.addView(webView);
        userSession = UserProfileManager.getInstance(context);
        loggedIn = userSession.isLoggedIn();
        // The "key_url" extra selects the page. A blank value or a URL rejected by isChatbotUrl
        // falls back to the default chatbot URL, as does a missing extra in the branch below.
        if (getIntent() != null && getIntent().hasExtra("key_url")) {
            pendingUrl = getIntent().getStringExtra("key_url");
            String defaultUrl = ShoppingUrls.getInstance().getChatbotWebviewUrl();
            if (pendingUrl.trim().length() == 0 || !isChatbotUrl(pendingUrl, defaultUrl)) {
                pendingUrl = defaultUrl;
            }
        } else {
            pendingUrl = ShoppingUrls.getInstance().getChatbotWebviewUrl();
        }

        startUrl = pendingUrl;


    }

    /**
     * Accepts a URL only if its trimmed form has scheme http or https (any case) and a host equal,
     * ignoring case, to the default URL's host; path, port and query are not compared. Example: a
     * URL with scheme "HTTPS" and the same host in capitals passes, while a "javascript:" or
     * "file:" URL fails on its scheme. If the default URL has no host, base.getHost() is null,
     * equalsIgnoreCase(null) is false, and every candidate is rejected.
     */
    private boolean isChatbotUrl(String url, String defaultUrl) {
        Uri candidate = Uri.parse(url.trim());
        Uri base = Uri.parse(defaultUrl);
        String scheme = candidate.getScheme();
        String host = candidate.getHost();
        return scheme != null
                && (scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"))
                && host != null
                && host.equalsIgnoreCase(base.getHost());
    }

    /**
     * Starts the two-step chain. The main view is not loaded here; it is loaded from the helper
     * client's onPageFinished. When offline, only the refresh screen is shown.
     */
    private void loadChatWebPage() {
        if (AppUtils.isNetworkConnected(getContext())) {

            rawWebView.getSettings().setJavaScriptEnabled(true);
            rawWebView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
            // The interface and the client are attached in the same call that starts the load;
            // this client's onPageFinished is what triggers the main page.
            rawWebView.addJavascriptInterface(new LoginSyncUtils(),"LoginSync");
            rawWebView.setWebViewClient(new LoginSyncWebViewClient());

        } else {
            showRefreshScreen();
        }
    }

    /**
     * Client for rawWebView only. It raises progress when the helper page starts and, when that
     * page finishes, runs the login sync and then loads pendingUrl into the main view.
     */
    public class LoginSyncWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressIndicator();
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {

            // Logged in: auth, user id and mail are sent into the helper view. Success and failure
            // both load pendingUrl, so the chatbot opens whether or not the sync worked. Both
            // callbacks post to the UI thread, where WebView calls must run.
            if (UserProfileManager.getInstance(context).isLoggedIn()) {
                try {
                    LoginSyncUtils.sendLoginSyncWithCallback(
                            UserProfileManager.getInstance(context).getAuth(),
                            UserProfileManager.getInstance(context).getUserId(),
                            UserProfileManager.getInstance(context).getMail(),
                            rawWebView,
                            new LoginSyncUtils.LoginSyncListener() {
                                @Override
                                public void onSuccess() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.loadUrl(pendingUrl);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.loadUrl(pendingUrl);
                                        }
                                    });
                                }
                            }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    // If starting the callback-based sync throws, the plain sync is sent and
                    // pendingUrl loads at once, without waiting for a sync result.
                    LoginSyncUtils.sendLoginSyncToWebView(
                            UserProfileManager.getInstance(context).getAuth(),
                            UserProfileManager.getInstance(context).getUserId(),
                            UserProfileManager.getInstance(context).getMail(),
                            rawWebView
                    );
                    webView.loadUrl(pendingUrl);
                }
            } else {
                // Logged out: no sync is sent and the page loads directly.
                webView.loadUrl(pendingUrl);
            }
        }

        /**
         * Returning true for every page-initiated navigation keeps the helper view on the page it
         * was given.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
            return true;
        }

        /**
         * The older string-based overload follows the same rule, so releases before API 24 block
         * navigation as well.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return true;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1111: result 10001 finishes. RESULT_OK, when the user is logged in, asks
        // the current page through JavaScript to check the app login status, then reruns the
        // cookie chain. Request code 6666 reruns the chain directly.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {

                if (userSession.isLoggedIn()) {
                    webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                }

                loadChatWebPage();

            }
        } else if (requestCode == 6666) {
            loadChatWebPage();
        }
    }

    @Override
    public void onBackPressed() {

        // Syncs from the current page's cookies before navigating back or closing.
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
        setContentView(R.layout.act_cash_coupons);
        setupViews();
        // setupViews must run first, because pendingUrl has to be set before the helper page can
        // finish and load it.
        loadChatWebPage();

        setToolbarTitle("");
        pageTracker.trackPage("chatboatwebview");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns the chain with the current pendingUrl; the new intent's extras are not read here,
        // so the page chosen at creation is loaded again.
        loadChatWebPage();
    }

    @Override
    public void onRefreshClick() {
        // A retry loads pendingUrl, which may be the URL that onPageLoadStarted recorded while
        // offline.
        loadChatWebPage();
    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoginSuccess, boolean isFirstTimeUserFlow, int from) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null checks cover a stop that happens before setupViews has assigned both fields;
        // otherwise user details are synced from the current URL.
        if (webView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        }
    }
}
