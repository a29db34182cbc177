/*
 * Shows a web page, named by the intent's "url" extra, in a CommonWebView that initViews builds
 * and adds to the layout container. When the user is logged in and online, loadPage first loads
 * the cookie-maker URL into the layout's WebView. LoginSyncWebViewClient then pushes the session's
 * auth, user id and mail into that page, and only after that loads currentUrl into the visible
 * view. Offline starts show a refresh screen, and onRefreshClick runs loadPage again. Leaving a
 * page by back or stop copies user details back from the page's cookies.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

public class AccRegister extends BaseActivity {

    private Context context;
    private CommonWebView commonWebView;
    private LinearLayout container;
    private View progressView;
    private UserProfileManager loginSession;
    /**
     * initialUrl keeps the intent's URL for console logging. currentUrl is the one actually loaded
     * and can later be replaced by a URL whose load started offline.
     */
    private String initialUrl = "";
    /**
     * Snapshot of the login state taken once in initViews; it is not updated when the session
     * changes later.
     */
    public boolean loggedIn = false;
    private WebView webView;
    private String currentUrl = "";

    private void readUrlFromIntent(Intent intent) {
        if (intent != null) {
            // The value is read from getIntent(), not from the parameter, so callers must have
            // called setIntent with the new intent first, as onNewIntent does.
            initialUrl = currentUrl = getIntent().getStringExtra("url");
        }
    }

    private void initViews() {
        initToolbar();
        context = this;
        container = findViewById(2131363823);
        progressView = findViewById(2131362501);
        webView = findViewById(2131362785);

        progressView.setVisibility(View.VISIBLE);
        commonWebView = new CommonWebView(context);
        commonWebView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        commonWebView.setCustomSettings("AccRegister", AccRegister.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Recording the URL that started offline means a refresh, which runs loadPage and
                // loads currentUrl, retries that page rather than the first one.
                if (!AppUtils.isNetworkConnected(context)) {
                    currentUrl = url;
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
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

                // Showing a dialog on a finishing or inactive activity is avoided;
                // isActivityActive comes from BaseActivity.
                if (!isFinishing() && isActivityActive) {
                    DialogUtils.showMessageDialog(context, "Error !", "Please try again.", new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                }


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


        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    // Logging errors are caught so a failing logger cannot break console delivery.
                    // Each message carries the intent URL, the cookie JSON and the page URL at
                    // that moment.
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, "AccRegister", initialUrl, "", "Console WV my account contact details", LoginSyncUtils.getCookieJson().toString(), commonWebView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        container.addView(commonWebView);
        loginSession = UserProfileManager.getInstance(context);
        // Read after the web view is set up; later code asks UserProfileManager again instead of
        // trusting this snapshot.
        loggedIn = loginSession.isLoggedIn();
    }

    private void loadPage() {
        UserProfileManager sessionManager = UserProfileManager.getInstance(AccRegister.this);
        // There are three outcomes: logged in and online syncs the login first; logged in but
        // offline shows the refresh screen; logged out loads currentUrl directly, and an offline
        // start is then caught by onPageLoadStarted.
        if (sessionManager.isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getContextSafe())) {
                // the hidden web view syncs the login before the page itself is loaded
                webView.getSettings().setJavaScriptEnabled(true);
                // Control moves on to commonWebView only when
                // LoginSyncWebViewClient.onPageFinished fires for this load. The page's script can
                // reach LoginSyncUtils under the name LoginSync.
                webView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
                webView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
                webView.setWebViewClient(new LoginSyncWebViewClient());
            } else {
                showRefreshScreen();
            }
        } else {
            commonWebView.loadUrl(currentUrl);
        }
    }

    /**
     * Drives the sync page in the layout's WebView. Every branch ends by loading currentUrl, so
     * the target page opens whether the sync succeeds, fails, throws or is skipped after a logout.
     */
    public class LoginSyncWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (UserProfileManager.getInstance(context).isLoggedIn()) {
                try {
                    // Both listener outcomes reload the same URL, so a failed sync still shows the
                    // page, only without the pushed login.
                    LoginSyncUtils.sendLoginSyncWithCallback(
                            UserProfileManager.getInstance(context).getAuth(),
                            UserProfileManager.getInstance(context).getUserId(),
                            UserProfileManager.getInstance(context).getMail(), webView, new LoginSyncUtils.LoginSyncListener() {
                                @Override
                                public void onSuccess() {
                                    // Posting to the UI thread keeps the WebView call on the main
                                    // thread, whichever thread the listener is invoked on.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            commonWebView.loadUrl(currentUrl);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            commonWebView.loadUrl(currentUrl);
                                        }
                                    });
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback when the callback form throws: the data is pushed without waiting
                    // for a result, and the page loads at once.
                    LoginSyncUtils.sendLoginSyncToWebView(
                            UserProfileManager.getInstance(context).getAuth(),
                            UserProfileManager.getInstance(context).getUserId(),
                            UserProfileManager.getInstance(context).getMail(), webView);
                    commonWebView.loadUrl(currentUrl);
                }
            } else {
                commonWebView.loadUrl(currentUrl);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The matching dismissal comes through the CommonWebView callback's hideProgress.
            showProgressIndicator();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true keeps the sync WebView from following any navigation, so it never
            // leaves the cookie-maker page.
            return true;
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            // Result 10001 closes this screen. RESULT_OK first tells the current page the login
            // status through its JavaScript bridge, then reloads through loadPage.
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (loginSession.isLoggedIn()) {
                    // Runs the page's own functions in the current document. The loadPage call
                    // that follows starts a fresh load anyway.
                    commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                }
                loadPage();
            }
        } else if (requestCode == 6666) {
            loadPage();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before readUrlFromIntent, which reads getIntent().
        setIntent(intent);
        readUrlFromIntent(intent);
        loadPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the web view's own permission handling receives the outcome.
        commonWebView.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The null checks cover onStop arriving before initViews has set these fields.
        if (commonWebView != null && context != null)
            LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());
    }

    @Override
    public void onBackPressed() {
        // Cookies are synced before navigating, so the details reflect the page being left.
        LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());
        if (commonWebView.canGoBack()) {
            commonWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558437);

        // API level 26 leaves orientation unspecified; every other level is locked to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The URL must be read before loadPage, which loads currentUrl.
        readUrlFromIntent(getIntent());


        // initViews creates commonWebView and finds webView, both of which loadPage uses, so it
        // must run first.
        initViews();
        loadPage();
        screenTracker.trackScreen("profile1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefreshClick() {
        // Rechecks login and network from scratch, so a refresh can succeed once connectivity
        // returns.
        loadPage();
    }

    @Override
    public void onCloseRequested() {
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean sessionCleared, int sessionChangeStatus) {
    }
}
