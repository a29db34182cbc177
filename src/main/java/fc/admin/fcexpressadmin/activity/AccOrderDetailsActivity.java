/*
 * Shows a single order's details, or the order history when no order id is given, inside a
 * CommonWebView added to the layout at runtime. readIntentExtras picks the URL from the OID and
 * QTYPE extras and calls loadOrderDetails. For a logged-in user with network, loadOrderDetails
 * loads the page with cookie data and the location permission status in an fcappdata header;
 * otherwise it shows a refresh screen or a login dialog. Login results, refresh clicks and new
 * intents all come back through loadOrderDetails. An order-status broadcast finishes the screen
 * once the user is no longer logged in, and Back is passed to the page's JavaScript while online.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;
import app.callback.ResponseListener;
import app.analytics2.MixpanelTracker;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.DialogUtils;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccOrderDetailsActivity extends BaseActivity implements ImagePicker.LoadingView {

    Context context;
    private LinearLayout container;
    private View loadingView;
    private WebView webView;
    private final String tag = AccOrderDetailsActivity.class.getSimpleName();
    private ProgressDialog progressDialog;
    private String url = "";
    /**
     * Captured once in initViews and not refreshed afterwards.
     */
    public boolean isLoggedIn = false;
    private OrderStatusReceiver orderStatusReceiver;

    private String orderId = "";
    private String queryType = "";
    private UserProfileManager loginSession;
    /**
     * Reused across loads; its only entry, fcappdata, is replaced on every logged-in load.
     */
    Map extraHeaders = new HashMap();
    /**
     * A copy of url taken when the extras are read, used as the page reference in console logs.
     */
    private String resolvedUrl = "";
    /**
     * Static, so it is shared by every instance. It holds "1" when the web view reports fine
     * location permission and "0" otherwise, including when that check throws.
     */
    public static String locationPermissionStatus = "0";
    private CommonWebView commonWebView;
    private boolean shouldFinish;
    private JSONObject appDataJson;

    /**
     * Builds the web view and its callbacks, adds it to the container, and then reads the extras,
     * which immediately starts a load. loginSession is assigned only after that first load, which
     * is why the load path calls UserProfileManager directly.
     */
    private void initViews() {
        initBaseViews();
        context = this;
        container = findViewById(R.id.llWebviewMain);
        loadingView = findViewById(R.id.llLoadingView);
        loadingView.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.webView);
        commonWebView = new CommonWebView(context);
        commonWebView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        commonWebView.setCustomSettings(AccOrderDetailsActivity.class.getSimpleName(), this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onPageLoadStarted(WebView webView, String url, Bitmap favicon) {
                // Any started URL containing "authentication" opens the home screen; this activity
                // is not finished here.
                if (url.equalsIgnoreCase("http://www.shop.example/php/authentication") || url.contains("authentication")) {
                    IntentUtils.openHomeScreen(context, false);
                }

            }

            @Override
            public void onPageError(WebView webView, int errorCode, String description, String failingUrl) {
                // The error dialog appears only while the activity is active and not finishing,
                // and dismissing it takes no action.
                if (!isFinishing() && isActivityActive) {
                    DialogUtils.showMessageDialog(
                            context,
                            "Error !",
                            "Please try again.",
                            new DismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            }
                    );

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
            public void onLoginSuccess(PageTypeModel2 model) {

            }

            @Override
            public void onPageLoadFinished(WebView webView, String url) {

            }

            @Override
            public void onRefreshRequested() {
                // The default refresh handling runs first; the blank-page event for the current
                // order URL is sent after it.
                CommonWebView.WebViewCallback.super.onRefreshRequested();
                try
                {
                    JSONObject errorParams = new JSONObject();
                    errorParams.put("incident", "blank page");
                    errorParams.put("ref2", "");
                    errorParams.put("page_url", url);
                    errorParams.put("page_type", "order details");
                    MixpanelTracker.trackEvent("on_load_account", errorParams, AccOrderDetailsActivity.class.getSimpleName());

                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDataUpdate(PageTypeModel2 model) {

            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }

            @Override
            public void onRedirectUrl(String url) {

            }
        });
        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Each console message is logged with the resolved URL, the current cookie JSON
                // and the web view's live URL. The superclass result is still returned.
                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, AccOrderDetailsActivity.class.getSimpleName(),
                                resolvedUrl, "", "Console WV account order details", LoginSyncUtils.getCookieJson().toString(), commonWebView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The web view must be attached before readIntentExtras, because that call loads a URL
        // into it.
        container.addView(commonWebView);
        readIntentExtras(getIntent());
        loginSession = UserProfileManager.getInstance(context);
        isLoggedIn = loginSession.isLoggedIn();
        commonWebView.setiDownloadFileCallback(new ResponseListener() {
            @Override
            public void onResponse(PageTypeModel2 model) {

            }

            @Override
            public void onToggled(boolean flag) {

            }

            @Override
            public void onCountChanged(int count) {

            }
        }, 2);
    }

    /**
     * getExtras() is dereferenced, so the intent must carry extras. For example, OID "123" with an
     * empty QTYPE loads the order details URL, OID "123" with QTYPE "x" loads the per-type URL,
     * and an empty OID loads the order history.
     */
    private void readIntentExtras(Intent intent) {
        orderId = intent.getExtras().getString("OID", "");
        queryType = intent.getExtras().getString("QTYPE", "");
        if (orderId != null && orderId.trim().length() > 0) {

            if (queryType != null && queryType.trim().length() > 0) {
                this.url = ShoppingUrls.getInstance().getOrderDetailsByQtypeUrl(orderId,queryType);
            } else {
                this.url = ShoppingUrls.getInstance().getOrderDetailsUrl(orderId);
            }

        } else {
            this.url = ShoppingUrls.getInstance().getOrderHistoryUrl();
        }
        this.resolvedUrl = this.url;

        loadOrderDetails();

    }

    /**
     * Loads only for a logged-in user. Without network it shows the refresh screen, and when
     * logged out it shows the login-required dialog instead of loading.
     */
    private void loadOrderDetails() {
        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getActivityContext()))
                loadUrlWithData();
            else
                showRefreshScreen();
        } else {

            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.Error_loginSession));
        }
    }

    /**
     * Shows progress, records the location permission status, and reads the cookie sync data on
     * the calling thread. Building the header and loading the URL are posted to the UI thread. A
     * logged-out user gets a plain load with no header.
     */
    public void loadUrlWithData() {
        showProgressIndicator();
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            try{
                if (commonWebView.hasFineLocationPermission()) {
                    locationPermissionStatus = "1";
                } else {
                    locationPermissionStatus = "0";
                }
            }catch (Exception e)
            {

            }
            try {
                appDataJson = LoginSyncUtils.getCookieSyncData(context);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The permission status is added to the cookie JSON before it is
                            // serialized into the header, so the page receives both in one value.
                            appDataJson.put("locationpermissionstatus", locationPermissionStatus);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        extraHeaders.put("fcappdata", appDataJson.toString());

                        commonWebView.loadUrl(url, extraHeaders);
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commonWebView.loadUrl(url);
                }
            });

        }
    }


    @Override
    public void hideProgressBar() {
        try {
            // If the first dismiss throws, it is tried once more inside the catch.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1111 is the login result: 10001 closes the screen, while OK tells the page the
        // login status and reloads. Request 6666 always reloads, and request 101 asks for the
        // location or shows a GPS toast.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (loginSession.isLoggedIn()) {
                    commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                }
                loadOrderDetails();
            }

        } else if (requestCode == 6666) {
            loadOrderDetails();
        }

        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {

                commonWebView.getcurrentLocation();
            } else {
                Toast.makeText(this, "GPS is required to get the location", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Cookies are synced into the user details before any Back handling.
        LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());
        if (shouldFinish) {
            finish();
        } else {
            try {
                // While online, Back is handed to the page's onBackPressed script and the activity
                // stays open. Offline, the default Back behaviour runs.
                if (AppUtils.isNetworkConnected(context)) {
                    if (commonWebView != null) {
                        commonWebView.evaluateJavascript("javascript:onBackPressed();", null);
                    }
                } else {
                    super.onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_orders);
        initViews();

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        orderStatusReceiver = new OrderStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.fc_order_status_update));


        // On Android 13 and later the receiver is registered with an explicit exported flag;
        // earlier versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderStatusReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(orderStatusReceiver, intentFilter);
        }

        pageTracker.trackScreen("My Account|Order History|Order Details");
        pageTracker.setPageName("OrderDetails");
        commonWebView.setSetProgressListner(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // activity.
        unregisterReceiver(orderStatusReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-reads the extras and reloads, so a different order id replaces the
        // current page.
        readIntentExtras(intent);
    }

    @Override
    public void onRefreshClick() {
        loadOrderDetails();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 refreshes the location permission state only when the first result is
        // granted; every other request code is forwarded to the web view.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                commonWebView.notifyLocationPermissionUpdated();

            }
        } else {
            if (commonWebView != null) {
                commonWebView.onPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a permission changed in system settings reaches the page.
        commonWebView.notifyLocationPermissionUpdated();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (commonWebView != null && context != null) {
            // Syncing on every stop keeps the user details in step with the web view's cookies
            // even when the screen is left without pressing Back.
            LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());
        }
    }

    @Override
    public void showProgressBar() {
        try {
            progressDialog.setMessage(context.getResources().getString(R.string.PleaseWait_));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    public void onLoadingFinished() {

    }

    @Override
    public void onUserLoginStatusChange(boolean b, boolean b1, int i) {

    }

    /**
     * Listens for the order status update action and finishes the activity only if the user is no
     * longer logged in; while the user is still logged in, the broadcast is ignored.
     */
    private class OrderStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                finish();
            }
        }
    }


}
