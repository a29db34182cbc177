/*
 * Hosts a checkout page in a WebView and keeps the app's local cart and login session in step with
 * it. onCreate builds the views, loads the URL taken from the intent extras, and attaches a
 * JavaScript bridge and a custom web view client; URL loads reach handleUrlOverride through the
 * static accessor. When a URL contains the payment success URL, the local cart table and cart
 * count are cleared. Otherwise, leaving without the IS_LOGGED_IN flag rebuilds the web cart from
 * cookies with buildCartCookie and hands it to MergeCartService. Before leaving, authKey,
 * userEmail and userName are saved to the profile once all three are non-empty.
 */
package fc.admin.fcexpressadmin.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fc.networkframework.helper.UserDetailsHelper;

import app.parser2.CommunityAppUrlParser;
import app.parser2.NotificationParser;
import app.debug.AppLogger;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.analytics2.NoOpEventTracker;
import app.growthchart.MaterialProgressDialog;
import storage.CartDao;

import data.cart.api.handler.UserInfoHandler;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.cart.CartCallbacks;
import fc.admin.fcexpressadmin.service.PersonalDetailsService;
import fc.admin.fcexpressadmin.utils.MergeCartService;
import fc.admin.fcexpressadmin.view.SmoothProgressBar;

import eltalia.commonlibrary.app.utils.CartPreferences;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.JavascriptBridge;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class CheckoutWebView extends FragmentActivity implements View.OnClickListener, UserDetailsHelper.Listener, JavascriptBridge.BridgeListener, CartCallbacks.Listener
{
    /**
     * The success URL is read once when the activity is constructed, and every check against it is
     * a substring test on the current URL.
     */
    final String successUrl = ShoppingUrls.getInstance().getPaymentSuccessUrl();
    private final String logTag = "CheckoutWebView";
    ImageView placeholderImage;
    /**
     * cartCookie and gcCookie are fields, so the results of buildCartCookie stay available to the
     * code that later starts the merge.
     */
    private String cartCookie = "";
    private String gcCookie = "";
    private WebView webView;
    CartDao cartLogger;
    Context context;
    /**
     * This is the IS_LOGGED_IN extra from the launching intent, not the live profile state;
     * several branches check both separately.
     */
    boolean loggedIn = false;
    String authKey = "", tempCookie = "", userEmail = "", userName = "";
    boolean isRetry = false;
    boolean isPageLoaded = false;
    /**
     * Recreated on each buildCartCookie call, and onClick reads it right after that call.
     */
    private StringBuilder cookieBuilder;
    private ImageView homeButton;
    private TextView girlSelectionView;
    private SmoothProgressBar progressBar;
    private MaterialProgressDialog dialog;
    private BroadcastReceiver cartReceiver = null;
    private String url = "";
    CartPreferences cartStore;


    private void initDialog()
    {
        dialog = new MaterialProgressDialog(this);
    }

    /**
     * configureWebView uses webView, so the view lookups must come first.
     */
    private void initViews()
    {
        homeButton = findViewById(R.id.iVBtnHome);
        girlSelectionView = findViewById(R.id.iVgirlSelection);
        progressBar = findViewById(R.id.baseProgressbar);
        webView = (WebView) findViewById(R.id.webView);
        configureWebView();
        initDialog();
    }

    private void setClickListeners()
    {
        homeButton.setOnClickListener(this);
        girlSelectionView.setOnClickListener(this);
    }

    // Lets the web view client reach handleUrlOverride
    static boolean access$20800(CheckoutWebView activity, WebView view, String url, String currentVersion)
    {
        // Always yields false, because handleUrlOverride returns false on every path, including
        // after a caught exception.
        return activity.handleUrlOverride(view, url, currentVersion);
    }

    /**
     * Reads the WebView's cookies for the URL, finds the cart cookie, and appends to it the extra
     * cookies that its items point to. Example: a decoded cart value
     * "a^90000095^x^k1*b^7777700^y^k2" splits on '*' into two items. Field 1 of each item is the
     * id and field 3 is a key. If the cookies "k1=v" and "k2=w" exist, the result is the cart
     * value followed by "*$k1=v#k2=w".
     */
    private String buildCartCookie(String url)
    {
        cookieBuilder = new StringBuilder();
        cookieBuilder.append("*$");
        ArrayList<String> cookieArray = new ArrayList<String>();

        // getCookie can return null when no cookies are stored for the URL; the method then
        // returns cartCookie unchanged.
        String cookieString = CookieManager.getInstance().getCookie(url);
        AppLogger.getInstance().logDebug(logTag, "COOKIES after Home Pressed :@@@@@@@" + cookieString);
        if (cookieString != null)
        {
            // Splitting on ';' leaves a leading space on every entry after the first; the stored
            // entries keep it and are trimmed only when appended.
            String[] cookies = cookieString.split(";");
            // A cookie string holding a single cookie is not scanned at all.
            if (cookies.length > 1)
            {
                for (String cookie : cookies)
                {
                    if (cookie.contains("_$FC$_cookies_for_cart_v2_"))
                    {
                        if (cookie.split("=").length > 1)
                        {
                            // Takes only the text between the first and second '='; the URL
                            // decoding that follows turns escapes such as %5E back into '^'.
                            cartCookie = cookie.split("=")[1];
                            try
                            {
                                cartCookie = URLDecoder.decode(cartCookie, "UTF-8");
                                AppLogger.getInstance().logDebug(logTag, "Cart cookie :" + cartCookie);
                            } catch (UnsupportedEncodingException e)
                            {
                                e.printStackTrace();
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Every cookie, including the cart cookie itself, goes into the list, so the
                    // later key lookups search all of them.
                    cookieArray.add(cookie);
                }
                if (cartCookie != null && cartCookie.length() > 0)
                {
                    String[] splitValues1 = cartCookie.split("\\*");
                    boolean assembly_present = false;
                    for (int i = 0; i < splitValues1.length; i++)
                    {
                        String[] splitValues2 = splitValues1[i].split("\\^");
                        // Field 1 must parse as an int and field 3 must exist for each item.
                        if ((Integer.parseInt(splitValues2[1]) >= 90000091 && Integer.parseInt(splitValues2[1]) <= 90000099) || (Integer.parseInt(splitValues2[1]) >= 900000910 && Integer.parseInt(splitValues2[1]) <= 900000915))
                        { // 9000009xx is a
                            // giftcard id
                            if (findCookieIndex(cookieArray, splitValues2[3]) != -1)
                            {
                                gcCookie = cookieArray.get(findCookieIndex(cookieArray, splitValues2[3])).trim();
                                AppLogger.getInstance().logDebug(logTag, "gcCookie:" + gcCookie);
                                // assembly_present is set by both branches, so the first matched
                                // cookie is appended bare and every later one is prefixed with
                                // '#'.
                                if (assembly_present)
                                    cookieBuilder.append("#" + gcCookie);
                                else
                                    cookieBuilder.append(gcCookie);
                                assembly_present = true;
                            }
                        } else if (Integer.parseInt(splitValues2[1]) == 7777700)
                        {
                            if (findCookieIndex(cookieArray, splitValues2[3]) != -1)
                            {
                                gcCookie = cookieArray.get(findCookieIndex(cookieArray, splitValues2[3])).trim();
                                AppLogger.getInstance().logDebug(logTag, "Assembly Cookie:" + gcCookie);
                                if (assembly_present)
                                    cookieBuilder.append("#" + gcCookie);
                                else
                                    cookieBuilder.append(gcCookie);
                                assembly_present = true;
                            }
                        }
                    }
                    // If no item matched, only the "*$" prefix is appended to the cart value.
                    cartCookie = cartCookie.concat(cookieBuilder.toString());
                    AppLogger.getInstance().logDebug(logTag, "Modified Cookie:" + cartCookie);
                }
            }
        }
        return cartCookie;
    }

    /**
     * Sends a request only when the profile reports a logged-in user, using its stored auth key;
     * this activity is the listener for the reply.
     */
    protected void refreshUserData()
    {
        UserProfileManager userManager = UserProfileManager.getInstance(context);
        if (userManager.isLoggedIn() == true)
        {
            new UserDetailsHelper(context, this).fetchUserDetails(userManager.getAuth());
        } else
        {
            return;
        }
    }

    public void configureWebView()
    {
        String checkoutUrl = webView.getUrl();
        AppLogger.getInstance().logDebug(logTag, "checkoutUrl :" + checkoutUrl);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        if (useWideViewPort)
        {
            webView.getSettings().setUseWideViewPort(useWideViewPort);
        }
        findViewById(R.id.trans_overlay).setVisibility(View.GONE);
        webView.setWebChromeClient(new WebChromeClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // A hardware layer is used from API level 19 and a software layer below it.
        if (Build.VERSION.SDK_INT >= 19)
        {
            // enable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else
        {
            // older android version, disable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private String encoding = "UTF-8";
    private boolean useWideViewPort = false;

    @Override
    public void onRequestError(String errorMessage, int errorCode)
    {
        AppLogger.getInstance().logError(logTag, "ErrorCode : " + errorCode + "  ErorMessage:  " + errorMessage);

    }

    public void hideProgress()
    {
        progressBar.stopProgress();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The bar is made visible before its animation starts; hideProgress reverses both steps in the
     * opposite order.
     */
    public void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startProgress();
    }

    /**
     * Saves the session first, then takes one of three paths. On the success URL it clears the
     * local cart and finishes; otherwise it goes back in the WebView history when there is one;
     * otherwise it merges a guest cart and finishes. When there is no URL it just finishes.
     */
    @Override
    public void onBackPressed()
    {
        AppLogger.getInstance().logDebug(logTag, "Back pressed");
        UserProfileManager userManager = UserProfileManager.getInstance(context);

        // If any of the three values is empty, the session is not saved.
        if (!authKey.equals("") && !userEmail.equals("") && !userName.equals(""))
        {
            NoOpEventTracker.setUserId(userEmail, false);
            userManager.saveLoginSession(authKey, userManager.getUserId(), userEmail);
            userManager.setUsername(userName);
            AppLogger.getInstance().logDebug(logTag, "Added To user profile @@@@@@@" + userEmail + "\n" + userName);
        }
        if (webView.getUrl() != null)
        {
            if (webView.getUrl().contains(successUrl))
            {
                refreshUserData();
                AppLogger.getInstance().logError(logTag, "onPageStarted called and hence database deleted!");
                cartLogger.clearCart("DELETE CART Checkout web view  if onBackPressed");
                cartStore.setCartCount("0");
                // Emptying the stored "cartcookie" preference goes along with clearing the cart
                // table and setting the count to "0".
                AppUtils.saveStringPref(context, "cartcookie", "");
                this.finish();
                this.overridePendingTransition(0, R.anim.slide_out_right);

            } else if (webView.canGoBack())
            {
                webView.goBack();

            } else
            {
                if (!loggedIn && !webView.getUrl().contains(successUrl))
                {
                    cartCookie = buildCartCookie(webView.getUrl());
                    AppLogger.getInstance().logDebug(logTag, "CART_COOKIE:" + cartCookie);
                    // Unlike the home button path, this passes gcCookie, which holds only the last
                    // matched extra cookie, rather than the whole appended suffix.
                    startMergeCart(getApplicationContext(), cartCookie, gcCookie);
                } else
                {
                    AppLogger.getInstance().logDebug(logTag, "Temp Cookie:" + tempCookie);
                }
                this.finish();
                this.overridePendingTransition(0, R.anim.slide_out_right);
            }

        } else
        {
            this.finish();
            this.overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.iVgirlSelection:
                if (dialog != null)
                {
                    dialog.show();
                }
                break;
            case R.id.iVBtnHome:
                AppLogger.getInstance().logDebug(logTag, "url in webview On home pressed is : " + webView.getUrl());

                UserProfileManager userManager = UserProfileManager.getInstance(context);


                // Same session save as the back path, but here PersonalDetailsService is also
                // started.
                if (!authKey.equals("") && !userEmail.equals("") && !userName.equals(""))
                {
                    NoOpEventTracker.setUserId(userEmail, false);
                    userManager.saveLoginSession(authKey, userManager.getUserId(), userEmail);
            userManager.setUsername(userName);
                    startService(new Intent(this, PersonalDetailsService.class));
                    AppLogger.getInstance().logDebug(logTag, "Added To user profile @@@@@@@" + userEmail + "\n" + userName);
                }

                if (webView.getUrl() != null)
                {
                    if (webView.getUrl().contains(successUrl))
                    {
                        // When the profile is not logged in, the clearing is wrapped so a failure
                        // is reported to analytics; when it is logged in, user data is refreshed
                        // only if the IS_LOGGED_IN flag was also set.
                        if (!UserProfileManager.getInstance(context).isLoggedIn())
                        {
                            try
                            {
                                AppLogger.getInstance().logError(logTag, "Home pressed and webview contains payyment sucess url  and hence database deleted!");
                                cartLogger.clearCart("DELETE CART Checkout web view  if iVBtnHome");
                                cartStore.setCartCount("0");
                                AppUtils.saveStringPref(context, "cartcookie", "");
                            } catch (Exception e)
                            {
                                AnalyticsUtils.trackException(e);
                                e.printStackTrace();
                            }
                        } else
                        {
                            AppLogger.getInstance().logError(logTag, "Home pressed and webview contains payyment sucess url  and hence database deleted!");
                            if (loggedIn)
                            {
                                refreshUserData();
                            }
                            cartLogger.clearCart("DELETE CART Checkout web view  else iVBtnHome");
                            cartStore.setCartCount("0");
                            AppUtils.saveStringPref(context, "cartcookie", "");
                        }
                        AppLogger.getInstance().logDebug(logTag, "Home Button Pressed!! ");
                    }
                    // The cart cookie is rebuilt even after the local cart was cleared, but the
                    // merge below is skipped on the success URL.
                    cartCookie = buildCartCookie(webView.getUrl());

                    AppLogger.getInstance().logDebug(logTag, "wasLoggedIn:" + loggedIn + "CART_COOKIE:" + cartCookie + "URL:" + webView.getUrl());
                    if (!loggedIn && !webView.getUrl().contains(successUrl))
                    {
                        // The second extra is the builder text, which starts with "*$", and not
                        // gcCookie.
                        startMergeCart(getApplicationContext(), cartCookie, cookieBuilder.toString());
                    } else
                    {
                        AppLogger.getInstance().logDebug(logTag, "Logged in From App");
                    }
                }
                // The tracker's user id follows the profile's current login state, falling back to
                // an empty string.
                if (UserProfileManager.getInstance(context).isLoggedIn() == true)
                {
                    NoOpEventTracker.setUserId(UserProfileManager.getInstance(context).getMail(), false);
                } else
                {
                    NoOpEventTracker.setUserId("", false);
                }
                // The home screen opens on every home click, whatever happened to the cart above.
                IntentUtils.openHomeScreen(context, false);

                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // A window feature has to be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        progressBar = (SmoothProgressBar) findViewById(R.id.baseProgressbar);

        context = this;
        cartLogger = new CartDao();
        cartStore = new CartPreferences(getApplicationContext());
        // initViews must run first, because click listeners and the progress bar need the views it
        // finds.
        initViews();
        setClickListeners();
        showProgress();
        placeholderImage = (ImageView) findViewById(R.id.ivPlaceHolder);
        AppUtils.setupWebView(webView);
        Bundle extras = getIntent().getExtras();
        placeholderImage.setVisibility(View.VISIBLE);
        // Without extras no page is loaded and loggedIn stays false.
        if (extras != null)
        {
            url = extras.getString("URL");
            AppUtils.setWebViewUserAgent(webView);
            webView.loadUrl(url);
            String user_agent = webView.getSettings().getUserAgentString();
            AppLogger.getInstance().logDebug(logTag, "User Agent: " + user_agent);
            AppLogger.getInstance().logDebug(logTag, "Url in Checkout Webview= " + url);

            try
            {
                // getBoolean returns false when the key is missing, so a guest is the default.
                loggedIn = extras.getBoolean("IS_LOGGED_IN");
            } catch (Exception e)
            {
                AnalyticsUtils.trackException(e);
                loggedIn = false;
                e.printStackTrace();
            }
        }
        // Page scripts reach the bridge under the name CheckoutBridge.
        webView.addJavascriptInterface(new JavascriptBridge(CheckoutWebView.this), "CheckoutBridge");
        webView.setWebViewClient(new CartWebViewClient(CheckoutWebView.this));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Dialog dialog = this.dialog;
        // Dismisses the selection dialog opened from onClick once the activity stops.
        if (dialog != null && dialog.isShowing())
        {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onCartRemoved(boolean status)
    {
        AppLogger.getInstance().logDebug(logTag, "Remove cart called!!!");
    }

    @Override
    public void onBridgeResponse(JSONObject jsonObject)
    {
        AppLogger.getInstance().logDebug(logTag, "JavascriptInterface response: " + jsonObject);
        // A message with a communityAppUrl key goes to the community parser, and any other message
        // is treated as a notification.
        if (jsonObject.has("communityAppUrl"))
        {
            CommunityAppUrlParser communityResponseHandler = new CommunityAppUrlParser();
            CommunityResponseListener communityListener = new CommunityResponseListener(CheckoutWebView.this);
            communityResponseHandler.parse(jsonObject, communityListener);
        } else
        {
            NotificationParser cartResponseHandler = new NotificationParser();
            CartResponseListener cartListener = new CartResponseListener(CheckoutWebView.this);
            cartResponseHandler.parse(jsonObject, cartListener);
        }
    }

    /**
     * Hands the user details JSON to UserInfoHandler, with a CartSyncListener bound to this
     * activity to receive the result.
     */
    @Override
    public void onUserInfoReceived(JSONObject jsonObject)
    {
        UserInfoHandler userInfo = new UserInfoHandler();
        CartSyncListener userListener = new CartSyncListener(CheckoutWebView.this);
        userInfo.handle(jsonObject, userListener);
    }

    @Override
    public void onUserInfoError(String errorMessage, int errorCode)
    {
        AppLogger.getInstance().logDebug(logTag, "errorMessage:" + errorMessage + "errorCode:" + errorCode);
    }

    @Override
    public void onResultReceived(String contextType, int isSuccess)
    {

    }

    /**
     * Returns the index of the first cookie that contains the substring, or -1 when none does. An
     * empty substring matches the first entry, giving 0, and an empty list gives -1.
     * buildCartCookie calls it twice for each match.
     */
    public int findCookieIndex(ArrayList<String> cookieArray, String substring)
    {
        int i = 0;
        for (String cookie : cookieArray)
        {
            AppLogger.getInstance().logDebug(logTag, "String is:" + cookie + "substring is:" + substring);
            if (cookie.contains(substring))
            {
                i = cookieArray.indexOf(cookie);
                AppLogger.getInstance().logDebug(logTag, "Index:" + i);
                return i;
            }
        }
        return -1;
    }

    private boolean handleUrlOverride(WebView view, String url, String currentVersion)
    {
        // currentVersion is only logged and does not affect the result.
        AppLogger.getInstance().logDebug(logTag, "url in shouldOverride >> currentVersion: " + currentVersion + " >> " + url);
        try
        {
            // Both branches clear the local cart and count on the success URL; they differ only in
            // whether user data is refreshed.
            if (url.contains(successUrl))
            {
                if (!UserProfileManager.getInstance(context).isLoggedIn())
                {
                    cartLogger.clearCart("DELETE CART Checkout web view  if shouldOverride");
                    cartStore.setCartCount("0");
                } else
                {
                    if (loggedIn)
                    {
                        refreshUserData();
                    }
                    cartLogger.clearCart("DELETE CART Checkout web view  else shouldOverride");
                    cartStore.setCartCount("0");
                }
            }
        } catch (Exception e)
        {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
        return false;
    }

    private void startMergeCart(Context context, String cart_cookie, String gc_cookie)
    {

        // Without a network connection nothing is started, so the guest cart is not merged on this
        // exit.
        if (AppUtils.isNetworkConnected(context))
        {
            Intent intent_merge_cart = new Intent(context, MergeCartService.class);
            intent_merge_cart.putExtra("CART_COOKIE", cart_cookie);
            intent_merge_cart.putExtra("GC_COOKIE", gc_cookie);
            context.startService(intent_merge_cart);
        }
    }
}
