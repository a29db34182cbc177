/*
 * Hosts a carnival web page inside a CommonWebView and connects that page to the app's native
 * login, analytics, cart and community-upload screens. onCreate finds the views and calls
 * setupWebView, which builds the web view, registers its callbacks and runs handleCarnivalIntent;
 * that reads the URL and cached HTML from the intent and hands off to loadCarnivalPage, which
 * captures the advertising id before loading. Login events reported by the page, or native
 * Facebook and Google sign-ins echoed back to it through the socialMediaLogin script, end in
 * handleLoginResult or handleRegistrationResult. Those call onLoginSuccess or
 * onRegisterOrLoginSuccess, which fire analytics, start merge services and finish in
 * loadUserProfile. carnivalUrl, cachedHtml, isLoginInProgress, finishAfterLogin, finishOnReload
 * and refreshAfterPostMemory are shared across these paths, and a broadcast receiver either
 * reloads the page or closes the screen.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DataListener;
import app.callback.DialogListener;
import app.callback.DismissListener;
import app.callback.ShareListener;
import app.callback.ToggleListener;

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

import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import app.config4.AppConfig;
import app.config4.AppConstants;
import config.DeviceUtils;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import com.afollestad.materialdialogs.DialogAction;
import app.login.LoginPresenter;
import app.parser2.CommunityNotificationModel;
import support.FacebookDetailsFetcher;
import app.logging2.RequestHandler2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Renders the FC Club Carnival page in a WebView.
 */
public class FcClubCarnivalActivity extends BaseActivity implements GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ShareListener, ToggleListener, DataListener {

    /**
     * Address of the page that every load and reload path requests; it is assigned only in
     * handleCarnivalIntent, from the "fc_club_carnival_url" extra, and is checked against
     * expiredRefParam before each initial load.
     */
    private String carnivalUrl = "";
    /**
     * Receives the same intent value as carnivalUrl and is passed only to console-message logging
     * as the starting address.
     */
    private String initialUrl;
    /**
     * Recreated by every setupWebView call, so after a post-memory refresh in onActivityResult
     * this points to a new instance and the old one has been destroyed.
     */
    private CommonWebView commonWebView;
    /**
     * Set to this in onCreate before setupWebView runs, because the web view, the analytics calls
     * and the session lookups all read it.
     */
    private Context context;
    private LinearLayout containerLayout;
    /**
     * Snapshot of the session taken at the end of setupWebView; the login flows below do not
     * update it.
     */
    public boolean isLoggedIn = false;
    /**
     * HTML handed over through WEB_VIEW_CURRENT_DATA_KEY; whenever it is non-blank, each load path
     * loads it with loadDataWithBaseURL immediately after requesting carnivalUrl. A null value
     * from a missing extra is tolerated by those null checks.
     */
    private String cachedHtml = "";
    private View headerView;
    /**
     * Registered in onCreate for the reload action and unregistered in onDestroy.
     */
    private ReloadReceiver reloadReceiver;
    private UserProfileManager userSession;
    /**
     * Marker that means the event has ended; handleCarnivalIntent must set it before
     * loadCarnivalPage calls contains with it.
     */
    String expiredRefParam;
    private String screenName = "FcClubCarnivalActivity";
    /**
     * Google sign-in helper singleton taken in onCreate and cleared through
     * GoogleLoginHelper.clearInstance in onDestroy.
     */
    private GoogleLoginHelper socialLoginManager;
    /**
     * Second WebView from the layout that receives login sync data in loadCarnivalPage and
     * loadUserProfile; onDestroy releases its child views.
     */
    private WebView authWebView;
    /**
     * Guard that lets only one user-detail request run at a time. loadUserProfile sets it, and the
     * success, error and profile-update callbacks reset it.
     */
    private boolean isLoginInProgress = false;
    private LoginButton facebookLoginButton;
    private FacebookDetailsFetcher fbLoginHandler;
    /**
     * Intent extra key under which a caller may pass HTML to show in place of a fresh page.
     */
    public static String WEB_VIEW_CURRENT_DATA_KEY = "WebViewCurrentData";

    /**
     * Login-sync JSON built in loadCarnivalPage from auth, user id, mail and advertising id; for
     * signed-in users its string form is sent as the "fcappdata" load parameter.
     */
    private JSONObject appData;

    /**
     * Facebook callback manager that onActivityResult feeds so the login button's callback fires.
     */
    private CallbackManager callbackManager;
    /**
     * Value of the "ref_Tag" extra, with null turned into empty. setupWebView hands it to the web
     * view before handleCarnivalIntent reads the intent, so the first web view gets the empty
     * initial value.
     */
    private String refTag = "";

    /**
     * Set when the page asks for the native login screen; onActivityResult then finishes on result
     * 10001 for request 1111, and onUserLoginStatusChange clears it.
     */
    private boolean finishAfterLogin = false;

    /**
     * Credentials filled from page cookies by extractCookieValues; a key that is absent leaves the
     * earlier value, and userId "0" is what handleLoginResult and handleRegistrationResult treat
     * as no user.
     */
    String authToken = "";
    String email = "";
    String mobileNumber = "";
    String userId = "0";

    /**
     * Social flow selected by the page's "loginby" or "registerby" messages; loginWithSocialData
     * reads it to build the JSON it sends back to the page.
     */
    private LoginPresenter.LoginFlow loginType = LoginPresenter.LoginFlow.APP_LOGIN;
    /**
     * Load-timing marks in epoch milliseconds, with -1 meaning unset. A start without an end at
     * destroy time means a load was still running.
     */
    private long pageStartTime = -1;
    private long pageEndTime = -1;
    /**
     * Extra load parameters; the "fcappdata" entry is added for signed-in loads and stays in the
     * map for later loadUrl calls that pass it.
     */
    private Map extraParams = new HashMap<>();

    /**
     * Starts the cart merge service only while a network is connected; offline, the merge is
     * skipped rather than queued.
     */
    private void startCartMergeIfConnected(Context context) {
        if (AppUtils.isNetworkConnected(context))
            context.startService(new Intent(context, MergeCartService.class));
    }

    private void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Finishes a login reported by handleLoginResult, which passes the email in userName. It
     * records analytics, starts the merge services and then fetches the full profile; progress is
     * dismissed later by loadUserProfile's callbacks.
     */
    private void onLoginSuccess(int loginType, boolean isNewUser,
                                String userName, String userId,
                                String auth, String errorMessage) {
        NoOpEventTracker.logToggle(userId, true);
        AnalyticsTracker.logUserLogin(context, userId);
        // Maps the numeric login type to an analytics label: 1 gives "facebook", 2 gives "g_plus",
        // 0 gives "email", and any other value leaves the label empty.
        String label = "";
        if (loginType == 1) {
            label = "facebook";
        } else if (loginType == 2) {
            label = "g_plus";
        } else if (loginType == 0) {
            label = "email";
        }
        // New users get the registration events and everyone else the login events; both branches
        // tag the tracker with the same label and user id.
        if (isNewUser) {
            trackEvent("Registration", "\"Registered-\"" + label, null, null);
            MoengageTracker.clearSession(context, label, userId);
            MoengageTracker.trackUserAction(context, 3, "Registration");

            AnalyticsTracker.sendNewUserRegisteredShopping(context, label, "examplestore", userId);
        } else {
            trackEvent("Login Success", "\"Login:" + label + "\"", null, null);
            MoengageTracker.sendPushToken(context, label, userId);
            MoengageTracker.trackUserAction(context, 3, "Login");

            AnalyticsTracker.sendUserLoginEvent(context, label, "examplestore", userId);
        }
        // Three services start in this order: the shortlist merge with no extras, the
        // notification-count merge, and then the shortlist merge again with the recently-viewed
        // list type set on the second intent.
        Intent mergeShortlistIntent = new Intent(context, MergeShortlistProductService.class);
        startService(mergeShortlistIntent);
        mergeShortlistIntent = new Intent(context, MergeShortlistProductService.class);
        Intent intent = new Intent(context, MergeNotificationCountService.class);
        startService(intent);
        mergeShortlistIntent.putExtra(
                BootHelper.recentListTypeKey,
                ProductListType.RECENTYL_VIEWED_LIST
        );
        startService(mergeShortlistIntent);
        startCartMergeIfConnected(context);
        // Schedules registration work flagged with this screen's name, then hides the keyboard
        // before loadUserProfile shows the rest of the flow.
        WorkScheduler.scheduleRegistrationWork(context, true, "FcClubCarnivalActivity");
        InputValidationUtils.hideKeyboard(FcClubCarnivalActivity.this);
        loadUserProfile(isNewUser);
    }

    /**
     * Registration counterpart of onLoginSuccess, reached from handleRegistrationResult, which
     * passes data.isNewRegistration() as both isRegistrationSuccessful and isNewUser. Unlike
     * onLoginSuccess it also logs a typed login event for new registrations and does not start the
     * notification-count service.
     */
    private void onRegisterOrLoginSuccess(
            int type,
            boolean isRegistrationSuccessful,
            String eMail,
            String authKey,
            String id,
            String message12,
            boolean isNewUser) {

        // The "" + id concatenation turns the id into a string, so a null id is passed on as the
        // text "null".
        NoOpEventTracker.logToggle("" + id, true);
        AnalyticsTracker.logUserLogin(context, "" + id);

        String siteNames = "";

        // EMAIL is the default, so type 0 and any unknown type report as email, and only 1 and 2
        // switch to FB or GOOGLE.
        AnalyticsEvents.LoginType loginType = AnalyticsEvents.LoginType.EMAIL;
        if (type == 1) {
            siteNames = "facebook";
            loginType = AnalyticsEvents.LoginType.FB;
        } else if (type == 2) {
            siteNames = "g_plus";
            loginType = AnalyticsEvents.LoginType.GOOGLE;
        } else if (type == 0) {
            siteNames = "email";
        }


        if (isRegistrationSuccessful) {
            trackEvent("Registration", "\"Registered-\"" + siteNames, null, null);
            MoengageTracker.clearSession(context, siteNames, "" + id);
            MoengageTracker.trackUserAction(context, 3, "Registration");

            AnalyticsTracker.sendNewUserRegisteredShopping(context, siteNames, "examplestore", "" + id);
            AnalyticsEvents.logLogin(context, loginType);
        } else {
            trackEvent("Login Success", "\"Login:" + siteNames + "\"", null, null);
            MoengageTracker.sendPushToken(context, siteNames, "" + id);
            MoengageTracker.trackUserAction(context, 3, "Login");
            AnalyticsTracker.sendUserLoginEvent(context, siteNames, "examplestore", "" + id);
        }

        // Two shortlist merges start: first with no extras, then with the recently-viewed list
        // type, as in onLoginSuccess.
        Intent intent = new Intent(context, MergeShortlistProductService.class);
        startService(intent);

        intent = new Intent(context, MergeShortlistProductService.class);
        intent.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        startService(intent);

        startCartMergeIfConnected(context);

        loadUserProfile(isNewUser);
    }

    /**
     * Shows progress and logs the page view, then waits for the advertising id before loading,
     * because the sync JSON needs it. The UI work is posted with runOnUiThread rather than
     * assuming which thread the capture callback runs on.
     */
    private void loadCarnivalPage() {
        showProgressIndicator();
        AnalyticsTracker.sendWebviewPageLoad(this, carnivalUrl, "fcClubCarnival", "FcClubCarnivalActivity");
        DeviceUtils.captureAdvertisingId(new DeviceUtils.DataCaptureCallback() {
            @Override
            public void onDataCaptured(String advId) {
                // Signed-in path: builds the sync JSON from the stored session and attaches it as
                // "fcappdata" on the page request. The catch block below repeats the same steps
                // after printing the exception.
                if (UserProfileManager.getInstance(context).isLoggedIn()) {
                    try {
                        appData = LoginSyncUtils.buildLoginSyncJsonWithAdvId(
                                UserProfileManager.getInstance(context).getAuth(),
                                UserProfileManager.getInstance(context).getUserId(),
                                UserProfileManager.getInstance(context).getMail(),
                                advId
                        );
                        runOnUiThread(new Runnable() {
                            public void run() {
                                extraParams.put("fcappdata", appData.toString());
                                // A URL carrying the expired marker, for example one ending in
                                // "?ref=event_ended_rd", shows the expired dialog, which closes
                                // the screen instead of loading the page.
                                if (carnivalUrl.contains(expiredRefParam)) {
                                    showEventExpiredDialog();
                                } else {
                                    AnalyticsTracker.trackCarnivalViewed(context, carnivalUrl);
                                    // With no network the refresh screen is shown; onRefreshClick
                                    // later reloads through reloadWebView.
                                    if (!AppUtils.isNetworkConnected(context)) {
                                        showRefreshScreen();
                                    } else {
                                        commonWebView.loadUrl(carnivalUrl, extraParams);
                                        if (cachedHtml != null && cachedHtml.trim().length() > 0) {
                                            commonWebView.loadDataWithBaseURL(null, cachedHtml, "text/html", "UTF-8", null);
                                        }
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        appData = LoginSyncUtils.buildLoginSyncJsonWithAdvId(
                                UserProfileManager.getInstance(context).getAuth(),
                                UserProfileManager.getInstance(context).getUserId(),
                                UserProfileManager.getInstance(context).getMail(),
                                advId
                        );
                        runOnUiThread(new Runnable() {
                            public void run() {
                                extraParams.put("fcappdata", appData.toString());
                                if (carnivalUrl.contains(expiredRefParam)) {
                                    showEventExpiredDialog();
                                } else {
                                    AnalyticsTracker.trackCarnivalViewed(context, carnivalUrl);
                                    if (!AppUtils.isNetworkConnected(context)) {
                                        showRefreshScreen();
                                    } else {
                                        commonWebView.loadUrl(carnivalUrl, extraParams);
                                        if (cachedHtml != null && cachedHtml.trim().length() > 0) {
                                            commonWebView.loadDataWithBaseURL(null, cachedHtml, "text/html", "UTF-8", null);
                                        }
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Signed-out path: appData is still rebuilt, the sync data is pushed into
                    // authWebView, and the page is loaded without the extra parameters.
                    appData = LoginSyncUtils.buildLoginSyncJsonWithAdvId(
                            UserProfileManager.getInstance(context).getAuth(),
                            UserProfileManager.getInstance(context).getUserId(),
                            UserProfileManager.getInstance(context).getMail(),
                            advId
                    );
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LoginSyncUtils.pushSyncDataToWebView(authWebView);
                            if (carnivalUrl.contains(expiredRefParam)) {
                                showEventExpiredDialog();
                            } else {
                                AnalyticsTracker.trackCarnivalViewed(context, carnivalUrl);
                                if (!AppUtils.isNetworkConnected(context)) {
                                    showRefreshScreen();
                                } else {
                                    commonWebView.loadUrl(carnivalUrl);
                                    if (cachedHtml != null && cachedHtml.trim().length() > 0) {
                                        commonWebView.loadDataWithBaseURL(null, cachedHtml, "text/html", "UTF-8", null);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Used by the refresh button and by login-status changes. It first runs the page's
     * checkapploginstatus bridge script, then reloads carnivalUrl without extra parameters and
     * reapplies any cached HTML.
     */
    private void reloadWebView() {
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
        commonWebView.loadUrl(carnivalUrl);
        if (cachedHtml != null && cachedHtml.trim().length() > 0) {
            commonWebView.loadDataWithBaseURL(null, cachedHtml, "text/html", "UTF-8", null);
        }
    }

    /**
     * Copies the social photo and name kept in AppConstants into the profile only where the stored
     * profile lacks them, and returns true when an update request was started. Example: an empty
     * stored photo with a non-empty social photo URL sets isUpdate, so a PersonalDetails built
     * from the session plus those values is submitted.
     */
    private boolean submitPendingProfile(
            UserProfileManager userSessionManager,
            int childrenCount,
            boolean isNewUser) {
        boolean isUpdate = false;
        String userImage = userSessionManager.getUserPhoto();
        String username = userSessionManager.getFullName();

        if (TextUtils.isEmpty(userSessionManager.getUserPhoto())
                && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
            isUpdate = true;
            userImage = AppConstants.socialUserPhotoUrl;
        }
        if (TextUtils.isEmpty(userSessionManager.getFullName()) &&
                !TextUtils.isEmpty(AppConstants.socialUserName)) {
            isUpdate = true;
            username = AppConstants.socialUserName;
        }
        if (isUpdate) {

            // Every other field is copied from the current session so that the update sends back
            // unchanged values alongside the new name or photo.
            PersonalDetails personalDetails = new PersonalDetails();
            personalDetails.setFirstName(username);
            personalDetails.setUserPhoto(userImage);
            personalDetails.setSex(userSessionManager.getGender());
            personalDetails.setPmNo(userSessionManager.getMobile());
            personalDetails.setMobileNo(userSessionManager.getMobile());
            personalDetails.setDateOfBirth(userSessionManager.getDob());
            personalDetails.setMaritalStatus(userSessionManager.getMaritalStatus());
            personalDetails.setAuth(userSessionManager.getAuth());
            personalDetails.setTryingToConceive(userSessionManager.isTryingToConceive());

            PersonalDetailsUpdateHelper personalDetailUpdater = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                // Runs whether or not the update succeeded. It writes the social values into the
                // session and then blanks the static AppConstants fields so they are applied once,
                // then broadcasts the login status that loadUserProfile skipped.
                @Override
                public void onUpdateResult(boolean isBSuccessful, PersonalDetails personalDetails) {
                    userSessionManager.setUserPhoto(AppConstants.socialUserPhotoUrl);
                    AppConstants.socialUserPhotoUrl = "";

                    userSessionManager.setUsername(AppConstants.socialUserName);
                    AppConstants.socialUserName = "";

                    Intent intent = new Intent(getString(R.string.loginstatusbroadcast));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", "FcClubCarnivalActivity loginUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childrenCount);
                    sendBroadcast(intent);

                    dismissProgressIndicator();
                    isLoginInProgress = false;
                }

                // The error path only releases the guard; it neither dismisses progress nor sends
                // the login broadcast.
                @Override
                public void onError(int code, String message) {

                    isLoginInProgress = false;
                }
            });
            personalDetailUpdater.updateDetails(personalDetails, "FcClubCarnivalActivity");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a tracker event with this screen's name as the screen argument.
     */
    private void trackEvent(String category, String action, String label, String value) {
        AnalyticsUtils.sendEvent(category, action, label, value, screenName);
    }

    /**
     * Uses the default profile instance instead of the context-based one and pushes the user
     * profile to the tracker only when signed in.
     */
    private void syncCartIfLoggedIn() {
        UserProfileManager userSessionManager = UserProfileManager.getDefaultInstance();
        AnalyticsTracker cartSyncManager = AnalyticsTracker.getInstance();
        if (userSessionManager.isLoggedIn()) {
            cartSyncManager.trackUserProfile();
        }
    }

    /**
     * Fetches full user details with the stored auth token. If a request is already running, the
     * callback built here is never submitted, and the running request's callbacks dismiss
     * progress.
     */
    private void loadUserProfile(final boolean isNewUser) {
        final UserProfileManager userSessionManager = UserProfileManager.getInstance(context);
        UserDetailRequestHelper userDet = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String responseText, UserDetailsModel2 userMaster) {
                // Saves the response, then sends the auth, user id and email from the response
                // into authWebView so the embedded page sees the signed-in session.
                userSessionManager.saveUserDetails(responseText, userMaster.getPersonalDetails(), true);
                LoginSyncUtils.sendLoginSyncToWebView(userMaster.getPersonalDetails().getAuth(), "" +
                        userMaster.getPersonalDetails().getUserID(), userMaster.getPersonalDetails().getEmailAddress(), authWebView);
                // Child count is 0 when the response has no child list; it travels in the login
                // broadcast as childrenCountOnLogin.
                int size;
                if (userMaster.getChildDetailsList() != null) {
                    size = userMaster.getChildDetailsList().size();
                } else {
                    size = 0;
                }
                // Sends the login broadcast here only when no profile update started; when one
                // did, submitPendingProfile's callback sends it after the update returns.
                if (!submitPendingProfile(
                        userSessionManager,
                        size,
                        isNewUser
                )) {
                    Intent intent = new Intent(getString(R.string.loginstatusbroadcast));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", "FcClubCarnivalActivity loginUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", size);
                    sendBroadcast(intent);

                    dismissProgressIndicator();
                    isLoginInProgress = false;
                }
                // Cart sync runs last and its exceptions are caught, so a failure there does not
                // undo the completed login steps above.
                try {
                    syncCartIfLoggedIn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError12(int code, String message) {
                dismissProgressIndicator();
                isLoginInProgress = false;
            }
        });

        if (!isLoginInProgress) {
            isLoginInProgress = true;
            userDet.submitRequest(userSessionManager.getAuth(), "FcClubCarnivalActivity");
        }
    }

    /**
     * Reads the page address, cached HTML, reference tag and optional title from an intent and
     * then loads the page. It is called from setupWebView for the launch intent and from
     * onNewIntent for later intents.
     */
    private void handleCarnivalIntent(Intent intent) {
        initialUrl = carnivalUrl = intent.getStringExtra("fc_club_carnival_url");
        cachedHtml = intent.getStringExtra(WEB_VIEW_CURRENT_DATA_KEY);
        refTag = intent.getStringExtra("ref_Tag");
        if (refTag == null) {
            refTag = "";
        }
        // The title comes from the extras bundle with an empty default, and lookup errors are
        // swallowed, so a missing bundle simply means no title.
        String title = "";
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString("fc_club_carnival_title", "");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a title, the toolbar gets it and the header is pushed down by the status bar
        // height. The system dimension is looked up by name, and the identifier is 0 when the
        // dimension is not found, which leaves the margin at 0.
        if (title != null && title.trim().length() > 0) {
            int statusbarHeight;
            setToolbarTitle(title);
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusbarHeight = 0;
            if (resourceId > 0) {
                statusbarHeight = this.getResources().getDimensionPixelSize(resourceId);
            }

            // The cast requires the header's parent to be a RelativeLayout; only the top margin is
            // changed.
            RelativeLayout.LayoutParams toolbarparams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            toolbarparams.setMargins(0, statusbarHeight, 0, 0);
            headerView.setLayoutParams(toolbarparams);
        }
        invalidateOptionsMenu();
        setPageName("Carnival");
        // Must be assigned before loadCarnivalPage, whose callbacks call contains with it.
        expiredRefParam = "ref=event_ended_rd";
        loadCarnivalPage();
    }

    /**
     * Sets up the layout's Facebook button with profile and email permissions. A successful login
     * fetches the profile through fbLoginHandler and passes it to loginWithSocialData, which sends
     * it to the page. This assignment replaces the callback manager created just before in
     * setupWebView, and this one is the manager that onActivityResult feeds.
     */
    private void setupFacebookLogin() {
        List<String> permissions = new ArrayList<>();
        permissions.add("public_profile");
        permissions.add("email");
        facebookLoginButton.setReadPermissions(permissions);
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        fbLoginHandler.fetchDetails(
                                result,
                                new FacebookDetailsFetcher.DetailsCallback() {
                                    @Override
                                    public void onDetailsSuccess(FacebookUser fcFacebookUser) {
                                        // A null profile shows the failure toast; a details error
                                        // or a cancelled login does nothing, so any progress shown
                                        // earlier stays up.
                                        if (fcFacebookUser != null) {
                                            UserProfileManager.getInstance(context).saveFacebookUser(fcFacebookUser);
                                            String fbID = fcFacebookUser.getFbID();
                                            String picUrl = "";
                                            // A profile picture address is built only from a
                                            // non-blank Facebook id; otherwise an empty photo URL
                                            // is sent.
                                            if (fbID != null && fbID.trim().length() > 0) {
                                                picUrl = "https://graph.facebook.com/" + fbID + "/picture?type=large";
                                            }
                                            // Arguments are positional: the Facebook access token
                                            // goes in the accessSecreteStr slot with
                                            // accessTokenStr left empty, while the Google path
                                            // puts its token in accessTokenStr.
                                            loginWithSocialData(
                                                    fcFacebookUser.getFirstName(),
                                                    fcFacebookUser.getLastName(),
                                                    fcFacebookUser.getEmail(),
                                                    fcFacebookUser.getGender(),
                                                    picUrl,
                                                    "",
                                                    AccessToken.getCurrentAccessToken().getToken(),
                                                    "",
                                                    fbID,
                                                    fcFacebookUser.getFullName()
                                            );
                                        } else {
                                            showToastMessage(FcClubCarnivalActivity.this.getResources().getString(R.string.fb_login_failed));
                                        }
                                    }

                                    @Override
                                    public void onDetailsError(final String strError, int error) {
                                    }
                                }
                        );
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        error.printStackTrace();
                    }
                }
        );
    }

    /**
     * Builds a fresh CommonWebView, attaches the activity as listener for its post-memory, logout
     * and cart callbacks, installs the page-event and console handlers, adds the view to the
     * container and then loads the page through handleCarnivalIntent. The session snapshot and the
     * Facebook setup follow. Called from onCreate and again when a post-memory result requires a
     * rebuild.
     */
    private void setupWebView() {
        AppUtils.isNetworkConnected(this);
        commonWebView = new CommonWebView(context);
        commonWebView.setRef2Param(refTag);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        commonWebView.setLayoutParams(layoutParams);
        commonWebView.setiPostMemoryCallBackRecived(this);
        commonWebView.setLogoutCallBackListiner(this);
        commonWebView.setiFcClubCarnivalCartCallbackListner(this);
        commonWebView.setCustomSettings(screenName,
                this,
                true,
                new CommonWebView.WebViewCallback() {
                    @Override
                    public void onDataUpdate(PageTypeModel2 pageTypeModel) {
                        // "appGaEvent" messages carry an underscore-separated event; for example
                        // "Buynow_Click_Item_5" becomes category "BuyNowFromWebView", action
                        // "Click", label "Item" and value "5". A string without "_" sends no such
                        // event, but the other trackers below still run.
                        if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                            try {
                                if (pageTypeModel.getGaEvent().contains("_")) {
                                    String events[] = pageTypeModel.getGaEvent().split("_");
                                    if (events[0].equalsIgnoreCase("Buynow Intellikit") || events[0].equalsIgnoreCase("Buynow")) {
                                        events[0] = "BuyNowFromWebView";
                                    }
                                    // At most four parts are used: a fifth or later part is
                                    // ignored, and missing label or value parts become empty
                                    // strings.
                                    if (events.length > 3) {
                                        AnalyticsUtils.sendEvent(events[0], events[1], events[2], events[3], carnivalUrl);
                                    } else if (events.length > 2) {
                                        AnalyticsUtils.sendEvent(events[0], events[1], events[2], "", carnivalUrl);
                                    } else {
                                        AnalyticsUtils.sendEvent(events[0], events[1], "", "", carnivalUrl);
                                    }

                                }


                                // Both tracker calls receive both event objects; each call runs
                                // when its own object is present.
                                if (pageTypeModel.getjObjWebEngageEvent() != null) {
                                    AnalyticsTracker.trackEvent(
                                            context,
                                            pageTypeModel.getjObjWebEngageEvent(),
                                            pageTypeModel.getjObjJarvisEvent()
                                    );
                                }
                                if (pageTypeModel.getjObjJarvisEvent() != null) {
                                    AnalyticsTracker.trackWebViewEvent(
                                            context,
                                            pageTypeModel.getjObjWebEngageEvent(),
                                            pageTypeModel.getjObjJarvisEvent()
                                    );
                                }
                                if (pageTypeModel.getjObjMoEngageEvent() != null) {
                                    MoengageTracker.trackEventFromJson(
                                            context,
                                            pageTypeModel.getjObjMoEngageEvent(),
                                            "FcClubCarnivalActivity"
                                    );
                                }
                                if (pageTypeModel.getjObjAppsflyerevent() != null) {
                                    AppsFlyerTracker.logWebEvent(pageTypeModel.getjObjAppsflyerevent());
                                }
                                // The screen name is reported only when non-blank. Any exception
                                // in this block skips the remaining trackers for that message.
                                if (pageTypeModel.getGaScreenName() != null && pageTypeModel.getGaScreenName().trim().length() > 0) {
                                    AnalyticsUtils.trackScreenName(pageTypeModel.getGaScreenName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appfbevent")) {
                            try {
                                if (pageTypeModel.getFbEvent() != null && pageTypeModel.getFbEventValue() != null) {
                                    AnalyticsEvents.logStringEvent(
                                            context,
                                            pageTypeModel.getFbEvent(),
                                            pageTypeModel.getFbEventValue()
                                    );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Every page type other than the two analytics types is handed to the
                            // add-to-cart helper.
                            AppActionUtils.addToCartFromPage(FcClubCarnivalActivity.this, pageTypeModel);
                        }

                    }

                    @Override
                    public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                        // The error dialog is shown only while the activity is active and not
                        // finishing, because a dialog cannot be attached to a closing activity;
                        // dismissing it does nothing else.
                        if (!isFinishing() && FcClubCarnivalActivity.this.isActivityActive) {
                            DialogUtils.showMessageDialog(context, "Error !", "Please try again.",
                                    new DismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void showProgress() {
                    }

                    // Progress shown before a load is dismissed here when the web view reports the
                    // page done; showProgress adds nothing.
                    @Override
                    public void hideProgress() {
                        dismissProgressIndicator();
                    }

                    // Login messages from the page are handled on the UI thread because they touch
                    // the web view and start activities.
                    @Override
                    public void onLoginSuccess(final PageTypeModel2 pageTypeModel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "loginsucess" and "registersucess" read credentials from
                                // carnivalUrl's cookies and pass them on as an email-type result
                                // (type 0). The history is then cleared and the page reloaded, so
                                // going back does not return to the pre-login pages.
                                if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("loginsucess")) {
                                    extractCookieValues(carnivalUrl, pageTypeModel);
                                    Login login = new Login();
                                    login.setAuth(authToken);
                                    login.setEmail(email);
                                    login.setUserId(userId);
                                    login.setNewRegistration(pageTypeModel.isNewUser());
                                    handleLoginResult(0, login);
                                    commonWebView.clearHistory();
                                    commonWebView.loadUrl(carnivalUrl);
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                                    extractCookieValues(carnivalUrl, pageTypeModel);
                                    RegisterModel registerModel = new RegisterModel();
                                    registerModel.setAuth(authToken);
                                    registerModel.setEmail(email);
                                    registerModel.setUserId(userId);
                                    registerModel.setNewRegistration(pageTypeModel.isNewUser());
                                    handleRegistrationResult(0, registerModel);
                                    commonWebView.clearHistory();
                                    commonWebView.loadUrl(carnivalUrl);
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("loginby")) {
                                    if (pageTypeModel.getSource().equalsIgnoreCase("facebook")) {
                                        triggerFacebookLogin(false);
                                        loginType = LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK;
                                    } else if (pageTypeModel.getSource().equalsIgnoreCase("google")) {
                                        loginType = LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE;
                                        startGoogleLogin(false);
                                    }
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("registerby")) {
                                    if (pageTypeModel.getSource().equalsIgnoreCase("facebook")) {
                                        loginType = LoginPresenter.LoginFlow.APP_REG_FACEBOOK;
                                        triggerFacebookLogin(true);
                                    } else if (pageTypeModel.getSource().equalsIgnoreCase("google")) {
                                        loginType = LoginPresenter.LoginFlow.APP_REG_GOOGLE;
                                        startGoogleLogin(true);
                                    }
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("login")) {
                                    // "login" opens the native login screen with request code 1111
                                    // and marks finishAfterLogin so a 10001 result closes this
                                    // screen.
                                    finishAfterLogin = true;
                                    Intent intent = new Intent(FcClubCarnivalActivity.this, AccLoginRegister.class);
                                    startActivityForResult(intent, 1111);

                                }
                            }
                        });
                    }

                    @Override
                    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                        // A new load resets the end mark to -1, which onDestroy reads as a load
                        // still in progress.
                        pageStartTime = Calendar.getInstance().getTimeInMillis();
                        pageEndTime = -1;
                    }

                    @Override
                    public void onPageLoadFinished(WebView view, String url) {
                        // Load time is the difference of the two marks; for example a start of
                        // 1000 and a finish of 4500 give 3500 ms, which is logged only when it
                        // exceeds the configured threshold.
                        pageEndTime = Calendar.getInstance().getTimeInMillis();
                        long loadTime = pageEndTime - pageStartTime;
                        if (loadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                            RequestHandler2.getInstance().logRequestFailure("FcClubCarnivalActivity", url, "", "WebView Failure", ""+loadTime);
                        }
                    }

                    @Override
                    public void onRedirectUrl(String url) {

                    }

                    @Override
                    public void onAppDialogShown() {
                        showProgressIndicator();
                    }
                });

        // Forwards page console messages to the request logger together with the starting URL, the
        // cookie JSON and the current URL. Logging errors are caught, and the default handling
        // result is returned unchanged.
        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    try {

                        RequestHandler2.getInstance().logConsoleMessage(
                                consoleMessage,
                                "FcClubCarnivalActivity",
                                initialUrl,
                                "",
                                "Console WV club carnival",
                                LoginSyncUtils.getCookieJson().toString(),
                                commonWebView.getUrl(),
                                "",
                                ""
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The view must be in the container before handleCarnivalIntent starts loading into it.
        containerLayout.addView(commonWebView);
        handleCarnivalIntent(getIntent());

        // LoggedIn flags
        userSession = UserProfileManager.getInstance(context);
        isLoggedIn = userSession.isLoggedIn();

        fbLoginHandler = new FacebookDetailsFetcher();
        // setupFacebookLogin replaces this manager right away with the one it registers on the
        // button.
        this.callbackManager = CallbackManager.Factory.create();

        setupFacebookLogin();
    }

    /**
     * Stores the flag that decides whether the reload broadcast closes this screen instead of
     * reloading it.
     */
    @Override
    public void onEnabled(boolean b) {
        finishOnReload = b;
    }

    private boolean finishOnReload;


    /**
     * Google failure only removes the progress that startGoogleLogin showed.
     */
    @Override
    public void onGooglePlusGetUserDetailsFailure(int i, String s) {
        dismissProgressIndicator();
    }

    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser googlePlusUser, String authToken) {
        // The photo comes from the static social photo URL rather than from the user object, and
        // the Google token fills the accessTokenStr slot.
        loginWithSocialData(
                googlePlusUser.getfName(),
                googlePlusUser.getLstName(),
                googlePlusUser.getEmail(),
                "",
                AppConstants.socialUserPhotoUrl,
                authToken,
                "",
                "",
                googlePlusUser.getAccountId(),
                googlePlusUser.getUserName()
        );
    }


    @Override
    public void onStarted() {

    }

    public void onLoginDialogDismissed() {

    }

    /**
     * Logs the button click, then shows progress and starts Google sign-in with this activity as
     * both host and listener. The result comes back through onActivityResult and the
     * GoogleLoginListener callbacks.
     */
    public void startGoogleLogin(boolean isRegistration) {
        try {
            AnalyticsUtils.sendEvent(
                    "Login Page Clicks|Login via",
                    "Google Button Click",
                    "",
                    "",
                    "Login");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        showProgressIndicator();
        socialLoginManager.signIn(FcClubCarnivalActivity.this, FcClubCarnivalActivity.this, false, "FcClubCarnivalActivity >> logon G+ click");
    }

    /**
     * Accepts a registration only when the user id is non-null and not "0" and, in addition, it is
     * a new registration or type is 1 or 2. Example: type 0 with isNewRegistration false and id
     * "123" takes the failure branch.
     */
    public void handleRegistrationResult(int type, RegisterModel data) {

        if (data != null) {
            //when newuser registration success
            if ((data.isNewRegistration() && (data.getUserId() != null) && !data.getUserId().equalsIgnoreCase("0"))
                    || (type == 1 && (data.getUserId() != null) && !data.getUserId().equalsIgnoreCase("0"))
                    || (type == 2 && (data.getUserId() != null) && !data.getUserId().equalsIgnoreCase("0"))) {

                final UserProfileManager userSessionManager = UserProfileManager.getInstance(context);
                // The session is saved first and isLoggedIn is then checked, so the success path
                // runs only when the save produced a signed-in session.
                userSessionManager.saveSimpleLogin(data);
                if (userSessionManager.isLoggedIn()) {
                    onRegisterOrLoginSuccess(type, data.isNewRegistration(),
                            data.getEmail(), data.getAuth(), data.getUserId(),
                            "", data.isNewRegistration());
                }
            } else {
                // The error text falls back to the reg_fail string when it is null, the literal
                // "null" or blank, and is then tracked as the failure action.
                String message = data.getErrorMessage();
                if (message == null || message.equalsIgnoreCase("null") || message.trim().length() == 0) {
                    message = context.getResources().getString(R.string.reg_fail);
                }
                trackEvent("Registration Fail", message, null, null);
                try {
                    ((FcClubCarnivalActivity) context).dismissProgressIndicator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null result only removes the progress indicator.
            dismissProgressIndicator();
        }
    }

    /**
     * Shows progress and sends the social profile to the page by calling its socialMediaLogin
     * function with the JSON built for the current loginType. A quote in a name such as O'Neil is
     * sent as O\'Neil. loginType starts as APP_LOGIN and is only given enum values, so the
     * empty-object fallback is not reached from the code shown.
     */
    public void loginWithSocialData(
            final String fName,
            final String lName,
            final String email,
            final String gender,
            final String imgUrl,
            final String accessTokenStr,
            final String accessSecreteStr,
            final String cookies,
            final String id,
            final String name
    ) {

        showProgressIndicator();
        JSONObject loginInfo = new JSONObject();
        if (loginType != null) {
            loginInfo = LoginPresenter.buildSocialLoginJson(loginType, fName, lName, email, gender, imgUrl, accessTokenStr, accessSecreteStr, cookies, id, name);
        }
        // Single quotes would end the JavaScript string literal
        commonWebView.loadUrl("javascript:socialMediaLogin('" + String.valueOf(loginInfo).replace("'", "\\'") + "')");
    }

    /**
     * Shows an "expired" dialog whose positive and negative actions both close the screen.
     */
    public void showEventExpiredDialog() {
        eltalia.commonlibrary.app.utils.DialogUtils.showMaterialDialog(FcClubCarnivalActivity.this, null, "This event is expired", "OK",
                null, false, new DialogListener() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog, DialogAction dialogAction) {
                        FcClubCarnivalActivity.this.finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog, DialogAction dialogAction) {
                        FcClubCarnivalActivity.this.finish();
                    }
                });
    }

    @Override
    public void onError(String message) {
    }

    /**
     * Three outcomes: a non-blank app error message that is not the text "null" only dismisses
     * progress; a user id other than "0" saves the session and, once signed in, clears the stored
     * password and continues in onLoginSuccess; anything else dismisses progress. A null login
     * does nothing.
     */
    public void handleLoginResult(int loginType, Login login) {
        if (login != null) {
            if ((login.getErrorMsgApp() != null) && (!login.getErrorMsgApp().trim().equalsIgnoreCase("null"))
                    && !login.getErrorMsgApp().trim().equalsIgnoreCase("")) {
                dismissProgressIndicator();
            } else if ((login.getUserId() != null) && !login.getUserId().equalsIgnoreCase("0")) {
                final UserProfileManager userSessionManager = UserProfileManager.getInstance(context);
                userSessionManager.saveLoginResponse(login);
                if (userSessionManager.isLoggedIn()) {
                    userSessionManager.setPassword("");
                    // The id is passed on as a string and the error-message argument as empty.
                    onLoginSuccess(
                            loginType,
                            login.isNewRegistration(),
                            login.getEmail(),
                            login.getUserId() + "",
                            login.getAuth(),
                            ""
                    );
                }
            } else {
                dismissProgressIndicator();
            }
        }
    }

    /**
     * Online, it logs the click and clicks the layout's Facebook button, which starts the SDK
     * login with the permissions set in setupFacebookLogin. Offline, it shows the no-connection
     * dialog instead.
     */
    public void triggerFacebookLogin(boolean isRegistration) {
        boolean isNetworkEnabled = AppUtils.isNetworkConnected(context);
        if (isNetworkEnabled) {
            try {
                AnalyticsUtils.sendEvent(
                        "Login Page Clicks|Login via",
                        "Facebook Button Click",
                        "",
                        "",
                        "Login");
            } catch (Exception e) {
                e.printStackTrace();
            }
            facebookLoginButton.performClick();
        } else {
            eltalia.commonlibrary.app.utils.DialogUtils.showNoConnectionDialog(context);
        }
    }

    @Override
    public void onFailure(Exception e) {
    }

    /**
     * Opens the cart screen with the page's express-checkout flag, product cookies and cart URL.
     */
    @Override
    public void onData(PageTypeModel2 pageTypeModel) {
        BootHelper.openCartActivity(
                this,
                pageTypeModel.getIsExpressCheckout(),
                pageTypeModel.getExCheckProductCookie(),
                pageTypeModel.getRandomProductCookie(),
                1,
                pageTypeModel.getCartUrl()
        );
    }

    /**
     * Handles the reload action registered in onCreate. It closes the screen when finishOnReload
     * is set; otherwise it reloads carnivalUrl and reapplies cached HTML like reloadWebView,
     * without the login-status script call. Errors are caught so the receiver never throws.
     */
    private class ReloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (finishOnReload) {
                    finish();
                } else {
                    commonWebView.loadUrl(carnivalUrl);
                    if (cachedHtml != null && cachedHtml.trim().length() > 0) {
                        commonWebView.loadDataWithBaseURL(null, cachedHtml, "text/html", "UTF-8", null);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Passes results to the Facebook and Google helpers first, so their login callbacks run for
     * their own request codes, and then checks this screen's codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (null != socialLoginManager) {
            socialLoginManager.onActivityResult(requestCode, resultCode, data);
        }

        // The native login screen closes this one only for request 1111 with result 10001 and only
        // while finishAfterLogin is set.
        if (requestCode == 1111         //login  request code
                && finishAfterLogin) {
            if (resultCode == 10001) {
                finish();
            }
        }

        // Result 5001 from any request opens the community landing on the "memories" tab.
        // Otherwise, request 999 with RESULT_OK rebuilds the web view when the last post-memory
        // message asked for a refresh (value 1).
        if (resultCode == 5001) {
            IntentUtils.startCommunityLanding(this, true, BaseCommunityActivity.configTabsArray.indexOf("memories"));
        } else if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                if (refreshAfterPostMemory == 1) {
                    // The rebuild removes and destroys the old view, and setupWebView then creates
                    // a new one that reloads from the launch intent.
                    containerLayout.removeView(commonWebView);
                    commonWebView.destroy();
                    setupWebView();
                }
            }
        }
    }

    /**
     * Before deciding, it copies login details from the current page's cookies into the app
     * session. With web history it goes back a page and, when the app session is signed out, also
     * signs out of Facebook and clears the Google default account. Without history, normal back
     * handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        // Fetch login data from webview
        LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());
        if (commonWebView.canGoBack()) {
            commonWebView.goBack();
            try {
                if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    try {
                        LoginManager.getInstance().logOut();
                        if (socialLoginManager != null) {
                            socialLoginManager.clearDefaultAccount(FcClubCarnivalActivity.this);
                        }

                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, toolbar, context and view lookups must all come before setupWebView, which reads
        // context, containerLayout, headerView, facebookLoginButton and authWebView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_club_carnival_activity);
        initToolbar();
        context = this;
        containerLayout = (LinearLayout) findViewById(R.id.carnival_container_layout);
        headerView = findViewById(R.id.rlToolbarWevview);
        socialLoginManager = GoogleLoginHelper.getInstance();
        authWebView = (WebView) findViewById(R.id.webgetLoginDataView);
        facebookLoginButton = (LoginButton) findViewById(R.id.facdlebutton);
        setupWebView();
        reloadReceiver = new ReloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.fitKidReloadCarnivalView));
        // From API 33 the exported-flag form of registerReceiver is used, so broadcasts from
        // outside the app can also reach the receiver; older versions use the plain form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13
            this.registerReceiver(reloadReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(reloadReceiver, intentFilter);
        }

        // Registers for OTP SMS callbacks; onSmsReceived hands each code to the page. onDestroy
        // unregisters.
        OtpVerifier.getInstance().register(new WeakReference<SMSReceiver.SmsCallback>(this), this);
        // Clears the saved pincode for this screen, then broadcasts a page-refresh action; a
        // failed broadcast is only printed.
        ServiceFactory.getWebStore().saveValue("FcClubCarnivalActivity", "pincode", "");
        try {
            sendBroadcast(new Intent("fit_kid_refreshpage"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        hideRefreshScreen();
        invalidateOptionsMenu();
        stopScrollingToolBar();
        // carnivalUrl is already set at this point, because setupWebView ran handleCarnivalIntent.
        pageTracker.trackPage("fcClubCarnival", carnivalUrl);
    }

    @Override
    protected void onDestroy() {
        // Every cleanup step is inside the try, so super.onDestroy runs even if one step fails.
        try {
            GoogleLoginHelper.clearInstance();
            unregisterReceiver(reloadReceiver);
            OtpVerifier.getInstance().unregister(new WeakReference<SMSReceiver.SmsCallback>(this));
            // A load that started but never finished counts as cancelled; it is logged when its
            // running time so far exceeds the web threshold.
            if (pageEndTime == -1 && pageStartTime != -1) {
                pageEndTime = Calendar.getInstance().getTimeInMillis();
                long loadTime = pageEndTime - pageStartTime;
                if (loadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel("FcClubCarnivalActivity", carnivalUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(loadTime));
                }
            }

            // Release resources to avoid memory leaks
            commonWebView.removeAllViews();
            commonWebView.destroyDrawingCache();
            authWebView.removeAllViews();
            authWebView.destroyDrawingCache();

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent is loaded into the existing web view, replacing the page address, cached
        // HTML and title.
        super.onNewIntent(intent);
        handleCarnivalIntent(intent);
    }

    @Override
    public void onRefreshClick() {
        reloadWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the page is asked to recheck the app login status through its JavaScript
        // bridge.
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
    }

    @Override
    protected void onStop() {
        // Copies login details from the page's cookies into the app session whenever the screen
        // stops, if the web view and context exist.
        super.onStop();
        if (commonWebView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());
        }
    }

    /**
     * Any login-status change, success or not, clears finishAfterLogin and reloads the page.
     */
    @Override
    public void onUserLoginStatusChange(boolean isSuccessful, boolean isNewUser, int childrenCount) {
        if (finishAfterLogin) {
            finishAfterLogin = false;
        }
        reloadWebView();
    }

    @Override
    public void onTimeout() {

    }

    /**
     * Routes community upload messages from the page to upload screens by page type, and first
     * records refreshAfterPostMemory for the later 999 result. For "communitypostmemory": complete
     * milestone data with a child id opens the milestone upload, milestone data flagged
     * isFromMilestone 1 opens the redirecting variant, and anything else opens the campaign
     * upload.
     */
    @Override
    public void onSuccess3(String url, PageTypeModel2 communityNotificationModel) {
        if (communityNotificationModel != null) {
            refreshAfterPostMemory = communityNotificationModel.getRefreshAfterPostMemory();
            if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (communityNotificationModel.getMilestoneFrameId() != null && communityNotificationModel.getMilestoneFrameId().trim().length() > 0
                        && communityNotificationModel.getMilestoneFrameUrl() != null && communityNotificationModel.getMilestoneFrameUrl().trim().length() > 0
                        && communityNotificationModel.getMilestoneSubCatId() != null && communityNotificationModel.getMilestoneSubCatId().trim().length() > 0
                        && communityNotificationModel.getMilestoneCatId() != null && communityNotificationModel.getMilestoneCatId().trim().length() > 0
                        && communityNotificationModel.getChildId() != null && communityNotificationModel.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(this,
                            true,
                            communityNotificationModel.getChildId(),
                            "" + communityNotificationModel.getMilestoneCatId(),
                            "" + communityNotificationModel.getMilestoneSubCatId(),
                            communityNotificationModel.getMilestoneFrameUrl(),
                            communityNotificationModel.getMilestoneFrameId(),
                            communityNotificationModel.getHashTag(),
                            communityNotificationModel.getFileSelectFlow(),
                            communityNotificationModel.getOverridPostMemoryFlow()
                    );

                } else if (communityNotificationModel.getIsFromMilestone() == 1 && communityNotificationModel.getMilestoneFrameId() != null && communityNotificationModel.getMilestoneFrameId().trim().length() > 0
                        && communityNotificationModel.getMilestoneFrameUrl() != null && communityNotificationModel.getMilestoneFrameUrl().trim().length() > 0
                        && communityNotificationModel.getMilestoneSubCatId() != null && communityNotificationModel.getMilestoneSubCatId().trim().length() > 0
                        && communityNotificationModel.getMilestoneCatId() != null && communityNotificationModel.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(
                            this,
                            true,
                            communityNotificationModel.getChildId(),
                            "" + communityNotificationModel.getMilestoneCatId(),
                            "" + communityNotificationModel.getMilestoneSubCatId(),
                            communityNotificationModel.getMilestoneFrameUrl(),
                            communityNotificationModel.getMilestoneFrameId(),
                            communityNotificationModel.getHashTag(),
                            communityNotificationModel.getFileSelectFlow(),
                            communityNotificationModel.getRedirectionUrl(),
                            communityNotificationModel.getOverridPostMemoryFlow()
                    );
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(
                            this,
                            communityNotificationModel.isFromNotification(),
                            communityNotificationModel.getHashTag(),
                            communityNotificationModel.getContestId(),
                            communityNotificationModel.getFrameUrl(),
                            communityNotificationModel.getFrameId(),
                            communityNotificationModel.getCampaignId(),
                            communityNotificationModel.getCampaignTitle(),
                            communityNotificationModel.getFileSelectFlow(),
                            communityNotificationModel.getRedirectionUrl(),
                            communityNotificationModel.getOverridPostMemoryFlow()
                    );
                }
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.startFaceADayUploadWithFlowForResult(
                        this,
                        communityNotificationModel.isFromNotification(),
                        communityNotificationModel.getFrameUrl(),
                        communityNotificationModel.getFrameId(),
                        communityNotificationModel.getFrameDay(),
                        communityNotificationModel.getFrameDate(),
                        communityNotificationModel.getChildId(),
                        communityNotificationModel.getContestId(),
                        communityNotificationModel.getHashTag(),
                        communityNotificationModel.getFileSelectFlow(),
                        communityNotificationModel.getOverridPostMemoryFlow()
                );
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(
                        this,
                        communityNotificationModel.isFromNotification(),
                        communityNotificationModel.getChildId(),
                        communityNotificationModel.getMilestoneCatId(),
                        communityNotificationModel.getMilestoneSubCatId(),
                        communityNotificationModel.getMilestoneFrameUrl(),
                        communityNotificationModel.getMilestoneFrameId(),
                        communityNotificationModel.getHashTag(),
                        communityNotificationModel.getFileSelectFlow(),
                        communityNotificationModel.getOverridPostMemoryFlow()
                );
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(
                        this,
                        communityNotificationModel.isFromNotification(),
                        communityNotificationModel.getBumpiesFrameUrl(),
                        communityNotificationModel.getBumpiesFrameId(),
                        communityNotificationModel.getBumpiesWeek(),
                        communityNotificationModel.getBumpiesStartDate(),
                        communityNotificationModel.getBumpiesWeekStartDate(),
                        communityNotificationModel.getHashTag(),
                        communityNotificationModel.getFileSelectFlow(),
                        communityNotificationModel.getRedirectionUrl(),
                        communityNotificationModel.getOverridPostMemoryFlow()
                );
            }
        }
    }

    @Override
    public void onSmsReceived(String otp) {
        // JSONObject.quote turns the code into a quoted, escaped script string, so 123456 becomes
        // appVerifyOtp("123456").
        commonWebView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(otp) + ")");
    }

    /**
     * Refresh flag from the last upload message; onActivityResult rebuilds the web view on a
     * successful 999 result when it is 1.
     */
    private int refreshAfterPostMemory;

    /**
     * Same routing as onSuccess3, applied to the CommunityNotificationModel form of the message.
     */
    @Override
    public void onFailure(String url, CommunityNotificationModel pageTypeModel) {

        if (pageTypeModel != null) {
            refreshAfterPostMemory = pageTypeModel.getRefreshAfterPostMemory();
            if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (pageTypeModel.getMilestoneFrameId() != null && pageTypeModel.getMilestoneFrameId().trim().length() > 0
                        && pageTypeModel.getMilestoneFrameUrl() != null && pageTypeModel.getMilestoneFrameUrl().trim().length() > 0
                        && pageTypeModel.getMilestoneSubCatId() != null && pageTypeModel.getMilestoneSubCatId().trim().length() > 0
                        && pageTypeModel.getMilestoneCatId() != null && pageTypeModel.getMilestoneCatId().trim().length() > 0
                        && pageTypeModel.getChildId() != null && pageTypeModel.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(
                            this,
                            true,
                            pageTypeModel.getChildId(),
                            "" + pageTypeModel.getMilestoneCatId(),
                            "" + pageTypeModel.getMilestoneSubCatId(),
                            pageTypeModel.getMilestoneFrameUrl(),
                            pageTypeModel.getMilestoneFrameId(),
                            pageTypeModel.getHashTag(),
                            pageTypeModel.getFileSelectFlow(),
                            pageTypeModel.getOverridPostMemoryFlow()
                    );

                } else if (pageTypeModel.getIsFromMilestone() == 1 && pageTypeModel.getMilestoneFrameId() != null && pageTypeModel.getMilestoneFrameId().trim().length() > 0
                        && pageTypeModel.getMilestoneFrameUrl() != null && pageTypeModel.getMilestoneFrameUrl().trim().length() > 0
                        && pageTypeModel.getMilestoneSubCatId() != null && pageTypeModel.getMilestoneSubCatId().trim().length() > 0
                        && pageTypeModel.getMilestoneCatId() != null && pageTypeModel.getMilestoneCatId().trim().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultWithRedirect(
                            this,
                            true,
                            pageTypeModel.getChildId(),
                            "" + pageTypeModel.getMilestoneCatId(),
                            "" + pageTypeModel.getMilestoneSubCatId(),
                            pageTypeModel.getMilestoneFrameUrl(),
                            pageTypeModel.getMilestoneFrameId(),
                            pageTypeModel.getHashTag(),
                            pageTypeModel.getFileSelectFlow(),
                            pageTypeModel.getRedirectionUrl(),
                            pageTypeModel.getOverridPostMemoryFlow()

                    );
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(
                            this,
                            pageTypeModel.isFromNotification(),
                            pageTypeModel.getHashTag(),
                            pageTypeModel.getContestId(),
                            pageTypeModel.getFrameUrl(),
                            pageTypeModel.getFrameId(),
                            pageTypeModel.getCampaignId(),
                            pageTypeModel.getCampaignTitle(),
                            pageTypeModel.getFileSelectFlow(),
                            pageTypeModel.getRedirectionUrl(),
                            pageTypeModel.getOverridPostMemoryFlow()
                    );
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.startFaceADayUploadWithFlowForResult(
                        this,
                        pageTypeModel.isFromNotification(),
                        pageTypeModel.getFrameUrl(),
                        pageTypeModel.getFrameId(),
                        pageTypeModel.getFrameDay(),
                        pageTypeModel.getFrameDate(),
                        pageTypeModel.getChildId(),
                        pageTypeModel.getContestId(),
                        pageTypeModel.getHashTag(),
                        pageTypeModel.getFileSelectFlow(),
                        pageTypeModel.getOverridPostMemoryFlow()
                );
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(
                        this,
                        pageTypeModel.isFromNotification(),
                        pageTypeModel.getChildId(),
                        pageTypeModel.getMilestoneCatId(),
                        pageTypeModel.getMilestoneSubCatId(),
                        pageTypeModel.getMilestoneFrameUrl(),
                        pageTypeModel.getMilestoneFrameId(),
                        pageTypeModel.getHashTag(),
                        pageTypeModel.getFileSelectFlow(),
                        pageTypeModel.getOverridPostMemoryFlow());
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(
                        this,
                        pageTypeModel.isFromNotification(),
                        pageTypeModel.getBumpiesFrameUrl(),
                        pageTypeModel.getBumpiesFrameId(),
                        pageTypeModel.getBumpiesWeek(),
                        pageTypeModel.getBumpiesStartDate(),
                        pageTypeModel.getBumpiesWeekStartDate(),
                        pageTypeModel.getHashTag(),
                        pageTypeModel.getFileSelectFlow(),
                        pageTypeModel.getRedirectionUrl(),
                        pageTypeModel.getOverridPostMemoryFlow()
                );
            }
        }
    }

    /**
     * Reads carnivalUrl's cookie header and copies the FC_AUTH, login-info, mobileNumber and
     * user-info values into the credential fields; other cookies are ignored. For example
     * "FC_AUTH=abc; mobileNumber=98" gives authToken "abc" and mobileNumber "98".
     */
    public void extractCookieValues(String currentUrl, PageTypeModel2 model) {
        if (currentUrl != null) {


            String cookies = CookieManager.getInstance().getCookie(currentUrl);
            if (cookies != null) {
                String[] cookieValues = cookies.split(";");
                // Pairs are examined only when the header holds at least two cookies, so a header
                // with a single cookie updates nothing.
                if (cookieValues.length > 1) {
                    for (String cookieValue : cookieValues) {
                        // A pair such as "k=" splits into one part and is skipped. The value is
                        // everything after the first '=', so "k=a=b" yields "a=b", while the key
                        // is the trimmed text before it.
                        if (cookieValue != null && cookieValue.split("=").length > 1) {
                            String value = cookieValue.substring(cookieValue.indexOf('=') + 1).trim();
                            String key = cookieValue.split("=")[0].trim();
                            if (key.equalsIgnoreCase("FC_AUTH")) {
                                authToken = value;
                            }

                            if (key.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                email = value;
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

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {

    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {

    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String memberID, String pass) {

    }

}
