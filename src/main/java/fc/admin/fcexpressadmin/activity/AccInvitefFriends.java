/*
 * Shows the logged-in user's invite-friends web page in a CommonWebView that is built in code and
 * added to a container layout, and times each page load. onCreate runs initViews first, which
 * creates the view, wires its callbacks and sets url, and then reload, which checks login and
 * network before loadContent loads url with cookie sync data in an fcappdata header.
 * onPageLoadStarted and onPageLoadFinished share startTime and endTime to log slow loads;
 * onDestroy uses the same pair to log a load that was still running when the screen closed. A
 * login-status receiver closes the screen after logout, and back and stop sync user details from
 * the page's cookies.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;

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

import app.callback.ResponseListener;
import app.logging2.RequestHandler2;
import app.analytics2.AnalyticsEvents2;
import app.config4.AppConfig;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccInvitefFriends extends BaseActivity {

    private final String TAG = "AccInvitefFriends";

    private Context context;
    private LoginStatusReceiver receiver;
    private WebView hiddenWebView;
    private CommonWebView webView;
    private LinearLayout container;
    private View loadingView;
    private int attempts = 0;
    private UserProfileManager userSession;
    private JSONObject appData;
    public boolean loggedIn = false;
    private String url = "";
    private String pendingUrl = "";
    /**
     * startTime and endTime use -1 as "not set". Each page start sets startTime and resets endTime
     * to -1, and each finish fills endTime, so endTime of -1 with startTime set means a load is
     * still in progress.
     */
    private long startTime = -1;
    private long endTime = -1;
    private Map headers = new HashMap();
    /**
     * Holds the address from initViews for console logs; nothing in this class changes it
     * afterwards.
     */
    private String loadedUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // initViews must run before reload, because reload reads url and webView, which are set
        // there.
        initViews();

        reload();

        receiver = new LoginStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.login_status_receiver));
        // From API 33 registerReceiver accepts an export flag, so that overload is used there and
        // the two-argument form is used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else
            registerReceiver(receiver, filter);

        pageTracker.trackScreen("My Account|Order History|Order History");

    }

    private void initViews() {
        initBaseViews();
        context = this;
        container = (LinearLayout) findViewById(R.id.ll_container);
        loadingView = findViewById(R.id.dotsloader);
        hiddenWebView = (WebView) findViewById(R.id.hiddenWebView);
        loadingView.setVisibility(View.VISIBLE);

        webView = new CommonWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setCustomSettings(TAG, this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(PageTypeModel2 model) {

            }

            @Override
            public void onRedirectUrl(String url) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                // Pairs with showProgressIndicator in loadContent, so the loader shown at load
                // start is dismissed when CommonWebView calls this.
                dismissProgressIndicator();
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel2) {
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // While offline, remembers the address that started loading, so a refresh tap
                // reloads that page instead of the invite address.
                if (!AppUtils.isNetworkConnected(context)) {
                    AccInvitefFriends.this.url = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }
                // Timing starts on every page start, offline or not, and clearing endTime marks
                // the load as unfinished for onDestroy.
                startTime = Calendar.getInstance().getTimeInMillis();
                endTime = -1;
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                // report page loads slower than the configured threshold
                endTime = Calendar.getInstance().getTimeInMillis();
                // For example, a start at 10000 ms and a finish at 13500 ms give a loadTime of
                // 3500. With a threshold of 3000 that load is logged as a WebView failure; a load
                // exactly equal to the threshold is not logged.
                long loadTime = endTime - startTime;
                long nThresholdTime = AppConfig.getInstance().getGrayLogWebThresholdVal();
                if (loadTime > nThresholdTime) {
                    RequestHandler2.getInstance().logRequestFailure(TAG, url, "", "WebView Failure", loadTime + "");
                }
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                // No dialog opens once the activity is finishing or not active, so an error that
                // arrives during shutdown does not try to show UI.
                if (!isFinishing() && isActivityActive)
                    DialogUtils.showMessageDialog(context, "Error !", "Please try again.", new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });

            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Forwards each page console message with the setup address, the cookie JSON and
                // the current address. Any exception is printed and swallowed so logging cannot
                // disturb the page, and the default handling still runs.
                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, TAG,
                                loadedUrl,
                                "",
                                "Console WV my account invite and credits",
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
        userSession = UserProfileManager.getInstance(context);
        loggedIn = userSession.isLoggedIn();
        // The page address comes from ShoppingUrls and is also copied to loadedUrl for console
        // logs.
        url = ShoppingUrls.getInstance().getInviteFriendsUrl();
        loadedUrl = url;

        webView.setiDownloadFileCallback(new ResponseListener() {
            @Override
            public void onToggled(boolean isFavorite) {

            }

            @Override
            public void onCountChanged(int totalItemInWishlist) {

            }

            @Override
            public void onResponse(PageTypeModel2 errorResult) {
            }
        }, 2);
    }

    /**
     * Logged in and online loads the page and sends a page-load event tagged invitesandcredits.
     * Logged in but offline shows the refresh screen. Logged out shows the login-required dialog
     * and loads nothing.
     */
    private void reload() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance(this);
        if (userProfileManager.isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getContext())) {
                loadContent();
                AnalyticsEvents2.sendWebviewPageLoad(this,url,"invitesandcredits",TAG);
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.login_required));
        }
    }

    /**
     * Shows the loader, then loads url. For a logged-in user the cookie sync data goes in the
     * fcappdata header, and a failure while fetching that data shows the refresh screen instead.
     * Without a login the address loads with no header.
     */
    public void loadContent() {
        showProgressIndicator();
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            try {
                appData = LoginSyncUtils.getCookieSyncData(context);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        headers.put("fcappdata", appData.toString());
                        webView.loadUrl(url, headers);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                showRefreshScreen();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent itself is not read; this only re-runs the login and network checks and
        // reloads url.
        super.onNewIntent(intent);
        reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 1111, result 10001 closes the screen, and RESULT_OK reloads after first
        // calling the page's MobileBridge check if the session is logged in; other results are
        // ignored. Request 6666 always reloads.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (userSession.isLoggedIn()) {
                    webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                }
                reload();
            }
        } else if (requestCode == 6666) {
            reload();
        }
    }

    public void onActivityEvent() {

    }

    @Override
    public void onBackPressed() {
        // Syncs user details from the current page's cookies before navigating, then steps back
        // through web history and leaves the screen only when no history is left.
        LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Repeats the cookie sync each time the screen stops, guarded against fields that are not
        // yet set.
        if (webView != null && context != null)
            LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
    }

    /**
     * Re-reads the session on each login-status broadcast and closes the screen only when the user
     * is logged out; a login leaves it open.
     */
    private class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            UserProfileManager userProfileManager = UserProfileManager.getInstance(getApplicationContext());
            if (!userProfileManager.isLoggedIn()) {
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try block keeps a failure in timing or logging from skipping unregisterReceiver
        // below.
        try {
            // page still loading when the screen closes
            if(endTime == -1 && startTime != -1){
                endTime = Calendar.getInstance().getTimeInMillis();
                // Uses the same threshold rule as onPageLoadFinished but logs a page cancel. For
                // example, a start at 10000 ms and a close at 16000 ms give 6000, which is logged
                // only if it exceeds the threshold. If no page ever started, startTime is still -1
                // and nothing is logged.
                long loadTime = endTime - startTime;
                long nThresholdTime = AppConfig.getInstance().getGrayLogWebThresholdVal();
                if (loadTime > nThresholdTime) {
                    RequestHandler2.getInstance().logPageCancel(TAG, url, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(loadTime));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Balances the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
    }

    @Override
    public void onRefreshClick() {
        // Retries through reload, so an address saved by onPageLoadStarted while offline is the
        // one that loads.
        reload();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean canShowError, int requestId) {

    }
}
