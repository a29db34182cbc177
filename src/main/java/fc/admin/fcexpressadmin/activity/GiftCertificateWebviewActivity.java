/*
 * Shows the gift-certificate page from ShoppingUrls in a CommonWebView built in setupViews, after
 * syncing the login through a second web view. loadContent relies on setupViews having run: when
 * the user is logged in and online it loads the cookie-maker URL into syncWebView, and
 * LoginSyncWebViewClient then sends auth, user id and mail to that page and loads pageUrl in the
 * main view. A logged-out user gets a dialog instead, and an offline user a refresh screen. Load
 * start and end times are checked against a configured threshold to log slow or abandoned pages.
 * Page data updates go to analytics trackers, and a broadcast receiver closes the screen once the
 * session has ended.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;

import android.annotation.TargetApi;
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
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import app.callback.ResponseListener;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.config4.AppConfig;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Calendar;

public class GiftCertificateWebviewActivity extends BaseActivity {

    /**
     * Passed as the tag to CommonWebView's settings and to both RequestHandler2 log calls.
     */
    private final String logTag = "GiftCertificateWebviewActivity";
    private UserProfileManager userSession;
    private CommonWebView commonWebView;
    public boolean loggedIn;
    /**
     * -1 means unset: a load start sets pageStartTime and resets pageEndTime to -1, and a finish
     * sets pageEndTime, so onDestroy can tell a load that never finished.
     */
    private long pageEndTime = -1, pageStartTime = -1;
    /**
     * Starts as the gift-certificate URL and is replaced only when a load starts offline, so a
     * later loadContent reloads that page; it is also the page label sent with analytics events.
     */
    private String pageUrl = "";
    private View loadingView;
    private Context appContext;
    private LinearLayout webContainer;
    private WebView syncWebView;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private SessionReceiver sessionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_webview_common);
        // Must come before loadContent, which uses syncWebView, and whose sync callback loads into
        // commonWebView.
        setupViews();
        loadContent();

        sessionReceiver = new SessionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.app_show_session_timeout_dialog));
        // RECEIVER_EXPORTED is only defined from API 33, so older versions use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(sessionReceiver, intentFilter, RECEIVER_EXPORTED);
        else
            registerReceiver(sessionReceiver, intentFilter);

        screenTracker.trackScreen("orderhistory");
    }

    private void setupViews() {
        initBaseViews();

        appContext = this;
        webContainer = findViewById(R.id.lay_webViewContainer);
        loadingView = findViewById(R.id.inc_progress);
        syncWebView = findViewById(R.id.syncWebView);

        // Shown up front and dismissed when CommonWebView calls hideProgress.
        loadingView.setVisibility(View.VISIBLE);
        pageUrl = ShoppingUrls.getInstance().getGiftCertificateUrl();


        // Built in code with full width and wrapped height, then added to webContainer once its
        // callbacks are set.
        commonWebView = new CommonWebView(appContext);
        commonWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonWebView.setCustomSettings(
                logTag,
                GiftCertificateWebviewActivity.this,
                true,
                new CommonWebView.WebViewCallback() {
                    @Override
                    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                        // The URL is kept and the refresh screen shown only when offline; timing
                        // is recorded either way.
                        if (!AppUtils.isNetworkConnected(appContext)) {
                            pageUrl = url;
                            dismissProgressIndicator();
                            showRefreshScreen();
                        }
                        pageStartTime = Calendar.getInstance().getTimeInMillis();
                        pageEndTime = -1;
                    }

                    @Override
                    public void onRedirectUrl(String url) {

                    }

                    @Override
                    public void onPageLoadFinished(WebView view, String url) {
                        pageEndTime = Calendar.getInstance().getTimeInMillis();
                        // Example: start 1000 ms, finish 4500 ms gives 3500, which is logged as a
                        // failure only if the configured threshold is below 3500.
                        long difference = pageEndTime - pageStartTime;
                        if (difference > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                            RequestHandler2.getInstance().logRequestFailure(logTag, url, "", "WebView Failure", "" + difference);
                        }
                    }



                    @Override
                    public void onLoginSuccess(PageTypeModel2 pageModel) {

                    }

                    @Override
                    public void onDataUpdate(PageTypeModel2 pageModel) {
                        // Only updates of page type "appGaEvent" are handled; all others are
                        // ignored.
                        if (pageModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                            try {


                                // Splitting with limit -1 keeps empty fields: "cat_act_lbl" sends
                                // (cat, act, lbl, ""), "a_b_c_d_e" uses only the first four parts,
                                // and a value without "_" sends nothing here while the trackers
                                // below still run.
                                if (pageModel.getGaEvent().contains("_")) {
                                    String[] gaEventArr = pageModel.getGaEvent().split("_", -1);
                                    if (gaEventArr.length > 3)
                                        AnalyticsUtils.sendEvent(gaEventArr[0], gaEventArr[1], gaEventArr[2], gaEventArr[3], pageUrl);
                                    else if (gaEventArr.length > 2)
                                        AnalyticsUtils.sendEvent(gaEventArr[0], gaEventArr[1], gaEventArr[2], "", pageUrl);
                                    else
                                        AnalyticsUtils.sendEvent(gaEventArr[0], gaEventArr[1], "", "", pageUrl);
                                }

                                // WebEngage and Jarvis each receive both objects, but each fires
                                // only when its own object is non-null.
                                if (pageModel.getjObjWebEngageEvent() != null)
                                    AnalyticsEvents2.sendWebEngageEvent(
                                            GiftCertificateWebviewActivity.this,
                                            pageModel.getjObjWebEngageEvent(),
                                            pageModel.getjObjJarvisEvent());

                                if (pageModel.getjObjJarvisEvent() != null)
                                    AnalyticsEvents2.sendJarvisEvent(
                                            GiftCertificateWebviewActivity.this,
                                            pageModel.getjObjWebEngageEvent(),
                                            pageModel.getjObjJarvisEvent());

                                if (pageModel.getjObjMoEngageEvent() != null)
                                    MoengageTracker.trackEventFromJson(
                                            appContext,
                                            pageModel.getjObjMoEngageEvent(),
                                            "GiftCertificateWebviewActivity");

                                if (pageModel.getjObjAppsflyerevent() != null)
                                    AppsFlyerTracker.trackEvent(pageModel.getjObjAppsflyerevent());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                        // Skips the dialog when the screen is closing or inactive; its dismiss
                        // listener does nothing, so the page is left as it is.
                        if (!isFinishing() && isActivityActive) {
                            DialogUtils.showMessageDialog(appContext, "Error !", "Please try again.", new DismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });
                        }
                    }

                    @Override
                    public void showProgress() {

                    }

                    @Override
                    public void hideProgress() {
                        // Only hideProgress acts; showProgress is empty, and the progress
                        // indicator is shown instead when the page reports an app dialog.
                        dismissProgressIndicator();
                    }

                    @Override
                    public void onAppDialogShown() {
                        showProgressIndicator();
                    }
                });

        webContainer.addView(commonWebView);

        userSession = UserProfileManager.getInstance(appContext);
        loggedIn = userSession.isLoggedIn();

        // Of this listener only onToggled acts: a true value closes the screen.
        commonWebView.setiDownloadFileCallback(
                new ResponseListener() {
                    @Override
                    public void onResponse(PageTypeModel2 pageTypeModel2) {

                    }

                    @Override
                    public void onCountChanged(int cartCount) {

                    }

                    @Override
                    public void onToggled(boolean isChecked) {
                        if (isChecked)
                            finish();
                    }
                }, 0);
    }

    private void loadContent() {
        // Three outcomes: logged in and online starts the sync, logged in and offline shows the
        // refresh screen, and logged out shows the login dialog without loading anything.
        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getActivityContext())) {
                // Enable JavaScript if needed
                syncWebView.getSettings().setJavaScriptEnabled(true);
                // The cookie-maker page loads first; the main page is loaded only from
                // LoginSyncWebViewClient.onPageFinished once this page finishes.
                syncWebView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
                syncWebView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
                syncWebView.setWebViewClient(new LoginSyncWebViewClient());
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.loginMessage_gift_certificate));
        }
    }

    /**
     * Client of syncWebView only: it drives the sync step and keeps the view from following any
     * navigation.
     */
    public class LoginSyncWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Login is checked again at finish time; if the user has logged out meanwhile, the
            // main page loads without a sync.
            if (UserProfileManager.getInstance(appContext).isLoggedIn()) {
                try {
                    // Success and failure both load pageUrl, so the main page appears whatever the
                    // sync result; runOnUiThread puts the WebView call on the UI thread, which
                    // WebView requires.
                    LoginSyncUtils.sendLoginSyncWithCallback(
                            UserProfileManager.getInstance(appContext).getAuth(),
                            UserProfileManager.getInstance(appContext).getUserId(),
                            UserProfileManager.getInstance(appContext).getMail(),
                            syncWebView,
                            new LoginSyncUtils.LoginSyncListener() {
                                @Override
                                public void onSuccess() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            commonWebView.loadUrl(pageUrl);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            commonWebView.loadUrl(pageUrl);
                                        }
                                    });
                                }
                            });
                } catch (Exception e) {
                    // The fallback sends the details without a callback, so pageUrl is loaded
                    // right after it.
                    e.printStackTrace();
                    LoginSyncUtils.sendLoginSyncToWebView(
                            UserProfileManager.getInstance(appContext).getAuth(),
                            UserProfileManager.getInstance(appContext).getUserId(),
                            UserProfileManager.getInstance(appContext).getMail(),
                            syncWebView);
                    commonWebView.loadUrl(pageUrl);
                }
            } else {
                commonWebView.loadUrl(pageUrl);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress indicator appears while the sync page loads and is dismissed through
            // CommonWebView's hideProgress.
            showProgressIndicator();
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
            // Returning true stops syncWebView from loading any link or redirect, so it stays on
            // the cookie-maker page; this overload serves API 24 and up and the String one below
            // serves older versions.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 1111, result 10001 closes the screen, RESULT_OK refreshes the login state and
        // reloads, and any other result does nothing; 6666 reloads whatever the result.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                // update user login details
                if (userSession.isLoggedIn())
                    commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                loadContent();
            }
        } else if (requestCode == 6666) {
            loadContent();
        }
    }

    @Override
    public void onBackPressed() {
        // With no page loaded, back closes the activity. Otherwise super is not called, so back
        // is handed to the page's script.
        if (commonWebView.getUrl() == null) {
            super.onBackPressed();
            return;
        }
        commonWebView.loadUrl("javascript:onBackPressed()");
    }

    @Override
    public void onRefreshClick() {
        loadContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Logs only a load that started and never finished: start 1000 ms and destroy 9000 ms
            // gives 8000, logged as a cancel if it is above the threshold; the try block keeps the
            // unregister below from being skipped.
            if (pageEndTime == -1 && pageStartTime != -1) {
                pageEndTime = Calendar.getInstance().getTimeInMillis();
                long difference = (pageEndTime - pageStartTime);
                if (difference > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(logTag, pageUrl, "", "WebView Failure", "WebViewLoadCacnel", "" + difference);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(sessionReceiver);
    }

    private class SessionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast alone does not close the screen; it closes only if the user is no
            // longer logged in.
            if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                finish();
            }
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isChanged, int userType) {

    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not read; the screen just redoes the sync and reloads the same
        // pageUrl.
        loadContent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes the main view's current URL, which may be null if nothing has loaded, so the user
        // details can be synced from its cookies when the screen stops.
        if (commonWebView != null && appContext != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(
                    appContext,
                    commonWebView.getUrl()
            );
        }
    }
}
