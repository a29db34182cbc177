/*
 * Shows the cashback code page in a CommonWebView that is built in code and added to the layout's
 * root container. setupViews wires the view and then calls loadUrlFromIntent, which sets baseUrl
 * from ShoppingUrls and runs checkLoginAndLoad. That calls loadWithAppData, which rebuilds the
 * "fcappdata" header from fresh cookie sync data and loads baseUrl. Reloads from a new intent, an
 * activity result or a refresh click all go back through checkLoginAndLoad, so each one re-reads
 * the cookie data. A logout receiver registered in onCreate and removed in onDestroy finishes the
 * screen once the user is logged out, and both the back press and onStop sync user details from
 * the page's cookies.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;
import app.callback.ResponseListener;
import app.config4.UserProfileManager;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.analytics2.AnalyticsEvents2;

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

public class ActCashCouponsWebView extends BaseActivity {

    /**
     * The Web view.
     */
    private CommonWebView webView;
    /**
     * The Container.
     */
    private LinearLayout container;
    private View refreshView;
    private Context context;
    /**
     * Set only in loadUrlFromIntent, then reused by every later load and by page-load analytics.
     */
    private String baseUrl = "";
    private UserProfileManager userSession;
    /**
     * The Logged in.
     */
    public boolean loggedIn = false;
    /**
     * Headers for logged-in loads; loadWithAppData overwrites "fcappdata" on each call.
     */
    Map extraHeaders = new HashMap();
    private SessionExpiryReceiver logoutReceiver;
    /**
     * Set to baseUrl before any load starts, so console logs carry the page URL even if the load
     * fails.
     */
    private String loadedUrl = "";
    private WebView rawWebView;
    public JSONObject appData;

    /**
     * Needs setContentView first. The first load starts inside this method through
     * loadUrlFromIntent, before userSession is assigned; checkLoginAndLoad reads
     * UserProfileManager directly, so it does not depend on that field.
     */
    private void setupViews() {

        initBaseViews();

        context = this;
        container = findViewById(R.id.root_layout);
        refreshView = findViewById(R.id.include_refresh_screen);
        rawWebView = findViewById(R.id.api_web_view);
        refreshView.setVisibility(View.GONE);

        webView = new CommonWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        webView.setCustomSettings("ActCashCouponsWebView", this, true, new CommonWebView.WebViewCallback() {


            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Either the fixed authentication URL in any letter case or any URL containing
                // "authentication" (case-sensitive) sends the user to the home screen.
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
                // The error dialog is skipped once the activity is finishing or no longer active.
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
                        // Each console message is logged with the loaded URL, cookie JSON and
                        // current page URL. Logging exceptions are printed and swallowed so they
                        // never reach the page.
                        RequestHandler2.getInstance().logConsoleMessage(
                                consoleMessage,
                                "ActCashCouponsWebView",
                                loadedUrl,
                                "",
                                "Console WV my account cashback code",
                                LoginSyncUtils.getCookieJson().toString(),
                                webView.getUrl(),
                                "",
                                ""
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        container.addView(webView);
        // Starts the first load. onActivityResult later reads userSession, which is assigned just
        // below.
        loadUrlFromIntent(getIntent());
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
     * The URL always comes from ShoppingUrls rather than from the intent, so each call, including
     * one from onNewIntent, reloads the same cashback page with rebuilt headers.
     */
    private void loadUrlFromIntent(Intent intent) {
        baseUrl = ShoppingUrls.getInstance().getCashbackUrl();
        loadedUrl = baseUrl;
        checkLoginAndLoad();
    }

    /**
     * Analytics is sent right after loadWithAppData returns. baseUrl is set before this runs, so
     * the reported URL is not empty even when the cookie read fails.
     */
    private void checkLoginAndLoad() {
        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getContext())) {
                loadWithAppData();
                AnalyticsEvents2.sendWebviewPageLoad(this, baseUrl, "cashbackcoupons", "ActCashCouponsWebView");
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.please_login_message));
        }
    }

    /**
     * Load url.
     */
    public void loadWithAppData() {
        // If reading the cookie sync data throws, no load starts; the progress indicator is
        // dismissed and the refresh screen is shown. The logged-in branch sends the data as the
        // "fcappdata" header. The other branch loads baseUrl with no extra headers.
        showProgressIndicator();
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            try {
                appData = LoginSyncUtils.getCookieSyncData(context);
                // Every caller shown runs on the UI thread, so this block executes immediately
                // rather than being queued.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        extraHeaders.put("fcappdata", appData.toString());
                        webView.loadUrl(baseUrl, extraHeaders);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                dismissProgressIndicator();
                showRefreshScreen();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(baseUrl);


                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1111: result 10001 finishes. RESULT_OK, when the user is logged in, first
        // asks the loaded page through JavaScript to check the app login status, then reloads with
        // freshly read headers. Request code 6666 reloads the same way.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {

                    if (userSession.isLoggedIn()) {
                        // Runs in the page currently shown, before checkLoginAndLoad replaces it.
                        webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                    }

                    checkLoginAndLoad();

            }
        } else if (requestCode == 6666) {
            checkLoginAndLoad();
        }
    }

    @Override
    public void onBackPressed() {

        // Syncs from the current page's cookies before navigating, so the URL being left is the
        // one used.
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
        setContentView(R.layout.act_cash_coupons);
        // Orientation is left unspecified only on API 26 exactly; every other release locks the
        // screen to portrait.
        if(Build.VERSION.SDK_INT== Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setupViews();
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
        pageTracker.trackPage("cashbackcoupons");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(logoutReceiver);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this running instance reloads the cashback page with
        // rebuilt headers.
        loadUrlFromIntent(intent);
    }

    @Override
    public void onRefreshClick() {
        // A retry goes through the login and network checks again and re-reads the cookie data for
        // the header.
        checkLoginAndLoad();
    }

    @Override
    public void onCloseRequested() {

    }

    private class SessionExpiryReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The login state is checked again, so the screen closes only when the user is
            // actually logged out.
            if(UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()==false)
            {
                finish();
            }
        }
    }
    @Override
    public void onUserLoginStatusChange(boolean isLoginSuccess, boolean isFirstTimeUserFlow,int from) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null checks cover a stop that happens before setupViews has assigned both fields;
        // otherwise user details are synced from the current URL when the screen leaves the
        // foreground.
        if (webView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        }
    }
}
