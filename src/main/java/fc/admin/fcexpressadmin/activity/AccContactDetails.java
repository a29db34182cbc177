/*
 * Loads the contact-details web page in a CommonWebView for a logged-in user and attaches cookie
 * sync data under an fcappdata header. Each load is timed, and loads slower than the configured
 * threshold are logged. onCreate runs initViews and then reloadPage, which chooses between
 * loading, a refresh screen when offline, or a login-required dialog. The url field is shared by
 * intent handling, the offline callback and every reload. A broadcast receiver closes the screen
 * after logout.
 */
package fc.admin.fcexpressadmin.activity;

import app.analytics2.AnalyticsEvents2;
import app.callback.DismissListener;
import app.config4.AppConfig;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccContactDetails extends BaseActivity {
    private CommonWebView webView;
    private static String tag = "AccContactDetails";
    private Context context;
    private LinearLayout container;
    private String queryType;
    private int flags = 0;
    private UserProfileManager session;
    /**
     * Holds the page that reloadPage and loadContent open, so overwriting it redirects the next
     * refresh.
     */
    private String url = "";
    private JSONObject appData;
    private View progressLayout;
    private LoginStatusReceiver receiver;
    /**
     * Start and end of the current load in epoch milliseconds, with -1 for unset. A set start with
     * the end still at -1 is what onDestroy reads as an unfinished load.
     */
    private long loadStartTime = -1, loadEndTime = -1;
    public boolean loggedIn = false;
    /**
     * The same map is sent on every logged-in load, with fcappdata replaced each time.
     */
    private Map extraHeaders = new HashMap<>();

    private void initViews() {
        initBaseViews();
        context = this;
        container = findViewById(R.id.container);
        progressLayout = findViewById(R.id.layout_progress);
        // Visible before the first load is requested.
        progressLayout.setVisibility(View.VISIBLE);
        try {
            if (getIntent() != null)
                queryType = getIntent().getStringExtra("QTYPE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built in code and added to the container only once its callbacks are attached.
        webView = new CommonWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setCustomSettings(tag, this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(PageTypeModel2 pageTypeModel) {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
                dismissProgressIndicator();
            }

            @Override
            public void onRedirectUrl(String url) {
            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Offline at page start: the requested URL replaces the field, so the refresh
                // button retries this page instead of the intent's URL.
                if (!AppUtils.isNetworkConnected(context)) {
                    AccContactDetails.this.url = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }
                // Start time is recorded even when offline. Setting the end to -1 reopens the
                // timing window for onPageLoadFinished.
                loadStartTime = Calendar.getInstance().getTimeInMillis();
                loadEndTime = -1;
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

                // No dialog is shown once the activity is finishing or no longer active.
                if (!isFinishing() && isActivityActive) {
                    DialogUtils.showMessageDialog(context, "Error !", "Please try again.", new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                }
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                loadEndTime = Calendar.getInstance().getTimeInMillis();
                // Example: a start at 500 ms and a finish at 6500 ms give 6000 ms, which is logged
                // only if it exceeds the configured threshold.
                long totalTime = (loadEndTime - loadStartTime);
                {
                    if (totalTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {

                        RequestHandler2.getInstance().logRequestFailure(
                                tag,
                                url,
                                "",
                                "WebView Failure",
                                "" + totalTime);
                    }
                }
            }

            @Override
            public void onAppDialogShown() {
                showProgress();
            }
        });
        container.addView(webView);

        session = UserProfileManager.getInstance(context);
        // A snapshot of login state at setup. reloadPage and loadContent ask UserProfileManager
        // again instead of reading this field.
        loggedIn = session.isLoggedIn();
        try {
            // If the extra is absent, url becomes null instead of keeping its empty default.
            url = getIntent().getStringExtra("url");
        } catch (Exception e) {

        }
    }

    /**
     * Logged in and online: load and send a page-load analytics event labelled profile1. Logged in
     * but offline: show the refresh screen. Logged out: show the login-required dialog with the
     * contact_details string.
     */
    private void reloadPage() {
        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getActivityContext())) {
                loadContent();
                AnalyticsEvents2.sendWebviewPageLoad(this, url, "profile1", tag);
            } else {
                showRefreshScreen();
            }
        } else {

            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.contact_details));
        }
    }

    public void loadContent() {
        // Shown before branching so both the header and no-header paths display progress.
        showProgressIndicator();
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            try {
                // A failure while reading the cookie sync data shows the refresh screen instead of
                // loading.
                appData = LoginSyncUtils.getCookieSyncData(context);

                // The load runs on the main thread as WebView requires, and runs at once if
                // already there.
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
            // Logged-out loads carry no extra headers.
            webView.loadUrl(url);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1111: result 10001 finishes the activity. RESULT_OK rechecks login through the
        // page's JavaScript bridge when logged in, then reloads. Request 6666 just reloads.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (session.isLoggedIn()) {
                    webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                }
                reloadPage();
            }
        } else if (requestCode == 6666) {
            reloadPage();
        }
    }

    @Override
    public void onBackPressed() {
        // Syncs the current page's cookies into the user profile before navigating, whichever way
        // back is handled.
        LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        // Goes back in WebView history while it has pages; only then does default back close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean loginStatus, boolean reason, int oldStatus) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carnivalwithheader);
        initViews();
        reloadPage();
        receiver = new LoginStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.intent_action));

        // RECEIVER_EXPORTED only exists from API 33; earlier versions use the plain
        // registerReceiver call.
        if (Build.VERSION.SDK_INT >= 33) {
            // This will allow your receiver to receive events from OTHER apps
            registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }

        pageTracker.trackScreen("My Account|Order History|Order History");
        pageTracker.setPageType("orderhistory");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // An unfinished load at destroy time counts as cancelled. Example: a start at 1000 ms
            // and a destroy at 12000 ms give 11000 ms, which is logged with logPageCancel when
            // above the threshold.
            if (loadEndTime == -1 && loadStartTime != -1) {
                loadEndTime = Calendar.getInstance().getTimeInMillis();
                long totalTime = (loadEndTime - loadStartTime);
                if (totalTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {

                    RequestHandler2.getInstance().logPageCancel(
                            tag,
                            url,
                            "",
                            "WebView Failure",
                            "WebViewLoadCacnel",
                            String.valueOf(totalTime));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Undoes the registration made in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent for getIntent, takes its url extra and reloads immediately.
        setIntent(intent);
        url = intent.getStringExtra("url");
        reloadPage();
    }

    @Override
    public void onRefreshClick() {
        reloadPage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Syncs cookies whenever the activity stops, covering exits that skip onBackPressed.
        if (webView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        }
    }

    private class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes only when the user is logged out at the time of the broadcast.
            if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                finish();
            }
        }
    }
}
