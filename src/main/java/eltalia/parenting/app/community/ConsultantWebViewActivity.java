/*
 * Shows community web pages in an activity that uses two web views: a hidden native view first
 * loads a shopping host page to sync the login state, and a CommonWebView then shows the page
 * chosen from the launch intent. handleIntent only sets fields such as pageType, consultantUrl and
 * htmlContent. The native view's page-finished callback later calls loadPageContent, which uses
 * those fields to fill the visible view. The visible page calls back through navbar changes, data
 * updates, login messages, payment results and download requests. The activity routes these into
 * social sign-in, analytics, file downloads, PDF export and memory-upload screens. Login values
 * are read from web cookies, saved in UserProfileManager and tracked, and then a user-details
 * request broadcasts the login status. The logout and download-complete receivers are registered
 * in onCreate and removed in onDestroy.
 */
package eltalia.parenting.app.community;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PdfConverter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.fc.otpverify.OtpVerifier;
import com.fc.otpverify.SMSReceiver;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsHelper;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.CheckoutBridge;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.WorkScheduler;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.FacebookUser;
import eltalia.commonlibrary.network.model.FinalOrderStatus;
import eltalia.commonlibrary.network.model.GooglePlusUser;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import app.errorlog.GcmBaseAppServerRegistration;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import app.callback.DialogListener;
import app.callback.ResponseListener;
import app.callback.ShareListener;
import compat.NotificationChannelFactory;
import app.config4.ActivityType;
import app.config4.AppConstants;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.ContentCategory;
import config.DeviceUtils;
import app.config4.JwtUtils;
import app.config4.InboxType;
import app.config4.QueryScreen;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.config4.UserRole;
import com.afollestad.materialdialogs.DialogAction;
import support.FacebookDetailsFetcher;
import app.logging2.RequestHandler2;
import app.login.LoginPresenter;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.FinalOrderStatusParser;
import app.parser2.NotificationParser;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.parenting.app.utils.IntentUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for checkout, Google sign-in, SMS code and generic response callbacks, so
 * most work here starts from a callback coming out of the web views or helpers rather than from a
 * direct call.
 */
public class ConsultantWebViewActivity extends BaseCommunityActivity
        implements ShareListener, CheckoutBridge.CheckoutListener, GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ResponseListener {

    /**
     * Chosen through the webView_enum extra and decides which title, URL or HTML handleIntent
     * picks and which branch loadPageContent takes; a launch with key_consultant_url leaves
     * pageType null, which falls through to the plain URL load.
     */
    public enum WebPageType {

        COMMUNITY_NOTIFICATIONS_INBOX,
        VACCINATION_FAQ,
        DISCLAIMER,
        FROM_NOTIFICATION,
        PERIOD_AND_OVULATION_FAQ,
        PERIOD_AND_OVULATION_DISCLAIMER,
        PREGNANCY_INSPECTION_INFO,
        PREGNANCY_INSPECTION_TEST_INFO, OPEN_DOC_DYNAMIC_URL, TNC, EXPERT_SOCIAL_PAGE
    }

    private final String logTag = "ConsultantWebViewActivity";
    private WebView nativeWebView;
    /**
     * Read from the from_notification extra; when no enum extra is present it decides whether a
     * null pageType sends the user to the Q&A landing page or just finishes the activity.
     */
    private boolean fromNotification = false;
    private WebPageType pageType;
    private LogoutReceiver logoutReceiver;
    /**
     * Parsed from the extra_params JSON only on the OPEN_DOC_DYNAMIC_URL path, so it stays null
     * for every other page type.
     */
    private JSONObject extraParams;

    /**
     * Casts the given activity to this class, so passing any other BaseCommunityActivity subclass
     * throws ClassCastException; the result is null unless the page was opened as
     * OPEN_DOC_DYNAMIC_URL.
     */
    static JSONObject getExtraParams(BaseCommunityActivity activity) {
        return ((ConsultantWebViewActivity) activity).extraParams;
    }
    private String pageTitle = "";
    int loginSource;
    /**
     * URL of the visible page; it starts from the intent and is overwritten on every page-finished
     * event, so the event-ended check, analytics and back handling see the page actually shown.
     */
    private String consultantUrl = "";
    private String consultantUserId;
    /**
     * HTML body supplied only for TNC pages; loadPageContent wraps it in a full document instead
     * of loading a URL.
     */
    private String htmlContent;
    private CommonWebView commonWebView;
    /**
     * These four fields are filled by the cookie readers and copied into Login or RegisterModel
     * objects; userId starts at "0", which handleLoginResponse treats as no user, so a missing
     * user cookie leaves the login unprocessed.
     */
    String authToken = "";
    String loginEmail = "";
    String mobileNumber = "";
    String userId = "0";
    private UserProfileManager userSession;
    /**
     * Copied from the last post-memory request; onActivityResult reloads the page only when this
     * is 1 and request code 999 returns RESULT_OK.
     */
    private int refreshAfterPost;

    /**
     * Set when the page asks for a social login and read in loadSocialLogin to build the login
     * JSON; stays APP_LOGIN until such a request arrives.
     */
    private LoginPresenter.LoginFlow loginType = LoginPresenter.LoginFlow.APP_LOGIN;
    private GoogleLoginHelper googleLoginHelper;
    private LoginButton facebookLoginButton;
    private String screenTag = logTag;
    private FacebookDetailsFetcher facebookLoginHandler;
    private CallbackManager facebookCallbackManager;
    /**
     * Guards loginCommunityUser so a call made while a user-details request is pending does
     * nothing; it is cleared on that request's error, when no photo update is needed, or in the
     * photo update's callbacks.
     */
    private boolean loginInProgress = false;
    /**
     * Set when the page asks for a separate login screen; onActivityResult closes this activity
     * only if this is true.
     */
    private boolean finishAfterLogin = false;

    /**
     * Keeps the purchase tracking in onPaymentSuccess to a single run per activity instance, even
     * if the checkout bridge reports success again.
     */
    private boolean orderPlaced = false;

    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Records the first permanent denial, so the settings dialog appears only when the permission
     * is permanently denied a second time.
     */
    private boolean permissionDenied = false;
    private String appSourceName = "FCAPP";
    private int orderSourceId;
    private PageTypeModel2 pendingPage;
    private boolean notificationLogin;
    private boolean pendingLoginFlow;

    /**
     * Obtained in onCreate; enqueueDownload needs it before any download request from the page can
     * be queued.
     */
    private DownloadManager downloadManager;
    /**
     * Maps each DownloadManager id to its file name so the completion receiver can use the name as
     * the notification title; an entry is removed when its download completes.
     */
    HashMap downloadNames = new HashMap<Long, String>();
    private long lastDownloadId;

    /**
     * Recomputed by the completion receiver after each completion: true once no queued names
     * remain in the map.
     */
    private boolean noActiveDownloads = true;
    private int permissionRequestCode = 10001;
    /**
     * While true, a back press on a special page goes to the page's JavaScript handler; onToggled
     * clears it just before handing the press to the base class and sets it again when the page
     * keeps control.
     */
    private boolean handleBackInWebView = true;
    private int keyboardHeight;
    private boolean keyboardVisible;
    private final int defaultDimen = 100;
    /**
     * 148 dp (100 + 48); the keyboard counts as open only when the window loses at least this much
     * visible height.
     */
    private final int keyboardThresholdDp = defaultDimen + 48;

    /**
     * Attached to console-message logs; it is set only on the enum-driven path of handleIntent, so
     * logs for direct-URL launches carry an empty value.
     */
    private String lastLoadedUrl = "";

    @Override
    public void onCountChanged(int count) {
    }

    /**
     * Shows a dialog only on devices whose manufacturer string matches and whose stored preference
     * is -1; the positive button opens the maker's app-permission editor. The preference is set to
     * 1 only after that screen has started, so a failed start or a dismissal leaves it at -1 and
     * the dialog returns on the next onCreate.
     */
    private void requestMiuiPermission() {
        try {
            if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                int pref =  AppUtils.getIntPref(this, "community_show_mi_permission");
                if (pref == -1) {
                    DialogUtils.showCancelableTwoButtonDialog(this, false, getResources().getString(StringIds.mipermission), "Give Permission", "", new DialogUtils.ConfirmListener() {
                        @Override
                        public void onPositive() {
                            try {
                                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                intent.putExtra("extra_pkgname", getPackageName());
                                startActivity(intent);
                                AppUtils.saveIntPref(ConsultantWebViewActivity.this,"community_show_mi_permission",1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
            }
        } catch (Exception e) {
            String message = String.valueOf(e);
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onSmsReceived(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonWebView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(s) + ")");
            }
        });
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onToggled(boolean b) {
        if (b) {
            if (redirectionUrl != null && redirectionUrl.length() > 0) {
                // Cleared first so that this press, and any later press on a special page, reaches
                // the base handler instead of calling the page script again.
                handleBackInWebView = false;
                super.onBackPressed();
            } else {
                finish();
            }
        } else {
            handleBackInWebView = true;
        }
    }

    /**
     * Handles the logout broadcast registered in onCreate by rebuilding both web views; the host
     * page reloads in the native view and its page-finished callback then reloads the content with
     * the logged-out state.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            try {
                ConsultantWebViewActivity.this.initWebViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Client for the hidden native view only. Its page-finished event pushes the login state into
     * the host page and then starts the real content load. Every link that view would follow is
     * opened outside the app instead.
     */
    public class LoginSyncWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Logged in: the full login sync with the community user id and notification flag is
            // sent. Whichever way the sync ends, the same choice follows: the expired-event
            // dialog, the refresh screen when offline, or loadPageContent.
            if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {

                try {
                    LoginSyncUtils.sendLoginSyncWithFlags(UserProfileManager.getInstance(mActivity).getAuth(), UserProfileManager.getInstance(mActivity).getUserId(), UserProfileManager.getInstance(mActivity).getMail(), consultantUserId, notificationLogin, true, nativeWebView, new LoginSyncUtils.LoginSyncListener() {
                        @Override public void onSuccess() {
                            // Listener results are posted to the UI thread because the dialog,
                            // progress view and web views must be touched there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (consultantUrl.contains(eventEndedMarker)) {
                                        dismissProgressIndicator();
                                        showEventExpiredDialog();
                                    } else if (!AppUtils.isNetworkConnected(mActivity)) {
                                        dismissProgressIndicator();
                                        showRefreshScreen();
                                    } else {
                                        loadPageContent();
                                    }
                                }
                            });
                        }

                        @Override public void onFailure() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (consultantUrl.contains(eventEndedMarker)) {
                                        showEventExpiredDialog();
                                        dismissProgressIndicator();
                                    } else if (!AppUtils.isNetworkConnected(mActivity)) {
                                        dismissProgressIndicator();
                                        showRefreshScreen();
                                    } else {
                                        loadPageContent();
                                    }
                                }
                            });

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                    // If the flagged sync throws, the simpler sync without the community user id
                    // is sent and the same three-way choice runs directly.
                    LoginSyncUtils.sendLoginSyncToWebView(UserProfileManager.getInstance(mActivity).getAuth(),
                            UserProfileManager.getInstance(mActivity).getUserId(),
                            UserProfileManager.getInstance(mActivity).getMail(), nativeWebView);

                    if (consultantUrl.contains(eventEndedMarker)) {
                        showEventExpiredDialog();
                        dismissProgressIndicator();
                    } else if (!AppUtils.isNetworkConnected(mActivity)) {
                        dismissProgressIndicator();
                        showRefreshScreen();
                    } else {
                        loadPageContent();
                    }
                }
            } else {
                // Logged out: the host page receives only the sync data, and the carnival view is
                // tracked unless the URL carries the event-ended marker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginSyncUtils.sendSyncDataToWebView(nativeWebView);
                    }
                });
                if (consultantUrl.contains(eventEndedMarker)) {
                    dismissProgressIndicator();
                    showEventExpiredDialog();
                } else {
                    AnalyticsEvents2.trackCarnivalViewed(mActivity, consultantUrl);
                    if (!AppUtils.isNetworkConnected(mActivity)) {
                        dismissProgressIndicator();
                        showRefreshScreen();
                    } else {
                        loadPageContent();
                    }
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the native view on its host page; the URL goes to whichever app
            // handles ACTION_VIEW for it.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
            return true;
        }

        /**
         * The API 24+ variant does the same hand-off and also shows the progress indicator first.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            showProgressIndicator();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
            startActivity(i);
            return true;
        }
    }

    /**
     * Fetches user details with the saved auth token, stores them and syncs them into the native
     * view. Unless a profile photo update takes over, it then broadcasts the login status with the
     * new-user flag and the child count.
     */
    private void loginCommunityUser(final boolean isNewUser) {
        userSession = UserProfileManager.getInstance(this);

        UserDetailRequestHelper detailHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {

            @Override
            public void onUserDetails(String auth, UserDetailsModel2 userDetails) {
                userSession.saveUserDetails(auth, userDetails.getPersonalDetails(), true);
                LoginSyncUtils.sendLoginSyncToWebView(userDetails.getPersonalDetails().getAuth(), "" + userDetails.getPersonalDetails().getUserID(), userDetails.getPersonalDetails().getEmailAddress(), nativeWebView);

                // The child count is 0 when the response has no child list; a list of 3 children
                // puts childrenCountOnLogin 3 into the broadcast.
                int childrenCountOnLogin = 0;
                if (userDetails.getChildDetailsList() != null) {
                    childrenCountOnLogin = userDetails.getChildDetailsList().size();
                }

                // syncUserProfile returns true when it started a photo update; that update's
                // callback then sends the same broadcast and clears loginInProgress, so the
                // broadcast is skipped here to avoid a second one.
                if (!syncUserProfile(userSession,childrenCountOnLogin,isNewUser)) {
                    Intent statusUpdatedIntent = new Intent(getString(StringIds.action_status_change_login_logout));
                    statusUpdatedIntent.putExtra("login_status", true);
                    statusUpdatedIntent.putExtra("login_status_from", "ConsultantWebViewActivity commLoginRegisterUser");
                    statusUpdatedIntent.putExtra("isNewUserOnLogin", isNewUser);
                    statusUpdatedIntent.putExtra("childrenCountOnLogin", childrenCountOnLogin);
                    sendBroadcast(statusUpdatedIntent);
                    loginInProgress = false;
                }
                // Runs after every successful details response, whichever path sent the broadcast;
                // a failure there is only logged.
                try {
                    refreshCart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError12(int errorCode, String message) {
                loginInProgress = false;
            }

        });

        // The callback object is built on every call, but the request is submitted only when no
        // other one is pending.
        if (!loginInProgress) {
            loginInProgress = true;
            detailHelper.submitRequest(userSession.getAuth(), "ConsultantWebViewActivity");
        }
    }

    /**
     * Sets up both web views. The native view is set up only when the device is online: it loads
     * the shopping host URL and gets the login bridge and the sync client. The CommonWebView is
     * always set up, with the checkout bridge, page callbacks and console logging. When offline,
     * the native view gets no client, so the content waits for onRefreshClick.
     */
    private void initWebViews() {
        nativeWebView = (WebView) findViewById(ViewIds.webView);
        hideBottomToolBar();
        if (AppUtils.isNetworkConnected(mActivity)) {
            nativeWebView.getSettings().setJavaScriptEnabled(true);
            nativeWebView.getSettings().setJavaScriptEnabled(true);
            AppUtils.setWebViewUserAgent(nativeWebView);
            nativeWebView.loadUrl(ShoppingUrls.getInstance().getPaytmHostUrl());
            nativeWebView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
            nativeWebView.setWebViewClient(new LoginSyncWebViewClient());
        }

        // The CommonWebView is the view the user sees; every page-level callback below comes from
        // it.
        commonWebView = (CommonWebView) findViewById(ViewIds.webPageEasyReturnPolicy1);
        commonWebView.addJavascriptInterface(new CheckoutBridge(this), "CheckoutBridge");

        commonWebView.setCustomSettings(logTag, this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {
                // appGaEvent payloads are split on underscores into category, action, label and
                // value. "cat_act_lab_val" sends all four, "cat_act_lab" sends three with an empty
                // value, and "cat_act" sends two. A value such as "cat_" splits to one element,
                // and the resulting index error lands in the catch, so none of the event objects
                // below are sent either.
                if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {
                        if (pageTypeModel.getGaEvent().contains("_")) {
                            String[] strArray = pageTypeModel.getGaEvent().split("_");
                            if (strArray.length > 3) {
                                AnalyticsUtils.sendEvent(strArray[0], strArray[1], strArray[2], strArray[3], consultantUrl);
                            } else if (strArray.length > 2) {
                                AnalyticsUtils.sendEvent(strArray[0], strArray[1], strArray[2], "", consultantUrl);
                            } else {
                                AnalyticsUtils.sendEvent(strArray[0], strArray[1], "", "", consultantUrl);
                            }
                        }

                        // Each event object that is present goes to its own tracker helper; the
                        // first two helpers each receive both of the first two event objects, so
                        // either one being present triggers a call with the pair.
                        if (pageTypeModel.getjObjWebEngageEvent() != null) {

                            AnalyticsEvents2.trackEvent(ConsultantWebViewActivity.this, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                        }
                        if (pageTypeModel.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(ConsultantWebViewActivity.this, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                        }
                        if (pageTypeModel.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(ConsultantWebViewActivity.this, pageTypeModel.getjObjMoEngageEvent(),logTag);
                        }
                        if (pageTypeModel.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(pageTypeModel.getjObjAppsflyerevent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Any other page type is a navigation request and goes to the shared
                    // redirection helper with empty extra ids.
                    ActivityRedirectionUtils.redirectToPage(ConsultantWebViewActivity.this, pageTypeModel, "", "");
                }
            }

            @Override
            public void onPageLoadStarted(WebView webView, String url, Bitmap bitmap) {

            }


            @Override
            public void onPageLoadFinished(WebView view, String url) {
                // Keeps consultantUrl and the shared current-page URL in step with the page now
                // shown, so later back handling, analytics and the event-ended check use the
                // latest URL.
                dismissProgressIndicator();
                consultantUrl = url;
                AppConstants.currentPageUrl = consultantUrl;
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void showProgress() {
                // Progress is shown only for pages opened with key_consultant_url; enum-driven
                // pages load without it.
                if (getIntent().hasExtra("key_consultant_url")) {
                    showProgressIndicator();
                }
            }

            @Override
            public void hideProgress() {
                dismissProgressIndicator();
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }

            @Override
            public void onLoginSuccess(final PageTypeModel2 model) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (model.getPageTypeValue().equalsIgnoreCase("loginsucess")) {
                            readLoginCookies(commonWebView.getUrl(), model);

                            Login loginInfo = new Login();
                            loginInfo.setAuth(authToken);
                            loginInfo.setEmail(loginEmail);
                            loginInfo.setUserId(userId);
                            loginInfo.setNewRegistration(model.isNewUser());
                            // Source 0 maps to the email medium in trackLoginSuccess.
                            handleLoginResponse(0, loginInfo);

                        } else if (model.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            readLoginCookies(commonWebView.getUrl(), model);
                            RegisterModel model2 = new RegisterModel();
                            model2.setAuth(authToken);
                            model2.setEmail(loginEmail);
                            model2.setUserId(userId);
                            model2.setNewRegistration(model.isNewUser());
                            // With source 0, onRegistrationResponse accepts this only when the
                            // page marked the user as new and a non-zero user id was read;
                            // otherwise it tracks Registration Fail.
                            onRegistrationResponse(0, model2);

                        } else if (model.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            // loginType is only read in loadSocialLogin, which runs from the
                            // social sign-in result, so for Facebook it is set after the click is
                            // triggered.
                            if (model.getSource().equalsIgnoreCase("facebook")) {
                                clickFacebookLogin(false);
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK;
                            } else if (model.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE;
                                startGoogleLogin(false);
                            }
                        } else if (model.getPageTypeValue().equalsIgnoreCase("registerby")) {

                            if (model.getSource().equalsIgnoreCase("facebook")) {
                                loginType = LoginPresenter.LoginFlow.APP_REG_FACEBOOK;
                                clickFacebookLogin(true);
                            } else if (model.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_REG_GOOGLE;
                                startGoogleLogin(true);
                            }
                        } else if (model.getPageTypeValue().equalsIgnoreCase("login")) {
                            // Opens a second instance of this activity with request code 1111;
                            // onActivityResult closes this one when that instance returns result
                            // code 10001.
                            finishAfterLogin = true;
                            Intent intent = new Intent(ConsultantWebViewActivity.this, ConsultantWebViewActivity.class);
                            startActivityForResult(intent, 1111);
                        }
                    }
                });

            }

            @Override
            public void onRedirectUrl(String url) {

            }
        });
        // Each console message is passed to the request logger together with the last loaded URL,
        // the cookie JSON and the current URL; a logging failure is swallowed and the default
        // handling still runs.
        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage msg) {

               if(msg!=null) {

                   try {

                       RequestHandler2.getInstance()
                               .logConsoleMessage(
                                       msg,
                                       "ConsultantWebViewActivity",
                                       lastLoadedUrl,
                                       "",
                                       "Console WV consultant",
                                       LoginSyncUtils.getCookieJson().toString(),
                                       commonWebView.getUrl(),
                                       "",
                                       ""
                               );

                   } catch (Exception e) {
                       e.printStackTrace();

                   }
               }
                return super.onConsoleMessage(msg);
            }
        });
        // Registers this activity with the CommonWebView as the target for post-memory and
        // download-file callbacks.
        commonWebView.setiPostMemoryCallBackRecived(this);
        commonWebView.setiDownloadFileCallback(this, 0);

    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * The separator is appended so that a sibling such as /x/Download2 does not pass as inside
     * /x/Download. An IOException while resolving counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Queues a download into the public Downloads folder; it is allowed over Wi-Fi or mobile data
     * but not while roaming. The id and name are recorded for the completion receiver. A file name
     * that resolves outside Downloads, such as "../report.pdf", makes the method return without
     * queueing; a null name skips that check.
     */
    private void enqueueDownload(String url, String fileName) {

        if (fileName != null) {
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!isInsideFolder(downloadsDir, new File(downloadsDir, fileName))) {
                return;
            }
        }
        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(fileName)
                .setVisibleInDownloadsUi(true)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        long downloadID = downloadManager.enqueue(request);// enqueue puts the download request in the queue.
        lastDownloadId=downloadID;
        downloadNames.put(downloadID,fileName);
    }

    // Shows a notification and a toast once a queued download has completed.
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an id gives -1; the map holds no name for -1, so the
            // notification falls back to the fixed title.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String downloadingName = (String) downloadNames.get(downloadId);
            // The entry is removed before the size check, so noActiveDownloads reflects only the
            // downloads still pending after this one.
            downloadNames.remove(downloadId);

            if(downloadNames!=null&&downloadNames.size()>0){
                noActiveDownloads=false;
            }else{
                noActiveDownloads=true;
            }

            {
                NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent notificationIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                PendingIntent pendingIntent;
                int osVersion = Build.VERSION.SDK_INT;
                // From API 31 a PendingIntent must state its mutability, so the immutable flag is
                // used there and FLAG_UPDATE_CURRENT on older versions.
                if (osVersion >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // Notification channels exist from API 26; the channel is created with the same id
                // on each completion, so the builder below always has a channel to post to.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "my_notification_channel";
                    CharSequence channelName = "Cradleshop";
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel channel = null;
                    channel = NotificationChannelFactory.create(channelId, channelName, importance);
                    channel.setDescription(getString(StringIds.downloads));
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                }
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(ConsultantWebViewActivity.this, "my_notification_channel");
                if (downloadingName != null) {
                    mBuilder.setContentTitle(downloadingName);
                } else {
                    mBuilder.setContentTitle("CradleShop");
                }
                mBuilder.setContentText(getString(StringIds.exo_download_completed));
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setTicker(getString(StringIds.downloads));
                mBuilder.setAutoCancel(true);
                mBuilder.setSmallIcon(DrawableIds.ic_launcher_round);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.ic_download));
                mBuilder.setColor(Color.parseColor("#c3519d"));
                // A fixed notification id means each completion replaces the previous download
                // notification instead of adding another one.
                int notificationId = 23;
                notificationManager.notify(notificationId, mBuilder.build());
                Toast.makeText(ConsultantWebViewActivity.this,getResources().getString(StringIds.fdownlodsucc),Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Decides what to show from the intent. A key_consultant_url extra gives a direct URL and
     * community user id with no pageType. Otherwise the webView_enum extra picks the title, the
     * URL or HTML, and the bottom bar setup. The method only sets fields; loadPageContent does the
     * loading later. It runs from onCreate and again from onNewIntent.
     */
    private void handleIntent(Intent intent) {
        // from_notification is read here from the activity's own intent and read again from the
        // argument on the enum path.
        if (getIntent().hasExtra("from_notification")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }
        if (intent.hasExtra("key_consultant_url")) {
            consultantUrl = intent.getExtras().getString("key_consultant_url", "");
            consultantUserId = intent.getExtras().getString("key_c_user_id", "");
        } else {

            pageType = (WebPageType) intent.getSerializableExtra("webView_enum");
            fromNotification = intent.getBooleanExtra("from_notification", false);
            // Without a page type there is nothing to show: notification launches go to the Q&A
            // landing page, and any other launch just finishes.
            if (pageType == null) {
                if (fromNotification) {
                    finishActivityAndGoToLandingPageQnA();
                } else {
                    finish();
                }
                return;
            }
            if (pageType == WebPageType.COMMUNITY_NOTIFICATIONS_INBOX) {

                // The inbox title and URL are set only when the inherited userProfile is non-null;
                // otherwise consultantUrl keeps its previous value.
                if (userProfile != null) {
                    pageTitle = "Notifications";

                    consultantUrl = CommunityUrls.getInstance().getCommunityUserUrl(CommunityHeaderManager.getInstance().getStoredCommunityUserId());
                    hideBottomButton();
                    EventTracker.trackRawMessage("notifications|community tab|community");

                }
            } else if (pageType == WebPageType.VACCINATION_FAQ) {
                pageTitle = "Vaccination and Growth FAQ's";
                consultantUrl = CommunityUrls.getInstance().getCommunityFaqUrl();
                hideSwitchCommunity();
                showPostQuestionAnsButton(ActivityType.QUESTION_ACTIVITY, "", "", ContentCategory.PARENTING, QueryScreen.VACCINATION_FAQ, 0);
                EventTracker.trackRawMessage("vaccination_growth_faqs|community");
            } else if (pageType == WebPageType.TNC) {
                pageTitle = "Terms And Conditions";
                // TNC pages bring their own HTML instead of a URL, so this branch leaves
                // consultantUrl unchanged.
                htmlContent = intent.getExtras().getString("webView_html", "");
                hideBottomButton();
            } else if (pageType == WebPageType.DISCLAIMER) {
                pageTitle = "Disclaimer";
                consultantUrl = CommunityUrls.getInstance().getCommunityDisclaimerUrl();
                hideBottomToolBar();
                EventTracker.trackRawMessage("vaccination_growth_disclaimer|community");
            } else if (pageType == WebPageType.PERIOD_AND_OVULATION_FAQ) {
                pageTitle = "FAQs | Period & Ovulation Calculator";
                consultantUrl = CommunityUrls.getInstance().getPeriodOvulationFaqsUrl();
                hideBottomToolBar();
            } else if (pageType == WebPageType.PERIOD_AND_OVULATION_DISCLAIMER) {
                pageTitle = "Disclaimer | Period & Ovulation Calculator";
                consultantUrl = CommunityUrls.getInstance().getPeriodOvulationDisclaimerUrl();
                hideBottomToolBar();
            } else if (pageType == WebPageType.PREGNANCY_INSPECTION_INFO) {
                pageTitle = "How to Use";
                consultantUrl = CommunityUrls.getInstance().getPregnancyScheduleHowItWorksUrl();
                hideBottomToolBar();
            } else if (pageType == WebPageType.PREGNANCY_INSPECTION_TEST_INFO) {
                pageTitle = intent.getExtras().getString("webView_title", "");
                consultantUrl = intent.getExtras().getString("webView_url", "");
                hideBottomToolBar();
            } else if (pageType == WebPageType.FROM_NOTIFICATION) {
                pageTitle = intent.getExtras().getString("webView_title", "");
                consultantUrl = intent.getExtras().getString("webView_url", "");
                hideBottomToolBar();
            } else if (pageType == WebPageType.EXPERT_SOCIAL_PAGE) {
                pageTitle = intent.getExtras().getString("webView_title", "");
                consultantUrl = intent.getExtras().getString("webView_url", "");
                hideBottomToolBar();
            } else if (pageType == WebPageType.OPEN_DOC_DYNAMIC_URL) {
                pageTitle = intent.getExtras().getString("webView_title", "");
                consultantUrl = intent.getExtras().getString("webView_url", "");

                UserRole userType=UserRole.EXPERT;
                try {
                    // Malformed extra_params JSON falls back to an empty object, so the defaults
                    // below apply.
                    extraParams = new JSONObject(intent.getExtras().getString("extra_params", "{}"));
                } catch (JSONException e) {
                    extraParams = new JSONObject();
                    e.printStackTrace();
                }
                // A missing userType defaults to "mom" and so selects MOM; any value other than
                // "mom" keeps EXPERT.
                String userTypeStr = extraParams.optString("userType","mom");
                if(userTypeStr.equals("mom")){
                    userType=UserRole.MOM;
                }

                // An already approved document shows the approved label in faded pink with no
                // click listener; otherwise the approve button gets an ApproveClickListener for
                // the chosen role.
                if(extraParams.optBoolean("approveFlag",false)){
                    setTextToBottomButton(getResources().getString(StringIds.approved));
                    setTextColorToBottomButton(ContextCompat.getColor(this, ColorResources.pink600trns));
                    setBottomButtonClickListener(null);
                }else{
                    setTextToBottomButton(getResources().getString(StringIds.approve));
                    setEditIconReplace("");
                    showBottomButton(new ApproveClickListener(this,userType));
                }

            }
            // lastLoadedUrl is set only on this enum path.
            lastLoadedUrl = consultantUrl;
            hideSwitchCommunity();
            resetBottomToolBarBehavior();
        }

        // A blank title, as on the direct-URL path, stops toolbar scrolling and keeps the title
        // set in onCreate; otherwise the new title replaces it, with a back arrow.
        if (pageTitle == null || pageTitle.trim().length() <= 0) {
            stopScrollingToolBar();
        } else {
            addBackNavigationAndTitle(pageTitle, BaseCommunityActivity.ToolbarColor.PINK);
        }
        // The marker is checked against consultantUrl once the host page has synced; a URL
        // containing "ref=event_ended_rd" shows the expired dialog instead of loading the page.
        eventEndedMarker ="ref=event_ended_rd";

    }

    /**
     * Calls the page's own onBackPressed function; nothing here waits for a reply.
     */
    private void  triggerWebBackPress(){
        commonWebView.loadUrl("javascript:onBackPressed()");

    }

    String eventEndedMarker;

    /**
     * Both dialog buttons finish the activity, so an expired event page is never loaded.
     */
    public void showEventExpiredDialog() {
        DialogListener listener = new DialogListener() {
            @Override
            public void onPositive(MaterialDialog dialog, DialogAction action) {
                finish();
            }

            @Override
            public void onNegative(MaterialDialog dialog, DialogAction action) {
                finish();

            }

        };
        DialogUtils.showMaterialDialog(mActivity, null, "This event is expired", "OK", null, false, listener);

    }

    /**
     * Gives the hidden Facebook login button the public_profile and email read permissions and a
     * callback manager; onActivityResult must pass results to that manager for the callback to
     * fire. On success the profile is fetched and saved, then passed to loadSocialLogin with the
     * current access token.
     */
    private void setupFacebookLogin(){
        List<String> permissionNeeds = new ArrayList<String>();
        permissionNeeds.add("public_profile");

        permissionNeeds.add("email");

        facebookLoginButton.setReadPermissions(permissionNeeds);
        facebookCallbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(facebookCallbackManager, new FacebookCallback() {
            public void onFacebookLoginResult(LoginResult loginResult) {

                facebookLoginHandler.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                    @Override public void onDetailsSuccess(FacebookUser socialUser) {

                        if (socialUser != null) {
                            UserProfileManager.getInstance(ConsultantWebViewActivity.this).saveFacebookUser(socialUser);
                            String profileId = socialUser.getFbID();
                            String imgUrl = "";
                            if (profileId != null && profileId.trim().length() > 0) {
                                // The large profile-picture URL is built only from a non-blank
                                // profile id; otherwise an empty image URL is sent.
                                imgUrl = "https://graph.facebook.com/" + profileId + "/picture?type=large";
                            }
                            loadSocialLogin(socialUser.getFirstName(),
                                    socialUser.getLastName(), socialUser.getEmail(), socialUser.getGender(), imgUrl, "", AccessToken.getCurrentAccessToken().getToken(), "", profileId, socialUser.getFullName());
                        } else {
                            // A null profile from the fetcher ends the flow with a retry toast and
                            // no login.
                            showToast(getResources().getString(StringIds.please_try_again));
                        }
                    }

                    @Override public void onDetailsError(String errorMsg, int errorCode) {

                    }

                });
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(Object o) {
                onFacebookLoginResult((LoginResult) o);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser user, String idToken) {

        loadSocialLogin(user.getfName(), user.getLstName(), user.getEmail(), "", AppConstants.socialUserPhotoUrl, idToken, "", "", user.getAccountId(), user.getUserName());

    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int errorCode, String errorReason) {
        // A failed Google detail fetch only hides the progress view started in startGoogleLogin.
        dismissProgressIndicator();
    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {

    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {

    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String emailId, String password) {

    }

    @Override
    public void onUserLoginStatusChange(boolean loggedIn, boolean statusChanged, int source) {

    }

    /**
     * Maps the source code to a medium name: 1 gives facebook, 2 gives g_plus, 0 gives email, and
     * anything else an empty string. It sends registration or login events, starts the cart and
     * recently-viewed merge services and the registration work, and finally calls
     * loginCommunityUser.
     */
    private void trackLoginSuccess(int s, boolean isNew, String mail, String userid, String auth, String source) {
        String loginMedium = "";

        if (s == 1) {
            loginMedium = "facebook";
        } else if (s == 2) {
            loginMedium = "g_plus";
        } else if (s == 0) {
            loginMedium = "email";
        }

        // A new user clears the tracker session under the medium name; a returning user sends the
        // push token instead.
        if (isNew) {
            trackEvent("Registration", "\"Registered-\"" + loginMedium, null, null);
            MoengageTracker.clearSession(ConsultantWebViewActivity.this, loginMedium, userid);

            MoengageTracker.trackUserAction(ConsultantWebViewActivity.this, 3, "Registration");

            AnalyticsEvents2.sendNewUserRegisteredShopping(ConsultantWebViewActivity.this, loginMedium, "cradleshop", userid);

        } else {
            trackEvent("Login Success", "\"Login:" + loginMedium + "\"", null, null);
            MoengageTracker.sendPushToken(ConsultantWebViewActivity.this, loginMedium, userid);


            MoengageTracker.trackUserAction(ConsultantWebViewActivity.this, 3, "Login");

            AnalyticsEvents2.sendUserLoginEvent(ConsultantWebViewActivity.this, loginMedium, "cradleshop", userid);
        }

        NoOpEventTracker.logToggle(userid, true);
        AnalyticsEvents2.logUserLogin(ConsultantWebViewActivity.this, userid);

        BootHelper.startMergeShortlistServiceWithData(this, ProductListType.RECENTYL_VIEWED_LIST);
        BootHelper.startMergeCartService(this);

        WorkScheduler.scheduleRegistrationWork(this, true, logTag);

        loginCommunityUser(isNew);

    }

    /**
     * Follows the same medium mapping as trackLoginSuccess and also derives an AnalyticsEvents
     * login type: FB, GOOGLE, or EMAIL for anything else. That login type is logged only for new
     * users. This path also starts the plain shortlist merge before the same merge services and
     * registration work.
     */
    private void trackRegistrationOrLogin(int loginSource, boolean isNewUser, String email, String auth, String userId, String method, boolean onAutoLogin) {

        String loginTypeStringForChecout = "";
        AnalyticsEvents.LoginType loginType = AnalyticsEvents.LoginType.EMAIL;

        if (loginSource == 1) {
            loginTypeStringForChecout = "facebook";
            loginType = AnalyticsEvents.LoginType.FB;
        } else if (loginSource == 2) {
            loginTypeStringForChecout = "g_plus";
            loginType = AnalyticsEvents.LoginType.GOOGLE;
        } else if (loginSource == 0) {
            loginTypeStringForChecout = "email";
        }

        if (isNewUser) {
            trackEvent("Registration", "\"Registered-\"" + loginTypeStringForChecout, null, null);
            MoengageTracker.clearSession(ConsultantWebViewActivity.this, loginTypeStringForChecout, "" + userId);

            MoengageTracker.trackUserAction(ConsultantWebViewActivity.this, 3, "Registration");

            AnalyticsEvents2.sendNewUserRegisteredShopping(ConsultantWebViewActivity.this, loginTypeStringForChecout, "cradleshop", "" + userId);

            AnalyticsEvents.logLogin(ConsultantWebViewActivity.this, loginType);


        } else {
            trackEvent("Login Success", "\"Login:" + loginTypeStringForChecout + "\"", null, null);
            MoengageTracker.sendPushToken(ConsultantWebViewActivity.this, loginTypeStringForChecout, "" + userId);

            MoengageTracker.trackUserAction(ConsultantWebViewActivity.this, 3, "Login");

            AnalyticsEvents2.sendUserLoginEvent(ConsultantWebViewActivity.this, loginTypeStringForChecout, "cradleshop", "" + userId);

        }

        NoOpEventTracker.logToggle("" + userId, true);
        AnalyticsEvents2.logUserLogin(ConsultantWebViewActivity.this, "" + userId);

        BootHelper.startMergeShortlistService(this);
        BootHelper.startMergeShortlistServiceWithData(this, ProductListType.RECENTYL_VIEWED_LIST);
        BootHelper.startMergeCartService(this);

        WorkScheduler.scheduleRegistrationWork(this, true, logTag);

        loginCommunityUser(isNewUser);
    }

    /**
     * Acts only when the page type is appGaEvent, using the same underscore split and event
     * routing as the data-update callback in initWebViews; other basic web events passed in from
     * onNavbarChange do nothing here.
     */
    private void trackPageEvent(PageTypeModel2 model) {
            if (model.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                try {
                    if (model.getGaEvent().contains("_")) {
                        String[] strArray = model.getGaEvent().split("_");
                        if (strArray.length > 3) {
                            AnalyticsUtils.sendEvent(strArray[0], strArray[1], strArray[2], strArray[3], consultantUrl);
                        } else if (strArray.length > 2) {
                            AnalyticsUtils.sendEvent(strArray[0], strArray[1], strArray[2], "", consultantUrl);
                        } else {
                            AnalyticsUtils.sendEvent(strArray[0], strArray[1], "", "", consultantUrl);
                        }
                    }

                    if(model.getjObjWebEngageEvent()!=null) {
                        AnalyticsEvents2.trackEvent(ConsultantWebViewActivity.this, model.getjObjWebEngageEvent(), model.getjObjJarvisEvent());
                    }
                    if(model.getjObjJarvisEvent()!=null) {
                        AnalyticsEvents2.trackWebViewEvent(ConsultantWebViewActivity.this, model.getjObjWebEngageEvent(), model.getjObjJarvisEvent());

                    }
                    if(model.getjObjMoEngageEvent()!=null) {
                        MoengageTracker.trackEventFromJson(this, model.getjObjMoEngageEvent(),logTag);
                    }
                    if(model.getjObjAppsflyerevent()!=null){
                        AppsFlyerTracker.logWebEvent(model.getjObjAppsflyerevent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    // Uploads the social profile photo when the stored profile has none; returns true if an update was started.
    private boolean syncUserProfile(UserProfileManager userProfile,int childrenCountOnLogin,boolean isNewUserOnLogin) {


        // Both conditions must hold: a profile that already has a photo, or a sign-in that
        // captured no social photo URL, returns false and leaves the broadcast to the caller.
        if (TextUtils.isEmpty(userProfile.getUserPhoto()) && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
            PersonalDetails personalDetails = new PersonalDetails();

            personalDetails.setFirstName(userProfile.getFullName());
            personalDetails.setUserPhoto(AppConstants.socialUserPhotoUrl);
            personalDetails.setSex(userProfile.getGender());
            personalDetails.setPmNo(userProfile.getMobile());
            personalDetails.setMobileNo(userProfile.getMobile());
            personalDetails.setDateOfBirth(userProfile.getDob());
            personalDetails.setMaritalStatus(userProfile.getMaritalStatus());
            personalDetails.setAuth(userProfile.getAuth());
            personalDetails.setTryingToConceive(userProfile.isTryingToConceive());

            PersonalDetailsUpdateHelper updateHelper = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {

                @Override
                public void onUpdateResult(boolean success, PersonalDetails updatedDetails) {
                    // This runs on any update result. It stores the photo locally and clears the
                    // shared social URL so a later login does not reuse it, then sends the
                    // login-status broadcast that loginCommunityUser skipped.
                    userProfile.setUserPhoto(AppConstants.socialUserPhotoUrl);
                    AppConstants.socialUserPhotoUrl = "";


                    Intent statusUpdatedIntent = new Intent(getString(StringIds.action_status_change_login_logout));
                    statusUpdatedIntent.putExtra("login_status", true);
                    statusUpdatedIntent.putExtra("login_status_from", "ConsultantWebViewActivity commLoginRegisterUser");
                    statusUpdatedIntent.putExtra("isNewUserOnLogin", isNewUserOnLogin);
                    statusUpdatedIntent.putExtra("childrenCountOnLogin", childrenCountOnLogin);
                    sendBroadcast(statusUpdatedIntent);
                    dismissProgressIndicator();
                    loginInProgress = false;
                }

                @Override
                public void onError(int errorCode, String errorReason) {
                    // On error no login-status broadcast is sent; only the progress view and the
                    // login guard are reset.
                    dismissProgressIndicator();
                    loginInProgress = false;
                }
            });
            updateHelper.updateDetails(personalDetails, logTag);
        return true;
        } else {

        return false;
        }

    }

    /**
     * When online, triggers a tap on the hidden Facebook button, which starts the login flow
     * handled by the callback from setupFacebookLogin; offline, it shows the no-connection dialog.
     */
    public void clickFacebookLogin(boolean isReg) {
        if (AppUtils.isNetworkConnected(this)) {
            try {
                AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Facebook Button Click", "", "",
                        "Login");
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.runOnUiThread(new Runnable() {
                public void run() {
                    facebookLoginButton.performClick();
                }
            });

        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    /**
     * Checks the URL against a comma-separated list from ShoppingUrls by case-insensitive
     * substring match: with the list "checkout,payment", a URL containing "/Payment/step2"
     * matches. A null list, a null URL or an exception gives false.
     */
    private boolean isSpecialPageUrl(String url) {

        try {

            String strUrlSplit = ShoppingUrls.getInstance().getCheckoutBackHandUrl();

            if (strUrlSplit != null && url != null) {
                String[] specialPage = strUrlSplit.split(",");

                for (int i = 0; i < specialPage.length; i++) {

                    if (url.toLowerCase().contains(specialPage[i].toLowerCase())) {
                        return true;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Special pages pass the back press to the page script until onToggled clears
     * handleBackInWebView. Other pages step back through web history first. With no history, or no
     * URL loaded, the base handler runs.
     */
    @Override
    public void onBackPressed() {
        boolean isSpecialPage = isSpecialPageUrl(commonWebView.getUrl());
        if (commonWebView.getUrl() != null) {
            if (isSpecialPage) {
                if (handleBackInWebView) {
                    triggerWebBackPress();
                } else {
                    super.onBackPressed();
                }
            } else if (commonWebView.canGoBack()) {
                commonWebView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the CommonWebView, hides the native view and loads the content for the current page
     * type. It is called after the host page sync and on refresh; offline, it shows the refresh
     * screen instead.
     */
    private void loadPageContent() {

        if (AppUtils.isNetworkConnected(mActivity)) {
            // DISCLAIMER and VACCINATION_FAQ load consultantUrl directly. The other types branch
            // below, and a null pageType from a direct-URL launch reaches the final plain loadUrl.
            if (pageType != WebPageType.DISCLAIMER && pageType != WebPageType.VACCINATION_FAQ) {
                if (pageType == WebPageType.TNC) {
                    nativeWebView.setVisibility(View.GONE);
                    commonWebView.setVisibility(View.VISIBLE);
                    // An empty TNC body loads nothing, so the visible view stays blank.
                    if (htmlContent != null && htmlContent.trim().length() > 0) {


                        // The supplied body is wrapped with a UTF-8 charset, a device-width
                        // viewport with scaling disabled, and a script block placed before it.
                        String finalHtml = "<html>\n" +
                                "   <head>\n" +
                                "      <meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"/>\n" +
                                "      <meta name=\"viewport\" content=\"width=device-width,minimum-scale=1,user-scalable=no\"/>\n" +
                                "   </head>\n" +
                                "   <body>\n" +
                                "      <script>function divClicked(data){if (window.MobileBridge){ var viewData = { appurl: [] };\n" +
                                "         var data = { \n" +
                                "         \"pageType\": \"deepLinkData\", \n" +
                                "         \"data\": data +\n" +
                                "          }; \n" +
                                "           viewData.appurl.push(data); \n" +
                                "          var jsonstring = JSON.stringify(viewData);window.MobileBridge.changeNavbarBackground(jsonstring);}}\n" +
                                "      </script>\n" + htmlContent +
                                "   </body>\n" +
                                "</html>";

                        // With a null base URL, relative links in the supplied HTML have no base
                        // to resolve against.
                        commonWebView.loadDataWithBaseURL(null, finalHtml, "text/html", "UTF-8", null);
                    }
                }else if (pageType == WebPageType.OPEN_DOC_DYNAMIC_URL) {
                    nativeWebView.setVisibility(View.GONE);
                    commonWebView.setVisibility(View.VISIBLE);
                    commonWebView.getSettings().setJavaScriptEnabled(true);
                    commonWebView.getSettings().setUseWideViewPort(false);
                    // The document URL is percent-encoded into the viewer's url parameter, so an &
                    // or ? inside it does not split the viewer's own query.
                    commonWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(consultantUrl));

                }  else {
                    if (pageType == WebPageType.COMMUNITY_NOTIFICATIONS_INBOX) {
                        // Marks the CommonWebView as showing the notifications inbox before the
                        // load starts.
                        commonWebView.setWebViewPageType(InboxType.COMMUNITY_NOTIFICATIONS_INBOX);
                    }
                    commonWebView.setVisibility(View.VISIBLE);
                    nativeWebView.setVisibility(View.GONE);
                    commonWebView.loadUrl(consultantUrl);
                }
            } else {
                nativeWebView.setVisibility(View.GONE);
                commonWebView.setVisibility(View.VISIBLE);

                commonWebView.loadUrl(consultantUrl);

            }
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    /**
     * Downloads only once the required permissions are held. If requestPermissions reports them as
     * already granted, the download starts right away; otherwise it starts from the grant
     * callback. Both paths need a network connection. The first permanent denial only sets
     * permissionDenied, and a second one opens the settings dialog.
     */
    public void downloadFile(String url,String fileName) {

        if(!permissionHelper.requestPermissions(ConsultantWebViewActivity.this, new PermissionsUtils.PermissionResultCallback() {

            @Override
            public void onPermissionGranted(boolean userGranted, String[] deniedPermissions) {
                if (userGranted) {
                    if (AppUtils.isNetworkConnected(ConsultantWebViewActivity.this)) {
                        enqueueDownload(url, fileName);
                    } else {
                        DialogUtils.showNoConnectionDialog(ConsultantWebViewActivity.this);
                    }
                }
            }

            @Override public void onPermissionDenied(String[] deniedPermissions, String[] permanentlyDeniedPermissions) {
                if (permanentlyDeniedPermissions != null && permanentlyDeniedPermissions.length > 0) {

                    if (permissionDenied) {
                        permissionHelper.showCameraSettingsDialog();
                    } else {
                        permissionDenied = true;
                    }
                }

            }
        }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "")) {
            if (AppUtils.isNetworkConnected(ConsultantWebViewActivity.this)) {
                enqueueDownload(url, fileName);
            } else {
                DialogUtils.showNoConnectionDialog(ConsultantWebViewActivity.this);
            }
        }


    }

    /**
     * Shows progress and starts Google sign-in with this activity as the listener; the result
     * arrives through the onGooglePlus callbacks and needs onActivityResult to forward to the
     * helper.
     */
    public void startGoogleLogin(boolean isReg) {
        try {
            AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Google Button Click", "", "",
                    "Login");

        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressIndicator();
        googleLoginHelper.signIn(this, this, false, logTag + " >> logon G+ click");
    }

    /**
     * Builds the social login JSON for the current loginType and passes it to the page's
     * socialMediaLogin function, which finishes the login on the web side; with a null loginType
     * the page receives "{}".
     */
    public void loadSocialLogin(String firstName, String lastName, String mail, String gender, String imageUrl, String phoneNo, String token, String dateOfBirth, String authId, String fullName) {
        JSONObject jsonObject = new JSONObject();
        showProgressIndicator();

        if (loginType != null) {
            jsonObject = LoginPresenter.buildSocialLoginJson(loginType, firstName, lastName, mail, gender, imageUrl, phoneNo, token, dateOfBirth, authId, fullName);
        }

        // Passed as a quoted JavaScript string so quotes in user names cannot break the script.
        commonWebView.loadUrl("javascript:socialMediaLogin(" + JSONObject.quote(jsonObject.toString()) + ")");
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // Copies the login values the page stored in its cookies into the login fields.
    public void readLoginCookiesFromUrl(String loadUrl) {
        // A null URL, or a URL with no cookies, leaves the login fields unchanged.
        if (loadUrl != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            String strCookies = cookieManager.getCookie(loadUrl);

            if (strCookies != null) {
                String[] parts = strCookies.split(";");

                // The loop runs only when the cookie string holds at least two cookies, so a
                // string with a single cookie such as "FC_AUTH=x" is not read.
                if (parts.length > 1) {
                    for (String label : parts) {

                        if (label != null && label.split("=").length > 1) {
                            // The value is everything after the first '=', trimmed, so
                            // "FC_AUTH=a=b" gives "a=b"; the name is trimmed to drop the space
                            // that follows each semicolon.
                            String strLabelValue = label.substring(label.indexOf('=') + 1).trim();
                            String strLabelName = label.split("=")[0].trim();

                            // FC_AUTH fills authToken, _$FC_LoginInfo$_ fills loginEmail,
                            // mobileNumber fills mobileNumber, and _$FC_UserInfo$_ fills userId;
                            // names are matched ignoring case.
                            if (strLabelName.equalsIgnoreCase("FC_AUTH")) {
                                authToken = strLabelValue;
                            }

                            if (strLabelName.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                loginEmail = strLabelValue;
                            }

                            if (strLabelName.equalsIgnoreCase("mobileNumber")) {
                                mobileNumber = strLabelValue;
                            }

                            if (strLabelName.equalsIgnoreCase("_$FC_UserInfo$_")) {
                                userId = strLabelValue;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the same four cookies into the same fields as readLoginCookiesFromUrl; it is called
     * from the login and registration success branches in initWebViews.
     */
    public void readLoginCookies(String loadUrl, PageTypeModel2 model) {
        if (loadUrl != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            String strCookies = cookieManager.getCookie(loadUrl);

            if (strCookies != null) {
                String[] parts = strCookies.split(";");

                if (parts.length > 1) {
                    for (String label : parts) {

                        if (label != null && label.split("=").length > 1) {
                            String strLabelValue = label.substring(label.indexOf('=') + 1).trim();
                            String strLabelName = label.split("=")[0].trim();

                            if (strLabelName.equalsIgnoreCase("FC_AUTH")) {
                                authToken = strLabelValue;
                            }

                            if (strLabelName.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                loginEmail = strLabelValue;
                            }

                            if (strLabelName.equalsIgnoreCase("mobileNumber")) {
                                mobileNumber = strLabelValue;
                            }

                            if (strLabelName.equalsIgnoreCase("_$FC_UserInfo$_")) {
                                userId = strLabelValue;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the cookies for the URL and passes them to handleLoginResponse as a Login; a field
     * whose cookie is now missing keeps its value from an earlier read.
     */
    public void loadUrlAfterLogin(String url, int loginSource, boolean isNewuser) {
        readLoginCookiesFromUrl(url);

        Login loginInfo = new Login();
        loginInfo.setAuth(authToken);
        loginInfo.setEmail(loginEmail);
        loginInfo.setUserId(userId);
        loginInfo.setNewRegistration(isNewuser);
        handleLoginResponse(loginSource, loginInfo);

    }

    /**
     * Accepts the response only when its app error message is null, blank or the text "null", and
     * its user id is non-null and not "0". It then saves the login and, if the profile now counts
     * as logged in, clears the stored password and runs trackLoginSuccess. A rejected response
     * only hides the progress view, and a null response does nothing.
     */
    public void handleLoginResponse(int loginSource, Login response) {
        if (response != null) {
            if (response.getErrorMsgApp() == null || response.getErrorMsgApp().trim().equalsIgnoreCase("null") || response.getErrorMsgApp().trim().equalsIgnoreCase("")) {

                if (response.getUserId() != null && !response.getUserId().equalsIgnoreCase("0")) {
                    UserProfileManager userProfile = UserProfileManager.getInstance(this);
                    userProfile.saveLoginResponse(response);

                    if (userProfile.isLoggedIn()) {
                        userProfile.setPassword("");
                        trackLoginSuccess(loginSource, response.isNewRegistration(), response.getEmail(), "" + response.getUserId(), response.getAuth(), "");
                    }


                } else {
                    dismissProgressIndicator();
                }
            } else {
                dismissProgressIndicator();
            }
        }
    }

    public void onRegistrationResponse(int registrationSource, RegisterModel response) {
        if (response != null) {
            // The condition groups as (new registration and valid id) or (source 1 and valid id)
            // or (source 2 and valid id), where a valid id is non-null and not "0". For example,
            // source 0 with a returning user and id 42 fails and goes to the else branch.
            if (response.isNewRegistration() && (response.getUserId() != null && !response.getUserId().equalsIgnoreCase("0")) || (registrationSource == 1 && (response.getUserId() != null && !response.getUserId().equalsIgnoreCase("0"))) || (registrationSource == 2 && (response.getUserId() != null && !response.getUserId().equalsIgnoreCase("0")))) {
                UserProfileManager userProfile = UserProfileManager.getInstance(this);
                userProfile.saveSimpleLogin(response);
                if (userProfile.isLoggedIn()) {
                    trackRegistrationOrLogin(registrationSource, response.isNewRegistration(), response.getEmail(), response.getAuth(), response.getUserId(), "",response.isNewRegistration());
                }
            } else {
                String errMsg = response.getErrorMessage();
                // The failure is tracked with the response's message, or with the generic error
                // string when that message is null, "null" or blank.
                trackEvent("Registration Fail", (errMsg == null || errMsg.equalsIgnoreCase("null") || errMsg.trim().length() == 0) ? getResources().getString(StringIds.error_1014) : errMsg, null, null);
                dismissProgressIndicator();
            }
        } else {
            dismissProgressIndicator();
        }
    }

    private void trackEvent(String category, String action, String label, String value) {
        // Every event from this class goes out under screenTag, which holds the class log tag.
        AnalyticsUtils.sendEvent(category, action, label, value, screenTag);
    }

    private void refreshCart() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        // The analytics tracker records the user profile only when someone is logged in.
        if (userProfileManager.isLoggedIn()) {
                analyticsTracker.trackUserProfile();
        }
    }

    /**
     * Parses the final order status from the checkout bridge. On the first successful parse it
     * runs purchase, confirmation, thank-you and transaction tracking, and saves the order-placed
     * flag in local preferences under appRatingOrderPlaced. Null or empty JSON is ignored, and so
     * are parse errors.
     */
    @Override
    public void onPaymentSuccess(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.length() > 0) {
            FinalOrderStatusParser parser = new FinalOrderStatusParser();
            parser.parse(jsonObject, new FinalOrderStatusParser.FinalOrderStatusListener() {
                @Override
                public void onError(String errorMessage, int errorCode) {
                }

                @Override
                public void onSuccess(FinalOrderStatus posResponse) {
                    if (!orderPlaced) {
                        AnalyticsHelper.trackPurchase(posResponse.getPaymentTransactionModel(posResponse));
                        AnalyticsHelper.trackOrderConfirmation(posResponse);

                        AnalyticsEvents2.startPurchaseEventService(ConsultantWebViewActivity.this, posResponse, orderSourceId, "");
                        WorkScheduler.startTransactionTracking(ConsultantWebViewActivity.this, posResponse.getpODetails().getpOID() + "", posResponse.getpODetails().getNetPayment() + "", UserProfileManager.getInstance(ConsultantWebViewActivity.this).getAuth(), "onPaymentSuccess");

                            orderPlaced = true;
                            ServiceFactory.getLocalPreferences().putBoolean(logTag, "appRatingOrderPlaced", orderPlaced);
                            AnalyticsTracker.getInstance().trackThankYou(posResponse);

                    }
                }
            });
        }
    }

    @Override
    public void onPaymentError(String s, int i) {
    }

    @Override
    public void onFailure(Exception exception) {

    }

    @Override
    public void onError(String errorResponse) {
    }

    @Override
    public void onError8(String errorResponse, int errorCode) {

    }

    /**
     * Passes results to the Facebook and Google helpers first so their sign-in callbacks fire,
     * then handles this activity's own codes. Request 1111 with finishAfterLogin set and result
     * 10001 finishes the activity. Result 5001 from any request goes to the memories landing page.
     * Request 999 with RESULT_OK refreshes the page when refreshAfterPost is 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (googleLoginHelper != null) googleLoginHelper.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1111&&finishAfterLogin&&resultCode==10001){
            finish();
        }
        if(resultCode == 5001) {
            finishActivityAndGoToLandingPageMemories(true);
        }else if(requestCode==999&&resultCode == RESULT_OK&&refreshAfterPost==1){
            onRefreshClick();
        }

    }

    /**
     * Asks the page to report its login status to MobileBridge, then reloads the content; when the
     * native view was not set up because the device was offline, this is the only path that loads
     * the content.
     */
    @Override
    public void onRefreshClick() {
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
        loadPageContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_cancellation_policy);
        addBackNavigationAndTitle("" + getResources().getString(StringIds.doconnect), BaseCommunityActivity.ToolbarColor.PINK);
        try {
            showProgressIndicator();
        }catch (Exception e){
            e.printStackTrace();
        }

         // Only API 26 exactly gets an unspecified orientation; every other version is locked to
         // portrait.
         if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        hideBottomButton();
        hideNestedScroll();
        // The login helpers are created before initWebViews registers the page callbacks that call
        // into them.
        googleLoginHelper = GoogleLoginHelper.getInstance();
        facebookLoginButton = (LoginButton) findViewById(ViewIds.fb_login_button);
        facebookLoginHandler = new FacebookDetailsFetcher();
        // setupFacebookLogin needs facebookLoginButton to be found first.
        setupFacebookLogin();
        // initWebViews runs before handleIntent, yet the content still loads with handleIntent's
        // values, because the host page's finished callback runs only after onCreate has returned.
        initWebViews();
        logoutReceiver = new ConsultantWebViewActivity.LogoutReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(StringIds.action_logout));
        int osVersion = Build.VERSION.SDK_INT;
        // From API 33 a receiver registration must state whether it is exported; both receivers
        // here are registered with the exported flag.
        if (osVersion >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, filter);
        }

        handleIntent(getIntent());
        // The weak reference lets the OTP verifier hold this activity without keeping it alive;
        // onDestroy unregisters it.
        OtpVerifier.getInstance().register(new WeakReference<>(this), this);

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        try {
            if (osVersion >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The push token and advertising id come from local preferences with empty defaults, and
        // registerDeviceToken does nothing when either is blank.
        registerDeviceToken(this, ServiceFactory.getLocalPreferences().getString(logTag, "KEY_NOTI_TOKEN", ""), ServiceFactory.getLocalPreferences().getString(logTag, "advertising_id", ""));
        requestMiuiPermission();
        registerKeyboardListener();
        checkInAppNotificationToShow.showSimple("drConsultation");
    }

    // Registers the push token with the app server when a user is logged in and an advertising id exists.
    private void registerDeviceToken(Context context, String token, String advertisingId) {
        if (advertisingId != null && advertisingId.trim().length() != 0) {
            UserProfileManager profile = UserProfileManager.getInstance(context);
            // Also needs a non-blank token and a logged-in user, and then a non-empty JWT of the
            // advertising id; if any check fails, nothing is sent.
            if (token != null && token.trim().length() > 0 && UserProfileManager.getInstance().isLoggedIn()) {
                String encodedAdvertisingId = JwtUtils.createJwt(advertisingId);
                if (encodedAdvertisingId != null && encodedAdvertisingId.trim().length() > 0) {
                    String osRelease = Build.VERSION.RELEASE;
                    String appVersion = DeviceUtils.getAppVersion(context);
                    String encodedDeviceId = JwtUtils.createJwt(DeviceUtils.getDeviceId(context));
                    // The advertising id and device id are both sent as JWTs, and the raw
                    // advertising id is passed as well; both result callbacks do nothing.
                    new GcmBaseAppServerRegistration().register(encodedAdvertisingId, "196", osRelease, token, profile.getAuth(), appVersion, advertisingId, encodedDeviceId, null, new GcmBaseAppServerRegistration.RegistrationCallback() {
                        @Override
                        public void onRegistrationResult(boolean registered) {
                        }

                        @Override
                        public void onRegistrationFailure(int errorCode, String message) {
                        }
                    }, true);
                }
            }
        }
    }

    // Tells the page the soft keyboard height whenever the keyboard opens.
    public final void registerKeyboardListener() {
        final View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                float thresholdDp = keyboardThresholdDp;
                DisplayMetrics displayMetrics = rootView.getResources().getDisplayMetrics();
                boolean isOpen = true;
                // 148 dp becomes 444 px at density 3.0.
                int thresholdPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thresholdDp, displayMetrics);
                rootView.getWindowVisibleDisplayFrame(visibleFrame);
                int rootHeight = rootView.getRootView().getHeight();
                // The keyboard height is the root height minus the visible frame height: a root of
                // 2400 px with a visible frame 1500 px tall gives 900 px, which is at least 444 px
                // and so counts as open.
                keyboardHeight = rootHeight - (visibleFrame.bottom - visibleFrame.top);
                if (keyboardHeight < thresholdPx) {
                    isOpen = false;
                }
                // Only a change of state is acted on, so repeated layouts in the same state send
                // nothing, and a close only records the new state.
                if (isOpen == keyboardVisible) {
                    return;
                }
                keyboardVisible = isOpen;
                // The page's keyboardHeight function receives the height in pixels as a quoted
                // string.
                if (isOpen && commonWebView != null) {
                    commonWebView.loadUrl("javascript:keyboardHeight('" + keyboardHeight + "')");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters both receivers and releases the sign-in and OTP helpers. The inner try
        // blocks keep a helper failure from skipping the download receiver, but a failure when
        // unregistering the logout receiver skips everything after it.
        super.onDestroy();
        try {
            unregisterReceiver(logoutReceiver);

            try {
                GoogleLoginHelper.clearInstance();
                OtpVerifier.getInstance().unregister(new WeakReference<>(this));

            } catch (Exception e) {
                e.printStackTrace();
            }

            try{
            unregisterReceiver(downloadCompleteReceiver);
            }catch (Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNavbarChange(JSONObject jsonObject) {
        if (jsonObject != null) {

            if(jsonObject.has("communityAppUrl")){
                CommunityAppUrlParser communityUrlParser = new CommunityAppUrlParser();
                communityUrlParser.parse(jsonObject, new CommunityAppUrlParser.Callback2() {

                    @Override
                    public void onSuccess(CommunityNotificationModel notificationModel) {

                        ActivityRedirectionUtils.resolveRedirectUrl(ConsultantWebViewActivity.this, notificationModel, logTag);
                    }



                    @Override
                    public void onError(int errorCode) {
                        // Parse failures on either path end in onError8, which does nothing with
                        // them.
                        onError8("Error While Parsing.", errorCode);

                    }
                });
            }else {
                NotificationParser notificationParser = new NotificationParser();
                notificationParser.parse(jsonObject, new NotificationParser.NotificationListener() {

                    @Override
                    public void onSuccess(PageTypeModel2 model) {

                        pendingPage = model;

                        if (CommonUtils.isBasicWebEvent(model.getPageTypeValue())) {
                            trackPageEvent(model);
                        } else if (model.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            pendingLoginFlow = true;
                            if (model.getSource().equalsIgnoreCase("facebook")) {

                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK;
                                // Only the Facebook branch sets loginSource to 1; a Google request
                                // leaves the previous value.
                                loginSource = 1;
                                clickFacebookLogin(false);
                            } else if (model.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE;
                                startGoogleLogin(false);
                            }
                        } else if (model.getPageTypeValue().equalsIgnoreCase("registerby")) {

                            // The registration request is posted to the UI thread because the
                            // Facebook path performs a click on a view.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (model.getSource().equalsIgnoreCase("facebook")) {
                                        loginType = LoginPresenter.LoginFlow.APP_REG_FACEBOOK;
                                        clickFacebookLogin(true);
                                    } else if (model.getSource().equalsIgnoreCase("google")) {
                                        loginType = LoginPresenter.LoginFlow.APP_REG_GOOGLE;
                                        startGoogleLogin(true);
                                    }
                                }
                            });


                        } else if (model.getPageTypeValue().equalsIgnoreCase("loginsucess")) {

                            pendingLoginFlow = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted to the UI thread because commonWebView.getUrl must be
                                    // called there; the login is handled as source 0 and as a
                                    // returning user.
                                    loadUrlAfterLogin(commonWebView.getUrl(), 0, false);
                                }
                            });

                        }else if (model.getPageTypeValue().equalsIgnoreCase("downloadFile")){

                            // A download URL takes priority; the HTML is converted to a PDF only
                            // when no URL is given.
                            if(model.getWebViewUrl()!=null&&model.getWebViewUrl().length()>0){

                                downloadFile(model.getWebViewUrl(),model.getFileName());

                            }else if(model.getHtmlText()!=null&&model.getHtmlText().length()>0){

                                if (model.getHtmlText() != null && model.getHtmlText().length() > 0) {

                                    final PdfConverter converter = PdfConverter.getInstance();
                                    converter.setOnConvertedListener(new PdfConverter.OnConvertedListener() {
                                        @Override
                                        public void onConverted() {
                                            // The page's own Android message is used for the toast
                                            // when present; otherwise the standard PDF success
                                            // string is shown.
                                            if(model.getAndroidmessage()!=null&&model.getAndroidmessage().length()>0){
                                                Toast.makeText(ConsultantWebViewActivity.this, model.getAndroidmessage(), Toast.LENGTH_SHORT).show();

                                            }else {
                                                Toast.makeText(ConsultantWebViewActivity.this, getResources().getString(StringIds.pdfdownloadsucc), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    String fileName = model.getFileName();
                                    if (fileName == null || fileName.length() == 0) {
                                        // Without a file name, the text form of the current time
                                        // becomes the base name before ".pdf" is added.
                                        fileName = "" + Calendar.getInstance().getTime();
                                    }
                                    // Build the path of the file.
                                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                    File outputFile = new File(
                                            downloadsDir.toString(),
                                            fileName + ".pdf");
                                    // The PDF path must resolve inside Downloads; otherwise the
                                    // conversion is skipped without a message.
                                    if (!isInsideFolder(downloadsDir, outputFile)) {
                                        return;
                                    }

                                    converter.convert(
                                            ConsultantWebViewActivity.this,
                                            model.getHtmlText(),
                                            outputFile);
                                }

                            }

                        }else if (model.getPageTypeValue().equalsIgnoreCase("registersucess")) {

                            pendingLoginFlow = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                        } else {
                            // Other page types are redirects: the model is marked as coming from
                            // the redirection helper and then passed to it with its category id.
                            model.setFromRedirectionUtils(true);
                            ActivityRedirectionUtils.redirectToPage(ConsultantWebViewActivity.this, model, model.getCategoryID(), logTag);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        onError8("Error While Parsing.", errorCode);

                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        // The shared current-page URL is cleared on pause and set again on resume and on each page
        // finish.
        super.onPause();
        AppConstants.currentPageUrl = "";
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // A new launch into the existing instance reruns handleIntent, which updates the fields
        // only; nothing is reloaded here.
        super.onNewIntent(intent);
        handleIntent(intent);
    }
    @Override protected void onResume() {
        super.onResume();
        AppConstants.currentPageUrl = commonWebView.getUrl();
    }

    @Override public void onStop() {
        // Each time the activity leaves the screen, user details are copied from the visible
        // page's cookies into the app session.
        super.onStop();
        if (commonWebView != null && mActivity != null) {
                LoginSyncUtils.syncUserDetailsFromCookies(mActivity, commonWebView.getUrl());
        }
    }


    @Override
    public void onSuccess3(String id, PageTypeModel2 model) {
        if (model != null) {
            refreshAfterPost=model.getRefreshAfterPostMemory();
            if (model.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                // Complete milestone data with a child id uses the milestone flow. Milestone data
                // flagged with isFromMilestone 1 reaches the next branch only when the child id is
                // missing, and uses the redirecting flow. Anything else uses the campaign flow.
                if(model.getMilestoneFrameId()!=null&&model.getMilestoneFrameId().trim().length()>0&&model.getMilestoneFrameUrl()!=null&&model.getMilestoneFrameUrl().trim().length()>0&&model.getMilestoneSubCatId()!=null&&model.getMilestoneSubCatId().trim().length()>0&&model.getMilestoneCatId()!=null&&model.getMilestoneCatId().trim().length()>0&&model.getChildId()!=null&&model.getChildId().length()>0){
                    IntentUtils.startMilestoneUploadForResultAlt(this, true, model.getChildId(), "" + model.getMilestoneCatId(), "" + model.getMilestoneSubCatId(), model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(),model.getFileSelectFlow(),model.getOverridPostMemoryFlow() );
                } else if (model.getIsFromMilestone() == 1 &&model.getMilestoneFrameId()!=null&&model.getMilestoneFrameId().trim().length()>0&&model.getMilestoneFrameUrl()!=null&&model.getMilestoneFrameUrl().trim().length()>0&&model.getMilestoneSubCatId()!=null&&model.getMilestoneSubCatId().trim().length()>0&&model.getMilestoneCatId()!=null&&model.getMilestoneCatId().trim().length()>0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true, model.getChildId(), "" + model.getMilestoneCatId(), "" + model.getMilestoneSubCatId(), model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(),model.getFileSelectFlow(),model.getRedirectionUrl(),model.getOverridPostMemoryFlow());
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(this, model.isFromNotification(), model.getHashTag(), model.getContestId(), model.getFrameUrl(), model.getFrameId(), model.getCampaignId(),model.getCampaignTitle(),model.getFileSelectFlow(),model.getRedirectionUrl(),model.getOverridPostMemoryFlow());
                }
            }else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                // Face-a-day, plain milestone and bumpie requests each map directly to their own
                // upload screen with the model's frame and hashtag data.
                IntentUtils.startFaceADayUploadWithFlowForResult(this, model.isFromNotification(), model.getFrameUrl(), model.getFrameId(), model.getFrameDay(), model.getFrameDate(), model.getChildId(),model.getContestId(),model.getHashTag(),model.getFileSelectFlow(),model.getOverridPostMemoryFlow());

            }else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(this, model.isFromNotification(), model.getChildId(), model.getMilestoneCatId(), model.getMilestoneSubCatId(), model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(),model.getFileSelectFlow(),model.getOverridPostMemoryFlow() );

            }else if (model.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(this, model.isFromNotification(), model.getBumpiesFrameUrl(), model.getBumpiesFrameId(), model.getBumpiesWeek(), model.getBumpiesStartDate(), model.getBumpiesWeekStartDate(), model.getHashTag(),model.getFileSelectFlow(),model.getRedirectionUrl(),model.getOverridPostMemoryFlow());
            }
        }
    }

    @Override
    public void onFailure(String requestId, CommunityNotificationModel notificationModel) {
        if (notificationModel != null) {
            refreshAfterPost=notificationModel.getRefreshAfterPostMemory();
            if(notificationModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if(notificationModel.getMilestoneFrameId()!=null&&notificationModel.getMilestoneFrameId().trim().length()>0&&notificationModel.getMilestoneFrameUrl()!=null&&notificationModel.getMilestoneFrameUrl().trim().length()>0&&notificationModel.getMilestoneSubCatId()!=null&&notificationModel.getMilestoneSubCatId().trim().length()>0&&notificationModel.getMilestoneCatId()!=null&&notificationModel.getMilestoneCatId().trim().length()>0&&notificationModel.getChildId()!=null&&notificationModel.getChildId().length()>0){
                    IntentUtils.startMilestoneUploadForResultAlt(this, true, notificationModel.getChildId(), "" + notificationModel.getMilestoneCatId(), "" + notificationModel.getMilestoneSubCatId(), notificationModel.getMilestoneFrameUrl(), notificationModel.getMilestoneFrameId(), notificationModel.getHashTag(),notificationModel.getFileSelectFlow(),notificationModel.getOverridPostMemoryFlow() );
                } else if (notificationModel.getIsFromMilestone() == 1 &&notificationModel.getMilestoneFrameId()!=null&&notificationModel.getMilestoneFrameId().trim().length()>0&&notificationModel.getMilestoneFrameUrl()!=null&&notificationModel.getMilestoneFrameUrl().trim().length()>0&&notificationModel.getMilestoneSubCatId()!=null&&notificationModel.getMilestoneSubCatId().trim().length()>0&&notificationModel.getMilestoneCatId()!=null&&notificationModel.getMilestoneCatId().trim().length()>0){
                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true, notificationModel.getChildId(), "" + notificationModel.getMilestoneCatId(), "" + notificationModel.getMilestoneSubCatId(), notificationModel.getMilestoneFrameUrl(), notificationModel.getMilestoneFrameId(), notificationModel.getHashTag(),notificationModel.getFileSelectFlow(),notificationModel.getRedirectionUrl(),notificationModel.getOverridPostMemoryFlow());
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(this, notificationModel.isFromNotification(), notificationModel.getHashTag(), notificationModel.getContestId(), notificationModel.getFrameUrl(), notificationModel.getFrameId(), notificationModel.getCampaignId(), notificationModel.getCampaignTitle(),notificationModel.getFileSelectFlow(),notificationModel.getRedirectionUrl(),notificationModel.getOverridPostMemoryFlow());
                }
            }else if (notificationModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.startFaceADayUploadWithFlowForResult(this, notificationModel.isFromNotification(), notificationModel.getFrameUrl(), notificationModel.getFrameId(), notificationModel.getFrameDay(), notificationModel.getFrameDate(), notificationModel.getChildId(),notificationModel.getContestId(),notificationModel.getHashTag(),notificationModel.getFileSelectFlow(),notificationModel.getOverridPostMemoryFlow());

            }else if (notificationModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(this, notificationModel.isFromNotification(), notificationModel.getChildId(), notificationModel.getMilestoneCatId(), notificationModel.getMilestoneSubCatId(), notificationModel.getMilestoneFrameUrl(), notificationModel.getMilestoneFrameId(), notificationModel.getHashTag(),notificationModel.getFileSelectFlow(),notificationModel.getOverridPostMemoryFlow() );

            }else if (notificationModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(this, notificationModel.isFromNotification(), notificationModel.getBumpiesFrameUrl(), notificationModel.getBumpiesFrameId(), notificationModel.getBumpiesWeek(), notificationModel.getBumpiesStartDate(), notificationModel.getBumpiesWeekStartDate(), notificationModel.getHashTag(),notificationModel.getFileSelectFlow(),notificationModel.getRedirectionUrl(),notificationModel.getOverridPostMemoryFlow());
            }
        }
    }

    @Override
    public void onResponse(PageTypeModel2 model) {
        if(model.getWebViewUrl()!=null&&model.getWebViewUrl().length()>0){

            downloadFile(model.getWebViewUrl(),model.getFileName());

        }
    }
}
