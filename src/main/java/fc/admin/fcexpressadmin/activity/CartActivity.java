/*
 * Hosts the cart web page and ties it to the app through two JavaScript interfaces, MobileBridge
 * (AndroidBridge) and CheckoutBridge, with this activity as listener for both and WebViewImpl as
 * the web client. Each page load goes through PageLoader, which records the URL in redirectTarget
 * and sets the sign-in and guest-cart cookies before loading. Later reloads, after sign-in or when
 * a payment is answered unpaid, therefore return to the last loaded page. Navbar messages are
 * parsed by NotificationParser into PaymentResultCallback, and placed orders arrive through
 * onPaymentSuccess. The static methods let same-package code read and set this activity's private
 * state.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.login.LoginPresenter;
import app.parser2.FinalOrderStatusParser;
import app.parser2.NotificationParser;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.utils.WebViewImpl;

import eltalia.commonlibrary.app.utils.AnalyticsHelper;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.AuthMode;
import eltalia.commonlibrary.app.utils.CheckoutBridge;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.app.utils.WorkScheduler;
import eltalia.commonlibrary.network.model.FinalOrderStatus;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import storage.CartDao;

import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The cart: the cart web page (cart_url, or the cart address the URL settings give) in a web view
 * whose MobileBridge messages are handled by PaymentResultCallback. Social sign-in from the page
 * opens the sign-in screen; payment requests are answered unpaid and the cart page is shown again.
 * The checkout page reports a placed order through its CheckoutBridge, and the purchase is
 * reported once (purchase events and the order's transaction).
 */
public class CartActivity extends BaseActivity implements AndroidBridge.BridgeListener, WebViewImpl.WebViewCallback, CheckoutBridge.CheckoutListener {

    /**
     * Appended to the default cart address when the intent gives no cart_url.
     */
    public static String c1 = "";
    public static boolean isBackNavigating;
    public int socialLoginRequest;

    private WebView webView;
    private final PageLoader pageLoader = new PageLoader();
    /**
     * Taken from the key_exCheckProductRandomCookie extra when present, otherwise from
     * LoginSyncUtils; it becomes an empty object if the extra is not valid JSON.
     */
    private JSONObject cookieJson;
    /**
     * The last URL PageLoader loaded; answerUnpaid reloads it and applyCartResponseOnUi sets the
     * cart cookie on it.
     */
    private String redirectTarget = "";
    /**
     * Reset at the start of each PageLoader load.
     */
    private long pageStartTime;
    private PageTypeModel2 pageTypeModel;
    private String paymentMethod = "";
    /**
     * Cleared whenever a payment is answered unpaid.
     */
    private boolean orderPlaced;
    /** Set once the placed order's purchase was reported, so a repeated success message reports nothing. */
    private boolean purchaseReported;
    private boolean clubMember;
    private boolean expressFlag;
    private LoginPresenter.LoginFlow loginType;

    /** Loads a cart page after handing the signed-in user's cookies to the page, or a guest's cart lines (the app's cart cookie). */
    public class PageLoader {
        /**
         * Every sign-in sync value becomes a name=value cookie on the URL, and the cookies are set
         * before loadUrl so the first request already carries them.
         */
        public void loadPage(String url, int retry, boolean afterRegister) {
            pageStartTime = Calendar.getInstance().getTimeInMillis();
            redirectTarget = url;
            JSONObject signedIn = LoginSyncUtils.getLoginSyncData(CartActivity.this);
            for (Iterator<String> keys = signedIn.keys(); keys.hasNext(); ) {
                String key = keys.next();
                CookieManager.getInstance().setCookie(url, key + "=" + signedIn.optString(key));
            }
            // Only a guest also gets the cart cookie built from the locally stored cart lines.
            if (!UserProfileManager.getInstance(CartActivity.this).isLoggedIn()) {
                CookieManager.getInstance().setCookie(url, "_$FC$_cookies_for_cart_v2_=" + fc.admin.fcexpressadmin.utils.AppUtils.buildPaymentSummary(new CartDao().getAllNonLoginCartItems()));
            }
            // Runs after the cookies are set and before the page is loaded.
            LoginSyncUtils.syncUserDetailsFromCookies(CartActivity.this, url);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        AppUtils.setupWebView(webView);
        AppUtils.setWebViewUserAgent(webView);
        webView.setWebViewClient(new WebViewImpl(this, this));
        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        webView.addJavascriptInterface(new CheckoutBridge(this), "CheckoutBridge");
        Intent intent = getIntent();
        // Both flags are true only when the extra is exactly 1; a missing extra counts as 0.
        clubMember = intent.getIntExtra("key_fc_club", 0) == 1;
        expressFlag = intent.getIntExtra("key_isExpressCheckout", 0) == 1;
        try {
            String random = intent.getStringExtra("key_exCheckProductRandomCookie");
            cookieJson = random != null ? new JSONObject(random) : LoginSyncUtils.getCookieJson();
        } catch (Exception e) {
            cookieJson = new JSONObject();
        }
        String productCookie = intent.getStringExtra("key_exCheckProductCookie");
        String cartUrl = intent.getStringExtra("cart_url");
        // An empty cart_url counts as missing; with c1 empty, e.g., the cart address from
        // ShoppingUrls is used as is.
        if (cartUrl == null || cartUrl.isEmpty()) cartUrl = ShoppingUrls.getInstance().getCartNewUrl() + c1;
        // The product cookie is set on the cart URL before the first load, so the page receives
        // it.
        if (productCookie != null && !productCookie.isEmpty()) CookieManager.getInstance().setCookie(cartUrl, productCookie);
        pageLoader.loadPage(cartUrl, 0, false);
    }

    @Override
    public void onNavbarChange(JSONObject json) {
        // Each navbar message gets its own PaymentResultCallback, which also holds the raw JSON.
        new NotificationParser().parse(json, new PaymentResultCallback(this, json));
    }

    /** The placed order from the checkout page: its purchase events and its transaction are reported once. */
    @Override
    public void onPaymentSuccess(JSONObject json) {
        // Null or empty payloads are ignored before any parsing.
        if (json == null || json.length() == 0) return;
        new FinalOrderStatusParser().parse(json, new FinalOrderStatusParser.FinalOrderStatusListener() {
            @Override
            public void onSuccess(FinalOrderStatus order) {
                if (purchaseReported) return;
                AnalyticsHelper.trackPurchase(order.getPaymentTransactionModel(order));
                AnalyticsHelper.trackOrderConfirmation(order);
                AnalyticsEvents2.startPurchaseEventService(CartActivity.this, order, expressFlag ? 1 : 0, "");
                // The order id and net payment are sent as strings together with the user's auth,
                // and "onPaymentSuccess" names the source.
                WorkScheduler.startTransactionTracking(CartActivity.this, order.getpODetails().getpOID() + "", order.getpODetails().getNetPayment() + "",
                        UserProfileManager.getInstance(CartActivity.this).getAuth(), "onPaymentSuccess");
                // The flag is set after the events and the transaction have been sent, and before
                // the thank-you tracking.
                purchaseReported = true;
                AnalyticsTracker.getInstance().trackThankYou(order);
            }

            @Override
            public void onError(String message, int errorCode) {
            }
        });
    }

    @Override
    public void onPaymentError(String message, int errorCode) {
        onRequestFailure(message, errorCode);
    }

    @Override
    public void onReorder(String orderNo) {
    }

    @Override
    public void onError8(String message, int errorCode) {
        onRequestFailure(message, errorCode);
    }

    /**
     * Payment errors and onError8 both come here and only end the progress indicator.
     */
    public void onRequestFailure(String message, int errorCode) {
        dismissProgressIndicator();
    }

    /** Page events the cart does not handle itself go to the app's redirection. */
    public void handleWebMessage(PageTypeModel2 response) {
        // The response is marked as coming from redirection before it is passed on with its
        // category id and the "CartActivity" source.
        response.setFromRedirectionUtils(true);
        eltalia.commonlibrary.app.utils.ActivityRedirectionUtils.redirectToPage(this, response, response.getCategoryID(), "CartActivity");
    }

    public void onFacebookLoginClick(boolean isRegister) {
        openSignIn(isRegister);
    }

    public void onGoogleLoginClick(boolean isRegister) {
        openSignIn(isRegister);
    }

    /**
     * Both social sign-in buttons open the same screen, in register or login mode, with request
     * code 22.
     */
    private void openSignIn(boolean isRegister) {
        Intent login = new Intent(this, AccLoginRegister.class);
        login.putExtra("SCREEN_TYPE", isRegister ? AuthMode.REGISTER : AuthMode.LOGIN);
        startActivityForResult(login, 22);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful sign-in, the current page is reloaded through PageLoader so that the
        // new sign-in cookies are sent.
        if (requestCode == 22 && resultCode == RESULT_OK) pageLoader.loadPage(webView.getUrl(), 0, false);
    }

    /** No payment app is reachable here: the order stays unpaid and the cart is shown again. */
    public void startPaytmPayment(PageTypeModel2 response) {
        answerUnpaid();
    }

    /**
     * Both handlers answer the same way, whatever action and payload they receive.
     */
    static void processDortarixEvent(CartActivity activity, JSONObject action, JSONObject payload) {
        activity.answerUnpaid();
    }

    static void processXbResponse(CartActivity activity, JSONObject action, JSONObject payload) {
        activity.answerUnpaid();
    }

    private void answerUnpaid() {
        // The order is marked not placed, and the last loaded page is loaded again with fresh
        // cookies.
        orderPlaced = false;
        dismissProgressIndicator();
        pageLoader.loadPage(redirectTarget, 0, false);
    }

    public void onWebBackPressed(boolean finishWindow) {
        // Leaves the screen when asked to or when the web view has no history; otherwise it steps
        // back one page.
        if (finishWindow || !webView.canGoBack()) finish();
        else webView.goBack();
    }

    @Override
    public void onBackPressed() {
        // The back button never forces a finish; it goes back through the web history first.
        onWebBackPressed(false);
    }

    @Override
    public void onWebPageFinished(WebView view, String url) {
        // Page finishes, load errors and HTTP errors all just end the progress indicator; none of
        // them shows a refresh screen here.
        dismissProgressIndicator();
    }

    @Override
    public void onWebReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        dismissProgressIndicator();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        dismissProgressIndicator();
    }

    static void applyLoginUserInfo(CartActivity activity, PageTypeModel2 response) {
        activity.pageTypeModel = response;
    }

    /** Takes the cart cookie and count the page sends, so the app's cart badge matches the page. */
    static void applyCartResponseOnUi(CartActivity activity, PageTypeModel2 response) {
        // The cookie is set on the last loaded page's URL, and each part is applied only when the
        // page sent it.
        if (response.getCartcookie() != null) CookieManager.getInstance().setCookie(activity.redirectTarget, response.getCartcookie());
        if (response.getCartCount() != null) new PrefsStore(activity).setCartProductCount(response.getCartCount());
    }

    /**
     * These accessors give same-package code access to this activity's private fields.
     */
    static long getPageStartTime(CartActivity activity) {
        return activity.pageStartTime;
    }

    static JSONObject getCookieJson(CartActivity activity) {
        return activity.cookieJson;
    }

    static String getRedirectTarget(CartActivity activity) {
        return activity.redirectTarget;
    }

    static PageLoader getPageLoader(CartActivity activity) {
        return activity.pageLoader;
    }

    static WebView getWebView(CartActivity activity) {
        return activity.webView;
    }

    static void setPageTypeModel(CartActivity activity, PageTypeModel2 model) {
        activity.pageTypeModel = model;
    }

    static void setPaymentMethod(CartActivity activity, String method) {
        activity.paymentMethod = method;
    }

    static void setOrderPlaced(CartActivity activity, boolean placed) {
        activity.orderPlaced = placed;
    }

    static void setLoginType(CartActivity activity, LoginPresenter.LoginFlow flow) {
        activity.loginType = flow;
    }

    static boolean isClubMember(CartActivity activity) {
        return activity.clubMember;
    }

    static void setClubMember(CartActivity activity, boolean member) {
        activity.clubMember = member;
    }

    static void setExpressFlag(CartActivity activity, boolean flag) {
        activity.expressFlag = flag;
    }
}
