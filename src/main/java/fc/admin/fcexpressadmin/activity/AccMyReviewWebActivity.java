/*
 * Shows a review web page, whose URL comes from the "my_review_web_url" intent extra, in a
 * CommonWebView added to web_view_container. onCreate sets up the view and its callbacks, then
 * loadPage checks login and connectivity before calling loadWebViewUrl. For logged-in users,
 * loadWebViewUrl sends session data from LoginSyncUtils in an "fcappdata" header. Cookies are
 * synced back into the user details on back press and in onStop, and a login broadcast receiver
 * closes the screen once the user is logged out. Login results, new intents and the refresh screen
 * all run loadPage again.
 */
package fc.admin.fcexpressadmin.activity;

import app.analytics2.AnalyticsEvents2;
import app.callback.DismissListener;
import app.callback.ResponseListener;
import app.config4.UserProfileManager;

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
import android.view.ViewGroup;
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

public class AccMyReviewWebActivity extends BaseActivity {

    /**
     * This is replaced by the intent extra in initWebView, and it is overwritten with the page URL
     * when a load starts offline, so a retry reloads that page.
     */
    private String url = "";
    private final String tag = "AccMyReviewWebActivity";

    private Context context;
    private LinearLayout container;
    private CommonWebView webView;
    private WebView nativeWebView;
    private UserProfileManager loginManager;
    private View progressView;
    /**
     * A snapshot taken in initWebView; the loading paths check UserProfileManager again rather
     * than reading this.
     */
    public boolean loggedIn = false;
    private JSONObject appData;
    /**
     * The map is reused across loads; put replaces the fcappdata entry each time, so it never
     * holds stale session data next to new data.
     */
    private Map extraHeaders = new HashMap<>();

    private WebLoginReceiver loginReceiver;

    private void readUrlExtra(Intent intent) {
        url = intent.getStringExtra("my_review_web_url");
    }

    private void initWebView() {

        initToolbar();

        context = this;
        container = findViewById(R.id.web_view_container);
        progressView = findViewById(R.id.progressBar);
        nativeWebView = findViewById(R.id.webview);

        progressView.setVisibility(View.VISIBLE);

        webView = new CommonWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setCustomSettings("AccMyReviewWebActivity", this, true, new CommonWebView.WebViewCallback() {

            @Override
            public void hideProgress() {
                dismissProgressIndicator();
            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favorites) {

                // When a load starts offline, the URL being loaded is kept so the refresh path
                // (onRefreshClick, then loadPage, then loadWebViewUrl) retries that page rather
                // than the original extra.
                if (!AppUtils.isNetworkConnected(context)) {

                    AccMyReviewWebActivity.this.url = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {

            }

            @Override
            public void showProgress() {
            }

            @Override
            public void onLoginSuccess(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {
            }

            @Override
            public void onRedirectUrl(String url) {
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

                // The dialog is skipped while finishing or when BaseActivity reports the activity
                // as not active, so that no dialog is attached to a window that is going away.
                if (isFinishing()) return;
                if (isActivityActive) {
                    DialogUtils.showMessageDialog(context,
                            "Error !",
                            "Please try again.",
                            new DismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                }
                            });
                }
            }
        });

        // The view must be in the container before loadPage runs from onCreate.
        container.addView(webView);

        loginManager = UserProfileManager.getInstance(context);
        loggedIn = loginManager.isLoggedIn();

        // The URL is read last, and onCreate then calls loadPage, which uses it.
        readUrlExtra(getIntent());

        webView.setiDownloadFileCallback(new ResponseListener() {
            @Override
            public void onResponse(PageTypeModel2 response) {

            }

            @Override
            public void onToggled(boolean status) {
            }

            @Override
            public void onCountChanged(int lastEventId) {
            }
        }, 2);
    }

    private void loadPage() {
        // Three outcomes: logged in and online loads the page and sends a page-load analytics
        // event; logged in but offline shows the refresh screen; logged out shows the
        // login-required dialog.
        if (UserProfileManager.getInstance(AccMyReviewWebActivity.this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getActivityContext())) {
                loadWebViewUrl();
                AnalyticsEvents2.sendWebviewPageLoad(AccMyReviewWebActivity.this, url, "myreviewweb", "AccMyReviewWebActivity");
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(AccMyReviewWebActivity.this, getResources().getString(R.string.my_invoice));
        }
    }

    // Logged-in users get the app session data passed along as a request header.
    public void loadWebViewUrl() {
        showProgressIndicator();
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            try {
                // If building the session data throws, the stack trace is printed and the refresh
                // screen is shown instead of loading without the header.
                appData = LoginSyncUtils.getCookieSyncData(context);
                // WebView calls must run on the UI thread; when this is already the UI thread,
                // runOnUiThread runs the block at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        extraHeaders.put("fcappdata", appData.toString());
                        webView.loadUrl(url, extraHeaders);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                showRefreshScreen();
            }
        } else {
            // Logged-out users get a plain load with no extra headers.
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                // After a successful login result, the page's JavaScript bridge is asked to
                // recheck login status, and then loadPage reloads with the new session header.
                if (loginManager.isLoggedIn()) {
                    webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                }
                loadPage();
            }
        } else if (requestCode == 6666) {
            loadPage();
        }
    }

    @Override
    public void onBackPressed() {
        // Cookies are copied into the user details before any navigation; back moves through the
        // web history first and leaves the activity only when there is none.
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
        setContentView(R.layout.activity_web);

        // Only API 26 gets an unspecified orientation; every other version is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initWebView();
        loadPage();

        loginReceiver = new WebLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.login_broadcast_message));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(loginReceiver, intentFilter);
        }
        pageTracker.trackScreen("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extra is not read, so this reloads the URL already held.
        loadPage();
    }

    @Override
    public void onRefreshClick() {
        loadPage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The cookie sync runs each time the screen leaves the foreground, and only after
        // initWebView has set both fields.
        if (webView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        }
    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLogin, boolean isChange, int id) {
    }

    // Closes the screen once the user is no longer logged in.
    private class WebLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The broadcast may mean login or logout, so the current state decides; only a
            // logged-out user closes the screen.
            if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                finish();
            }
        }

    }
}
