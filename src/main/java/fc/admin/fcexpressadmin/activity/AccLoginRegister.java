/*
 * Runs the sign-in and sign-up screen. loginWebView first loads a cookie-maker page; when it
 * finishes, CookieMakerWebViewClient pushes sync data through LoginSyncUtils and then loads the
 * resolved login URL into mobileWebView. That page reaches the activity through an AndroidBridge
 * that has this activity as its listener. Facebook and Google sign-in collect provider details and
 * pass them to LoginPresenter.socialMediaLogin, whose results come back through onLoginResult and
 * onRegisterResult. A successful result saves the profile, sends analytics, starts merge services
 * and calls completeLogin, which fetches full user details and broadcasts the login status. The
 * fetchInProgress flag keeps completeLogin from sending overlapping detail requests, and the two
 * web load times are shared by HandleWebViewClient and onDestroy.
 */
package fc.admin.fcexpressadmin.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.fc.otpverify.OtpVerifier;
import com.fc.otpverify.SMSReceiver;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import addchild.AddChildDialog;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import app.analytics2.MixpanelTracker;
import app.analytics2.MoengageTracker;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.CommonUtils;
import config.LocalPreferences;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.errorlog.CommunityUserActionHelper;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.logging2.RequestHandler2;
import support.FacebookDetailsFetcher;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.network.FtkEndpointRequest;
import fc.admin.fcexpressadmin.service.MergeNotificationCountService;
import fc.admin.fcexpressadmin.service.MergeShortlistProductService;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import fc.admin.fcexpressadmin.utils.MergeCartService;
import fc.admin.fcexpressadmin.view.ProductListSyncer;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.AuthMode;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.WorkScheduler;
import eltalia.commonlibrary.network.model.FacebookUser;
import eltalia.commonlibrary.network.model.GooglePlusUser;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import merge.GroupItem;
import merge.GroupListener;
import merge.GroupSyncHelper;
import merge.ItemMerger;
import merge.MergeGroup;
import merge.TokenSyncListener;

import org.json.JSONObject;

public class AccLoginRegister extends BaseActivity implements
        View.OnClickListener, AddChildDialog.AddChildCallback, LoginView,
        AndroidBridge.BridgeListener, GoogleLoginHelper.GoogleLoginListener,
        SMSReceiver.SmsCallback {

    /**
     * Despite its name, this holds a FragmentTransaction begun in initViews, not a
     * FragmentManager.
     */
    private androidx.fragment.app.FragmentTransaction fragmentManager;
    /**
     * Shows the resolved login URL and exposes the "MobileBridge" interface. It is loaded through
     * loadUrl and receives backPressed() from onBackPressed.
     */
    private WebView mobileWebView;
    /**
     * Loads the cookie-maker page and exposes the "LoginSync" interface. After login,
     * completeLogin sends the user's auth, id and email to it through LoginSyncUtils.
     */
    public WebView loginWebView;
    private Button loginTabButton, registerTabButton;
    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    private GroupSyncHelper childDetailsFetcher;
    /**
     * Read from the "fromActivity" extra, defaulting to 0, and compared with 1001 in onDestroy.
     */
    private int fromActivity = 0;
    /**
     * Set by onBackPressed2 so that the next onBackPressed closes the screen instead of forwarding
     * the back press to the web page.
     */
    public boolean exitRequested;
    /**
     * Stored by onLoginSuccess and onSocialLoginSuccess. The updateProfileAndLogin callbacks read
     * it back when they build the login-status broadcast.
     */
    private boolean isNewUser;
    private boolean loginInProgress = false;
    /**
     * Guard for completeLogin: a detail request is sent only while this is false. It is cleared
     * when the request ends, either in an error callback or after the login-status broadcast is
     * sent.
     */
    private boolean fetchInProgress = false;
    private GoogleLoginHelper googleSignInHelper;
    private FacebookDetailsFetcher facebookDetailsFetcher;
    private Activity activity;
    /**
     * Resolved by handleIntent, then loaded into mobileWebView once the cookie-maker page
     * finishes. It is also returned by getAuthUrl.
     */
    private String loginUrl = "";
    private LoginPresenter socialLoginHelper;
    /**
     * Taken from the "SCREEN_TYPE" extra and stays null when the extra is missing. onCreate uses
     * it inside a try to label the screen.
     */
    private AuthMode screenType;
    /**
     * Taken from the "ref_Tag" extra. The two success handlers map it to trackingSource.
     */
    private String refTag = "";
    private UserProfileManager userSession;
    private String trackingSource = "";



    private RedirectionUtils redirectionUtils;
    private CookieMakerWebViewClient cookieClient = null;
    private LoginSyncUtils loginSyncBridge = null;
    /**
     * Milliseconds from Calendar when mobileWebView last started a page. The value -1 means no
     * page has started.
     */
    private long webLoadStartTime = -1;
    /**
     * Milliseconds when that page finished. It is reset to -1 on every page start, so -1 with a
     * set start time means the load is still running.
     */
    private long webLoadEndTime = -1;

    /**
     * Taken from the "Key_redirect_url_after_login" extra and may be null. When non-empty, it
     * keeps an already logged-in user on this screen and is opened as a deep link after login.
     */
    private String redirectUrlAfterLogin = "";
    /**
     * A value of 1 from the "KEY_FROM_LOGUT_CALLBACK" extra makes handleIntent switch to the
     * session-expired login URL.
     */
    private int fromLogoutCallback = 0;
    /**
     * Copy of the final loginUrl taken at the end of handleIntent. It is used only as context in
     * console and HTTP error logs.
     */
    private String currentLoginUrl = "";

    /**
     * Holds "yes" or "no" after checkIsNewUser gets a response, and an empty string before that.
     */
    private String newUserCheckResult = "";
    /**
     * Keeps a second onGoogleLogin call from starting another sign-in. It is cleared by both
     * Google user-detail callbacks.
     */
    private boolean googleLoginInProgress = false;
    /**
     * Set to this in onCreate and handed to AddChildDialog once the user is logged in.
     */
    AddChildDialog.AddChildCallback callback;
    /**
     * Sent as the page name with every event recorded through trackEvent.
     */
    public String trackingPageName = "";
    /**
     * Prepares the Facebook LoginButton, which must already be found in initViews. It asks for the
     * public_profile and email permissions and registers a callback on a fresh CallbackManager.
     * The activity result is fed back to that manager by onActivityResult. On success, the profile
     * is fetched, saved to UserProfileManager, and passed to socialMediaLogin. A null user shows
     * an error toast instead.
     */
    private void setupFacebookLogin() {

        List<String> permissions = new ArrayList<>();
        permissions.add("public_profile");
        permissions.add("email");

        facebookLoginButton.setReadPermissions(permissions);

        callbackManager = CallbackManager.Factory.create();

        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                facebookDetailsFetcher.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                    @Override
                    public void onDetailsSuccess(FacebookUser facebookUser) {

                        if (facebookUser != null) {
                            UserProfileManager.getInstance(getActivity(AccLoginRegister.this)).saveFacebookUser(facebookUser);

                            // The Facebook id is used both to build the picture address and as the
                            // account id argument of socialMediaLogin.
                            String fbId = facebookUser.getFbID();

                            // The photo stays empty when the id is null or blank, so no picture
                            // address is built from an empty id.
                            String photo = "";
                            if (fbId != null && fbId.trim().length() > 0) {
                                photo = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                            }

                            // The token is empty when the SDK has no current access token.
                            String token = "";
                            if (AccessToken.getCurrentAccessToken() != null) {
                                token = AccessToken.getCurrentAccessToken().getToken();
                            }

                            // Arguments are, in order: first name, last name, email, gender,
                            // photo, an empty slot, the token, an empty slot, the Facebook id and
                            // the full name. The Google path in onGooglePlusGetUserDetailsSuccess
                            // puts its token in the sixth slot instead of the seventh, so keep
                            // each provider's token in its own position.
                            socialLoginHelper.socialMediaLogin(
                                    facebookUser.getFirstName(),
                                    facebookUser.getLastName(),
                                    facebookUser.getEmail(),
                                    facebookUser.getGender(),
                                    photo,
                                    "",
                                    token,
                                    "",
                                    fbId,
                                    facebookUser.getFullName()
                            );

                        } else {
                            showErrorToast(AccLoginRegister.this,
                                    getResources().getString(2131954310));
                        }
                    }

                    @Override
                    public void onDetailsError(String errorMsg, int errorCode) {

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
     * Finds the views and wires loginWebView before anything loads. loginTabButton,
     * registerTabButton, mobileWebView and facebookLoginButton must all be assigned before
     * loadLoginPage runs, because it configures mobileWebView and calls setupFacebookLogin, which
     * uses the button. When offline, the refresh screen is shown and loadLoginPage is deferred
     * until refreshPage.
     */
    private void initViews() {
        loginTabButton = (Button) findViewById(R.id.tab_login);
        registerTabButton = (Button) findViewById(R.id.tab_signup);
        loginTabButton.setOnClickListener(this);
        registerTabButton.setOnClickListener(this);
        loginWebView = (WebView) findViewById(R.id.webView);


        // JavaScript is enabled so the cookie-maker page can run and reach the "LoginSync"
        // interface added just below.
        loginWebView.getSettings().setJavaScriptEnabled(true);


        cookieClient = new CookieMakerWebViewClient();
        loginWebView.setWebViewClient(cookieClient);
        loginSyncBridge = new LoginSyncUtils();
        // Page scripts reach loginSyncBridge under the name "LoginSync". Renaming either side
        // breaks the sync.
        loginWebView.addJavascriptInterface(loginSyncBridge, "LoginSync");


        childDetailsFetcher = new GroupSyncHelper(this);
        fragmentManager = getSupportFragmentManager().beginTransaction();

        // Without this extra, screenType stays null.
        if (getIntent() != null && getIntent().hasExtra("SCREEN_TYPE")) {
            screenType = (AuthMode) getIntent().getSerializableExtra("SCREEN_TYPE");
        }

        initToolbar();

        mobileWebView = (WebView) findViewById(R.id.email_web_view);


        AppUtils.setWebViewUserAgent(loginWebView);
        AppUtils.setWebViewUserAgent(mobileWebView);
        facebookLoginButton = (LoginButton) findViewById(R.id.fb_button);

        // The network is checked once here. Offline users get the refresh screen, and
        // onRefreshClick later retries through refreshPage.
        if (AppUtils.isNetworkConnected(this)) {
            loadLoginPage();
        } else {
            showRefreshScreen();
        }

        // Kept for onUserLoginStatusChange, which uses it to open redirectUrlAfterLogin. Its load
        // callbacks do nothing here.
        redirectionUtils = RedirectionUtils.getInstance(this,
                "AccLoginRegister", new RedirectionUtils.RedirectionListener() {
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
    }


    /**
     * Starts MergeCartService only when a network is available. Any exception from startService is
     * printed and dropped, so the login steps after it still run.
     */
    private void startMergeCartService(Context context) {
        try {
            if (AppUtils.isNetworkConnected(context)) {

                context.startService(new Intent(context, MergeCartService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short toast in this activity's context.
     */
    private void showToast(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Success path for onLoginResult. It records analytics, stores isNewUser, starts the
     * shortlist, notification and cart merge services, and schedules registration work. It then
     * refreshes the base login state and runs completeLogin. Note the parameter order: userId
     * comes before auth here, but after it in onSocialLoginSuccess.
     */
    private void onLoginSuccess(int loginType, boolean isNewUser, String email, String userId,
                                String auth, String mediaType) {
        AnalyticsEvents2.setUserId(activity, userId);


        AnalyticsEvents2.logUserLogin(activity, userId);
        this.isNewUser = isNewUser;

        // Maps 1 to "facebook", 2 to "g_plus" and 0 to "email"; any other type leaves an empty
        // string. For example, a returning user with type 2 produces the action "Login:g_plus"
        // including its literal double quotes.
        String loginTypeStr = "";
        if (loginType == 1)
            loginTypeStr = "facebook";
        else if (loginType == 2)
            loginTypeStr = "g_plus";
        else if (loginType == 0)
            loginTypeStr = "email";


        // Case-insensitive mapping: "menu_header" becomes "menu header" and "shortlist" stays
        // "shortlist". Anything else, including the empty default, becomes "my account".
        if (refTag.equalsIgnoreCase("menu_header"))
            trackingSource = "menu header";
        else if (refTag.equalsIgnoreCase("shortlist"))
            trackingSource = "shortlist";
        else
            trackingSource = "my account";

        if (isNewUser) {

            trackEvent("Registration", "\"Registered-\"" + loginTypeStr, trackingSource, null);

            MoengageTracker.trackRegistration(activity, loginTypeStr, userId);
            MoengageTracker.trackEventByName(activity, "Registration");

            AnalyticsEvents2.sendNewUserRegisteredShopping(activity, loginTypeStr, "eltalia", userId);
        } else {
            trackEvent("Login Success", "\"Login:" + loginTypeStr + "\"", trackingSource, null);

            MoengageTracker.trackLogin(activity, loginTypeStr, userId);
            MoengageTracker.trackEventByName(activity, "Login");

            AnalyticsEvents2.sendUserLoginEvent(activity, loginTypeStr, "eltalia",userId);

            // Only returning users have their stored groups loaded and merged. New users skip this
            // step.
            fetchAndUploadChildren();
        }

        // Each service start below has its own try, so a failure in one does not stop the others
        // or completeLogin.
        try {
            // MergeShortlistProductService is started twice: here with newMergeApiKey set to true,
            // and again below for the recently viewed list.
            Intent intent = new Intent(activity, MergeShortlistProductService.class);
            intent.putExtra(BootHelper.newMergeApiKey, true);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            Intent intent = new Intent(activity, MergeNotificationCountService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Intent intent = new Intent(activity, MergeShortlistProductService.class);
            intent.putExtra(BootHelper.recentListTypeKey,
                    ProductListType.RECENTYL_VIEWED_LIST);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        startMergeCartService(activity);

        WorkScheduler.scheduleRegistrationWork(activity, true,
                "AccLoginRegister");

        InputValidationUtils.hideKeyboard(activity);
        ((AccLoginRegister) activity).notifyBaseLogin();

        // completeLogin runs before the recently viewed list reload, so its progress indicator is
        // already showing while the list syncs.
        completeLogin(isNewUser);

        ProductListSyncer syncer = new ProductListSyncer(activity);
        syncer.reloadList("", ProductListSyncer.ListType.RecentlyViewList);
    }

    /**
     * Success path for onRegisterResult. Compared with onLoginSuccess, it logs the login with an
     * AnalyticsEvents.LoginType for new users only and does not merge stored groups. It also
     * starts its services without individual try blocks and skips notifyBaseLogin and the list
     * reload. userId is concatenated with an empty string before each tracker call.
     */
    private void onSocialLoginSuccess(int loginType, boolean isNewUser, String email, String auth,
                                      String userId, String mediaType) {
        AnalyticsEvents2.setUserId(activity, "" + userId);
        AnalyticsEvents2.logUserLogin(activity, "" + userId);
        this.isNewUser = isNewUser;


        // Types 0 and any unmapped value keep the EMAIL default. Type 1 maps to FB and type 2 to
        // GOOGLE.
        AnalyticsEvents.LoginType loginTypeNew = AnalyticsEvents.LoginType.EMAIL;
        String loginTypeStr = "";
        if (loginType == 1) {
            loginTypeNew = AnalyticsEvents.LoginType.FB;
            loginTypeStr = "facebook";
        } else if (loginType == 2) {
            loginTypeNew = AnalyticsEvents.LoginType.GOOGLE;
            loginTypeStr = "g_plus";
        } else if (loginType == 0) {
            loginTypeStr = "email";
        }


        if (refTag.equalsIgnoreCase("menu_header"))
            trackingSource = "menu header";
        else if (refTag.equalsIgnoreCase("shortlist"))
            trackingSource = "shortlist";
        else
            trackingSource = "my account";

        if (isNewUser) {
            trackEvent("Registration", "\"Registered-\"" + loginTypeStr, trackingSource, null);

            MoengageTracker.trackRegistration(activity, loginTypeStr, "" + userId);
            MoengageTracker.trackEventByName(activity, "Registration");

            AnalyticsEvents2.sendNewUserRegisteredShopping(activity, loginTypeStr, "eltalia", "" + userId);

            // Only new registrations send this extra login event with the enum type.
            AnalyticsEvents.logLogin(activity, loginTypeNew);
        } else {
            trackEvent("Login Success", "\"Login:" + loginTypeStr + "\"", trackingSource, null);

            MoengageTracker.trackLogin(activity, loginTypeStr, "" + userId);
            MoengageTracker.trackEventByName(activity, "Login");

            AnalyticsEvents2.sendUserLoginEvent(activity, loginTypeStr, "eltalia", "" + userId);

        }


        // The first start carries no extras. The second one, below, asks for the recently viewed
        // list.
        startService(new Intent(activity, MergeShortlistProductService.class));
        Intent intent = new Intent(activity, MergeShortlistProductService.class);
        intent.putExtra(BootHelper.recentListTypeKey,
                ProductListType.RECENTYL_VIEWED_LIST);
        startService(intent);

        startMergeCartService(activity);

        WorkScheduler.scheduleRegistrationWork(activity, true, "AccLoginRegister");

        // Guarded against a null activity before hiding the keyboard. completeLogin below runs
        // either way.
        if (activity != null) {
            InputValidationUtils.hideKeyboard(activity);
        }
        completeLogin(isNewUser);

    }

    /**
     * Fills the profile's empty photo or name from the shared social values in AppConstants, but
     * only when the profile value is empty and the social value is not. Example: the profile has
     * no photo, socialUserPhotoUrl is set and the profile has a name. updateRequired becomes true,
     * the social photo is sent, and the profile's own name is kept. Returns true when an update
     * was sent, and its callbacks then broadcast the login status. Returns false otherwise, and
     * the caller must broadcast itself.
     */
    private boolean updateProfileAndLogin(final UserProfileManager userProfileManager, final int childrenCount) {

        boolean updateRequired = false;
        String photoUrl = "";
        String fullName = "";
        if (TextUtils.isEmpty(userProfileManager.getUserPhoto())
                && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
            updateRequired = true;
            photoUrl = AppConstants.socialUserPhotoUrl;
        } else {
            photoUrl = userProfileManager.getUserPhoto();
        }

        if (TextUtils.isEmpty(userProfileManager.getFullName())
                && !TextUtils.isEmpty(AppConstants.socialUserName)) {
            updateRequired = true;
            fullName = AppConstants.socialUserName;
        } else {
            fullName = userProfileManager.getFullName();
        }

        if (updateRequired) {
            // The remaining fields are copied from the stored profile so the update carries the
            // full record. The mobile number fills both PmNo and MobileNo.
            PersonalDetails details = new PersonalDetails();
            details.setFirstName(fullName);
            details.setUserPhoto(photoUrl);
            details.setSex(userProfileManager.getGender());
            details.setPmNo(userProfileManager.getMobile());
            details.setMobileNo(userProfileManager.getMobile());
            details.setDateOfBirth(userProfileManager.getDob());
            details.setMaritalStatus(userProfileManager.getMaritalStatus());
            details.setAuth(userProfileManager.getAuth());
            details.setTryingToConceive(userProfileManager.isTryingToConceive());

            // Final copies let the anonymous callback write back exactly the values that were
            // sent.
            final String sentPhotoUrl = photoUrl;
            final String sentFullName = fullName;
            PersonalDetailsUpdateHelper helper = new PersonalDetailsUpdateHelper(
                    new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                        @Override
                        public void onUpdateResult(boolean status, PersonalDetails personalDetails) {

                            // Runs whatever the status. The values sent are written to the
                            // profile and the shared social values cleared, so a later login
                            // cannot pick them up again.
                            userProfileManager.setUserPhoto(sentPhotoUrl);
                            AppConstants.socialUserPhotoUrl = "";
                            userProfileManager.setFullName(sentFullName);
                            AppConstants.socialUserName = "";

                            // This uses the same action and extras as the broadcast in
                            // completeLogin, so receivers see one message format whichever branch
                            // sends it.
                            Intent intent = new Intent(getString(2131951730));
                            intent.putExtra("login_status", true);
                            intent.putExtra("login_status_from", "AccLoginRegister loginUser");
                            intent.putExtra("isNewUserOnLogin", isNewUser);
                            intent.putExtra("childrenCountOnLogin", childrenCount);
                            sendBroadcast(intent);

                            if (getActivity(AccLoginRegister.this) != null) {
                                if (getActivity(AccLoginRegister.this) != null) {
                                    ((AccLoginRegister) getActivity(AccLoginRegister.this)).
                                            dismissProgressIndicator();
                                }
                            }

                            // Releases the completeLogin guard only after the broadcast is sent.
                            fetchInProgress = false;
                        }

                        @Override
                        public void onError(int errorId, String errorMsg) {
                            Intent intent = new Intent(getString(2131951730));
                            intent.putExtra("login_status", true);
                            intent.putExtra("login_status_from", "AccLoginRegister loginUser");
                            intent.putExtra("isNewUserOnLogin", isNewUser);
                            intent.putExtra("childrenCountOnLogin", childrenCount);
                            sendBroadcast(intent);

                            if (getActivity(AccLoginRegister.this) != null) {
                                if (getActivity(AccLoginRegister.this) != null) {
                                    ((AccLoginRegister) getActivity(AccLoginRegister.this)).
                                            dismissProgressIndicator();
                                }
                            }

                            fetchInProgress = false;
                        }
                    }
            );
            helper.updateDetails(details, "AccLoginRegister");
            return true;
        }

        return false;
    }


    /**
     * Adds trackingPageName as the page name for AnalyticsUtils.sendEvent.
     */
    private void trackEvent(String category, String action, String label, String value) {
        AnalyticsUtils.sendEvent(category, action, label, value, trackingPageName);
    }

    /**
     * Despite its name, this only calls trackUserProfile on AnalyticsTracker, and only for a
     * logged-in user.
     */
    private void syncCartIfLoggedIn() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        AnalyticsTracker cartAnalytics = AnalyticsTracker.getInstance();
        if (userProfileManager.isLoggedIn()) {
            cartAnalytics.trackUserProfile();
        }
    }
    /**
     * Does nothing for a null or empty list. Otherwise it merges the groups under the current auth
     * token, and on completion syncPendingData calls performPendingSync to sync tokens. Merge
     * errors and any exception thrown while starting are ignored.
     */
    private void uploadChildDetails(ArrayList<MergeGroup> groups) {
        try {
            if (groups != null && !groups.isEmpty()) {

                String auth = UserProfileManager.getInstance().getAuth();
                ItemMerger mergeProcess = new ItemMerger(groups, auth, new ItemMerger.MergeListener() {
                    @Override
                    public void onMergeComplete() {
                        syncPendingData(AccLoginRegister.this);
                    }

                    @Override
                    public void onMergeError(int code, String message) {
                    }
                });
                mergeProcess.start();
            }
        } catch (Exception e) {}

    }

    private void saveAdvertisingId() {
        try {
            // The stored id defaults to an empty string. That value is sent to both trackers
            // unchanged.
            String storedId = LocalPreferences.getInstance()
                    .getString("AccLoginRegister", "advertising_id", "");


            // Today's date in the default locale, formatted year-month-day with dashes, is saved
            // under "key_last_updated_date".
            String updateDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(new Date());
            LocalPreferences.getInstance()
                    .putString("AccLoginRegister", "key_last_updated_date", updateDate);

            MixpanelTracker.setUserProperty("android_device_adv_id", storedId, "onUserLogin");
            MoengageTracker.setUserAttribute("device_adv_id", storedId, "updateDeviceAdvId");

        } catch (Exception e) {
        }
    }

    /**
     * Passes every activity result to both the Facebook CallbackManager and the Google helper.
     * Both are created only by loadLoginPage, which is skipped when the screen starts offline,
     * hence the null checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, final Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);


        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, responseCode, intent);
        }


        if (googleSignInHelper != null) {
            googleSignInHelper.onActivityResult(requestCode, responseCode, intent);
        }
    }

    //handle click
    @Override
    public void onClick(View view) {

        // The tabs only swap appearance: the pressed tab takes the first background and text
        // colour pair, and the other tab takes the second. Neither tab changes what the web page
        // shows.
        switch (view.getId()) {
            case R.id.tab_login:
                InputValidationUtils.hideKeyboard(this);
                loginTabButton.setBackgroundResource(2131231516);
                loginTabButton.setTextColor(getResources().getColor(2131101106));
                registerTabButton.setBackgroundResource(2131231517);
                registerTabButton.setTextColor(getResources().getColor(2131099784));
                break;
            case R.id.tab_signup:
                InputValidationUtils.hideKeyboard(this);
                registerTabButton.setBackgroundResource(2131231516);
                registerTabButton.setTextColor(getResources().getColor(2131101106));
                loginTabButton.setBackgroundResource(2131231517);
                loginTabButton.setTextColor(getResources().getColor(2131099784));
                break;
        }

    }

    /**
     * These static accessors read or write fields directly for the inner and anonymous classes in
     * this file.
     */
    static String getNewUserCheckResult(AccLoginRegister accLoginRegister) {
        return accLoginRegister.newUserCheckResult;
    }

    static FacebookDetailsFetcher getFacebookDetailsFetcher(AccLoginRegister accLoginRegister) {
        return accLoginRegister.facebookDetailsFetcher;
    }


    static LoginButton getFacebookLoginButton(AccLoginRegister accLoginRegister) {
        return accLoginRegister.facebookLoginButton;
    }

    static LoginPresenter getSocialLoginHelper(AccLoginRegister accLoginRegister) {
        return accLoginRegister.socialLoginHelper;
    }

    static String getLoginUrl(AccLoginRegister accLoginRegister) {
        return accLoginRegister.loginUrl;
    }

    static GoogleLoginHelper getGoogleSignInHelper(AccLoginRegister accLoginRegister) {
        return accLoginRegister.googleSignInHelper;
    }

    /**
     * Resolves loginUrl. The "login_url" extra is used only if it is non-blank and has the same
     * scheme and host as the default login URL; otherwise the default is used. A logout-callback
     * value of 1 then overrides either choice with the session-expired URL. currentLoginUrl is
     * copied only after all these overrides.
     */
    private void handleIntent() {
        if (getIntent() != null && getIntent().hasExtra("login_url")) {
            loginUrl = getIntent().getStringExtra("login_url");
            String defaultLoginUrl = ShoppingUrls.getInstance().getLoginUrl();

            if (loginUrl == null || loginUrl.trim().length() == 0
                    || !hasSameOrigin(loginUrl, defaultLoginUrl)) {
                loginUrl = defaultLoginUrl;
            }

        } else {
            loginUrl = ShoppingUrls.getInstance().getLoginUrl();
        }

        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, which is why later checks test
            // for null before length.
            redirectUrlAfterLogin = getIntent().getStringExtra("Key_redirect_url_after_login");

            fromLogoutCallback = getIntent().getIntExtra("KEY_FROM_LOGUT_CALLBACK", 0);


            if (fromLogoutCallback == 1) {
                loginUrl = ShoppingUrls.getInstance().getLoginSessionExpiredUrl();
            }
        }


        currentLoginUrl = loginUrl;

        if (getIntent() != null && getIntent().hasExtra("ref_Tag")) {
            refTag = getIntent().getStringExtra("ref_Tag");
        }

    }

    /**
     * Compares only host and scheme, ignoring case, so port, path and query never affect the
     * result. A null argument, or a url that parses with no host, such as a relative path, gives
     * false. For example, a url whose scheme is http fails against an https reference even with
     * the same host.
     */
    private static boolean hasSameOrigin(String url, String reference) {
        if (url == null || reference == null) {
            return false;
        }
        Uri target = Uri.parse(url.trim());
        Uri base = Uri.parse(reference.trim());
        return target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme());
    }

    static boolean getIsNewUser(AccLoginRegister accLoginRegister) {
        return accLoginRegister.isNewUser;
    }

    static long getWebLoadEndTime(AccLoginRegister accLoginRegister) {
        return accLoginRegister.webLoadEndTime;
    }

    static long getWebLoadStartTime(AccLoginRegister accLoginRegister) {
        return accLoginRegister.webLoadStartTime;
    }

    static String getCurrentLoginUrl(AccLoginRegister accLoginRegister) {
        return accLoginRegister.currentLoginUrl;
    }

    static WebView getMobileWebView(AccLoginRegister accLoginRegister) {
        return accLoginRegister.mobileWebView;
    }

    static void setNewUserCheckResult(AccLoginRegister accLoginRegister, String str) {
        accLoginRegister.newUserCheckResult = str;
    }

    static void setWebLoadEndTime(AccLoginRegister accLoginRegister, long j) {
        accLoginRegister.webLoadEndTime = j;
    }

    static void setWebLoadStartTime(AccLoginRegister accLoginRegister, long j) {
        accLoginRegister.webLoadStartTime = j;
    }

    /**
     * Used as the merge completion callback in uploadChildDetails.
     */
    static void syncPendingData(AccLoginRegister accLoginRegister) {
        accLoginRegister.performPendingSync();
    }

    static void showErrorToast(AccLoginRegister accLoginRegister, String str) {
        accLoginRegister.showToast(str);
    }

    /**
     * Lets the completeLogin callback run updateProfileAndLogin and branch on its result.
     */
    static boolean updateProfileAndLoginStatic(AccLoginRegister accLoginRegister, UserProfileManager userProfileManager, int i) {


        return accLoginRegister.updateProfileAndLogin(userProfileManager, i);
    }

    static void syncCartIfLoggedInStatic(AccLoginRegister accLoginRegister) {


        accLoginRegister.syncCartIfLoggedIn();
    }

    static void uploadChildDetailsStatic(AccLoginRegister accLoginRegister, ArrayList<MergeGroup> arrayList) {


        accLoginRegister.uploadChildDetails(arrayList);
    }


    static void setFetchInProgress(AccLoginRegister accLoginRegister, boolean z) {
        accLoginRegister.fetchInProgress = z;
    }

    /**
     * Returns the activity field, which is null until onCreate sets it.
     */
    static Activity getActivity(AccLoginRegister accLoginRegister) {
        return accLoginRegister.activity;
    }

    /**
     * Shows progress and asks for the user's full details. The request is sent only when no other
     * fetch is running; a call made while fetchInProgress is true does nothing beyond showing
     * progress. When details arrive, they are saved and loaded. Returning users get the indicator
     * dismissed at once, and the web view receives the login sync. Then updateProfileAndLogin
     * either sends its own broadcast or leaves this method to send the login-status broadcast.
     */
    private void completeLogin(final boolean isNewUser) {

        final UserProfileManager userProfileManager =
                UserProfileManager.getInstance(activity);

        showProgressIndicator();

        UserDetailRequestHelper helper = new UserDetailRequestHelper(
                new UserDetailRequestHelper.UserDetailCallback() {
                    @Override
                    public void onUserDetails(final String auth, final UserDetailsModel2 details) {


                        // The saved details are loaded asynchronously. The steps after this call
                        // run without waiting for the listener below.
                        userProfileManager.saveUserDetailsAndLoad(auth, details.getPersonalDetails(), true, new UserProfileManager.AccountDetailsListener() {
                            @Override
                            public void onAccUserDetailsSuccess() {
                                try {
                                    // UPPER_CAMEL_CASE makes Gson write each field name with a
                                    // leading capital, for example childName becomes "ChildName".
                                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
                                    ArrayList childList = new ArrayList<>();
                                    // Born and expecting children are sent as one JSON array. A
                                    // null list throws from addAll and lands in the catch, so no
                                    // attributes are sent.
                                    childList.addAll(details.getChildDetailsList());
                                    childList.addAll(details.getChildDetailsListExpcting());

                                    MoengageTracker.setChildAttributes(gson.toJson(childList));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    CommunityUserActionHelper userActionHelper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
                                        @Override
                                        public void onUserActionError(int errorId, String error) {
                                            dismissProgressIndicator();

                                        }

                                        @Override
                                        public void onUserActionSuccess() {
                                            dismissProgressIndicator();


                                        }
                                    });
                                    // Both the success and error outcomes of the user-action fetch
                                    // close the progress indicator, and so does an exception
                                    // thrown while starting it.
                                    if (UserProfileManager.getInstance() != null)
                                        userActionHelper.fetchUserAction(UserProfileManager.getInstance().getUserId(), UserProfileManager.getInstance().getUserDetails(), UserProfileManager.getInstance(), "checkSmartLockAndFinishActivity");
                                } catch (Exception e) {
                                    dismissProgressIndicator();


                                }
                            }

                            @Override
                            public void onAccUserDetailsFailure(int errorId, String error) {

                            }
                        });


                        // New users keep the indicator showing. It is closed later by the
                        // broadcast branch below or by the updateProfileAndLogin callbacks.
                        if (!isNewUser) {
                            dismissProgressIndicator();
                        }

                        if(details.getPersonalDetails()!=null){
                            // The numeric user id is turned into a string by concatenation before
                            // it is sent to loginWebView.
                            LoginSyncUtils.sendLoginSyncToWebView(details.getPersonalDetails().getAuth(),details.getPersonalDetails().getUserID()+"",details.getPersonalDetails().getEmailAddress() ,loginWebView);

                        }

                        // Only born children are counted; the expecting list is left out. A null
                        // list gives 0.
                        int childrensCount=0;

                        if (details.getChildDetailsList()!=null) {

                            childrensCount=details.getChildDetailsList().size();
                        }
                            if (!updateProfileAndLoginStatic(AccLoginRegister.this, userProfileManager, childrensCount)) {

                                Intent intent = new Intent(getString(2131951730));
                                intent.putExtra("login_status", true);
                                intent.putExtra("login_status_from", "AccLoginRegister loginUser");
                                intent.putExtra("isNewUserOnLogin", isNewUser);
                                intent.putExtra("childrenCountOnLogin", childrensCount);

                                sendBroadcast(intent);

                                ((AccLoginRegister) getActivity(AccLoginRegister.this)).dismissProgressIndicator();
                                fetchInProgress = false;
                            }
                        try {
                            syncCartIfLoggedInStatic(AccLoginRegister.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed detail request closes the indicator and releases the guard, so a
                    // later completeLogin can retry.
                    @Override
                    public void onError12(int errorId, String error) {
                        ((AccLoginRegister) getActivity(AccLoginRegister.this)).dismissProgressIndicator();
                        fetchInProgress = false;

                    }
                });
        if (!fetchInProgress) {
            fetchInProgress = true;
            helper.submitRequest(userProfileManager.getAuth(), "AccLoginRegister");
        }
    }

    /**
     * Starts a token sync on the group helper. Its results and any exception are not acted on
     * beyond printing the stack trace.
     */
    private void performPendingSync() {

        try {

            childDetailsFetcher.syncTokens(new TokenSyncListener() {
                @Override
                public void onSuccess(String message) {
                }

                @Override
                public void onFailure(String error) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads stored groups and converts each GroupItem into a MergeGroup for uploadChildDetails. An
     * empty or null result merges nothing.
     */
    private void fetchAndUploadChildren() {

        childDetailsFetcher.loadGroups(new GroupListener() {
            @Override
            public void onGroupsLoaded(ArrayList<GroupItem> groups) {
                try {
                    if (groups != null && !groups.isEmpty()) {

                        ArrayList<MergeGroup> mergeGroups = new ArrayList<>();

                        for (GroupItem group : groups) {

                            List<String> values = new ArrayList<>();
                            if (group.getValuesCsv() != null
                                    && !group.getValuesCsv().isEmpty()) {
                                // Splits on commas without trimming: "a,b" gives ["a","b"], while
                                // "a, b" keeps the leading space in " b". A null or empty CSV
                                // leaves the list empty.
                                values = Arrays.asList(group.getValuesCsv().split(","));
                            }

                            MergeGroup mappedGroup = new MergeGroup();
                            mappedGroup.name = group.getName();
                            // Arrays.asList returns a fixed-size list, so it is copied into a new
                            // ArrayList.
                            mappedGroup.values = new ArrayList<>(values);

                            mergeGroups.add(mappedGroup);
                        }

                        uploadChildDetailsStatic(AccLoginRegister.this, mergeGroups);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }


    /**
     * Starts the page chain by loading the cookie-maker URL into loginWebView, then builds the
     * sign-in helpers and configures mobileWebView. Each call, including calls from refreshPage,
     * creates a new callback manager and clients and adds the bridge again.
     */
    public void loadLoginPage() {
        showProgressIndicator();

        loginWebView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
        googleSignInHelper = GoogleLoginHelper.getInstance();
        facebookDetailsFetcher = new FacebookDetailsFetcher();
        setupFacebookLogin();

        AppUtils.setupWebView(mobileWebView);
        AppUtils.setWebViewUserAgent(mobileWebView);
        mobileWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The page script reaches this activity through the name "MobileBridge".
        mobileWebView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        mobileWebView.setWebViewClient(new HandleWebViewClient());
        mobileWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                if (cm != null) {
                    try {

                        // Each console message is logged with the login URL, the current cookie
                        // JSON and the page's current address. A logging failure is caught so it
                        // cannot affect the page.
                        RequestHandler2.getInstance().logConsoleMessage(cm,
                                AccLoginRegister.class.getSimpleName(),
                                getCurrentLoginUrl(AccLoginRegister.this), "",
                                "Console WV login register",
                                LoginSyncUtils.getCookieJson().toString(),
                                getMobileWebView(AccLoginRegister.this).getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return super.onConsoleMessage(cm);
            }
        });


        // When the app holds no session, the stored Google account and the Facebook SDK session
        // are cleared so neither carries over into this sign-in.
        if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
            try {
                googleSignInHelper.clearDefaultAccount(this);
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Treats the result as a success when userId is non-null and not "0", and either the
     * registration is new or the type is 1 or 2. Example: type 0 with isNewRegistration false and
     * userId "57" goes to the error branch. A null model only dismisses progress through
     * handleErrorAndDismiss.
     */
    @Override
    public void onRegisterResult(int type, RegisterModel registerResult) {
        if (registerResult != null) {
            if ((registerResult.isNewRegistration() && registerResult.getUserId() != null && !registerResult.getUserId().equalsIgnoreCase("0")) ||
                    type == 1 && registerResult.getUserId() != null && !registerResult.getUserId().equalsIgnoreCase("0") ||
                    type == 2 && registerResult.getUserId() != null && !registerResult.getUserId().equalsIgnoreCase("0")) {


                UserProfileManager userProfileManager = UserProfileManager.getInstance(activity);
                userProfileManager.saveSimpleLogin(registerResult);

                // onSocialLoginSuccess runs only if saving the result actually left the user
                // logged in.
                if (userProfileManager.isLoggedIn()) {
                    onSocialLoginSuccess(type, registerResult.isNewRegistration(),
                            registerResult.getEmail(), registerResult.getAuth(),
                            registerResult.getUserId(), "");
                }
            } else {

                String errorMessage = registerResult.getErrorMessage();

                // Falls back to the resource message when the server text is null, the literal
                // "null", or blank. The chosen text becomes the action of the "Registration Fail"
                // event.
                String msg = activity.getResources().getString(2131952995);
                if (errorMessage != null && !errorMessage.equalsIgnoreCase("null")
                        && errorMessage.trim().length() != 0) {
                    msg = errorMessage;
                }
                trackEvent("Registration Fail", msg, null, null);
                ((AccLoginRegister) activity).dismissProgressIndicator();
            }

        } else {
            handleErrorAndDismiss("MODEL_NULL", 130);
        }
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public String getAuthUrl() {
        return loginUrl;
    }



    /**
     * Ignores both arguments and only closes the progress indicator, and only when activity is
     * set.
     */
    public void handleErrorAndDismiss(String msg, int requestCode) {
        if (activity != null) {
            ((AccLoginRegister) activity).dismissProgressIndicator();

        }
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onNavbarChange(JSONObject obj) {
        socialLoginHelper.handleResponse(obj);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onReorder(String itemId) {
        socialLoginHelper.handleJsonResponse(itemId);
    }

    @Override
    public void onGoogleRegister() {
        try {
            AnalyticsUtils.sendEvent(
                    "Register Page Clicks|Login via",
                    "Google Button Click",
                    "",
                    "",
                    "Register");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((AccLoginRegister) activity).showProgressIndicator();
        googleSignInHelper.signIn(activity, this, false,
                "AccLoginRegister >> login click g+ register screen");

    }

    @Override
    public void onGoogleLogin() {

        if (googleLoginInProgress) {
            return;
        }

        googleLoginInProgress = true;

        try {
            String event_login_page = "Login Page Clicks|Login via";    //Page Name + Clicked UI element
            String eventLabel_login = "Login";
            AnalyticsUtils.sendEvent(event_login_page, "Google Button Click", "", "", eventLabel_login);

        } catch (Exception e) {

        }
        try {
            ((AccLoginRegister) activity).showProgressIndicator();

            AccLoginRegister.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getGoogleSignInHelper(AccLoginRegister.this).signIn(getActivity(AccLoginRegister.this),
                            AccLoginRegister.this,
                            false,
                            "AccLoginRegister >> logon G+ click");
                }
            });

        } catch (Exception e) {
            new StringBuilder().append("Exception in makeRequest: ").append(e.getMessage());
        }

    }

    @Override
    public void onLoginResult(int type, Login loginResult) {
        if (loginResult != null) {
            if (loginResult.getErrorMsgApp() != null && !loginResult.getErrorMsgApp().trim().equalsIgnoreCase("null") &&
                    !loginResult.getErrorMsgApp().trim().equalsIgnoreCase("")) {

                if (activity != null) {
                    ((AccLoginRegister) activity).dismissProgressIndicator();
                    return;
                }
                return;
            }

            if (loginResult.getUserId() == null || loginResult.getUserId().equalsIgnoreCase("0")) {

                if (activity != null) {
                    if (activity != null) {
                        ((AccLoginRegister) activity).dismissProgressIndicator();

                    }
                    return;
                }
                return;
            }


            UserProfileManager userProfileManager =
                    UserProfileManager.getInstance(activity);
            userProfileManager.saveLoginResponse(loginResult);

            if (userProfileManager.isLoggedIn()) {
                // The stored password is blanked once the session is established.
                userProfileManager.setPassword("");

                onLoginSuccess(type,
                        loginResult.isNewRegistration(),
                        loginResult.getEmail(),
                        "" + loginResult.getUserId(),
                        loginResult.getAuth(),
                        "");
                checkIsNewUser();
                saveAdvertisingId();
            }

        }

    }

    @Override
    public void onFacebookRegister() {
        if (AppUtils.isNetworkConnected(activity)) {
            try {
                String event_register_page = "Register Page Clicks|Login via";
                String eventLabel_register = "Registration";
                AnalyticsUtils.sendEvent(event_register_page, "Facebook Button Click", "", "", eventLabel_register);

            } catch (Exception e) {
                e.printStackTrace();
            }
            facebookLoginButton.performClick();
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }

    @Override
    public void onAppLogin() {

    }

    @Override
    public void onError8(String message, int code) {

    }

    @Override
    public void onCloseRequested() {
        finish();

    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showProgressIndicator();
        } else {
            dismissProgressIndicator();

        }

    }

    @Override
    public void loadUrl(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getMobileWebView(AccLoginRegister.this).loadUrl(url);
            }
        });
    }

    @Override
    public void onBackPressed2() {
        exitRequested = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AccLoginRegister.this.onBackPressed();
            }
        });
    }

    /**
     * Client for mobileWebView. It times each page load and logs slow loads and HTTP errors, and
     * it keeps every navigation inside the web view.
     */
    private class HandleWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // This closes the indicator shown by CookieMakerWebViewClient.onPageStarted and by
            // loadLoginPage.
            dismissProgressIndicator();


            setWebLoadEndTime(AccLoginRegister.this, Calendar.getInstance().getTimeInMillis());


            // Example: a start at 1000 and an end at 4500 give 3500 ms, which is logged as a
            // failure only when the configured threshold is below 3500.
            long webLoadTime = getWebLoadEndTime(AccLoginRegister.this) - getWebLoadStartTime(AccLoginRegister.this);

            if (webLoadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {

                RequestHandler2.getInstance().logRequestFailure(AccLoginRegister.class.getSimpleName(), url, "", "WebView Failure", "" + webLoadTime);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


            setWebLoadStartTime(AccLoginRegister.this, Calendar.getInstance().getTimeInMillis());
            // Resetting the end time to -1 marks the load as running. onDestroy relies on this to
            // detect a load that was never finished.
            setWebLoadEndTime(AccLoginRegister.this, -1);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);


        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            try {
                // HTTP errors are logged with the cookie JSON and the login URL for context. A
                // logging exception is caught.
                RequestHandler2.getInstance().logWebResourceResponse(request, errorResponse,
                        AccLoginRegister.class.getSimpleName(),
                        LoginSyncUtils.getCookieJson().toString(),
                        getCurrentLoginUrl(AccLoginRegister.this));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * This overload is called on Android 7.0 and above and the string overload below on older
         * versions. Both return false so the web view loads every address itself.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

    }


    @Override
    public void onBackPressed() {
        setResult(10001);
        if (exitRequested) {
            Intent intent = new Intent();
            intent.setAction("action_login_back");
            sendBroadcast(intent);
            super.onBackPressed();
        } else {

            if (AppUtils.isNetworkConnected(this)) {
                // The page's return value is ignored because no callback is given.
                mobileWebView.evaluateJavascript("javascript:backPressed();", null);
            }

            try {
                if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    try {
                        LoginManager.getInstance().logOut();
                        if (googleSignInHelper != null) {
                            googleSignInHelper.clearDefaultAccount(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        OtpVerifier.getInstance().register(new WeakReference<Context>(this), this);

        handleIntent();
        // Only Android 8.0 (API 26) leaves orientation unspecified. Every other version is locked
        // to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {



            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        userSession = UserProfileManager.getInstance(getApplicationContext());
        callback = this;
        // A logged-in user with no redirect is sent home. finish() does not return from this
        // method, so the layout and views below are still set up.
        if ((redirectUrlAfterLogin == null || redirectUrlAfterLogin.length() <= 0)
                && userSession.isLoggedIn()) {
            IntentUtils.openHomeScreen(this, false);
            finish();
        }
        setContentView(2131558431);
        initViews();
        // The presenter exists only from here on. onSmsReceived checks it for null.
        socialLoginHelper = new LoginPresenter(this);
        if (getIntent() != null) {
            fromActivity = getIntent().getIntExtra("fromActivity", 0);
        }
        stopScrollingToolBar();
        // A missing SCREEN_TYPE extra makes screenType null. The equals call then throws, the
        // catch absorbs it, and no screen type is set.
        try {
            if (screenType.equals(AuthMode.LOGIN)) {
                screenTracker.setScreenType("login");
            } else if (screenType.equals(AuthMode.REGISTER)) {
                screenTracker.setScreenType("register");
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        try {

            if (getWebLoadEndTime(AccLoginRegister.this) == -1
                    && getWebLoadStartTime(AccLoginRegister.this) != -1) {
                setWebLoadEndTime(AccLoginRegister.this, Calendar.getInstance().getTimeInMillis());

                long webLoadTime = getWebLoadEndTime(AccLoginRegister.this) - getWebLoadStartTime(AccLoginRegister.this);
                if (webLoadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {

                    RequestHandler2.getInstance().logPageCancel(
                            AccLoginRegister.class.getSimpleName(),
                            loginUrl,
                            "",
                            "WebView Failure",
                            "WebViewLoadCacnel",
                            String.valueOf(webLoadTime));
                }
            }

            OtpVerifier.getInstance().unregister(new WeakReference<Context>(this));

            try {
                loginWebView.removeAllViews();
                loginWebView.destroyDrawingCache();
                loginWebView.destroy();
                mobileWebView.removeAllViews();
                mobileWebView.destroyDrawingCache();
                mobileWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cookieClient != null) {
            cookieClient = null;
        }
        if (loginSyncBridge != null) {
            loginSyncBridge = null;
        }

        finish();
        super.onDestroy();
        if (fromActivity == 1001) {
            UserProfileManager.getInstance(getApplicationContext()).isLoggedIn();

        }

    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int errorId, String errorMsg) {
        googleLoginInProgress = false;

        if (activity != null) {
            ((AccLoginRegister) activity).dismissProgressIndicator();

        }
    }


    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser user, String token) {

        googleLoginInProgress = false;

        if (activity != null) {
            ((AccLoginRegister) activity).dismissProgressIndicator();
        }

        if (user != null) {

            socialLoginHelper.socialMediaLogin(user.getfName(), user.getLstName(), user.getEmail(),
                    "",
                    AppConstants.socialUserPhotoUrl, token,
                    "", "", user.getAccountId(),
                    user.getUserName());
        }

    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {

    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {
        completeLogin(false);
    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String email, String password) {

    }

    @Override
    public void onRefreshClick() {
        refreshPage("onRefreshClick");
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedin, boolean isNewUser, int onboardingStatus) {


        if (isLoggedin) {
            if (redirectUrlAfterLogin != null && redirectUrlAfterLogin.length() > 0) {
                redirectionUtils.handleDeepLink(redirectUrlAfterLogin);
                setResult(RESULT_OK);
            } else {

                setResult(RESULT_OK);
            }
            try {
                AddChildDialog addChildDialog = new AddChildDialog(this, callback, "AccLoginRegister");
                addChildDialog.showPendingChildren();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onSmsReceived(String otp) {
        if (socialLoginHelper != null) {

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getSocialLoginHelper(AccLoginRegister.this).verifyOtp(otp);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * Client for loginWebView. When the cookie-maker page finishes, sync data is pushed into it,
     * and the login URL is then loaded into mobileWebView. This happens on success, on failure and
     * when the push throws, so the login page is loaded in all three cases.
     */
    public class CookieMakerWebViewClient extends WebViewClient {
        private final String TAG = "LoginWebViewClient";

        @Override
        public void doUpdateVisitedHistory(WebView view, String url,
                                           boolean isReload) {

            super.doUpdateVisitedHistory(view, url, isReload);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads return false, so the cookie-maker page keeps every navigation inside
            // loginWebView.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            return false;
        }




        @Override
        public void onPageFinished(WebView view, String url) {

            try {
                LoginSyncUtils.pushSyncDataWithCallback(loginWebView, new LoginSyncUtils.LoginSyncListener() {
                    @Override
                    public void onSuccess() {
                    loadUrl(getLoginUrl(AccLoginRegister.this));
                    }

                    @Override
                    public void onFailure() {
                    loadUrl(getLoginUrl(AccLoginRegister.this));
                    }
                });

            } catch (Exception e) {
                loadUrl(getLoginUrl(AccLoginRegister.this));
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // The indicator shown here is closed when mobileWebView finishes the login page in
            // HandleWebViewClient.
            showProgressIndicator();


        }

    }

    @Override
    public void onAppRegister() {
    }

    /**
     * Asks the endpoint whether the user is new. The reply field "0" is stored as "no"; any other
     * value is stored as "yes", including "1" and the empty string optString returns when the key
     * is missing. The result is then passed to CommonUtils.sendNewUserStatus. Errors leave the
     * previous value in place.
     */
    public void checkIsNewUser() {
        FtkEndpointRequest ftkEndpoint = new FtkEndpointRequest(new FtkEndpointRequest.FtkEndpointResultListener() {
            @Override
            public void onSuccess(JSONObject jObject) {
                AppLogger.getInstance().logTrace("IsNewUserCheckRequestHelper", "AppUpdate Response :" + jObject);

                setNewUserCheckResult(AccLoginRegister.this, jObject.optString("checkIsNewUserResult"));
                if (getNewUserCheckResult(AccLoginRegister.this).equalsIgnoreCase("0")) {
                    setNewUserCheckResult(AccLoginRegister.this, "no");
                } else {
                    setNewUserCheckResult(AccLoginRegister.this, "yes");

                }

                AppLogger.getInstance().logTrace("IsNewUserCheckRequestHelper", "IsNewUser Response" + getNewUserCheckResult(AccLoginRegister.this));
                CommonUtils.sendNewUserStatus(getNewUserCheckResult(AccLoginRegister.this));
            }

            @Override
            public void onError(int errorId, String message) {

            }
        });
        ftkEndpoint.sendRequest();

    }



    @Override
    public void onFacebookLogin() {
        if (AppUtils.isNetworkConnected(activity)) {
            try {
                String event_login_page = "Login Page Clicks|Login via";    //Page Name + Clicked UI element
                String eventLabel_login = "Login";
                AnalyticsUtils.sendEvent(event_login_page, "Facebook Button Click", "", "", eventLabel_login);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getFacebookLoginButton(AccLoginRegister.this).performClick();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }

    @Override
    public void onError9() {

    }

    @Override
    public void onPageEvent(PageTypeModel2 pageTypeModel) {
        ActivityRedirectionUtils.redirectToPage(this, pageTypeModel, pageTypeModel.getCategoryID(), "AccLoginRegister");
    }

    @Override
    public void onProceed() {
        finish();
    }

    @Override
    public void onLoginSkipped() {
        Intent intent = new Intent();
        intent.setAction("action_login_skip");
        sendBroadcast(intent);
        finish();
    }


    /**
     * Offline shows the refresh screen. Online reruns loadLoginPage, which restarts from the
     * cookie-maker page. The action label does not change which branch runs.
     */
    public void refreshPage(String refreshAction) {
        if (!AppUtils.isNetworkConnected(this)) {
            showRefreshScreen();
        } else {
            loadLoginPage();
        }
    }

    /**
     * Hands this activity to BaseActivity.refreshLoginState. onLoginSuccess calls it before
     * completeLogin.
     */
    public void notifyBaseLogin() {

        super.refreshLoginState(this);
    }
}
