/*
 * Loads the URL from the launch intent into a CommonWebView and sends app and login data with it
 * in an fcappdata request header. onCreate builds the view and reads the URL. loadContent then
 * loads it with the header when online, or shows the refresh screen. Each page load is timed: one
 * that finishes past the configured threshold is logged as a failure, and one still running at
 * onDestroy is logged as cancelled. A page reporting the login type opens the login screen, and
 * login results or status changes reload the page.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;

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

import app.analytics2.AnalyticsEvents2;
import app.config4.AppConfig;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AffiliateProgramWebActivity extends BaseActivity {

    private CommonWebView webView;
    private UserProfileManager session;
    private Context context;
    public boolean loggedIn = false;
    private LinearLayout container;
    private JSONObject appData;
    private View loadingView;
    /**
     * Header map reused across loads; its fcappdata entry is overwritten on each load.
     */
    private Map headers = new HashMap<>();
    private String queryType;
    private static String pageName = "AccCarnivalWithHeader";
    private String requestUrl = "";
    private LoginStatusReceiver receiver;
    private boolean loginPending = false;
    /**
     * Millisecond timestamps of the current page load, where -1 means unset. A start with an end
     * of -1 marks a load still in progress.
     */
    private long loadStartTime = -1, loadEndTime = -1;
    private boolean pendingReload = false;
    String cachedUrl = "", lastReferrer = "", lastTitle = "", statusCode = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_container);
        initViews();
        loadContent();
        receiver = new LoginStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.yw_str_fcloginstatuschange));
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        setScreenName("My Account|Order History|Order History");
        pageTracker.setPageType("orderhistory");
    }

    private void initViews() {
        initBaseViews();
        context = AffiliateProgramWebActivity.this;
        container = findViewById(R.id.layoutContainer);
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);

        try {
            if (getIntent() != null) {
                queryType = getIntent().getStringExtra("QTYPE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView = new CommonWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        webView.setCustomSettings(pageName, AffiliateProgramWebActivity.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onRedirectUrl(String redirectUrl) {
            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // A page started offline has its URL saved into requestUrl, so the next refresh
                // loads that page.
                if (!AppUtils.isNetworkConnected(context)) {
                    requestUrl = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }
                // Timing starts on every page start, and the end is reset so onDestroy can detect
                // an unfinished load.
                loadStartTime = Calendar.getInstance().getTimeInMillis();
                loadEndTime = -1;
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                loadEndTime = Calendar.getInstance().getTimeInMillis();
                // For example, a start at 1000 and a finish at 4500 give 3500 ms, which is logged
                // only if it exceeds getGrayLogWebThresholdVal.
                long diff = loadEndTime - loadStartTime;
                if (diff > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(pageName, url, "", "WebView Failure", "" + diff);
                }
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageType) {
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a page type value of "login" (in any case) opens the login screen;
                        // its result returns to onActivityResult as request 1111.
                        if (model.getPageTypeValue().equalsIgnoreCase("login")) {
                            loginPending = true;
                            Intent intent = new Intent(AffiliateProgramWebActivity.this, AccLoginRegister.class);
                            startActivityForResult(intent, 1111);
                        }
                    }
                });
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
                showProgress();
            }
        });
        container.addView(webView);
        session = UserProfileManager.getInstance(context);
        loggedIn = session.isLoggedIn();
        try {
            // Any exception while reading the URL extra is ignored.
            requestUrl = getIntent().getStringExtra("key_request_url");
        } catch (Exception e) {
        }
    }

    private void loadContent() {
        // The analytics page-load event is sent only when the online load path runs.
        if (AppUtils.isNetworkConnected(getActivityContext())) {
            loadWithAppData();
            AnalyticsEvents2.sendWebviewPageLoad(AffiliateProgramWebActivity.this, requestUrl, "carnivalwithheader", pageName);
        } else {
            showRefreshScreen();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isFullLogin, int sourceFlag) {
        // Every login-status change clears loginPending and reloads requestUrl. This reload uses
        // plain loadUrl, without the fcappdata header that loadWithAppData adds.
        if (loginPending) {
            loginPending = false;
        }
        reloadWebView();
    }

    @Override
    public void onCloseRequested() {
    }

    private void reloadWebView() {
        webView.loadUrl(requestUrl);
    }

    public void loadWithAppData() {
        showProgressIndicator();
        try {
            // Logged-in users send cookie sync data and others only basic data; either is sent as
            // JSON text in the fcappdata header.
            if (UserProfileManager.getInstance().isLoggedIn()) {
                appData = LoginSyncUtils.getCookieSyncData(context);
            } else {
                appData = LoginSyncUtils.getBasicSyncData();
            }
            // The header update and load run on the UI thread; a failure while building the data
            // shows the refresh screen instead.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headers.put("fcappdata", appData.toString());
                    webView.loadUrl(requestUrl, headers);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showRefreshScreen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 1111, result 10001 closes the screen. RESULT_OK asks the page's bridge to
        // recheck login when logged in, then reloads with fresh header data. Request 6666 reloads
        // unconditionally.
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
    protected void onDestroy() {
        super.onDestroy();
        try {
            // For example, a load started at 1000 and destroyed at 9000 gives 8000 ms, which is
            // logged as a cancel if it is over the threshold. A finished load has its end set, so
            // it is skipped.
            if (loadEndTime == -1 && loadStartTime != -1) {
                loadEndTime = Calendar.getInstance().getTimeInMillis();
                long diff = loadEndTime - loadStartTime;
                if (diff > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(pageName, requestUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(diff));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregistering comes after the timing log, and the catch above ensures a logging failure
        // cannot skip it.
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // Cookies at the current URL are copied into the user details before back moves within the
        // web history or closes the screen.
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

    /**
     * On a login-status broadcast, closes the screen if the shared session is logged out.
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
