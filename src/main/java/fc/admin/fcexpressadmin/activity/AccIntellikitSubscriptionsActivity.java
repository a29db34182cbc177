/*
 * Shows the logged-in user's Intellikit subscriptions web page inside a CommonWebView that is
 * built in code and added to a container layout. onCreate runs initViews first, which creates the
 * view, wires its callbacks and sets url, and then runs reload, which reads those fields. reload
 * checks login and network state, and loadContent loads url with cookie sync data in an fcappdata
 * header. A login-status receiver is registered in onCreate and unregistered in onDestroy; it
 * closes the screen after logout. Pressing back and stopping the screen both sync user details
 * from the page's cookies.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;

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

import app.callback.ResponseListener;
import app.logging2.RequestHandler2;
import app.analytics2.AnalyticsEvents2;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccIntellikitSubscriptionsActivity extends BaseActivity {

    /**
     * Identifies this screen to setCustomSettings, console logging and the page-load analytics
     * event.
     */
    private final String TAG = "AccIntellikitSubscriptionsActivity";

    private Context context;
    private LoginStatusReceiver receiver;
    private WebView hiddenWebView;
    private CommonWebView webView;
    private LinearLayout container;
    private View loadingView;
    private UserProfileManager userSession;
    private JSONObject appData;
    public boolean loggedIn = false;
    /**
     * Empty until initViews sets it; onPageLoadStarted may replace it while offline, so later
     * reloads retry that page.
     */
    private String url = "";
    /**
     * Raw map reused across loads; loadContent only ever puts the fcappdata key, so each load
     * replaces the previous value instead of adding entries.
     */
    private Map headers = new HashMap();
    /**
     * Holds the address set in initViews and is passed to console logs; nothing in this class
     * changes it afterwards.
     */
    private String lastUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        if (Build.VERSION.SDK_INT == 26) { // Android 8.0: orientation left unspecified
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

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

        pageTracker.trackScreen("");
        pageTracker.setPageType("intellkitsubscriptions");

    }

    private void initViews() {
        initBaseViews();
        context = this;
        container = (LinearLayout) findViewById(R.id.ll_container);
        loadingView = findViewById(R.id.dotsloader);
        hiddenWebView = findViewById(R.id.hiddenWebView);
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

            // Pairs with showProgressIndicator in loadContent, so the loader shown at load start
            // is dismissed when CommonWebView calls this.
            @Override
            public void hideProgress() {
                dismissProgressIndicator();
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel2) {
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }

            // While offline, remembers the address that started loading. For example, tapping page
            // B offline sets url to B, and the refresh tap then loads B instead of the
            // subscriptions address.
            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                if (!AppUtils.isNetworkConnected(context)) {
                    AccIntellikitSubscriptionsActivity.this.url = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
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
                                lastUrl,
                                "",
                                "Console WV my account intellikit subscription",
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
        url = ShoppingUrls.getInstance().getIntellikitSubscriptionsUrl();
        lastUrl = url;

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
     * Has three outcomes. Logged in and online loads the page and sends a page-load event; logged
     * in but offline shows the refresh screen; logged out shows the login-required dialog and
     * loads nothing.
     */
    private void reload() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance(this);
        if (userProfileManager.isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getContext())) {
                loadContent();
                AnalyticsEvents2.sendWebviewPageLoad(this,url,"intellkitsubscriptions",TAG);
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.login_required_intellikit_sub));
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

    /**
     * The new intent itself is not read; this only re-runs the login and network checks and
     * reloads url.
     */
    @Override
    protected void onNewIntent(Intent intent) {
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
