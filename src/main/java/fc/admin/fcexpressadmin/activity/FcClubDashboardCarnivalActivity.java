/*
 * Hosts a club carnival web page inside a CommonWebView and connects it to native login,
 * analytics, cart and community upload screens. onCreate finds the views, then initWebView applies
 * the launch intent and registers every page callback; the page loads at once for a logged-in
 * user, otherwise only after the login screen returns. Page logins end in cookies that
 * saveLoginCookies copies into fields, and onLoginResult or onRegistrationResult then save the
 * profile, send analytics, start merge services and fetch user details, which broadcast a
 * dashboard refresh. Facebook and Google sign-ins end in socialMediaLogin3, which passes the
 * collected details to a JavaScript function on the page. The flags loginInProgress and
 * pendingLoginRedirect and the two load timestamps are shared across these callbacks.
 */
package fc.admin.fcexpressadmin.activity;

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
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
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

import com.afollestad.materialdialogs.DialogAction;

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
import app.config4.UserProfileManager;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.login.LoginPresenter;
import support.FacebookDetailsFetcher;
import app.logging2.RequestHandler2;
import app.parser2.CommunityNotificationModel;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FcClubDashboardCarnivalActivity extends BaseActivity implements GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ShareListener, ToggleListener, DataListener {

    /**
     * Intent extra key for optional raw HTML; applyIntent stores it in htmlData, and each load
     * step loads it after the carnival URL.
     */
    public static String webViewCurrentDataKey = "WebViewCurrentData";
    /**
     * Substring that marks an ended event URL; applyIntent sets it, so applyIntent must run before
     * loadDashboardData calls contains() with it.
     */
    String expiredMarker;
    private Context activityContext;
    private CommonWebView commonWebView;
    private String carnivalUrl = "";
    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    private FacebookDetailsFetcher facebookLoginHelper;
    private View headerView;
    private GoogleLoginHelper googlePlusLoginHelper;
    private LinearLayout contentLayout;
    /**
     * Logged-in state captured once in onCreate; later logins in this screen do not update it.
     */
    public boolean loggedIn = false;
    private String refTag = "";
    /**
     * HTML passed in through webViewCurrentDataKey; it may be null when the extra is absent, which
     * is why every use checks for null first.
     */
    private String htmlData = "";
    private UserProfileManager userData;
    /**
     * Set from the page model in onSuccess3 and onFailure; onActivityResult reloads the page for
     * request 999 only when this equals 1.
     */
    private int refreshAfterPostMemory;
    /**
     * authToken, loginEmail, mobileNumber and userId are filled from cookies by saveLoginCookies
     * and keep their previous values when a cookie is missing; userId starts as "0", which
     * onLoginResult and onRegistrationResult treat as no user.
     */
    String authToken = "";
    String loginEmail = "", mobileNumber = "", userId = "0";
    /**
     * Guards loadUserDetails against a second request while one is running; it is cleared on every
     * success and error path of that request and of the profile update.
     */
    private boolean loginInProgress = false;
    private String screenName = FcClubDashboardCarnivalActivity.class.getSimpleName();
    /**
     * Read by socialMediaLogin3 to pick the social login JSON; the loginby and registerby page
     * events set it before the social result arrives.
     */
    private LoginPresenter.LoginFlow loginType = LoginPresenter.LoginFlow.APP_LOGIN;
    /**
     * Set when the user is sent to log in (the dialog in onCreate or the "login" page event);
     * onActivityResult acts on request 1111 only while it is true, and onUserLoginStatusChange
     * resets it.
     */
    private boolean pendingLoginRedirect = false;
    /**
     * Page timing in milliseconds, where -1 means not set; onPageLoadStarted resets the end time
     * to -1 so onDestroy can tell that a started load never finished.
     */
    private long loadStartTime = -1;
    private long loadEndTime = -1;
    /**
     * Login-sync JSON built in loadDashboardData and sent to the page as the fcappdata request
     * parameter.
     */
    private JSONObject fcAppData;
    /**
     * Toggled by onEnabled; when true, the refresh broadcast closes the screen instead of
     * reloading it.
     */
    private boolean finishOnBroadcast;
    /**
     * Second WebView from the layout, separate from commonWebView; login-sync data is pushed into
     * it and it is cleaned up in onDestroy.
     */
    private WebView webView;
    /**
     * Copy of the launch URL, used as the page field in console-message logs.
     */
    private String pageUrl = "";

    /**
     * Extra parameters for logged-in loads; only the "fcappdata" entry is ever put in, and it is
     * overwritten on each load.
     */
    private Map requestParams = new HashMap();

    /**
     * Starts the cart merge service only when a network is connected; without one, the merge is
     * silently skipped.
     */
    private void startCartMerge(final Context context) {
        if (AppUtils.isNetworkConnected(context)) {
            Intent mergeIntent = new Intent(context, MergeCartService.class);
            context.startService(mergeIntent);
        }
    }

    private void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Common tail for a successful email login coming from onLoginResult: type 1 is Facebook, 2 is
     * Google and 0 is email, and any other type leaves the event label empty. The name argument
     * receives the user id string from onLoginResult. New users get registration events and
     * returning users get login events, after which the merge services run and loadUserDetails
     * fetches the profile.
     */
    private void onLoginSuccess(final int type, final boolean isNewUser, final String email, final String name, final String token, final String childrenCount) {

        NoOpEventTracker.logToggle(name, true);

        AnalyticsEvents2.logUserLogin(activityContext, name);

        String eventLabel = "";
        if (type == 1) {
            eventLabel = "facebook";
        } else if (type == 2) {
            eventLabel = "g_plus";
        } else if (type == 0) {
            eventLabel = "email";
        }

        // Registration and login send their events through different tracker calls (clearSession
        // versus sendPushToken), so a new user is never counted as a plain login.
        if (isNewUser) {
            trackEvent("Registration", "\"Registered-\"" + eventLabel, null, null);

            MoengageTracker.clearSession(activityContext, eventLabel, name);

            MoengageTracker.trackUserAction(activityContext, 3, "Registration");

            AnalyticsEvents2.sendNewUserRegisteredShopping(activityContext, eventLabel, "eltalia", name);

        } else { // old user
            trackEvent("Login Success", "\"Login:" + eventLabel + "\"", null, null);

            MoengageTracker.sendPushToken(activityContext, eventLabel, name);

            MoengageTracker.trackUserAction(activityContext, 3, "Login");

            AnalyticsEvents2.sendUserLoginEvent(activityContext, eventLabel, "eltalia", name);
        }

        // The shortlist merge service is started twice: first with a bare intent, then with an
        // intent that adds the recently viewed list type. The notification count service is
        // started between the two with its own intent.
        Intent intent = new Intent(activityContext, MergeShortlistProductService.class);
        startService(intent);

        intent = new Intent(activityContext, MergeShortlistProductService.class);
        startService(new Intent(activityContext, MergeNotificationCountService.class));
        intent.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        startService(intent);

        startCartMerge(activityContext);

        // Schedules registration work, hides the keyboard, and then fetches user details;
        // isNewUser is passed on so the final refresh broadcast can report it.
        WorkScheduler.scheduleRegistrationWork(activityContext, true, FcClubDashboardCarnivalActivity.class.getSimpleName());
        InputValidationUtils.hideKeyboard(this);
        loadUserDetails(isNewUser);
    }

    /**
     * Same event flow as onLoginSuccess, but for registration results. It also logs a typed login
     * event for new users, where FB or GOOGLE replaces the default EMAIL only for types 1 and 2.
     * It does not start the notification count service or schedule registration work. The value
     * that reaches loadUserDetails is isFromSocial, which onRegistrationResult fills with the
     * new-registration flag.
     */
    private void onSocialAuthSuccess(final int loginType, final boolean isNewUser, final String email, final String authToken, final String userId, final String userName, final boolean isFromSocial) {

        NoOpEventTracker.logToggle(userId + "", true);

        AnalyticsEvents2.logUserLogin(activityContext, userId + "");

        AnalyticsEvents.LoginType et = AnalyticsEvents.LoginType.EMAIL;

        String eventLabel = "";
        if (loginType == 1) {
            eventLabel = "facebook";
            et = AnalyticsEvents.LoginType.FB;
        } else if (loginType == 2) {
            eventLabel = "g_plus";
            et = AnalyticsEvents.LoginType.GOOGLE;
        } else if (loginType == 0) {
            eventLabel = "email";
        }

        if (isNewUser) {
            trackEvent("Registration", "\"Registered-\"" + eventLabel, null, null);

            MoengageTracker.clearSession(activityContext, eventLabel, userId + "");

            MoengageTracker.trackUserAction(activityContext, 3, "Registration");

            AnalyticsEvents2.sendNewUserRegisteredShopping(activityContext, eventLabel, "eltalia", userId + "");

            AnalyticsEvents.logLogin(activityContext, et);
        } else { // old user
            trackEvent("Login Success", "\"Login:" + eventLabel + "\"", null, null);

            MoengageTracker.sendPushToken(activityContext, eventLabel, userId + "");

            MoengageTracker.trackUserAction(activityContext, 3, "Login");

            AnalyticsEvents2.sendUserLoginEvent(activityContext, eventLabel, "eltalia", userId + "");
        }

        Intent intent = new Intent(activityContext, MergeShortlistProductService.class);
        startService(intent);

        intent = new Intent(activityContext, MergeShortlistProductService.class);

        intent.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);

        startService(intent);

        startCartMerge(activityContext);

        loadUserDetails(isFromSocial);
    }

    /**
     * Shows progress, logs the page view and waits for the advertising id before loading anything,
     * because the login-sync JSON needs that id. The callback switches to the UI thread through
     * runOnUiThread before it touches the WebView. All three branches end the same way: the
     * expired-marker check, then a network check, then a URL load followed by the optional HTML.
     */
    private void loadDashboardData() {
        showProgressIndicator();

        AnalyticsEvents2.sendWebviewPageLoad(this, carnivalUrl, "fcClubCarnivalDashboard", FcClubDashboardCarnivalActivity.class.getSimpleName());

        DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
            @Override
            public void onDataCaptured(final String adsId) {

                // A logged-in user gets the sync JSON as the fcappdata request parameter of the
                // URL load. The catch branch rebuilds the same JSON and repeats the same steps.
                if (UserProfileManager.getInstance(activityContext).isLoggedIn()) {

                    try {
                        fcAppData = LoginSyncUtils.buildLoginSyncJsonWithAdvId(UserProfileManager.getInstance(activityContext)
                                        .getAuth(),
                                UserProfileManager.getInstance(activityContext)
                                        .getUserId(),
                                UserProfileManager.getInstance(activityContext)
                                        .getMail(),
                                adsId);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                requestParams.put("fcappdata", fcAppData.toString());
                                // A URL that contains the expired marker never loads; the dialog
                                // it shows closes the screen on either button.
                                if (!carnivalUrl.contains(expiredMarker)) {
                                    AnalyticsEvents2.trackCarnivalViewed(activityContext, carnivalUrl);
                                    if (AppUtils.isNetworkConnected(activityContext)) {
                                        commonWebView.loadUrl(carnivalUrl, requestParams);
                                        // Calling loadDataWithBaseURL right after loadUrl makes
                                        // the supplied HTML the last load requested, when there is
                                        // any.
                                        if (htmlData != null && htmlData.trim().length() > 0) {
                                            commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                                        }
                                    } else {
                                        showRefreshScreen();
                                    }
                                } else {
                                    showEventExpiredDialog();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        fcAppData = LoginSyncUtils.buildLoginSyncJsonWithAdvId(UserProfileManager.getInstance(activityContext)
                                        .getAuth(),
                                UserProfileManager.getInstance(activityContext)
                                        .getUserId(),
                                UserProfileManager.getInstance(activityContext)
                                        .getMail(),
                                adsId);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestParams.put("fcappdata", fcAppData.toString());
                                if (!carnivalUrl.contains(expiredMarker)) {
                                    AnalyticsEvents2.trackCarnivalViewed(activityContext, carnivalUrl);
                                    if (AppUtils.isNetworkConnected(activityContext)) {
                                        commonWebView.loadUrl(carnivalUrl, requestParams);
                                        if (htmlData != null && htmlData.trim().length() > 0) {
                                            commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                                        }
                                    } else {
                                        showRefreshScreen();
                                    }
                                } else {
                                    showEventExpiredDialog();
                                }
                            }
                        });
                    }
                } else {
                    // A logged-out user still gets the JSON built, but it is not added to the
                    // request. Instead, pushSyncDataToWebView targets the hidden second WebView,
                    // and the carnival URL loads without parameters.
                    fcAppData = LoginSyncUtils.buildLoginSyncJsonWithAdvId(UserProfileManager.getInstance(activityContext)
                                    .getAuth(),
                            UserProfileManager.getInstance(activityContext)
                                    .getUserId(),
                            UserProfileManager.getInstance(activityContext)
                                    .getMail(),
                            adsId);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoginSyncUtils.pushSyncDataToWebView(webView);

                            if (!carnivalUrl.contains(expiredMarker)) {
                                AnalyticsEvents2.trackCarnivalViewed(activityContext, carnivalUrl);
                                if (AppUtils.isNetworkConnected(activityContext)) {
                                    commonWebView.loadUrl(carnivalUrl);
                                    if (htmlData != null && htmlData.trim().length() > 0) {
                                        commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                                    }
                                } else {
                                    showRefreshScreen();
                                }
                            } else {
                                showEventExpiredDialog();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reloads the carnival URL without the fcappdata parameters, then loads the optional HTML; it
     * is used by the refresh button and by login status changes.
     */
    private void reloadWebView() {
        //Refresh the WebView
        commonWebView.loadUrl(carnivalUrl);

        if (htmlData != null && htmlData.trim().length() > 0) {
            commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        }
    }

    /**
     * Fills an empty profile photo or name from the values stored in AppConstants by a social
     * login. For example, an empty profile photo plus a stored social photo URL sets update to
     * true, while a non-empty profile photo keeps its own value. It returns true only when an
     * update request was sent, and in that case the update callback, not the caller, sends the
     * refresh broadcast and clears loginInProgress.
     */
    private boolean updateProfileIfIncomplete(final UserProfileManager userProfile, final int childrenCount, final boolean isNewUser) {

        String username = "";

        boolean update = false;

        String userPhoto = "";

        if (TextUtils.isEmpty(userProfile.getUserPhoto()) && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
            userPhoto = AppConstants.socialUserPhotoUrl;
            update = true;
        } else {
            userPhoto = userProfile.getUserPhoto();
        }

        if (TextUtils.isEmpty(userProfile.getFullName()) && !TextUtils.isEmpty(AppConstants.socialUserName)) {
            username = AppConstants.socialUserName;
            update = true;
        } else {
            username = userProfile.getFullName();
        }

        if (update) {
            // The request carries every other profile field unchanged, so that only the photo and
            // name can differ from the saved profile.
            PersonalDetails personalDetails = new PersonalDetails();
            personalDetails.setFirstName(username);
            personalDetails.setUserPhoto(userPhoto);
            personalDetails.setSex(userProfile.getGender());
            personalDetails.setPmNo(userProfile.getMobile());
            personalDetails.setMobileNo(userProfile.getMobile());
            personalDetails.setDateOfBirth(userProfile.getDob());
            personalDetails.setMaritalStatus(userProfile.getMaritalStatus());
            personalDetails.setAuth(userProfile.getAuth());
            personalDetails.setTryingToConceive(userProfile.isTryingToConceive());


            // onUpdateResult runs the same way whether result is true or false. It copies the
            // shared social photo and name into the profile, then empties both shared fields so
            // that a later login does not pick them up again.
            PersonalDetailsUpdateHelper personalDetailsUpdateHelper = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                @Override
                public void onUpdateResult(boolean result, PersonalDetails personalDetails) {
                    userProfile.setUserPhoto(AppConstants.socialUserPhotoUrl);
                    AppConstants.socialUserPhotoUrl = "";

                    userProfile.setUsername(AppConstants.socialUserName);
                    AppConstants.socialUserName = "";

                    // append extra info about login in broadcast
                    Intent intent = new Intent(getString(R.string.action_fc_club_refresh_dashboard2));
                    // Same broadcast extras that loadUserDetails sends when no update is needed,
                    // so receivers see one refresh per login either way.
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", FcClubDashboardCarnivalActivity.class.getSimpleName() + " loginUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childrenCount);
                    sendBroadcast(intent);

                    dismissProgressIndicator();
                    loginInProgress = false;
                }

                // On error only the flag is cleared; no broadcast is sent and the progress
                // indicator is not dismissed here.
                @Override
                public void onError(int errorCode, String errorMessage) {
                    loginInProgress = false;
                }
            });

            personalDetailsUpdateHelper.updateDetails(personalDetails, FcClubDashboardCarnivalActivity.class.getSimpleName());

            return true;
        }

        return false;
    }

    private void trackEvent(String category, String action, String label, String value) {
        AnalyticsUtils.sendEvent(category, action, label, value, screenName);
    }

    /**
     * Sends the user profile to the analytics tracker, and only when a user is logged in.
     */
    private void clearSession() {
        UserProfileManager userProfile = UserProfileManager.getInstance();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();

        if (userProfile.isLoggedIn()) {
            analyticsTracker.trackUserProfile();
        }
    }

    /**
     * Loads through loadDashboardData when a network is available, otherwise shows the refresh
     * screen.
     */
    private void loadPageOrRefresh() {
        if (AppUtils.isNetworkConnected(this)) {
            loadDashboardData();
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Fetches the full user details after a login. The request is submitted only when
     * loginInProgress is false, so a repeated login callback while a fetch is running is dropped.
     * The success path saves the details, pushes login sync to the hidden WebView, then either
     * hands off to the profile update or sends the refresh broadcast itself.
     */
    private void loadUserDetails(final boolean isNewUser) {
        final UserProfileManager userProfile = UserProfileManager.getInstance(activityContext);

        UserDetailRequestHelper userDetailRequestHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String requestId, UserDetailsModel2 userDetailsModel) {
                userProfile.saveUserDetails(requestId, userDetailsModel.getPersonalDetails(), true);
                LoginSyncUtils.sendLoginSyncToWebView(userDetailsModel.getPersonalDetails().getAuth(), userDetailsModel.getPersonalDetails().getUserID() + "", userDetailsModel.getPersonalDetails().getEmailAddress(), webView);

                // Children count is 0 when the list is null; the value is only passed along in the
                // broadcast extras.
                int childrenCount = 0;
                if (userDetailsModel.getChildDetailsList() != null) {
                    childrenCount = userDetailsModel.getChildDetailsList().size();
                }

                // When this returns true, the update callback sends the broadcast later, so the
                // broadcast below is skipped to avoid sending two.
                boolean requiredProfileUpdate = updateProfileIfIncomplete(userProfile, childrenCount, isNewUser);

                if (!requiredProfileUpdate) {
                    // append extra info about login in broadcast
                    Intent intent = new Intent(getString(R.string.action_fc_club_refresh_dashboard2));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", FcClubDashboardCarnivalActivity.class.getSimpleName() + " loginUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childrenCount);
                    sendBroadcast(intent);

                    dismissProgressIndicator();
                    loginInProgress = false;
                }

                // The profile tracking call is wrapped so that a failure there cannot undo the
                // login steps that already ran.
                try {
                    clearSession();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed detail fetch clears the progress indicator and the flag without sending any
            // refresh broadcast.
            @Override
            public void onError12(int errorCode, String errorMessage) {
                dismissProgressIndicator();
                loginInProgress = false;
            }
        });

        // The flag is set before submitting the request, and the callbacks above reset it.
        if (!loginInProgress) {
            loginInProgress = true;
            userDetailRequestHelper.submitRequest(userProfile.getAuth(), FcClubDashboardCarnivalActivity.class.getSimpleName());
        }
    }

    /**
     * Reads the URL, optional HTML, ref tag and title from the intent; onCreate (through
     * initWebView) and onNewIntent both use it. A missing ref tag becomes "" so that setRef2Param
     * always gets a string.
     */
    private void applyIntent(Intent intent) {
        carnivalUrl = intent.getStringExtra("fc_club_carnival_url");
        pageUrl = carnivalUrl;
        htmlData = intent.getStringExtra(FcClubDashboardCarnivalActivity.webViewCurrentDataKey);
        refTag = intent.getStringExtra("ref_Tag");
        if (refTag == null) {
            refTag = "";
        }

        Bundle dataBundle = intent.getExtras();
        String title = "";

        if (dataBundle != null) {
            title = dataBundle.getString("fc_club_carnival_title", "");
        }

        // Only a non-blank title changes the toolbar and pushes the header down by a top margin
        // equal to its own layout height.
        if (title != null && title.trim().length() > 0) {
            setToolbarTitle(title);

            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                getResources().getDimensionPixelSize(resourceId);
            }

            // Offset the header by its own height
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            DisplayMetrics displayMetrics = activityContext.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            params.setMargins(0, params.height, 0, 0);

            headerView.setLayoutParams(params);
        }
        // Rebuilds the options menu for the new intent; expiredMarker is assigned last, but before
        // any load reads it.
        invalidateOptionsMenu();
        // URL part that marks an ended event
        expiredMarker = "ref=event_ended_rd";

    }

    /**
     * Must run after onCreate has found contentLayout, headerView and facebookLoginButton, since
     * it uses all three. It applies the intent, prepares Facebook login, builds the CommonWebView,
     * registers this activity for memory, logout and cart callbacks, and finally adds the view to
     * the layout.
     */
    private void initWebView() {

        applyIntent(getIntent());

        facebookLoginHelper = new FacebookDetailsFetcher();
        callbackManager = CallbackManager.Factory.create();
        // setupFacebookLogin replaces callbackManager with a new instance. That second instance is
        // the one the login button registers with and the one onActivityResult forwards results
        // to.
        setupFacebookLogin();

        commonWebView = new CommonWebView(activityContext);
        // setup ref2 param
        commonWebView.setRef2Param(refTag);
        commonWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        commonWebView.setiPostMemoryCallBackRecived(this);
        commonWebView.setLogoutCallBackListiner(this);
        commonWebView.setiFcClubCarnivalCartCallbackListner(this);

        // Page events arrive here through the WebViewCallback; onLoginSuccess switches to the UI
        // thread because it changes the WebView and starts activities.
        commonWebView.setCustomSettings(FcClubDashboardCarnivalActivity.class.getSimpleName(), this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(final PageTypeModel2 pageTypeModel) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For "loginsucess", the session is read from the carnival URL's cookies
                        // into the fields and wrapped in a Login of type 0, which onLoginResult
                        // treats as email. The history is then cleared before the page reloads, so
                        // that the back key cannot return to the login pages.
                        if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("loginsucess")) {
                            saveLoginCookies(carnivalUrl, pageTypeModel);

                            Login login = new Login();
                            login.setAuth(authToken);
                            login.setEmail(loginEmail);
                            login.setUserId(userId);

                            login.setNewRegistration(pageTypeModel.isNewUser());
                            onLoginResult(0, login);
                            commonWebView.clearHistory();
                            commonWebView.loadUrl(carnivalUrl);

                        } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            // Same as the login case, but onRegistrationResult with type 0 accepts
                            // the result only when the page reports a new user and the cookie user
                            // id is neither missing nor "0".
                            saveLoginCookies(carnivalUrl, pageTypeModel);
                            RegisterModel registerModel = new RegisterModel();
                            registerModel.setAuth(authToken);
                            registerModel.setEmail(loginEmail);
                            registerModel.setUserId(userId);

                            registerModel.setNewRegistration(pageTypeModel.isNewUser());
                            onRegistrationResult(0, registerModel);
                            commonWebView.clearHistory();
                            commonWebView.loadUrl(carnivalUrl);
                        } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            // The order of the two statements differs between the branches, but
                            // this does not matter: loginType is read only later, in
                            // socialMediaLogin3, after the asynchronous social result.
                            if (pageTypeModel.getSource().equalsIgnoreCase("facebook")) {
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
                            // The flag makes onActivityResult handle request 1111 when the login
                            // screen returns.
                            pendingLoginRedirect = true;
                            // launch login screen
                            Intent intent = new Intent(FcClubDashboardCarnivalActivity.this, AccLoginRegister.class);
                            startActivityForResult(intent, 1111);
                        }
                    }
                });

            }

            @Override
            public void onPageLoadStarted(WebView webView, String url, Bitmap bitmap) {
                // The start time is stored and the end time reset to -1, so an unfinished load can
                // be detected in onDestroy.
                loadStartTime = Calendar.getInstance().getTimeInMillis();
                loadEndTime = -1;
            }

            @Override
            public void onRedirectUrl(String url) {

            }

            @Override
            public void onPageLoadFinished(WebView webView, String url) {
                loadEndTime = Calendar.getInstance().getTimeInMillis();
                // A page whose load time exceeds the configured threshold is logged as a failure.
                // For example, a start at 1000 and a finish at 7000 give a diff of 6000, which is
                // logged if the threshold is below that.
                long diff = loadEndTime - loadStartTime;
                if (diff > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(FcClubDashboardCarnivalActivity.class.getSimpleName(), url, "", "WebView Failure", diff + "");
                }
            }

            @Override
            public void onDataUpdate(final PageTypeModel2 pageTypeModel) {
                // "appGaEvent" carries an underscore-separated event: "Cat_Act_Lab" splits into
                // three parts and is sent with an empty value, while four or more parts send the
                // first four. "Buynow" and "Buynow Intellikit" categories are renamed to
                // BuyNowFromWebView. Any exception ends the whole branch, so the later event
                // objects are not sent either.
                if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {
                        if (pageTypeModel.getGaEvent().contains("_")) {
                            String[] elements = pageTypeModel.getGaEvent().split("_");
                            if (elements[0].equalsIgnoreCase("Buynow Intellikit") || elements[0].equalsIgnoreCase("Buynow")) {
                                elements[0] = "BuyNowFromWebView";
                            }
                            if (elements.length > 3) {
                                AnalyticsUtils.sendEvent(elements[0], elements[1], elements[2], elements[3], carnivalUrl);
                            } else if (elements.length > 2) {
                                AnalyticsUtils.sendEvent(elements[0], elements[1], elements[2], "", carnivalUrl);
                            } else {
                                AnalyticsUtils.sendEvent(elements[0], elements[1], "", "", carnivalUrl);
                            }

                        }
                        // Each of these two checks passes both event objects, and a non-null
                        // object in either one triggers its call.
                        if (pageTypeModel.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackEvent(activityContext, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());

                        }
                        if (pageTypeModel.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(activityContext, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());

                        }
                        if (pageTypeModel.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(activityContext, pageTypeModel.getjObjMoEngageEvent(), FcClubDashboardCarnivalActivity.class.getSimpleName());
                        }
                        if (pageTypeModel.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(pageTypeModel.getjObjAppsflyerevent());
                        }
                        if (pageTypeModel.getGaScreenName() != null
                                && pageTypeModel.getGaScreenName().trim().length() > 0) {
                            AnalyticsUtils.trackScreenName(pageTypeModel.getGaScreenName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appfbevent")) {
                    try {
                        // The Facebook event is logged only when both its name and its value are
                        // present.
                        if (pageTypeModel.getFbEvent() != null
                                && pageTypeModel.getFbEventValue() != null) {
                            AnalyticsEvents.logStringEvent(activityContext, pageTypeModel.getFbEvent(), pageTypeModel.getFbEventValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Any other page type is treated as an add-to-cart request.
                    AppActionUtils.addToCartFromPage(FcClubDashboardCarnivalActivity.this, pageTypeModel);
                }

            }

            @Override
            public void onPageError(WebView webView, int errorCode, String description, String failingUrl) {
                // The error dialog is skipped while the activity is finishing or inactive, because
                // showing a dialog then would need a live window.
                if (!isFinishing()) {
                    if (isActivityActive)
                        DialogUtils.showMessageDialog(activityContext, "Error !", "Please try again.", new DismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        });
                }
            }

            @Override
            public void showProgress() {

            }

            // Only hiding progress is handled; page-driven showProgress does nothing, while
            // onAppDialogShown shows the indicator.
            @Override
            public void hideProgress() {
                dismissProgressIndicator();
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }
        });

        // Console messages are logged together with the launch URL, the current URL and the cookie
        // JSON; the try keeps a logging failure away from the WebView, and the default result is
        // still returned.
        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, FcClubDashboardCarnivalActivity.class.getSimpleName(), pageUrl, "", "Console WV club dashboard carnival", LoginSyncUtils.getCookieJson().toString(), commonWebView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        contentLayout.addView(commonWebView);
    }

    /**
     * Configures the login button that is clicked from code in loginWithFacebook, asking only for
     * the public_profile and email permissions. A successful login fetches the profile details and
     * passes them to socialMediaLogin3. Cancel and detail errors do nothing, so any progress
     * indicator shown earlier stays visible.
     */
    private void setupFacebookLogin() {
        List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add("public_profile");
        permissionNeeds.add("email");

        facebookLoginButton.setReadPermissions(permissionNeeds);

        callbackManager = CallbackManager.Factory.create();

        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                facebookLoginHelper.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                    @Override
                    public void onDetailsError(String error, int errorCode) {

                    }

                    @Override
                    public void onDetailsSuccess(FacebookUser facebookUser) {
                        // A picture URL is built only from a non-blank Facebook id; otherwise
                        // photo stays "". The access token goes in the twitterToken position and
                        // the full name in emailForLogged, and LoginPresenter.buildSocialLoginJson
                        // decides how each of them is used.
                        if (facebookUser != null) {
                            UserProfileManager userProfileManager = UserProfileManager.getInstance(activityContext);
                            userProfileManager.saveFacebookUser(facebookUser);


                            String photo = "";
                            String userId = facebookUser.getFbID();
                            if (userId != null && userId.trim().length() > 0) {
                                photo = "https://graph.facebook.com/" + userId + "/picture?type=large";
                            }
                            socialMediaLogin3(facebookUser.getFirstName(), facebookUser.getLastName(), facebookUser.getEmail(), facebookUser.getGender(), photo, "", AccessToken.getCurrentAccessToken().getToken(), "", userId, facebookUser.getFullName());
                        } else {
                            showToast(getResources().getString(R.string.errorWhileLogin));
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                // do nothing
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Stores the flag that DashboardRefreshReceiver checks to decide between finishing the screen
     * and reloading it.
     */
    @Override
    public void onEnabled(boolean enabled) {
        finishOnBroadcast = enabled;
    }

    /**
     * Starts Facebook login by clicking the login button from code, so the result comes back
     * through the callback registered in setupFacebookLogin. The analytics call is wrapped so that
     * it cannot stop the login, and without a network a no-connection dialog is shown instead.
     */
    public void loginWithFacebook(boolean isNewUser) {
        if (AppUtils.isNetworkConnected(activityContext)) {
            try {
                AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Facebook Button Click", "", "", "Login");
            } catch (Exception e) {
                e.printStackTrace();
            }
            facebookLoginButton.performClick();
        } else {
            eltalia.commonlibrary.app.utils.DialogUtils.showNoConnectionDialog(activityContext);
        }
    }

    /**
     * Accepts a registration only when the user id is present and not "0" and, in addition, the
     * result is a new registration or the type is 1 or 2. For example, type 0 with the
     * new-registration flag false and id "123" falls into the error branch. An accepted
     * registration is saved and continues in onSocialAuthSuccess only if saving left the user
     * logged in.
     */
    public void onRegistrationResult(int regType, RegisterModel register) {
        if (register != null) {
            if ((register.isNewRegistration() && register.getUserId() != null && !register.getUserId().equalsIgnoreCase("0"))
                    || (regType == 1 && register.getUserId() != null && !register.getUserId().equalsIgnoreCase("0"))
                    || (regType == 2 && register.getUserId() != null && !register.getUserId().equalsIgnoreCase("0"))) {

                UserProfileManager userProfile = UserProfileManager.getInstance(activityContext);
                userProfile.saveSimpleLogin(register);

                if (userProfile.isLoggedIn()) {
                    onSocialAuthSuccess(regType, register.isNewRegistration(), register.getEmail(), register.getAuth(), register.getUserId(), "", register.isNewRegistration());
                }
            } else {
                String errorMessage = register.getErrorMessage();
                // A missing message, the literal text "null" or a blank message is replaced by the
                // default registration-failed string before it is tracked.
                if (errorMessage == null || errorMessage.equalsIgnoreCase("null") || errorMessage.trim().length() == 0) {
                    errorMessage = activityContext.getResources().getString(R.string.registration_failed_default);
                }

                trackEvent("Registration Fail", errorMessage, null, null);

                try {
                    ((FcClubDashboardCarnivalActivity) activityContext).dismissProgressIndicator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null result only dismisses the progress indicator.
            dismissProgressIndicator();
        }
    }

    /**
     * Shows progress before sign-in, so every path ends by dismissing it: the failure callback
     * does so directly, and the success path does so through the page login flow.
     */
    public void loginWithGoogle(boolean isNewUser) {
        try {
            AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Google Button Click", "", "", "Login");
        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressIndicator();
        googlePlusLoginHelper.signIn(this, this, false, FcClubDashboardCarnivalActivity.class.getSimpleName() + " >> logon G+ click");

    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onStarted() {

    }

    /**
     * Hands social account details to the page by calling its JavaScript socialMediaLogin
     * function. When loginType is null, an empty JSON object is sent. JSONObject.quote turns the
     * JSON text into a JavaScript string literal, so {"a":"b"} arrives as "{\"a\":\"b\"}" and the
     * page has to parse it.
     */
    public void socialMediaLogin3(final String fName, final String lstName, final String email, String gender, final String profileImageLink, final String plusId, final String twitterToken, final String twitterSecret, final String fbId, final String emailForLogged) {
        showProgressIndicator();

        JSONObject parameters;

        parameters = new JSONObject();

        if (loginType != null) {
            parameters = LoginPresenter.buildSocialLoginJson(loginType, fName, lstName, email, gender, profileImageLink, plusId, twitterToken, twitterSecret, fbId, emailForLogged);
        }

        commonWebView.loadUrl("javascript:socialMediaLogin(" + JSONObject.quote(parameters.toString()) + ")");
    }

    /**
     * Both dialog buttons finish the activity, so an expired event never stays open.
     */
    public void showEventExpiredDialog() {
        eltalia.commonlibrary.app.utils.DialogUtils.showMaterialDialog(FcClubDashboardCarnivalActivity.this, null, "This event is expired", "OK", null, false, new DialogListener() {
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
    public void onError(final String errorMessage) {

    }

    /**
     * An app error message that is not blank and not the literal "null" stops the flow, as does a
     * missing or "0" user id; both only dismiss progress. Otherwise the response is saved, the
     * stored password is blanked, and onLoginSuccess continues with the user id in its name
     * argument. A null login does nothing.
     */
    public void onLoginResult(int type, Login login) {
        if (login != null) {
            if (login.getErrorMsgApp() != null && !login.getErrorMsgApp().trim().equalsIgnoreCase("null") && !login.getErrorMsgApp().trim().equalsIgnoreCase("")) {
                dismissProgressIndicator();
            } else if (login.getUserId() == null || login.getUserId().equalsIgnoreCase("0")) {
                dismissProgressIndicator();
            } else {
                UserProfileManager userProfile = UserProfileManager.getInstance(activityContext);
                userProfile.saveLoginResponse(login);

                if (userProfile.isLoggedIn()) {
                    userProfile.setPassword("");
                    onLoginSuccess(type, login.isNewRegistration(), login.getEmail(), login.getUserId() + "", login.getAuth(), "");
                }
            }
        }
    }

    @Override
    public void onFailure(final Exception exception) {

    }

    /**
     * Opens the cart screen with the checkout details sent by the page.
     */
    @Override
    public void onData(PageTypeModel2 pageTypeModel) {
        BootHelper.openCartActivity(this, pageTypeModel.getIsExpressCheckout(), pageTypeModel.getExCheckProductCookie(), pageTypeModel.getRandomProductCookie(), 1, pageTypeModel.getCartUrl());
    }

    /**
     * Every result is forwarded to the Facebook and Google helpers first, because their login
     * screens report back through this method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (callbackManager != null) {
            // callback to handle facebook login response
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (googlePlusLoginHelper != null) {
            // callback to handle google plus account web response
            googlePlusLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

        // The login screen's result counts only while a redirect is pending: 10001 closes this
        // screen, RESULT_OK reloads, and any other code leaves the page as it is.
        if (requestCode == 1111) {
            if (pendingLoginRedirect) {
                if (resultCode == 10001) {
                    finish();
                } else if (resultCode == RESULT_OK) {
                    loadPageOrRefresh();
                }
            }
        }

        // Result code 5001 opens the community memories tab for any request code; request 999
        // reloads only when the page asked for a refresh after posting a memory.
        if (resultCode == 5001) {
            IntentUtils.startCommunityLanding(this, true, BaseCommunityActivity.configTabsArray.indexOf("memories"));
        } else if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                if (refreshAfterPostMemory == 1) {
                    loadPageOrRefresh();
                }
            }
        }

    }

    /**
     * Cookies are synced before navigating, so that the profile matches the page session as it is
     * now. A back step inside the page also signs out of Facebook and clears the Google account
     * while the app has no logged-in user, leaving the social helpers with no account of their
     * own.
     */
    @Override
    public void onBackPressed() {

        LoginSyncUtils.syncUserDetailsFromCookies(activityContext, commonWebView.getUrl());
        if (commonWebView.canGoBack()) {

            commonWebView.goBack();
            try {
                if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    try {
                        LoginManager.getInstance().logOut();
                        if (googlePlusLoginHelper != null) {
                            googlePlusLoginHelper.clearDefaultAccount(this);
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

    /**
     * The views are looked up before initWebView, because it reads them. A logged-in user loads
     * the page immediately; otherwise a login-required dialog is shown and pendingLoginRedirect is
     * set, so that the login result can trigger the load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc_club_dashboard_carnival);
        initToolbar();
        this.activityContext = this;
        this.contentLayout =  findViewById(R.id.fcclub_carnival_content);
        headerView = findViewById(R.id.rl_action_bar_fcclub_carnival);
        googlePlusLoginHelper = GoogleLoginHelper.getInstance();
        webView = findViewById(R.id.pushSyncWebView);
        facebookLoginButton =  findViewById(R.id.login_button);

        userData = UserProfileManager.getInstance(activityContext);
        loggedIn = userData.isLoggedIn();

        initWebView();

        if (UserProfileManager.getInstance().isLoggedIn()) {
            loadPageOrRefresh();
        } else {
            pendingLoginRedirect = true;
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.elite_member));
        }

        refreshReceiver = new DashboardRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getResources().getString(R.string.action_favourites_update));
        // From API 33 on, a receiver registered at runtime must declare whether it is exported,
        // hence the flag on newer systems.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(refreshReceiver, filter, BaseActivity.RECEIVER_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, filter);
        }

        // The OTP verifier holds this activity through a weak reference and delivers codes to
        // onSmsReceived; onDestroy unregisters it.
        OtpVerifier.getInstance().register(new WeakReference<SMSReceiver.SmsCallback>(this), this);

        ServiceFactory.getWebStore().getString(FcClubDashboardCarnivalActivity.class.getSimpleName(), "pincode", "");

        try {
            // Broadcasts a page refresh action; the try keeps a send failure from breaking
            // onCreate.
            Intent refreshIntent = new Intent("fit_kid_refreshpage");
            sendBroadcast(refreshIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        screenTracker.trackScreen("fcClubCarnivalDashboard");
    }

    /**
     * Receives the favourites update action registered in onCreate. It either closes the screen,
     * when onEnabled set finishOnBroadcast, or reloads the URL and optional HTML the same way
     * reloadWebView does.
     */
    private class DashboardRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (finishOnBroadcast) {
                    finish();
                } else {
                    //Refresh the WebView
                    commonWebView.loadUrl(carnivalUrl);

                    if (htmlData != null && htmlData.trim().length() > 0) {

                        commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private DashboardRefreshReceiver refreshReceiver;

    /**
     * Unregisters everything registered in onCreate and logs a load that started but never
     * finished: a start at 1000 with the screen closed at 9000 gives 8000, which is logged as a
     * cancel if it exceeds the threshold. The try keeps cleanup failures away, and super.onDestroy
     * always runs afterwards.
     */
    @Override
    protected void onDestroy() {
        try {
            GoogleLoginHelper.clearInstance();
            unregisterReceiver(refreshReceiver);
            OtpVerifier.getInstance().unregister(new WeakReference<SMSReceiver.SmsCallback>(this));
            if (loadEndTime == -1 && loadStartTime != -1) {
                loadEndTime = Calendar.getInstance().getTimeInMillis();
                long diff = loadEndTime - loadStartTime;
                if (diff > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(FcClubDashboardCarnivalActivity.class.getSimpleName(), carnivalUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(diff));
                }
            }
            commonWebView.removeAllViews();
            commonWebView.destroyDrawingCache();
            webView.removeAllViews();
            webView.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The Google auth code goes in the plusId position and the photo comes from the shared social
     * photo field; gender is left empty.
     */
    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser googlePlusUser, String authCode) {
        socialMediaLogin3(googlePlusUser.getfName(), googlePlusUser.getLstName(), googlePlusUser.getEmail(), "", AppConstants.socialUserPhotoUrl, authCode, "", "", googlePlusUser.getAccountId(), googlePlusUser.getUserName());
    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int errCode, String errMsg) {
        // Dismisses the progress indicator shown by loginWithGoogle and reports a generic login
        // error.
        dismissProgressIndicator();
        showToast(getResources().getString(R.string.errorWhileLogin));
    }

    /**
     * The ref tag is pushed to the WebView again, because initWebView set it only once, and the
     * new URL is loaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        applyIntent(intent);
        commonWebView.setRef2Param(refTag);
        loadPageOrRefresh();
    }

    /**
     * The refresh button reloads without the fcappdata parameters.
     */
    @Override
    public void onRefreshClick() {
        reloadWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Syncs the profile from the page cookies whenever the screen stops; the null checks cover a
     * stop before initialization.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (commonWebView != null && activityContext != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(activityContext, commonWebView.getUrl());
        }
    }

    /**
     * Clears any pending login redirect and reloads the page for the new login state.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isFromSocial, int loginType) {

        if (pendingLoginRedirect) {
            pendingLoginRedirect = false;
        }

        reloadWebView();

    }

    /**
     * Chooses a native upload screen from the page type. A post-memory request with every
     * milestone field plus a child id uses the first upload route. With isFromMilestone equal to 1
     * and the milestone fields but no child id check, it uses the redirect route. Anything else
     * uses the campaign upload. Page types not listed here are ignored, but refreshAfterPostMemory
     * is stored first in every case.
     */
    @Override
    public void onSuccess3(final String s, final PageTypeModel2 pageTypeModel) {

        if (pageTypeModel != null) {
            refreshAfterPostMemory = pageTypeModel.getRefreshAfterPostMemory();
            if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (pageTypeModel.getMilestoneFrameId() != null
                        && pageTypeModel.getMilestoneFrameId().trim().length() > 0
                        && pageTypeModel.getMilestoneFrameUrl() != null
                        && pageTypeModel.getMilestoneFrameUrl().trim().length() > 0
                        && pageTypeModel.getMilestoneSubCatId() != null
                        && pageTypeModel.getMilestoneSubCatId().trim().length() > 0
                        && pageTypeModel.getMilestoneCatId() != null
                        && pageTypeModel.getMilestoneCatId().trim().length() > 0
                        && pageTypeModel.getChildId() != null
                        && pageTypeModel.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(FcClubDashboardCarnivalActivity.this, true, pageTypeModel.getChildId(), pageTypeModel.getMilestoneCatId() + "", pageTypeModel.getMilestoneSubCatId() + "", pageTypeModel.getMilestoneFrameUrl(), pageTypeModel.getMilestoneFrameId(), pageTypeModel.getHashTag(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getOverridPostMemoryFlow());
                } else if (pageTypeModel.getIsFromMilestone() == 1
                        && pageTypeModel.getMilestoneFrameId() != null
                        && pageTypeModel.getMilestoneFrameId().trim().length() > 0
                        && pageTypeModel.getMilestoneFrameUrl() != null
                        && pageTypeModel.getMilestoneFrameUrl().trim().length() > 0
                        && pageTypeModel.getMilestoneSubCatId() != null
                        && pageTypeModel.getMilestoneSubCatId().trim().length() > 0
                        && pageTypeModel.getMilestoneCatId() != null
                        && pageTypeModel.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(FcClubDashboardCarnivalActivity.this, true, pageTypeModel.getChildId(), pageTypeModel.getMilestoneCatId() + "", pageTypeModel.getMilestoneSubCatId() + "", pageTypeModel.getMilestoneFrameUrl(), pageTypeModel.getMilestoneFrameId(), pageTypeModel.getHashTag(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getRedirectionUrl(), pageTypeModel.getOverridPostMemoryFlow());
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(FcClubDashboardCarnivalActivity.this, pageTypeModel.isFromNotification(), pageTypeModel.getHashTag(), pageTypeModel.getContestId(), pageTypeModel.getFrameUrl(), pageTypeModel.getFrameId(), pageTypeModel.getCampaignId(), pageTypeModel.getCampaignTitle(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getRedirectionUrl(), pageTypeModel.getOverridPostMemoryFlow());
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.startFaceADayUploadWithFlowForResult(FcClubDashboardCarnivalActivity.this, pageTypeModel.isFromNotification(), pageTypeModel.getFrameUrl(), pageTypeModel.getFrameId(), pageTypeModel.getFrameDay(), pageTypeModel.getFrameDate(), pageTypeModel.getChildId(),
                        pageTypeModel.getContestId(), pageTypeModel.getHashTag(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getOverridPostMemoryFlow());
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(FcClubDashboardCarnivalActivity.this, pageTypeModel.isFromNotification(), pageTypeModel.getChildId(), pageTypeModel.getMilestoneCatId(), pageTypeModel.getMilestoneSubCatId(), pageTypeModel.getMilestoneFrameUrl(), pageTypeModel.getMilestoneFrameId(), pageTypeModel.getHashTag(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getOverridPostMemoryFlow());
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(FcClubDashboardCarnivalActivity.this, pageTypeModel.isFromNotification(), pageTypeModel.getBumpiesFrameUrl(), pageTypeModel.getBumpiesFrameId(), pageTypeModel.getBumpiesWeek(), pageTypeModel.getBumpiesStartDate(), pageTypeModel.getBumpiesWeekStartDate(), pageTypeModel.getHashTag(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getRedirectionUrl(), pageTypeModel.getOverridPostMemoryFlow());
            }
        }
    }

    public void onLogout() {
    }

    /**
     * Passes the received SMS text to the page's appVerifyOtp function as a quoted JavaScript
     * string.
     */
    @Override
    public void onSmsReceived(final String script) {
        commonWebView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(script) + ")");
    }

    /**
     * Same dispatch as onSuccess3, applied to a CommunityNotificationModel instead of a
     * PageTypeModel2.
     */
    @Override
    public void onFailure(final String responseModel, final CommunityNotificationModel pageTypeModel) {
        if (pageTypeModel != null) {
            refreshAfterPostMemory = pageTypeModel.getRefreshAfterPostMemory();
            if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (pageTypeModel.getMilestoneFrameId() != null
                        && pageTypeModel.getMilestoneFrameId().trim().length() > 0
                        && pageTypeModel.getMilestoneFrameUrl() != null
                        && pageTypeModel.getMilestoneFrameUrl().trim().length() > 0
                        && pageTypeModel.getMilestoneSubCatId() != null
                        && pageTypeModel.getMilestoneSubCatId().trim().length() > 0
                        && pageTypeModel.getMilestoneCatId() != null
                        && pageTypeModel.getMilestoneCatId().trim().length() > 0
                        && pageTypeModel.getChildId() != null
                        && pageTypeModel.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(FcClubDashboardCarnivalActivity.this, true, pageTypeModel.getChildId(), pageTypeModel.getMilestoneCatId() + "", pageTypeModel.getMilestoneSubCatId() + "", pageTypeModel.getMilestoneFrameUrl(), pageTypeModel.getMilestoneFrameId(), pageTypeModel.getHashTag(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getOverridPostMemoryFlow());
                } else if (pageTypeModel.getIsFromMilestone() == 1
                        && pageTypeModel.getMilestoneFrameId() != null
                        && pageTypeModel.getMilestoneFrameId().trim().length() > 0
                        && pageTypeModel.getMilestoneFrameUrl() != null
                        && pageTypeModel.getMilestoneFrameUrl().trim().length() > 0
                        && pageTypeModel.getMilestoneSubCatId() != null
                        && pageTypeModel.getMilestoneSubCatId().trim().length() > 0
                        && pageTypeModel.getMilestoneCatId() != null
                        && pageTypeModel.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(FcClubDashboardCarnivalActivity.this, true, pageTypeModel.getChildId(), pageTypeModel.getMilestoneCatId() + "", pageTypeModel.getMilestoneSubCatId() + "", pageTypeModel.getMilestoneFrameUrl(), pageTypeModel.getMilestoneFrameId(), pageTypeModel.getHashTag(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getRedirectionUrl(), pageTypeModel.getOverridPostMemoryFlow());
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(FcClubDashboardCarnivalActivity.this, pageTypeModel.isFromNotification(), pageTypeModel.getHashTag(), pageTypeModel.getContestId(), pageTypeModel.getFrameUrl(), pageTypeModel.getFrameId(), pageTypeModel.getCampaignId(), pageTypeModel.getCampaignTitle(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getRedirectionUrl(), pageTypeModel.getOverridPostMemoryFlow());
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.startFaceADayUploadWithFlowForResult(FcClubDashboardCarnivalActivity.this, pageTypeModel.isFromNotification(), pageTypeModel.getFrameUrl(), pageTypeModel.getFrameId(), pageTypeModel.getFrameDay(), pageTypeModel.getFrameDate(), pageTypeModel.getChildId(),
                        pageTypeModel.getContestId(), pageTypeModel.getHashTag(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getOverridPostMemoryFlow());
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(FcClubDashboardCarnivalActivity.this, pageTypeModel.isFromNotification(), pageTypeModel.getChildId(), pageTypeModel.getMilestoneCatId(), pageTypeModel.getMilestoneSubCatId(), pageTypeModel.getMilestoneFrameUrl(), pageTypeModel.getMilestoneFrameId(), pageTypeModel.getHashTag(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getOverridPostMemoryFlow());
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(FcClubDashboardCarnivalActivity.this, pageTypeModel.isFromNotification(), pageTypeModel.getBumpiesFrameUrl(), pageTypeModel.getBumpiesFrameId(), pageTypeModel.getBumpiesWeek(), pageTypeModel.getBumpiesStartDate(), pageTypeModel.getBumpiesWeekStartDate(), pageTypeModel.getHashTag(), pageTypeModel.getFileSelectFlow(), pageTypeModel.getRedirectionUrl(), pageTypeModel.getOverridPostMemoryFlow());
            }
        }
    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {

    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {

    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String name, String email) {

    }

    /**
     * Copies the session from the WebView cookies for the URL into authToken, loginEmail,
     * mobileNumber and userId. Only a cookie string with more than one pair is read. Keys match
     * case-insensitively, and a missing key keeps the field's previous value.
     */
    public void saveLoginCookies(String url, PageTypeModel2 cookieData) {
        if (url != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            String strCookies = cookieManager.getCookie(url);
            if (strCookies != null) {
                String[] arr = strCookies.split(";");
                if (arr.length > 1) {

                    for (String cookie : arr) {
                        // The value is everything after the first '=', so " FC_AUTH=ab=c" gives
                        // key "FC_AUTH" and value "ab=c". A pair such as "k=" splits into one part
                        // and is skipped.
                        if (cookie != null && cookie.split("=").length > 1) {
                            String value = cookie.substring(cookie.indexOf('=') + 1).trim();
                            String key = cookie.split("=")[0].trim();
                            if (key.equalsIgnoreCase("FC_AUTH")) {
                                authToken = value;
                            }
                            if (key.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                loginEmail = value;
                            }
                            if (key.equalsIgnoreCase("mobileNumber")) {
                                mobileNumber = value;
                            }
                            if (key.equalsIgnoreCase("_$FC_UserInfo$_")) {
                                userId = value;
                            }
                        }
                    }
                }
            }
        }
    }

}
