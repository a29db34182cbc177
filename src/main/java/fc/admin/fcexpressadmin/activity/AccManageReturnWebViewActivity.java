/*
 * Shows the account "manage returns" web page in a CommonWebView, but only to a logged-in user.
 * onCreate reads the optional QTYPE extra, builds the WebView and target URL, then calls
 * refreshPage. refreshPage loads the page, shows the refresh screen or asks the user to log in,
 * and it runs again from onActivityResult, onNewIntent and onRefreshClick. loadPageWithData sends
 * cookie sync data as an "fcappdata" header. The WebView callbacks and onDestroy share load-start
 * and load-end timestamps, used to report loads that are slow or abandoned. A login broadcast
 * receiver closes the screen on logout, and cookies are synced back on back press and onStop.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;
import app.callback.ResponseListener;
import app.config4.AppConfig;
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

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccManageReturnWebViewActivity extends BaseActivity {

    private final String TAG = "AccManageReturnWebViewActivity";

    private Context context;
    private LinearLayout container;
    private View loadingView;

    private CommonWebView webView;

    private int loadState = 0;
    /**
     * Page that refreshPage loads. initViews builds it, and onPageLoadStarted replaces it with the
     * URL being loaded when the device is offline, so pressing refresh retries that same page.
     */
    private String url = "";
    public boolean loggedIn = false;

    private UserProfileManager loginSession;
    private LoginStatusReceiver loginReceiver;
    private String qType = "";

    private JSONObject appData;
    /**
     * -1 means unset. onPageLoadStarted stamps the start and clears the end, and
     * onPageLoadFinished stamps the end. onDestroy reads a set start with an unset end as a load
     * still in progress.
     */
    private long loadStartTime = -1;
    private long loadEndTime = -1;
    /**
     * Fixed to the URL built in initViews. It is passed to the console logger as the page's base
     * URL, while webView.getUrl() gives the live one.
     */
    private String currentUrl = "";

    /**
     * Header map kept and reused across loads. Each logged-in load overwrites its "fcappdata"
     * entry with fresh cookie sync data.
     */
    Map extraHeaders = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_webview);
        // On API 26 exactly, the screen orientation is left unspecified; on every other version it
        // is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Order matters here. initViews reads qType to build url, and refreshPage needs both the
        // WebView and url that initViews sets up.
        parseIntent(getIntent());
        initViews();
        refreshPage();
        loginReceiver = new LoginStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.app_user_changed));
        // From API 33 registerReceiver requires an export flag, and this receiver is registered as
        // exported. Older versions use the flagless overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(loginReceiver, filter);
        }

        pageTracker.trackScreen("My Account|Order History|Order History");
        pageTracker.setPageType("managereturn");


    }

    //================================================init views===========================================================


    private void parseIntent(Intent intent) {
        if (intent != null) {
            // getStringExtra returns null when QTYPE is absent. initViews checks for null and for
            // empty before appending it.
            qType = getIntent().getStringExtra("QTYPE");
        }
    }

    private void initViews() {
        initBaseViews();
        context = this;
        container = findViewById(R.id.llWebViewContainer);
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);

        webView = new CommonWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Wires page lifecycle events to the activity's progress indicator, refresh screen, error
        // dialog and load timing.
        webView.setCustomSettings(TAG, AccManageReturnWebViewActivity.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Each new navigation restarts timing, so the end stamp set by the previous page
                // is cleared.
                loadStartTime = Calendar.getInstance().getTimeInMillis();
                loadEndTime = -1;

                // When the device is offline, the URL that was starting is saved so a refresh
                // retries it. The refresh screen replaces the progress indicator.
                if (!AppUtils.isNetworkConnected(context)) {
                    AccManageReturnWebViewActivity.this.url = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }

            }

            @Override
            public void onRedirectUrl(String urlStr) {
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                loadEndTime = Calendar.getInstance().getTimeInMillis();
                // Worked example: a start of 1000 ms and a finish of 4500 ms give diff 3500. That
                // load is logged only if the configured threshold is below 3500.
                long diff = loadEndTime - loadStartTime;
                // Report page loads slower than the configured threshold
                if (diff > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(TAG, url, "", "WebView Failure", "" + diff);
                }
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

                // The dialog is shown only while the activity is still in use, so no dialog is
                // attached to a closing screen.
                if (!AccManageReturnWebViewActivity.this.isFinishing() && isActivityActive) {
                    DialogUtils.showMessageDialog(context, "Error !", "Please try again.", new DismissListener() {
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
                        // Sends each console message with the cookie JSON and both URLs. Any
                        // exception from building or sending it is caught, so logging cannot break
                        // the page, and the default handling still runs.
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, TAG, currentUrl, "", "Console WV my account manage returns", LoginSyncUtils.getCookieJson().toString(), webView.getUrl(), "", "");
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

        // Example: qType "xyz" loads the manage-return URL with "&qtype=xyz" appended exactly as
        // written. A null or empty qType loads the base URL.
        if (qType != null && qType.length() > 0)
            url = ShoppingUrls.getInstance().getManageReturnUrl() + "&qtype=" + qType;
        else
            url = ShoppingUrls.getInstance().getManageReturnUrl();

        currentUrl = url;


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
        // A logged-out user gets a login dialog and no load. A logged-in user who is offline gets
        // the refresh screen.
        if (UserProfileManager.getInstance(AccManageReturnWebViewActivity.this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getContext())) {
                loadPageWithData();
                AnalyticsEvents2.sendWebviewPageLoad(this, url, "managereturn", "AccManageReturnWebViewActivity");
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(AccManageReturnWebViewActivity.this, getResources().getString(R.string.msg_please_login_myacc));

        }
    }

    public void loadPageWithData() {
        // The progress indicator shown here is cleared when the WebView calls hideProgress.
        showProgressIndicator();

        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            try {
                // The cookie sync data is sent as the "fcappdata" header. If reading it throws, no
                // load is issued and the refresh screen is shown.
                appData = LoginSyncUtils.getCookieSyncData(context);
                // WebView loads must run on the UI thread. From the UI thread runOnUiThread runs
                // the block at once; from another thread it posts it.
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
            // If the login state changed after refreshPage checked it, the page loads without the
            // cookie header.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // For request 1111, result 10001 closes the screen. RESULT_OK tells the page's script
        // bridge the login status, then reloads; any other result is ignored. Request 6666 just
        // reloads.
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

        // Cookies are synced before either navigating back in the WebView history or leaving the
        // activity.
        LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean ulsSource, boolean isDirectLoginCall, int tabSource) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshPage();
    }

    @Override
    public void onCloseRequested() {
    }

    private class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any user-changed broadcast closes the screen only when no user is logged in any
            // more; a login or account switch keeps it open.
            if (UserProfileManager.getInstance(getApplicationContext()).isLoggedIn() == false) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A load that started but never finished is timed up to destroy. For example, a start
            // at 2000 ms and a destroy at 9000 ms give 7000 ms, logged as a cancel above the
            // threshold.
            if (loadEndTime == -1 && loadStartTime != -1) {
                loadEndTime = Calendar.getInstance().getTimeInMillis();

                long diff = loadEndTime - loadStartTime;

                if (diff > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(TAG, url, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(diff));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try block, so an exception while logging cannot skip unregistering the
        // receiver.
        unregisterReceiver(loginReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes permission results on to the WebView, which uses them for its own permission
        // requests.
        webView.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Syncs cookies from the current page each time the screen stops. The guard skips this if
        // the views were never initialised.
        if (webView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        }
    }

    @Override
    public void onRefreshClick() {
        refreshPage();
    }
}
