/*
 * Hosts a quick-reorder web page inside the app and connects it to native login, cart, shortlist,
 * analytics and community upload screens. On creation, a hidden login-sync web view loads a cookie
 * page. When that page finishes, the activity captures the advertising id, pushes the session into
 * that view, and then loads pageUrl (or the stored HTML) into a CommonWebView. The page calls back
 * through WebViewCallback: login messages lead to web, Facebook or Google sign-in, which end in
 * onLoginResult or onRegisterResult, then in service starts and a user-detail fetch that
 * broadcasts the login state. Fields such as pageUrl, reloadData, loginType, loginPageOpened and
 * fetchingUserDetails carry state between these callbacks.
 */
package fc.admin.fcexpressadmin.activity;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import app.callback.DataListener;
import app.callback.DialogListener;
import app.callback.DismissListener;
import app.callback.ShareListener;
import app.callback.ToggleListener;
import app.cart.cookie.CartCookieInteractor;
import app.cart.cookie.WebViewCookieModel;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.login.LoginPresenter;
import support.FacebookDetailsFetcher;
import app.logging2.RequestHandler2;
import app.parser2.CommunityNotificationModel;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.service.MergeNotificationCountService;
import fc.admin.fcexpressadmin.service.MergeShortlistProductService;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.MergeCartService;
import fc.admin.fcexpressadmin.utils.WishListStore;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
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

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import shopping.ProductModel;

import storage.CartDao;

import com.afollestad.materialdialogs.DialogAction;

/**
 * The listener interfaces let CommonWebView, GoogleLoginHelper and OtpVerifier call back into this
 * activity; most of those callbacks end by loading a URL or a javascript: call into commonWebView.
 */
public class NewQuickReorderActivity extends BaseActivity implements GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ShareListener, ToggleListener, DataListener {

    /**
     * Intent extra key for raw HTML. When that HTML is present and non-blank, it is loaded right
     * after pageUrl on every load path, so the later load takes over the view.
     */
    public static String WEB_VIEW_DATA_KEY = "WebViewCurrentData";
    private String logTag = "NewQuickReorderActivity";
    private String pageUrl = "";
    /**
     * Marker substring set by handleIntent. If pageUrl contains it, the login-sync step shows the
     * expired-event dialog instead of loading the page.
     */
    String endedEventRef;
    View notificationBadgeView;
    /**
     * These four cookie fields are filled by registerOrLogin from the cookie jar and copied into
     * Login or RegisterModel. userIdCookie starts at "0", which onLoginResult and onRegisterResult
     * both treat as no user.
     */
    String authCookie = "";
    String emailCookie = "";
    String mobileCookie = "";
    String userIdCookie = "0";
    private UserProfileManager userSession;
    private CartCookieInteractor cartHelper;
    private PrefsStore preferencesHelper;
    public String refTag = "NewQuickReorder";
    private Context mContext;
    private WebView mLoginsyncWebview;
    private GoogleLoginHelper googleSignInManager;
    private String refParam = "";
    /**
     * Set once from the session in setupWebView.
     */
    public boolean flag_loggedin = false;
    /**
     * Set true in onCreate and cleared by the first onResume, so the shortlist refresh is skipped
     * on the initial resume and considered only on later ones.
     */
    private boolean firstResume = false;
    private CommonWebView commonWebView;
    private NewQuickReorderActivity.NotificationCountReceiver notificationReceiver;
    private String screenName = "NewQuickReorderActivity";
    private RedirectionUtils redirectionUtils;
    private String reloadData = "";
    private ReloadReceiver reloadReceiver;
    private boolean deeplinkPending = false;
    private boolean refreshPending = false;
    private LinearLayout contentLayout;
    private View headerView;
    /**
     * Names the social flow in progress. The loginby and registerby branches set it, and
     * performSocialLogin reads it when the account details return; it defaults to APP_LOGIN.
     */
    private LoginPresenter.LoginFlow loginType = LoginPresenter.LoginFlow.APP_LOGIN;
    private LoginButton facebookLoginButton;
    private FacebookDetailsFetcher mFacebookLoginHelper;
    private CallbackManager callbackManager;
    /**
     * Set through onEnabled; when true, a clean-cache broadcast finishes the activity instead of
     * reloading the page.
     */
    private boolean finishOnReload;
    /**
     * -1 means nothing recorded. onPageLoadStarted sets the start and resets the end to -1, so in
     * onDestroy a start without an end marks a load still in progress.
     */
    private long lastLoadStart = -1, lastLoadEnd = -1;
    /**
     * Copied from the last community upload request; a value of 1 makes a RESULT_OK for request
     * 999 reload the page.
     */
    private int refreshAfterPostMemory;
    /**
     * Set when the page opens the native login screen. onActivityResult reads it, and
     * onUserLoginStatusChange reloads once and clears it.
     */
    private boolean loginPageOpened = false;
    /**
     * Guards syncPendingData2 so only one user-detail request runs at a time; each completion path
     * of that request sets it back to false.
     */
    private boolean fetchingUserDetails = false;
    public boolean loginRequested = false;

    /**
     * Reads the target URL, optional HTML and ref tag from the intent; the quick-reorder URL is
     * the fallback when "carnival_url" is null or empty. Runs from setupWebView during onCreate
     * and again from onNewIntent. It uses headerView and mContext, so those must be assigned
     * before the first call. It only stores values and adjusts the header; it never loads
     * anything.
     */
    private void handleIntent(Intent intent) {
        pageUrl = intent.getStringExtra("carnival_url");
        if (pageUrl == null || pageUrl.length() <= 0) {
            // Handle missing URL
            pageUrl = ShoppingUrls.getInstance().getUserQuickReorderUrl();
        }
        // May be null; every later use checks for null and blank before loading it.
        reloadData = intent.getStringExtra(WEB_VIEW_DATA_KEY);
        refParam = intent.getStringExtra("ref_Tag");
        if (refParam == null) {
            refParam = "";
        }
        // To show the header if Activity loaded by carnival
        String title = intent.getExtras().getString("carnival_title", "");

        // A non-blank title is shown in the toolbar, and the header is pushed down by the
        // status-bar height.
        if ((title != null) & (title.trim().length() > 0)) {
            setToolbarTitle(title);
            // Looks up the platform's status_bar_height dimension by name. An id of 0 means not
            // found, and the margin then stays 0; an id resolving to 63px gives a 63px top margin.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            // The cast requires headerView to sit in a RelativeLayout; params from any other
            // parent type would throw ClassCastException here.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int width = dm.widthPixels;

            param.setMargins(0, statusBarHeight, 0, 0);

            headerView.setLayoutParams(param);
        }

        // Asks the platform to rebuild the options menu after the intent data and header change.
        invalidateOptionsMenu();

        endedEventRef = "ref=event_ended_rd";
    }

    /**
     * Configures the hidden LoginButton that startFacebookLogin clicks. It requests profile and
     * email, and routes results through callbackManager, which onActivityResult feeds. This
     * callbackManager replaces the one created just before the call in setupWebView.
     */
    private void setupFacebookLogin() {
        // TO FACEBOOK LOGIN
        List<String> permissions = new ArrayList<String>();
        permissions.add("public_profile");
        permissions.add("email");
        facebookLoginButton.setReadPermissions(permissions);
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            // On success, the profile is fetched through FacebookDetailsFetcher and passed to
            // performSocialLogin, which hands it to the page's socialMediaLogin script.
            // onDetailsError, onCancel and onError take no further action.
            private void handleLoginResult(LoginResult loginResult) {
                mFacebookLoginHelper.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {

                    @Override
                    public void onDetailsError(String reason, int statusCode) {
                    }


                    @Override
                    public void onDetailsSuccess(FacebookUser user) {

                        // A null user only shows a failure toast; a non-null user is stored in the
                        // session before the web login starts.
                        if (user != null) {
                            UserProfileManager.getInstance(mContext).saveFacebookUser(user);

                            String imgUrl = "";
                            String f_ID = user.getFbID();
                            // The picture URL is built from the account id only when that id is
                            // non-blank; otherwise an empty string is passed on.
                            if (f_ID != null && f_ID.trim().length() > 0) {
                                imgUrl = "https://graph.facebook.com/" + f_ID + "/picture?type=large";
                            }

                            // The token comes from AccessToken.getCurrentAccessToken(), which
                            // holds the token the SDK issued for this login.
                            performSocialLogin(user.getFirstName(),
                                    user.getLastName(), user.getEmail(),
                                    user.getGender(), imgUrl, "",
                                    AccessToken.getCurrentAccessToken().getToken(), "",
                                    f_ID, user.getFullName());

                        } else {
                            showToast(getResources().getString(R.string.failed_to_fetch_data));
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Starts MergeCartService only while a network connection is present; offline, the cart merge
     * is skipped for this login.
     */
    private void startMergeCartService(Context context) {
        if (AppUtils.isNetworkConnected(context)) {
            Intent intent = new Intent(context, MergeCartService.class);
            context.startService(intent);
        }
    }

    private void showToast(String message) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs after onLoginResult has saved a login. type picks the source label: 1 gives "facebook",
     * 2 "g_plus", 0 "email", and any other value an empty label. The parameter named authToken
     * receives the user id string from onLoginResult, and that value is sent to each tracker as
     * the user. It then starts the merge services, schedules registration work, hides the keyboard
     * and fetches the full user details.
     */
    private void onLoginSuccess(int type, boolean isFromRegister, String s, String authToken, String output, String s1) {
        NoOpEventTracker.logToggle(authToken, true);
        AnalyticsEvents2.setUserId(mContext, authToken);
        String srclogin = "";
        if (type == 1)
            srclogin = "facebook";
        else if (type == 2)
            srclogin = "g_plus";
        else if (type == 0)
            srclogin = "email";

        // Registration and login fire separate event sets; isFromRegister comes from
        // Login.isNewRegistration.
        if (isFromRegister) {
            //track Registration

            trackEvent("Registration", "\"Registered-\"" + srclogin, null, null);
            MoengageTracker.trackRegistration(mContext, srclogin, authToken);

            MoengageTracker.trackEventByName(NewQuickReorderActivity.this, "Registration");

            AnalyticsEvents2.trackRegistration(mContext, srclogin, "eltalia", authToken);
        } else {
            //track login
            trackEvent("Login Success", "\"Login:" + srclogin + "\"", null, null);
            MoengageTracker.trackLogin(mContext, srclogin, authToken);
            MoengageTracker.trackEventByName(NewQuickReorderActivity.this, "Login");

            AnalyticsEvents2.trackLogin(mContext, srclogin, "eltalia", authToken);
        }

        // MergeShortlistProductService is started twice: once without an extra, and once with the
        // recently-viewed list type under BootHelper.recentListTypeKey.
        Intent mergeShortlistIntent;
        mergeShortlistIntent = new Intent(mContext, MergeShortlistProductService.class);
        startService(mergeShortlistIntent);

        startService(new Intent(mContext, MergeNotificationCountService.class));

        mergeShortlistIntent = new Intent(mContext, MergeShortlistProductService.class);
        mergeShortlistIntent.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        startService(mergeShortlistIntent);

        startMergeCartService(mContext);

        WorkScheduler.scheduleRegistrationWork(mContext, true, logTag);
        InputValidationUtils.hideKeyboard(this);
        // isFromRegister becomes isNewUserOnLogin in the broadcast sent once the details arrive.
        syncPendingData2(isFromRegister);
    }

    /**
     * Registration counterpart of onLoginSuccess, called from onRegisterResult. onRegisterResult
     * fills the photoUrl argument with the user id, and that value is sent to the trackers. The
     * LoginType enum is logged only on the registration path. Unlike onLoginSuccess, it does not
     * start MergeNotificationCountService, schedule registration work or hide the keyboard, and it
     * passes isOtpFlowNeeded to syncPendingData2 as isNewUserOnLogin.
     */
    private void onSocialLoginSuccess(int type, boolean isFromRegister, String email, String displayName, String photoUrl, String token, boolean isOtpFlowNeeded) {
        // Concatenating with "" turns a null photoUrl into the string "null" rather than passing
        // null to the trackers.
        NoOpEventTracker.logToggle(photoUrl + "", true);
        AnalyticsEvents2.setUserId(mContext, photoUrl + "");
        String source = "";
        AnalyticsEvents.LoginType loginType = AnalyticsEvents.LoginType.EMAIL;
        if (type == 1) {
            source = "facebook";
            loginType = AnalyticsEvents.LoginType.FB;
        } else if (type == 2) {
            source = "g_plus";
            loginType = AnalyticsEvents.LoginType.GOOGLE;
        } else if (type == 0) {
            source = "email";
        }

        if (isFromRegister) {
            // Track registration event
            trackEvent("Registration", "\"Registered-\"" + source, null, null);
            MoengageTracker.trackRegistration(mContext, source, photoUrl + "");
            MoengageTracker.trackEventByName(NewQuickReorderActivity.this, "Registration");
            AnalyticsEvents2.trackRegistration(mContext, source, "eltalia", photoUrl + "");
            AnalyticsEvents.logLogin(mContext, loginType);
        } else {
            // Track login event
            trackEvent("Login Success", "\"Login:" + source + "\"", null, null);
            MoengageTracker.trackLogin(mContext, source, photoUrl + "");
            MoengageTracker.trackEventByName(NewQuickReorderActivity.this, "Login");
            AnalyticsEvents2.trackLogin(mContext, source, "eltalia", photoUrl + "");
        }

        Intent mergeShortlistIntent;
        // Start MergeShortlistProductService
        mergeShortlistIntent = new Intent(mContext, MergeShortlistProductService.class);
        startService(mergeShortlistIntent);

        mergeShortlistIntent = new Intent(mContext, MergeShortlistProductService.class);
        mergeShortlistIntent.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        startService(mergeShortlistIntent);

        startMergeCartService(mContext);

        syncPendingData2(isOtpFlowNeeded);
    }

    /**
     * First asks the page, through its MobileBridge script, to recheck app login status, then
     * reloads pageUrl. If reloadData is set, it is loaded as HTML right after, matching the
     * initial load path.
     */
    private void reloadPage() {
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
        commonWebView.loadUrl(pageUrl);

        if (reloadData != null && reloadData.trim().length() > 0)
            commonWebView.loadDataWithBaseURL(null, reloadData, "text/html", "UTF-8", null);
    }

    /**
     * Builds the whole web layer. When online, the hidden login-sync view starts loading the
     * cookie page, and its LoginSyncWebViewClient later loads pageUrl into commonWebView; offline,
     * that view loads nothing, so the main page is not loaded from here. commonWebView is created,
     * wired to this activity for post-memory, logout, quick-reorder and cart callbacks, and given
     * the callback that handles every page message.
     */
    private void setupWebView() {

        if (AppUtils.isNetworkConnected(this)) {
            mLoginsyncWebview.getSettings().setJavaScriptEnabled(true);
            mLoginsyncWebview.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
            // Exposes LoginSyncUtils to the sync page under the name LoginSync.
            mLoginsyncWebview.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
            mLoginsyncWebview.setWebViewClient(new LoginSyncWebViewClient());
        }

        commonWebView = new CommonWebView(mContext);
        commonWebView.setRef2Param(refParam);
        commonWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        commonWebView.setiPostMemoryCallBackRecived(this);
        commonWebView.setLogoutCallBackListiner(this);
        commonWebView.setQuickReorderCallbackListener(true);
        commonWebView.setiFcClubCarnivalCartCallbackListner(this);
        // Used by openWebViewUrl to handle deep links; its load callbacks do nothing.
        redirectionUtils = RedirectionUtils.getInstance(this, logTag, new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadError() {
            }
        });
        // Every message from the page arrives through this callback object, grouped into login
        // messages (onLoginSuccess) and other data (onDataUpdate).
        commonWebView.setCustomSettings(logTag, this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Records the start time and clears the end time, so onDestroy can tell whether
                // this load ever finished.
                AnalyticsEvents2.trackPageLoad(mContext, url, "quickreorder", logTag);
                lastLoadStart = Calendar.getInstance().getTimeInMillis();
                lastLoadEnd = -1;
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                // Load time is end minus start. A start at 10,000 ms and an end at 14,500 ms gives
                // 4,500 ms, which is logged as a failure only if it exceeds the configured web
                // threshold.
                lastLoadEnd = Calendar.getInstance().getTimeInMillis();
                long loadTime = lastLoadEnd - lastLoadStart;
                if (loadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(logTag, url, "", "WebView Failure", loadTime + "");
                }
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                // The error dialog appears only while the activity is neither finishing nor
                // inactive, because a dialog needs a live window to attach to.
                if (!isFinishing()) {
                    if (isActivityActive)
                        fc.admin.fcexpressadmin.utils.DialogUtils.showMessageDialog(mContext, "Error !", "Please try again.", new DismissListener() {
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

            // Progress is shown when the page reports an app dialog and hidden on hideProgress;
            // showProgress itself does nothing.
            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }

            // Dispatches login messages on the main thread by page type, ignoring case.
            // "loginsucess" and "registersucess" build a Login or RegisterModel with type 0 from
            // the session cookies, then clear history and reload pageUrl. "loginby" and
            // "registerby" start Facebook or Google sign-in with the matching loginType. "login"
            // opens AccLoginRegister with request code 1111.
            @Override
            public void onLoginSuccess(PageTypeModel2 data) {
                NewQuickReorderActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // registerOrLogin must run before the model is built, because it fills
                        // authCookie, emailCookie and userIdCookie from the cookie jar for
                        // pageUrl.
                        if (data.getPageTypeValue().equalsIgnoreCase("loginsucess")) {
                            registerOrLogin(pageUrl, data);

                            Login login = new Login();
                            login.setAuth(authCookie);
                            login.setEmail(emailCookie);
                            login.setUserId(userIdCookie);
                            login.setNewRegistration(data.isNewUser());

                            onLoginResult(0, login);
                            commonWebView.clearHistory();
                            commonWebView.loadUrl(pageUrl);

                        } else if (data.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            registerOrLogin(pageUrl, data);
                            RegisterModel model = new RegisterModel();
                            model.setAuth(authCookie);
                            model.setEmail(emailCookie);
                            model.setUserId(userIdCookie);
                            model.setNewRegistration(data.isNewUser());

                            onRegisterResult(0, model);

                            commonWebView.clearHistory();
                            commonWebView.loadUrl(pageUrl);

                        } else if (data.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            // facebook
                            if (data.getSource().equalsIgnoreCase("facebook")) {
                                // loginType is read by performSocialLogin only after the sign-in
                                // result returns through onActivityResult, so setting it after
                                // performClick still takes effect.
                                startFacebookLogin(false);
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK;
                            }
                            // Google ID
                            else if (data.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE;
                                startGoogleLogin(false);
                            }
                        } else if (data.getPageTypeValue().equalsIgnoreCase("registerby")) {
                            // facebook
                            if (data.getSource().equalsIgnoreCase("facebook")) {
                                loginType = LoginPresenter.LoginFlow.APP_REG_FACEBOOK;
                                startFacebookLogin(true);
                            }
                            // Google ID
                            else if (data.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_REG_GOOGLE;
                                startGoogleLogin(true);
                            }

                        } else if (data.getPageTypeValue().equalsIgnoreCase("login")) {
                            // Open the login screen
                            loginPageOpened = true;
                            // With loginPageOpened set, result 10001 for request 1111 finishes
                            // this activity, and the next login status change reloads the page
                            // once.
                            Intent loginIntent = new Intent(NewQuickReorderActivity.this, AccLoginRegister.class);
                            NewQuickReorderActivity.this.startActivityForResult(loginIntent, 1111);
                        }
                    }
                });
            }

            @Override
            public void onRedirectUrl(String url) {

            }

            // Handles non-login page messages by page type: analytics ("appGaEvent",
            // "appfbevent"), cookie updates, shortlist and cart counts, and deep links. Any other
            // type is treated as an add-to-cart request through AppActionUtils. Exceptions in the
            // analytics branches are caught and printed, so they abort only that event.
            @Override
            public void onDataUpdate(PageTypeModel2 data) {
                if (data.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {
                        // New-style events pick one tracker call. A screen name with no category,
                        // action, value or label is a screen hit, with custom dimensions only when
                        // the JSON has "cdNumber". A screen name plus dimensions and no category
                        // tracks the dimensions on that screen. With a category, it becomes an
                        // event with dimensions. Anything else is a plain event.
                        if (data.isNewGaEvent()) {
                            // If ScreenName is present and Category, Action, EventValue, Label is empty then it will track as hit screen.
                            if (data.getScreenName() != null && data.getScreenName().trim().length() > 0
                                    && (data.getCategory() == null || data.getCategory().trim().length() == 0)
                                    && (data.getAction() == null || data.getAction().trim().length() == 0)
                                    && (data.getEvent_value() == null || data.getEvent_value().trim().length() == 0)
                                    && (data.getLabel() == null || data.getLabel().trim().length() == 0)
                            ) {
                                if (data.getjObjCustomDimension() != null && data.getjObjCustomDimension().has("cdNumber")) {
                                    AnalyticsUtils.trackScreenFromJson(data.getScreenName(), data.getjObjCustomDimension());
                                } else {
                                    AnalyticsUtils.trackScreenName(data.getScreenName());
                                }

                                // If ScreenName is present and "category" is not present will track each object to CD
                            } else if (data.getjObjCustomDimension() != null && data.getScreenName() != null && data.getScreenName().trim().length() > 0 && (data.getCategory() == null || data.getCategory().trim().length() == 0)) {
                                AnalyticsUtils.trackScreenFromJson(data.getScreenName(), data.getjObjCustomDimension());

                            } else if (data.getjObjCustomDimension() != null && data.getScreenName() != null && data.getScreenName().trim().length() > 0) {
                                AnalyticsUtils.trackEventFromJson(data.getCategory(), data.getAction(), data.getLabel(), data.getEvent_value(), data.getScreenName(), data.getjObjCustomDimension());

                            } else {
                                AnalyticsUtils.sendEvent(data.getCategory(), data.getAction(), data.getLabel(), data.getEvent_value(), data.getScreenName());
                            }
                        }
                        else {
                            // Old-style events pack category, action, label and value into one
                            // string split on "_". For example, "Buynow_tap_kit" gives three
                            // parts; the first becomes "BuyNowFromWebView", and the event is sent
                            // with an empty value and pageUrl as screen. Strings without "_" send
                            // nothing here. Dimensions are attached only when the JSON object has
                            // at least one key.
                            JSONObject obj = null;
                            if (data.getjObjCustomDimension() != null)
                                obj = data.getjObjCustomDimension();

                            if (data.getGaEvent().contains("_")) {
                                String[] ga_value = data.getGaEvent().split("_");

                                // Buy now events are reported as "BuyNowFromWebView"
                                if (ga_value[0].equalsIgnoreCase("Buynow Intellikit") || ga_value[0].equalsIgnoreCase("Buynow")) {
                                    ga_value[0] = "BuyNowFromWebView";
                                }

                                if (ga_value.length > 3) {
                                    if (obj != null && obj.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(ga_value[0], ga_value[1], ga_value[2], ga_value[3], pageUrl, obj);
                                    } else {
                                        AnalyticsUtils.sendEvent(ga_value[0], ga_value[1], ga_value[2], ga_value[3], pageUrl);
                                    }

                                } else if (ga_value.length > 2) {
                                    if (obj != null && obj.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(ga_value[0], ga_value[1], ga_value[2], "", pageUrl, obj);
                                    } else {
                                        AnalyticsUtils.sendEvent(ga_value[0], ga_value[1], ga_value[2], "", pageUrl);
                                    }
                                } else {
                                    if (obj != null && obj.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(ga_value[0], ga_value[1], "", "", pageUrl, obj);
                                    } else {
                                        AnalyticsUtils.sendEvent(ga_value[0], ga_value[1], "", "", pageUrl);
                                    }
                                }
                            }
                        }

                        // These calls run after either event style and independently of each
                        // other. The two JSON tracking calls each receive both objects, and each
                        // fires when its own object is non-null.
                        if (data.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackWebEngageEvent(mContext, data.getjObjWebEngageEvent(), data.getjObjJarvisEvent());
                        }

                        if (data.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackJarvisEvent(mContext, data.getjObjWebEngageEvent(), data.getjObjJarvisEvent());
                        }

                        if (data.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(mContext, data.getjObjMoEngageEvent(), logTag);
                        }

                        if (data.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.trackEvent(data.getjObjAppsflyerevent());
                        }

                        // A separate GA screen name adds a screen hit on top of any event sent
                        // above.
                        if (data.getGaScreenName() != null && data.getGaScreenName().trim().length() > 0) {
                            AnalyticsUtils.trackScreenName(data.getGaScreenName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data.getPageTypeValue().equalsIgnoreCase("appfbevent")) {
                    try {
                        if (data.getFbEvent() != null && data.getFbEventValue() != null) {
                            AnalyticsEvents.logStringEvent(mContext, data.getFbEvent(), data.getFbEventValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data.getPageTypeValue().equalsIgnoreCase("updateCookiee")) {
                    // Cookie handling reads commonWebView.getUrl, a WebView call the platform
                    // requires on the main thread, so it is posted there.
                    NewQuickReorderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            handleCookies(data);
                        }
                    });
                } else if (data.getPageTypeValue().equalsIgnoreCase("shortListCount")) {
                    // The product is toggled in the local wish list before the count is stored and
                    // broadcast.
                    recordProductFromPage(data);
                    updateShortlistCount(data.getShortListCount());
                } else if (data.getPageTypeValue().equalsIgnoreCase("cartCount")) {
                    updateCartCount(data);
                } else if (data.getPageTypeValue().equalsIgnoreCase("deeplinkdata")) {
                    // Marks a deep link in progress, then hands the page-supplied URL to
                    // RedirectionUtils on the main thread.
                    deeplinkPending = true;
                    openWebViewUrl(data);
                } else
                    AppActionUtils.addToCartFromPage(NewQuickReorderActivity.this, data);
            }
        });
        // The web view is added to the container before handleIntent, which only reads intent data
        // and adjusts the header.
        contentLayout.addView(commonWebView);

        // After this call, pageUrl is never empty, because handleIntent substitutes the
        // quick-reorder URL when none is given.
        handleIntent(getIntent());
        userSession = UserProfileManager.getInstance(mContext);
        flag_loggedin = userSession.isLoggedIn();

        // Social login setup
        mFacebookLoginHelper = new FacebookDetailsFetcher();
        // The Facebook helper must exist before any login result, since the callback's
        // handleLoginResult calls it.
        callbackManager = CallbackManager.Factory.create();
        setupFacebookLogin();
    }

    /**
     * Fills an empty session photo or name from AppConstants.emptyValue5 or emptyValue6 and, if
     * either was filled, sends the profile to the server. Returns true when a request was started;
     * its callbacks then send the login broadcast and clear fetchingUserDetails. Returns false
     * when nothing was filled, and the caller sends that broadcast itself. For example, an empty
     * photo, a non-empty emptyValue5 and a set name send one update with only the photo changed.
     */
    private boolean syncChildDetails(UserProfileManager userSession, int childrenCountOnLogin, boolean isNewUserOnLogin) {
        String newUserPhoto = userSession.getUserPhoto();
        String newUserName = userSession.getUserName();
        boolean updateRequired = false;

        // Check if the newUserPhoto is empty but AppConstants.emptyValue5 is not empty
        if (TextUtils.isEmpty(newUserPhoto) && !TextUtils.isEmpty(AppConstants.emptyValue5)) {
            newUserPhoto = AppConstants.emptyValue5;
            updateRequired = true;
        }

        // Check if the newUserName is empty but AppConstants.emptyValue6 is not empty
        if (TextUtils.isEmpty(newUserName) && !TextUtils.isEmpty(AppConstants.emptyValue6)) {
            newUserName = AppConstants.emptyValue6;
            updateRequired = true;
        }

        // Only update if there are changes to be made
        if (updateRequired) {
            // The remaining profile fields are copied from the session unchanged; the session
            // mobile number fills both pmNo and mobileNo.
            PersonalDetails userDetails = new PersonalDetails();
            userDetails.setFirstName(newUserName);
            userDetails.setUserPhoto(newUserPhoto);
            userDetails.setSex(userSession.getSex());
            userDetails.setPmNo(userSession.getMobileNo());
            userDetails.setMobileNo(userSession.getMobileNo());
            userDetails.setDateOfBirth(userSession.getDateOfBirth());
            userDetails.setMaritalStatus(userSession.getMaritalStatus());
            userDetails.setAuth(userSession.getAuth());
            userDetails.setTryingToConceive(userSession.getTryingToConceive());
            PersonalDetailsUpdateHelper request = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                // On a result, the session takes the submitted photo and name, and both
                // AppConstants values are cleared, so a later call does not refill from them.
                @Override
                public void onUpdateResult(boolean success, PersonalDetails result) {
                    userSession.setUserPhoto(userDetails.getUserPhoto());
                    AppConstants.emptyValue5 = "";

                    userSession.setUsername(userDetails.getFirstName());
                    AppConstants.emptyValue6 = "";

                    endLogin();
                }

                // On error, the session is left unchanged, but the login broadcast still goes out,
                // so login completion does not wait on the profile update.
                @Override
                public void onError(int code, String message) {
                    endLogin();
                }

                // Sends the account broadcast with login status, source tag, new-user flag and
                // child count (the same extras the caller sends when no update is needed), then
                // dismisses progress and releases the fetch guard.
                private void endLogin() {
                    Intent response = new Intent(getString(R.string.account_intent));
                    response.putExtra("login_status", true);
                    response.putExtra("login_status_from", logTag + " loginUser");
                    response.putExtra("isNewUserOnLogin", isNewUserOnLogin);
                    response.putExtra("childrenCountOnLogin", childrenCountOnLogin);
                    NewQuickReorderActivity.this.sendBroadcast(response);
                    NewQuickReorderActivity.this.dismissProgressIndicator();
                    fetchingUserDetails = false;
                }
            });
            request.updateDetails(userDetails, logTag); // Start the request to update the profile
            return true;
        }

        return false;
    }

    /**
     * Sends a plain event under this activity's fixed screen name; callers pass null for label and
     * value.
     */
    private void trackEvent(String category, String action, String label, String value) {

        AnalyticsUtils.sendEvent(category, action, label, value, screenName);

    }

    /**
     * Runs the analytics tracker's sync only for a logged-in session; it is called at the end of a
     * successful user-detail fetch.
     */
    private void syncPendingData() {
        UserProfileManager session = UserProfileManager.getInstance();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();

        if (session.isLoggedIn()) {
            analyticsTracker.sync();
        }
    }

    /**
     * Applies the cookie values the page reports; every value except auth is URL-decoded. The cart
     * cookie goes to CartCookieInteractor for a logged-out user and to the session for a logged-in
     * one. A shortlist value equal to the string "null" is ignored. The assembled model is then
     * stored by saveSessionCookies.
     */
    private void handleCookies(PageTypeModel2 cookieData) {
        // The page URL is read once and passed to processCookieCart along with the decoded cart
        // cookie.
        final String url = commonWebView.getUrl();

        String cartCookie = cookieData.getCartcookie();
        String shortlistCookie = cookieData.getShortlistcookie();
        String userAuth = cookieData.getAuth();
        String pinLocality = cookieData.getLocality();
        String pincode = cookieData.getPinCode();
        String giftWrapCookie = cookieData.getGiftwrapcookie();

        WebViewCookieModel cookies = new WebViewCookieModel();

        if (cartCookie != null) {
            if (!UserProfileManager.getInstance().isLoggedIn()) {
                CartCookieInteractor interactor = this.cartHelper;
                if (interactor != null) {
                    interactor.processCookieCart(decodeUrlValue(cartCookie), url);
                }
            } else {
                UserProfileManager.getInstance().setCartCookie(decodeUrlValue(cartCookie));
            }

            cookies.setCart(decodeUrlValue(cartCookie));
        }
        if (shortlistCookie != null && !shortlistCookie.equalsIgnoreCase("null")) {
            cookies.setShortlist(decodeUrlValue(shortlistCookie));
            UserProfileManager.getInstance().setShortlistCookie(decodeUrlValue(shortlistCookie));
        }
        if (pinLocality != null) {
            cookies.setLocality(decodeUrlValue(pinLocality));
        }
        if (pincode != null) {
            cookies.setPincode(decodeUrlValue(pincode));
        }
        if (userAuth != null) {
            cookies.setAuth(userAuth);
        }
        if (giftWrapCookie != null) {
            cookies.setGiftWrap(decodeUrlValue(giftWrapCookie));
        }
        // For a logged-in user, the raw, undecoded cart cookie is also kept under the "cartcookie"
        // preference; a missing cart cookie stores an empty string there.
        try {
            if (UserProfileManager.getInstance().isLoggedIn()) {
                if (cartCookie != null) {
                    AppUtils.saveStringPref(getApplicationContext(), "cartcookie", cartCookie);
                } else {
                    AppUtils.saveStringPref(getApplicationContext(), "cartcookie", "");
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        saveSessionCookies(cookies);

    }

    /**
     * Asks the page to reload its shortlist through setShortListProducts. The changed flag is
     * cleared even when commonWebView is null, so the refresh is not retried on the next resume.
     */
    private void refreshShortlist() {
        CommonWebView view = commonWebView;
        if (view != null) {
            view.loadUrl("javascript:setShortListProducts()");
        }
        setShortlistChanged(false);
    }

    // Loads the user details after login and broadcasts the login state
    private void syncPendingData2(boolean isNewUserOnLogin) {
        // The callback below is built on every call but submitted only when no fetch is running. A
        // second call during a fetch is dropped, and its isNewUserOnLogin value never reaches the
        // broadcast.
        final UserProfileManager session = UserProfileManager.getInstance(mContext);
        UserDetailRequestHelper request = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String response, UserDetailsModel2 details) {
                // On success, the details are saved and the hidden login-sync view is told the
                // auth, user id and email. The child count (0 when the list is null) goes into the
                // login broadcast.
                session.saveUserDetails(response, details.getPersonalDetails(), true);
                LoginSyncUtils.sendLoginSyncToWebView(details.getPersonalDetails().getAuth(), "" + details.getPersonalDetails().getUserID(),
                        details.getPersonalDetails().getEmailAddress(), mLoginsyncWebview);
                int childrenCount;
                if (details.getChildDetailsList() != null) {
                    childrenCount = details.getChildDetailsList().size();
                } else {
                    childrenCount = 0;
                }
                // syncChildDetails returning true means its request will send the broadcast and
                // reset the guard; otherwise both happen here.
                if (!syncChildDetails(session, childrenCount, isNewUserOnLogin)) {
                    Intent loginIntent = new Intent(getString(R.string.account_intent));
                    loginIntent.putExtra("login_status", true);
                    loginIntent.putExtra("login_status_from", logTag + " loginUser");
                    loginIntent.putExtra("isNewUserOnLogin", isNewUserOnLogin);
                    loginIntent.putExtra("childrenCountOnLogin", childrenCount);
                    NewQuickReorderActivity.this.sendBroadcast(loginIntent);
                    NewQuickReorderActivity.this.dismissProgressIndicator();
                    fetchingUserDetails = false;
                }
                // The analytics sync runs after the broadcast; a failure there is caught and only
                // loses that sync.
                try {
                    syncPendingData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure, no login broadcast is sent; progress is dismissed and the guard reset,
            // so a later login can fetch again.
            @Override
            public void onError12(int code, String message) {
                NewQuickReorderActivity.this.dismissProgressIndicator();
                fetchingUserDetails = false;
            }
        });
        if (!fetchingUserDetails) {
            fetchingUserDetails = true;
            request.submitRequest(session.getAuth(), logTag);
        }
    }

    /**
     * URL-decodes as UTF-8, so "a%20b+c" becomes "a b c". Malformed input such as a trailing "%"
     * throws inside decode and yields "", as does any other exception, including a null value.
     */
    private String decodeUrlValue(String value) {
        try {
            return URLDecoder.decode(value, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Receives the toggle that decides whether a clean-cache broadcast finishes the activity or
     * reloads it.
     */
    @Override
    public void onEnabled(boolean finishOnReload) {
        this.finishOnReload = finishOnReload;
    }

    // Reads the login cookies set by the page
    public void registerOrLogin(String url, PageTypeModel2 data) {
        // Parses the cookie header for url into the four cookie fields. Entries are split on ";"
        // and each one at its first "=", so values may contain "="; keys are trimmed because
        // entries after the first start with a space. For example, "FC_AUTH=a=b; mobileNumber=9"
        // sets authCookie to "a=b" and mobileCookie to "9". A header with a single entry fails the
        // length check, and fields not found keep their previous values.
        if (url != null) {
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                String[] cookieParts = cookies.split(";");
                if (cookieParts.length > 1) {
                    for (String cookie : cookieParts) {
                        if (cookie != null && cookie.split("=").length > 1) {
                            String value = cookie.substring(cookie.indexOf('=') + 1).trim();
                            String key = cookie.split("=")[0].trim();
                            if (key.equalsIgnoreCase("FC_AUTH")) {
                                authCookie = value;
                            }
                            if (key.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                emailCookie = value;
                            }
                            if (key.equalsIgnoreCase("mobileNumber")) {
                                mobileCookie = value;
                            }
                            if (key.equalsIgnoreCase("_$FC_UserInfo$_")) {
                                userIdCookie = value;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public void onStarted() {
    }

    /**
     * Offline, shows the no-connection dialog and never clicks. Online, it logs the click event
     * (errors ignored) and triggers the hidden LoginButton, whose result returns through
     * callbackManager in onActivityResult.
     */
    private void startFacebookLogin(boolean isRegister) {
        if (AppUtils.isNetworkConnected(mContext)) {
            try {
                AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Facebook Button Click", "", "", "Login");
            } catch (Exception e) {
                e.printStackTrace();
            }
            facebookLoginButton.performClick();
        } else
            DialogUtils.showNoConnectionDialog(mContext);

    }

    /**
     * Stores the cookies reported by the page.
     *
     * @param cookies the cookie values read from the page
     */
    private void saveSessionCookies(WebViewCookieModel cookies) {
        // The pincode is stored only once cartHelper has been created in onCreate; the other
        // values are stored whenever they are non-null.
        if (cookies.getPincode() != null) {
            CartCookieInteractor interactor = this.cartHelper;
            if (interactor != null) {
                UserProfileManager.getInstance().setPincode(cookies.getPincode());
            }
        }

        if (cookies.getAuth() != null) {
            UserProfileManager.getInstance().setAuthCookie(cookies.getAuth());
        }

        if (cookies.getGiftWrap() != null) {
            UserProfileManager.getInstance().setGiftWrapCookie(cookies.getGiftWrap());
        }

        if (cookies.getLocality() != null) {
            UserProfileManager.getInstance().setLocality(cookies.getLocality());
        }

        if (cookies.getCart() != null) {
            UserProfileManager.getInstance().setCartCookieValue(cookies.getCart());
        }

    }

    /**
     * Shows progress and starts Google sign-in with this activity as listener. The account then
     * arrives in onGooglePlusGetUserDetailsSuccess or onGooglePlusGetUserDetailsFailure, and
     * onActivityResult forwards activity results to the helper.
     */
    private void startGoogleLogin(boolean isRegister) {
        try {
            AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Google Button Click", "", "", "Login");
        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressIndicator();
        googleSignInManager.signIn(this, this, false, logTag + " >> logon G+ click");
    }

    /**
     * RedirectionUtils runs on the main thread; the try only covers posting the runnable, not
     * errors thrown while it runs.
     */
    private void openWebViewUrl(PageTypeModel2 data) {
        try {
            NewQuickReorderActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    redirectionUtils.handleDeepLink(data.getWebViewUrl());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {

    }

    /**
     * Hands social account data to the page instead of logging in natively. LoginPresenter builds
     * the JSON for the current loginType, and JSONObject.quote turns that JSON text into one
     * quoted JavaScript string, so socialMediaLogin receives it as a single argument. With a null
     * loginType, the empty object "{}" is sent. The progress shown here is dismissed by the page's
     * hideProgress or by the login handlers.
     */
    private void performSocialLogin(String firstName, String lastName, String fbEmail, String gender, String dob, String userName, String userToken, String mobileNo, String accountId, String displayName) {
        showProgressIndicator();

        JSONObject loginJson = new JSONObject();

        if (loginType != null) {
            loginJson = LoginPresenter.buildSocialLoginJson(loginType, firstName, lastName, fbEmail, gender, dob, userName, userToken, mobileNo, accountId, displayName);
        }

        commonWebView.loadUrl("javascript:socialMediaLogin(" + JSONObject.quote(loginJson.toString()) + ")");
    }

    /**
     * Toggles the product in the local WishListStore: an id already stored is removed, otherwise
     * it is added. Combo offers use the product-info id, while other products use pid; for
     * example, a combooffer with product-info id 77 and pid 12 toggles 77.
     */
    protected void recordProductFromPage(PageTypeModel2 data) {

        String pid, pname, productDesc, mrp, discount;
        pname = data.getProdName();
        productDesc = data.getProductDesc();
        mrp = String.valueOf(data.getMrp());
        discount = data.getDiscount() + "";

        if (data.getOfferType() != null && data.getOfferType().trim().length() > 0 && data.getOfferType().equalsIgnoreCase("combooffer")) {
            pid = data.getProductInfoId();
            ProductModel comboProduct = new ProductModel(pid, pname, productDesc, mrp, discount, true, null, false);
        } else {
            pid = data.getPid();
            ProductModel product = new ProductModel(pid, pname, productDesc, mrp, discount, false, null, false);
        }

        fc.admin.fcexpressadmin.utils.WishListStore wishListStore = new fc.admin.fcexpressadmin.utils.WishListStore(mContext);
        if (!wishListStore.containsItem(pid)) {
            wishListStore.addItem(pid);
        } else {
            wishListStore.removeItem(pid);
        }
    }

    /**
     * Confirming with OK finishes the activity; the negative action does nothing.
     */
    public void showEventExpired() {

        DialogUtils.showMaterialDialog(this, null, "This event is expired", "OK", null, false,
                new DialogListener() {
                    @Override
                    public void onNegative(MaterialDialog dialog, DialogAction which) {
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                });

    }

    /**
     * Stores the cart count, broadcasts it locally on the cart intent action and rebuilds the
     * options menu. It then lets the cart interactor sync from the current page URL on the main
     * thread, since getUrl is a WebView call.
     */
    public void updateCartCount(PageTypeModel2 data) {
        try {

            PrefsStore mPreferencesHelper = new PrefsStore(this);
            mPreferencesHelper.setCartProductCount(data.getCartCount());

            Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
            intent.putExtra("count", data.getCartCount());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            invalidateOptionsMenu();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cartHelper.updateCartFromWebView(commonWebView.getUrl());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region <Google Login Data : START>

    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser result, String token) {
        // Sends the Google account to the page through performSocialLogin, under the loginType set
        // by the loginby or registerby branch.
        performSocialLogin(result.getfName(), result.getLstName(), result.getEmail(), "", AppConstants.emptyValue5, token, "", "", result.getAccountId(), result.getUserName());

    }

    /**
     * Dismisses the progress shown by startGoogleLogin and toasts the failure; the page is not
     * told.
     */
    @Override
    public void onGooglePlusGetUserDetailsFailure(int errorCode, String errorMsg) {
        dismissProgressIndicator();
        showToast(getResources().getString(R.string.failed_to_fetch_data));
    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {

    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {

    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String s, String s1) {

    }
    //endregion <Google Login Data : END>

    public void onRegisterResult(int type, RegisterModel registerModel) {
        // A registration is accepted when the user id is non-null and not "0", and either it is
        // new or type is 1 or 2. For example, type 0, not new, with user id "55" is rejected.
        // Accepted models are saved and, if the session then reports logged in, passed to
        // onSocialLoginSuccess. A rejection tracks "Registration Fail" with the server message, or
        // the default text when that message is blank or "null".
        if (registerModel != null) {
            if (registerModel.isNewRegistration() && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0")
                    || type == 1 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0")
                    || type == 2 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0")) {
                UserProfileManager userSession = UserProfileManager.getInstance(mContext);
                userSession.saveRegistration(registerModel);

                if (userSession.isLoggedIn()) {
                    onSocialLoginSuccess(type, registerModel.isNewRegistration(), registerModel.getEmail(), registerModel.getAuth(), registerModel.getUserId(), "", registerModel.isNewRegistration());
                }

            } else {
                String errorMessage = registerModel.getErrorMessage();
                String errorDescription;

                if (errorMessage != null && !errorMessage.equalsIgnoreCase("null") && errorMessage.trim().length() != 0) {
                    // Use the error message from the registerModel
                    errorDescription = errorMessage;
                } else {
                    errorDescription = mContext.getResources().getString(R.string.failed_sign_in_to_account);
                }

                trackEvent("Registration Fail", errorDescription, null, null);

                // Dismiss the progress indicator
                try {
                    ((NewQuickReorderActivity) mContext).dismissProgressIndicator();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            dismissProgressIndicator();
        }

    }

    /**
     * Rejects the login when the app error message is non-blank and not "null", or when the user
     * id is null or "0"; both cases only dismiss progress, and a null login does nothing.
     * Otherwise the login is saved and, if the session reports logged in, temp user data is
     * cleared and onLoginSuccess runs with the user id in its authToken position.
     */
    public void onLoginResult(int type, Login login) {
        if (login != null) {
            if (login.getErrorMsgApp() != null && !login.getErrorMsgApp().trim().equalsIgnoreCase("null") && !login.getErrorMsgApp().trim().equalsIgnoreCase("")) {
                dismissProgressIndicator();
            } else {
                if (login.getUserId() == null || login.getUserId().equalsIgnoreCase("0")) {
                    dismissProgressIndicator();
                } else {
                    UserProfileManager userSession = UserProfileManager.getInstance(mContext);
                    userSession.saveLogin(login);
                    if (userSession.isLoggedIn()) {
                        userSession.setTempUserData("");
                        onLoginSuccess(type, login.isNewRegistration(), login.getEmail(), login.getUserId() + "", login.getAuth(), "");
                    }
                }
            }
        }
    }

    /**
     * A cart request from the page opens the native cart when pageUrl equals the club home page
     * URL exactly. Any other page redirects through ActivityRedirectionUtils, with the model
     * marked as coming from redirection utilities.
     */
    @Override
    public void onData(PageTypeModel2 pageTypeModel2) {

        if (pageUrl != null && pageUrl.length() > 0 && pageUrl.equals(ShoppingUrls.getInstance().getClubHomePageUrl())) {
            BootHelper.openCartActivity(this, pageTypeModel2.getIsExpressCheckout(), pageTypeModel2.getExCheckProductCookie(), pageTypeModel2.getRandomProductCookie(), 1, pageTypeModel2.getCartUrl());


        } else {
            pageTypeModel2.setFromRedirectionUtils(true);
            ActivityRedirectionUtils.redirectToPage(mContext, pageTypeModel2, pageTypeModel2.getCategoryID(), logTag);
        }

    }

    /**
     * Every result goes to the Facebook callbackManager and the Google helper first, since either
     * may own the request code. For request 1111, result 10001 finishes the activity only if the
     * page opened that screen, and RESULT_OK hides the loading placeholder shown in onResume.
     * Result 5001 from any request opens the community landing on the memories tab. Otherwise,
     * RESULT_OK for request 999 reloads the page when the last upload asked for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        GoogleLoginHelper gLoginHelper = this.googleSignInManager;
        if (gLoginHelper != null)
            gLoginHelper.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (loginPageOpened && resultCode == 10001) {
                finish();
            }
            if (resultCode == Activity.RESULT_OK) {
                hideLoadingPlaceHolder();
            }
        }

        if (resultCode == 5001) {
            IntentUtils.startCommunityLanding(NewQuickReorderActivity.this, true, BaseCommunityActivity.configTabsArray.indexOf("memories"));
        } else {
            if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
                if (refreshAfterPostMemory == 1) { // 1 means the page asked to be refreshed after posting
                    reloadPage();
                }
            }
        }

    }

    /**
     * Syncs user details from the current page's cookies, then steps back in web history when
     * possible; the activity closes only when there is no history. After a back step, a logged-out
     * session also signs out of the Facebook SDK and clears the default Google account.
     */
    @Override
    public void onBackPressed() {
        LoginSyncUtils.syncUserDetailsFromCookies(mContext, commonWebView.getUrl());

        if (commonWebView.canGoBack()) {
            commonWebView.goBack();
            try {
                if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    try {
                        LoginManager.getInstance().logOut();
                        if (googleSignInManager != null)
                            googleSignInManager.clearDefaultAccount(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else
            super.onBackPressed();

    }

    /**
     * Views and mContext are assigned before setupWebView, which uses them. cartHelper is created
     * afterwards; the null checks on it in handleCookies and saveSessionCookies cover its absence.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickreorder_layout);

        initToolbar();

        mContext = this;
        contentLayout = findViewById(R.id.container);
        headerView = findViewById(R.id.headerLayout);
        googleSignInManager = GoogleLoginHelper.getInstance();
        mLoginsyncWebview = findViewById(R.id.my_loginsync_webview);
        facebookLoginButton = findViewById(R.id.login_button);

        preferencesHelper = new PrefsStore(this);
        setupWebView();
        firstResume = true;

        reloadReceiver = new ReloadReceiver();

        IntentFilter reloadFilter = new IntentFilter();
        reloadFilter.addAction(getString(R.string.action_clean_cache));

        // From API 33, the platform accepts an explicit export flag at registration; this call
        // marks the reload receiver as exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(reloadReceiver, reloadFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(reloadReceiver, reloadFilter);
        }

        // Registers for SMS OTP callbacks through a weak reference; onSmsReceived forwards each
        // code to the page.
        OtpVerifier.getInstance().register(new WeakReference<SMSReceiver.SmsCallback>(this), this);
        // Resets the stored pincode under this activity's tag on every creation.
        ServiceFactory.getWebStore().putString(logTag, "pincode", "");
        // Created after setupWebView, so it exists before any page message that reports cookies,
        // counts or saved products reaches the handlers that use it.
        cartHelper = new CartCookieInteractor(new CartDao(), new WishListStore(this), preferencesHelper);
        try {
            Intent intent = new Intent("fit_kid_refreshpage");
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notificationReceiver = new NotificationCountReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("fc.admin.fcexpressadmin.notificationCountIntent"));
        // pageUrl has already been set by handleIntent inside setupWebView at this point.
        pageTracker.trackPage("carnival", pageUrl);

    }

    /**
     * All steps share one try block, so an exception in an early step skips the later unregister
     * and web view cleanup. If a load started but never finished, its duration is logged as a
     * cancelled load when it exceeds the threshold.
     */
    @Override
    protected void onDestroy() {

        try {
            GoogleLoginHelper.clearInstance();
            unregisterReceiver(reloadReceiver);
            OtpVerifier.getInstance().unregister(new WeakReference<SMSReceiver.SmsCallback>(this));
            if (lastLoadEnd == -1 && lastLoadStart != -1) {
                lastLoadEnd = Calendar.getInstance().getTimeInMillis();
                long loadTime = lastLoadEnd - lastLoadStart;
                if (loadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(logTag, pageUrl, "", "WebView Failure", "WebViewLoadCacnel", loadTime + "");
                }
            }

            // Unregister the receiver
            LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
            commonWebView.removeAllViews();
            commonWebView.destroyDrawingCache();
            mLoginsyncWebview.removeAllViews();
            mLoginsyncWebview.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Re-reads the URL, HTML and title from the new intent but does not load them; the new pageUrl
     * takes effect on the next reload.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onRefreshClick() {
        reloadPage();
    }

    /**
     * Every resume asks the page to recheck app login status. A logged-out user gets a screen hit
     * and the loading placeholder, which onActivityResult hides after a successful native login. A
     * logged-in user gets a named tracker event for refTag. The shortlist refresh runs only on
     * resumes after the first, and only when it is flagged as changed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            MoengageTracker.trackEventByName(mContext, refTag);
        } else {
            AnalyticsUtils.trackScreenName(getResources().getString(R.string.ga_event_account));
            showLoadingPlaceHolder();
        }

        if (!firstResume) {
            if (isShortlistChanged())
                refreshShortlist();
        } else {
            firstResume = false;
        }

        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");

        if (refreshPending) {
            refreshPending = false;
        }

        if (notificationBadgeView != null) {
            ServiceFactory.getWebStore().putInt(logTag, "keynotificationcount", 0);
        }

    }

    /**
     * Copies user details from the current page's cookies into the app whenever the activity
     * leaves the foreground; the null checks skip this if the web view or context is missing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (commonWebView != null && mContext != null)
            LoginSyncUtils.syncUserDetailsFromCookies(mContext, commonWebView.getUrl());
    }

    /**
     * Reloads after a login that began on the native screen the page opened (clearing that flag),
     * or whenever the page is the club home page; otherwise the page is left as is.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isFromRegister, int type) {
        if (loginPageOpened) {
            reloadPage();
            loginPageOpened = false;
        } else if (pageUrl.equals(ShoppingUrls.getInstance().getClubHomePageUrl())) {

            reloadPage();


        }

    }

    /**
     * Opens the native upload screen the page asks for, keyed by page type. For
     * "communitypostmemory", full milestone data plus a child id opens the milestone upload; full
     * milestone data with isFromMilestone equal to 1 opens post-memory from milestone; anything
     * else opens the campaign upload. refreshAfterPostMemory is kept for onActivityResult.
     */
    @Override
    public void onSuccess3(String s, PageTypeModel2 pageTypeModel2) {
        if (pageTypeModel2 != null) {
            refreshAfterPostMemory = pageTypeModel2.getRefreshAfterPostMemory();
            if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (pageTypeModel2.getMilestoneFrameId() != null && pageTypeModel2.getMilestoneFrameId().trim().length() > 0 &&
                        pageTypeModel2.getMilestoneFrameUrl() != null && pageTypeModel2.getMilestoneFrameUrl().trim().length() > 0 &&
                        pageTypeModel2.getMilestoneSubCatId() != null && pageTypeModel2.getMilestoneSubCatId().trim().length() > 0 &&
                        pageTypeModel2.getMilestoneCatId() != null && pageTypeModel2.getMilestoneCatId().trim().length() > 0 && pageTypeModel2.getChildId() != null && pageTypeModel2.getChildId().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultAlt(NewQuickReorderActivity.this, true, pageTypeModel2.getChildId(), "" + pageTypeModel2.getMilestoneCatId(), "" + pageTypeModel2.getMilestoneSubCatId(), pageTypeModel2.getMilestoneFrameUrl(), pageTypeModel2.getMilestoneFrameId(), pageTypeModel2.getHashTag(), pageTypeModel2.getFileSelectFlow(), pageTypeModel2.getOverridPostMemoryFlow());
                } else if (pageTypeModel2.getIsFromMilestone() == 1 && pageTypeModel2.getMilestoneFrameId() != null && pageTypeModel2.getMilestoneFrameId().trim().length() > 0 &&
                        pageTypeModel2.getMilestoneFrameUrl() != null && pageTypeModel2.getMilestoneFrameUrl().trim().length() > 0 &&
                        pageTypeModel2.getMilestoneSubCatId() != null && pageTypeModel2.getMilestoneSubCatId().trim().length() > 0 &&
                        pageTypeModel2.getMilestoneCatId() != null && pageTypeModel2.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.openPostMemoryFromMilestone(NewQuickReorderActivity.this, true, pageTypeModel2.getChildId(), "" + pageTypeModel2.getMilestoneCatId(), "" + pageTypeModel2.getMilestoneSubCatId(), pageTypeModel2.getMilestoneFrameUrl(), pageTypeModel2.getMilestoneFrameId(), pageTypeModel2.getHashTag(), pageTypeModel2.getFileSelectFlow(), pageTypeModel2.getRedirectionUrl(), pageTypeModel2.getOverridPostMemoryFlow());

                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(NewQuickReorderActivity.this, pageTypeModel2.isFromNotification(), pageTypeModel2.getHashTag(), pageTypeModel2.getContestId(), pageTypeModel2.getFrameUrl(), pageTypeModel2.getFrameId(), pageTypeModel2.getCampaignId(), pageTypeModel2.getCampaignTitle(), pageTypeModel2.getFileSelectFlow(), pageTypeModel2.getRedirectionUrl(), pageTypeModel2.getOverridPostMemoryFlow());
                }

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.openFaceADayUpload(NewQuickReorderActivity.this, pageTypeModel2.isFromNotification(), pageTypeModel2.getFrameUrl(), pageTypeModel2.getFrameId(), pageTypeModel2.getFrameDay(), pageTypeModel2.getFrameDate(), pageTypeModel2.getChildId(), pageTypeModel2.getContestId(), pageTypeModel2.getHashTag(), pageTypeModel2.getFileSelectFlow(), pageTypeModel2.getOverridPostMemoryFlow());

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.openMilestoneMemoryUpload(NewQuickReorderActivity.this, pageTypeModel2.isFromNotification(), pageTypeModel2.getChildId(), pageTypeModel2.getMilestoneCatId(), pageTypeModel2.getMilestoneSubCatId(), pageTypeModel2.getMilestoneFrameUrl(), pageTypeModel2.getMilestoneFrameId(), pageTypeModel2.getHashTag(), pageTypeModel2.getFileSelectFlow(), pageTypeModel2.getOverridPostMemoryFlow());

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.openBumpiesUpload(NewQuickReorderActivity.this, pageTypeModel2.isFromNotification(), pageTypeModel2.getBumpiesFrameUrl(), pageTypeModel2.getBumpiesFrameId(), pageTypeModel2.getBumpiesWeek(), pageTypeModel2.getBumpiesStartDate(), pageTypeModel2.getBumpiesWeekStartDate(), pageTypeModel2.getHashTag(), pageTypeModel2.getFileSelectFlow(), pageTypeModel2.getRedirectionUrl(), pageTypeModel2.getOverridPostMemoryFlow());

            }
        }
    }

    /**
     * Same dispatch as onSuccess3, with the fields read from a CommunityNotificationModel instead
     * of a PageTypeModel2.
     */
    @Override
    public void onFailure(String s, CommunityNotificationModel communityNotificationModel) {
        if (communityNotificationModel != null) {
            refreshAfterPostMemory = communityNotificationModel.getRefreshAfterPostMemory();
            if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (communityNotificationModel.getMilestoneFrameId() != null && communityNotificationModel.getMilestoneFrameId().trim().length() > 0 &&
                        communityNotificationModel.getMilestoneFrameUrl() != null && communityNotificationModel.getMilestoneFrameUrl().trim().length() > 0 &&
                        communityNotificationModel.getMilestoneSubCatId() != null && communityNotificationModel.getMilestoneSubCatId().trim().length() > 0 &&
                        communityNotificationModel.getMilestoneCatId() != null && communityNotificationModel.getMilestoneCatId().trim().length() > 0 && communityNotificationModel.getChildId() != null && communityNotificationModel.getChildId().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultAlt(NewQuickReorderActivity.this, true, communityNotificationModel.getChildId(), "" + communityNotificationModel.getMilestoneCatId(), "" + communityNotificationModel.getMilestoneSubCatId(), communityNotificationModel.getMilestoneFrameUrl(), communityNotificationModel.getMilestoneFrameId(), communityNotificationModel.getHashTag(), communityNotificationModel.getFileSelectFlow(), communityNotificationModel.getOverridPostMemoryFlow());
                } else if (communityNotificationModel.getIsFromMilestone() == 1 && communityNotificationModel.getMilestoneFrameId() != null && communityNotificationModel.getMilestoneFrameId().trim().length() > 0 &&
                        communityNotificationModel.getMilestoneFrameUrl() != null && communityNotificationModel.getMilestoneFrameUrl().trim().length() > 0 &&
                        communityNotificationModel.getMilestoneSubCatId() != null && communityNotificationModel.getMilestoneSubCatId().trim().length() > 0 &&
                        communityNotificationModel.getMilestoneCatId() != null && communityNotificationModel.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.openPostMemoryFromMilestone(NewQuickReorderActivity.this, true, communityNotificationModel.getChildId(), "" + communityNotificationModel.getMilestoneCatId(), "" + communityNotificationModel.getMilestoneSubCatId(), communityNotificationModel.getMilestoneFrameUrl(), communityNotificationModel.getMilestoneFrameId(), communityNotificationModel.getHashTag(), communityNotificationModel.getFileSelectFlow(), communityNotificationModel.getRedirectionUrl(), communityNotificationModel.getOverridPostMemoryFlow());

                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(NewQuickReorderActivity.this, communityNotificationModel.isFromNotification(), communityNotificationModel.getHashTag(), communityNotificationModel.getContestId(), communityNotificationModel.getFrameUrl(), communityNotificationModel.getFrameId(), communityNotificationModel.getCampaignId(), communityNotificationModel.getCampaignTitle(), communityNotificationModel.getFileSelectFlow(), communityNotificationModel.getRedirectionUrl(), communityNotificationModel.getOverridPostMemoryFlow());
                }

            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.openFaceADayUpload(NewQuickReorderActivity.this, communityNotificationModel.isFromNotification(), communityNotificationModel.getFrameUrl(), communityNotificationModel.getFrameId(), communityNotificationModel.getFrameDay(), communityNotificationModel.getFrameDate(), communityNotificationModel.getChildId(), communityNotificationModel.getContestId(), communityNotificationModel.getHashTag(), communityNotificationModel.getFileSelectFlow(), communityNotificationModel.getOverridPostMemoryFlow());

            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.openMilestoneMemoryUpload(NewQuickReorderActivity.this, communityNotificationModel.isFromNotification(), communityNotificationModel.getChildId(), communityNotificationModel.getMilestoneCatId(), communityNotificationModel.getMilestoneSubCatId(), communityNotificationModel.getMilestoneFrameUrl(), communityNotificationModel.getMilestoneFrameId(), communityNotificationModel.getHashTag(), communityNotificationModel.getFileSelectFlow(), communityNotificationModel.getOverridPostMemoryFlow());

            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.openBumpiesUpload(NewQuickReorderActivity.this, communityNotificationModel.isFromNotification(), communityNotificationModel.getBumpiesFrameUrl(), communityNotificationModel.getBumpiesFrameId(), communityNotificationModel.getBumpiesWeek(), communityNotificationModel.getBumpiesStartDate(), communityNotificationModel.getBumpiesWeekStartDate(), communityNotificationModel.getHashTag(), communityNotificationModel.getFileSelectFlow(), communityNotificationModel.getRedirectionUrl(), communityNotificationModel.getOverridPostMemoryFlow());

            }
        }
    }

    public void onLogoutCallback() {

    }


    /**
     * Passes the OTP read from the SMS to the page.
     *
     * @param msg The OTP received in the SMS message.
     */
    @Override
    public void onSmsReceived(String msg) {
        // JSONObject.quote escapes the message into a quoted JavaScript string, so appVerifyOtp
        // receives it as one argument even if it contains quotes.
        commonWebView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(msg) + ")");
    }

    /**
     * Stores the count and sends a shortlist broadcast without extras. The cart interactor then
     * updates saved products from the current page URL on the main thread.
     */
    public void updateShortlistCount(String shortlistCount) {
        PrefsStore mPreferencesHelper = new PrefsStore(this);
        mPreferencesHelper.setShortlistProductCount(shortlistCount);
        Intent intent = new Intent("fc.admin.fcexpressadmin.shortlistIntent");

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (commonWebView != null)
                        cartHelper.updateSavedProduct(commonWebView.getUrl());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the clean-cache action registered in onCreate and either reloads or finishes,
     * depending on finishOnReload.
     */
    private class ReloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            cleanCacheThenReloadUrl();

        }
    }

    /**
     * Resets the stored notification count under logTag to 0 each time the notification-count
     * local broadcast arrives.
     */
    public class NotificationCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ServiceFactory.getWebStore().putInt(logTag, "keynotificationcount", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes when finishOnReload is set. Otherwise it reloads pageUrl and then reloadData,
     * without the login-status script call that reloadPage makes first.
     */
    private void cleanCacheThenReloadUrl() {
        try {
            if (finishOnReload) {
                finish();

            } else {
                commonWebView.loadUrl(pageUrl);
                if (reloadData != null && reloadData.trim().length() > 0)
                    commonWebView.loadDataWithBaseURL(null, reloadData, "text/html", "UTF-8", null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Client for the hidden login-sync view. Returning true from both shouldOverrideUrlLoading
     * overloads (the string one for older platforms, the request one from API 24) keeps that view
     * from following any link. When its page finishes, the advertising id is captured and the
     * session pushed to it, after which the main page loads.
     */
    public class LoginSyncWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        /**
         * Shows progress while the sync page loads.
         */
        @Override
        public void onPageStarted(WebView web, String url, Bitmap favicon) {
            showProgressIndicator();
        }

        @Override
        public void onPageFinished(WebView web, String url) {
            // The ad id arrives through a callback. For a logged-in user, the auth, id, email and
            // ad id are sent to the sync view, and both success and failure then run the same
            // main-page load.
            DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
                @Override
                public void onDataCaptured(String capturedAdID) {
                    if (UserProfileManager.getInstance(mContext).isLoggedIn()) {
                        try {
                            LoginSyncUtils.sendLoginSyncWithAdvId(UserProfileManager.getInstance(mContext).getAuth(),
                                    UserProfileManager.getInstance(mContext).getUserId(),
                                    UserProfileManager.getInstance(mContext).getEmail(),
                                    mLoginsyncWebview, capturedAdID, new LoginSyncUtils.LoginSyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            NewQuickReorderActivity.this.runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // An event-ended marker in pageUrl shows the expired
                                                    // dialog instead of loading. Offline, the refresh
                                                    // screen is shown. Otherwise pageUrl loads, followed
                                                    // by reloadData when it is non-blank.
                                                    if (pageUrl.contains(endedEventRef)) {
                                                        showEventExpired();

                                                    } else {
                                                        AnalyticsEvents2.trackPageOpened(mContext, pageUrl);
                                                        if (!AppUtils.isNetworkConnected(mContext)) {
                                                            NewQuickReorderActivity.this.showRefreshScreen();
                                                        } else {
                                                            commonWebView.loadUrl(pageUrl);
                                                            if (reloadData != null && reloadData.trim().length() > 0)
                                                                commonWebView.loadDataWithBaseURL(null, reloadData, "text/html", "UTF-8", null);
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure() {
                                            NewQuickReorderActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (pageUrl.contains(endedEventRef)) {
                                                        showEventExpired();

                                                    } else {
                                                        AnalyticsEvents2.trackPageOpened(mContext, pageUrl);
                                                        if (!AppUtils.isNetworkConnected(mContext)) {
                                                            NewQuickReorderActivity.this.showRefreshScreen();
                                                        } else {
                                                            commonWebView.loadUrl(pageUrl);
                                                            if (reloadData != null && reloadData.trim().length() > 0)
                                                                commonWebView.loadDataWithBaseURL(null, reloadData, "text/html", "UTF-8", null);
                                                        }
                                                    }

                                                }
                                            });
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the call with a listener throws, the same session data is sent to
                            // the sync view through the variant without a callback.
                            LoginSyncUtils.sendLoginSyncWithAdvIdNoCallback(UserProfileManager.getInstance(mContext).getAuth(),
                                    UserProfileManager.getInstance(mContext).getUserId(),
                                    UserProfileManager.getInstance(mContext).getEmail(),
                                    mLoginsyncWebview, capturedAdID);
                        }
                    } else {
                        NewQuickReorderActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A logged-out user still gets the sync data pushed to the hidden
                                // view before the main page loads.
                                LoginSyncUtils.pushSyncDataToWebView(mLoginsyncWebview);
                                if (pageUrl.contains(endedEventRef)) {
                                    showEventExpired();

                                } else {
                                    AnalyticsEvents2.trackPageOpened(mContext, pageUrl);
                                    if (!AppUtils.isNetworkConnected(mContext)) {
                                        NewQuickReorderActivity.this.showRefreshScreen();
                                    } else {
                                        commonWebView.loadUrl(pageUrl);
                                        if (reloadData != null && reloadData.trim().length() > 0)
                                            commonWebView.loadDataWithBaseURL(null, reloadData, "text/html", "UTF-8", null);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
