/*
 * Shows the baby meal planner page in a CommonWebView and connects it to native login, analytics
 * and navigation. The callback that setupWebView registers lets the page ask for registration
 * handling, Facebook or Google login, analytics events and redirects. Native results go back into
 * the page as JavaScript calls such as socialMediaLogin, appVerifyOtp and onBackPressed. A login
 * runs handleRegistrationResult, trackLoginResult, completeLogin and tryLoginUser in turn, and
 * ends with a login-status broadcast. Page URLs load through loadUrlWithHeaders, which attaches a
 * JSON header of app, device and, when logged in, user data.
 */
package eltalia.parenting.app.mealplanner;

import app.callback.ResponseListener;
import app.callback.ToggleListener;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.login.LoginPresenter;
import support.FacebookDetailsFetcher;
import app.logging2.RequestHandler2;
import app.config4.AppConfig;
import app.config4.ServiceFactory;
import app.config4.AppConstants;
import app.config4.UserProfileManager;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import listeners.DataListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.fc.otpverify.OtpVerifier;
import com.fc.otpverify.SMSReceiver;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.GooglePlusUser;
import eltalia.commonlibrary.network.model.FacebookUser;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for web view data, login helpers, SMS OTP delivery and the back toggle, so
 * most of the interface methods below are entry points called by those helpers rather than by this
 * class.
 */
public class MealPlannerActivity extends BaseCommunityActivity implements ResponseListener, DataListener, GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ToggleListener, CommonWebView.MealPlannerCallback {
    /**
     * Intent extra key under which a caller may pass ready HTML; readIntentExtras stores it in
     * cachedHtml, and reloads show it after requesting the URL.
     */
    public static String WEB_VIEW_DATA_KEY = "WebViewCurrentData";
    MealPlannerActivity.LogoutReceiver logoutReceiver;
    String refParam;
    private String logTag = "MealPlannerActivity CommonWebView";
    /**
     * Default page address, replaced in readIntentExtras when the intent carries a non-empty
     * "key_request_url" extra.
     */
    private String requestUrl = "https://app.example/tools/baby-meal-plan?from=app";
    private Context context;
    private CommonWebView webView;
    private WebView hiddenWebView;
    /**
     * Set through onEnabled; when true the logout receiver closes the screen instead of reloading
     * the page.
     */
    private boolean finishOnLogout;
    public boolean loggedIn = false;
    private UserProfileManager userSession;
    private GoogleLoginHelper googlePlusHelper;
    /**
     * Read only in onActivityResult, where the value 1 together with request code 999 and
     * RESULT_OK re-runs setupWebView.
     */
    private int loginFlowState;
    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    private FacebookDetailsFetcher socialLoginHelper;
    private LinearLayout parentLayout;
    private View emptyView;
    private String refTag = "";
    private boolean fromNotification;
    private String cachedHtml = "";
    String auth = "", email = "", pendingInfo = "", userId = "0";
    private boolean loginInProgress = false;
    private String screenName = "MealPlannerActivity";
    /**
     * Chosen when the page asks for a Facebook or Google login or registration;
     * loginWithSocialMedia reads it to build the payload, so it must be set before social details
     * arrive.
     */
    private LoginPresenter.LoginFlow loginType = LoginPresenter.LoginFlow.APP_LOGIN;
    /**
     * Set when the page redirects to a native login screen, so the next login-status change
     * reloads the page once.
     */
    private boolean pendingReload = false;
    /**
     * -1 means "not recorded"; onPageLoadStarted sets the start and clears the end, so onDestroy
     * can tell a load that never finished.
     */
    private long pageLoadStartTime = -1, pageLoadEndTime = -1;
    private boolean userLeftHint = false;
    private String topMenuName = "";

    /**
     * Requests the current URL with headers and then, if cached HTML exists, loads that markup
     * straight after. The later load takes over the WebView, so cached content wins when present.
     */
    private void reloadPage() {
        loadUrlWithHeaders(requestUrl, "reloadWebViews");
        if (cachedHtml != null && cachedHtml.trim().length() > 0) {
            webView.loadDataWithBaseURL(null, cachedHtml, "text/html", "UTF-8", null);
        }
    }

    /**
     * Returns true only when an update request was sent, and in that case the login broadcast is
     * sent later from the update callback. Example: a blank profile first name with a non-empty
     * AppConstants.socialUserName marks details as missing. The social name is then sent together
     * with the stored photo, gender, mobile number and other profile fields.
     */
    private boolean tryLoginUser(final UserProfileManager profile, final int childrenCount, final boolean isNewUser) {
        String userImage, fName;
        boolean isUserDetailsMissing = false;
        // A social photo or name fills a gap only when the profile value is empty; an existing
        // profile value always takes priority.
        if (TextUtils.isEmpty(profile.getUserPhoto()) && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
            userImage = AppConstants.socialUserPhotoUrl;
            isUserDetailsMissing = true;
        } else {
            userImage = profile.getUserPhoto();
        }

        if (TextUtils.isEmpty(profile.getFirstName()) && !TextUtils.isEmpty(AppConstants.socialUserName)) {
            fName = AppConstants.socialUserName;
            isUserDetailsMissing = true;
        } else {
            fName = profile.getFirstName();
        }

        if (isUserDetailsMissing) {
            final PersonalDetails personalDetails = new PersonalDetails();
            personalDetails.setFirstName(fName);
            personalDetails.setUserPhoto(userImage);
            personalDetails.setSex(profile.getGender());
            // The same mobile number fills both the PM number and the mobile number fields.
            personalDetails.setPmNo(profile.getMobileNo());
            personalDetails.setMobileNo(profile.getMobileNo());
            personalDetails.setDateOfBirth(profile.getDateOfBirth());
            personalDetails.setMaritalStatus(profile.getMaritalStatus());
            personalDetails.setAuth(profile.getAuth());
            personalDetails.setTryingToConceive(profile.isTryingToConceive());
            PersonalDetailsUpdateHelper prdtHelper = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                @Override
                public void onUpdateResult(boolean updationSuccess, PersonalDetails details) {
                    // Only the success path copies the merged photo and name into the profile and
                    // clears the shared social values; onError keeps them in AppConstants.
                    profile.setUserPhoto(userImage);
                    AppConstants.socialUserPhotoUrl = "";
                    profile.setFirstName(fName);
                    AppConstants.socialUserName = "";

                    // Both callbacks send the same login-status broadcast, dismiss progress and
                    // release the loginInProgress guard, so the login finishes whether or not the
                    // update succeeded.
                    Intent intent = new Intent(getString(StringIds.action_status_change_login_logout));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", logTag + " loginUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childrenCount);
                    sendBroadcast(intent);

                    dismissProgressIndicator();

                    loginInProgress = false;
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Intent intent = new Intent(getString(StringIds.action_status_change_login_logout));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", logTag + " loginUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childrenCount);
                    sendBroadcast(intent);

                    dismissProgressIndicator();

                    loginInProgress = false;
                }
            });
            prdtHelper.updateDetails(personalDetails, logTag);
            return true;
        }
        return false;
    }

    /**
     * Every event sent through here is attributed to this activity's screen name.
     */
    private void trackEvent(String category, String action, String label, String value) {
        AnalyticsUtils.sendEvent(category, action, label, value, screenName);
    }

    /**
     * Pushes the user profile to the analytics tracker only when the user is logged in.
     */
    private void syncUserSession() {
        UserProfileManager profile = UserProfileManager.getInstance();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (profile.isLoggedIn()) {
            tracker.trackUserProfile();
        }
    }

    private void setupWebView() {
        // Registers this activity for user and child data update broadcasts, which reach
        // onDataCleared and onUserLoginStatusChange.
        registerUserDataUpdatedBroadCastListener(this);
        registerChildDataUpdatedBroadCastListener(this);

        // With no network, a refresh screen is shown instead of a spinner; loadUrlWithHeaders
        // below also skips the load in that case, so onRefreshClick is the way back.
        if (!AppUtils.isNetworkConnected(this)) {
            showRefreshScreen();
            dismissProgressIndicator();
        } else {
            showProgressIndicator();
        }

        webView.setRef2Param(refTag);

        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setLogoutCallBackListiner(this);

        int requestCode = 0;
        // Request code 0 is what the web view is given for file download callbacks.
        webView.setiDownloadFileCallback(this, requestCode);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        webView.setCustomSettings(logTag, this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(final PageTypeModel2 pageModel) {
                // Posted to the UI thread because every branch touches the WebView or starts an
                // activity, and Android requires WebView calls on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page type string picks the action: registration success, login or
                        // registration with a social source, or a plain login redirect. Any other
                        // value is ignored here.
                        if (pageModel.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            // readLoginCookies returns an array used positionally, with index 0 as
                            // auth, 1 as email and 2 as user id, taken from the current page URL.
                            String[] login = readLoginCookies(webView.getUrl());
                            auth = login[0];
                            email = login[1];
                            userId = login[2];
                            RegisterModel registerModel = new RegisterModel();
                            registerModel.setAuth(auth);
                            registerModel.setEmail(email);
                            registerModel.setUserId(userId);
                            registerModel.setNewRegistration(pageModel.isNewUser());

                            // Called with from = 0, the email path. Unless the page flags a new
                            // user, handleRegistrationResult sends this to its failure branch even
                            // with a valid user id.
                            handleRegistrationResult(0, registerModel);
                            // History is cleared before reloading the start URL, so back does not
                            // return to the registration pages.
                            webView.clearHistory();
                            loadUrlWithHeaders(requestUrl, "onLoginCallback_PT_REG_SUCC");
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            if (pageModel.getSource().equalsIgnoreCase("facebook")) {
                                // Facebook login begins before loginType is set. This works
                                // because the login result only reaches loginWithSocialMedia
                                // later, through the Facebook callback.
                                startFacebookLogin(false);
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK;
                            } else if (pageModel.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE;
                                startGoogleLogin(false);
                            }
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("registerby")) {
                            if (pageModel.getSource().equalsIgnoreCase("facebook")) {
                                loginType = LoginPresenter.LoginFlow.APP_REG_FACEBOOK;
                                startFacebookLogin(true);
                            } else if (pageModel.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_REG_GOOGLE;
                                startGoogleLogin(true);
                            }
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("login")) {
                            // Marks a reload for the next login-status change, since the redirect
                            // leads to a native login screen that the page cannot observe.
                            pendingReload = true;
                            ActivityRedirectionUtils.redirectToPage(MealPlannerActivity.this, pageModel, "", "");
                        }
                    }
                });
            }

            @Override
            public void onRedirectUrl(String url) {

            }

            @Override
            public void onPageLoadStarted(WebView webview, final String url, Bitmap favicon) {
                showProgressIndicator();
                // Example: start at 1000 ms and finish at 4500 ms gives 3500; with a configured
                // maximum of 3000 the load is logged as a failure with "3500" as its detail.
                pageLoadStartTime = Calendar.getInstance().getTimeInMillis();
                pageLoadEndTime = -1;
            }

            @Override
            public void onPageLoadFinished(WebView webview, String url) {
                pageLoadEndTime = Calendar.getInstance().getTimeInMillis();
                long timeDiff = pageLoadEndTime - pageLoadStartTime;
                int maxLoadCurrentUrl = AppConfig.getInstance().getMaxPageLoadTime();
                if (timeDiff > maxLoadCurrentUrl) {
                    RequestHandler2.getInstance().logRequestFailure(logTag, url, "", "WebView Failure", "" + timeDiff);
                }
                try {
                    // The landing-view event is sent on each finished page load, including later
                    // navigations inside the web view.
                    AnalyticsEvents2.sendToolLandingViewed(mActivity, "baby meal planner", "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dismissProgressIndicator();
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageDataModal) {
                // "appGaEvent" carries an underscore-separated analytics string plus optional JSON
                // events; "appfbevent" carries a Facebook event; any other page type is treated as
                // a navigation request.
                if (pageDataModal.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {
                        // Strings without an underscore skip the analytics call entirely but still
                        // reach the JSON tracker checks below.
                        if (pageDataModal.getGaEvent().contains("_")) {
                            String category, action, label, value;
                            // Example: "Buynow_Click_Product_5" yields category
                            // "BuyNowFromWebView", action "Click", label "Product" and value "5";
                            // "Share_Tap" yields empty label and value. Parts beyond the fourth
                            // are ignored.
                            String[] str = pageDataModal.getGaEvent().split("_");
                            category = str[0];
                            action = str[1];
                            if (category.equalsIgnoreCase("Buynow Intellikit") || category.equalsIgnoreCase("Buynow")) {
                                category = "BuyNowFromWebView";
                            }

                            if (str.length > 3) {
                                label = str[2];
                                value = str[3];
                                // The page URL is passed where trackEvent would pass the screen
                                // name, so these events are attributed to the page address.
                                AnalyticsUtils.sendEvent(category, action, label, value, requestUrl);
                            } else if (str.length > 2) {
                                label = str[2];
                                value = "";
                                AnalyticsUtils.sendEvent(category, action, label, value, requestUrl);
                            } else {
                                label = "";
                                value = "";
                                AnalyticsUtils.sendEvent(category, action, label, value, requestUrl);
                            }
                        }
                        // Each JSON event goes only to the tracker whose object is present; the
                        // first two calls receive both objects. Any exception earlier in this try
                        // skips the remaining tracker calls.
                        if (pageDataModal.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackWebEngageEvent(context, pageDataModal.getjObjWebEngageEvent(), pageDataModal.getjObjJarvisEvent());
                        }
                        if (pageDataModal.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackJarvisEvent(context, pageDataModal.getjObjWebEngageEvent(), pageDataModal.getjObjJarvisEvent());
                        }
                        if (pageDataModal.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(context, pageDataModal.getjObjMoEngageEvent(), logTag);
                        }
                        if (pageDataModal.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.trackEvent(pageDataModal.getjObjAppsflyerevent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pageDataModal.getPageTypeValue().equalsIgnoreCase("appfbevent")) {
                    try {
                        if ((pageDataModal.getFbEvent() != null) && (pageDataModal.getFbEventValue() != null)) {
                            AnalyticsEvents.trackFacebookEvent(context, pageDataModal.getFbEvent(), pageDataModal.getFbEventValue());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Any other page type is handed to the shared redirection helper, which picks
                    // the destination from the model.
                    ActivityRedirectionUtils.redirectToPage(MealPlannerActivity.this, pageDataModal, "", "");
                }
            }

            @Override
            public void onPageError(WebView webview, int errorcode, String url, String description) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                // Only hiding is acted on; showProgress is left to onPageLoadStarted and
                // onAppDialogShown.
                dismissProgressIndicator();
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }
        });

        // The profile is read after the callback is installed; loggedIn captures the state at
        // setup time only.
        userSession = UserProfileManager.getInstance(context);
        loggedIn = userSession.isLoggedIn();

        socialLoginHelper = new FacebookDetailsFetcher();
        // This manager is replaced inside setupFacebookLogin, and that replacement is the one
        // onActivityResult forwards to.
        callbackManager = CallbackManager.Factory.create();
        setupFacebookLogin();
        // Loads last, once headers can be built from userSession and the Facebook button is wired.
        loadUrlWithHeaders(requestUrl, "onCreate");
    }

    private void loadUrlWithHeaders(String url, String whoCalledItTag) {
        try {
            // Null, blank or offline requests are dropped silently, and exceptions from the load
            // are swallowed, so callers get no signal that nothing loaded.
            if (url != null && url != "" && url.trim().length() > 0 && AppUtils.isNetworkConnected(this)) {
                webView.loadUrl(url, buildHeaders());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void completeLogin(final boolean isNewUser) {
        final UserProfileManager profile = UserProfileManager.getInstance(context);
        UserDetailRequestHelper helper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String auth, UserDetailsModel2 userDetailsModel) {
                profile.saveUserDetails(auth, userDetailsModel.getPersonalDetails(), true);
                LoginSyncUtils.sendLoginSyncToWebView(userDetailsModel.getPersonalDetails().getAuth(), userDetailsModel.getPersonalDetails().getUserID() + "", userDetailsModel.getPersonalDetails().getEmailAddress(), hiddenWebView);
                int childrenCount = 0;
                if (userDetailsModel.getChildDetailsList() != null) {
                    childrenCount = userDetailsModel.getChildDetailsList().size();
                }
                boolean needToShowDialog = tryLoginUser(profile, childrenCount, isNewUser);
                if (!needToShowDialog) {
                    Intent intent = new Intent(getString(StringIds.action_status_change_login_logout));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", logTag + " loginUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childrenCount);
                    sendBroadcast(intent);

                    dismissProgressIndicator();

                    loginInProgress = false;
                }
                try {
                    syncUserSession();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError12(int errorCode, String errorMessage) {
                dismissProgressIndicator();
                loginInProgress = false;
            }
        });
        if (!loginInProgress) {
            loginInProgress = true;
            helper.submitRequest(profile.getAuth(), logTag);
        }
    }

    /**
     * Function used to build custom header for web view.
     * formatted as follows
     * { FC_APP_VERSION : v1,
     * FC_ADV_ID : v2, FC_DID: v3,
     * FC_AUTH: v4, _$FC_UserInfo$_: v5, _$FC_LoginInfo$_: v6}
     */
    private Map buildHeaders() {
        // The JSON object is sent as one header value rather than as separate headers, so the page
        // must parse "apparentingheader" to read the fields.
        JSONObject customHeaderObject = new JSONObject();
        Map<String, String> extraHeaders = new HashMap<>();
        try {
            // Auth, user info and login info are added only when logged in; app version,
            // advertising id and device id are always added, defaulting to empty strings.
            if (userSession.isLoggedIn()) {
                customHeaderObject.put("FC_AUTH", UserProfileManager.getInstance(context).getAuth())
                        .put("_$FC_UserInfo$_", UserProfileManager.getInstance(context).getUserInfo())
                        .put("_$FC_LoginInfo$_", UserProfileManager.getInstance(context).getLoginInfo());
            }

            customHeaderObject.put("FC_APP_VERSION", "9.9.97")
                    .put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString("", "advertising_id", ""))
                    .put("FC_DID", ServiceFactory.getLocalPreferences().getString("", "FC_DID", "")).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        extraHeaders.put("apparentingheader", customHeaderObject.toString());

        return extraHeaders;
    }

    private void readIntentExtras(Intent intent) {
        String extralUrl = intent.getStringExtra("key_request_url");
        if (extralUrl != null && extralUrl.length() > 0) {
            requestUrl = extralUrl;
        }

        // May be null when the extra is absent; reloadPage and the logout receiver check for null
        // before using it.
        cachedHtml = intent.getStringExtra(WEB_VIEW_DATA_KEY);
        refTag = intent.getStringExtra("ref_Tag");
        fromNotification = intent.getBooleanExtra("from_notification", false);
        topMenuName = intent.getStringExtra("key_personalization_top_menu_name");
        if (topMenuName == null) {
            topMenuName = "";
        }
        // Normalised to empty so setRef2Param never receives null.
        if (refTag == null) {
            refTag = "";
        }
        // Fixed value set on every call, independent of the intent.
        refParam = "ref=event_ended_rd";
    }

    private void setupFacebookLogin() {
        // Requests only the public profile and email permissions, which supply the name, gender,
        // email and id used below.
        List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add("public_profile");
        permissionNeeds.add("email");
        facebookLoginButton.setReadPermissions(permissionNeeds);

        callbackManager = CallbackManager.Factory.create();
        // The callback uses a raw FacebookCallback, so the result is cast to LoginResult by hand.
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object loginResult) {
                handleLoginResult((LoginResult) loginResult);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
            }

            private void handleLoginResult(LoginResult loginResult) {
                // Fetches the profile for the new login. The details handler saves it, builds a
                // large profile picture URL from the Facebook id and passes everything to
                // loginWithSocialMedia.
                socialLoginHelper.fetchDetails(loginResult,
                        new FacebookDetailsFetcher.DetailsCallback() {
                            @Override
                            public void onDetailsSuccess(FacebookUser facebookUserModel) {
                                if (facebookUserModel != null) {
                                    UserProfileManager.getInstance(context)
                                            .saveFacebookUser(facebookUserModel);
                                    String uid = facebookUserModel.getFbID();
                                    String imageUrl = "";

                                    // With a blank or null Facebook id the image URL stays empty
                                    // rather than pointing at an invalid picture path.
                                    if (uid != null && uid.trim().length() > 0) {
                                        imageUrl = "https://graph.facebook.com/" + uid + "/picture?type=large";
                                    }
                                    // The Facebook access token fills the auth position and the
                                    // Facebook id fills the social media id; location and username
                                    // are empty.
                                    MealPlannerActivity.this.loginWithSocialMedia(facebookUserModel.getFirstName(),
                                            facebookUserModel.getLastName(), facebookUserModel.getEmail(),
                                            facebookUserModel.getGender(), imageUrl, "",
                                            AccessToken.getCurrentAccessToken().getToken(),
                                            "", uid,
                                            facebookUserModel.getFullName());
                                } else {
                                    showToast(MealPlannerActivity.this.getResources().getString(StringIds.please_try_again));
                                }
                            }

                            @Override
                            public void onDetailsError(String message, int errorcode) {

                            }
                        });

            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the user id for analytics, sends login or registration events by source, and then
     * always continues to completeLogin for both login and registration.
     */
    private void trackLoginResult(int from, boolean register, String email, String auth, String uid, String imageUrl, boolean isNewUser) {
        NoOpEventTracker.setUserId("" + uid, true);

        AnalyticsEvents2.setUserId(this.context, "" + uid);

        String source = "";
        // Values of from other than 0, 1 and 2 leave the source empty with the EMAIL login type.
        AnalyticsEvents.LoginType loginType = AnalyticsEvents.LoginType.EMAIL;
        // 1 = facebook, 2 = google, 0 = email
        if (from == 1) {
            source = "facebook";
            loginType = AnalyticsEvents.LoginType.FB;
        } else if (from == 2) {
            source = "g_plus";
            loginType = AnalyticsEvents.LoginType.GOOGLE;
        } else if (from == 0) {
            source = "email";
        }

        if (!register) {
            trackEvent("Login Success", "\"Login:" + source + "\"", null, null);
            MoengageTracker.trackLogin(context, source, "" + uid);
            MoengageTracker.trackUserAction(context, 3, "Login");
            AnalyticsEvents2.trackLogin(this.context, source, "shopapp", "" + uid);
        } else {
            // Only registrations also go to the login-type registration tracker, which receives
            // the FB, GOOGLE or EMAIL value chosen above.
            trackEvent("Registration", "\"Registered-\"" + source, null, null);
            MoengageTracker.trackRegistration(context, source, "" + uid);
            MoengageTracker.trackUserAction(context, 3, "Registration");
            AnalyticsEvents2.trackRegistration(this.context, source, "shopapp", "" + uid);
            AnalyticsEvents.trackRegistration(this.context, loginType);
        }

        // Runs after analytics so the tracked user id is set before profile details are fetched.
        completeLogin(isNewUser);
    }

    @Override
    public void onCountChanged(int count) {

    }

    @Override
    public void onEnabled(boolean enabled) {
        // Supplied by the toggle source; decides whether a logout broadcast closes this screen.
        finishOnLogout = enabled;
    }

    /**
     * Accepts the result when the user id is present and not "0", and the registration is new or
     * the source is Facebook (1) or Google (2). Example: from 0, a non-new user and id "42" fail
     * the check, go to the failure branch and log "Registration Fail".
     */
    public void handleRegistrationResult(int from, RegisterModel registerModel) {
        if (registerModel != null) {
            if ((registerModel.isNewRegistration() && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0"))
                    || (from == 1 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0"))
                    || (from == 2 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0"))) {

                UserProfileManager profile = UserProfileManager.getInstance(context);
                // Saves the login first and continues only if the profile then reports logged in,
                // so a failed save stops the flow without broadcasting.
                profile.saveSimpleLogin(registerModel);

                if (profile.isLoggedIn()) {
                    trackLoginResult(from, registerModel.isNewRegistration(),
                            registerModel.getEmail(),
                            registerModel.getAuth(),
                            registerModel.getUserId(), "", registerModel.isNewRegistration());
                }
            } else { // Logging Registration Fail
                String error = registerModel.getErrorMessage();
                trackEvent("Registration Fail",
                        (error == null || error.equalsIgnoreCase("null") || error.trim().length() == 0) ? context.getResources().getString(StringIds.error_1014) : error,
                        null, null);

                try {
                    dismissProgressIndicator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void onTimeout() {

    }

    /**
     * Sends the social login to the page rather than to a server: the JSON is quoted into a
     * JavaScript string literal and passed to the page's socialMediaLogin function. A null
     * loginType sends an empty object.
     */
    public void loginWithSocialMedia(String firstName, String lastName, String email, String gender, String dpUrl, String location, String auth, String username, String socialMediaId, String userName) {
        showProgressIndicator();

        JSONObject json = new JSONObject();
        if (loginType != null) {
            json = LoginPresenter.buildSocialLoginJson(loginType, firstName, lastName,
                    email, gender, dpUrl, location, auth, username, socialMediaId, userName);
        }
        webView.loadUrl("javascript:socialMediaLogin(" + JSONObject.quote(json.toString()) + ")");
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onResponse(PageTypeModel2 pageTypeModel) {
        // Only "share" responses are acted on, tagged with "Meal Planner" before the shared
        // redirection helper handles them.
        if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("share")) {
            pageTypeModel.setFromMethod("Meal Planner");
            ActivityRedirectionUtils.redirectToPage(this, pageTypeModel, "", "");
        }
    }

    @Override
    public void onToggled(boolean isShowHome) {
        // The back-button event is sent before navigating, tagged with the top menu name from the
        // intent, which is empty when absent.
        sendButtonBackPressEvents(topMenuName);
        if (isShowHome) {
            // When the home action applies, a non-empty redirectionUrl makes it an ordinary back;
            // without one the activity finishes and opens the landing home page.
            if (redirectionUrl != null && redirectionUrl.length() > 0) {
                super.onBackPressed();
            } else {
                finishActivityAndGoToLandingHomePage();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onDataCleared() {
        // Reloads whatever page is currently shown, not the start URL, with fresh headers.
        loadUrlWithHeaders(webView.getUrl(), "onChildDataUpdated");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDK helpers get every result first, so Facebook and Google sign-in can finish
        // before the codes below are checked.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (googlePlusHelper != null) {
            googlePlusHelper.onActivityResult(requestCode, resultCode, data);
        }
        // A result code of 5001 opens the community landing on the tab at the index of "memories"
        // in configTabsArray, whatever the request code.
        if (resultCode == 5001) {
            IntentUtils.startCommunityLanding(this, true, BaseCommunityActivity.configTabsArray.indexOf("memories"));
        } else if (requestCode == 999 && resultCode == RESULT_OK && loginFlowState == 1) {
            setupWebView();
        }
    }

    @Override
    public void onBackPressed() {
        // With no page loaded, back closes the activity. Otherwise the page's script handles it.
        if (webView.getUrl() == null) {
            super.onBackPressed();
            return;
        }
        webView.loadUrl("javascript:onBackPressed()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding order matters: setupWebView uses webView, hiddenWebView indirectly through
        // login, facebookLoginButton and the intent values, so all are set before it runs.
        setContentView(LayoutIds.act_dietplan_page);
        hideBottomButton();
        hideNestedScroll();
        context = this;

        parentLayout = (LinearLayout) findViewById(ViewIds.llParent);
        emptyView = findViewById(ViewIds.emptyViewCarnival);
        webView = (CommonWebView) findViewById(ViewIds.wvMealPlanner);
        // Registers this activity as the web view's meal planner callback.
        webView.setiMealPlannerWebView(this);
        // Counts a meal planner view once per activity creation, separate from the landing event
        // sent on each page load.
        MoengageTracker.trackEventByName(context, "baby_meal_planner_viewed");
        readIntentExtras(getIntent());
        googlePlusHelper = GoogleLoginHelper.getInstance();
        hiddenWebView = findViewById(ViewIds.hiddenWebViewLoginSyncOrder);
        facebookLoginButton = (LoginButton) findViewById(ViewIds.fb_login_button);

        setupWebView();
        logoutReceiver = new MealPlannerActivity.LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(StringIds.action_logout));
        // From API level 33 a runtime-registered receiver must state whether it is exported, so
        // the flag is passed only on those versions.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(logoutReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, intentFilter);
        }

        // The SMS callback is held weakly so the OTP verifier does not keep this activity alive;
        // onDestroy unregisters it.
        OtpVerifier.getInstance().register(new WeakReference<SMSReceiver.SmsCallback>(this), this);

        ServiceFactory.getLocalPreferences().getString(logTag, "pincode", "");

        try {
            // The refresh broadcast is sent on each creation; failures are swallowed.
            sendBroadcast(new Intent("fit_kid_refreshpage"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        onHideCleanView();
    }

    @Override
    protected void onDestroy() {
        try {
            // Cleanup shares one try, so an exception in an early step skips the rest, although
            // super.onDestroy still runs.
            GoogleLoginHelper.clearInstance();
            unregisterReceiver(logoutReceiver);
            OtpVerifier.getInstance().unregister(new WeakReference<SMSReceiver.SmsCallback>(this));
            // A load that started but never finished counts as cancelled. It is logged only if the
            // time until destruction exceeds the configured maximum, for example 5000 ms against a
            // 3000 ms limit.
            if (pageLoadEndTime == -1 && pageLoadStartTime != -1) {
                pageLoadEndTime = Calendar.getInstance().getTimeInMillis();
                long timeDiff = pageLoadEndTime - pageLoadStartTime;
                int maxLoadCurrentUrl = AppConfig.getInstance().getMaxPageLoadTime();
                if (timeDiff > maxLoadCurrentUrl) {
                    RequestHandler2.getInstance().logPageCancel(logTag, requestUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(timeDiff));
                }
            }

            // Views are removed and the drawing cache dropped before destroy, for both the visible
            // and the hidden login-sync web view.
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();

            hiddenWebView.removeAllViews();
            hiddenWebView.destroyDrawingCache();
            hiddenWebView.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser googlePlusUser, String authCode) {
        loginWithSocialMedia(googlePlusUser.getfName(), googlePlusUser.getLstName(), googlePlusUser.getEmail(), "",
                AppConstants.socialUserPhotoUrl,
                authCode, "", "", googlePlusUser.getAccountId(), googlePlusUser.getUserName());
    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String username, String password) {

    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {

    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {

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
        // Copies user details from the current page's cookies into the app whenever the screen
        // stops, so logins made inside the page persist natively.
        if (webView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, webView.getUrl());
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        userLeftHint = true;
    }

    @Override
    public void onUserLoginStatusChange(boolean login, boolean isNewUserOnLogin, int childrenCountOnLogin) {
        // Reloads at most once per pending login redirect; other login-status changes are ignored.
        if (pendingReload) {
            reloadPage();
            pendingReload = false;
        }
    }

    @Override
    public void onSmsReceived(String smsText) {
        // The SMS text is quoted as a JavaScript string literal before being passed to the page's
        // appVerifyOtp function.
        webView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(smsText) + ")");
    }

    public void startFacebookLogin(boolean isReg) {
        // Offline taps show a no-connection dialog; online taps click the Facebook login button,
        // which starts the login wired in setupFacebookLogin.
        if (AppUtils.isNetworkConnected(context)) {
            try {
                AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Facebook Button Click", "", "", "Login");
            } catch (Exception e) {
                e.printStackTrace();
            }
            facebookLoginButton.performClick();
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Unlike the Facebook path there is no network check here; a spinner is shown and the Google
     * helper reports back through onGooglePlusGetUserDetailsSuccess.
     */
    public void startGoogleLogin(boolean isReg) {
        try {
            AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Google Button Click", "", "", "Login");
        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressIndicator();
        googlePlusHelper.signIn(this, this, false, logTag + " >> logon G+ click");
    }

    @Override
    public void onMealPlannerAction(PageTypeModel2 pageTypeModel) {

    }

    /**
     * Reacts to the logout broadcast registered in onCreate, either finishing the screen or
     * reloading with headers that no longer carry user data.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (finishOnLogout) {
                    MealPlannerActivity.this.finish();
                } else {
                    loadUrlWithHeaders(requestUrl, "LogOutBroadcastListener-onReceive");
                    // Cached HTML, when present, is loaded after the URL, the same order
                    // reloadPage uses.
                    if (cachedHtml != null && cachedHtml.trim().length() > 0) {
                        webView.loadDataWithBaseURL(null, cachedHtml, "text/html", "UTF-8", null);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
