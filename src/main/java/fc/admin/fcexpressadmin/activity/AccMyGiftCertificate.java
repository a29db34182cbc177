/*
 * Shows the "my gift certificates" web page in a CommonWebView, but only to a logged-in user.
 * onCreate sets up the WebView and URL and then calls refreshPage. refreshPage loads the page with
 * cookie sync data in an "fcappdata" header, shows the refresh screen when offline, or asks the
 * user to log in. It runs again after activity results, new intents and refresh clicks. A login
 * broadcast receiver closes the screen on logout, and cookies are synced back from the WebView on
 * back press and onStop. No load timing is recorded here.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;
import app.callback.ResponseListener;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;
import app.analytics2.AnalyticsEvents2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccMyGiftCertificate extends BaseActivity {
    private CommonWebView webView;
    private LinearLayout container;
    private View loadingView;
    private Context context;

    private int loadState = 0;
    /**
     * Both url and originalUrl start as the gift certificate URL. url is replaced by the offline
     * URL in onPageLoadStarted, while originalUrl keeps the first value for console logs.
     */
    private String url = "";
    private String originalUrl = "";
    public boolean loggedIn = false;
    private UserProfileManager loginSession;
    private LoginStatusReceiver loginReceiver;

    private JSONObject appData;
    private WebView hiddenWebView;
    /**
     * Reused for every load. The "fcappdata" value is replaced each time loadPageWithData runs
     * while logged in.
     */
    private Map extraHeaders = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_webview);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // initViews must run first, because refreshPage loads url into the WebView that initViews
        // creates.
        initViews();
        refreshPage();
        loginReceiver = new LoginStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.app_user_changed));
        // From API 33 a receiver must be registered with an export flag; this one is exported.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(loginReceiver, filter);
        }

        pageTracker.trackScreen("");
        pageTracker.setPageType("mygiftcertificate");
    }
    //================================================init views===========================================================

    private void initViews() {
        initBaseViews();
        context = this;
        container = findViewById(R.id.llWebViewContainer);
        loadingView = findViewById(R.id.loadingView);
        hiddenWebView = findViewById(R.id.mHidWebView);
        loadingView.setVisibility(View.VISIBLE);

        webView = new CommonWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setCustomSettings("AccMyGiftCertificate", AccMyGiftCertificate.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(PageTypeModel2 pageTypeModel) {


            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {

                // While offline, the starting URL is saved so a refresh retries it, and the
                // refresh screen takes the place of the progress indicator.
                if (!AppUtils.isNetworkConnected(context)) {
                    AccMyGiftCertificate.this.url = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }

            }

            @Override
            public void onRedirectUrl(String urlStr) {

            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

                // The error dialog appears only while the activity is not finishing and is marked
                // active.
                if (!AccMyGiftCertificate.this.isFinishing() && isActivityActive) {
                    DialogUtils.showMessageDialog(context, getString(R.string.Error), getString(R.string.please_try_again), new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {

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

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                if (consoleMessage != null) {
                    try {
                        // Each console message is sent with the cookie JSON, the first URL and the
                        // live URL. Exceptions are caught so logging cannot break the page.
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, "AccMyGiftCertificate", originalUrl, "", "Console WV my account gift certificate", LoginSyncUtils.getCookieJson().toString(), webView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return super.onConsoleMessage(consoleMessage);

            }
        });

        container.addView(webView);

        loginSession = UserProfileManager.getInstance(context);
        loggedIn = loginSession.isLoggedIn();

        // Chained assignment gives url and originalUrl the same starting value.
        url = originalUrl = ShoppingUrls.getInstance().getMyGiftCertificateUrl();
        webView.setiDownloadFileCallback(new ResponseListener() {
            @Override
            public void onCountChanged(int i) {

            }

            @Override
            public void onToggled(boolean b) {

            }

            @Override
            public void onResponse(PageTypeModel2 pageTypeModel2) {

            }
        }, 2);
    }

    private void refreshPage() {
        // Logged out shows a login dialog. Logged in and offline shows the refresh screen.
        // Otherwise it loads the page and sends a page-load analytics event.
        if (UserProfileManager.getInstance(AccMyGiftCertificate.this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getContext())) {
                loadPageWithData();
                AnalyticsEvents2.sendWebviewPageLoad(this, url, "mygiftcertificate", "AccMyGiftCertificate");
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(AccMyGiftCertificate.this, getResources().getString(R.string.msg_please_login_certificate));

        }
    }

    public void loadPageWithData() {
        showProgressIndicator();

        // When logged out nothing is loaded. refreshPage only calls this method after confirming a
        // login.
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            try {
                appData = LoginSyncUtils.getCookieSyncData(context);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // This runs on the UI thread, which WebView loads require. The header
                        // carries the cookie sync JSON read just before.
                        extraHeaders.put("fcappdata", appData.toString());
                        webView.loadUrl(url, extraHeaders);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                showRefreshScreen();
            }

        }

    }

    @Override
    public void onUserLoginStatusChange(boolean ulsSource, boolean isDirectLoginCall, int tabSource) {

    }


    @Override
    public void onCloseRequested() {
    }

    @Override
    public void onRefreshClick() {
        refreshPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request 1111 with result 10001 closes the screen. RESULT_OK tells the page's script
        // bridge the login status, then reloads. Request 6666 always reloads.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (loginSession.isLoggedIn()) {
                    webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                }
                refreshPage();
            }
        } else if (requestCode == 6666) {
            refreshPage();
        }
    }

    public void onBackPressed() {

        // Cookies are synced before going back in the WebView history, or before leaving the
        // screen when there is no history.
        LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshPage();
    }

    private class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the screen only when the broadcast finds no user logged in.
            if (UserProfileManager.getInstance(getApplicationContext()).isLoggedIn() == false) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registration made in onCreate.
        unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Syncs cookies from the page shown when the screen stops. The guard covers views that
        // were never initialised.
        if (webView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        }
    }
}
