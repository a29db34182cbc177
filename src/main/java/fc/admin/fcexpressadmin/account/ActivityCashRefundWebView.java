/*
 * Shows the cash refund web page in a WebView, but only after a cookie-maker page has run first.
 * onCreate locks the orientation, sets up the WebView and its two JavaScript bridges, and loads
 * the cookie-maker URL; loading happens only if the user is logged in and online. When the page's
 * JavaScript reports success through the AddTransaction bridge, the refund URL is loaded, with an
 * optional qtype parameter. The first finished page also reloads the refund URL with the session
 * JSON in an fcappdata header; pageLoadCount limits this to once until onActivityResult resets it.
 * JSON callbacks from the page go to parsers that redirect or send analytics events, and a logout
 * broadcast closes the screen.
 */
package fc.admin.fcexpressadmin.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import analytics.AnalyticsEvents;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.config4.CommonUtils;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.listeners.DeeplinkJsListener;
import app.logging2.RequestHandler2;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.EventParser;
import app.parser2.NotificationParser;
import app.session2.SessionController;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.parenting.app.quiz.CommunityCachedWebView;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.network.model.OrderHistoryCallbackModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityCashRefundWebView extends BaseActivity implements DeeplinkJsListener, AndroidBridge.BridgeListener {

    private WebView webView;
    private UserProfileManager sessionManager;
    private SessionController pageHelper;
    private View progressView;
    /**
     * Snapshot of the login state taken once in setupWebView; nothing in this class updates it
     * later.
     */
    public boolean isLoggedIn = false;
    /**
     * Zero means the next finished page triggers the header reload in onPageFinished; it becomes 1
     * after that reload and is reset to 0 in onActivityResult.
     */
    private int pageLoadCount = 0;
    /**
     * Registered in setupWebView and unregistered in onDestroy.
     */
    private LoginStatusReceiver loginStatusReceiver;
    /**
     * The last session JSON sent in the fcappdata header, empty until the first reload; it is
     * attached to console and HTTP error logs.
     */
    private JSONObject appData = new JSONObject();
    /**
     * One map is reused for every header reload, so the fcappdata entry is overwritten each time
     * rather than added.
     */
    private Map extraHeaders = new HashMap();
    /**
     * Read from the QTYPE intent extra; when it is non-blank it is appended to the refund URL as a
     * qtype parameter.
     */
    private String queryType;
    /**
     * The refund URL most recently built; console logs use it, and onBackPressed compares against
     * it.
     */
    private String currentUrl;

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * onNavbarChange sends parse failures here, where they are ignored.
     */
    @Override
    public void onError8(String msg, int tag_json_obj) {

    }

    /**
     * Restarts the whole chain from the cookie-maker page, so a successful bridge callback then
     * loads the refund page again.
     */
    @Override
    public void onRefreshClick() {
        loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
    }

    @Override
    public void onSessionExpired() {
    }

    /**
     * loadUrl calls this when no network connection is detected.
     */
    @Override
    public void onNoInternet() {
        showRefreshScreen();
    }


    /**
     * Exposed to page JavaScript as AddTransaction in setupWebView.
     */
    public class CookieBridge {
        @JavascriptInterface
        public void onSucccessCookieMaker(String success) {
            // The comparison ignores case, so "success" also counts; any other string shows the
            // cookie_failed toast and loads nothing.
            if (success.equalsIgnoreCase("Success")) {
                // JavascriptInterface methods are not called on the UI thread, so the WebView load
                // is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cookies have been created
                        if (queryType != null && queryType.trim().length() > 0) {
                            currentUrl = ShoppingUrls.getInstance().getCashRefundUrl() + "&qtype=" + queryType;
                            loadUrl(currentUrl);
                        } else {
                            currentUrl = ShoppingUrls.getInstance().getCashRefundUrl();
                            loadUrl(currentUrl);
                        }
                    }
                });
            } else {
                showToast(getResources().getString(R.string.cookie_failed));
            }
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLogout, boolean isLogin, int sessionStatus) {

    }

    @Override
    public void onNavbarChange(JSONObject json) {
        // The presence of the communityAppUrl key decides which parser and redirection path is
        // used.
        if (json.has("communityAppUrl")) {
            new CommunityAppUrlParser().parse(json, new CommunityAppUrlParser.Callback2() {
                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }

                @Override
                public void onSuccess(final CommunityNotificationModel communityNotificationModel) {
                    ActivityRedirectionUtils.resolveRedirectUrl(ActivityCashRefundWebView.this, communityNotificationModel, "ActivityCashRefundWebView");
                }
            });
        } else {
            new NotificationParser().parse(json, new NotificationParser.NotificationListener() {
                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }

                @Override
                public void onSuccess(PageTypeModel2 pageTypeModel) {
                    // Marks the model as coming from redirection before it is dispatched.
                    pageTypeModel.setFromRedirectionUtils(true);

                    // Auth events never redirect: only a "logout" value broadcasts the relogin
                    // intent, and any other auth value does nothing.
                    if (CommonUtils.isAuthEvent(pageTypeModel.getPageTypeValue())) {
                        try {
                            if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("logout")) {
                                sendBroadcast(new Intent(ActivityCashRefundWebView.this.getString(R.string.intent_action_relogin)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoginSyncUtils.sendLoginSyncToWebView("", "", "", webView);
                        }
                    } else {
                        ActivityRedirectionUtils.redirectToPage(ActivityCashRefundWebView.this, pageTypeModel, pageTypeModel.getCategoryID(), "ActivityCashRefundWebView");
                    }


                }
            });
        }
    }

    @Override
    public void onReorder(String callbackFormat) {

        try {
            // A null or blank argument is ignored, and malformed JSON is caught by the outer
            // catch.
            if (callbackFormat != null && callbackFormat.trim().length() > 0) {

                JSONObject jsonObject_global = new JSONObject(callbackFormat);


                new EventParser().parse(jsonObject_global, new EventParser.Callback2() {
                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onSuccess(final OrderHistoryCallbackModel callbackModel) {

                        // Only "appGaEvent" events go to analytics; every other event type opens
                        // an activity through the order-history redirection.
                        if (callbackModel.getEventType().equalsIgnoreCase("appGaEvent")) {
                            try {
                                if (callbackModel.getGaEvent() != null && callbackModel.getGaEvent().contains("_")) {
                                    // For example "cat_act_lbl_val" splits into 4 parts and sends
                                    // all four, "cat_act_lbl" sends an empty value, and "cat_act"
                                    // sends an empty label and value; parts beyond the fourth are
                                    // dropped.
                                    String[] gaArray = callbackModel.getGaEvent().split("_");
                                    if (gaArray.length > 3) {
                                        AnalyticsUtils.sendEvent(gaArray[0], gaArray[1], gaArray[2], gaArray[3], webView.getUrl());
                                    } else if (gaArray.length > 2) {
                                        AnalyticsUtils.sendEvent(gaArray[0], gaArray[1], gaArray[2], "", webView.getUrl());
                                    } else {
                                        AnalyticsUtils.sendEvent(gaArray[0], gaArray[1], "", "", webView.getUrl());
                                    }
                                }

                                // Both trackers receive both JSON objects, but each fires only
                                // when its own object is non-null.
                                if (callbackModel.getJsonObjectWebEngageCallback() != null) {
                                    AnalyticsEvents.trackEvent(ActivityCashRefundWebView.this, callbackModel.getJsonObjectWebEngageCallback(), callbackModel.getJsonObjectJarvisCallback());
                                }
                                if (callbackModel.getJsonObjectJarvisCallback() != null) {
                                    AnalyticsEvents.trackWebViewEvent(ActivityCashRefundWebView.this, callbackModel.getJsonObjectWebEngageCallback(), callbackModel.getJsonObjectJarvisCallback());
                                }

                                if (callbackModel.getJsonObjectMoEngageCallback() != null) {
                                    MoengageTracker.trackEventFromJson(ActivityCashRefundWebView.this, callbackModel.getJsonObjectMoEngageCallback(), "ActivityCashRefundWebView");
                                }
                                if (callbackModel.getJsonObjectAppsFlyerEvent() != null) {
                                    AppsFlyerTracker.logWebEvent(callbackModel.getJsonObjectAppsFlyerEvent());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ActivityRedirectionUtils.startActivityFromOrderHistory(ActivityCashRefundWebView.this, callbackModel);
                        }


                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView because it looks up views, and before any loadUrl call because
     * it creates webView and pageHelper.
     */
    public void setupWebView() {
        initBaseViews();
        pageHelper = new SessionController(UserProfileManager.getInstance(this), this);
        webView = findViewById(R.id.webView);
        progressView = findViewById(R.id.progress_bar);
        progressView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new CashRefundWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                if (cmsg != null) {
                    try {

                        RequestHandler2.getInstance().logConsoleMessage(cmsg, "ActivityCashRefundWebView", currentUrl, "", "Console WV my account cash refund", appData.toString(), webView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(cmsg);
            }
        });
        // The shared settings are applied first, and the user agent is set after them.
        AppUtils.setupWebView(webView);

        AppUtils.setWebViewUserAgent(webView);
        sessionManager = UserProfileManager.getInstance(this);
        isLoggedIn = sessionManager.isLoggedIn();
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The second argument is the global name the page's JavaScript uses to reach each bridge
        // object.
        webView.addJavascriptInterface(new CookieBridge(), "AddTransaction");
        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        String screenName = "My Account|CashRefund";
        setScreenName(screenName);
        registerLoginStatusReceiver();
        try {
            if (getIntent() != null) {
                // Read before onCreate starts the first load, so the success callback and
                // loadPageWithAppData see the value.
                queryType = getIntent().getStringExtra("QTYPE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showLoading(boolean status) {
        if (status)
            showProgressIndicator();
        else
            dismissProgressIndicator();
    }

    public class CashRefundWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        /**
         * Both overloads hand the URL to the same helper; returning true stops the WebView from
         * loading that URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return CommunityCachedWebView.openOutsideLink(ActivityCashRefundWebView.this, view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return CommunityCachedWebView.openOutsideLink(ActivityCashRefundWebView.this, view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the indicator that loadPageWithAppData showed.
            showLoading(false);
            // When the session JSON is null or empty, nothing is reloaded and pageLoadCount stays
            // 0, so a later finished page tries again.
            if (pageHelper.toAuthJson() != null && pageHelper.toAuthJson().length() > 0) {
                // Example: after onCreate the first page to finish, whichever it is, reloads the
                // refund URL with the header and sets the count to 1; when that reload finishes,
                // nothing more happens.
                if (pageLoadCount == 0) {
                    appData = pageHelper.toAuthJson();
                    loadPageWithAppData(pageHelper.toAuthJson());
                    pageLoadCount++;
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            try {
                // Logged together with the last sent session JSON; a logging failure is caught so
                // the default handling below still runs.
                RequestHandler2.getInstance().logWebResourceResponse(request, errorResponse, "ActivityCashRefundWebView", appData.toString(), view.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

    }

    /**
     * Unlike loadUrl, this skips the login and network checks and sends the session JSON as the
     * fcappdata header; a null argument does nothing.
     */
    public void loadPageWithAppData(JSONObject json) {
        if (json != null) {
            try {
                extraHeaders.put("fcappdata", json.toString());
                if (queryType != null && queryType.trim().length() > 0) {
                    currentUrl = ShoppingUrls.getInstance().getCashRefundUrl() + "&qtype=" + queryType;
                } else {
                    currentUrl = ShoppingUrls.getInstance().getCashRefundUrl();
                }
                webView.loadUrl(currentUrl, extraHeaders);
                showLoading(true);
                AnalyticsEvents.sendWebviewPageLoad(this, currentUrl, "cashrefund", "ActivityCashRefundWebView");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A user who is not logged in gets the login dialog, and an offline user gets onNoInternet; in
     * neither case is anything loaded.
     */
    public void loadUrl(String url) {

        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(this)) {
                webView.loadUrl(url);
            } else {
                onNoInternet();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.fcSignupLogin));
        }
    }

    public void registerLoginStatusReceiver() {
        loginStatusReceiver = new LoginStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only the logout action is listened for.
        intentFilter.addAction(getString(R.string.intent_action_logout));
        // On API 33 and above the receiver flag is passed explicitly through the three-argument
        // overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(loginStatusReceiver, intentFilter,RECEIVER_EXPORTED);
        }else{
            registerReceiver(loginStatusReceiver, intentFilter);
        }
    }

    public void lockOrientation(){
        // Exactly on Android 8.0 (O) the orientation is left unspecified; on every other version
        // it is locked to portrait.
        final int currentOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setRequestedOrientation(currentOrientation);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1111, result code 10001 closes the screen, RESULT_OK starts a fresh load,
        // and any other result does nothing.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (sessionManager.isLoggedIn()) {
                    // Hands the page's apploginstatus() result to the MobileBridge
                    // checkapploginstatus call.
                    String head = "javascript:MobileBridge.checkapploginstatus(apploginstatus())";
                    webView.loadUrl(head);
                }

                // Resetting the count before reloading the cookie-maker page lets the next
                // finished page send a fresh fcappdata header.
                pageLoadCount = 0;
                loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
                pageHelper.onLoginComplete("onResume");
            }
        } else if (requestCode == 6666) {
            // Request 6666 runs the same restart whatever the result code is.
            pageLoadCount = 0;
            loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
            pageHelper.onLoginComplete("onResume");
        }
    }


    private class LoginStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the screen only when the profile reports the user as logged out; a
            // broadcast while still logged in changes nothing.
            if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs on every back press, before deciding whether to navigate back or close.
        pageHelper.openUrl(this, webView.getUrl());
        // On the refund page itself the screen closes even if history remains, so back does not
        // return to pages loaded before it, such as the cookie-maker page; from any later page it
        // goes back one step.
        if (webView.canGoBack() && !webView.getUrl().equalsIgnoreCase(currentUrl))
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupWebView looks up its views.
        setContentView(R.layout.activity_cash_refund);
        lockOrientation();
        setupWebView();
        // Loading the cookie-maker page starts the chain that ends with the refund page.
        loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
        pageHelper.onLoginComplete("onResume");
        screenTracker.trackScreen("cashrefund");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupWebView.
        unregisterReceiver(loginStatusReceiver);
    }
}
