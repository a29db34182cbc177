/*
 * Shows the signed-in user's cash coupon page in a CommonWebView that is built in code and added
 * to the layout's root container. onCreate runs initViews and then checkLoginAndLoad. That calls
 * loadWithAppData, which stores cookie sync data in the shared extraHeaders map and hands off to
 * loadCouponUrl, which repeats the login and network checks before loading the voucher details
 * URL. Later reloads from activity results and refresh clicks go straight to loadCouponUrl and
 * reuse whatever headers the map already holds. A receiver registered in onCreate and removed in
 * onDestroy closes the screen when a session-logout broadcast arrives and the user is no longer
 * logged in.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;
import app.callback.ResponseListener;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;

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
import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.config4.ShoppingUrls;
import app.analytics2.AnalyticsEvents2;

public class ActCashCoupons extends BaseActivity {
    public final String sourceTag = "AccCashCoupon";
    private CommonWebView webView;
    private LinearLayout container;
    private View refreshView;
    private UserProfileManager userSession;
    /**
     * Last cookie sync JSON read by loadWithAppData; its string form becomes the "fcappdata"
     * header.
     */
    JSONObject appData;
    Context context;
    /**
     * Set only by loadCouponUrl, so it stays empty until a load actually starts; it is the URL
     * reported to page-load analytics.
     */
    private String currentUrl = "";
    private SessionExpiryReceiver logoutReceiver;
    /**
     * Taken once in initViews and not updated when the login state changes later.
     */
    public boolean loggedIn = false;
    /**
     * Headers sent with every coupon load. Once loadWithAppData stores "fcappdata" the entry
     * stays, so later loadCouponUrl calls resend that same value until loadWithAppData runs again.
     */
    Map extraHeaders = new HashMap();
    /**
     * URL of the last load this activity started, attached to each console log; unlike
     * webView.getUrl() it does not follow in-page navigation.
     */
    private String loadedUrl = "";


    /**
     * Must run after setContentView, because it looks up views in the inflated layout. It builds
     * the web view, wires its callbacks and adds it to the container, but loads nothing.
     */
    private void initViews() {

        initBaseViews();
        context = this;
        container = findViewById(R.id.root_layout);
        refreshView = findViewById(R.id.include_refresh_screen);
        // Hidden at start; showRefreshScreen brings it back when the device is offline or reading
        // cookie data fails.
        refreshView.setVisibility(View.GONE);

        webView = new CommonWebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        webView.setCustomSettings(sourceTag, this, true, new CommonWebView.WebViewCallback() {

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Either the fixed authentication URL in any letter case or any URL containing
                // "authentication" (case-sensitive) sends the user to the home screen instead of
                // staying on the coupon page.
                if (url.equalsIgnoreCase("http://www.shop.example/php/authentication") ||
                        url.contains("authentication")) {

                    IntentUtils.openHomeScreen(context, false);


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
                // No dialog is shown once the activity is finishing or not active, so none is
                // attached to a window that is going away.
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
                showProgressIndicator();
            }

            @Override
            public void hideProgress() {
                dismissProgressIndicator();
            }

            @Override
            public void onAppDialogShown() {
                // A dialog opened from the web content raises the same progress indicator as a
                // page load.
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
                        // Logs each page console message with the tag, the loaded URL, the current
                        // cookie JSON and the current page URL. Any exception from logging is
                        // printed and swallowed, so the page keeps running.
                        RequestHandler2.getInstance().logConsoleMessage(
                                consoleMessage,
                                "AccCashCoupon",
                                loadedUrl,
                                "",
                                "Console WV my account cash coupons",
                                LoginSyncUtils.getCookieJson().toString(),
                                webView.getUrl(),
                                "",
                                ""
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returns the default result, so the message is not marked as handled here.
                return super.onConsoleMessage(consoleMessage);
            }
        });

        container.addView(webView);
        userSession = UserProfileManager.getInstance(context);
        loggedIn = userSession.isLoggedIn();


        webView.setiDownloadFileCallback(new ResponseListener() {
            @Override
            public void onResponse(PageTypeModel2 index) {

            }

            @Override
            public void onCountChanged(int count) {

            }

            @Override
            public void onToggled(boolean isLoggedIn) {
            }
        }, 2);


    }

    /**
     * Logged in and online: loadWithAppData runs. Because this is called on the UI thread, its
     * runOnUiThread block executes at once, so currentUrl is already set when analytics is sent.
     * Offline shows the refresh screen; logged out shows the login prompt and loads nothing.
     */
    private void checkLoginAndLoad() {
        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getContext())) {
                loadWithAppData();
                AnalyticsEvents2.sendWebviewPageLoad(this, currentUrl, "cashcoupon", "AccCashCoupon");
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.please_login_message));
        }
    }

    /**
     * Reload path shared by activity results and refresh clicks. It does not re-read cookie data,
     * so it sends extraHeaders as they are. When the user is logged out it shows the cash coupon
     * login message instead of the generic one.
     */
    private void loadCouponUrl() {
        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getContext())) {
                currentUrl = ShoppingUrls.getInstance().getMyVoucherDetailsUrl();
                webView.loadUrl(currentUrl, extraHeaders);
                // Recorded only after the load has started, for console logging.
                loadedUrl = currentUrl;
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.cash_coupon_error_message));
        }
    }

    /**
     * Shows progress first, then reads the cookie sync data and sends it as the "fcappdata"
     * header. If reading that data throws, the exception is printed, no load starts and the refresh
     * screen (which dismisses progress) is shown.
     * currentUrl then stays empty, and that empty value is what checkLoginAndLoad reports to
     * analytics.
     */
    public void loadWithAppData() {
        showProgressIndicator();
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            try {
                appData = LoginSyncUtils.getCookieSyncData(context);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Putting the value under the same key replaces any header stored by an
                        // earlier call.
                        extraHeaders.put("fcappdata", appData.toString());
                        loadCouponUrl();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                showRefreshScreen();
            }
        } else {
            // Logged out: loadCouponUrl shows the cash coupon login dialog instead of loading.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadCouponUrl();


                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1111: result 10001 closes this screen, RESULT_OK reloads the coupons, and
        // any other result leaves the page as it is. Request code 6666 always reloads.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                loadCouponUrl();
            }
        } else if (requestCode == 6666) {
            loadCouponUrl();
        }
    }

    @Override
    public void onBackPressed() {
        // Syncs user details from the current page's cookies before any navigation, so the sync
        // sees the URL that is being left.
        LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        // Back steps through the web view's history first; the activity closes only when there is
        // no earlier page.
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
        initViews();
        checkLoginAndLoad();

        logoutReceiver=new SessionExpiryReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction(getString(R.string.action_session_logout));

        // From API 33 the overload that takes an export flag is used; older releases offer only
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver,filter,Context.RECEIVER_EXPORTED);
        }else
        {
            registerReceiver(logoutReceiver,filter);
        }

        setToolbarTitle("");
        pageTracker.trackPage("cashcoupon");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives as long as the activity.
        unregisterReceiver(logoutReceiver);

    }

    @Override
    public void onRefreshClick() {
        // A retry from the refresh screen reuses the stored headers rather than rebuilding them.
        loadCouponUrl();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoginSuccess, boolean isFirstTimeUserFlow, int from) {

    }

    private class SessionExpiryReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast alone does not close the screen: the login state is checked again, and
            // the activity finishes only when the user is logged out.
            if(!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn())
            {
                finish();
            }
        }
    }
    @Override
    public void onCloseRequested() {

    }
}
