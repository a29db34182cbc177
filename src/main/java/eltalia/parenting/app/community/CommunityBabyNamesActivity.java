/*
 * Hosts a web page (the baby names URL by default) in a CommonWebView and bridges it to native
 * login, analytics and logout handling. onCreate reads the intent extras, finds the views and
 * calls setupWebView, which wires the page callbacks and loads requestUrl with a header holding
 * app and user info; the first load to finish after each arming also pushes that JSON into the
 * page through loggedinUserAuth. Page messages drive login: "loginby" and "registerby" start
 * Facebook or Google sign-in, whose profile data goes back into the page through socialMediaLogin.
 * A "registersucess" message reads the login cookies and runs onRegistrationResult,
 * handleAuthSuccess, fetchUserDetails and registerSocialUser, which ends in a login-status
 * broadcast. loginInProgress keeps user-detail requests from overlapping, and the logout receiver
 * either finishes the activity or reloads the page, depending on logoutFinishing.
 */
package eltalia.parenting.app.community;

import app.callback.ResponseListener;
import app.callback.ToggleListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.fc.otpverify.SMSReceiver;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import app.analytics2.AnalyticsEvents2;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.login.LoginPresenter;
import support.FacebookDetailsFetcher;
import app.logging2.RequestHandler2;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.FacebookUser;
import eltalia.commonlibrary.network.model.GooglePlusUser;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.DataListener;

public class CommunityBabyNamesActivity extends BaseCommunityActivity implements ResponseListener, DataListener,
        GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ToggleListener {

    /**
     * Intent extra key for raw HTML; when it is present, reloadPage and the logout receiver load
     * it into the web view right after requestUrl.
     */
    public static String EXTRA_WEB_VIEW_DATA = "WebViewCurrentData";
    String refParam;
    private LogoutReceiver logoutReceiver;
    private WebView hiddenWebView;
    private boolean logoutFinishing;
    private boolean fromNotification;
    private String logTag = "CommunityBabyNamesActivity CommonWebView";
    /**
     * Default page, which readIntentExtras may replace; the "requestUrl" extra is read after
     * "key_request_url", so it wins when both are set.
     */
    private String requestUrl = ShoppingUrls.getInstance().getBabyNamesUrl();
    private CommonWebView webView;
    private Context context;
    private UserProfileManager userSession;
    public boolean loggedIn = false;
    private String refTag = "";
    private String webViewData = "";
    String auth = "";
    String email = "";
    String extraParam = "";
    String userId = "0";
    /**
     * onActivityResult reruns setupWebView for request 999 only when this equals 1.
     */
    private int requestStep;
    //*** REGISTRATION PROCESS VARIABLES START
    private boolean loginInProgress = false;
    private String screenName = "CommunityBabyNamesActivity";
    private FacebookDetailsFetcher facebookLoginHelper;
    private CallbackManager callbackManager;
    private LoginButton facebookLoginButton;
    private GoogleLoginHelper googleLoginHelper;
    //*** REGISTRATION PROCESS VARIABLES END
    private LoginPresenter.LoginFlow loginType = LoginPresenter.LoginFlow.APP_LOGIN;
    /**
     * Set when the page asks for the native login screen; onUserLoginStatusChange reloads the page
     * once and then clears it.
     */
    private boolean reloadOnLogin = false;
    /**
     * Load timestamps in milliseconds, where -1 means not set; onPageLoadStarted sets the start
     * and resets the end, so onDestroy can spot a load that never finished.
     */
    private long pageLoadStart = -1;
    private long pageLoadEnd = -1;
    private boolean userLeftApp = false;
    private String topMenuName = "";

    // Auth info is pushed into the page once after the next finished load
    private boolean authInjectPending = true;

    @Override
    public void onCountChanged(int changed) {

    }

    @Override
    public void onEnabled(boolean isEnabled) {
        // Read by LogoutReceiver: true makes a logout broadcast finish the activity, false makes
        // it reload the page.
        logoutFinishing = isEnabled;
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps loginForm to a provider label: 1 is facebook, 2 is g_plus and 0 is email; any other
     * value leaves the label empty and the type EMAIL. New users get registration events and
     * returning users get login events. Both paths end in fetchUserDetails, which receives
     * isNewUserOnLogin unchanged.
     */
    private void handleAuthSuccess(int loginForm, boolean isNewUser, String email, String authToken, String userId, String redirectUrl, boolean isNewUserOnLogin) {
        NoOpEventTracker.logToggle("" + userId, true);
        AnalyticsEvents2.logUserLogin(context, "" + userId);
        String provider = "";
        AnalyticsEvents.LoginType loginType = AnalyticsEvents.LoginType.EMAIL;
        if (loginForm == 1) {
            provider = "facebook";
            loginType = AnalyticsEvents.LoginType.FB;
        } else if (loginForm == 2) {
            provider = "g_plus";
            loginType = AnalyticsEvents.LoginType.GOOGLE;
        } else if (loginForm == 0) {
            provider = "email";
        }

        if (isNewUser) {
            trackEvent("Registration", "\"Registered-\"" + provider, null, null);
            MoengageTracker.clearSession(context, provider, "" + userId);
            MoengageTracker.trackUserAction(context, 3, "Registration");
            AnalyticsEvents2.sendNewUserRegisteredShopping(context, provider, "kidstore", "" + userId);
            AnalyticsEvents.logLogin(context, loginType);
        } else {
            // For example, loginForm 1 with a returning user sends the action "Login:facebook"
            // with the quotes included.
            trackEvent("Login Success", "\"Login:" + provider + "\"", null, null);
            MoengageTracker.sendPushToken(context, provider, "" + userId);
            MoengageTracker.trackUserAction(context, 3, "Login");
            AnalyticsEvents2.sendUserLoginEvent(context, provider, "kidstore", "" + userId);
        }
        fetchUserDetails(isNewUserOnLogin);
    }

    /**
     * Re-arms the one-time auth push so the next finished load injects the current login state
     * again. When inline HTML was passed in, it is loaded after the URL and replaces it.
     */
    private void reloadPage() {
        authInjectPending = true;
        loadUrlSafely(requestUrl, "reloadWebViews");
        if (webViewData != null && webViewData.trim().length() > 0) {
            webView.loadDataWithBaseURL(null, webViewData, "text/html", "UTF-8", null);
        }
    }

    /**
     * Fills an empty profile name or photo from the social values stored in AppConstants. It
     * returns true when an update request was sent, in which case that request's callback sends
     * the login broadcast and clears loginInProgress. It returns false when nothing needed
     * updating, which tells fetchUserDetails to do both itself. For example, an empty session
     * photo plus a non-empty socialUserPhotoUrl sends a request even when the name is already set.
     */
    private boolean registerSocialUser(final UserProfileManager userSession, final int childCount, final boolean isNewUserOnLogin) {
        String userPhoto = userSession.getUserPhoto();
        boolean isPhotoUpdated = false;
        if (TextUtils.isEmpty(userPhoto) && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
            userPhoto = AppConstants.socialUserPhotoUrl;
            isPhotoUpdated = true;
        }
        String userName = userSession.getFullName();
        boolean isNameUpdated = false;
        if (TextUtils.isEmpty(userName) && !TextUtils.isEmpty(AppConstants.socialUserName)) {
            userName = AppConstants.socialUserName;
            isNameUpdated = true;
        }

        boolean isUserUpdateRequired = false;
        if (isPhotoUpdated || isNameUpdated) {
            isUserUpdateRequired = true;
        }

        if (isUserUpdateRequired) {
            PersonalDetails personalDetails = new PersonalDetails();
            personalDetails.setFirstName(userName);
            personalDetails.setUserPhoto(userPhoto);
            personalDetails.setSex(userSession.getGender());
            personalDetails.setPmNo(userSession.getMobile());
            personalDetails.setMobileNo(userSession.getMobile());
            personalDetails.setDateOfBirth(userSession.getDob());
            personalDetails.setMaritalStatus(userSession.getMaritalStatus());
            personalDetails.setAuth(userSession.getAuth());
            personalDetails.setTryingToConceive(userSession.isTryingToConceive());

            PersonalDetailsUpdateHelper personalDetailsUpdateHelper = new PersonalDetailsUpdateHelper(
                    new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                        @Override
                        public void onUpdateResult(boolean b, PersonalDetails personalDetails) {
                            // The session takes the social values only on success, but the globals
                            // are cleared either way so a later login does not reuse them.
                            if (b && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
                                userSession.setUserPhoto(AppConstants.socialUserPhotoUrl);
                            }
                            AppConstants.socialUserPhotoUrl = "";
                            if (b && !TextUtils.isEmpty(AppConstants.socialUserName)) {
                                userSession.setUsername(AppConstants.socialUserName);
                            }
                            AppConstants.socialUserName = "";

                            // This is the same broadcast as in fetchUserDetails' no-update branch,
                            // so listeners get the login status whichever branch ran.
                            sendBroadcast(new Intent(getString(StringIds.action_status_change_login_logout))
                                    .putExtra("login_status", true)
                                    .putExtra("login_status_from", logTag + " loginUser")
                                    .putExtra("isNewUserOnLogin", isNewUserOnLogin)
                                    .putExtra("childrenCountOnLogin", childCount)
                            );
                            dismissProgressIndicator();
                            loginInProgress = false;
                        }

                        @Override
                        public void onError(int statusCode, String errorMessage) {
                            // Errors go through the failure path so that the globals are still
                            // cleared, the broadcast is still sent and the progress indicator is
                            // dismissed.
                            onUpdateResult(false, null);
                        }
                    });
            personalDetailsUpdateHelper.updateDetails(personalDetails, logTag);
            return true;
        }
        return false;
    }

    private void trackEvent(String category, String action, String label, String customVal) {
        AnalyticsUtils.sendEvent(category, action, label, customVal, screenName);
    }

    /**
     * Pushes the user profile to the analytics tracker, but only for a logged-in session.
     */
    private void refreshUserData() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        AnalyticsTracker analyticsManager = AnalyticsTracker.getInstance();
        if (userProfileManager.isLoggedIn()) {
            analyticsManager.trackUserProfile();
        }
    }

    /**
     * Registers the data listeners, shows the refresh screen when offline, configures the web view
     * and its callbacks, then sets up the session and Facebook login before the first load. It
     * runs from onCreate and again from onActivityResult for request 999 with requestStep 1.
     */
    private void setupWebView() {
        registerUserDataUpdatedBroadCastListener(this);
        registerChildDataUpdatedBroadCastListener(this);
        if (!AppUtils.isNetworkConnected(CommunityBabyNamesActivity.this)) {
            showRefreshScreen();
            dismissProgressIndicator();
        } else {
            showProgressIndicator();
        }
        webView.setRef2Param(refTag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.setLogoutCallBackListiner(this);
        webView.setiDownloadFileCallback(this, 0);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setCustomSettings(logTag, CommunityBabyNamesActivity.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(final PageTypeModel2 pageTypeModel) {
                // The page callback may arrive off the main thread, but web view and UI calls must
                // run on it.
                CommunityBabyNamesActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            // Index 0 holds the auth token, 1 the email and 2 the user id, as read
                            // here from the current page's cookies.
                            String[] login = readLoginCookies(webView.getUrl());
                            auth = login[0];
                            email = login[1];
                            userId = login[2];
                            RegisterModel registerModel = new RegisterModel();
                            registerModel.setAuth(auth);
                            registerModel.setEmail(email);
                            registerModel.setUserId(userId);
                            registerModel.setNewRegistration(pageTypeModel.isNewUser());
                            // With source 0, onRegistrationResult counts this as success only when
                            // isNewUser is true and userId is neither null nor "0".
                            onRegistrationResult(0, registerModel);
                            // Clearing history keeps the back action from returning to the
                            // registration page after the reload.
                            webView.clearHistory();
                            loadUrlSafely(requestUrl, "onLoginCallback_PT_REG_SUCC");
                        } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            if (pageTypeModel.getSource().equalsIgnoreCase("facebook")) {
                                // loginType is read later by socialMediaLogin, so the value set
                                // here decides which flow the social login JSON describes.
                                loginWithFacebook(false);
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK;
                            } else if (pageTypeModel.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE;
                                loginWithGoogle(false);
                            }
                        } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("registerby")) {
                            if (pageTypeModel.getSource().equalsIgnoreCase("facebook")) {
                                loginType = LoginPresenter.LoginFlow.APP_REG_FACEBOOK;
                                loginWithFacebook(true);
                            } else if (pageTypeModel.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_REG_GOOGLE;
                                loginWithGoogle(true);
                            }
                        } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("login")) {
                            // Opens the native login screen with the current page as the redirect
                            // target, its host rewritten from stage.webhost.example to
                            // webhost.example. The flag makes the next login-status change reload
                            // this page.
                            reloadOnLogin = true;
                            pageTypeModel.setRedirectUrlAfterLogin(webView.getUrl());
                            pageTypeModel.setRedirectUrlAfterLogin(pageTypeModel.getRedirectUrlAfterLogin().replace("stage.webhost.example", "webhost.example"));
                            ActivityRedirectionUtils.redirectToPage(CommunityBabyNamesActivity.this, pageTypeModel, "", "");
                        }
                    }
                });
            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                showProgressIndicator();
                // Marks the load start for the slow-load check in onPageLoadFinished and the
                // cancel check in onDestroy.
                pageLoadStart = Calendar.getInstance().getTimeInMillis();
                pageLoadEnd = -1;
            }

            @Override
            public void onRedirectUrl(String url) {

            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                // Sends the same JSON as the request header, once per arming. The flag is cleared
                // even when the activity is finishing, so later loads within the same arming skip
                // the push.
                if (authInjectPending) {
                    if (!isFinishing() && !isDestroyed()) {
                        view.evaluateJavascript("javascript:loggedinUserAuth(" + getAppInfoJson().toString() + ");", null);
                    }
                    authInjectPending = false;
                }
                pageLoadEnd = Calendar.getInstance().getTimeInMillis();
                long duration = pageLoadEnd - pageLoadStart;
                // Loads slower than the configured threshold are logged with their duration. For
                // example, a start of 1000 and an end of 4500 give 3500 ms, which is logged only
                // if it exceeds the threshold.
                if (duration > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(logTag, url, "",
                            "WebView Failure", "" + duration);
                }
                dismissProgressIndicator();
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {
                // gaEvent is split on "_" into category, action, label and value, and a Buynow
                // category is renamed. For example, "Buynow_Click_Crib" has three parts and sends
                // ("BuyNowFromWebView", "Click", "Crib", "") with requestUrl as the screen. A
                // string with no "_" skips this part but still reaches the JSON trackers below.
                if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    // Each tracker call is inside one try, so a malformed event is only printed
                    // and cannot crash the activity; an exception does skip the remaining
                    // trackers.
                    try {
                        if (pageTypeModel.getGaEvent().contains("_")) {
                            String[] dtArray = pageTypeModel.getGaEvent().split("_");
                            if (dtArray[0].equalsIgnoreCase("Buynow Intellikit") || dtArray[0].equalsIgnoreCase("Buynow")) {
                                dtArray[0] = "BuyNowFromWebView";
                            }
                            if (dtArray.length > 3) {
                                AnalyticsUtils.sendEvent(dtArray[0], dtArray[1], dtArray[2], dtArray[3], requestUrl);
                            } else if (dtArray.length > 2) {
                                AnalyticsUtils.sendEvent(dtArray[0], dtArray[1], dtArray[2], "", requestUrl);
                            } else {
                                AnalyticsUtils.sendEvent(dtArray[0], dtArray[1], "", "", requestUrl);
                            }
                        }
                        // Each non-null JSON payload is forwarded on its own; the first two calls
                        // both receive the WebEngage and Jarvis objects.
                        if (pageTypeModel.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackEvent(context, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                        }
                        if (pageTypeModel.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(context, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                        }
                        if (pageTypeModel.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(context, pageTypeModel.getjObjMoEngageEvent(), logTag);
                        }
                        if (pageTypeModel.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(pageTypeModel.getjObjAppsflyerevent());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appfbevent")) {
                    try {
                        if (pageTypeModel.getFbEvent() != null && pageTypeModel.getFbEventValue() != null) {
                            AnalyticsEvents.logStringEvent(context, pageTypeModel.getFbEvent(), pageTypeModel.getFbEventValue());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Any page type not handled above is treated as a navigation request and
                    // passed to the redirection helper.
                    ActivityRedirectionUtils.redirectToPage(CommunityBabyNamesActivity.this, pageTypeModel, "", "");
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
        userSession = UserProfileManager.getInstance(context);
        loggedIn = userSession.isLoggedIn();
        facebookLoginHelper = new FacebookDetailsFetcher();
        callbackManager = CallbackManager.Factory.create();
        // The Facebook button callback must be registered before the page loads, because a
        // "loginby" message from the page clicks that button.
        setupFacebookLogin();
        loadUrlSafely(requestUrl, "onCreate");
    }

    /**
     * Does nothing for a null or blank URL or when there is no network, so an offline start stays
     * on the refresh screen until onRefreshClick calls reloadPage. Every load carries the app-info
     * header, and exceptions are printed instead of thrown.
     */
    private void loadUrlSafely(String requestUrl, String from) {
        try {
            if (requestUrl != null && requestUrl != "" && requestUrl.trim().length() > 0) {
                if (AppUtils.isNetworkConnected(CommunityBabyNamesActivity.this)) {
                    webView.loadUrl(requestUrl, getHeaders());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On success it stores the details, syncs the login into the hidden web view and counts the
     * children, taking 0 when the list is null. It then lets registerSocialUser send the broadcast
     * or sends it directly. Every completion path shown resets loginInProgress.
     */
    private void fetchUserDetails(final boolean isNewUserOnLogin) {
        final UserProfileManager userSession = UserProfileManager.getInstance(context);
        UserDetailRequestHelper userDetailRequestHelper = new UserDetailRequestHelper(
                new UserDetailRequestHelper.UserDetailCallback() {
                    @Override
                    public void onUserDetails(String auth, UserDetailsModel2 userDetailsModel) {
                        userSession.saveUserDetails(auth, userDetailsModel.getPersonalDetails(), true);
                        LoginSyncUtils.sendLoginSyncToWebView(userDetailsModel.getPersonalDetails().getAuth(),
                                "" + userDetailsModel.getPersonalDetails().getUserID(),
                                userDetailsModel.getPersonalDetails().getEmailAddress(), hiddenWebView);

                        final int childCount = (userDetailsModel.getChildDetailsList() != null) ? userDetailsModel.getChildDetailsList().size() : 0;
                        boolean isUpdateRequired = registerSocialUser(userSession, childCount, isNewUserOnLogin);
                        if (!isUpdateRequired) {
                            sendBroadcast(new Intent(getString(StringIds.action_status_change_login_logout))
                                    .putExtra("login_status", true)
                                    .putExtra("login_status_from", logTag + " loginUser")
                                    .putExtra("isNewUserOnLogin", isNewUserOnLogin)
                                    .putExtra("childrenCountOnLogin", childCount)
                            );
                            dismissProgressIndicator();
                            loginInProgress = false;
                        }
                        try {
                            refreshUserData();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError12(int statusCode, String errorMessage) {
                        dismissProgressIndicator();
                        loginInProgress = false;
                    }
                });
        // A call made while a request is outstanding is dropped; its callback object is built but
        // never used.
        if (!loginInProgress) {
            loginInProgress = true;
            userDetailRequestHelper.submitRequest(userSession.getAuth(), logTag);
        }
    }

    /**
     * The whole app-info JSON travels as a string in the single "apparentingheader" header.
     */
    private Map getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("apparentingheader", getAppInfoJson().toString());
        return headers;
    }

    /**
     * Auth, user id and email are added only for a logged-in session. App version, advertising id
     * and device id are always added, the last two read from local preferences. A JSONException is
     * printed, and whatever was put before it is still returned.
     */
    private JSONObject getAppInfoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (userSession.isLoggedIn()) {
                jsonObject.put("FC_AUTH", UserProfileManager.getInstance(context).getAuth());
                jsonObject.put("_$FC_UserInfo$_", UserProfileManager.getInstance(context).getUserId());
                jsonObject.put("_$FC_LoginInfo$_", UserProfileManager.getInstance(context).getMail());
            }
            jsonObject.put("FC_APP_VERSION", "9.9.97");
            jsonObject.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString("", "advertising_id", ""));
            jsonObject.put("FC_DID", ServiceFactory.getLocalPreferences().getString("", "FC_DID", ""));
            jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Reads key_request_url first and then requestUrl, which overrides it and gets from=app
     * appended when missing. For example, "/names?a=1" becomes "/names?a=1&from=app", while
     * "/names" becomes "/names?from=app". A null ref_Tag becomes "" because setupWebView passes it
     * to setRef2Param.
     */
    private void readIntentExtras(Intent intent) {
        String reqUrl = intent.getStringExtra("key_request_url");
        if (reqUrl != null && reqUrl.length() > 0) {
            requestUrl = reqUrl;
        }

        topMenuName = intent.getStringExtra("key_personalization_top_menu_name");

        if (intent.hasExtra("requestUrl") && !intent.getStringExtra("requestUrl").trim().isEmpty()) {
            requestUrl = intent.getStringExtra("requestUrl");
            if (!requestUrl.contains("from=app")) {
                requestUrl += (requestUrl.contains("?") ? "&from=app" : "?from=app");
            }
        }
        webViewData = intent.getStringExtra(EXTRA_WEB_VIEW_DATA);
        refTag = intent.getStringExtra("ref_Tag");

        fromNotification = intent.getBooleanExtra("from_notification", false);

        if (refTag == null) {
            refTag = "";
        }

        refParam = "ref=event_ended_rd";
    }

    /**
     * Asks Facebook for the public_profile and email permissions. On success it fetches the user
     * details, saves them to the session, builds a large picture URL from the Facebook id (empty
     * when there is no id) and hands everything to socialMediaLogin. A null user shows a retry
     * toast.
     */
    private void setupFacebookLogin() {
        List<String> filter = new ArrayList<>();
        filter.add("public_profile");
        filter.add("email");
        facebookLoginButton.setReadPermissions(filter);

        callbackManager = CallbackManager.Factory.create();

        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                facebookLoginHelper.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                    @Override
                    public void onDetailsSuccess(FacebookUser facebookUser) {
                        if (facebookUser != null) {
                            UserProfileManager userSession1 = UserProfileManager.getInstance(context);
                            userSession1.saveFacebookUser(facebookUser);
                            final String picture = (facebookUser.getFbID() != null && facebookUser.getFbID().trim().length() > 0) ?
                                    "https://graph.facebook.com/" + facebookUser.getFbID() + "/picture?type=large" : "";
                            // The current access token goes in the accesstoken slot, token and
                            // tokenSecret stay empty, and the Facebook id is used as the account
                            // id.
                            socialMediaLogin(facebookUser.getFirstName(), facebookUser.getLastName(),
                                    facebookUser.getEmail(), facebookUser.getGender(), picture,
                                    "", AccessToken.getCurrentAccessToken().getToken(), "",
                                    facebookUser.getFbID(), facebookUser.getFullName());
                        } else {
                            showToast(getResources().getString(StringIds.please_try_again));
                        }
                    }

                    @Override
                    public void onDetailsError(String message, int source) {

                    }
                });
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * When offline it shows the no-connection dialog; otherwise it logs the click and triggers the
     * hidden LoginButton, whose result reaches onActivityResult and then the callback from
     * setupFacebookLogin.
     */
    public void loginWithFacebook(boolean isForRegister) {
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
     * Success needs a userId that is non-null and not "0", plus either a new registration or a
     * source of 1 or 2. For example, source 0 with an existing user falls to the failure branch.
     * On success the login is saved, and handleAuthSuccess runs only if the session then reports a
     * logged-in user.
     */
    public void onRegistrationResult(int source, RegisterModel registerModel) {
        if (registerModel != null) {
            if ((registerModel.isNewRegistration() && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0")) ||
                    (source == 1) && (registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0")) ||
                    (source == 2) && (registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0"))) {
                UserProfileManager userSession = UserProfileManager.getInstance(context);
                userSession.saveSimpleLogin(registerModel);
                if (userSession.isLoggedIn()) {
                    handleAuthSuccess(source, registerModel.isNewRegistration(),
                            registerModel.getEmail(), registerModel.getAuth(), registerModel.getUserId(), "", registerModel.isNewRegistration());
                }
            } else {
                String msg = registerModel.getErrorMessage();
                // A null, blank or literal "null" message is replaced with the generic error_1014
                // string before it is tracked.
                if (msg == null || msg.equalsIgnoreCase("null") || msg.trim().length() == 0) {
                    msg = context.getResources().getString(StringIds.error_1014);
                }
                trackEvent("Registration Fail", msg, null, null);
                try {
                    dismissProgressIndicator();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            dismissProgressIndicator();
        }
    }

    /**
     * Shows the progress indicator before sign-in starts; onGooglePlusGetUserDetailsSuccess or
     * onGooglePlusGetUserDetailsFailure later continues the login or dismisses the indicator.
     */
    public void loginWithGoogle(boolean isForRegister) {
        try {
            AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Google Button Click", "", "", "Login");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        showProgressIndicator();
        googleLoginHelper.signIn(CommunityBabyNamesActivity.this, this, false, logTag + " >> logon G+ click");
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onStarted() {

    }

    /**
     * Builds the social-login JSON for the current loginType and passes it to the page's
     * socialMediaLogin function; when loginType is null, an empty object is sent.
     */
    public void socialMediaLogin(String fName, String lastName, String email, String sex, String Image, String token,
                                 String accesstoken, String tokenSecret, String accountID, String userName) {
        showProgressIndicator();
        JSONObject jsonObject = new JSONObject();
        if (loginType != null) {
            jsonObject = LoginPresenter.buildSocialLoginJson(
                    this.loginType,
                    fName, lastName, email, sex, Image,
                    token, accesstoken, tokenSecret, accountID, userName
            );
        }
        // Passed as a quoted JS string literal so user data cannot break out of the call
        webView.loadUrl("javascript:socialMediaLogin(" + JSONObject.quote(String.valueOf(jsonObject)) + ")");
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onFailure(Exception e) {
    }

    /**
     * true closes through the base back handling when a redirectionUrl is set and otherwise
     * finishes; false always uses the base back handling.
     */
    @Override
    public void onToggled(boolean toggle) {
        if (toggle) {
            if (this.redirectionUrl != null && this.redirectionUrl.length() > 0) {
                super.onBackPressed();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDataCleared() {
        // Reloads whatever page is currently shown, with fresh headers, after the data-cleared
        // event.
        loadUrlSafely(webView.getUrl(), "onChildDataUpdated");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the Facebook callback manager and to the Google helper so their
        // sign-in flows can finish. Result code 5001 is checked before the request code and opens
        // community landing at the index of the "memories" tab.
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (googleLoginHelper != null) {
            googleLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == 5001) {
            IntentUtils.startCommunityLanding(this, true, configTabsArray.indexOf("memories"));
        } else if (requestCode == 999) {
            if (resultCode == RESULT_OK && requestStep == 1) {
                setupWebView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(topMenuName);
        // The page handles back presses through its own onBackPressed function rather than the
        // activity closing directly.
        webView.evaluateJavascript("javascript:onBackPressed()", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setupWebView uses the web view, refTag from the extras, the Facebook
        // button and the Google helper, so they are all set before it runs.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_community_baby_names);
        hideBottomButton();
        hideNestedScroll();
        context = this;
        webView = (CommonWebView) findViewById(ViewIds.wvMealPlanner);
        readIntentExtras(getIntent());
        googleLoginHelper = GoogleLoginHelper.getInstance();
        hiddenWebView = (WebView) findViewById(ViewIds.hiddenWebViewLoginSyncOrder);
        facebookLoginButton = (LoginButton) findViewById(ViewIds.fb_login_button);
        MoengageTracker.trackEventByName(context, "babynames_tab_viewed");
        setupWebView();
        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(StringIds.action_logout));
        // The overload that takes flags exists from API 33, where the receiver is registered as
        // exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(logoutReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, intentFilter);
        }
        ServiceFactory.getWebStore().getString(logTag, "pincode", "");
        try {
            // Other screens are told to refresh through the "fit_kid_refreshpage" broadcast; a
            // failure is only printed.
            sendBroadcast(new Intent("fit_kid_refreshpage"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        onHideCleanView();
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs inside a try so a failing step cannot skip super.onDestroy.
        try {
            GoogleLoginHelper.clearInstance();
            unregisterReceiver(logoutReceiver);
            // A start time with no end time means a load was still running; it is logged as
            // cancelled when it already exceeds the threshold.
            if (pageLoadEnd == -1 && pageLoadStart != -1) {
                pageLoadEnd = Calendar.getInstance().getTimeInMillis();
                long duration = pageLoadEnd - pageLoadStart;
                if (duration > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(logTag, requestUrl, "",
                            "WebView Failure", "WebViewLoadCacnel", String.valueOf(duration));
                }
            }
            webView.removeAllViews();
            webView.destroyDrawingCache();


            hiddenWebView.removeAllViews();
            hiddenWebView.destroyDrawingCache();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser googlePlusUser, String idToken) {
        // The Google flow passes idToken as the token, the photo stored in
        // AppConstants.socialUserPhotoUrl and an empty gender.
        socialMediaLogin(googlePlusUser.getfName(), googlePlusUser.getLstName(), googlePlusUser.getEmail(),
                "", AppConstants.socialUserPhotoUrl, idToken, "", "",
                googlePlusUser.getAccountId(), googlePlusUser.getUserName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefreshClick() {
        reloadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Copies the login state from the current page's cookies into the native session whenever
        // the activity stops.
        if (webView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        userLeftApp = true;
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean justLoggedIn, int loginSource) {
        // Only a login started from a page "login" request reloads the page; other status changes
        // are ignored.
        if (reloadOnLogin) {
            reloadPage();
            reloadOnLogin = false;
        }
    }

    @Override
    public void onResponse(PageTypeModel2 pageTypeModel) {

    }

    @Override
    public void onSmsReceived(String otp) {
        // The OTP is quoted as a JavaScript string literal so its content cannot break out of the
        // appVerifyOtp call.
        webView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(String.valueOf(otp)) + ")");
    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int responseCode, String responseMessage) {
        // Only the progress indicator shown by loginWithGoogle is undone; no message is shown.
        dismissProgressIndicator();
    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {

    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {

    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String user, String password) {

    }

    /**
     * Reloads the page like reloadPage does but leaves authInjectPending unchanged, so the
     * logged-out state reaches the page only through the request header.
     */
    private class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (logoutFinishing) {
                    finish();
                } else {
                    loadUrlSafely(requestUrl, "LogOutBroadcastListener-onReceive");
                    if (webViewData != null && webViewData.trim().length() > 0) {
                        webView.loadDataWithBaseURL(null, webViewData, "text/html", "UTF-8", null);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
