/*
 * Shows a campaign web page in a CommonWebView and connects it to native login, analytics, file
 * downloads, memory-upload screens and cart or redirect actions. onCreate finds the views and
 * calls setupWebView. When online, a hidden WebView first loads a cookie-maker URL. When that page
 * finishes, its LoginSyncWebViewClient pushes the app session into it and only then loads
 * currentUrl into the visible view. The page reports back through CommonWebView.WebViewCallback:
 * login and register success read auth cookies, then handleLoginResponse or onRegistrationResult
 * record analytics, start merge services and call fetchUserDetails, which isLoginInProgress limits
 * to one request at a time. Facebook and Google sign-in end in loginViaSocialMedia, which hands a
 * JSON string back to page JavaScript, while two receivers registered in onCreate and unregistered
 * in onDestroy reload or finish the page and announce finished downloads.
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
import app.callback.ResponseListener;
import app.callback.ShareListener;
import app.callback.ToggleListener;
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
import app.logging2.RequestHandler2;
import support.FacebookDetailsFetcher;
import app.parser2.CommunityNotificationModel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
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
import fc.admin.fcexpressadmin.utils.DialogUtils;
import fc.admin.fcexpressadmin.utils.MergeCartService;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.WorkScheduler;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CarnivalPageActivity extends BaseActivity implements GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ShareListener, ToggleListener, DataListener, ImagePicker.LoadingView {

    /**
     * Intent extra key for raw HTML. Whenever currentUrl is loaded and this HTML is non-blank,
     * loadDataWithBaseURL is called right after loadUrl, so the HTML replaces the fetched page on
     * screen.
     */
    public static String WEB_VIEW_CURRENT_DATA_KEY = "WebViewCurrentData";
    /** The extra of the page to show (e.g. an offer's terms). */
    public static String TncURLPASSINGKEY = "carnival_url";
    private String logTag = "CarnivalPageActivity";
    private Context context;
    /**
     * Page the visible web view is loaded and reloaded with. It is also the URL whose cookies
     * saveAuthCookies reads, the label sent with legacy analytics events, and the value onData and
     * onUserLoginStatusChange compare against the club home page URL. handleIntent overwrites the
     * initial empty string with the extra, which can be null.
     */
    private String currentUrl = "";
    /**
     * Read only when page console messages are logged, so it keeps the URL the activity was opened
     * with.
     */
    private String carnivalUrl = "";

    private LinearLayout containerLayout;
    private CommonWebView commonWebView;
    private View toolbarView;
    /**
     * Snapshot taken once in setupWebView. Later logins or logouts do not update it; code that
     * needs the live state asks UserProfileManager directly.
     */
    public boolean isLoggedIn = false;
    private String refTag = "";
    private String htmlData = "";
    /**
     * authToken, loginInfo, mobileNumber and userId are filled only by saveAuthCookies and are
     * then copied into the Login or RegisterModel built after a web login. userId starts at "0",
     * which handleLoginResponse treats as no user.
     */
    String authToken = "";
    String loginInfo = "";
    String mobileNumber = "";
    String userId = "0";
    /**
     * Created and registered in onCreate and unregistered in onDestroy. While the activity exists,
     * it reacts to the reload-carnival-page broadcast.
     */
    private ReloadReceiver reloadReceiver;
    /**
     * Set true when fetchUserDetails submits a request. It is cleared by that request's error
     * callback, by the success path when no profile update is needed, or by either callback of the
     * profile update. While it is true, further fetchUserDetails calls build a callback but submit
     * nothing.
     */
    private boolean isLoginInProgress = false;
    private String screenName = "CarnivalPageActivity";
    /**
     * Hidden WebView used only for login syncing. Its client returns true from
     * shouldOverrideUrlLoading, so it never leaves the page it was told to load.
     */
    private WebView webView;
    /**
     * Chosen when the page sends a loginby or registerby message, before social sign-in starts.
     * loginViaSocialMedia passes it to LoginPresenter.buildSocialLoginJson so the JSON matches the
     * flow.
     */
    private LoginPresenter.LoginFlow loginType = LoginPresenter.LoginFlow.APP_LOGIN;
    /**
     * True from the moment the native login screen is launched for request 1111 until the next
     * login status change reloads the page. While true, a result code of 10001 for that request
     * finishes this activity.
     */
    private boolean isLoginRedirect = false;
    /**
     * Set at the end of every handleIntent. When currentUrl contains it, the login-sync step shows
     * the expired dialog instead of loading the page.
     */
    String expiredUrlMarker;
    /**
     * Load timing in milliseconds, with -1 meaning unset. onPageLoadStarted sets the start and
     * resets the end to -1, so onDestroy can tell that a load began but never finished.
     */
    private long loadStartTime = -1;
    private long loadEndTime = -1;
    private String isFromAccount = "";
    /**
     * Forwarded every activity result in onActivityResult so the Facebook SDK can deliver the
     * login outcome to the callback registered in setupFacebookLogin.
     */
    private CallbackManager callbackManager;
    private LoginButton facebookLoginButton;
    private FacebookDetailsFetcher socialLoginHelper;
    private GoogleLoginHelper googleLoginHelper;
    /**
     * Copied from each community model before routing to an upload screen. onActivityResult
     * reloads the page only when it is 1, the request code is 999 and the result is RESULT_OK.
     */
    private int refreshAfterPost;
    /**
     * Set through onEnabled. When true, ReloadReceiver finishes the activity instead of reloading
     * the page.
     */
    private boolean finishOnReceive;

    /**
     * Copies the intent's extras into fields, turns on secure-window mode for restricted URLs and
     * places the titled toolbar below the status bar. It is called from setupWebView (after
     * commonWebView is built and toolbarView is found) and from onNewIntent. It does not load
     * anything itself; the new currentUrl takes effect on the next load.
     */
    private void handleIntent(Intent i) {
        currentUrl = i.getStringExtra("carnival_url");
        carnivalUrl = i.getStringExtra("carnival_url");
        isFromAccount = i.getStringExtra("is_from_account");
        // The restricted list is comma-separated and each entry is matched as a substring of
        // currentUrl. For example, the list "tnc,offer" matches a currentUrl containing
        // "/offer/12" through its second entry.
        String screenshotUrl = ShoppingUrls.getInstance().getScreenshotRestrictedUrls();
        String[] screenshotList = screenshotUrl.split(",");
        // A missing URL extra makes contains throw. The catch lets handleIntent continue reading
        // the remaining extras.
        try {
            // Block screenshots on restricted pages
            if (screenshotList != null && screenshotList.length > 0) {
                for (int j = 0; j < screenshotList.length; j++) {
                    if (currentUrl.contains(screenshotList[j])) {
                        Window window = getWindow();
                        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
                        // The loop stops at the first match because one match is enough.
                        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        break;
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        htmlData = i.getStringExtra(WEB_VIEW_CURRENT_DATA_KEY);
        refTag = i.getStringExtra("ref_Tag");
        if (refTag == null)
            refTag = "";
        // getExtras() is used without a check here, and the title defaults to "". With no title,
        // the toolbar keeps its layout and no title is set.
        String carnivalTitle = i.getExtras().getString("carnival_title", "");
        if (carnivalTitle != null & carnivalTitle.trim().length() > 0) {

            setToolbarTitle(carnivalTitle);
            // Looks up the platform's status_bar_height dimension by name. If the lookup fails,
            // the id is 0 and the margin stays 0; otherwise the toolbar's top margin equals that
            // height in pixels, so the toolbar sits under the status bar.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    toolbarView.getLayoutParams();
            int width = context.getResources().getDisplayMetrics().widthPixels;
            params.setMargins(0, statusBarHeight, 0, 0);
            toolbarView.setLayoutParams(params);
        }
        // Asks the system to rebuild the options menu so it reflects the newly read extras.
        invalidateOptionsMenu();
        expiredUrlMarker = "ref=event_ended_rd";
    }

    /**
     * Registers the login callback on the hidden Facebook LoginButton that startFacebookLogin
     * clicks. It creates a fresh CallbackManager, replacing the one setupWebView created just
     * before. That replacement is the one onActivityResult forwards results to, so the two must
     * stay the same object.
     */
    private void setupFacebookLogin() {
        List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add("public_profile");
        permissionNeeds.add("email");
        facebookLoginButton.setReadPermissions(permissionNeeds);
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object o) {
                onLoginResult((LoginResult) o);

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
            }

            // Turns a successful Facebook login into a profile fetch. Only a non-null profile
            // continues, to loginViaSocialMedia, with the current Facebook access token in the
            // accessToken slot and an empty authToken. onCancel, onError and onDetailsError do
            // nothing, so the page gets no reply in those cases.
            public void onLoginResult(LoginResult loginResult) {

                socialLoginHelper.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                    @Override
                    public void onDetailsSuccess(FacebookUser userModel) {
                        if (userModel != null) {
                            UserProfileManager.getInstance(context).saveFacebookUser(userModel);
                            String email = userModel.getEmail();
                            String firstName = userModel.getFirstName();
                            String lastName = userModel.getLastName();
                            String gender = userModel.getGender();
                            String fbID = userModel.getFbID();
                            String fullName = userModel.getFullName();
                            String imageUrl = "";
                            // The picture URL is built only from a non-blank Facebook id;
                            // otherwise an empty imageUrl is sent to the page.
                            if (fbID != null && fbID.trim().length() > 0) {
                                imageUrl = "https://graph.facebook.com/" + fbID + "/picture?type=large";
                            }
                            loginViaSocialMedia(firstName, lastName, email, gender, imageUrl, "", AccessToken.getCurrentAccessToken().getToken(), "", fbID, fullName);


                        } else {
                            showToast(getResources().getString(R.string.generic_error_message));
                        }
                    }

                    @Override
                    public void onDetailsError(String errMsg, int errCode) {

                    }
                });
            }
        });
    }

    /**
     * Starts MergeCartService only while a network connection exists. Offline, the cart merge is
     * skipped entirely for this login.
     */
    private void startCartService(Context context) {

        if (AppUtils.isNetworkConnected(context)) {
            Intent cartIntent = new Intent(context, MergeCartService.class);
            context.startService(cartIntent);
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Post-login work for logins built from a Login object. The source maps to a label: 0 is
     * email, 1 is facebook, 2 is g_plus, and any other value leaves it empty. It sends
     * registration or login analytics, starts the shortlist, recently-viewed, notification-count
     * and cart services, schedules registration work, hides the keyboard and then fetches user
     * details. The local screenName only names the login method; trackEvent still uses the field.
     */
    private void handleLoginSuccess(int source, boolean isNewRegistration, String email, String userId, String auth, String userPhoto) {
        NoOpEventTracker.logToggle(userId, true);
        AnalyticsEvents2.logUserLogin(context, userId);
        String screenName = "";
        if (source == 1) {
            screenName = "facebook";
        } else if (source == 2) {
            screenName = "g_plus";
        } else if (source == 0) {
            screenName = "email";
        }

        if (isNewRegistration) {
            // The quote characters are literal. For example, a new Facebook registration produces
            // the action text "Registered-"facebook, including the quote marks.
            trackEvent("Registration", "\"Registered-\"" + screenName, null, null);
            MoengageTracker.clearSession(context, screenName, userId);
            MoengageTracker.trackEventByName(context, "Registration");
            AnalyticsEvents2.sendNewUserRegisteredShopping(context, screenName, "eltalia", userId);
        } else {
            // For an existing email user, the action is the text "Login:email" with the
            // surrounding quote marks kept.
            trackEvent("Login Success", "\"Login:" + screenName + "\"", null, null);
            MoengageTracker.sendPushToken(context, screenName, userId);
            MoengageTracker.trackEventByName(context, "Login");
            AnalyticsEvents2.sendUserLoginEvent(context, screenName, "eltalia", userId);
        }
        // The same service is started twice: once with no extra, and once with the
        // recent-list-type extra asking for the recently viewed list.
        Intent intent = new Intent(context, MergeShortlistProductService.class);
        startService(intent);
        Intent mIntent = new Intent(context, MergeShortlistProductService.class);
        Intent cIntent = new Intent(context, MergeNotificationCountService.class);
        startService(cIntent);
        mIntent.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        startService(mIntent);
        startCartService(context);
        WorkScheduler.scheduleRegistrationWork(context, true, logTag);
        InputValidationUtils.hideKeyboard(this);
        fetchUserDetails(isNewRegistration);

    }

    /**
     * Post-login work for logins built from a RegisterModel. It follows handleLoginSuccess but
     * also maps the source to an AnalyticsEvents.LoginType, logged only for new registrations.
     * Unlike handleLoginSuccess, it does not start MergeNotificationCountService, schedule
     * registration work or hide the keyboard. onRegistrationResult passes the same flag for
     * isNewReg and isNewRegistration.
     */
    private void handleSocialAuth(int loginSource, boolean isNewReg, String email, String auth, String userId, String userPhoto, boolean isNewRegistration) {
        NoOpEventTracker.logToggle("" + userId, true);
        AnalyticsEvents2.logUserLogin(context, "" + userId);
        String screenName = "";
        AnalyticsEvents.LoginType eventMethod = AnalyticsEvents.LoginType.EMAIL;
        if (loginSource == 1) {
            screenName = "facebook";
            eventMethod = AnalyticsEvents.LoginType.FB;

        } else if (loginSource == 2) {
            screenName = "g_plus";
            eventMethod = AnalyticsEvents.LoginType.GOOGLE;
        } else if (loginSource == 0) {
            eventMethod = AnalyticsEvents.LoginType.EMAIL;
            screenName = "email";
        }

        if (isNewReg) {
            trackEvent("Registration", "\"Registered-\"" + screenName, null, null);
            MoengageTracker.clearSession(context, screenName, userId + "");
            MoengageTracker.trackEventByName(context, "Registration");
            AnalyticsEvents2.sendNewUserRegisteredShopping(context, screenName, "eltalia", userId + "");
            AnalyticsEvents.logLogin(context, eventMethod);
        } else {
            trackEvent("Login Success", "\"Login:" + screenName + "\"", null, null);
            MoengageTracker.sendPushToken(context, screenName, userId + "");
            MoengageTracker.trackEventByName(context, "Login");
            AnalyticsEvents2.sendUserLoginEvent(context, screenName, "eltalia", userId + "");
        }
        Intent product_intent = new Intent(context, MergeShortlistProductService.class);
        startService(product_intent);
        Intent mIntent = new Intent(context, MergeShortlistProductService.class);
        mIntent.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        startService(mIntent);
        startCartService(context);
        fetchUserDetails(isNewRegistration);

    }
    /**
     * Builds both web views. Order matters: the hidden view's client later loads currentUrl into
     * commonWebView and reads currentUrl and htmlData, which handleIntent fills further down. When
     * offline, the hidden view loads nothing, so currentUrl is first loaded later by reloadPage or
     * ReloadReceiver.
     */
    private void setupWebView() {
        if (AppUtils.isNetworkConnected(this)) {
        // JavaScript is enabled so the cookie-maker page can run, and the LoginSync object is
        // exposed to it. LoginSyncWebViewClient then takes over when that page finishes.
        webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
        webView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
        webView.setWebViewClient(new LoginSyncWebViewClient());
        }

        commonWebView = new CommonWebView(context);
        commonWebView.setRef2Param(refTag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        commonWebView.setLayoutParams(params);
        // Registers this activity for three kinds of page callbacks. CommonWebView decides which
        // of the activity's interface methods, such as onData, onFailure and onSuccess3, each one
        // calls.
        commonWebView.setiPostMemoryCallBackRecived(this);
        commonWebView.setLogoutCallBackListiner(this);
        commonWebView.setiFcClubCarnivalCartCallbackListner(this);
        commonWebView.setCustomSettings(logTag, this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(PageTypeModel2 model) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Web email login: auth cookies are read into fields and wrapped in a
                        // Login with source 0. History is then cleared and currentUrl reloaded, so
                        // Back does not return to the login form.
                        if (model.getPageTypeValue().equalsIgnoreCase("loginsucess")) {
                            saveAuthCookies(currentUrl, model);
                            Login loginObj1 = new Login();
                            loginObj1.setAuth(authToken);
                            loginObj1.setEmail(loginInfo);
                            loginObj1.setUserId(userId);
                            loginObj1.setNewRegistration(model.isNewUser());
                            handleLoginResponse(0, loginObj1);
                            commonWebView.clearHistory();
                            commonWebView.loadUrl(currentUrl);
                        } else if (model.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            saveAuthCookies(currentUrl, model);
                            RegisterModel registerModel = new RegisterModel();
                            registerModel.setAuth(authToken);
                            registerModel.setEmail(loginInfo);
                            registerModel.setUserId(userId);
                            registerModel.setNewRegistration(model.isNewUser());
                            onRegistrationResult(0, registerModel);
                            commonWebView.clearHistory();
                            commonWebView.loadUrl(currentUrl);
                        } else if(model.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            if (model.getSource().equalsIgnoreCase("facebook")) {
                                startFacebookLogin(false);
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK;
                            } else if (model.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE;
                                startGoogleLogin(false);
                            }
                        }else if(model.getPageTypeValue().equalsIgnoreCase("registerby")) {
                            if (model.getSource().equalsIgnoreCase("facebook")) {
                                loginType = LoginPresenter.LoginFlow.APP_REG_FACEBOOK;
                                startFacebookLogin(true);
                            } else if (model.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_REG_GOOGLE;
                                startGoogleLogin(true);
                            }
                        }else if(model.getPageTypeValue().equalsIgnoreCase("login")) {
                            isLoginRedirect = true;
                            Intent intent = new Intent(CarnivalPageActivity.this, AccLoginRegister.class);
                            startActivityForResult(intent, 1111);
                        }
                    }
                });
            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Start time is taken from the wall clock. End is reset so an unfinished load
                // stays detectable in onDestroy.
                loadStartTime = Calendar.getInstance().getTimeInMillis();
                loadEndTime = -1;
            }

            @Override
            public void onRedirectUrl(String url) {

            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                // Load duration example: a start of 1000 and an end of 4500 give 3500 ms. That is
                // logged as a slow load only when it exceeds the configured threshold.
                loadEndTime = Calendar.getInstance().getTimeInMillis();
                long mLoadTime = loadEndTime - loadStartTime;
                if (mLoadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(logTag, url, "", "WebView Failure", "" + mLoadTime);
                }
            }

            @Override
            public void onDataUpdate(PageTypeModel2 model) {
                if (model.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {
                        // New-style event. When a screen name is present and category, action,
                        // value and label are all blank, it is tracked as a screen view, with
                        // custom dimensions only if they contain a cdNumber key.
                        if (model.isNewGaEvent()) {
                            if (model.getScreenName() != null && model.getScreenName().trim().length() > 0
                                    && (model.getCategory() == null || model.getCategory().trim().length() == 0)
                                    && (model.getAction() == null || model.getAction().trim().length() == 0)
                                    && (model.getEvent_value() == null || model.getEvent_value().trim().length() == 0)
                                    && (model.getLabel() == null || model.getLabel().trim().length() == 0)) {
                                if (model != null && model.getjObjCustomDimension() != null && model.getjObjCustomDimension().has("cdNumber")) {
                                    AnalyticsUtils.trackScreenFromJson(model.getScreenName(), model.getjObjCustomDimension());
                                } else {
                                    AnalyticsUtils.trackScreenName(model.getScreenName());
                                }
                            } else {
                                // Otherwise: custom dimensions with a screen name and blank
                                // category give a screen view from JSON; custom dimensions with a
                                // screen name give an event from JSON; anything else is sent as a
                                // plain event.
                                if (model != null && model.getjObjCustomDimension() != null && model.getScreenName() != null && model.getScreenName().trim().length() > 0
                                        && (model.getCategory() == null || model.getCategory().trim().length() == 0)) {
                                    AnalyticsUtils.trackScreenFromJson(model.getScreenName(), model.getjObjCustomDimension());
                                } else if (model != null && model.getjObjCustomDimension() != null
                                        && model.getScreenName() != null && model.getScreenName().trim().length() > 0) {
                                    AnalyticsUtils.trackEventFromJson(model.getCategory(), model.getAction(), model.getLabel(), model.getEvent_value(), model.getScreenName(), model.getjObjCustomDimension());

                                } else {
                                    AnalyticsUtils.sendEvent(model.getCategory(), model.getAction(), model.getLabel(), model.getEvent_value(), model.getScreenName());
                                }

                            }
                        } else {
                            // Legacy event string split on underscores, with currentUrl as the
                            // screen. For example, "Buynow_Click_Item_5" becomes category
                            // BuyNowFromWebView, action Click, label Item and value 5. Strings
                            // without an underscore send no GA event, and tokens after the fourth
                            // are ignored.
                            JSONObject jsonObject = null;
                            if (model.getjObjCustomDimension() != null) {
                                jsonObject = model.getjObjCustomDimension();
                            }
                            if (model.getGaEvent().contains("_")) {
                                String eventTokens[] = model.getGaEvent().split("_");
                                if (eventTokens[0].equalsIgnoreCase("Buynow Intellikit") || eventTokens[0].equalsIgnoreCase("Buynow")) {
                                    eventTokens[0] = "BuyNowFromWebView";
                                }
                                if (eventTokens.length > 3) {
                                    if (jsonObject != null && jsonObject.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(eventTokens[0], eventTokens[1], eventTokens[2], eventTokens[3], currentUrl, jsonObject);
                                    } else {
                                        AnalyticsUtils.sendEvent(eventTokens[0], eventTokens[1], eventTokens[2], eventTokens[3], currentUrl);
                                    }
                                } else if (eventTokens.length > 2) {
                                    if (jsonObject != null && jsonObject.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(eventTokens[0], eventTokens[1], eventTokens[2], "", currentUrl, jsonObject);
                                    } else {
                                        AnalyticsUtils.sendEvent(eventTokens[0], eventTokens[1], eventTokens[2], "", currentUrl);
                                    }
                                } else {
                                    if (jsonObject != null && jsonObject.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(eventTokens[0], eventTokens[1], "", "", currentUrl, jsonObject);
                                    } else {
                                        AnalyticsUtils.sendEvent(eventTokens[0], eventTokens[1], "", "", currentUrl);
                                    }
                                }
                            }
                        }

                        // After GA handling, each non-null payload is forwarded independently.
                        // Both of the first two calls receive both JSON objects, so a model
                        // carrying both payloads triggers both calls.
                        if (model.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackEvent(CarnivalPageActivity.this, model.getjObjWebEngageEvent(),model.getjObjJarvisEvent());
                        }
                        if (model.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(CarnivalPageActivity.this, model.getjObjWebEngageEvent(),model.getjObjJarvisEvent());
                        }
                        if (model.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(CarnivalPageActivity.this, model.getjObjMoEngageEvent(), logTag);
                        }
                        if (model.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(model.getjObjAppsflyerevent());
                        }
                        // A separate GA screen name is tracked as well, in addition to any screen
                        // view sent above.
                        if (model.getGaScreenName() != null && model.getGaScreenName().trim().length() > 0) {
                            AnalyticsUtils.trackScreenName(model.getGaScreenName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(model.getPageTypeValue().equalsIgnoreCase("appfbevent")){
                    try {
                        String FbEvent = model.getFbEvent();
                        String FbEventValue = model.getFbEventValue();
                        if(FbEvent!=null && FbEventValue!=null){
                            AnalyticsEvents.logStringEvent(CarnivalPageActivity.this,FbEvent,FbEventValue);
                        }

                    }catch (Exception e){e.printStackTrace();}
                }
                else {
                    AppActionUtils.addToCartFromPage(CarnivalPageActivity.this, model);
                }
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                // The error dialog is shown only while the activity is not finishing and the
                // inherited isActivityActive flag is set. Dismissing it does nothing further.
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

            }

            // showProgress does nothing. The indicator is driven by hideProgress and
            // onAppDialogShown, plus onPageStarted in the hidden view's client.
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
                // Every page console message is logged with the original URL, the current cookie
                // JSON and the view's present URL. Default console handling still runs through
                // super.
                if(consoleMessage!=null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage,logTag,carnivalUrl,"","Console WV carnival",
                                LoginSyncUtils.getCookieJson().toString(),commonWebView.getUrl(),"","");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // The view is attached before handleIntent runs. handleIntent only touches toolbarView and
        // the window, which onCreate set up earlier.
        containerLayout.addView(commonWebView);
        handleIntent(getIntent());
        userSession = UserProfileManager.getInstance(context);
        isLoggedIn = userSession.isLoggedIn();
        socialLoginHelper = new FacebookDetailsFetcher();
        // This manager is replaced inside setupFacebookLogin right below, before any login can
        // start.
        callbackManager = CallbackManager.Factory.create();
        setupFacebookLogin();
        // The download hook is installed only when opened with is_from_account equal to "1". Its
        // response starts a download when the page gives a non-empty URL.
        if (isFromAccount != null && isFromAccount.equalsIgnoreCase("1")) {
            commonWebView.setiDownloadFileCallback(new ResponseListener() {
                @Override
                public void onCountChanged(int progress) {

                }

                @Override
                public void onToggled(boolean isLoading) {

                }

                @Override
                public void onResponse(PageTypeModel2 model) {
                    if (model.getWebViewUrl() != null && model.getWebViewUrl().length() > 0) {
                        startFileDownload(model.getWebViewUrl(), model.getFileName());
                    }
                }
            }, 2);
        }
    }

    /**
     * First runs the page's login-status check in the page still shown, then navigates to
     * currentUrl. If the HTML extra is set, that HTML is loaded over it.
     */
    private void reloadPage() {
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
        commonWebView.loadUrl(currentUrl);
        if (htmlData != null && htmlData.trim().length() > 0) {
            commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        }
    }

    /**
     * userSession is assigned in setupWebView. progressDialog is created in onCreate after
     * setupWebView, so progress calls that arrive before then find it null.
     */
    private UserProfileManager userSession;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carnival_page);
        initToolbar();

        context = this;

        containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        toolbarView = findViewById(R.id.header_carnival_page);
        googleLoginHelper = GoogleLoginHelper.getInstance();
        webView = (WebView) findViewById(R.id.webview_dummy);
        facebookLoginButton = (LoginButton) findViewById(R.id.facebook_login);
        setupWebView();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        reloadReceiver = new ReloadReceiver();
        IntentFilter filterReload = new IntentFilter();
        filterReload.addAction(getString(R.string.BROADCAST_RELOAD_CARNIVAL_PAGE));
        // From Android 13, registering a receiver needs an explicit export flag. Both receivers
        // here use RECEIVER_EXPORTED; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reloadReceiver, filterReload, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(reloadReceiver, filterReload);
        }
        // The OTP verifier gets this activity through a WeakReference, and onSmsReceived forwards
        // each code to the page. onDestroy unregisters it.
        OtpVerifier.getInstance().register(new WeakReference<SMSReceiver.SmsCallback>(this), this);

        UserProfileManager webStore =
                ServiceFactory.getWebStore();
        webStore.getString(logTag, "pincode", "");
        try {
            // Sends a fit_kid_refreshpage broadcast once per creation. Send failures are only
            // printed.
            Intent intent = new Intent("fit_kid_refreshpage");
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideRefreshScreen();
        // currentUrl was already filled by handleIntent inside setupWebView, so the tracked URL is
        // the one from the intent.
        pageTracker.trackPage("carnival", currentUrl);
        commonWebView.setSetProgressListner(CarnivalPageActivity.this);

        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Listens for the system download-complete broadcast, which
                // downloadCompleteReceiver maps back to file names.
                registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        }catch (Exception err){
            err.printStackTrace();
        }
        stopScrollingToolBar();
        initBaseViews();
    }

    @Override
    protected void onDestroy() {
        try {
            GoogleLoginHelper.clearInstance();
            unregisterReceiver(reloadReceiver);
            OtpVerifier.getInstance().unregister(new WeakReference<>(this));
            try {
                unregisterReceiver(downloadCompleteReceiver);
            }catch (Exception err){
                err.printStackTrace();
            }
            if (loadEndTime == -1 && loadStartTime != -1) {
                loadEndTime = Calendar.getInstance().getTimeInMillis();
                long mLoadTime = loadEndTime - loadStartTime;
                if (mLoadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(logTag, currentUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(mLoadTime));
                }
            }
            commonWebView.removeAllViews();
            commonWebView.destroyDrawingCache();
            webView.removeAllViews();
            webView.destroyDrawingCache();
        } catch (Exception err) {
            err.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onRefreshClick() {
        reloadPage();
    }

    @Override
    protected void onResume() {
        // Each time the screen returns, the page is asked to compare its login state with the
        // app's.
        super.onResume();
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
    }

    @Override
    public void onUserLoginStatusChange(boolean loginStatus, boolean isNewUser, int childrenCount) {
        if (isLoginRedirect) {
            reloadPage();
            isLoginRedirect = false;
        } else if (currentUrl.equals(ShoppingUrls.getInstance().getClubHomePageUrl())) {
            reloadPage();
        }
    }

    /**
     * Always reports the screen as the screenName field, "CarnivalPageActivity". The local
     * screenName variables in the login methods do not affect it.
     */
    private void trackEvent(String category, String action, String label, String value) {
        AnalyticsUtils.sendEvent(category, action, label, value, screenName);
    }

    /**
     * Shown instead of the page when currentUrl contains expiredUrlMarker. Either dialog button
     * finishes the activity.
     */
    public void showEventExpired() {
        eltalia.commonlibrary.app.utils.DialogUtils.showMaterialDialog(this,
                null,
                "This event is expired", "OK", null, false,
                new DialogListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                });
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onSmsReceived(String otp) {
        commonWebView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(otp) + ")");

    }

    public void onDismissed() {

    }

    @Override
    public void onEnabled(boolean enabled) {
        finishOnReceive = enabled;
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onFailure(Exception exception) {

    }

    @Override
    public void onData(PageTypeModel2 liveData) {
        if (currentUrl != null && currentUrl.length() > 0) {
            if (currentUrl.equals(ShoppingUrls.getInstance().getClubHomePageUrl())) {
                BootHelper.openCartActivity(this, liveData.getIsExpressCheckout(), liveData.getExCheckProductCookie(), liveData.getRandomProductCookie(), 1, liveData.getCartUrl());
            } else {
                liveData.setFromRedirectionUtils(true);
                ActivityRedirectionUtils.redirectToPage(context, liveData, liveData.getCategoryID(), logTag);
            }
        } else {
            liveData.setFromRedirectionUtils(true);
            ActivityRedirectionUtils.redirectToPage(context, liveData, liveData.getCategoryID(), logTag);
        }
    }

    /**
     * An error text counts only when it is not null, not the text "null" and not blank; it just
     * dismisses the indicator. Otherwise a userId other than "0" is saved to the session, and only
     * if the session then reports logged in is the stored password cleared and handleLoginSuccess
     * run. A null model does nothing, leaving the indicator as it was.
     */
    public void handleLoginResponse(int source, Login loginData) {
        if (loginData != null) {
            if (loginData.getErrorMsgApp() != null && !loginData.getErrorMsgApp().trim().equalsIgnoreCase("null") && !loginData.getErrorMsgApp().trim().equalsIgnoreCase("")) {
                dismissProgressIndicator();
            } else {
                if (loginData.getUserId() != null && !loginData.getUserId().equalsIgnoreCase("0")) {

                    UserProfileManager session = UserProfileManager.getInstance(context);
                    session.saveLoginResponse(loginData);
                    if (session.isLoggedIn()) {
                        session.setPassword("");
                        handleLoginSuccess(source, loginData.isNewRegistration(), loginData.getEmail(), loginData.getUserId() + "", loginData.getAuth(), "");
                    }
                } else {
                    dismissProgressIndicator();
                }
            }
        }

    }

    /**
     * The session is saved when userId is non-null and not "0" and either the model is a new
     * registration or the source is 1 or 2. For web registrations with source 0, the new-user flag
     * is therefore required.
     */
    public void onRegistrationResult(int source, RegisterModel registerModel) {
        if (registerModel != null) {
            if ((registerModel.isNewRegistration() && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0"))
                    || (source == 1 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0"))
                    || (source == 2 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0"))
                    ) {
                UserProfileManager session = UserProfileManager.getInstance(context);
                session.saveSimpleLogin(registerModel);
                if (session.isLoggedIn()) {
                    handleSocialAuth(source, registerModel.isNewRegistration(), registerModel.getEmail(), registerModel.getAuth(), registerModel.getUserId(), "", registerModel.isNewRegistration());
                }
            } else {
                // Failure path: a missing, "null" or blank message falls back to the
                // registration-failed string, which is tracked before the indicator is dismissed.
                // The cast works because context is this activity.
                String errorMsg = registerModel.getErrorMessage();
                if (errorMsg == null || errorMsg.equalsIgnoreCase("null") || errorMsg.trim().length() == 0) {
                    errorMsg = context.getResources().getString(R.string.toast_registration_fail_error_message);
                }
                trackEvent("Registration Fail", errorMsg, null, null);
                try {
                    ((CarnivalPageActivity) context).dismissProgressIndicator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            dismissProgressIndicator();
        }

    }

    /**
     * Reads the cookie header for url, in the form "k1=v1; k2=v2", and copies four known keys into
     * fields. Keys match case-insensitively, and the value is everything after the first '='. For
     * example, "FC_AUTH=ab=c" sets authToken to "ab=c". A key that is absent leaves its field at
     * the previous value.
     */
    public void saveAuthCookies(String url, PageTypeModel2 model) {
        if (url != null) {

            String cookies = CookieManager.getInstance().getCookie(url);
            // At least two cookies are required. A header holding a single cookie leaves every
            // field unchanged.
            if (cookies != null && cookies.split(";") != null && cookies.split(";").length > 1) {
                String[] arrCookies = cookies.split(";");
                for (int j = 0; j < arrCookies.length; j++) {
                    String cookie = arrCookies[j];
                    // Entries with no '=' or with an empty value, such as "k=", split into one
                    // part and are skipped.
                    if (cookie != null && cookie.split("=") != null && cookie.split("=").length > 1) {
                        String cookie_value = cookie.substring(cookie.indexOf('=') + 1).trim();
                        String cookie_key = cookie.split("=")[0].trim();
                        if (cookie_key.equalsIgnoreCase("FC_AUTH"))
                            authToken = cookie_value;
                        if (cookie_key.equalsIgnoreCase("_$FC_LoginInfo$_"))
                            loginInfo = cookie_value;
                        if (cookie_key.equalsIgnoreCase("mobileNumber"))
                            mobileNumber = cookie_value;
                        if (cookie_key.equalsIgnoreCase("_$FC_UserInfo$_"))
                            userId = cookie_value;
                    }
                }

            }
        }


    }

    /**
     * Builds the details callback, then submits only when no request is running. On success it
     * saves details, syncs the login into the hidden web view and counts children (0 when the list
     * is null). It then broadcasts login status either here or from the profile update callback,
     * and finally reports the user profile.
     */
    private void fetchUserDetails(final boolean isNewUser) {
        final UserProfileManager session = UserProfileManager.getInstance(context);
        UserDetailRequestHelper requestHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String response, UserDetailsModel2 userDetails) {
                session.saveUserDetails(response, userDetails.getPersonalDetails(), true);
                LoginSyncUtils.sendLoginSyncToWebView(userDetails.getPersonalDetails().getAuth(), "" + userDetails.getPersonalDetails().getUserID(),
                        userDetails.getPersonalDetails().getEmailAddress(), webView);
                int childrenCount;
                if (userDetails.getChildDetailsList() != null) {
                    childrenCount = userDetails.getChildDetailsList().size();
                } else {
                    childrenCount = 0;
                }
                // When a profile update is sent, its callback does the broadcast, indicator
                // dismissal and flag reset. Doing them here too would announce the login twice.
                if (!updateUserProfileIfNeeded(session, childrenCount, isNewUser)) {
                    Intent logInStatusIntent = new Intent(getString(R.string.BROADCAST_LOGIN_STATUS));
                    logInStatusIntent.putExtra("login_status", true);
                    logInStatusIntent.putExtra("login_status_from", logTag + " loginUser");
                    logInStatusIntent.putExtra("isNewUserOnLogin", isNewUser);
                    logInStatusIntent.putExtra("childrenCountOnLogin", childrenCount);
                    sendBroadcast(logInStatusIntent);
                    dismissProgressIndicator();
                    isLoginInProgress = false;
                }
                try {
                    syncCartIfLoggedIn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError12(int errorCode, String errorMessage) {
                dismissProgressIndicator();
                isLoginInProgress = false;
            }
        });
        // Only one user details request at a time
        if (!isLoginInProgress) {
            isLoginInProgress = true;
            requestHelper.submitRequest(session.getAuth(), logTag);
        }
    }

    /**
     * Fills an empty session photo or full name from the static social values captured during
     * social sign-in. It returns true exactly when an update request was sent. For example, with
     * no stored photo and a non-empty social photo URL, the update carries that URL and the
     * current session fields for everything else.
     */
    private boolean updateUserProfileIfNeeded(final UserProfileManager session, final int childrenCount, final boolean isNewUser) {
        boolean needUserUpdate = false;
        String userPhoto;
        String fullName;
        if (TextUtils.isEmpty(session.getUserPhoto()) && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
            userPhoto = AppConstants.socialUserPhotoUrl;
            needUserUpdate = true;
        } else {
            userPhoto = session.getUserPhoto();
        }
        if (TextUtils.isEmpty(session.getFullName()) && !TextUtils.isEmpty(AppConstants.socialUserName)) {
            fullName = AppConstants.socialUserName;
            needUserUpdate = true;
        } else {
            fullName = session.getFullName();
        }
        if (needUserUpdate) {
            PersonalDetails cr_details = new PersonalDetails();
            cr_details.setFirstName(fullName);
            cr_details.setUserPhoto(userPhoto);
            cr_details.setSex(session.getGender());
            cr_details.setPmNo(session.getMobile());
            cr_details.setMobileNo(session.getMobile());
            cr_details.setDateOfBirth(session.getDob());
            cr_details.setMaritalStatus(session.getMaritalStatus());
            cr_details.setAuth(session.getAuth());
            cr_details.setTryingToConceive(session.isTryingToConceive());
            new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                @Override
                public void onUpdateResult(boolean success, PersonalDetails personalDetails) {
                    // Runs whether or not the update succeeded: the static values are moved into
                    // the session and cleared so they apply only once, then the login status is
                    // broadcast.
                    session.setUserPhoto(AppConstants.socialUserPhotoUrl);
                    AppConstants.socialUserPhotoUrl = "";
                    session.setUsername(AppConstants.socialUserName);
                    AppConstants.socialUserName = "";
                    Intent logInStatusIntent = new Intent(getString(R.string.BROADCAST_LOGIN_STATUS));
                    logInStatusIntent.putExtra("login_status", true);
                    logInStatusIntent.putExtra("login_status_from", logTag + " loginUser");
                    logInStatusIntent.putExtra("isNewUserOnLogin", isNewUser);
                    logInStatusIntent.putExtra("childrenCountOnLogin", childrenCount);
                    sendBroadcast(logInStatusIntent);
                    dismissProgressIndicator();
                    isLoginInProgress = false;
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    isLoginInProgress = false;
                }
            }).updateDetails(cr_details, logTag);
        }
        return needUserUpdate;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(commonWebView!=null && context!=null){
            LoginSyncUtils.syncUserDetailsFromCookies(context,commonWebView.getUrl());
        }
    }

    @Override
    public void hideProgressBar() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgressBar() {
        try {
            progressDialog.setMessage(context.getResources().getString(R.string.progress_dialog_text_message));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
    /**
     * Receives the reload-carnival-page broadcast. It finishes the activity when finishOnReceive
     * is set; otherwise it reloads currentUrl with the HTML overlay but, unlike reloadPage, skips
     * the page's login-status check.
     */
    private class ReloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if(finishOnReceive) {
                    finish();
                } else {
                    commonWebView.loadUrl(currentUrl);
                    if (htmlData != null && htmlData.trim().length() > 0) {
                        commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }

    /**
     * Sends the user profile to AnalyticsTracker when the session is logged in; that is all it
     * does.
     */
    private void  syncCartIfLoggedIn(){
        UserProfileManager session  = UserProfileManager.getInstance();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        if (session.isLoggedIn()) {
            analyticsTracker.trackUserProfile();
        }
    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int err, String errMsg) {
        dismissProgressIndicator();
    }

    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser userModel, String authToken) {
            loginViaSocialMedia(userModel.getfName(), userModel.getLstName(), userModel.getEmail(), "", AppConstants.socialUserPhotoUrl, authToken, "", "", userModel.getAccountId(),userModel.getUserName());
    }

    /**
     * Simulates a tap on the hidden Facebook button, which starts the SDK login. The result
     * returns through onActivityResult to the callback from setupFacebookLogin. Offline, a
     * no-connection dialog is shown instead.
     */
    public void startFacebookLogin(boolean isReg) {
        if (AppUtils.isNetworkConnected(context)) {
            try {
                AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Facebook Button Click", "", "", "Login");
            }catch (Exception e){e.printStackTrace();}
            facebookLoginButton.performClick();
        } else {
            eltalia.commonlibrary.app.utils.DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Shows the indicator before signing in. It is dismissed on failure, or later on the login
     * path once user details arrive. No network check is made here.
     */
    public void startGoogleLogin(boolean isReg) {
        try {
            AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Google Button Click", "", "", "Login");
        }catch (Exception e){e.printStackTrace();}
        showProgressIndicator();
        googleLoginHelper.signIn(this, this, false, logTag+ " >> logon G+ click");
    }

    ///////////////////////// File Download handling Present Activity
    HashMap downloadNames = new HashMap();
    private boolean downloadsPending = true;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * The first denial only sets this flag. Any later denial opens the settings dialog, so the
     * user is sent to settings only after refusing twice.
     */
    private boolean permissionDeniedOnce = false;
    private int permissionRequestCode = 10001;

    /**
     * requestPermissions reports whether it is asking the user. If it is not, the download starts
     * at once after a network check; if it is, the callback does the same check and download, but
     * only when every permission was granted.
     */
    public void startFileDownload(final String downloadUrl,final String fileName) {
        boolean isRequestingPermission = permissionHelper.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
                    @Override
                    public void onPermissionGranted(boolean allGranted, String[] grantedPermissions) {
                        if (allGranted) {
                            if (!AppUtils.isNetworkConnected(CarnivalPageActivity.this)) {
                                eltalia.commonlibrary.app.utils.DialogUtils.showNoConnectionDialog(CarnivalPageActivity.this);
                                return;
                            }
                            startDownload(downloadUrl, fileName);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] permissions, String[] deniedPermissions) {
                        if (deniedPermissions != null && deniedPermissions.length > 0) {
                            if (permissionDeniedOnce) {
                                permissionHelper.showCameraSettingsDialog();
                            } else {
                                permissionDeniedOnce = true;
                            }
                        }
                    }
                }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true,
                getResources().getString(R.string.permission_dialog_title),
                getResources().getString(R.string.permission_settings_message),
                null,
                "");
        if(!isRequestingPermission){
            if (!AppUtils.isNetworkConnected(CarnivalPageActivity.this)) {
                eltalia.commonlibrary.app.utils.DialogUtils.showNoConnectionDialog(CarnivalPageActivity.this);
                return;
            }
            startDownload(downloadUrl, fileName);
        }

    }
    DownloadManager downloadManager;
    protected long downloadId;
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id is -1 when the extra is missing. The entry is removed whatever its value. For
            // example, with two downloads in flight, the first completion leaves one entry and
            // returns, and only the second posts a notification.
            final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
            String fileNameDownloaded = (String)downloadNames.get(downloadId);
            downloadNames.remove(downloadId);
            if(downloadNames != null && downloadNames.size()>0){
                downloadsPending = true;
            }else{
                downloadsPending = false;
            }

            if(downloadsPending){
                return;
            }
            String cnlTitle = downloadId+"";
            NotificationManager pushMgr = (NotificationManager) CarnivalPageActivity.this.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            Intent showDownload = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);

            PendingIntent intentContents;
            // Android 12 and later require a mutability flag on PendingIntent, so the immutable
            // flag is used there. Older versions use FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentContents = PendingIntent.getActivity(CarnivalPageActivity.this, 0, showDownload, PendingIntent.FLAG_IMMUTABLE);
            }else {
                intentContents = PendingIntent.getActivity(CarnivalPageActivity.this, 0, showDownload, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Notification channels exist from Android 8. Creating one with the same id on each
            // completion just reuses that channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("my_notification_channel",
                        "Eltalia",
                        NotificationManager.IMPORTANCE_DEFAULT);

                channel.setDescription(getString(R.string.eltalia));
                channel.enableLights(true);
                channel.enableVibration(true);

                pushMgr.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(CarnivalPageActivity.this, "my_notification_channel");

            // The title falls back to a fixed name when the id was not found in the map, for
            // example when it was -1.
            if(fileNameDownloaded != null){
                builder.setContentTitle(fileNameDownloaded);
            }else{
                builder.setContentTitle("EltaLia");
            }
            builder.setContentText(getString(R.string.file_download_completed));
            builder.setContentIntent(intentContents);

            builder.setTicker(getString(R.string.eltalia));
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_appicon));
            builder.setColor(Color.parseColor("#c3519d"));
            // A fixed notification id is used, so each new completion replaces the previous
            // notification instead of adding one.
            pushMgr.notify(23, builder.build());
            Toast.makeText(CarnivalPageActivity.this, "File Download Completed", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Queues the file for Wi-Fi or mobile data but not roaming, visible in the system downloads
     * list and saved to the public Downloads folder under the sanitised name. The returned id is
     * stored so the completion receiver can find the name.
     */
    private void startDownload(String url,String fileName){
        Uri Download_Uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, toDownloadFileName(fileName));

        downloadId = downloadManager.enqueue(request);
        downloadNames.put(downloadId,fileName);
    }

    /**
     * Keeps only the part after the last '/' or '\'. For example, "a/b\c.txt" has '/' at 1 and '\'
     * at 3, so substring(4) gives "c.txt". With no separator, -1 + 1 = 0 keeps the whole name. "."
     * and ".." become "", and null stays null.
     */
    private static String toDownloadFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        if (name.equals(".") || name.equals("..")) {
            return "";
        }
        return name;
    }
    /**
     * Shows the indicator, builds the social-login JSON for the current loginType (an empty object
     * if it is null) and calls the page's socialMediaLogin. JSONObject.quote passes the JSON text
     * as a JavaScript string literal, so the page receives a string it must parse.
     */
    public void loginViaSocialMedia(String fName, String lName, String email, String gender, String imageUrl, String authToken, String accessToken, String age, String socialId, String fullName) {
        showProgressIndicator();
        JSONObject json = new JSONObject();
        if (loginType != null) {
            json = LoginPresenter.buildSocialLoginJson(loginType, fName, lName, email, gender, imageUrl, authToken, accessToken, age, socialId, fullName);
        }
        commonWebView.loadUrl("javascript:socialMediaLogin(" + JSONObject.quote(json.toString()) + ")");
    }

    @Override
    public void onFailure(String errMsg, CommunityNotificationModel model) {
        if (model != null) {
            refreshAfterPost = model.getRefreshAfterPostMemory();
            if (model.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {

                if (model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0
                        && model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0
                        && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0
                        && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0
                        && model.getChildId() != null && model.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(this, true, model.getChildId(), model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(),
                            model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());
                } else if (model.getIsFromMilestone() == 1 && model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0
                        && model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0
                        && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0
                        && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true, model.getChildId(),
                            model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(),
                            model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());

                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(this, model.isFromNotification(), model.getHashTag(), model.getContestId(), model.getFrameUrl(),
                            model.getFrameId(), model.getCampaignId(), model.getCampaignTitle(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
                }
            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.startFaceADayUploadWithFlowForResult(this, model.isFromNotification(), model.getFrameUrl(), model.getFrameId(), model.getFrameDay(),
                        model.getFrameDate(), model.getChildId(), model.getContestId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());

            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(this, model.isFromNotification(), model.getChildId(),
                        model.getMilestoneCatId(), model.getMilestoneSubCatId(),
                        model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());

            } else if (model.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(this, model.isFromNotification(), model.getBumpiesFrameUrl(), model.getBumpiesFrameId(),
                        model.getBumpiesWeek(), model.getBumpiesStartDate(), model.getBumpiesWeekStartDate(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
            }
        }
    }
    @Override
    public void onSuccess3(String statusMsg, PageTypeModel2 model) {
        if (model != null) {
            refreshAfterPost = model.getRefreshAfterPostMemory();
            if (model.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {

                if (model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0
                        && model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0
                        && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0
                        && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0
                        && model.getChildId() != null && model.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(this, true, model.getChildId(), model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(),
                            model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());
                } else if (model.getIsFromMilestone() == 1 && model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0
                        && model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0
                        && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0
                        && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true, model.getChildId(), model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());

                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(this, model.isFromNotification(), model.getHashTag(), model.getContestId(), model.getFrameUrl(),
                            model.getFrameId(), model.getCampaignId(), model.getCampaignTitle(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
                }
            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.startFaceADayUploadWithFlowForResult(this, model.isFromNotification(), model.getFrameUrl(), model.getFrameId(), model.getFrameDay(),
                        model.getFrameDate(), model.getChildId(), model.getContestId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());

            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(this, model.isFromNotification(), model.getChildId(),
                        model.getMilestoneCatId(), model.getMilestoneSubCatId(),
                        model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());

            } else if (model.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(this, model.isFromNotification(), model.getBumpiesFrameUrl(), model.getBumpiesFrameId(),
                        model.getBumpiesWeek(), model.getBumpiesStartDate(), model.getBumpiesWeekStartDate(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
            }
        }
    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {
    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {
    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String userName, String password) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (googleLoginHelper != null) {
            googleLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1111) {
            if (isLoginRedirect) {
                if (resultCode == 10001) {
                    finish();
                }
            }
        }
        if (resultCode == 5001) {
            IntentUtils.startCommunityLanding(this, true, BaseCommunityActivity.configTabsArray.indexOf("memories"));
        } else if (requestCode == 999 && resultCode == Activity.RESULT_OK && refreshAfterPost == 1) {
            reloadPage();
        }
    }

    @Override
    public void onBackPressed() {
        LoginSyncUtils.syncUserDetailsFromCookies(context,commonWebView.getUrl());
        if (commonWebView.canGoBack()) {
            commonWebView.goBack();
            try {
                if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    try {
                        LoginManager.getInstance().logOut();
                        if (googleLoginHelper != null) {
                            googleLoginHelper.clearDefaultAccount(this);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Client for the hidden view. When the cookie-maker page finishes, it fetches the advertising
     * id and, on the UI thread, syncs the login state into that page. It then shows the expired
     * dialog, or tracks the view and loads currentUrl, or shows the refresh screen when offline.
     */
    public class LoginSyncWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
                @Override
                public void onDataCaptured(String advertisingId) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (UserProfileManager.getInstance(context).isLoggedIn()) {
                                try {
                                    LoginSyncUtils.sendLoginSyncWithAdvId(UserProfileManager.getInstance(context).getAuth(), UserProfileManager.getInstance(context).getUserId(), UserProfileManager.getInstance(context).getMail(), webView, advertisingId, new LoginSyncUtils.LoginSyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The sync listener's success and failure run the
                                                    // same step, so a failed sync still shows the page.
                                                    if (currentUrl.contains(expiredUrlMarker)) {
                                                        showEventExpired();
                                                    } else {
                                                        AnalyticsEvents2.trackCarnivalViewed(context, currentUrl);
                                                        if (!AppUtils.isNetworkConnected(context)) {
                                                            showRefreshScreen();
                                                        } else {
                                                            commonWebView.loadUrl(currentUrl);
                                                            if (htmlData != null && htmlData.trim().length() > 0) {
                                                                commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (currentUrl.contains(expiredUrlMarker)) {
                                                        showEventExpired();
                                                    } else {
                                                        AnalyticsEvents2.trackCarnivalViewed(context, currentUrl);
                                                        if (!AppUtils.isNetworkConnected(context)) {
                                                            showRefreshScreen();
                                                        } else {
                                                            commonWebView.loadUrl(currentUrl);
                                                            if (htmlData != null && htmlData.trim().length() > 0) {
                                                                commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } catch (Exception e) {
                                    // If starting the sync throws, it is re-sent without a
                                    // listener. The expired check and page load below are then not
                                    // run from this path.
                                    e.printStackTrace();
                                    LoginSyncUtils.sendLoginSyncWithAdvIdNoCallback(UserProfileManager.getInstance(context).getAuth(), UserProfileManager.getInstance(context).getUserId(), UserProfileManager.getInstance(context).getMail(), webView, advertisingId);
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Logged out: the hidden page gets the current sync data,
                                        // then the same expired check and page load run.
                                        LoginSyncUtils.pushSyncDataToWebView(webView);
                                        if (currentUrl.contains(expiredUrlMarker)) {
                                            showEventExpired();
                                        } else {
                                            AnalyticsEvents2.trackCarnivalViewed(context, currentUrl);
                                            if (!AppUtils.isNetworkConnected(context)) {
                                                showRefreshScreen();
                                            } else {
                                                commonWebView.loadUrl(currentUrl);
                                                if (htmlData != null && htmlData.trim().length() > 0) {
                                                    commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The indicator appears as the cookie-maker page starts. The visible view's
            // hideProgress callback dismisses it.
            showProgressIndicator();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the hidden view from following any link or redirect, so it
            // stays on the cookie-maker page. The string overload covers Android versions before
            // 7.0.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }
}
