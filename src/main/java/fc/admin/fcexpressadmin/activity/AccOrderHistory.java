/*
 * Shows the signed-in user's order history as a web page in a CommonWebView. onCreate runs
 * initViews first, which builds the web view and its callbacks and derives pageUrl from the
 * optional QTYPE extra. It then creates the progress dialog and calls loadOrderHistory, which
 * checks login and network before loadWebPage. For signed-in users, loadWebPage sends cookie sync
 * data plus the location permission flag as a request header. loadStartTime and loadEndTime are
 * shared between the page callbacks and onDestroy to log slow or abandoned loads. A broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, closes the screen once the
 * session is no longer logged in.
 */
package fc.admin.fcexpressadmin.activity;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.MixpanelTracker;

import app.config4.AppConfig;
import app.config4.CaptureMode;
import yc.UserSession;
import app.config4.ShoppingUrls;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.callback.DismissListener;
import app.callback.ResponseListener;

import app.logging2.RequestHandler2;

import org.json.JSONException;
import org.json.JSONObject;

public class AccOrderHistory extends BaseActivity implements ImagePicker.LoadingView {
    // "1" when the web view has location permission, "0" otherwise; sent to the page with the app data
    public static String locationPermissionStatus = "0";
    /**
     * Screen name passed to every request and console log made by this activity.
     */
    private final String screenName = "AccOrderHistory";
    private AccOrderHistory.OrderHistoryReceiver receiver;
    private CommonWebView webView;
    private LinearLayout webViewContainer;
    private View cartMenuSpinner;
    private Context context;
    private String pageUrl;
    public boolean loggedIn;
    private UserSession userSession;
    /**
     * -1 means "not set". onPageLoadStarted sets the start and resets the end to -1, and
     * onPageLoadFinished sets the end, so onDestroy can tell that a load was still running.
     */
    private long loadStartTime;
    private long loadEndTime;
    private String queryType;
    /**
     * Copy of the first computed pageUrl, sent with every console log as the page the screen
     * opened with.
     */
    private String initialUrl;
    /**
     * Reused across loads; loadWebPage overwrites the single "fcappdata" entry each time.
     */
    private Map headers;

    private JSONObject appData;
    private ProgressDialog progressDialog;

    public AccOrderHistory() {
        this.pageUrl = "";
        this.loggedIn = false;
        this.loadStartTime = -1L;
        this.loadEndTime = -1L;
        this.initialUrl = "";
        this.headers = new HashMap();
    }

    /**
     * Must run before loadOrderHistory, because it creates webView and sets pageUrl, which the
     * load path reads.
     */
    private void initViews() {
        this.initBaseViews();
        this.context = this;
        this.webViewContainer = (LinearLayout) this.findViewById(R.id.ll_webview_container);
        (this.cartMenuSpinner = this.findViewById(R.id.iv_cart_menu_spinner)).setVisibility(View.VISIBLE);
        try {
            if (this.getIntent() != null) {
                this.queryType = this.getIntent().getStringExtra("QTYPE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created in code rather than inflated; it is added to the container only after its
        // callbacks are set.
        this.webView = new CommonWebView(this.context);
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.webView.setCustomSettings("AccOrderHistory", this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onPageError(WebView webView, int errorCode, String description, String failingUrl) {
                // The error dialog is shown only while the activity is active and not finishing,
                // so no dialog is attached to a window that is going away.
                if (!isFinishing() && isActivityActive) {
                    DialogUtils.showMessageDialog(context, "Error !", "Please try again.", new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {

                        }
                    });
                }
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                dismissProgressIndicator();
            }

            @Override
            public void onRefreshRequested() {
                // Keeps the default refresh behaviour, then reports the incident with the current
                // pageUrl.
                CommonWebView.WebViewCallback.super.onRefreshRequested();
                // Reports a blank page incident for this screen
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("incident", "blank page");
                    obj.put("ref2", "");
                    obj.put("page_url", pageUrl);
                    obj.put("page_type", "order history");
                    MixpanelTracker.trackEvent("on_load_account", obj, "AccOrderHistory");

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onLoginSuccess(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onRedirectUrl(String redirectUrl) {

            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // When offline at load start, the url is kept in pageUrl, the progress is dropped
                // and the refresh screen is shown. Timing below is still recorded.
                if (!AppUtils.isNetworkConnected(context)) {
                    pageUrl = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }
                loadStartTime = Calendar.getInstance().getTimeInMillis();
                loadEndTime = -1;
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                // Example: start 1000 ms and finish 4500 ms gives 3500 ms. This is logged as a
                // failure only if it exceeds the configured threshold.
                loadEndTime = Calendar.getInstance().getTimeInMillis();
                long totalTimeTaken = loadEndTime - loadStartTime;
                if (totalTimeTaken > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(screenName, url, "", "WebView Failure", totalTimeTaken + "");
                }
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                if (cm != null) {
                    try {
                        if (UserSession.getInstance(AccOrderHistory.this) != null && UserSession.getInstance(AccOrderHistory.this).isLoggedIn()) {
                            // Logged-in console logs carry no access token, user id or cookie data;
                            // those are sent as empty strings.
                            RequestHandler2.getInstance().logConsoleMessage(cm, screenName, initialUrl, "", "Console WV my account order history", "", webView.getUrl(), "", "");
                        } else {
                            // Signed-out sessions send the cookie JSON with the console message.
                            RequestHandler2.getInstance().logConsoleMessage(cm, screenName, initialUrl, "", "Console WV my account order history", LoginSyncUtils.getCookieJson().toString(), webView.getUrl(), "", "");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                // Returns the default handling result, so console messages are processed as usual
                // after logging.
                return super.onConsoleMessage(cm);
            }
        });
        this.webViewContainer.addView(this.webView);
        this.userSession = UserSession.getInstance(this.context);
        // Captured once here; loadOrderHistory and loadWebPage query the session again instead of
        // reading this field.
        this.loggedIn = this.userSession.isLoggedIn();
        try {
            // A missing, empty or whitespace-only QTYPE falls back to the default url. If ShoppingUrls
            // throws, pageUrl and initialUrl keep the "" set in the constructor.
            if (this.queryType != null && !this.queryType.trim().isEmpty()) {
                // Example: QTYPE "cancelled" gives the order history url followed by
                // "&qtype=cancelled".
                this.pageUrl = ShoppingUrls.getInstance().getOrderHistoryUrl() + "&qtype=" + this.queryType;
            } else {
                this.pageUrl = ShoppingUrls.getInstance().getOrderHistoryUrl();
            }
            this.initialUrl = this.pageUrl;
        } catch (Exception e) {
        }

        // All three handlers are empty, so download events get no reaction from this screen.
        this.webView.setiDownloadFileCallback(new ResponseListener() {
            @Override
            public void onCountChanged(int count) {

            }

            @Override
            public void onToggled(boolean val) {

            }

            @Override
            public void onResponse(PageTypeModel2 pageTypeModel) {

            }
        }, 2);


    }

    /**
     * Three outcomes: signed in and online loads the page and records the analytics event; signed
     * in and offline shows the refresh screen; signed out shows the login-required dialog.
     */
    private void loadOrderHistory() {
        if (UserSession.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(this.getActivityContext())) {
                this.loadWebPage();
                AnalyticsEvents2.sendWebviewPageLoad(this, this.pageUrl, "orderhistory", "AccOrderHistory");
            } else {
                this.showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, this.getResources().getString(R.string.errlogin));
        }

    }

    @Override
    public void hideProgressBar() {
        try {
            this.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            this.progressDialog.dismiss();
        }
    }

    /**
     * The location flag is refreshed before every load and stored in the static field. If the
     * permission check throws, the previous value is kept.
     */
    public void loadWebPage() {

        try {
            if (this.webView.hasFineLocationPermission()) {
                locationPermissionStatus = "1";
            } else {
                locationPermissionStatus = "0";
            }
        } catch (Exception e) {
        }
        showProgressIndicator();
        if (UserSession.getInstance(this.context).isLoggedIn()) {
            try {
                // If getCookieSyncData throws, the exception is printed and no load is started on
                // this path.
                this.appData = LoginSyncUtils.getCookieSyncData(this.context);
                // The header is built and the url loaded on the UI thread, where WebView calls
                // must run. If this is already the UI thread, the block runs at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            appData.put("locationpermissionstatus", locationPermissionStatus);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The header value is the whole JSON text, including
                        // "locationpermissionstatus" set to "1" or "0".
                        headers.put("fcappdata", appData.toString());
                        webView.loadUrl(pageUrl, headers);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Signed-out users get the plain url with no fcappdata header.
            this.webView.loadUrl(this.pageUrl);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1111: result 10001 closes the screen. -1 (RESULT_OK) tells the page the
        // login status through the JavaScript bridge when signed in, then reloads. Request 6666
        // reloads for any result.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                this.finish();
            } else if (resultCode == -1) {
                if (this.userSession.isLoggedIn()) {
                    // A "javascript:" url runs the script in the currently loaded page instead of
                    // navigating.
                    this.webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                }

                this.loadOrderHistory();
            }
        } else if (requestCode == 6666) {
            this.loadOrderHistory();
        }

        if (requestCode == 101 && requestCode == 101) {
            // -1 is RESULT_OK. Only then is the web view asked for the current location; otherwise
            // a short toast explains that GPS is needed.
            if (resultCode == -1) {
                this.webView.getcurrentLocation();
            } else {
                Toast.makeText(this, "GPS is required to get the location", 0).show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // User details are synced from the web view's cookies before navigating back. onStop does
        // the same when the screen leaves view.
        LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_account_order_history);
        this.initViews();
        // Created after initViews and used only by showProgressBar and hideProgressBar.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.loadOrderHistory();
        this.receiver = new AccOrderHistory.OrderHistoryReceiver();
        IntentFilter updatePetDetailFIltr = new IntentFilter();
        updatePetDetailFIltr.addAction(this.getString(R.string.intent_action_redirect_user));
        // From API 33 the overload with an export flag is used, and the receiver is registered as
        // exported; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            this.registerReceiver(this.receiver, updatePetDetailFIltr, Context.RECEIVER_EXPORTED);
        else {
            this.registerReceiver(this.receiver, updatePetDetailFIltr);
        }
        pageTracker.trackScreen("My Account|Order History|Order History");
        pageTracker.setPageType("orderhistory");
        // This activity is the web view's progress listener, so the web view drives
        // showProgressBar and hideProgressBar.
        webView.setSetProgressListner(this);
        webView.setOSRFileSelectionFlow(CaptureMode.CAPTURE_VIDEO_ONLY.ordinal());
    }

    @Override
    public void onUserLoginStatusChange(boolean reloadUrl, boolean isConfirmationPage, int rcLoginRequestCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A start with no end means the page never finished. Example: start 1000 ms, destroy
            // at 9000 ms gives 8000 ms, logged as a cancel if above the threshold.
            if (this.loadEndTime == -1L && this.loadStartTime != -1L) {
                this.loadEndTime = Calendar.getInstance().getTimeInMillis();
                long totalTimeTaken = this.loadEndTime - this.loadStartTime;
                if (totalTimeTaken > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel("AccOrderHistory", this.pageUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(totalTimeTaken));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pairs with the registration in onCreate.
        this.unregisterReceiver(this.receiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the pageUrl computed in initViews; the new intent's extras are not read here.
        this.loadOrderHistory();
    }

    @Override
    public void onRefreshClick() {
        this.loadOrderHistory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1 is the location request; a first grant result of 0 means granted. On denial
        // the stored count is raised, and the popup replaces the toast once the count exceeds 2
        // (third denial onward). Other request codes go to the web view.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                webView.notifyLocationPermissionUpdated();
            } else {
                AppUtils.incrementPermissionDenialCount(context);
                if (AppUtils.getPermissionDenialCount(context) > 2) {
                    AppUtils.showLocationPopup(context);
                } else {
                    Toast.makeText(this, "Location Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (webView != null) {
                webView.onPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-sent on every resume, so a permission changed outside the app reaches the page.
        webView.notifyLocationPermissionUpdated();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guards against a stop before initViews has set webView and context.
        if (this.webView != null && this.context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(this.context, this.webView.getUrl());
        }
    }

    @Override
    public void showProgressBar() {
        try {
            // Indeterminate and not cancelable, so the user cannot dismiss it while a load is in
            // progress.
            this.progressDialog.setMessage(this.context.getResources().getString(R.string.wait));
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            this.progressDialog.dismiss();
        }

    }

    public void onScreenAction() {
    }

    /**
     * Ignores the broadcast while the user is still signed in; it closes the screen only after a
     * logout.
     */
    private class OrderHistoryReceiver extends BroadcastReceiver {
        private OrderHistoryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!UserSession.getInstance(AccOrderHistory.this.getApplicationContext()).isLoggedIn()) {
                AccOrderHistory.this.finish();
            }

        }
    }
}
