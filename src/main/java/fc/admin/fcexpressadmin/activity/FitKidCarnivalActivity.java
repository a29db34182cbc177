/*
 * Hosts a campaign web page in a CommonWebView and connects it to native login, analytics and
 * media upload screens. On creation a second WebView loads the cookie-maker URL; when that page
 * finishes, LoginSyncWebViewClient pushes the session's login data, with the advertising id, into
 * it and only then loads carnivalUrl, or shows the expired-event dialog or a refresh screen.
 * Messages from the page arrive through CommonWebView callbacks: login and registration results
 * are read from cookies, social logins run the Facebook or Google flow and send a JSON payload
 * back to the page, and upload page types open the matching upload screen. A successful login goes
 * through handleAuthSuccess or handleSocialAuthSuccess into loginWithServer, which saves user
 * details, may update the profile and broadcasts the login status, with loginInProgress allowing
 * one request at a time. Two broadcast receivers either reload or close the page, or mark a reload
 * that onResume performs.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;
import app.callback.DialogListener;
import app.callback.ShareListener;
import app.callback.ToggleListener;
import com.afollestad.materialdialogs.DialogAction;
import app.login.LoginPresenter;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import support.FacebookDetailsFetcher;
import app.logging2.RequestHandler2;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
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
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.commonlibrary.network.model.GooglePlusUser;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.utils.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class FitKidCarnivalActivity extends BaseActivity implements GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ShareListener, ToggleListener {

    /**
     * Intent extra key for inline HTML. When that HTML is non-blank, every load path loads it with
     * loadDataWithBaseURL right after carnivalUrl, so it replaces the URL's content in
     * commonWebView.
     */
    public static String WEB_VIEW_DATA_KEY = "WebViewCurrentData";
    /**
     * Set to "ref=event_ended_rd" in readIntentExtras. When carnivalUrl contains it, the native
     * client shows showEventExpiredDialog instead of loading the page.
     */
    String eventEndedRef;
    /**
     * Assigned in setupWebView and again in setupFacebookLogin. The second instance is the one
     * registered with facebookLoginButton, and onActivityResult forwards results to whichever
     * instance the field holds last.
     */
    private CallbackManager callbackManager;
    private FacebookDetailsFetcher fbLoginHelper;
    private GoogleLoginHelper googleSignIn;
    private ReloadReceiver reloadReceiver;
    /**
     * Set to this in onCreate before setupWebView, because the web views, session lookups and
     * dialogs all read it.
     */
    private Context context;
    private UserProfileManager userSession;
    /**
     * Loads the cookie-maker URL and receives the login sync data. Its LoginSyncWebViewClient
     * refuses all link navigation and, on each finished load, drives the load of carnivalUrl into
     * commonWebView.
     */
    private WebView nativeWebView;
    private String logTag = "FitKidCarnivalActivity";
    /**
     * Comes from the "carnival_url" intent extra. It is loaded into commonWebView, used as the URL
     * whose cookies extractCookies reads, and passed as the screen name for events sent from the
     * page.
     */
    private String carnivalUrl = "";
    private LinearLayout webContainer;
    public boolean loggedIn = false;
    private String refTag = "";
    /**
     * Optional HTML from the WEB_VIEW_DATA_KEY extra. It may be null, so each use checks for null
     * and for blank text first.
     */
    private String htmlData = "";
    /**
     * authToken, loginInfo, mobileNumber and userInfo are filled from cookies by extractCookies
     * and keep their previous values when a cookie is missing. userInfo starts as "0", which
     * handleLoginResponse treats as no user and only dismisses the progress indicator.
     */
    String authToken = "";
    String loginInfo = "";
    String mobileNumber = "";
    String userInfo = "0";
    private LoginButton facebookLoginButton;
    /**
     * Guards loginWithServer so that only one user-details request runs. It is set before
     * submitting and cleared when the login broadcast is sent or the request fails.
     */
    private boolean loginInProgress = false;
    RefreshBroadCastReciver refreshReceiver;
    private String analyticsScreenName = "FitKidCarnivalActivity";
    private CommonWebView commonWebView;
    /**
     * Chosen by the page's "loginby" or "registerby" message before a social sign-in starts.
     * loginWithSocialMedia reads it to build the payload, and a null value would send an empty
     * JSON object.
     */
    private LoginPresenter.LoginFlow socialLoginType = LoginPresenter.LoginFlow.APP_LOGIN;
    /**
     * Set when the native login screen is opened from the page and cleared in
     * onUserLoginStatusChange.
     */
    private boolean loginPageOpened = false;
    /**
     * pageLoadStart and pageLoadEnd use -1 for "not recorded". onDestroy treats start set and end
     * still -1 as a load that was cancelled partway.
     */
    private long pageLoadStart = -1;
    private long pageLoadEnd = -1;
    /**
     * Set by RefreshBroadCastReciver. The reload itself waits until onResume, so it runs only when
     * the screen is visible again.
     */
    private boolean refreshPending = false;
    private View headerView;
    /**
     * Copied from the last upload model in onSuccess3 or onFailure. onActivityResult rebuilds the
     * web view only when it equals 1, the request code is 999 and the result is RESULT_OK.
     */
    private  int refreshAfterPostMemory;
    /**
     * Snapshot of carnivalUrl taken in readIntentExtras and attached to console-message logs.
     */
    private String originalUrl = "";
    /**
     * Set through onEnabled. When true, ReloadReceiver finishes the activity instead of reloading
     * the page.
     */
    private boolean finishRequested;

    /**
     * Starts the cart merge only when a network connection exists. Offline, no merge is started
     * and nothing here retries it.
     */
    private void startCartMergeService(Context context) {
        if (AppUtils.isNetworkConnected(context)) {
            Intent intent = new Intent(context, MergeCartService.class);
            context.startService(intent);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Finishes an email or cookie-based login. It maps loginType to a source label, sends
     * registration or login analytics, starts the shortlist, notification-count and cart merge
     * services, schedules registration work, hides the keyboard and then fetches user details
     * through loginWithServer. Callers must have saved the login to UserProfileManager first.
     */
    private void handleAuthSuccess(
            int loginType,
            boolean isNewRegistration,
            String email,
            String userId,
            String auth,
            String pushToken
    ) {

        NoOpEventTracker.logToggle(userId, true);

        AnalyticsEvents2.logUserLogin(context, userId);

        // Mapping: 0 gives "email", 1 gives "facebook" and 2 gives "g_plus". Any other value
        // leaves the label empty. Example: loginType 1 on a returning user sends the action
        // "\"Login:facebook\"".
        String loginSource ="";
        if (loginType == 1) {
            loginSource = "facebook";
        } else if (loginType == 2) {
            loginSource = "g_plus";
        } else if (loginType == 0) {
            loginSource = "email";
        }
        // New registrations clear the MoengageTracker session and send the registration events.
        // Returning users send the push token and the login events instead.
        if (isNewRegistration) {
            trackEvent(
                    "Registration",
                    "\"Registered-\"" + loginSource,
                    null,
                    null
            );

            MoengageTracker.clearSession(context, loginSource, userId);
            MoengageTracker.trackUserAction(context, 3, "Registration");

            AnalyticsEvents2.sendNewUserRegisteredShopping(context, loginSource, "kidstore", userId);
        } else {
            trackEvent(
                    "Login Success",
                    "\"Login:" + loginSource + "\"",
                    null,
                    null
            );

            MoengageTracker.sendPushToken(context, loginSource, userId);
            MoengageTracker.trackUserAction(context, 3, "Login");

            AnalyticsEvents2.sendUserLoginEvent(context, loginSource, "kidstore", userId);
        }

        // The shortlist merge service is started twice: once without extras, and once with
        // BootHelper.recentListTypeKey set to the recently viewed list type. The
        // notification-count merge is started in between.
        startService(new Intent(context, MergeShortlistProductService.class));
        Intent shortlistIntent =
                new Intent(context, MergeShortlistProductService.class);

        startService(new Intent(context, MergeNotificationCountService.class));

        shortlistIntent.putExtra(
                BootHelper.recentListTypeKey,
                ProductListType.RECENTYL_VIEWED_LIST
        );
        startService(shortlistIntent);

        startCartMergeService(context);

        WorkScheduler.scheduleRegistrationWork(context, true, logTag);
        InputValidationUtils.hideKeyboard(this);

        // isNewRegistration doubles as the isNewUserOnLogin flag that loginWithServer puts into
        // the login-status broadcast.
        loginWithServer(isNewRegistration);
    }


    /**
     * Social-login counterpart of handleAuthSuccess, reached from handleRegistrationResult. It
     * takes email, auth and then userId, which is a different order from handleAuthSuccess. On
     * registration it also logs AnalyticsEvents.logLogin. It starts no notification-count service,
     * schedules no work and does not hide the keyboard. Its isNewUserOnLogin flag is passed
     * separately to loginWithServer.
     */
    private void handleSocialAuthSuccess(
            int loginType,
            boolean isNewRegistration,
            String email,
            String auth,
            String userId,
            String pushToken, boolean isNewUserOnLogin) {

        // The "" + userId concatenation turns a null id into the text "null" instead of throwing.
        NoOpEventTracker.logToggle("" + userId, true);

        AnalyticsEvents2.logUserLogin(context, "" + userId);

        String loginSource ="";
        // An unknown loginType keeps the EMAIL event type while loginSource stays empty.
        AnalyticsEvents.LoginType loginTypeEvent = AnalyticsEvents.LoginType.EMAIL;

        if (loginType == 1) {
            loginTypeEvent = AnalyticsEvents.LoginType.FB;
            loginSource = "facebook";
        } else if (loginType == 2) {
            loginTypeEvent = AnalyticsEvents.LoginType.GOOGLE;
            loginSource = "g_plus";
        } else if (loginType == 0) {
            loginTypeEvent = AnalyticsEvents.LoginType.EMAIL;
            loginSource = "email";
        }
        if (isNewRegistration) {
            trackEvent(
                    "Registration",
                    "\"Registered-\"" + loginSource,
                    null,
                    null
            );

            MoengageTracker.clearSession(context, loginSource, "" + userId);
            MoengageTracker.trackUserAction(context, 3, "Registration");

            AnalyticsEvents2.sendNewUserRegisteredShopping(context, loginSource, "kidstore", "" + userId);
            AnalyticsEvents.logLogin(context, loginTypeEvent);


        } else {
            trackEvent(
                    "Login Success",
                    "\"Login:" + loginSource + "\"",
                    null,
                    null
            );

            MoengageTracker.sendPushToken(context, loginSource, "" + userId);
            MoengageTracker.trackUserAction(context, 3, "Login");

            AnalyticsEvents2.sendUserLoginEvent(context, loginSource, "kidstore", "" + userId);
        }

        startService(new Intent(context, MergeShortlistProductService.class));

        Intent shortlistIntent =
                new Intent(context, MergeShortlistProductService.class);

        shortlistIntent.putExtra(
                BootHelper.recentListTypeKey,
                ProductListType.RECENTYL_VIEWED_LIST
        );
        startService(shortlistIntent);

        startCartMergeService(context);

        loginWithServer(isNewUserOnLogin);
    }

    /**
     * Full refresh used by the refresh click and by login-status changes. It asks the page to
     * report its login status through the MobileBridge script call, then reloads carnivalUrl.
     * Non-blank htmlData is loaded after that and replaces the URL content.
     */
    private void reloadWebPage() {
        showProgressIndicator();
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
        commonWebView.loadUrl(carnivalUrl);
        if (htmlData != null && htmlData.trim().length() > 0) {
            commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        }
    }

    /**
     * Reloads the cookie-maker page. Its finish callback in LoginSyncWebViewClient, when attached,
     * re-sends login data and then reloads carnivalUrl.
     */
    private void reloadHomeUrl() {
        nativeWebView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
    }
    /**
     * Returns true when it has sent a profile update request. In that case the login-status
     * broadcast is sent from the update callback on both success and error, so the caller must not
     * send it. It returns false when neither the photo nor the name needs filling, and the caller
     * then sends the broadcast itself.
     */
    private boolean updateProfileIfNeeded(UserProfileManager userSession, int childrenCount, boolean isNewUserOnLogin) {

        String userImageUrl;
        String userName;
        boolean needsUpdate = false;

        // Check and update profile photo
        if (TextUtils.isEmpty(userSession.getUserPhoto()) && !TextUtils.isEmpty(AppConstants.emptyValue5)) {
            userImageUrl = AppConstants.emptyValue5;
            needsUpdate = true;
        } else {
            userImageUrl = userSession.getUserPhoto();
        }

        // Check and update name
        if (TextUtils.isEmpty(userSession.getFullName()) && !TextUtils.isEmpty(AppConstants.emptyValue6)) {
            userName = AppConstants.emptyValue6;
            needsUpdate = true;
        } else {
            userName = userSession.getFullName();
        }

        if (needsUpdate) {
            PersonalDetails userDetailsPayload = new PersonalDetails();
            userDetailsPayload.setFirstName(userName);
            userDetailsPayload.setUserPhoto(userImageUrl);
            userDetailsPayload.setSex(userSession.getGender());
            userDetailsPayload.setPmNo(userSession.getMobile());
            userDetailsPayload.setMobileNo(userSession.getMobile());
            userDetailsPayload.setDateOfBirth(userSession.getDob());
            userDetailsPayload.setMaritalStatus(userSession.getMaritalStatus());
            userDetailsPayload.setAuth(userSession.getAuth());
            userDetailsPayload.setTryingToConceive(userSession.isTryingToConceive());

            // On a successful result the new photo and name are written to the session and both
            // AppConstants values are reset to "", so a later login does not apply them again. On
            // error those values are left as they are.
            PersonalDetailsUpdateHelper mPersonalDetailsUpdateHelper = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                @Override
                public void onUpdateResult(boolean shouldCall, PersonalDetails mPersonalDetails) {

                    userSession.setUserPhoto(userImageUrl);
                    AppConstants.emptyValue5 = "";
                    userSession.setUsername(userName);
                    AppConstants.emptyValue6 = "";

                    endLogin();

                }

                @Override
                public void onError(int errorCode, String message) {
                    endLogin();
                }

                // Builds the same broadcast as the branch in loginWithServer, with the same
                // extras; a change to one must be made to the other. It also releases
                // loginInProgress and the progress indicator.
                private void endLogin() {
                    Intent loginIntent = new Intent(getString(R.string.check_login_status));
                    loginIntent.putExtra("login_status", true);
                    loginIntent.putExtra("login_status_from", logTag + " loginUser");
                    loginIntent.putExtra("isNewUserOnLogin", isNewUserOnLogin);
                    loginIntent.putExtra("childrenCountOnLogin", childrenCount);
                    sendBroadcast(loginIntent);
                    dismissProgressIndicator();
                    loginInProgress = false;
                }
            });
            mPersonalDetailsUpdateHelper.updateDetails(userDetailsPayload, logTag);
            return true;
        }
        return false;
    }
    /**
     * Sends an analytics event that always carries this screen's fixed name, regardless of the
     * page shown.
     */
    private void trackEvent(String category, String action, String label, String revenue) {
        AnalyticsUtils.sendEvent(category, action, label, revenue, analyticsScreenName);
    }

    /**
     * Sends the user profile to AnalyticsTracker, but only when the session is logged in.
     */
    private void syncAppData() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        AnalyticsTracker analyticsHandler = AnalyticsTracker.getInstance();
        Boolean isLoggedIn = userProfileManager.isLoggedIn();
        if (isLoggedIn) {
            analyticsHandler.trackUserProfile();
        }
    }
    /**
     * Builds the page web view and its callbacks, reads the intent extras, loads the session and
     * sets up Facebook login. onCreate calls it first, and onActivityResult calls it again after
     * destroying the old commonWebView. Each call creates a new CommonWebView and callback
     * manager, and repeats the cookie-maker load when the device is online.
     */
    private void setupWebView() {
        // Offline, the native web view is neither configured nor loaded, so no finish callback
        // runs and carnivalUrl is not loaded by this path.
        if (AppUtils.isNetworkConnected(FitKidCarnivalActivity.this)) {
            nativeWebView.getSettings().setJavaScriptEnabled(true);
            nativeWebView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
            nativeWebView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
            nativeWebView.setWebViewClient(new LoginSyncWebViewClient());
        }
        commonWebView = new CommonWebView(context);
        commonWebView.setRef2Param(refTag);
        // -1 is MATCH_PARENT, so the page fills the container in both directions.
        commonWebView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        commonWebView.setiPostMemoryCallBackRecived(this);
        commonWebView.setLogoutCallBackListiner(this);
        commonWebView.setCustomSettings(logTag, FitKidCarnivalActivity.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(final PageTypeModel2 pageTypeModel) {

                // Posted to the UI thread because each branch touches the web view, reads cookies
                // or starts activities.
                runOnUiThread(new Runnable() {
                    public void run() {

                        // "loginsucess": the page has logged in itself. Cookies for carnivalUrl
                        // are copied into the auth fields, wrapped in a Login and passed to
                        // handleLoginResponse as type 0. History is then cleared so Back does not
                        // return to the login pages, and the URL is reloaded.
                        if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("loginsucess")) {

                            extractCookies(carnivalUrl, pageTypeModel);
                            Login mLogin = new Login();
                            mLogin.setAuth(authToken);
                            mLogin.setEmail(loginInfo);
                            mLogin.setUserId(userInfo);
                            mLogin.setNewRegistration(pageTypeModel.isNewUser());
                            handleLoginResponse(0, mLogin);
                            commonWebView.clearHistory();
                            commonWebView.loadUrl(carnivalUrl);
                        } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            extractCookies(carnivalUrl, pageTypeModel);
                            RegisterModel mRegisterModel = new RegisterModel();
                            mRegisterModel.setAuth(authToken);
                            mRegisterModel.setEmail(loginInfo);
                            mRegisterModel.setUserId(userInfo);
                            mRegisterModel.setNewRegistration(pageTypeModel.isNewUser());
                            handleRegistrationResult(0, mRegisterModel);
                            commonWebView.clearHistory();
                            commonWebView.loadUrl(carnivalUrl);
                        }
                        // case for login via social media
                        else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            if (pageTypeModel.getSource().equalsIgnoreCase("facebook")) {
                                clickFacebookLogin(false);
                                socialLoginType = LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK;
                            } else if (pageTypeModel.getSource().equalsIgnoreCase("google")) {
                                socialLoginType = LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE;
                                clickGoogleLogin(false);
                            }
                        } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("registerby")) {
                            if (pageTypeModel.getSource().equalsIgnoreCase("facebook")) {
                                socialLoginType = LoginPresenter.LoginFlow.APP_REG_FACEBOOK;
                                clickFacebookLogin(true);
                            } else if (pageTypeModel.getSource().equalsIgnoreCase("google")) {
                                socialLoginType = LoginPresenter.LoginFlow.APP_REG_GOOGLE;
                                clickGoogleLogin(true);
                            }

                        } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("login")) {
                            loginPageOpened = true;
                            Intent accountIntent = new Intent(FitKidCarnivalActivity.this, AccLoginRegister.class);
                            startActivityForResult(accountIntent, 1111);
                        }

                    }
                });
            }

            @Override
            public void onPageLoadStarted(WebView pWebView, String url, Bitmap pFavicon) {
                // Records the start time and resets the end to -1. If the activity is destroyed
                // before the page finishes, onDestroy can then log a cancelled load.
                pageLoadStart = Calendar.getInstance().getTimeInMillis();
                pageLoadEnd = -1;
            }

            @Override
            public void onRedirectUrl(String url) {

            }

            @Override
            public void onPageLoadFinished(WebView pWebView, String url) {
                // Times are epoch milliseconds. Example: start 10000, end 14200 and a threshold of
                // 3000 give a difference of 4200, which is logged as a failure with "4200" as the
                // duration.
                pageLoadEnd = Calendar.getInstance().getTimeInMillis();
                long timeDiff = (pageLoadEnd - pageLoadStart);
                if (timeDiff > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(logTag, url, "", "WebView Failure", String.valueOf(timeDiff));
                }
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModelLayoutRendering) {
                // "appGaEvent" splits the event text on "_" into category, action, label and
                // value. Example: "Buynow_Click_Item" gives 3 parts, sent as ("BuyNowFromWebView",
                // "Click", "Item", ""). Parts after the fourth are ignored, and text without "_"
                // sends no event of this kind but still reaches the other trackers. A null event
                // text throws inside the try, which skips the remaining trackers for that message.
                if (pageTypeModelLayoutRendering.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {
                        if (pageTypeModelLayoutRendering.getGaEvent().contains("_")) {
                            String gaEvent[] = pageTypeModelLayoutRendering.getGaEvent().split("_");
                            if (gaEvent[0].equalsIgnoreCase("Buynow Intellikit") || gaEvent[0].equalsIgnoreCase("Buynow")) {
                                gaEvent[0] = "BuyNowFromWebView";
                            }
                            if (gaEvent.length > 3) {
                                AnalyticsUtils.sendEvent(gaEvent[0], gaEvent[1], gaEvent[2], gaEvent[3], carnivalUrl);
                            } else if (gaEvent.length > 2) {
                                AnalyticsUtils.sendEvent(gaEvent[0], gaEvent[1], gaEvent[2], "", carnivalUrl);
                            } else
                                AnalyticsUtils.sendEvent(gaEvent[0], gaEvent[1], "", "", carnivalUrl);
                        }
                        // Both tracking calls receive both JSON objects. Each is triggered by its
                        // own object being non-null, so one message can fire both.
                        if (pageTypeModelLayoutRendering.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackEvent(context, pageTypeModelLayoutRendering.getjObjWebEngageEvent(),
                                    pageTypeModelLayoutRendering.getjObjJarvisEvent());
                        }
                        if (pageTypeModelLayoutRendering.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(context, pageTypeModelLayoutRendering.getjObjWebEngageEvent(),
                                    pageTypeModelLayoutRendering.getjObjJarvisEvent());
                        }
                        if (pageTypeModelLayoutRendering.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(context, pageTypeModelLayoutRendering.getjObjMoEngageEvent(), logTag);
                        }
                        if (pageTypeModelLayoutRendering.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(pageTypeModelLayoutRendering.getjObjAppsflyerevent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pageTypeModelLayoutRendering.getPageTypeValue().equalsIgnoreCase("appfbevent")) {
                    try {
                        if (pageTypeModelLayoutRendering.getFbEvent() != null && pageTypeModelLayoutRendering.getFbEventValue() != null) {
                            AnalyticsEvents.logStringEvent(context,
                                    pageTypeModelLayoutRendering.getFbEvent(),
                                    pageTypeModelLayoutRendering.getFbEventValue()
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Every other page type is treated as a product action and passed to
                    // AppActionUtils.addToCartFromPage.
                    AppActionUtils.addToCartFromPage(FitKidCarnivalActivity.this, pageTypeModelLayoutRendering);
                }
            }

            @Override
            public void onPageError(WebView pWebView, int pErrorCode, String pDscription, String pFailingUrl) {
                // The error dialog is skipped while the activity is finishing or inactive, so no
                // dialog is attached to a closing window. Dismissing the dialog does nothing
                // further.
                if (!isFinishing() && isActivityActive)
                    fc.admin.fcexpressadmin.utils.DialogUtils.showMessageDialog(context, "Error !", "Please try again.", new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                // Progress shown by the native client's onPageStarted, by social login or by
                // onAppDialogShown is dismissed here once the page signals it.
                dismissProgressIndicator();
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }
        });

        // Console output from the page is logged together with originalUrl, the current cookie
        // JSON and the current URL. Returning the superclass result keeps the default console
        // handling.
        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, logTag, originalUrl,
                                "",
                                "Console WV fitkid carnival", LoginSyncUtils.getCookieJson().toString(),
                                commonWebView.getUrl(), "", "");
                    } catch (Exception mEx) {
                        mEx.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The view is attached before the extras are read. carnivalUrl is set here, after the
        // cookie-maker load was started, and the native client's finish callback, which reads it,
        // runs later on the UI thread.
        webContainer.addView(commonWebView);
        readIntentExtras(getIntent());
        userSession = UserProfileManager.getInstance(context);
        loggedIn = userSession.isLoggedIn();
        fbLoginHelper = new FacebookDetailsFetcher();
        // Replaced again inside setupFacebookLogin, which registers its own instance with the
        // login button.
        callbackManager = CallbackManager.Factory.create();
        setupFacebookLogin();

    }

    /**
     * Treats a null, literal "null" or blank app error message as success. Example: a Login whose
     * user id is "0", the default userInfo when no user cookie was found, only dismisses the
     * progress indicator. Otherwise the response is saved, and only when the session then reports
     * logged in is the stored password blanked and handleAuthSuccess run. A null login does
     * nothing at all.
     */
    public void handleLoginResponse(int loginType, Login login) {
        if (login != null) {
            if (login.getErrorMsgApp() == null || login.getErrorMsgApp().trim().equalsIgnoreCase("null") || login.getErrorMsgApp().trim().equalsIgnoreCase("")) {

                if (login.getUserId() == null || login.getUserId().equalsIgnoreCase("0")) {
                    dismissProgressIndicator();
                } else {
                    final UserProfileManager userSession = UserProfileManager.getInstance(context);

                    userSession.saveLoginResponse(login);

                    // after saving the details/in local DB, then only call app login
                    if (userSession.isLoggedIn()) {
                        userSession.setPassword("");
                        handleAuthSuccess(loginType, login.isNewRegistration(),
                                login.getEmail(), login.getUserId() + "",
                                login.getAuth(), "");
                    }
                }

            } else {
                dismissProgressIndicator();
            }
        }
    }

    /**
     * Fetches full user details with the stored auth. The callback saves them, pushes a login sync
     * into the native web view, counts children (0 when the list is null) and either lets
     * updateProfileIfNeeded send the login broadcast or sends it here. It then refreshes the
     * analytics profile inside a try, so an analytics failure does not undo the login.
     */
    private void loginWithServer(final boolean isNewUserOnLogin) {
        final UserProfileManager profileManager = UserProfileManager.getInstance(context);
        UserDetailRequestHelper userDetailRequestHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String response, UserDetailsModel2 userDetails) {
                profileManager.saveUserDetails(response, userDetails.getPersonalDetails(), true);
                LoginSyncUtils.sendLoginSyncToWebView(userDetails.getPersonalDetails().getAuth(),
                        "" + userDetails.getPersonalDetails().getUserID(),
                        userDetails.getPersonalDetails().getEmailAddress(), nativeWebView);
                int childrenCount;
                if (userDetails.getChildDetailsList() != null) {
                    childrenCount = userDetails.getChildDetailsList().size();
                } else {
                    childrenCount = 0;
                }
                if (!updateProfileIfNeeded(profileManager, childrenCount, isNewUserOnLogin)) {
                    Intent loginIntent = new Intent(getString(R.string.check_login_status));
                    loginIntent.putExtra("login_status", true);
                    loginIntent.putExtra("login_status_from", logTag + " loginUser");
                    loginIntent.putExtra("isNewUserOnLogin", isNewUserOnLogin);
                    loginIntent.putExtra("childrenCountOnLogin", childrenCount);
                    sendBroadcast(loginIntent);
                    dismissProgressIndicator();
                    loginInProgress = false;
                }
                try {
                    syncAppData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError12(int errorCode, String message) {
                dismissProgressIndicator();
                loginInProgress = false;
            }
        });
        // only one user details request at a time
        if (!loginInProgress) {
            loginInProgress = true;
            userDetailRequestHelper.submitRequest(profileManager.getAuth(), logTag);
        }
    }

    /**
     * Reads the URL, inline HTML, ref tag and title from an intent. It is also called from
     * onNewIntent, where it only replaces these fields; nothing reloads the page until a later
     * load path runs.
     */
    private void readIntentExtras(Intent intent) {
        carnivalUrl = intent.getStringExtra("carnival_url");
        originalUrl = carnivalUrl;
        htmlData = intent.getStringExtra(WEB_VIEW_DATA_KEY);
        refTag = intent.getStringExtra("ref_Tag");
        if (refTag == null) {
            refTag = "";
        }

        // A non-blank title is shown in the toolbar, and the header is pushed down by the system
        // "status_bar_height" dimension. When that resource is missing the margin stays 0.
        String carnivalTitle = intent.getExtras().getString("carnival_title", "");
        boolean isTitle = carnivalTitle != null;
        isTitle &= carnivalTitle.trim().length() > 0;
        if (isTitle) {
            setToolbarTitle(carnivalTitle);
            int statusBarHeight = 0;
            int  resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

           RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();

            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            params.setMargins(0, statusBarHeight, 0, 0);

            headerView.setLayoutParams(params);


        }
        initToolbar();
        eventEndedRef="ref=event_ended_rd";
    }

    /**
     * Asks for the public_profile and email permissions. On success it fetches the profile, stores
     * it in the session, builds a large-picture URL from the Facebook id (empty when there is no
     * id) and passes the data to loginWithSocialMedia. The current access token is sent as the
     * token and the full name goes in the middle-name slot. Cancel and detail errors do nothing
     * here.
     */
    private void setupFacebookLogin() {

        List<String> permissionNeeds = new ArrayList<String>();
        permissionNeeds.add("public_profile");
        permissionNeeds.add("email");
        facebookLoginButton.setReadPermissions(permissionNeeds);
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        fbLoginHelper.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                            @Override
                            public void onDetailsSuccess(FacebookUser facebookUser) {
                                if (facebookUser != null) {
                                    UserProfileManager mUserProfileManager = UserProfileManager.getInstance(context);
                                    mUserProfileManager.saveFacebookUser(facebookUser);

                                    String fbUserId = facebookUser.getFbID();
                                    String url = "";
                                    if (fbUserId != null && fbUserId.trim().length() > 0) {
                                        url = "https://graph.facebook.com/" + fbUserId + "/picture?type=large";
                                    }

                                    loginWithSocialMedia(facebookUser.getFirstName(), facebookUser.getLastName(), facebookUser.getEmail(),
                                            facebookUser.getGender(), url, "", AccessToken.getCurrentAccessToken().getToken(), "", fbUserId, facebookUser.getFullName());
                                } else {
                                    showToast(getResources().getString(R.string.alert5));
                                }
                            }

                            @Override
                            public void onDetailsError(String s, int socialId) {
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


    @Override
    public void onEnabled(boolean b) {
        finishRequested = b;
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onTimeout() {

    }

    /**
     * Accepts the result only when the user id is neither null nor "0" and the registration is new
     * or the type is 1 or 2. Example: type 0, an existing user and id "123" fail the test and take
     * the error branch. On success it saves a simple login and, once the session is logged in,
     * runs handleSocialAuthSuccess with isNewRegistration as both flags. A null model only
     * dismisses progress.
     */
    public void handleRegistrationResult(int type, RegisterModel mRegisterModel) {
        if (mRegisterModel != null) {
            if (((mRegisterModel.isNewRegistration() && mRegisterModel.getUserId() != null && !mRegisterModel.getUserId().equalsIgnoreCase("0")) || (type == 1 && mRegisterModel.getUserId() != null && !mRegisterModel.getUserId().equalsIgnoreCase("0"))) || (type == 2 && mRegisterModel.getUserId() != null && !mRegisterModel.getUserId().equalsIgnoreCase("0"))) {

                final UserProfileManager userSession = UserProfileManager.getInstance(context);

                userSession.saveSimpleLogin(mRegisterModel);

                // after saving the details/in local DB, then only call app login
                if (userSession.isLoggedIn()) {

                    handleSocialAuthSuccess(type, mRegisterModel.isNewRegistration(), mRegisterModel.getEmail(), mRegisterModel.getAuth(), mRegisterModel.getUserId(), "", mRegisterModel.isNewRegistration());

                }
            } else {

                String errMsg = mRegisterModel.getErrorMessage();

                // A null, "null" or blank error message is replaced by the alert_reg_fail string
                // for the event action.
                trackEvent("Registration Fail", (errMsg == null || errMsg.equalsIgnoreCase("null") || errMsg.trim().length() == 0) ? context.getResources().getString(R.string.alert_reg_fail) : errMsg, null, null);

                try {
                    // context is this activity, set in onCreate, so the cast resolves to the
                    // current instance.
                    FitKidCarnivalActivity fitKidCarnivalActivity = (FitKidCarnivalActivity) context;
                    fitKidCarnivalActivity.dismissProgressIndicator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            dismissProgressIndicator();
        }

    }

    /**
     * Shows progress and sends the social profile to the page's socialMediaLogin function.
     * LoginPresenter builds the payload from socialLoginType. The page is expected to finish the
     * login and report back through onLoginSuccess.
     */
    public void loginWithSocialMedia(String firstName, String lastName, String email,
                                     String gender, String selectedImage,
                                     String googleId, String token,
                                     String googleToken,
                                     String mProviderId,String userMiddleName) {

        showProgressIndicator();
        JSONObject jsonObj = new JSONObject();

        if (socialLoginType != null) {
            jsonObj = LoginPresenter.buildSocialLoginJson(socialLoginType, firstName, lastName, email, gender, selectedImage, googleId, token, googleToken, mProviderId, userMiddleName);
        }
        // passed as an escaped JS string literal so quotes in profile data cannot break the script
        commonWebView.loadUrl("javascript:socialMediaLogin(" + JSONObject.quote(jsonObj.toString()) + ")");

    }

    public void showEventExpiredDialog() {
        // Both buttons close the activity, so an expired event can only be left.
        DialogUtils.showMaterialDialog(this, null,
                "This event is expired", "OK", null, false, new DialogListener() {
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

    @Override
    public void onFailure(Exception error) {

    }

    @Override
    public void onError(String errorMsg) {

    }

    /**
     * Facebook and Google results are forwarded first, so their login callbacks run no matter
     * which branch follows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (googleSignIn != null) {
            googleSignIn.onActivityResult(requestCode, resultCode, data);
        }


        // Result code 5001 opens the community landing on the "memories" tab. indexOf returns -1
        // when that tab is not configured.
        if (resultCode == 5001) {

            int selectedTabIdx = BaseCommunityActivity.configTabsArray.indexOf("memories");


            IntentUtils.startCommunityLanding(this, true, selectedTabIdx);
        } else {

            // After an upload screen returns with code 999, the page is rebuilt only when the page
            // asked for it. The old view is detached and destroyed before setupWebView creates and
            // loads a new one.
            if(requestCode == 999 && resultCode == Activity.RESULT_OK && refreshAfterPostMemory == 1){
                webContainer.removeView(commonWebView);
                commonWebView.destroy();
                setupWebView();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Login details are copied from the page's cookies into the session before deciding, so
        // the logged-in check below sees the latest state.
        LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());
        // Back moves through the page history first; only when there is none does the activity's
        // default handling run. When stepping back while the session is logged out, the Facebook
        // and Google sign-ins are also cleared.
        if (commonWebView.canGoBack()) {
            commonWebView.goBack();
            try {

                if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    try {
                        LoginManager.getInstance().logOut();
                        if(googleSignIn!=null){
                            googleSignIn.clearDefaultAccount(this);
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
     * Views are looked up before setupWebView because it uses webContainer, nativeWebView,
     * facebookLoginButton and, through readIntentExtras, headerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carnival_page);
        initBaseViews();
        context = this;
        webContainer = (LinearLayout) findViewById(R.id.webview_container);
        headerView=findViewById(R.id.header_layout);
        googleSignIn = GoogleLoginHelper.getInstance();

        nativeWebView = (WebView) findViewById(R.id.nativeWebView);
        facebookLoginButton = (LoginButton) findViewById(R.id.fb_login_button);
        setupWebView();
        reloadReceiver = new ReloadReceiver();
        IntentFilter reloadFilter = new IntentFilter();
        reloadFilter.addAction(getString(R.string.reloadUrl));

        // On Android 13 and later the exported flag is passed explicitly when registering, as the
        // platform expects for these receivers.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(reloadReceiver,reloadFilter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(reloadReceiver,reloadFilter);
        }
        // Registers for incoming OTP messages through a weak reference; onSmsReceived forwards
        // them to the page.
        OtpVerifier.getInstance().register(new WeakReference<SMSReceiver.SmsCallback>(FitKidCarnivalActivity.this), FitKidCarnivalActivity.this);
        ServiceFactory.getWebStore().putString(logTag, "pincode", "");

        refreshReceiver = new RefreshBroadCastReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("fit_kid_refreshpage");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(refreshReceiver,filter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(refreshReceiver,filter);
        }
        screenTracker.trackScreen("fitKidsCarnival");
    }


    /**
     * The load-cancel log fires only when a page load started and never finished, and only above
     * the threshold. All cleanup sits in one try, so an exception skips the later steps, while
     * super.onDestroy always runs. refreshReceiver is nulled after unregistering so it cannot be
     * unregistered twice.
     */
    @Override
    protected void onDestroy() {
        try {
            GoogleLoginHelper.clearInstance();
            unregisterReceiver(reloadReceiver);

            OtpVerifier.getInstance().unregister(new WeakReference<SMSReceiver.SmsCallback>(FitKidCarnivalActivity.this));

            if (pageLoadEnd == -1 && pageLoadStart != -1) {
                pageLoadEnd = Calendar.getInstance().getTimeInMillis();
                long timeDiff = (pageLoadEnd - pageLoadStart);
                if (timeDiff > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(logTag, carnivalUrl, "",
                            "WebView Failure", "WebViewLoadCacnel",
                            String.valueOf(timeDiff));
                }
            }
            if (refreshReceiver != null) {
                unregisterReceiver(refreshReceiver);
                refreshReceiver = null;
            }
            commonWebView.removeAllViews();
            commonWebView.destroyDrawingCache();
            nativeWebView.removeAllViews();
            nativeWebView.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Sends the Google profile to the page. The helper's second argument fills the Google id slot,
     * the account id is the provider id, the user name fills the middle-name slot, and
     * AppConstants.emptyValue5 is passed as the image.
     */
    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser googlePlusUser, String s) {

        loginWithSocialMedia(googlePlusUser.getfName(),
                googlePlusUser.getLstName(),
                googlePlusUser.getEmail(), "", AppConstants.emptyValue5, s, "", "", googlePlusUser.getAccountId(), googlePlusUser.getUserName());
    }

    @Override
    protected void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        // Only the fields change. The page already shown stays until the next reload.
        readIntentExtras(paramIntent);
    }


    @Override
    public void onRefreshClick() {
        reloadWebPage();
    }

    /**
     * On each resume the page is asked to recheck login status. A refresh that arrived while the
     * screen was away reloads the cookie-maker page, which in turn reloads carnivalUrl.
     */
    @Override
    protected void onResume() {
        super.onResume();
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");

        if(refreshPending){
            refreshPending = false;
            reloadHomeUrl();
        }
    }

    /**
     * Login state set by the page is copied from its cookies into the session whenever the screen
     * stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (commonWebView != null && context != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, commonWebView.getUrl());
        }
    }

    /**
     * Any login or logout reported to this screen reloads the page and clears loginPageOpened.
     */
    @Override
    public void onUserLoginStatusChange(boolean loginStatus, boolean isLogout, int source) {
        reloadWebPage();
        loginPageOpened = false;
    }

    /**
     * Opens the upload screen for the page type. For "communitypostmemory", full milestone data
     * including a child id opens the milestone upload with a fixed notification flag of true. If
     * that fails and isFromMilestone is 1 with milestone data, the child-id check is not required
     * and the redirecting milestone upload opens. Any other case opens the campaign upload.
     * refreshAfterPostMemory is stored first for onActivityResult.
     */
    @Override
    public void onSuccess3(String url, PageTypeModel2 model) {
        if(model != null){
            refreshAfterPostMemory = model.getRefreshAfterPostMemory();

            if(model.getPageTypeValue().equalsIgnoreCase("communitypostmemory")){

                if (model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 && model.getMilestoneFrameUrl() != null
                        && model.getMilestoneFrameUrl().trim().length() > 0 && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0
                        && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0 && model.getChildId()!= null && model.getChildId().length()>0){
                    IntentUtils.startMilestoneUploadForResultAlt(this, true,model.getChildId(), model.getMilestoneCatId() + "",model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(),model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(),model.getOverridPostMemoryFlow());
                }else if (model.getIsFromMilestone() == 1 && model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 && model.getMilestoneFrameUrl() != null
                        && model.getMilestoneFrameUrl().trim().length() > 0 && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0
                        && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true,model.getChildId(), model.getMilestoneCatId() + "",model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag() , model.getFileSelectFlow(), model.getRedirectionUrl(),model.getOverridPostMemoryFlow());
                }else
                    IntentUtils.startMemoriesUploadCampaignForResult(this,model.isFromNotification(),model.getHashTag(),model.getContestId(), model.getFrameUrl(), model.getFrameId(), model.getCampaignId(),model.getCampaignTitle(), model.getFileSelectFlow(), model.getRedirectionUrl(),model.getOverridPostMemoryFlow());

            }else if(model.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")){
                IntentUtils.startFaceADayUploadWithFlowForResult(this,model.isFromNotification(), model.getFrameUrl(),model.getFrameId(),model.getFrameDay(),model.getFrameDate(), model.getChildId(),model.getContestId(), model.getHashTag(), model.getFileSelectFlow(),model.getOverridPostMemoryFlow());

            }
            else if(model.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")){
                IntentUtils.startMilestoneUploadForResultNoRedirect(this,model.isFromNotification(),model.getChildId(), model.getMilestoneCatId(),model.getMilestoneSubCatId(), model.getMilestoneFrameUrl(),model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(),model.getOverridPostMemoryFlow());

            }
            else if(model.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")){
                IntentUtils.startBumpieUploadWithRedirectForResult(this,model.isFromNotification(), model.getBumpiesFrameUrl(), model.getBumpiesFrameId(), model.getBumpiesWeek(), model.getBumpiesStartDate(), model.getBumpiesWeekStartDate(),  model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(),model.getOverridPostMemoryFlow());

            }
        }
    }
    /**
     * Sends the received SMS text to the page's appVerifyOtp function.
     */
    @Override
    public void onSmsReceived(String message) {
        // passed as an escaped JS string literal so the message cannot break out of the call
        commonWebView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(message) + ")");
    }

    /**
     * Routes the model exactly as onSuccess3 does, so a page-type change has to be made in both
     * methods.
     */
    @Override
    public void onFailure(String pMessage, CommunityNotificationModel model) {
        if(model != null){
            refreshAfterPostMemory = model.getRefreshAfterPostMemory();

            if(model.getPageTypeValue().equalsIgnoreCase("communitypostmemory")){

                if (model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 && model.getMilestoneFrameUrl() != null
                        && model.getMilestoneFrameUrl().trim().length() > 0 && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0
                        && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0 && model.getChildId()!= null && model.getChildId().length()>0){
                    IntentUtils.startMilestoneUploadForResultAlt(this, true,model.getChildId(), model.getMilestoneCatId() + "",model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(),model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(),model.getOverridPostMemoryFlow());
                }else if (model.getIsFromMilestone() == 1 && model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 && model.getMilestoneFrameUrl() != null
                        && model.getMilestoneFrameUrl().trim().length() > 0 && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0
                        && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true,model.getChildId(), model.getMilestoneCatId() + "",model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag() , model.getFileSelectFlow(), model.getRedirectionUrl(),model.getOverridPostMemoryFlow());
                }else
                    IntentUtils.startMemoriesUploadCampaignForResult(this,model.isFromNotification(),model.getHashTag(),model.getContestId(), model.getFrameUrl(), model.getFrameId(), model.getCampaignId(),model.getCampaignTitle(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());

            }else if(model.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")){
                IntentUtils.startFaceADayUploadWithFlowForResult(this,model.isFromNotification(), model.getFrameUrl(),model.getFrameId(),model.getFrameDay(),model.getFrameDate(), model.getChildId(),model.getContestId(),model.getHashTag(), model.getFileSelectFlow(),model.getOverridPostMemoryFlow());

            }
            else if(model.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")){
                IntentUtils.startMilestoneUploadForResultNoRedirect(this,model.isFromNotification(),model.getChildId(), model.getMilestoneCatId(),model.getMilestoneSubCatId(), model.getMilestoneFrameUrl(),model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(),model.getOverridPostMemoryFlow());

            }
            else if(model.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")){
                IntentUtils.startBumpieUploadWithRedirectForResult(this,model.isFromNotification(), model.getBumpiesFrameUrl(),model.getBumpiesFrameId(), model.getBumpiesWeek(), model.getBumpiesStartDate(), model.getBumpiesWeekStartDate(),  model.getHashTag(),model.getFileSelectFlow(), model.getRedirectionUrl(),model.getOverridPostMemoryFlow());

            }
        }
    }
    /**
     * Runs after each cookie-maker load finishes. It fetches the advertising id and then sends the
     * session's login data into nativeWebView, or pushes the stored sync data when logged out.
     * Both the success and failure callbacks of the sync end in the same step: the expired dialog,
     * a refresh screen when offline, or loading carnivalUrl with the optional HTML.
     */
    public class LoginSyncWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView pWebView, String pUrl) {
            DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
                @Override
                public void onDataCaptured(final String advertisingId) {
                    if (UserProfileManager.getInstance(context).isLoggedIn()) {
                        try {
                            LoginSyncUtils.sendLoginSyncWithAdvId(UserProfileManager.getInstance(context).getAuth(), UserProfileManager.getInstance(context).getUserId(), UserProfileManager.getInstance(context).getMail(), nativeWebView,advertisingId, new LoginSyncUtils.LoginSyncListener() {
                                @Override
                                public void onSuccess() {
                                    FitKidCarnivalActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // The page is loaded on the UI thread because the sync
                                            // callback may arrive on another thread.
                                            if (carnivalUrl.contains(eventEndedRef)) {

                                                showEventExpiredDialog();
                                            } else {
                                                AnalyticsEvents2.trackWebPageView(FitKidCarnivalActivity.this.context, carnivalUrl);
                                                if (!AppUtils.isNetworkConnected(context)) {
                                                    showRefreshScreen();
                                                } else {
                                                    commonWebView.loadUrl(carnivalUrl);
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
                                    FitKidCarnivalActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (carnivalUrl.contains(eventEndedRef)) {
                                                showEventExpiredDialog();
                                            } else {
                                                AnalyticsEvents2.trackWebPageView(FitKidCarnivalActivity.this.context, carnivalUrl);
                                                if (!AppUtils.isNetworkConnected(context)) {

                                                    showRefreshScreen();
                                                } else {
                                                    commonWebView.loadUrl(carnivalUrl);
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
                            // If sending the sync throws, it is sent again without a listener, so
                            // this path does not load carnivalUrl.
                            e.printStackTrace();
                            LoginSyncUtils.sendLoginSyncWithAdvIdNoCallback(UserProfileManager.getInstance(context).getAuth(), UserProfileManager.getInstance(context).getUserId(), UserProfileManager.getInstance(context).getMail(), nativeWebView,advertisingId);
                        }
                    } else {
                        FitKidCarnivalActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginSyncUtils.pushSyncDataToWebView(nativeWebView);
                                if (carnivalUrl.contains(eventEndedRef)) {

                                    showEventExpiredDialog();
                                } else {
                                    AnalyticsEvents2.trackWebPageView(FitKidCarnivalActivity.this.context, carnivalUrl);
                                    if (!AppUtils.isNetworkConnected(context)) {
                                        showRefreshScreen();
                                    } else {
                                        commonWebView.loadUrl(carnivalUrl);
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

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The indicator is dismissed when commonWebView reports hideProgress.
            showProgressIndicator();
        }

        /**
         * Both overloads return true, so the native view never follows link or redirect targets.
         * The newer overload covers API 24 and up, the string overload covers older releases.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView pWebView, String pUrl) {

            return true;
        }

    }

    public void onActionComplete() {

    }

    /**
     * Splits the cookie header on ";" and takes the name before the first "=" and the value after
     * it, so values that contain "=" stay whole. Example: "FC_AUTH=abc==; mobileNumber=98" sets
     * authToken to "abc==" and mobileNumber to "98". A header holding a single cookie is skipped
     * entirely, and entries with an empty value never overwrite a field.
     */
    public void extractCookies(String url, PageTypeModel2 pageTypeModel) {

        String header = null;
        if (url != null) {
            header = CookieManager.getInstance().getCookie(url);
            if (header != null) {

                String[] cookies = header.split(";");
                if (cookies.length > 1) {
                    for (String cookie : cookies) {
                        if (cookie != null && cookie.split("=").length > 1) {
                            String cookieV = cookie.substring(cookie.indexOf('=') + 1);
                            String cookieName = cookie.split("=")[0];
                            cookieV = cookieV.trim();
                            cookieName = cookieName.trim();


                            if (cookieName.equalsIgnoreCase("FC_AUTH")) {
                                authToken = cookieV;
                            }
                            if (cookieName.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                loginInfo = cookieV;
                            }
                            if (cookieName.equalsIgnoreCase("mobileNumber")) {
                                mobileNumber = cookieV;
                            }
                            if (cookieName.equalsIgnoreCase("_$FC_UserInfo$_")) {

                                userInfo = cookieV;
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Offline, a no-connection dialog is shown instead. Online, the click event is logged and the
     * hidden login button is clicked, which starts the Facebook login handled in
     * setupFacebookLogin.
     */
    public void clickFacebookLogin(boolean isRegister) {
        if (AppUtils.isNetworkConnected(context)) {
            try {
                    AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Facebook Button Click",
                            "", "", "Login");
            } catch (Exception e) {
                e.printStackTrace();
            }
            facebookLoginButton.performClick();

        } else {
            DialogUtils.showNoConnectionDialog(context);
        }

    }

    /**
     * Shows progress before the Google sign-in without checking connectivity.
     * onGooglePlusGetUserDetailsFailure dismisses the progress, and a successful sign-in continues
     * through onGooglePlusGetUserDetailsSuccess.
     */
    public void clickGoogleLogin(boolean isRegister) {
        try {

                AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Google Button Click", "", "", "Login");

        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressIndicator();
        googleSignIn.signIn(this, this, false, logTag + " >> logon G+ click");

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

    @Override
    public void onGooglePlusGetUserDetailsFailure(int i, String s) {
        dismissProgressIndicator();
    }

    /**
     * Handles the reloadUrl broadcast. When finishRequested is set the activity closes; otherwise
     * carnivalUrl and any inline HTML are loaded again right away, without the login sync step.
     */
    private class ReloadReceiver extends BroadcastReceiver {
        private ReloadReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(finishRequested) {
                    finish();
                } else {
                    commonWebView.loadUrl(carnivalUrl);
                    if (htmlData != null && htmlData.trim().length() > 0) {
                        commonWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                    }
                }
            } catch (Exception  e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Handles "fit_kid_refreshpage" by only setting refreshPending, so the actual reload waits for
     * onResume.
     */
    public  class RefreshBroadCastReciver extends BroadcastReceiver {
        public RefreshBroadCastReciver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshPending = true;
        }
    }
}
