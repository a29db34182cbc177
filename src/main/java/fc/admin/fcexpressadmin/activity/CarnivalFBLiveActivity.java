/*
 * Hosts a web event page in a CommonWebView and lets that page drive native sign-in. A second,
 * separate WebView first loads a cookie-maker URL to sync login state; only when it finishes, and
 * the event URL is not marked as ended, does reloadWebView load the event page (or inline HTML
 * from the intent). The page reports actions through CommonWebView callbacks. These start
 * Facebook, Google or email login, log analytics, or open upload screens. Auth cookies and profile
 * data go into UserProfileManager, merge services start, user details are fetched, and a
 * login-status broadcast goes out. Shared fields such as loginType, pendingUrl, reloadOnLogin and
 * refreshAfterPostMemory carry state between a web callback and a later activity result or reload.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DialogListener;
import app.callback.ResponseListener;
import app.callback.ShareListener;
import app.callback.ToggleListener;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.DeviceUtils2;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.login.LoginPresenter;
import support.FacebookDetailsFetcher;
import app.logging2.RequestHandler2;
import app.parser2.CommunityNotificationModel;

import com.afollestad.materialdialogs.DialogAction;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.fc.otpverify.OtpVerifier;
import com.fc.otpverify.SMSReceiver;

import fc.admin.fcexpressadmin.service.MergeNotificationCountService;
import fc.admin.fcexpressadmin.service.MergeShortlistProductService;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.MergeCartService;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.WorkScheduler;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.FacebookUser;
import eltalia.commonlibrary.network.model.GooglePlusUser;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.utils.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen that acts as the Google login listener, the SMS OTP callback, and the toggle and share
 * listener for its pages. The Google, SMS, refresh, enable and upload-routing callbacks all end in
 * the methods below.
 */
public class CarnivalFBLiveActivity extends BaseCommunityActivity implements GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ToggleListener, ShareListener {

    private final String tag = CarnivalFBLiveActivity.class.getSimpleName();
    /**
     * Login-sync WebView found in the layout. It only loads the cookie-maker URL. Its
     * page-finished event is what triggers the first load of the event page in commonWebView.
     */
    private WebView webView;


    //Facebook Login
    private LoginButton fbLoginButton;
    /**
     * Reads the Facebook profile once the SDK reports a login result; used in setupFacebookLogin.
     */
    private FacebookDetailsFetcher tracker;
    /**
     * Written only by onEnabled. LoginStatusReceiver reads it to choose between closing the screen
     * and reloading the page.
     */
    private boolean pageLoaded;
    /**
     * Facebook SDK dispatcher. onActivityResult must pass every result through it, or the login
     * button callback never fires.
     */
    private CallbackManager callbackManager;
    private GoogleLoginHelper socialLoginHelper;
    /**
     * Copied from the last upload request sent by the page. A value of 1 makes an OK result for
     * request code 999 reload the page.
     */
    private int refreshAfterPostMemory;
    private CommonWebView commonWebView;

    /**
     * Filled by saveAuthCookies from the cookie jar and then copied into a Login or RegisterModel.
     * userInfoCookie starts at "0", the value onLoginResult treats as "no user", so a missing user
     * cookie ends that login attempt.
     */
    String authCookie = "";
    String loginInfoCookie = "";
    String mobileNumberCookie = "";
    String userInfoCookie = "0";

    private LinearLayout webViewContainer;
    private View progressView;
    /**
     * Stops fetchUserDetails from sending a second request while one is running. The fetch
     * callbacks clear it, or the profile-update callback clears it when loginUserIfNeeded starts
     * an update.
     */
    private boolean loginInProgress = false;
    private UserProfileManager userSession;
    private Context appContext;
    private String logTag = "CarnivalFBLiveActivity";
    /**
     * Event page address from the "carnival_url" extra. reloadWebView loads it, and it is the base
     * URL whose cookies saveAuthCookies reads.
     */
    private String carnivalUrl = "";
    private LoginStatusReceiver loginStatusReceiver;
    /**
     * Set by the "loginby" and "registerby" page events before a social login starts. socialLogin
     * reads it later, when the SDK result arrives, to build the JSON sent back to the page.
     */
    private LoginPresenter.LoginFlow loginType = LoginPresenter.LoginFlow.APP_LOGIN;
    /**
     * Set when the page asks for the native login screen. onUserLoginStatusChange uses it to
     * reload once, and onActivityResult uses it to decide whether to close on the login result.
     */
    private boolean reloadOnLogin = false;
    /**
     * Timestamps of the current commonWebView load, in epoch milliseconds. -1 means "not started"
     * or "not finished". onDestroy relies on that to detect a load still running.
     */
    private long pageStartTime = -1;
    private long pageFinishTime = -1;
    /**
     * URL the page asked to show after login. When it is non-empty, reloadWebView prefers it over
     * carnivalUrl.
     */
    private String pendingUrl = "";

    /**
     * Login state as it was when the screen was built. It is not refreshed afterwards.
     */
    public boolean fromLogin = false;
    private String refTag = "";
    /**
     * Inline HTML passed under webViewDataKey. When it is non-blank it is loaded after, and on top
     * of, the URL load in reloadWebView.
     */
    private String htmlData = "";
    /**
     * Copy of the starting event URL, attached to every console-message log.
     */
    private String originalUrl = "";
    /**
     * Intent extra key under which callers pass inline HTML for the page.
     */
    public static String webViewDataKey = "WebViewCurrentData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558460);
        hideNestedScroll();
        appContext = this;

        webViewContainer = findViewById(2131363823);
        progressView = findViewById(2131362501);
        socialLoginHelper = GoogleLoginHelper.getInstance();

        webView = findViewById(2131362785);
        fbLoginButton = findViewById(2131362638);

        // Must run before the download callback below, because initWebView is where commonWebView
        // is created and added to the container.
        initWebView();

        // Listens for the login-status action named by a string resource. It is unregistered in
        // onDestroy.
        loginStatusReceiver = new LoginStatusReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(getString(2131951728));

        // From Android 13 (API 33) a runtime receiver can be registered with an explicit export
        // flag, so the flag is passed there. Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginStatusReceiver, filter1, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(loginStatusReceiver, filter1);
        }

        // Registers this screen for SMS OTP codes through a weak reference. onDestroy unregisters
        // it, and onSmsReceived forwards each code to the page.
        OtpVerifier.getInstance().register(new WeakReference<Context>(this), this);
        // Only onToggled does anything here. Whatever isGranted is, it closes the screen.
        commonWebView.setiDownloadFileCallback(new ResponseListener() {
            @Override
            public void onToggled(boolean isGranted) {
                finish();
            }

            @Override
            public void onCountChanged(int count) {

            }

            @Override
            public void onResponse(PageTypeModel2 response) {

            }
        }, 0);
        checkInAppNotificationToShow.showSimple("comm_fb_live");

    }

    /**
     * Sets up the hidden login-sync WebView when online, or shows the refresh screen when offline.
     * In both cases it then builds commonWebView, wires its callbacks, reads the intent extras and
     * prepares Facebook login. So after this call commonWebView, carnivalUrl and callbackManager
     * are set.
     */
    private void initWebView() {
        if (AppUtils.isNetworkConnected(CarnivalFBLiveActivity.this)) {
            webView.getSettings().setJavaScriptEnabled(true);
            AppUtils.setWebViewUserAgent(webView);
            // The cookie-maker page loads first. The event page loads later, from
            // LoginSyncWebViewClient.onPageFinished.
            webView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
            webView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
            webView.setWebViewClient(new LoginSyncWebViewClient());
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }

        commonWebView = new CommonWebView(appContext);
        commonWebView.setRef2Param(refTag);
        commonWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        commonWebView.setLogoutCallBackListiner(this);
        // Callback through which the event page reports login steps, page timing, analytics and
        // cart actions.
        commonWebView.setCustomSettings(CarnivalFBLiveActivity.class.getSimpleName(), this, true, new CommonWebView.WebViewCallback() {

            @Override
            public void onLoginSuccess(final PageTypeModel2 response) {
                // Work is posted to the UI thread because it touches views, WebViews and activity
                // navigation.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page types are matched case-insensitively. Each branch below either
                        // completes a login the page already did, starts a native social login, or
                        // records where to go after login.
                        if (response.getPageTypeValue().equalsIgnoreCase("loginsucess")) {
                            //Save Auth Cookie
                            saveAuthCookies(getCarnivalUrl(), response);

                            final Login login = new Login();

                            login.setAuth(authCookie);
                            login.setEmail(loginInfoCookie);
                            login.setUserId(userInfoCookie);
                            login.setNewRegistration(response.isNewUser());

                            onLoginResult(0, login);
                            // History is cleared before the event page is reloaded. Back
                            // navigation then cannot return to the login form.
                            getCommonWebView(CarnivalFBLiveActivity.this).clearHistory();
                            getCommonWebView(CarnivalFBLiveActivity.this).loadUrl(getCarnivalUrl());
                        } else if (response.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            saveAuthCookies(getCarnivalUrl(), response);
                            final RegisterModel registerModel = new RegisterModel();

                            registerModel.setAuth(authCookie);
                            registerModel.setEmail(loginInfoCookie);
                            registerModel.setUserId(userInfoCookie);
                            registerModel.setNewRegistration(response.isNewUser());

                            onRegistrationResult(0, registerModel);
                            getCommonWebView(CarnivalFBLiveActivity.this).clearHistory();
                            getCommonWebView(CarnivalFBLiveActivity.this).loadUrl(getCarnivalUrl());
                        } else if (response.getPageTypeValue().equalsIgnoreCase("loginby")) {

                            // Facebook's result comes back later through onActivityResult. So
                            // loginType is set before socialLogin reads it, even though it is
                            // assigned after the click.
                            if (response.getSource().equalsIgnoreCase("facebook")) {
                                loginWithFacebook(false);
                                setLoginType(LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK);
                            } else if (response.getSource().equalsIgnoreCase("google")) {
                                setLoginType(LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE);
                                loginWithGoogle(false);
                            }
                        } else if (response.getPageTypeValue().equalsIgnoreCase("registerby")) {
                            if (response.getSource().equalsIgnoreCase("facebook")) {
                                setLoginType(LoginPresenter.LoginFlow.APP_REG_FACEBOOK);
                                loginWithFacebook(true);
                            } else if (response.getSource().equalsIgnoreCase("google")) {
                                setLoginType(LoginPresenter.LoginFlow.APP_REG_GOOGLE);
                                loginWithGoogle(true);
                            }
                        } else if (response.getPageTypeValue().equalsIgnoreCase("login")) {
                            // reloadOnLogin is armed first so the page reloads when login status
                            // changes. Request code 1111 lets onActivityResult recognise this
                            // screen's result.
                            setReloadOnLogin(true);
                            Intent loginIntent = new Intent(CarnivalFBLiveActivity.this, AccLoginRegister.class);
                            startActivityForResult(loginIntent, 1111);
                        } else if (response.getPageTypeValue().equalsIgnoreCase("communityloginregister")) {
                            // Stores only the address. Nothing loads it until the next
                            // reloadWebView.
                            setPendingUrl(response.getAfterLoginReloadPageUrl());
                        }
                    }
                });
            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Reset of the finish time marks this load as in progress for onDestroy.
                pageStartTime = Calendar.getInstance().getTimeInMillis();
                pageFinishTime = -1;
            }

            @Override
            public void onRedirectUrl(String url) {

            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                pageFinishTime = Calendar.getInstance().getTimeInMillis();

                // Example: start 10,000, finish 14,500 gives 4,500 ms. That is logged as a WebView
                // failure only when it exceeds the configured threshold, say 3,000.
                long totalTimeSpent = pageFinishTime - pageStartTime;
                if (totalTimeSpent > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(CarnivalFBLiveActivity.class.getSimpleName(), url, "", "WebView Failure", totalTimeSpent + "");
                }
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel2) {
                // "appGaEvent" carries an underscore-separated analytics event plus optional JSON
                // events for the other trackers. All of it is wrapped in one try, so an exception
                // skips every tracker after the failing one.
                if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {
                        if (pageTypeModel2.getGaEvent().contains("_")) {
                            // "Buynow_Widget_Tap_5" yields four parts, becomes
                            // ("BuyNowFromWebView", "Widget", "Tap", "5"), and the event URL is
                            // added. "Share_Click" yields two, with empty label and value. A value
                            // whose only underscore is trailing splits into a single element, so
                            // the index below throws into the catch.
                            String[] gaEvents = pageTypeModel2.getGaEvent().split("_");

                            if (gaEvents[0].equalsIgnoreCase("Buynow Intellikit") || gaEvents[0].equalsIgnoreCase("Buynow")) {
                                gaEvents[0] = "BuyNowFromWebView";
                            }

                            if (gaEvents.length > 3) {
                                AnalyticsUtils.sendEvent(gaEvents[0], gaEvents[1], gaEvents[2], gaEvents[3], getCarnivalUrl());
                            } else if (gaEvents.length > 2) {
                                AnalyticsUtils.sendEvent(gaEvents[0], gaEvents[1], gaEvents[2], "", getCarnivalUrl());
                            } else {
                                AnalyticsUtils.sendEvent(gaEvents[0], gaEvents[1], "", "", getCarnivalUrl());
                            }
                        }

                        // Each JSON event is sent only when present. The first two calls both
                        // receive the pair of objects and differ only in which one must be
                        // non-null.
                        if (pageTypeModel2.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackEvent(getAppContext(CarnivalFBLiveActivity.this), pageTypeModel2.getjObjWebEngageEvent(), pageTypeModel2.getjObjJarvisEvent());
                        }
                        if (pageTypeModel2.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(getAppContext(CarnivalFBLiveActivity.this), pageTypeModel2.getjObjWebEngageEvent(), pageTypeModel2.getjObjJarvisEvent());
                        }
                        if (pageTypeModel2.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(getAppContext(CarnivalFBLiveActivity.this), pageTypeModel2.getjObjMoEngageEvent(), CarnivalFBLiveActivity.class.getSimpleName());
                        }
                        if (pageTypeModel2.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(pageTypeModel2.getjObjAppsflyerevent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("appfbevent")) {
                    try {
                        if (pageTypeModel2.getFbEvent() != null && pageTypeModel2.getFbEventValue() != null) {
                            // Sent only when both the event name and its value are present.
                            AnalyticsEvents.logStringEvent(getAppContext(CarnivalFBLiveActivity.this), pageTypeModel2.getFbEvent(), pageTypeModel2.getFbEventValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other page type is handed to the add-to-cart handler with the full
                    // response.
                    AppActionUtils.addToCartFromPage(CarnivalFBLiveActivity.this, pageTypeModel2);
                }
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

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

                // Each page console message is logged with the starting URL, the current cookie
                // JSON and the page's current URL. A logging failure is swallowed, so the default
                // console handling still runs.
                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, CarnivalFBLiveActivity.class.getSimpleName(), originalUrl, "", "Console WV carnival live", LoginSyncUtils.getCookieJson().toString(), getCommonWebView(CarnivalFBLiveActivity.this).getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        webViewContainer.addView(commonWebView);

        // Reads the URL, HTML, ref tag and title from the starting intent. The page itself loads
        // later, after the hidden sync page finishes.
        readIntentExtras(getIntent());

        userSession = UserProfileManager.getInstance(appContext);
        fromLogin = userSession.isLoggedIn();

        //Facebook Login
        tracker = new FacebookDetailsFetcher();
        // The dispatcher is created here and again inside setupFacebookLogin, and the second one
        // is the one kept. setupFacebookLogin must run after tracker exists, because its callback
        // uses it.
        callbackManager = CallbackManager.Factory.create();
        setupFacebookLogin();

    }

    /**
     * Loads pendingUrl if non-empty, otherwise carnivalUrl. Non-blank inline HTML is then loaded
     * with a null base URL and replaces that page. Example: pendingUrl "" and htmlData "<p>x</p>"
     * load carnivalUrl and then the HTML. Offline, it shows the refresh screen and loads nothing.
     */
    private void reloadWebView() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pendingUrl != null && !pendingUrl.equals("")) {
                commonWebView.loadUrl(pendingUrl);
            } else {
                commonWebView.loadUrl(carnivalUrl);
            }

            if (htmlData != null && htmlData.trim().length() > 0) {
                commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
            }
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }

    }

    /**
     * Reacts to each login-status broadcast. If onEnabled last reported true, it closes the
     * screen; otherwise it reloads the page so the new session cookies apply. Errors are printed
     * and ignored.
     */
    private class LoginStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            try {
                if (isPageLoaded(CarnivalFBLiveActivity.this)) {
                    finish();
                } else {
                    reloadWebView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setLoginType(LoginPresenter.LoginFlow loginType) {
        this.loginType = loginType;
    }


    /**
     * Fills in a missing profile photo or name from the values a social login left in
     * AppConstants. It returns true when it starts a profile update; that update's callback then
     * sends the login broadcast and ends the in-progress state. It returns false when nothing was
     * missing, so the caller must send the broadcast itself. Example: an empty stored photo plus a
     * social photo URL gives true.
     */
    private boolean loginUserIfNeeded(final UserProfileManager userSession, final int childrenCount, final boolean isNewUser) {
        boolean startUserProfileUpdateCall = false;
        String imageUrl = "";
        String userName = "";

        if (TextUtils.isEmpty(userSession.getUserPhoto()) && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
            startUserProfileUpdateCall = true;
            imageUrl = AppConstants.socialUserPhotoUrl;
        } else {
            imageUrl = userSession.getUserPhoto();
        }

        if (TextUtils.isEmpty(userSession.getFullName()) && !TextUtils.isEmpty(AppConstants.socialUserName)) {
            startUserProfileUpdateCall = true;
            userName = AppConstants.socialUserName;
        } else {
            userName = userSession.getFullName();
        }

        if (startUserProfileUpdateCall) {
            // Stored values are kept for every field except the name and photo, so the update
            // doesn't blank them.
            PersonalDetails details = new PersonalDetails();
            details.setFirstName(userName);
            details.setUserPhoto(imageUrl);
            details.setSex(userSession.getGender());
            details.setPmNo(userSession.getMobile());
            details.setMobileNo(userSession.getMobile());
            details.setDateOfBirth(userSession.getDob());
            details.setMaritalStatus(userSession.getMaritalStatus());
            details.setAuth(userSession.getAuth());
            details.setTryingToConceive(userSession.isTryingToConceive());

            PersonalDetailsUpdateHelper updateHelper = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                @Override
                public void onUpdateResult(boolean success, PersonalDetails response) {
                    if (success && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
                        userSession.setUserPhoto(AppConstants.socialUserPhotoUrl);
                    }
                    AppConstants.socialUserPhotoUrl = "";

                    if (success && !TextUtils.isEmpty(AppConstants.socialUserName)) {
                        userSession.setUsername(AppConstants.socialUserName);
                    }
                    AppConstants.socialUserName = "";

                    Intent intent = new Intent(getString(2131951730));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", "CarnivalFBLiveActivity loginUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childrenCount);

                    sendBroadcast(intent);

                    dismissProgressIndicator();
                    setLoginInProgress(false);
                }

                @Override
                public void onError(int errorCode, String message) {
                    // Reuses the success path with success false. The broadcast still goes out and
                    // the in-progress flag is still cleared.
                    onUpdateResult(false, null);
                }
            });

            updateHelper.updateDetails(details, "CarnivalFBLiveActivity");

            return true;
        }

        return false;

    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Completes a registration result. It logs analytics by login type (1 Facebook, 2 Google, 0
     * email; any other value leaves the type empty and the analytics type EMAIL). It then starts
     * the shortlist merge, the recently-viewed merge and the cart merge, and finally fetches user
     * details, which ends in the login broadcast.
     */
    private void handleLoginSuccess(int loginType, boolean registration, String email, String auth, String userId, String extra, boolean reloadPage) {
        NoOpEventTracker.logToggle("" + userId, true);
        AnalyticsEvents2.logUserLogin(appContext, "" + userId);

        AnalyticsEvents.LoginType fbLoginType = AnalyticsEvents.LoginType.EMAIL;
        String type = "";

        if (loginType == 1) {
            fbLoginType = AnalyticsEvents.LoginType.FB;
            type = "facebook";
        } else if (loginType == 2) {
            fbLoginType = AnalyticsEvents.LoginType.GOOGLE;
            type = "g_plus";
        } else if (loginType == 0) {
            type = "email";
        }

        // Registration and plain login send different tracker events. Only registration logs the
        // login type to AnalyticsEvents.
        if (registration) {
            Db("Registration", "\"Registered-\"" + type, null, null);
            MoengageTracker.clearSession(appContext, type, "" + userId);
            MoengageTracker.trackUserAction(appContext, 3, "Registration");

            AnalyticsEvents2.sendNewUserRegisteredShopping(appContext, type, "eltalia", "" + userId);
            AnalyticsEvents.logLogin(appContext, fbLoginType);

        } else {
            Db("Login Success", "\"Login:" + type + "\"", null, null);
            MoengageTracker.sendPushToken(appContext, type, "" + userId);
            MoengageTracker.trackUserAction(appContext, 3, "Login");

            AnalyticsEvents2.sendUserLoginEvent(appContext, type, "eltalia", "" + userId);
        }
        // The same merge service is started twice: first without extras, then with the
        // recently-viewed list type.
        startService(new Intent(appContext, MergeShortlistProductService.class));

        Intent intent = new Intent(appContext, MergeShortlistProductService.class);
        intent.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        startService(intent);

        startCartMerge(appContext);

        fetchUserDetails(reloadPage);
    }

    /**
     * Requests the user's details with the stored auth. On success it saves them, pushes the login
     * to the hidden WebView, counts children (0 when the list is null) and sends the login
     * broadcast, either directly or through loginUserIfNeeded. It does nothing when a request is
     * already in flight.
     */
    private void fetchUserDetails(final boolean reloadPage) {
        final UserProfileManager userProfile = UserProfileManager.getInstance(appContext);

        final UserDetailRequestHelper userDetailRequestHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {

            @Override
            public void onUserDetails(String from, final UserDetailsModel2 response) {

                // Details are saved before loginUserIfNeeded runs, so its empty-photo and
                // empty-name checks see the fresh profile.
                userProfile.saveUserDetails(from, response.getPersonalDetails(), true);
                LoginSyncUtils.sendLoginSyncToWebView(response.getPersonalDetails().getAuth(), response.getPersonalDetails().getUserID() + "", response.getPersonalDetails().getEmailAddress(), getWebView(CarnivalFBLiveActivity.this));

                int childrenCount = 0;
                if (response.getChildDetailsList() != null) {
                    childrenCount = response.getChildDetailsList().size();
                }

                // The third argument fills isNewUserOnLogin in the broadcast. A false return means
                // no profile update was started, so the broadcast is sent here instead.
                if (!loginUserIfNeeded(userProfile, childrenCount, reloadPage)) {
                    Intent intent = new Intent(getString(2131951730));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", "CarnivalFBLiveActivity loginUser");
                    intent.putExtra("isNewUserOnLogin", reloadPage);
                    intent.putExtra("childrenCountOnLogin", childrenCount);

                    sendBroadcast(intent);

                    dismissProgressIndicator();
                    setLoginInProgress(false);

                }


                try {
                    // Runs after the broadcast. Its failure is printed and does not affect login.
                    syncUserData();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError12(int responseCode, String message) {
                // On error no broadcast is sent; only the spinner and the in-progress flag are
                // reset, which allows a later retry.
                dismissProgressIndicator();
                setLoginInProgress(false);
            }
        });

        // The helper object is built before this check but only submitted when no request is
        // running.
        if (!loginInProgress) {
            loginInProgress = true;
            userDetailRequestHelper.submitRequest(userProfile.getAuth(), "CarnivalFBLiveActivity");
        }

    }


    /**
     * Sends the user profile to the analytics tracker, but only while someone is logged in.
     */
    private void syncUserData() {
        UserProfileManager userProfile = UserProfileManager.getInstance();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        if (userProfile.isLoggedIn()) {
            tracker.trackUserProfile();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (commonWebView != null && appContext != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(appContext, commonWebView.getUrl());
        }

    }

    @Override
    protected void onDestroy() {
        try {
            GoogleLoginHelper.instance = null;
            unregisterReceiver(loginStatusReceiver);
            OtpVerifier.getInstance().unregister(new WeakReference<Context>(this));

            // Report a page load that was still running when the screen closed
            if (pageFinishTime == -1 && pageStartTime != -1) {
                // Example: started at 20,000 and closed at 27,000 gives 7,000 ms, which is
                // reported as a cancelled load if it exceeds the threshold.
                pageFinishTime = Calendar.getInstance().getTimeInMillis();
                long totalTimeSpent = pageFinishTime - pageStartTime;
                if (totalTimeSpent > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel("CarnivalFBLiveActivity", carnivalUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(totalTimeSpent));
                }
            }

            commonWebView.removeAllViews();
            commonWebView.destroyDrawingCache();
            commonWebView.destroy();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isNewUser, int childCount) {
        if (reloadOnLogin) {
            reloadWebView();
            reloadOnLogin = false;
        }
    }

    /**
     * Sends a category/action analytics event, with this screen's log tag as the final argument.
     */
    private void Db(String category, String action, String label, String value) {
        AnalyticsUtils.sendEvent(category, action, label, value, logTag);
    }

    /**
     * The cart merge starts only with a network connection. Offline, it is skipped with no retry
     * here.
     */
    private void startCartMerge(Context context) {

        if (AppUtils.isNetworkConnected(context)) {
            context.startService(new Intent(context, MergeCartService.class));
        }
    }

    /**
     * Completes a login result. Type codes match handleLoginSuccess. Besides the shortlist,
     * recently-viewed and cart merges, it also starts the notification-count merge, schedules
     * registration work and hides the keyboard. The registration flag is passed to
     * fetchUserDetails and ends up as isNewUserOnLogin.
     */
    private void handleRegistrationSuccess(final int loginType, boolean registration, String email, String userID, String auth, String extra) {
        NoOpEventTracker.logToggle(userID, true);
        AnalyticsEvents2.logUserLogin(appContext, userID);

        String type = "";

        if (loginType == 1) {
            type = "facebook";
        } else if (loginType == 2) {
            type = "g_plus";
        } else if (loginType == 0) {
            type = "email";
        }

        if (registration) {
            Db("Registration", "\"Registered-\"" + type, null, null);
            MoengageTracker.clearSession(appContext, type, userID);
            MoengageTracker.trackUserAction(appContext, 3, "Registration");

            AnalyticsEvents2.sendNewUserRegisteredShopping(appContext, type, "eltalia", userID);

        } else {
            Db("Login Success", "\"Login:" + type + "\"", null, null);
            MoengageTracker.sendPushToken(appContext, type, userID);
            MoengageTracker.trackUserAction(appContext, 3, "Login");

            AnalyticsEvents2.sendUserLoginEvent(appContext, type, "eltalia", userID);
        }

        //Load Merge Shortlist Service
        startService(new Intent(appContext, MergeShortlistProductService.class));

        //Load Recently Viewed Merge Service
        Intent recetlyWV = new Intent(appContext, MergeShortlistProductService.class);
        // Services start in this order: shortlist merge, notification count, then shortlist merge
        // with the recently-viewed extra added just before its start.
        startService(new Intent(appContext, MergeNotificationCountService.class));

        recetlyWV.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        startService(recetlyWV);

        //Cart Merger Service
        startCartMerge(appContext);

        WorkScheduler.scheduleRegistrationWork(appContext, true, "CarnivalFBLiveActivity");

        InputValidationUtils.hideKeyboard(this);

        fetchUserDetails(registration);
    }


    /******* WEBVIEW SECTION ************/
    public class LoginSyncWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgressIndicator();
            // The advertising id is captured asynchronously and sent along with the login sync.
            DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
                @Override
                public void onDataCaptured(final String gadId) {

                    UserProfileManager userSession = UserProfileManager.getInstance(getAppContext(CarnivalFBLiveActivity.this));
                    if (userSession.isLoggedIn()) {
                        try {
                            // For a logged-in user the stored auth, user id and email are sent
                            // with the advertising id. Success and failure continue the same way,
                            // so the event page opens whether or not the sync succeeded.
                            LoginSyncUtils.sendLoginSyncWithAdvId(UserProfileManager.getInstance(getAppContext(CarnivalFBLiveActivity.this)).getAuth(), UserProfileManager.getInstance(getAppContext(CarnivalFBLiveActivity.this)).getUserId(), UserProfileManager.getInstance(getAppContext(CarnivalFBLiveActivity.this)).getMail(), getWebView(CarnivalFBLiveActivity.this), gadId, new LoginSyncUtils.LoginSyncListener() {
                                @Override
                                public void onSuccess() {
                                    CarnivalFBLiveActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // expiredUrlMarker is set in readIntentExtras, so a
                                            // URL containing it shows the dialog and the page is
                                            // never loaded.
                                            if (getCarnivalUrl().contains(expiredUrlMarker)) {
                                                showEventExpiredDialog();
                                            } else {
                                                AnalyticsEvents2.trackCarnivalViewed(getAppContext(CarnivalFBLiveActivity.this), getCarnivalUrl());
                                                if (!AppUtils.isNetworkConnected(getAppContext(CarnivalFBLiveActivity.this))) {
                                                    showRefreshScreen();
                                                } else {
                                                    reloadWebView();
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailure() {

                                    CarnivalFBLiveActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getCarnivalUrl().contains(expiredUrlMarker)) {
                                                showEventExpiredDialog();
                                            } else {
                                                AnalyticsEvents2.trackCarnivalViewed(getAppContext(CarnivalFBLiveActivity.this), getCarnivalUrl());
                                                if (!AppUtils.isNetworkConnected(getAppContext(CarnivalFBLiveActivity.this))) {
                                                    showRefreshScreen();
                                                } else {
                                                    reloadWebView();
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();

                            // If sending with a listener throws, the sync is retried without one.
                            // No listener then runs, so the event page is not opened from this
                            // path.
                            LoginSyncUtils.sendLoginSyncWithAdvIdNoCallback(UserProfileManager.getInstance(getAppContext(CarnivalFBLiveActivity.this)).getAuth(), UserProfileManager.getInstance(getAppContext(CarnivalFBLiveActivity.this)).getUserId(), UserProfileManager.getInstance(getAppContext(CarnivalFBLiveActivity.this)).getMail(), getWebView(CarnivalFBLiveActivity.this), gadId);
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A logged-out user gets the generic sync data pushed, and then
                                // follows the same expiry or load path.
                                LoginSyncUtils.pushSyncDataToWebView(getWebView(CarnivalFBLiveActivity.this));
                                if (getCarnivalUrl().contains(expiredUrlMarker)) {
                                    showEventExpiredDialog();
                                } else {
                                    AnalyticsEvents2.trackCarnivalViewed(getAppContext(CarnivalFBLiveActivity.this), getCarnivalUrl());
                                    if (!AppUtils.isNetworkConnected(getAppContext(CarnivalFBLiveActivity.this))) {
                                        showRefreshScreen();
                                    } else {
                                        reloadWebView();
                                    }
                                }
                            }
                        });
                    }

                }
            });

        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true means the hidden sync WebView does not navigate on link clicks or
            // redirects; it stays on the cookie-maker page. This overload serves API 24 and later.
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Same rule for the string-based callback used on older Android versions.
            return true;
        }
    }


    /*********** Facebook ****************/
    private void setupFacebookLogin() {
        List<String> permissions = new ArrayList<String>();
        permissions.add("public_profile");
        permissions.add("email");


        fbLoginButton.setReadPermissions(permissions);

        callbackManager = CallbackManager.Factory.create();

        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult result) {
                handleLoginResult(result);
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
            }

            @Override
            public void onCancel() {
            }

            public void handleLoginResult(LoginResult loginResult) {

                tracker.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                    @Override
                    public void onDetailsSuccess(FacebookUser user) {

                        if (user != null) {
                            UserProfileManager userSession = UserProfileManager.getInstance(getAppContext(CarnivalFBLiveActivity.this));
                            userSession.saveFacebookUser(user);

                            String fbID = user.getFbID();
                            String fbProPic = "";
                            if (fbID != null && fbID.trim().length() > 0) {
                                fbProPic = "https://graph.facebook.com/" + fbID + "/picture?type=large";
                            }
                            // The access token is read from the SDK's current token and passed as
                            // the access-token argument. The Google-only auth-key argument stays
                            // empty.
                            socialLogin(user.getFirstName(), user.getLastName(), user.getEmail(), user.getGender(), fbProPic, "", AccessToken.getCurrentAccessToken().getToken(), "", fbID, user.getFullName());

                        } else {
                            // A null profile shows a toast from a string resource; no login is
                            // sent to the page.
                            showToast(getResources().getString(2131954310));
                        }

                    }

                    @Override
                    public void onDetailsError(String message, int errorCode) {

                    }
                });
            }

        });
    }

    /**
     * Starts Facebook login by clicking the hidden SDK button. The outcome arrives through
     * onActivityResult and the callback set up in setupFacebookLogin. Offline, a no-connection
     * dialog is shown instead.
     */
    public void loginWithFacebook(boolean isRegistration) {
        if (AppUtils.isNetworkConnected(appContext)) {
            try {
                AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Facebook Button Click", "", "", "Login");
            } catch (Exception e) {
                e.printStackTrace();
            }
            fbLoginButton.performClick();
        } else {
            DialogUtils.showNoConnectionDialog(appContext);
        }
    }


    /*********** Google ****************/
    public void loginWithGoogle(boolean isRegistration) {
        try {
            AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Google Button Click", "", "", "Login");
        } catch (Exception e) {
            e.printStackTrace();
        }

        showProgressIndicator();

        socialLoginHelper.signIn(this, this, false, "CarnivalFBLiveActivity >> logon G+ click");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (socialLoginHelper != null) {
            socialLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

        // Closes the screen only when the native login screen (request 1111) returned code 10001
        // after the page asked for login.
        if (requestCode == 1111 && reloadOnLogin && resultCode == 10001) {
            finish();
        }

        // Code 5001 opens community landing on the "memories" tab for any request code. Otherwise,
        // an OK result for request 999 reloads the page only when the last upload request set the
        // refresh flag to 1.
        if (resultCode == 5001) {
            IntentUtils.startCommunityLanding(this, true, configTabsArray.indexOf("memories"));
        } else if (requestCode == 999 && resultCode == RESULT_OK && refreshAfterPostMemory == 1) {
            reloadWebView();
        }
    }

    @Override
    public void onSmsReceived(String code) {
        // JSONObject.quote wraps the code in double quotes and escapes it, so 4821 becomes
        // javascript:appVerifyOtp("4821").
        commonWebView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(code) + ")");
    }

    @Override
    public void onRefreshClick() {
        // Asks the page to re-check app login status, then reloads it through reloadWebView.
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");

        reloadWebView();
    }

    @Override
    public void onEnabled(boolean isNet) {
        CarnivalFBLiveActivity.this.pageLoaded = isNet;
    }

    /**
     * Accepts a registration when the user id is non-null and not "0", and either it is new or the
     * type is 1 or 2 (&& binds before ||). Example: type 0 with a new-registration flag of false
     * fails and goes to the error branch. Accepted results are saved, and login handling continues
     * only if the profile then reports a logged-in user.
     */
    public void onRegistrationResult(int loginType, RegisterModel registerModel) {
        if (registerModel != null) {
            if (registerModel.isNewRegistration() && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0")
                    || loginType == 1 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0")
                    || loginType == 2 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0")) {
                UserProfileManager userProfile = UserProfileManager.getInstance(appContext);
                userProfile.saveRegistration(registerModel);
                if (userProfile.isLoggedIn()) {
                    // The new-registration flag is passed both as the registration switch and as
                    // reloadPage, which reaches isNewUserOnLogin.
                    handleLoginSuccess(loginType, registerModel.isNewRegistration(), registerModel.getEmail(), registerModel.getAuth(), registerModel.getUserId(), "", registerModel.isNewRegistration());
                }
            } else {
                String errorMessage = registerModel.getErrorMessage();
                // The error text is logged as the analytics action. When it is null, the literal
                // "null" or blank, a string resource is used instead.
                Db("Registration Fail", errorMessage == null || errorMessage.equalsIgnoreCase("null") || errorMessage.trim().length() == 0 ? appContext.getResources().getString(2131952995) : errorMessage, null, null);
                try {
                    ((CarnivalFBLiveActivity) appContext).dismissProgressIndicator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            dismissProgressIndicator();
        }
    }

    /**
     * Rejects a login that carries a real error text (not blank, not "null"), or whose user id is
     * null or "0", hiding progress in both cases. Otherwise it saves the login, clears the login
     * source and continues the flow if the profile reports a logged-in user. A null login does
     * nothing.
     */
    public void onLoginResult(int loginType, Login login) {
        if (login != null) {
            if (login.getErrorMsgApp() != null && !login.getErrorMsgApp().trim().equalsIgnoreCase("null") && !login.getErrorMsgApp().trim().equalsIgnoreCase("")) {
                dismissProgressIndicator();
            } else if (login.getUserId() == null || login.getUserId().equalsIgnoreCase("0")) {
                dismissProgressIndicator();
            } else {
                UserProfileManager userProfile = UserProfileManager.getInstance(appContext);
                userProfile.saveLogin(login);
                if (userProfile.isLoggedIn()) {
                    userProfile.setLoginSource("");
                    handleRegistrationSuccess(loginType, login.isNewRegistration(), login.getEmail(), "" + login.getUserId(), login.getAuth(), "");
                }
            }
        }
    }

    /**
     * Reads the WebView cookies for the base URL, in the form "a=1; b=2". It copies the auth,
     * login-info, mobile-number and user-info values, matching key names case-insensitively.
     * Cookies that are absent leave the previous field values untouched. A string with only one
     * cookie has a single segment and is skipped.
     */
    public void saveAuthCookies(String baseURL, PageTypeModel2 response) {
        if (baseURL != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            String cookieString = cookieManager.getCookie(baseURL);

            if (cookieString != null) {
                String[] keyValueArrayPlatformcookie = cookieString.split(";");

                if (keyValueArrayPlatformcookie.length > 1) {
                    for (int i = 0; i < keyValueArrayPlatformcookie.length; i++) {
                        if (keyValueArrayPlatformcookie[i] != null) {
                            // Segments without a non-empty value after "=" are skipped. A value is
                            // everything after the first '=', so "FC_AUTH=ab=cd" keeps "ab=cd".
                            if (keyValueArrayPlatformcookie[i].split("=").length > 1) {

                                String cookieValue = keyValueArrayPlatformcookie[i].substring(keyValueArrayPlatformcookie[i].indexOf('=') + 1).trim();
                                String key = keyValueArrayPlatformcookie[i].split("=")[0].trim();

                                if (key.equalsIgnoreCase("FC_AUTH")) {
                                    authCookie = cookieValue;
                                }

                                if (key.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                    loginInfoCookie = cookieValue;
                                }

                                if (key.equalsIgnoreCase("mobileNumber")) {
                                    mobileNumberCookie = cookieValue;
                                }

                                if (key.equalsIgnoreCase("_$FC_UserInfo$_")) {
                                    userInfoCookie = cookieValue;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStarted() {
        //Ignore
    }

    @Override
    public void onTimeout() {
        //Ignore
    }

    @Override
    public void onError(String message) {
        //Ignore
    }

    @Override
    public void onFailure(Exception exception) {
        //Ignore
    }

    @Override
    public void onFailure(String string, CommunityNotificationModel responseObj) {

        if (responseObj != null) {
            refreshAfterPostMemory = responseObj.getRefreshAfterPostMemory();

            if (responseObj.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                // Milestone-post precedence: a full milestone set including child id opens the
                // plain milestone upload. Otherwise, a milestone flag of 1 with frame and category
                // ids opens the redirecting upload without requiring a child id. Anything else
                // opens the campaign upload.
                if (responseObj.getMilestoneFrameId() != null && responseObj.getMilestoneFrameId().trim().length() > 0 && responseObj.getMilestoneFrameUrl() != null && responseObj.getMilestoneFrameUrl().trim().length() > 0
                        && responseObj.getMilestoneSubCatId() != null && responseObj.getMilestoneSubCatId().trim().length() > 0
                        && responseObj.getMilestoneCatId() != null && responseObj.getMilestoneCatId().trim().length() > 0
                        && responseObj.getChildId() != null && responseObj.getChildId().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultAlt(this, true, responseObj.getChildId(), responseObj.getMilestoneCatId() + "", responseObj.getMilestoneSubCatId() + "",
                            responseObj.getMilestoneFrameUrl(), responseObj.getMilestoneFrameId(), responseObj.getHashTag(), responseObj.getFileSelectFlow(), responseObj.getOverridPostMemoryFlow());
                } else if (responseObj.getIsFromMilestone() == 1 && responseObj.getMilestoneFrameId() != null && responseObj.getMilestoneFrameId().trim().length() > 0 && responseObj.getMilestoneFrameUrl() != null && responseObj.getMilestoneFrameUrl().trim().length() > 0
                        && responseObj.getMilestoneSubCatId() != null && responseObj.getMilestoneSubCatId().trim().length() > 0
                        && responseObj.getMilestoneCatId() != null && responseObj.getMilestoneCatId().trim().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true, responseObj.getChildId(), responseObj.getMilestoneCatId() + "", responseObj.getMilestoneSubCatId() + "",
                            responseObj.getMilestoneFrameUrl(), responseObj.getMilestoneFrameId(), responseObj.getHashTag(), responseObj.getFileSelectFlow(), responseObj.getRedirectionUrl(), responseObj.getOverridPostMemoryFlow());

                } else {
                    //Campaign Flow
                    IntentUtils.startMemoriesUploadCampaignForResult(this, responseObj.isFromNotification(), responseObj.getHashTag(), responseObj.getContestId(), responseObj.getFrameUrl(), responseObj.getFrameId(),
                            responseObj.getCampaignId(), responseObj.getCampaignTitle(), responseObj.getFileSelectFlow(), responseObj.getRedirectionUrl(), responseObj.getOverridPostMemoryFlow());
                }

            } else if (responseObj.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {

                IntentUtils.startFaceADayUploadWithFlowForResult(this, responseObj.isFromNotification(), responseObj.getFrameUrl(),
                        responseObj.getFrameId(), responseObj.getFrameDay(), responseObj.getFrameDate(),
                        responseObj.getChildId(), responseObj.getContestId(), responseObj.getHashTag(), responseObj.getFileSelectFlow(), responseObj.getOverridPostMemoryFlow());

            } else if (responseObj.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {

                IntentUtils.startMilestoneUploadForResultNoRedirect(this, responseObj.isFromNotification(), responseObj.getChildId(), responseObj.getMilestoneCatId(),
                        responseObj.getMilestoneSubCatId(), responseObj.getMilestoneFrameUrl(), responseObj.getMilestoneFrameId(), responseObj.getHashTag(), responseObj.getFileSelectFlow(), responseObj.getOverridPostMemoryFlow());

            } else if (responseObj.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {

                IntentUtils.startBumpieUploadWithRedirectForResult(this, responseObj.isFromNotification(), responseObj.getBumpiesFrameUrl(),
                        responseObj.getBumpiesFrameId(), responseObj.getBumpiesWeek(), responseObj.getBumpiesStartDate(), responseObj.getBumpiesWeekStartDate(),
                        responseObj.getHashTag(), responseObj.getFileSelectFlow(), responseObj.getRedirectionUrl(), responseObj.getOverridPostMemoryFlow());
            }
        }
    }

    @Override
    public void onSuccess3(String string, PageTypeModel2 responseObj) {

        if (responseObj != null) {
            refreshAfterPostMemory = responseObj.getRefreshAfterPostMemory();

            if (responseObj.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (responseObj.getMilestoneFrameId() != null && responseObj.getMilestoneFrameId().trim().length() > 0 && responseObj.getMilestoneFrameUrl() != null && responseObj.getMilestoneFrameUrl().trim().length() > 0
                        && responseObj.getMilestoneSubCatId() != null && responseObj.getMilestoneSubCatId().trim().length() > 0
                        && responseObj.getMilestoneCatId() != null && responseObj.getMilestoneCatId().trim().length() > 0
                        && responseObj.getChildId() != null && responseObj.getChildId().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultAlt(this, true, responseObj.getChildId(), responseObj.getMilestoneCatId() + "", responseObj.getMilestoneSubCatId() + "",
                            responseObj.getMilestoneFrameUrl(), responseObj.getMilestoneFrameId(), responseObj.getHashTag(), responseObj.getFileSelectFlow(), responseObj.getOverridPostMemoryFlow());
                } else if (responseObj.getIsFromMilestone() == 1 && responseObj.getMilestoneFrameId() != null && responseObj.getMilestoneFrameId().trim().length() > 0 && responseObj.getMilestoneFrameUrl() != null && responseObj.getMilestoneFrameUrl().trim().length() > 0
                        && responseObj.getMilestoneSubCatId() != null && responseObj.getMilestoneSubCatId().trim().length() > 0
                        && responseObj.getMilestoneCatId() != null && responseObj.getMilestoneCatId().trim().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true, responseObj.getChildId(), responseObj.getMilestoneCatId() + "", responseObj.getMilestoneSubCatId() + "",
                            responseObj.getMilestoneFrameUrl(), responseObj.getMilestoneFrameId(), responseObj.getHashTag(), responseObj.getFileSelectFlow(), responseObj.getRedirectionUrl(), responseObj.getOverridPostMemoryFlow());

                } else {
                    //Campaign Flow
                    IntentUtils.startMemoriesUploadCampaignForResult(this, responseObj.isFromNotification(), responseObj.getHashTag(), responseObj.getContestId(), responseObj.getFrameUrl(), responseObj.getFrameId(),
                            responseObj.getCampaignId(), responseObj.getCampaignTitle(), responseObj.getFileSelectFlow(), responseObj.getRedirectionUrl(), responseObj.getOverridPostMemoryFlow());
                }

            } else if (responseObj.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {

                IntentUtils.startFaceADayUploadWithFlowForResult(this, responseObj.isFromNotification(), responseObj.getFrameUrl(),
                        responseObj.getFrameId(), responseObj.getFrameDay(), responseObj.getFrameDate(),
                        responseObj.getChildId(), responseObj.getContestId(), responseObj.getHashTag(), responseObj.getFileSelectFlow(), responseObj.getOverridPostMemoryFlow());

            } else if (responseObj.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {

                IntentUtils.startMilestoneUploadForResultNoRedirect(this, responseObj.isFromNotification(), responseObj.getChildId(), responseObj.getMilestoneCatId(),
                        responseObj.getMilestoneSubCatId(), responseObj.getMilestoneFrameUrl(), responseObj.getMilestoneFrameId(), responseObj.getHashTag(), responseObj.getFileSelectFlow(), responseObj.getOverridPostMemoryFlow());

            } else if (responseObj.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {

                IntentUtils.startBumpieUploadWithRedirectForResult(this, responseObj.isFromNotification(), responseObj.getBumpiesFrameUrl(),
                        responseObj.getBumpiesFrameId(), responseObj.getBumpiesWeek(), responseObj.getBumpiesStartDate(), responseObj.getBumpiesWeekStartDate(),
                        responseObj.getHashTag(), responseObj.getFileSelectFlow(), responseObj.getRedirectionUrl(), responseObj.getOverridPostMemoryFlow());
            }
        }

    }


    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser user, String mAuthKey) {
        // Hands Google profile data to the page. The Google auth key is passed in place of the
        // Facebook access token, and the photo comes from the shared social photo value.
        socialLogin(user.getfName(), user.getLstName(), user.getEmail(), "", AppConstants.socialUserPhotoUrl, mAuthKey, "", "", user.getAccountId(), user.getUserName());
    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int statusCode, String msg) {
        // Failure only hides the spinner that loginWithGoogle showed.
        dismissProgressIndicator();
    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {

    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String userName, String auth) {

    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {

    }

    /**
     * Shows progress and calls the page's socialMediaLogin with the profile as a JSON string. The
     * progress indicator is later hidden by the user-detail callbacks or by a failed login result.
     */
    public void socialLogin(String firstName, String lastName, String userMail, String sex, String image, String authKey, String accessToken, String profile, String userId, String fullName) {
        showProgressIndicator();

        JSONObject obj = new JSONObject();

        // Without a login type the page receives an empty JSON object "{}".
        if (loginType != null) {
            obj = LoginPresenter.buildSocialLoginJson(loginType, firstName, lastName, userMail, sex, image, authKey, accessToken, profile, userId, fullName);
        }

        // Single quotes are escaped so the JSON stays inside the JavaScript string literal
        commonWebView.loadUrl("javascript:socialMediaLogin('" + String.valueOf(obj).replace("'", "\\'") + "')");
    }


    /**
     * Reads the event URL, inline HTML, ref tag and title from an intent and resets the expiry
     * marker. It does not load anything; the values take effect at the next reloadWebView.
     */
    private void readIntentExtras(Intent intentt) {
        carnivalUrl = intentt.getStringExtra("carnival_url");
        originalUrl = carnivalUrl;
        htmlData = intentt.getStringExtra(webViewDataKey);
        refTag = intentt.getStringExtra("ref_Tag");

        // A missing ref tag becomes "" so later string use does not meet null.
        if (refTag == null) {
            refTag = "";
        }

        // Without a "carnival_title" extra the header reads "Facebook LIVE".
        String tagName = intentt.getExtras().getString("carnival_title", "Facebook LIVE");

        if (tagName != null) {
            tagName.trim().length();
        }

        // backClickListener is a field initialiser, so it already exists when this first runs from
        // onCreate.
        ShowListingTitle(tagName, backClickListener);
        hideBottomButton();

        // A URL containing this marker shows the expiry dialog instead of loading the page.
        expiredUrlMarker = "ref=event_ended_rd";
    }

    /**
     * Header back button goes through onBackPressed, so it gets the same cookie sync and history
     * handling as the system back key.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    public void showEventExpiredDialog() {

        // Both buttons close the screen, so an ended event cannot be viewed.
        DialogUtils.showMaterialDialog(CarnivalFBLiveActivity.this, null, "This event is expired", "OK",
                null, false,
                new DialogListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog, DialogAction action) {
                        finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog, DialogAction action) {
                        finish();
                    }
                });
    }

    /**
     * Null until readIntentExtras runs, which happens during onCreate, before the hidden page can
     * finish loading.
     */
    String expiredUrlMarker;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        readIntentExtras(intent);
    }

    @Override
    public void onBackPressed() {
        LoginSyncUtils.syncUserDetailsFromCookies(appContext, commonWebView.getUrl());
        if (commonWebView.canGoBack()) {
            commonWebView.goBack();

            try {
                UserProfileManager userProfile = UserProfileManager.getInstance(getApplicationContext());
                if (!userProfile.isLoggedIn()) {
                    try {
                        LoginManager.getInstance().logOut();

                        if (socialLoginHelper != null) {
                            socialLoginHelper.clearDefaultAccount(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            super.onBackPressed();
        }
    }

    private boolean isPageLoaded(CarnivalFBLiveActivity carnivalFBLiveActivity) {
        return pageLoaded;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private WebView getWebView(CarnivalFBLiveActivity carnivalFBLiveActivity) {
        return webView;
    }

    private Context getAppContext(CarnivalFBLiveActivity carnivalFBLiveActivity) {
        return appContext;
    }

    private CommonWebView getCommonWebView(CarnivalFBLiveActivity carnivalFBLiveActivity) {
        return commonWebView;
    }

    private String getCarnivalUrl() {
        return carnivalUrl;
    }

    /**
     * Also called from the login callbacks to end the in-progress state that fetchUserDetails set.
     */
    private void setLoginInProgress(boolean isInProgress) {
        loginInProgress = isInProgress;
    }

    private void setReloadOnLogin(boolean isEnabled) {
        reloadOnLogin = isEnabled;
    }

    private void setPendingUrl(String url) {
        pendingUrl = url;
    }
}
