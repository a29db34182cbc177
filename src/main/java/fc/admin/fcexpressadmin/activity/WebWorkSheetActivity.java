/*
 * Hosts a web worksheet page and connects it to native login, analytics, cart and photo-upload
 * flows. Two web views cooperate. The layout's worksheet view loads the cookie-maker URL, and when
 * that page finishes, its client pushes the session into it and only then loads currentUrl (plus
 * any inline HTML from the intent) into the CommonWebView added to the container. The
 * CommonWebView reports page events through a callback that switches on page-type strings to
 * cookie-based login, Facebook or Google sign-in, analytics forwarding or add-to-cart. A confirmed
 * login saves the session, starts merge services and fetches user details, and the
 * userDetailsRequested flag keeps that fetch to one at a time.
 */
package fc.admin.fcexpressadmin.activity;

import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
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
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import com.afollestad.materialdialogs.DialogAction;
import support.FacebookDetailsFetcher;
import app.logging2.RequestHandler2;
import app.login.LoginPresenter;
import app.parser2.CommunityNotificationModel;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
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

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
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
 * Implements the Google login, SMS, share, toggle and data listener interfaces so helpers and the
 * CommonWebView can call back into the activity. onEnabled sets finishOnReceive, onData opens the
 * cart, and onSuccess3 and onFailure start memory or milestone uploads.
 */
public class WebWorkSheetActivity extends BaseActivity implements GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ShareListener, ToggleListener, DataListener {

    /**
     * These four values are filled only by extractAuthCookies from the page cookies. A value whose
     * cookie is missing keeps whatever an earlier call or the initial default left in it.
     */
    String authToken = "";
    String loginInfo = "";
    String mobileNumber = "";
    /**
     * handleLoginResponse and onRegistrationResult treat a user id of "0" as no user. Until the
     * user-info cookie supplies a value, a cookie-based login built from this field is rejected.
     */
    String userId = "0";
    private String logTag = "WebWorkSheetActivity";
    /**
     * URL the CommonWebView shows. It starts from the carnival_url extra and can be replaced by
     * the page's reload URL when the page asks for login, and every reload path loads it again.
     */
    private String currentUrl = "";
    private WebView webView;
    /**
     * Intent extra key for inline HTML. When the extra is present and not blank, its HTML is
     * loaded with loadDataWithBaseURL right after currentUrl on every load path.
     */
    public static String webViewDataKey = "WebViewCurrentData";
    private LinearLayout container;
    private CommonWebView commonWebView;
    private Context context;
    private View headerView;
    /**
     * Captured once in setupWebView from the session; later logins and logouts do not update it.
     */
    public boolean loggedIn = false;
    RefreshBroadCastReciver refreshReceiver;
    private String refTag = "";
    /**
     * Copied from the page model in onSuccess3 or onFailure. A value of 1 makes a RESULT_OK return
     * for request code 999 reload the page in onActivityResult.
     */
    private int refreshMode;
    private String pageData = "";
    private WebWorkSheetActivity.ReloadReceiver reloadReceiver;
    private UserProfileManager userSession;
    /**
     * Guard for fetchUserDetails. It is set when a request is submitted and cleared by the error
     * callbacks or after the login broadcast, so a second login event during a fetch starts no new
     * request.
     */
    private boolean userDetailsRequested = false;
    private String screenName = "WebWorkSheetActivity";
    /**
     * Set through onEnabled; when true, the reload broadcast closes the activity instead of
     * reloading it.
     */
    private boolean finishOnReceive;
    private GoogleLoginHelper googleLoginHelper;
    /**
     * Chosen by the page's loginby or registerby events before social sign-in starts.
     * loginWithSocialMedia reads it later to build the request JSON.
     */
    private LoginPresenter.LoginFlow loginType = LoginPresenter.LoginFlow.APP_LOGIN;


    /**
     * Set when the page reports that login is required, and cleared by onUserLoginStatusChange
     * after the reload.
     */
    private boolean loginPending = false;
    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    private FacebookDetailsFetcher socialLoginHelper;

    /**
     * Asks Facebook for public_profile and email on the layout's LoginButton and routes its result
     * through a fresh CallbackManager. On success the profile is fetched and handed to
     * loginWithSocialMedia. Cancel and detail errors do nothing, and an SDK error is only printed.
     */
    private void initFacebookLogin() {
        List<String> permissions = new ArrayList<>();
        permissions.add("public_profile");
        permissions.add("email");
        facebookLoginButton.setReadPermissions(permissions);
        // Replaces the manager created just before in setupWebView. This instance is both the one
        // registered on the button and the one onActivityResult forwards results to.
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Login success carries only the token. The profile fields come from this second
                // asynchronous fetch, and only its success callback continues the flow.
                socialLoginHelper.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                    @Override
                    public void onDetailsSuccess(FacebookUser user) {
                        // A successful fetch that returns no user shows the social-media error
                        // toast instead of logging in.
                        if (user != null) {
                            UserProfileManager userSession = UserProfileManager.getInstance(context);
                            userSession.saveFacebookUser(user);
                            String fbId = user.getFbID();
                            String pictureUrl = "";
                            if (fbId != null && fbId.trim().length() > 0) {
                                pictureUrl = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                            }
                            String accessToken = AccessToken.getCurrentAccessToken().getToken();
                            // Positional mapping into loginWithSocialMedia: the phone and
                            // authToken slots get empty strings, the Facebook access token fills
                            // accessToken, and fbId and full name go last.
                            loginWithSocialMedia(
                                    user.getFirstName(),
                                    user.getLastName(),
                                    user.getEmail(),
                                    user.getGender(),
                                    pictureUrl,
                                    "",
                                    accessToken,
                                    "",
                                    fbId,
                                    user.getFullName()
                            );
                        } else {
                            showToastFromActivity(WebWorkSheetActivity.this, getResources().getString(R.string.text_socialmedia_api_error));
                        }
                    }

                    @Override
                    public void onDetailsError(String details, int errorCode) {
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                exception.printStackTrace();
            }

        });

    }


    /**
     * Starts the cart merge service only when a network connection is reported; offline, the merge
     * is skipped and not queued.
     */
    private void startCartService(Context context) {
        if (AppUtils.isNetworkConnected(context)) {
            Intent mergeCartService = new Intent(context, MergeCartService.class);
            context.startService(mergeCartService);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Native follow-up to a cookie or email login. It logs login analytics, sends registration or
     * login events depending on isNewUser, starts the shortlist, notification-count and
     * recently-viewed merge services, merges the cart, schedules registration work, hides the
     * keyboard and finally fetches user details. Its parameter order is email, userId, authToken.
     */
    private void onLoginSuccess(
            int loginType, boolean isNewUser, String email, String userId,
            String authToken, String phone) {

        // Analytics logging
        NoOpEventTracker.logToggle(userId, true);
        AnalyticsEvents2.logUserLogin(context, userId);

        // 1 = Facebook, 2 = Google, 0 = email
        String loginMethod = "";
        // Maps the numeric type: 1 gives facebook, 2 gives g_plus, 0 gives email. Any other value
        // leaves the method empty in the event labels.
        if (loginType == 1) {
            loginMethod = "facebook";
        } else if (loginType == 2) {
            loginMethod = "g_plus";
        } else if (loginType == 0) {
            loginMethod = "email";
        }

        // Register or Login
        if (isNewUser) {
            trackEvent("Registration", "\"Registered-\"" + loginMethod, null, null);
            MoengageTracker.clearSession(this, loginMethod, userId);
            MoengageTracker.trackUserAction(this, 3, "Registration");
            AnalyticsEvents2.sendNewUserRegisteredShopping(this, loginMethod, "eltalia",userId);
        } else {
            trackEvent("Login Success", "\"Login:" + loginMethod + "\"", null, null);
            MoengageTracker.sendPushToken(this, loginMethod, userId);
            MoengageTracker.trackUserAction(this, 3, "Login");
            AnalyticsEvents2.sendUserLoginEvent(this, loginMethod, "eltalia", userId);
        }

        // The merge service is started twice, once without extras and once with the
        // recently-viewed list type in the intent, so both list kinds are merged.
        startService(new Intent(context, MergeShortlistProductService.class));
        Intent mergeRecentlyView = new Intent(context, MergeShortlistProductService.class);
        startService(new Intent(context, MergeNotificationCountService.class));
        mergeRecentlyView.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        startService(mergeRecentlyView);

        startCartService(this);
        WorkScheduler.scheduleRegistrationWork(this, true, logTag);
        InputValidationUtils.hideKeyboard(this);

        // Runs last, so the login broadcast sent after the details arrive comes after all services
        // have been started.
        fetchUserDetails(isNewUser);
    }


    /**
     * Social and registration counterpart of onLoginSuccess. Its parameter order is email,
     * authToken, userId, not email, userId, authToken. It also picks an AnalyticsEvents.LoginType
     * (FB for 1, GOOGLE for 2, EMAIL otherwise), which is logged only for new users, and it passes
     * isFirstLogin to the details fetch.
     */
    private void onSocialLoginSuccess(int loginType, boolean isNewUser, String email,
                                      String authToken, String userId, String phone, boolean isFirstLogin) {

        NoOpEventTracker.logToggle("" + userId, true);
        AnalyticsEvents2.logUserLogin(context, "" + userId);
        AnalyticsEvents.LoginType loginEventType = AnalyticsEvents.LoginType.EMAIL;
        String loginMethod = "";

        if (loginType == 1) {
            loginMethod = "facebook";
            loginEventType = AnalyticsEvents.LoginType.FB;
        } else if (loginType == 2) {
            loginMethod = "g_plus";
            loginEventType = AnalyticsEvents.LoginType.GOOGLE;
        } else if (loginType == 0) {
            loginMethod = "email";
        }

        if (isNewUser) {
            trackEvent("Registration", "\"Registered-\"" + loginMethod, null, null);
            MoengageTracker.clearSession(this, loginMethod, "" + userId);
            MoengageTracker.trackUserAction(this, 3, "Registration");
            AnalyticsEvents2.sendNewUserRegisteredShopping(this, loginMethod, "eltalia", "" + userId);
            AnalyticsEvents.logLogin(this, loginEventType);
        } else {
            trackEvent("Login Success", "\"Login:" + loginMethod + "\"", null, null);
            MoengageTracker.sendPushToken(this, loginMethod, "" + userId);
            MoengageTracker.trackUserAction(this, 3, "Login");
            AnalyticsEvents2.sendUserLoginEvent(this, loginMethod, "eltalia", "" + userId);
        }

        startService(new Intent(context, MergeShortlistProductService.class));
        Intent mergeRecentlyView = new Intent(context, MergeShortlistProductService.class);
        mergeRecentlyView.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        startService(mergeRecentlyView);
        startCartService(this);

        fetchUserDetails(isFirstLogin);
    }

    /**
     * Sends the user profile to the analytics tracker, but only when the session is logged in;
     * logged out, it does nothing.
     */
    private void flushAnalyticsQueue() {
        UserProfileManager profileMgr = UserProfileManager.getInstance();
        AnalyticsTracker analyticsQueue = AnalyticsTracker.getInstance();
        if (profileMgr.isLoggedIn()) {
            analyticsQueue.trackUserProfile();
        }

    }

    /**
     * Full visible-page reload used by the refresh button, login status changes and returns from
     * uploads. It shows progress, asks the current page for its login status, then loads
     * currentUrl and, when inline HTML exists, issues that load last.
     */
    private void reloadWebView() {
        showProgressIndicator();
        // Runs the page's apploginstatus() and passes its result to
        // MobileBridge.checkapploginstatus in the page still loaded, before the URL load replaces
        // it.
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
        commonWebView.loadUrl(currentUrl);

        if (pageData != null && pageData.trim().length() > 0) {
            commonWebView.loadDataWithBaseURL(null, pageData, "text/html", "UTF-8", null);
        }
    }


    /**
     * Receives the worksheet reload broadcast registered in onCreate. It either finishes the
     * activity or reloads currentUrl and inline HTML without the progress indicator or the
     * login-status script that reloadWebView adds.
     */
    private class ReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // finishOnReceive comes from onEnabled, so another screen can switch this
                // broadcast from reload to close.
                if (finishOnReceive) {
                    WebWorkSheetActivity.this.finish();
                    return;
                }

                commonWebView.loadUrl(currentUrl);

                if (pageData != null && pageData.trim().length() > 0) {
                    commonWebView.loadDataWithBaseURL(null, pageData, "text/html", "UTF-8", null);
                }
            } catch (Exception ex) {
                // Any failure while reloading is only printed; the broadcast never crashes the
                // activity.
                ex.printStackTrace();
            }
        }
    }


    /**
     * Reloads the cookie-maker page in the layout's web view, not the visible page. When that load
     * finishes, LoginSyncWebViewClient syncs login again and then reloads currentUrl in the
     * CommonWebView.
     */
    private void loadHomeUrl() {
        webView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
    }


    /**
     * Fills a blank session photo or first name from the static social-login values and submits an
     * update when either was blank. A true return means the update callback will send the login
     * broadcast. For example, an empty session name with socialUserName "Ana" submits an update
     * and returns true, while a session that already has both returns false.
     */
    private boolean syncUserProfile(UserProfileManager userSession, int numChildren, boolean isNewUser) {
        String userPhoto = userSession.getUserPhoto();
        String firstName = userSession.getFirstName();
        boolean needsUpdate = false;

        if (TextUtils.isEmpty(userSession.getUserPhoto()) && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
            userPhoto = AppConstants.socialUserPhotoUrl;
            needsUpdate = true;
        }

        // Each field is checked on its own, so a blank photo alone is enough to trigger the
        // update, which carries the session's existing name.
        if (TextUtils.isEmpty(userSession.getFirstName()) && !TextUtils.isEmpty(AppConstants.socialUserName)) {
            firstName = AppConstants.socialUserName;
            needsUpdate = true;
        }

        if (needsUpdate) {
            // The rest of the details are copied from the session so the update does not blank
            // fields it is not meant to change. The session mobile number fills both number
            // fields.
            PersonalDetails personalDetails = new PersonalDetails();
            personalDetails.setFirstName(firstName);
            personalDetails.setUserPhoto(userPhoto);
            personalDetails.setSex(userSession.getSex());
            personalDetails.setPmNo(userSession.getMobileNo());
            personalDetails.setMobileNo(userSession.getMobileNo());
            personalDetails.setDateOfBirth(userSession.getDateOfBirth());
            personalDetails.setMaritalStatus(userSession.getMaritalStatus());
            personalDetails.setAuth(userSession.getAuth());
            personalDetails.setTryingToConceive(userSession.getTryingToConceive());

            PersonalDetailsUpdateHelper updateHelper = new PersonalDetailsUpdateHelper(
                    new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                        @Override
                        public void onUpdateResult(boolean success, PersonalDetails details) {
                            userSession.setUserPhoto(AppConstants.socialUserPhotoUrl);
                            AppConstants.socialUserPhotoUrl = "";
                            userSession.setFirstName(AppConstants.socialUserName);
                            AppConstants.socialUserName = "";

                            Intent loginBroadcast = new Intent(getString(R.string.ACTION_BROADCAST_LOGIN));
                            loginBroadcast.putExtra("login_status", true);
                            loginBroadcast.putExtra("login_status_from", getLogTag() + " loginUser");
                            loginBroadcast.putExtra("isNewUserOnLogin", isNewUser);
                            loginBroadcast.putExtra("childrenCountOnLogin", numChildren);
                            sendBroadcast(loginBroadcast);
                            dismissProgressIndicator();
                            setUserDetailsRequested(false);
                        }

                        // On error only the request guard is cleared: no login broadcast is sent
                        // and the progress indicator is left as it is.
                        @Override
                        public void onError(int errorCode, String message) {
                            setUserDetailsRequested(false);
                        }
                    }
            );

            updateHelper.updateDetails(personalDetails, logTag);
            return true;
        }

        return false;
    }

    /**
     * Sends a category and action event with screenName as the screen; label and value may be
     * null.
     */
    private void trackEvent(String category, String action, String label, String value) {
        AnalyticsUtils.sendEvent(category, action, label, value, screenName);
    }


    /**
     * Builds both web views. The layout view gets JavaScript, the LoginSync bridge and the sync
     * client, and starts loading the cookie-maker URL. The CommonWebView is created, wired to this
     * activity, given the event callback and console logger, and added to the container. Intent
     * extras, the ref tag, the login state and Facebook login follow.
     */
    private void setupWebView() {
        // Offline, the layout view never loads or gets its client, so the sync callback that loads
        // currentUrl does not run on this path.
        if (AppUtils.isNetworkConnected(this)) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
            // Exposes LoginSyncUtils to the cookie-maker page under the JavaScript name LoginSync.
            webView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
            webView.setWebViewClient(new LoginSyncWebViewClient());
        }

        // Needs context, which onCreate assigns before calling setupWebView.
        commonWebView = new CommonWebView(context);
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        commonWebView.setLayoutParams(webViewParams);
        // Registers this activity for the post-memory, logout and cart callbacks, which arrive as
        // onSuccess3 or onFailure, onLogoutComplete and onData.
        commonWebView.setiPostMemoryCallBackRecived(this);
        commonWebView.setLogoutCallBackListiner(this);
        commonWebView.setiFcClubCarnivalCartCallbackListner(this);

        // The callback below is how the page drives native behaviour: login events, load timing,
        // analytics and cart data, errors and progress.
        commonWebView.setCustomSettings(logTag, this, true, new CommonWebView.WebViewCallback() {

            @Override
            public void onLoginSuccess(final PageTypeModel2 pageType) {
                // Posts to the UI thread so the view calls and activity starts happen there,
                // whatever thread delivers the event.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Handle different login scenarios
                        if (pageType.getPageTypeValue().equalsIgnoreCase("loginsucess")) {
                            // Standard login success
                            extractAuthCookies(getCurrentUrl(), pageType);
                            // Builds a Login from the cookie values just read. handleLoginResponse
                            // treats type 0 as email and rejects the login if the user-info cookie
                            // was absent and userId is still "0".
                            Login login = new Login();
                            login.setAuth(authToken);
                            login.setEmail(loginInfo);
                            login.setUserId(userId);
                            login.setNewRegistration(pageType.isNewUser());
                            handleLoginResponse(0, login);
                            // History is cleared before reloading, so onBackPressed's canGoBack
                            // does not step back into the pages shown before login.
                            commonWebView.clearHistory();
                            commonWebView.loadUrl(getCurrentUrl());

                        } else if (pageType.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            // Standard registration success
                            extractAuthCookies(getCurrentUrl(), pageType);
                            RegisterModel register = new RegisterModel();
                            register.setAuth(authToken);
                            register.setEmail(loginInfo);
                            register.setUserId(userId);
                            register.setNewRegistration(pageType.isNewUser());
                            // Same cookie read as the login case, but it goes through
                            // onRegistrationResult, where type 0 is accepted only for a new
                            // registration with a user id other than "0".
                            onRegistrationResult(0, register);
                            commonWebView.clearHistory();
                            commonWebView.loadUrl(getCurrentUrl());

                        } else if (pageType.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            // Social media login initiated from WebView
                            if (pageType.getSource().equalsIgnoreCase("facebook")) {
                                // Here the type is set after the click, unlike the other branches.
                                // The Facebook profile only arrives later through onActivityResult
                                // and the fetch callback, so loginType is in place before
                                // loginWithSocialMedia reads it.
                                startFacebookLogin(false);
                                setLoginType(LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK);
                            } else if (pageType.getSource().equalsIgnoreCase("google")) {
                                setLoginType(LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE);
                                startGoogleLogin(false);
                            }

                        } else if (pageType.getPageTypeValue().equalsIgnoreCase("registerby")) {
                            // Social media registration initiated from WebView
                            if (pageType.getSource().equalsIgnoreCase("facebook")) {
                                // Registration variants set the APP_REG types so the JSON built in
                                // loginWithSocialMedia marks the request as a registration flow.
                                setLoginType(LoginPresenter.LoginFlow.APP_REG_FACEBOOK);
                                startFacebookLogin(true);
                            } else if (pageType.getSource().equalsIgnoreCase("google")) {
                                setLoginType(LoginPresenter.LoginFlow.APP_REG_GOOGLE);
                                startGoogleLogin(true);
                            }

                        } else if (pageType.getPageTypeValue().equalsIgnoreCase("login")) {
                            // Login required
                            setLoginPending(true);
                            // A non-empty reload URL from the page replaces currentUrl, so the
                            // reload after login opens that page instead of the original.
                            if (pageType.getReloadWebViewUrl() != null
                                    && pageType.getReloadWebViewUrl().length() > 0) {
                                setCurrentUrl(pageType.getReloadWebViewUrl());
                            }
                            Intent intent = new Intent(WebWorkSheetActivity.this, AccLoginRegister.class);
                            // Opens the native login screen with request code 1111.
                            // onActivityResult only forwards that code to the social helpers, and
                            // the reload after login comes from onUserLoginStatusChange.
                            startActivityForResult(intent, 1111);
                        }
                    }
                });
            }


            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Marks a load in progress: pageEndTime of -1 with a set start is what onDestroy
                // reads as an unfinished load.
                pageStartTime = Calendar.getInstance().getTimeInMillis();
                pageEndTime = -1;
            }

            @Override
            public void onRedirectUrl(String redirectUrl) {
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                // Check for slow loading pages
                pageEndTime = Calendar.getInstance().getTimeInMillis();
                // Example: a start at 10000 ms and a finish at 13500 ms gives 3500 ms. That is
                // logged as a WebView failure with the duration only when it exceeds the
                // configured threshold.
                long pageLoadDuration = pageEndTime - pageStartTime;

                if (pageLoadDuration > AppConfig.getInstance().getWebViewLoadThreshold()) {
                    RequestHandler2.getInstance().logRequestFailure(getLogTag(), url, "", "WebView Failure", String.valueOf(pageLoadDuration));
                }

                // Check cookie expiry if pending
                if (expiryCheckPending) {
                    // Cleared before use, so the expiry check runs only after the first finished
                    // load of this activity instance.
                    expiryCheckPending = false;
                    String cookieData = ServiceFactory.getLocalPreferences().getString(
                            getLogTag(), "WORK_SHEET_COOKIE", "");
                    // The stored WORK_SHEET_COOKIE value is placed inside single quotes in the
                    // script, defaulting to an empty string when nothing is stored.
                    commonWebView.loadUrl("javascript:appfunction.getExpiryDate('" + cookieData + "')");
                }
            }

            @Override
            public void onDataUpdate(PageTypeModel2 model) {
                // Routes page analytics by page type. appGaEvent fans out to the analytics
                // trackers, appfbevent logs a Facebook string event, and any other type is treated
                // as cart data.
                if (model.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {
                        // The event string is split on underscores into category, action, label
                        // and value. For example, "Buynow_Click_Kit_5" becomes category
                        // BuyNowFromWebView with action Click, label Kit and value 5. A string
                        // without an underscore sends no event here.
                        if (model.getGaEvent().contains("_")) {
                            String[] eventParams = model.getGaEvent().split("_");

                            if (eventParams[0].equalsIgnoreCase("Buynow Intellikit")
                                    || eventParams[0].equalsIgnoreCase("Buynow")) {
                                eventParams[0] = "BuyNowFromWebView";
                            }

                            // Parts beyond the fourth are ignored, and missing label or value
                            // parts are sent as empty strings. A two-part "Cat_Act" sends Cat and
                            // Act with both empty.
                            if (eventParams.length > 3) {
                                AnalyticsUtils.sendEvent(eventParams[0], eventParams[1],
                                        eventParams[2], eventParams[3], getCurrentUrl());
                            } else if (eventParams.length > 2) {
                                AnalyticsUtils.sendEvent(eventParams[0], eventParams[1],
                                        eventParams[2], "", getCurrentUrl());
                            } else {
                                AnalyticsUtils.sendEvent(eventParams[0], eventParams[1],
                                        "", "", getCurrentUrl());
                            }
                        }

                        // Track WebEngage events
                        if (model.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackEvent(context,
                                    model.getjObjWebEngageEvent(), model.getjObjJarvisEvent());
                        }

                        // Track Jarvis events
                        if (model.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(context,
                                    model.getjObjWebEngageEvent(), model.getjObjJarvisEvent());
                        }

                        // Track MoEngage events
                        if (model.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(context,
                                    model.getjObjMoEngageEvent(), getLogTag());
                        }

                        // Track AppsFlyer events
                        if (model.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(model.getjObjAppsflyerevent());
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (model.getPageTypeValue().equalsIgnoreCase("appfbevent")) {
                    // Facebook event tracking
                    try {
                        if (model.getFbEvent() != null && model.getFbEventValue() != null) {
                            AnalyticsEvents.logStringEvent(
                                    context,
                                    model.getFbEvent(),
                                    model.getFbEventValue()
                            );
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Any page type other than the two analytics ones is handed to the add-to-cart
                    // helper.
                    AppActionUtils.addToCartFromPage(WebWorkSheetActivity.this, model);
                }
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                // The error dialog is skipped while the activity is finishing or inactive, so it
                // is never shown over a closing screen.
                if (!isFinishing() && isActivityActive) {
                    fc.admin.fcexpressadmin.utils.DialogUtils.showMessageDialog(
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
            }

            @Override
            public void hideProgress() {
                // Progress is shown from several places (reload, social login, page start, app
                // dialog) and dismissed here when the page reports it is done.
                dismissProgressIndicator();
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }
        });


        // Forwards page console messages to the request logger together with the carnival URL, the
        // cookie JSON and the current URL, then keeps the default console handling.
        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage,
                                getLogTag(), getCarnivalUrl(), "", "Console WV web work sheet",
                                LoginSyncUtils.getCookieJson().toString(), commonWebView.getUrl(), "", "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // The view is attached before handleIntent reads the extras. The URL read there is loaded
        // only later, by the sync client or a reload.
        container.addView(commonWebView);
        handleIntent(getIntent());
        // Must follow handleIntent, which is where refTag is read from the intent.
        commonWebView.setRef2Param(this.refTag);

        userSession = UserProfileManager.getInstance(context);
        loggedIn = userSession.isLoggedIn();


        //Facebook Login
        socialLoginHelper = new FacebookDetailsFetcher();
        // Overwritten in initFacebookLogin, which creates the manager actually used.
        callbackManager = CallbackManager.Factory.create();
        initFacebookLogin();
    }


    /**
     * Requests the user details for the session auth. On success it saves them, sends a login sync
     * to the layout web view, counts children and either lets syncUserProfile broadcast the login
     * or broadcasts it here. Finally it flushes pending analytics. Only one request runs at a time
     * because of userDetailsRequested.
     */
    private void fetchUserDetails(boolean isNewUser) {
        UserProfileManager userSession = UserProfileManager.getInstance(context);
        UserDetailRequestHelper requestHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String auth, UserDetailsModel2 response) {
                // The response's personal details are read several times without a null check, so
                // the callback depends on them being present.
                userSession.saveUserDetails(auth, response.getPersonalDetails(), true);
                LoginSyncUtils.sendLoginSyncToWebView(
                        response.getPersonalDetails().getAuth(),
                        "" + response.getPersonalDetails().getUserID(),
                        response.getPersonalDetails().getEmailAddress(),
                        WebWorkSheetActivity.this.getWebView()
                );

                // A null child list counts as 0 children in the login broadcast.
                int childCount = 0;
                if (response.getChildDetailsList() != null) {
                    childCount = response.getChildDetailsList().size();
                }

                // When syncUserProfile submits an update it returns true and its callback sends
                // the broadcast; sending it here as well would announce the login twice.
                if (!syncUserProfile(userSession, childCount, isNewUser)) {
                    Intent loginBroadcast = new Intent(getString(R.string.ACTION_BROADCAST_LOGIN));
                    loginBroadcast.putExtra("login_status", true);
                    loginBroadcast.putExtra("login_status_from", getLogTag() + " loginUser");
                    loginBroadcast.putExtra("isNewUserOnLogin", isNewUser);
                    loginBroadcast.putExtra("childrenCountOnLogin", childCount);
                    sendBroadcast(loginBroadcast);
                    dismissProgressIndicator();
                    setUserDetailsRequested(false);
                }

                // Flush pending analytics
                try {
                    // Flush failures are printed and do not undo the login already broadcast.
                    flushAnalyticsQueue();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError12(int errorCode, String message) {
                // The request failed: progress is dismissed and the guard is cleared so a later
                // login can fetch again.
                dismissProgressIndicator();
                setUserDetailsRequested(false);
            }
        });

        // The helper is always built, but a request is submitted only when none is pending;
        // otherwise this call does nothing.
        if (!userDetailsRequested) {
            userDetailsRequested = true;
            requestHelper.submitRequest(userSession.getAuth(), logTag);
        }

    }

    /**
     * Reads the page URL, inline HTML, ref tag and optional title from the intent and places the
     * header below the status bar when a title is given. It loads nothing itself. Any exception
     * inside is ignored, leaving fields as set up to that point, and expiredMarker is set
     * afterwards in every case.
     */
    private void handleIntent(Intent intent) {
        try {
            if (intent != null && intent.getExtras() != null) {
                // carnivalUrl keeps this first value for console logging, while currentUrl may
                // later be replaced by the page's reload URL.
                currentUrl = intent.getStringExtra("carnival_url");
                carnivalUrl = currentUrl;
                pageData = intent.getStringExtra(webViewDataKey);

                // A missing ref tag becomes an empty string, so setRef2Param never gets null from
                // here.
                refTag = intent.getStringExtra("ref_Tag");
                if (refTag == null) {
                    refTag = "";
                }

                String title = intent.getExtras().getString("carnival_title", "");
                if (title != null && title.trim().length() > 0) {
                    setToolbarTitle(title);

                    // The system status_bar_height dimension is looked up by name. When it cannot
                    // be found the margin stays 0.
                    int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    int statusBarHeight = 0;
                    if (statusBarId > 0) {
                        statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
                    }

                    RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    // Only the top margin is set, to the status bar height, and the other margins
                    // become 0.
                    headerParams.setMargins(0, statusBarHeight, 0, 0);

                    headerView.setLayoutParams(headerParams);
                }
            } else {
                AppLogger.getInstance().logVerbose(logTag, "Intent or extras are null in handleIntent");
            }
        } catch (Exception ex) {
        }


        invalidateOptionsMenu();
        // Assigned after the try, so it is set even when the intent had no extras. The sync client
        // treats any currentUrl containing this marker as an ended event and shows the expiry
        // dialog.
        expiredMarker = "ref=event_ended_rd";
    }

    String expiredMarker;


    @Override
    public void onEnabled(boolean enabled) {
        // ToggleListener hook: true makes the reload broadcast finish the activity.
        finishOnReceive = enabled;
    }

    /**
     * Accepts a registration when the user id is present and not "0" and the result is either a
     * new registration or a Facebook (1) or Google (2) login. For example, type 0 with
     * isNewRegistration false fails and logs Registration Fail. On success the registration is
     * saved and, once the session reports logged in, onSocialLoginSuccess runs.
     */
    public void onRegistrationResult(int loginType, RegisterModel responseModel) {
        if (responseModel != null) {
            boolean isNewRegistration = responseModel.isNewRegistration();
            String userId = responseModel.getUserId();

            boolean isValidNewUser = isNewRegistration && userId != null &&
                    !userId.equalsIgnoreCase("0");

            boolean isValidFacebook = loginType == 1 &&
                    userId != null && !userId.equalsIgnoreCase("0");

            boolean isValidGoogle = loginType == 2 &&
                    userId != null && !userId.equalsIgnoreCase("0");

            if (isValidNewUser || isValidFacebook || isValidGoogle) {
                UserProfileManager userSession = UserProfileManager.getInstance(context);
                userSession.saveRegistration(responseModel);

                if (userSession.isLoggedIn()) {
                    // Arguments follow onSocialLoginSuccess's order, auth before user id, and the
                    // new-registration flag also drives the first-login details fetch.
                    onSocialLoginSuccess(loginType, responseModel.isNewRegistration(),
                            responseModel.getEmail(), responseModel.getAuth(),
                            responseModel.getUserId(), "", responseModel.isNewRegistration());
                }
            } else {
                // A null, blank or literal "null" server message is replaced by the generic
                // registration error text for the analytics event.
                String errorMsg = responseModel.getErrorMessage();
                if (errorMsg == null || errorMsg.equalsIgnoreCase("null") ||
                        errorMsg.trim().length() == 0) {
                    errorMsg = context.getResources().getString(R.string.fc_reg_error);
                }
                trackEvent("Registration Fail", errorMsg, null, null);
                try {
                    ((WebWorkSheetActivity) context).dismissProgressIndicator();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // A null model only dismisses progress; nothing is logged or saved.
            dismissProgressIndicator();
        }
    }

    public String getLogTag() {
        return logTag;
    }

    public void setUserDetailsRequested(boolean requested) {
        userDetailsRequested = requested;
    }

    /**
     * Offline, it shows the no-connection dialog. Online, it logs the click and presses the
     * Facebook LoginButton, whose result returns through callbackManager in onActivityResult.
     */
    public void startFacebookLogin(boolean isAutoSignIn) {
        if (AppUtils.isNetworkConnected(context)) {
            try {
                AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Facebook Button Click", "", "", "Login");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            facebookLoginButton.performClick();
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Shows progress and starts Google sign-in through the helper. The user details come back in
     * onGooglePlusGetUserDetailsSuccess.
     */
    public void startGoogleLogin(boolean isAutoSignIn) {
        try {
            AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Google Button Click", "", "", "Login");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        showProgressIndicator();
        googleLoginHelper.signIn(this, this, false, logTag + " >> logon G+ click");
    }

    public WebView getWebView() {
        return webView;
    }

    public String getCarnivalUrl() {
        return carnivalUrl;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    public void setLoginType(LoginPresenter.LoginFlow type) {
        loginType = type;
    }

    public void setLoginPending(boolean pending) {
        loginPending = pending;
    }

    /**
     * -1 means no load has been timed yet; onDestroy logs a cancelled load only when the start is
     * set and the end is still -1.
     */
    private long pageStartTime = -1;
    private long pageEndTime = -1;
    private boolean needsReload = false;
    /**
     * Starts true so the first finished page load of each activity instance runs the expiry check.
     */
    private boolean expiryCheckPending = true;
    private String carnivalUrl = "";

    /**
     * Called from the refresh broadcast; the flag is consumed in onResume.
     */
    public void setNeedsReload(boolean reload) {
        needsReload = reload;
    }


    @Override
    public void onTimeout() {
    }

    @Override
    public void onStarted() {
    }

    /**
     * Shows progress and passes the social profile to the page. The JSON is built from loginType
     * with the given fields, and when loginType is null an empty JSON object is sent instead.
     */
    public void loginWithSocialMedia(String firstName, String lastName, String email,
                                     String gender, String profilePicUrl, String phone, String accessToken,
                                     String authToken, String fbId, String fullName) {
        showProgressIndicator();

        JSONObject requestBody = new JSONObject();
        if (loginType != null) {
            requestBody = LoginPresenter.buildSocialLoginJson(loginType,firstName, lastName, email,
                    gender, profilePicUrl, phone, accessToken,
                    authToken, fbId, fullName
            );
        }

        // JSONObject.quote turns the JSON text into a quoted, escaped string literal, so the
        // page's socialMediaLogin receives it as one string argument.
        runScript("socialMediaLogin(" + JSONObject.quote(requestBody.toString()) + ")");
    }

    /**
     * Runs page script with evaluateJavascript on KitKat and later, and falls back to a
     * javascript: URL on older versions.
     */
    private void runScript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            commonWebView.evaluateJavascript(script, null);
        } else {
            commonWebView.loadUrl("javascript:" + script);
        }
    }


    /**
     * The dialog offers only OK, and either button callback finishes the activity, so an ended
     * event cannot be viewed.
     */
    public void showEventExpiredDialog() {
        DialogUtils.showMaterialDialog(this, null, "This event is expired", "OK", null, false, new DialogListener() {
            @Override
            public void onPositive(MaterialDialog dialog, DialogAction which) {
                WebWorkSheetActivity.this.finish();
            }

            @Override
            public void onNegative(MaterialDialog dialog, DialogAction which) {
                WebWorkSheetActivity.this.finish();
            }
        });
    }

    private void showToastFromActivity(WebWorkSheetActivity activity, String message) {
        activity.showToast(message);
    }


    @Override
    public void onError(String response) {

    }


    /**
     * The server error message wins over the user id. A non-blank error other than "null" only
     * dismisses progress, even with a valid id. Otherwise a user id other than "0" saves the login
     * and, if the session is then logged in, clears the pending action and runs onLoginSuccess. A
     * missing or "0" id only dismisses progress.
     */
    public void handleLoginResponse(int loginType, Login loginModel) {
        if (loginModel != null) {
            // Check for valid login
            boolean hasValidUserId = loginModel.getUserId() != null &&
                    !loginModel.getUserId().equalsIgnoreCase("0");

            // Check for login errors
            boolean hasErrorMessage = loginModel.getErrorMsgApp() != null &&
                    !loginModel.getErrorMsgApp().trim().equalsIgnoreCase("null") &&
                    !loginModel.getErrorMsgApp().trim().equalsIgnoreCase("");

            if (hasErrorMessage) {
                // Handle login error - don't show error dialog, just dismiss progress
                dismissProgressIndicator();
            } else if (hasValidUserId) {
                UserProfileManager userSession = UserProfileManager.getInstance(context);
                userSession.saveLogin(loginModel);

                if (userSession.isLoggedIn()) {
                    // Clears any stored pending action before the login follow-up runs.
                    userSession.setPendingAction("");
                    onLoginSuccess(loginType, loginModel.isNewRegistration(),
                            loginModel.getEmail(), "" + loginModel.getUserId(),
                            loginModel.getAuth(), "");
                }
            } else {
                dismissProgressIndicator();
            }
        }
    }

    @Override
    public void onFailure(Exception error) {
    }

    /**
     * Opens the cart from page data with the express-checkout flag, both product cookies, the
     * fixed value 1 and the cart URL.
     */
    @Override
    public void onData(PageTypeModel2 pageType) {
        BootHelper.openCartActivity(this,
                pageType.getIsExpressCheckout(),
                pageType.getExCheckProductCookie(),
                pageType.getRandomProductCookie(),
                1, pageType.getCartUrl());
    }

    /**
     * Every result is forwarded to the Facebook manager and the Google helper first, since both
     * sign-in flows deliver their outcome only through this method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (googleLoginHelper != null) {
            googleLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        // Result code 5001 is checked before the request code, so it opens the community landing
        // on the memories tab for any request.
        if (resultCode == 5001) {
            int featuredTabPosition = BaseCommunityActivity.configTabsArray.indexOf("memories");
            IntentUtils.startCommunityLanding(this, true, featuredTabPosition);
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            if (refreshMode == 1) {
                reloadWebView();
            }
        }
    }

    /**
     * Back first syncs user details from the current page's cookies. If the page has history it
     * goes back, and when the session is no longer logged in it also signs out of Facebook and
     * clears the default Google account. With no history, the activity closes normally.
     */
    @Override
    public void onBackPressed() {
        LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());

        if (commonWebView.canGoBack()) {
            commonWebView.goBack();

            try {
                if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    try {
                        LoginManager.getInstance().logOut();
                        if (googleLoginHelper != null) {
                            googleLoginHelper.clearDefaultAccount(this);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters: context, container, header, the Google helper, the layout web view and the
     * LoginButton are all used inside setupWebView, so they are set before it runs. Both receivers
     * are registered after it and released in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_sheet_layout);
        initToolbar();
        context = this;
        container = findViewById(R.id.container);
        headerView = findViewById(R.id.headerLayout);

        googleLoginHelper = GoogleLoginHelper.getInstance();

        webView = findViewById(R.id.workSheetWebView);
        facebookLoginButton = findViewById(R.id.login_button);

        setupWebView();

        reloadReceiver = new WebWorkSheetActivity.ReloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.ACTION_BROADCAST_WORKSHEET_RELOAD));
        // Android 13 and later take an explicit export flag at registration; both receivers here
        // are registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reloadReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(reloadReceiver, filter);
        }
        // Registers for OTP SMS delivery; messages arrive in onSmsReceived and are passed to the
        // page.
        OtpVerifier.getInstance().register(new WeakReference<SMSReceiver.SmsCallback>(this), this);
        ServiceFactory.getWebStore().getString(logTag, "pincode", "");

        // The fit_kid_refreshpage broadcast does not reload at once; it only marks the page for a
        // reload on the next onResume.
        refreshReceiver = new RefreshBroadCastReciver();
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("fit_kid_refreshpage");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, refreshFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, refreshFilter);
        }
    }


    /**
     * Sets needsReload. onResume then reloads the cookie-maker page, and its sync client reloads
     * the visible page.
     */
    public class RefreshBroadCastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            setNeedsReload(true);
        }
    }


    /**
     * Copies user details from the current page's cookies whenever the activity stops, so a login
     * made inside the page reaches the native session.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (commonWebView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());
        }
    }

    /**
     * Releases the Google helper, both receivers and the OTP registration, logs an unfinished slow
     * load as cancelled and destroys both web views. Everything runs in one try, so a failure
     * skips the remaining steps, while super.onDestroy still runs afterwards.
     */
    @Override
    protected void onDestroy() {
        try {
            GoogleLoginHelper.clearInstance();
            unregisterReceiver(reloadReceiver);
            OtpVerifier.getInstance().unregister(new WeakReference<SMSReceiver.SmsCallback>(this));


            // Example: a load started at 2000 ms and never finished, with the activity destroyed
            // at 9000 ms, logs 7000 ms as a cancelled load if that exceeds the threshold.
            if (pageEndTime == -1 && pageStartTime != -1) {
                pageEndTime = Calendar.getInstance().getTimeInMillis();
                long pageLoadDuration = pageEndTime - pageStartTime;

                if (pageLoadDuration > AppConfig.getInstance().getWebViewLoadThreshold()) {
                    RequestHandler2.getInstance().logPageCancel(logTag, currentUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(pageLoadDuration));
                }
            }


            // Cleared after unregistering so the same receiver is not unregistered twice.
            if (refreshReceiver != null) {
                unregisterReceiver(refreshReceiver);
                refreshReceiver = null;
            }

            // Child views and drawing caches are cleared before destroy on both the visible view
            // and the layout view.
            commonWebView.removeAllViews();
            commonWebView.destroyDrawingCache();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            commonWebView.destroy();
            webView.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();

    }


    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser user, String resultCode) {
        // Positional mapping into loginWithSocialMedia: gender is empty, the photo is the static
        // social photo URL, resultCode fills the phone slot, the token slots are empty, and the
        // account id and user name go last.
        loginWithSocialMedia(user.getfName(), user.getLstName(), user.getEmail(), "", AppConstants.socialUserPhotoUrl, resultCode, "", "", user.getAccountId(), user.getUserName());

    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int code, String errorMsg) {

    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {

    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String email, String dob) {

    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the URL, inline HTML, ref tag and title from the new intent, but loads nothing;
        // the next load path shows the new URL.
        handleIntent(intent);
    }

    @Override
    public void onRefreshClick() {
        // Refresh button handler; runs the full reload with progress and the login-status script.
        reloadWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the page's login-status check on every resume, so a login or logout made in another
        // screen reaches the page.
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
        // Consumes the flag set by the refresh broadcast and reloads the cookie-maker page, which
        // in turn reloads the visible page after syncing login.
        if (needsReload) {
            needsReload = false;
            loadHomeUrl();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isSuccess, boolean isNewUser, int childrenCount) {
        // Any login status change, whether success or failure, reloads the page and clears the
        // pending-login flag.
        reloadWebView();
        loginPending = false;
    }

    /**
     * Starts the upload screen the page asked for and keeps refreshMode for onActivityResult. A
     * communitypostmemory model with all milestone fields and a child id opens the milestone
     * upload. Without a child id but with isFromMilestone 1, it opens the redirecting milestone
     * upload. Otherwise it opens a campaign upload. The other three page types open face-a-day,
     * milestone or bumpie uploads.
     */
    @Override
    public void onSuccess3(String response, PageTypeModel2 model) {
        if (model != null) {
            refreshMode = model.getRefreshAfterPostMemory();
            if (model.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {

                // Each milestone field must be non-null and non-blank; one blank value, such as an
                // empty frame id, moves the choice to the next branch.
                if (model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 &&
                        model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0 &&
                        model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0 &&
                        model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0 &&
                        model.getChildId() != null && model.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(WebWorkSheetActivity.this, true, model.getChildId(),
                            model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());

                } else if (model.getIsFromMilestone() == 1 &&
                        model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 &&
                        model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0 &&
                        model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0 &&
                        model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultWithRedirect(WebWorkSheetActivity.this, true, model.getChildId(),
                            model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(WebWorkSheetActivity.this, model.isFromNotification(),
                            model.getHashTag(), model.getContestId(), model.getFrameUrl(),
                            model.getFrameId(), model.getCampaignId(), model.getCampaignTitle(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
                }
            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {

                IntentUtils.startFaceADayUploadWithFlowForResult(WebWorkSheetActivity.this, model.isFromNotification(), model.getFrameUrl(),
                        model.getFrameId(), model.getFrameDay(), model.getFrameDate(),
                        model.getChildId(), model.getContestId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());

            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {

                IntentUtils.startMilestoneUploadForResultNoRedirect(WebWorkSheetActivity.this, model.isFromNotification(), model.getChildId(),
                        model.getMilestoneCatId(), model.getMilestoneSubCatId(), model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());

            } else if (model.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(WebWorkSheetActivity.this, model.isFromNotification(),
                        model.getBumpiesFrameUrl(), model.getBumpiesFrameId(), model.getBumpiesWeek(), model.getBumpiesStartDate(), model.getBumpiesWeekStartDate(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
            }
        }
    }

    @Override
    public void onSmsReceived(String msg) {
        // The received SMS text is quoted as a string literal and passed to the page's
        // appVerifyOtp.
        runScript("appVerifyOtp(" + JSONObject.quote(msg) + ")");
    }

    /**
     * Same upload dispatch as onSuccess3, driven by a CommunityNotificationModel instead of a
     * PageTypeModel2, with identical branch conditions and the same refreshMode update.
     */
    @Override
    public void onFailure(String response, CommunityNotificationModel model) {
        if (model != null) {
            refreshMode = model.getRefreshAfterPostMemory();
            if (model.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 &&
                        model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0 &&
                        model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0 &&
                        model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0 &&
                        model.getChildId() != null && model.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(WebWorkSheetActivity.this, true, model.getChildId(),
                            model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());

                } else if (model.getIsFromMilestone() == 1 &&
                        model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 &&
                        model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0 &&
                        model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0 &&
                        model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultWithRedirect(WebWorkSheetActivity.this, true, model.getChildId(),
                            model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(WebWorkSheetActivity.this, model.isFromNotification(),
                            model.getHashTag(), model.getContestId(), model.getFrameUrl(),
                            model.getFrameId(), model.getCampaignId(), model.getCampaignTitle(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
                }
            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {

                IntentUtils.startFaceADayUploadWithFlowForResult(WebWorkSheetActivity.this, model.isFromNotification(), model.getFrameUrl(),
                        model.getFrameId(), model.getFrameDay(), model.getFrameDate(),
                        model.getChildId(), model.getContestId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());

            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {

                IntentUtils.startMilestoneUploadForResultNoRedirect(WebWorkSheetActivity.this, model.isFromNotification(), model.getChildId(),
                        model.getMilestoneCatId(), model.getMilestoneSubCatId(), model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());

            } else if (model.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(WebWorkSheetActivity.this, model.isFromNotification(),
                        model.getBumpiesFrameUrl(), model.getBumpiesFrameId(), model.getBumpiesWeek(), model.getBumpiesStartDate(), model.getBumpiesWeekStartDate(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
            }
        }
    }


    public void onLogoutComplete() {
    }


    /**
     * Reads the WebView cookies for the URL and copies four of them into authToken, loginInfo,
     * mobileNumber and userId. A null URL or no cookies changes nothing, and a cookie that is
     * absent leaves its field as it was.
     */
    public void extractAuthCookies(String url, PageTypeModel2 model) {
        if (url != null) {
            String cookieString = CookieManager.getInstance().getCookie(url);

            if (cookieString != null) {
                // For example, "FC_AUTH=abc; mobileNumber=98" splits into "FC_AUTH=abc" and "
                // mobileNumber=98", and the names are trimmed before matching.
                String[] cookiePairs = cookieString.split(";");
                String authCookie = "";
                String cookieValue = "";
                if (cookiePairs.length > 0) {
                    for (String cookiePair : cookiePairs) {
                        // A pair with an empty value such as "k=" splits into one part and is
                        // skipped, so it never blanks a field.
                        if (cookiePair != null && cookiePair.split("=").length > 1) {
                            // The value is everything after the first '=', so a value containing
                            // '=' stays whole: "x=a=b" gives "a=b". Names match ignoring case.
                            cookieValue = cookiePair.substring(cookiePair.indexOf('=') + 1).trim();
                            authCookie = cookiePair.split("=")[0].trim();
                            if (authCookie.equalsIgnoreCase("FC_AUTH")) {
                                authToken = cookieValue;
                            }
                            if (authCookie.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                loginInfo = cookieValue;
                            }
                            if (authCookie.equalsIgnoreCase("mobileNumber")) {
                                mobileNumber = cookieValue;
                            }
                            if (authCookie.equalsIgnoreCase("_$FC_UserInfo$_")) {
                                userId = cookieValue;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Client for the layout's cookie-maker view. A finished page starts login sync and then loads
     * currentUrl into the CommonWebView. The view's own link navigation is suppressed, and
     * progress is shown when a load starts.
     */
    public class LoginSyncWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The advertising id is captured asynchronously, and everything that follows,
            // including loading the visible page, waits for this callback.
            DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
                @Override
                public void onDataCaptured(String advId) {
                    // Logged in, the session auth, user id, email and advertising id are sent to
                    // the layout view. The visible page is loaded from the listener, whose success
                    // and failure paths do the same work.
                    if (UserProfileManager.getInstance(context).isLoggedIn()) {
                        try {
                            LoginSyncUtils.sendLoginSyncWithAdvId(
                                    UserProfileManager.getInstance(context).getAuth(),
                                    UserProfileManager.getInstance(context).getUserId(),
                                    UserProfileManager.getInstance(context).getEmail(),
                                    getWebView(),
                                    advId,
                                    new LoginSyncUtils.LoginSyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            // The listener may answer off the UI thread, so the
                                            // view work is posted to it.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // An event URL containing the ended marker shows the
                                                    // expiry dialog and stops before tracking or
                                                    // loading.
                                                    if (getCurrentUrl().contains(expiredMarker)) {
                                                        WebWorkSheetActivity.this.showEventExpiredDialog();
                                                        return;
                                                    }

                                                    AnalyticsEvents2.trackCarnivalViewed(context, getCurrentUrl());

                                                    if (!AppUtils.isNetworkConnected(context)) {
                                                        // Offline, the refresh screen is shown instead of
                                                        // loading; otherwise currentUrl loads and any inline
                                                        // HTML load is issued after it.
                                                        showRefreshScreen();
                                                    } else {
                                                        commonWebView.loadUrl(getCurrentUrl());

                                                        if (pageData != null && pageData.trim().length() > 0) {
                                                            commonWebView.loadDataWithBaseURL(null, pageData, "text/html", "UTF-8", null);
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure() {
                                            // Sync failure is treated like success: the visible
                                            // page still loads, so a failed sync does not block
                                            // the worksheet.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (getCurrentUrl().contains(expiredMarker)) {
                                                        WebWorkSheetActivity.this.showEventExpiredDialog();
                                                        return;
                                                    }

                                                    AnalyticsEvents2.trackCarnivalViewed(context, getCurrentUrl());

                                                    if (!AppUtils.isNetworkConnected(context)) {
                                                        showRefreshScreen();
                                                    } else {
                                                        commonWebView.loadUrl(getCurrentUrl());

                                                        if (pageData != null && pageData.trim().length() > 0) {
                                                            commonWebView.loadDataWithBaseURL(null, pageData, "text/html", "UTF-8", null);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                            );
                        } catch (Exception ex) {
                            // If starting the sync throws, the sync is sent again without a
                            // listener. No listener means the visible page is not loaded from this
                            // path.
                            ex.printStackTrace();
                            LoginSyncUtils.sendLoginSyncWithAdvIdNoCallback(
                                    UserProfileManager.getInstance(context).getAuth(),
                                    UserProfileManager.getInstance(context).getUserId(),
                                    UserProfileManager.getInstance(context).getEmail(),
                                    getWebView(),
                                    advId
                            );
                        }
                    } else {
                        // Logged out, the stored sync data is pushed to the layout view on the UI
                        // thread, then the same expiry check, tracking and load steps run.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginSyncUtils.pushSyncDataToWebView(getWebView());

                                if (getCurrentUrl().contains(expiredMarker)) {
                                    WebWorkSheetActivity.this.showEventExpiredDialog();
                                    return;
                                }

                                AnalyticsEvents2.trackCarnivalViewed(context, getCurrentUrl());

                                if (!AppUtils.isNetworkConnected(context)) {
                                    showRefreshScreen();
                                } else {
                                    commonWebView.loadUrl(getCurrentUrl());

                                    if (pageData != null && pageData.trim().length() > 0) {
                                        commonWebView.loadDataWithBaseURL(null, pageData, "text/html", "UTF-8", null);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }


        /**
         * Returning true for every request means the cookie-maker view never follows links itself.
         * This overload covers Android N and later.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }


        /**
         * Older-API overload with the same rule: every URL is treated as handled and not loaded in
         * this view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }


        /**
         * Progress shown here is later dismissed through the CommonWebView callback's
         * hideProgress.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Show progress indicator when page starts loading
            showProgressIndicator();
        }

    }
}
