/*
 * Shows a signed-in user's order tracking page in a CommonWebView. It uses the order-details URL
 * when the extras carry an order id, and the track-my-order URL otherwise. loadOrderPage sends
 * logged-out users to a login-required dialog and offline users to a refresh screen. Otherwise it
 * loads the URL with the cookie sync data attached as a request header. Load time runs from
 * onPageLoadStarted to onPageLoadFinished and is logged when it exceeds the configured threshold.
 * onDestroy logs a cancellation if a started load never finished. A login status change clears
 * history and reloads the page.
 */
package fc.admin.fcexpressadmin.activity;

import app.analytics2.AnalyticsEvents2;
import app.callback.DismissListener;
import app.callback.ResponseListener;
import app.config4.AppConfig;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccTrackOrder extends BaseActivity {

    private CommonWebView commonWebView;
    private LinearLayout container;
    private View progressView;
    private Context context;
    /**
     * Target of every load; set in initViews and replaced by the URL of a load that started
     * offline.
     */
    private String url = "";
    /**
     * Copy of the URL first chosen in initViews, kept for console logging even after url changes.
     */
    private String resolvedUrl = "";
    private String orderId = "";
    /**
     * Last URL reported through onRedirectUrl. A non-empty value makes onUserLoginStatusChange
     * reload with the login header.
     */
    private String callbackUrl;
    private WebView webView;
    private String jsonRequestKey = "jobj_req";
    private JSONObject orderJson;
    private UserProfileManager loginSession;
    public boolean loggedIn = false;
    private Bundle extras;
    private UserProfileManager sessionManager;
    /**
     * -1 is the sentinel for "not recorded". onDestroy relies on loadFinishTime staying -1 while a
     * load is in flight.
     */
    private long loadStartTime = -1, loadFinishTime = -1;

    private void initViews() {
        initToolbar();
        context = this;
        container = findViewById(2131363823);
        progressView = findViewById(2131362501);
        webView = findViewById(2131362785);
        progressView.setVisibility(View.VISIBLE);
        commonWebView = new CommonWebView(context);
        commonWebView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        commonWebView.setCustomSettings("AccTrackOrder", AccTrackOrder.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Each new load resets the finish time, so onDestroy can tell that this load has
                // not completed yet.
                loadStartTime = Calendar.getInstance().getTimeInMillis();
                loadFinishTime = -1;
                if (!AppUtils.isNetworkConnected(context)) {
                    // Keeping the offline URL makes a later refresh retry that page.
                    AccTrackOrder.this.url = url;
                    dismissProgressIndicator();
                    showRefreshScreen();
                }
            }

            @Override
            public void onRedirectUrl(String url) {
                callbackUrl = url;
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {

                // For example, with a threshold of 3000, a start at 1000 and a finish at 5000 give
                // 4000, so a failure entry is logged; a finish at 3500 gives 2500, and nothing is
                // logged.
                loadFinishTime = Calendar.getInstance().getTimeInMillis();
                long timeDiff = loadFinishTime - loadStartTime;
                if (timeDiff > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure("AccTrackOrder", url, "", "WebView Failure", "" + timeDiff);
                }
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                // No dialog is shown while the activity is finishing or inactive.
                if (!isFinishing() && isActivityActive) {
                    DialogUtils.showMessageDialog(context, "Error !", "Please try again.", new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {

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

        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    try {
                        // The resolvedUrl goes into the log instead of url, so entries name the
                        // page first chosen even after url changes.
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, "AccTrackOrder", resolvedUrl, "", "Console WV my account track order", "", commonWebView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        container.addView(commonWebView);
        loginSession = UserProfileManager.getInstance(context);
        loggedIn = loginSession.isLoggedIn();
        // orderId comes from the extras read in onCreate before initViews runs; an empty id falls
        // back to the general tracking page.
        if (orderId != null && orderId.length() > 0) {
            url = ShoppingUrls.getInstance().getOrderDetailsUrl(orderId);
        } else {
            url = ShoppingUrls.getInstance().getTrackMyOrderUrl();
        }

        resolvedUrl = url;
        // The listener methods do nothing here. The callback is registered with the argument 2.
        commonWebView.setiDownloadFileCallback(new ResponseListener() {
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


    private void loadOrderPage() {

        // There are three outcomes: logged in and online loads with the header and sends a
        // page-load analytics event; logged in but offline shows the refresh screen; logged out
        // shows the login-required dialog, and nothing is loaded.
        if (UserProfileManager.getInstance(AccTrackOrder.this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getContextSafe())) {
                loadPageWithJson();
                AnalyticsEvents2.sendWebviewPageLoad(this, url, "trackorder", "AccTrackOrder");
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(AccTrackOrder.this, getResources().getString(2131951709));
        }
    }

    /**
     * Shared across loads; put replaces the previous header value instead of adding another.
     */
    Map extraHeaders = new HashMap<String, String>();

    public void loadPageWithJson() {

        // The progress indicator is shown here and dismissed through the callback's hideProgress.
        showProgressIndicator();
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            try {
                // If building the sync data throws, the catch below loads the page without the
                // header.
                orderJson = LoginSyncUtils.getCookieSyncData(context);

                // the login data goes along as a request header
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        extraHeaders.put("fcappdata", orderJson.toString());
                        commonWebView.loadUrl(url, extraHeaders);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                commonWebView.loadUrl(url);
            }
        } else {
            commonWebView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            // Only result 10001 for request 1111 is acted on, and it closes the screen; other
            // results are ignored.
            if (resultCode == 10001) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The cancellation is logged only when a load started and never finished, and only
            // past the same threshold. For example, with a threshold of 3000 and a start 5000
            // before destroy, the elapsed 5000 is logged.
            if (loadFinishTime == -1) {
                if (loadStartTime != -1) {
                    loadFinishTime = Calendar.getInstance().getTimeInMillis();
                    long timeDiff = loadFinishTime - loadStartTime;
                    if (timeDiff > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                        RequestHandler2.getInstance().logPageCancel("AccTrackOrder", url, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(timeDiff));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefreshClick() {
        // Reruns the login and network checks, so a refresh after reconnecting loads the page.
        loadOrderPage();
    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean sessionCleared, int sessionChangeStatus) {

        if (commonWebView != null) {
            // History is cleared so that back navigation cannot return to pages shown under the
            // previous login state.
            commonWebView.clearHistory();
        }

        // The header-carrying load is used only when the user is now logged in and a redirect was
        // recorded. Otherwise url loads plainly; for example, after a logout the page reloads
        // without login data.
        if (isLoggedIn && callbackUrl != null && callbackUrl.length() > 0) {
            loadPageWithJson();
        } else {
            commonWebView.loadUrl(url);

        }
    }

    @Override
    public void onBackPressed() {
        // Cookies are synced before navigating, so stored details match the page being left.
        LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());
        if (commonWebView.canGoBack()) {
            commonWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * When a page finishes while the session is logged in, the client pushes auth, user id and
     * mail through LoginSyncUtils. It then loads url into commonWebView on success, on failure or
     * after an exception. Logged-out sessions load url directly. Both shouldOverrideUrlLoading
     * overloads return true, so the WebView it serves never follows navigation.
     */
    public class LoginSyncWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (UserProfileManager.getInstance(context).isLoggedIn()) {
                try {
                    LoginSyncUtils.sendLoginSyncWithCallback(
                            UserProfileManager.getInstance(context).getAuth(),
                            UserProfileManager.getInstance(context).getUserId(),
                            UserProfileManager.getInstance(context).getMail(), webView, new LoginSyncUtils.LoginSyncListener() {
                                @Override
                                public void onSuccess() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            commonWebView.loadUrl(AccTrackOrder.this.url);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            commonWebView.loadUrl(AccTrackOrder.this.url);
                                        }
                                    });
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback without a callback: the data is pushed and the page loads at once
                    // instead of waiting for a result.
                    LoginSyncUtils.sendLoginSyncToWebView(
                            UserProfileManager.getInstance(context).getAuth(),
                            UserProfileManager.getInstance(context).getUserId(),
                            UserProfileManager.getInstance(context).getMail(), webView);
                    commonWebView.loadUrl(AccTrackOrder.this.url);
                }
            } else {
                commonWebView.loadUrl(AccTrackOrder.this.url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressIndicator();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558437);
        sessionManager = getUserSession();

        extras = getIntent().getExtras();
        if (extras != null) {
            // orderId is OID when present, otherwise ORDR. For example, {ORDR:"A1"} gives "A1",
            // and {OID:"B2", ORDR:"A1"} gives "B2". A blank ORDR clears extras even when OID
            // supplied the id.
            String ordr = getIntent().getExtras().getString("ORDR", "");
            orderId = getIntent().getExtras().getString("OID", ordr);
            if (ordr == null || ordr.trim().length() == 0) {
                extras = null;
            }
        }

        // Extras must be read first, because initViews picks the URL from orderId, and
        // loadOrderPage loads that URL.
        initViews();
        loadOrderPage();
        pageTracker.trackScreen("My Account|Order History|Track Order");
        screenTracker.trackScreen("trackorder");
    }
}
