/*
 * Shows the loyalty cash page in a CommonWebView that is built in code and added to the layout.
 * onCreate runs initViews to build and wire the web view, then initLegacyWebView checks login and
 * network: when logged in and online, loadAppData puts the cookie sync JSON into Z1 under
 * "fcappdata", and loadPage loads the URL from ShoppingUrls with that map. Offline users get the
 * refresh screen and logged-out users a login dialog. A receiver registered in onCreate and
 * unregistered in onDestroy closes the screen when a broadcast arrives after logout, and Back
 * walks the web history before leaving.
 */
package fc.admin.fcexpressadmin.activity;

import app.analytics2.AnalyticsEvents2;
import app.callback.DismissListener;
import app.callback.ResponseListener;
import app.config4.ShoppingUrls;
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
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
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

public class AccLoyaltyCash extends BaseActivity {

    /**
     * Tag passed to setCustomSettings, the web page load analytics event and every console log
     * entry.
     */
    private final String screenname = "AccLoyaltyCsh";

    /**
     * Set to this activity in initViews and used as the context for dialogs, the session and
     * cookie sync.
     */
    private Context O1;
    private int P1 = 0;
    /**
     * Receiver registered in onCreate and removed in onDestroy.
     */
    private LoginStatusReceiver Q1;
    private CommonWebView R1;
    private LinearLayout S1;
    private View T1;
    /**
     * URL of the last page requested by loadPage, reported in the page load analytics event.
     */
    private String U1 = "";
    public boolean V1 = false;
    private UserProfileManager W1;
    private WebView X1;
    JSONObject Y1;
    /**
     * Map passed with the URL to R1.loadUrl; loadAppData fills it with the "fcappdata" entry
     * before the first load.
     */
    Map Z1 = new HashMap();
    /**
     * Copy of U1 set after each load and included in console log entries.
     */
    private String a2 = "";

    @Override
    public void onCloseRequested() {

    }


    @Override
    public void onUserLoginStatusChange(boolean isLogin, boolean isAnonymous, int responseCode) {

    }

    @Override
    public void onRefreshClick() {
        // Goes through loadPage, so a retry rechecks login and network before loading again.
        loadPage();
    }

    /**
     * Must run before initLegacyWebView, because loadPage uses R1 and loadAppData uses O1, both
     * set here.
     */
    private void initViews() {
        initBaseViews();
        O1 = this;

        S1 = (LinearLayout) findViewById(R.id.ll_root_cart);
        T1 = findViewById(R.id.pb_bar);
        T1.setVisibility(View.VISIBLE);

        R1 = new CommonWebView(O1);
        R1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        R1.setCustomSettings(screenname, this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onDataUpdate(PageTypeModel2 data) {

            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Any page load whose URL contains "authentication" sends the user to the home
                // screen instead of staying in the web view.
                if (url.equalsIgnoreCase("http://www.storefront.example/php/authentication") || url.contains("authentication")) {
                    IntentUtils.openHomeScreen(O1, false);
                }
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {

            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                // The dialog is only shown while the activity is active and not finishing, so no
                // dialog is attached to a closing window.
                if (!isFinishing() && isActivityActive) {
                    DialogUtils.showMessageDialog(O1, "Error !", "Please try again.", new DismissListener() {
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
                showProgressIndicator();
            }

            @Override
            public void onRedirectUrl(String url) {

            }

            @Override
            public void onLoginSuccess(PageTypeModel2 pageNavData) {

            }

        });

        R1.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Console messages are sent to RequestHandler2 with the last URL, cookie JSON and
                // current URL; logging errors are caught so the message still reaches the default
                // handler.
                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, screenname, a2, "", "Console WV " + "my account club cash", LoginSyncUtils.getCookieJson().toString(), R1.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        S1.addView(R1);
        W1 = UserProfileManager.getInstance(O1);
        // V1 records the login state once, when the views are built; later checks query
        // UserProfileManager again.
        V1 = W1.isLoggedIn();

        R1.setiDownloadFileCallback(new ResponseListener() {
            @Override
            public void onResponse(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onToggled(boolean toggle) {

            }

            @Override
            public void onCountChanged(int count) {

            }
        }, 2);

    }

    private void initLegacyWebView() {

        X1 = (WebView) findViewById(R.id.webView);

        UserProfileManager userProfileManager = UserProfileManager.getInstance(this);

        // When logged in and online, loadAppData leads to loadPage, which sets U1, so the
        // analytics event after it reports the loaded URL.
        if (userProfileManager.isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getActivityContext())) {
                loadAppData();
                AnalyticsEvents2.sendWebviewPageLoad(this, U1, "myloyalcash", screenname);
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(2131951708));
            return;
        }
    }

    private void loadPage() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance(this);
        // Login and network are checked again on every load, including refresh and results from
        // other screens.
        if (userProfileManager.isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getActivityContext())) {
                U1 = ShoppingUrls.getInstance().getLoyaltyCashUrl();
                R1.loadUrl(U1, Z1);
                // a2 is updated only after the load is requested, so console logs carry the URL of
                // the current page.
                a2 = U1;
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(2131954780));
            return;
        }
    }

    /**
     * The cookie JSON is put into Z1 before loadPage runs, so the first request already carries
     * "fcappdata". If getCookieSyncData throws, the error is caught and no page is loaded.
     */
    public void loadAppData() {
        showProgressIndicator();
        if (UserProfileManager.getInstance(O1).isLoggedIn()) {
            try {
                Y1 = LoginSyncUtils.getCookieSyncData(O1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Z1.put("fcappdata", Y1.toString());
                        loadPage();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1111 with result 10001 closes the screen and RESULT_OK reloads; request 6666
        // reloads whatever the result.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                loadPage();
            }
        } else if (requestCode == 6666) {
            loadPage();
        }
    }

    @Override
    public void onBackPressed() {
        // User details are synced from the current page's cookies on every Back press, before
        // either going back in the web history or leaving the screen.
        LoginSyncUtils.syncUserDetailsFromCookies(O1, R1.getUrl());
        if (R1.canGoBack()) {
            R1.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_shopping_cart_layout);
        initViews();
        initLegacyWebView();

        Q1 = new LoginStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.BROADCAST_ACTION_2));
        // From API 33 (TIRAMISU) registerReceiver takes an explicit export flag, here
        // RECEIVER_EXPORTED; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(Q1, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(Q1, intentFilter);
        }
        pageTracker.trackScreen("");


        pageTracker.trackPageView("myloyalcash");
    }

    /**
     * Closes the screen when a broadcast arrives and the session is no longer logged in;
     * broadcasts while logged in are ignored.
     */
    private class LoginStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserProfileManager userProfileManager = UserProfileManager.getInstance(getApplicationContext());
            if (!userProfileManager.isLoggedIn())
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(Q1);
    }
}
