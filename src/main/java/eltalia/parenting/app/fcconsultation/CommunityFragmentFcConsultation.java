/*
 * Shows a web consultation page inside a CommonWebView and connects it to the app's login,
 * analytics, download and upload screens. onViewCreated wires everything, then loads a cookie page
 * in a second, hidden WebView as its last step. When that page finishes, LoginSyncWebViewClient
 * pushes the app session into it. It then either shows an expired-event dialog or loads
 * consultantUrl in the visible view. Page messages (onLoginSuccess, onNavbarChange, onDataUpdate)
 * start Facebook or Google sign-in, cookie-based login, file or PDF downloads and redirections.
 * Login results pass through handleLoginResponse or handleRegistrationResult to analytics and then
 * commLoginRegisterUser, which fetches user details and broadcasts the new login status.
 */
package eltalia.parenting.app.fcconsultation;

import app.callback.DialogListener;
import app.callback.ResponseListener;
import app.callback.ShareListener;

import app.config4.AppConstants;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.DeviceUtils2;
import app.config4.JwtUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;

import app.errorlog.GcmBaseAppServerRegistration;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;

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

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PdfConverter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.react.bridge.UiThreadUtil;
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
import eltalia.commonlibrary.network.model.FinalOrderStatus;
import eltalia.commonlibrary.network.model.FacebookUser;
import eltalia.commonlibrary.network.model.GaReferrer;
import eltalia.commonlibrary.network.model.GooglePlusUser;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.ConsultantWebViewActivity;
import eltalia.parenting.app.utils.IntentUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import compat.NotificationChannelFactory;

import org.json.JSONObject;

public class CommunityFragmentFcConsultation extends Fragment implements ShareListener, CheckoutBridge.CheckoutListener, GoogleLoginHelper.GoogleLoginListener, SMSReceiver.SmsCallback, ResponseListener {
    /**
     * Tag handed to CommonWebView.setCustomSettings as the caller name for this screen.
     */
    private final String logTag = "CommunityFragmentFcConsultation";
    /**
     * Set to "ref=event_ended_rd" by readArguments. A consultantUrl that contains this text gets
     * the expired-event dialog instead of a page load.
     */
    String referrerQuery;
    private LoginButton fbLoginButton;
    private WebView webView;
    private CommonWebView commonWebView;
    private GoogleLoginHelper googleSignInHelper;
    private FacebookDetailsFetcher socialLoginHelper;
    private CallbackManager callbackManager;
    private PageTypeModel2 pageResponse;
    private DownloadManager downloadManager;
    /**
     * DownloadManager id of the most recent enqueue. startDownload also uses it as the key under
     * which the file name goes into downloadIdToName.
     */
    private long lastDownloadId;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Activity activity;
    private LogoutReceiver logoutReceiver;
    private int childCount;
    /**
     * Written by downloadCompleteReceiver after each completed download. The completion
     * notification is posted only while this is false.
     */
    private boolean hasNoPendingDownloads;
    /**
     * Becomes true after the first successful payment is tracked. Later calls to onPaymentSuccess
     * on the same instance then skip every purchase event.
     */
    private boolean isOrderPlaced;
    private boolean isPageLoaded;
    private String pageUrl;
    private String consultantUrl;
    private String consultantUserId;
    private boolean isLoginFlow;
    private boolean isSocialLoginPending;
    int loginMode;
    /**
     * Set when the page asks for a login and ConsultantWebViewActivity is started for it.
     */
    private boolean isConsultantLoginOpen;
    /**
     * Passed by logGaEvent as the last argument of every analytics event it sends.
     */
    private String consultantActivityName = "ConsultantWebViewActivity";
    /**
     * Guards commLoginRegisterUser so only one user-detail request runs at a time. It is set just
     * before the request and cleared on request error, after the direct login broadcast, or in
     * either photo-update callback.
     */
    private boolean isLoginInProgress;
    /**
     * Copied from each upload model that reaches onFailure or onSuccess3.
     */
    private int refreshAfterPostMemory;
    /**
     * Records whether storage permission was already denied once. downloadFile shows the settings
     * dialog only on a second denial.
     */
    private boolean isPermissionDenied;
    private String appPathPrefix = "/FCAPP";
    /**
     * Raw map from DownloadManager id (boxed Long) to file name. The receiver looks up a long
     * extra, which autoboxes to Long, so its keys match those stored by startDownload.
     */
    HashMap downloadIdToName;
    /**
     * Request code handed to PermissionsUtils.requestPermissions for the download permission
     * prompt.
     */
    private int permissionRequestCode;
    /**
     * Copy of consultantUrl taken in readArguments. It goes into each console-message log entry.
     */
    private String currentUrl;
   /**
    * Session instance captured by commLoginRegisterUser and read by its user-details callback.
    */
   private  UserProfileManager userSession;
    /**
     * Login or registration flow chosen from the page's "loginby" or "registerby" source.
     * socialMediaLogin5 builds its JSON from it, and sends an empty JSON object when it is null.
     */
    private LoginPresenter.LoginFlow loginType;

    /**
     * These four fields are filled from WebView cookies by readAuthCookies and
     * readAuthCookiesFromUrl, and are only overwritten when the matching cookie is present.
     * userInfoId starts as "0", which handleLoginResponse treats as a failed login.
     */
    String authToken;
    String loginInfo;
    String mobileNumber;
    String userInfoId;
    /**
     * The consultant URL as first resolved. After a cookie login or registration, the visible view
     * clears its history and reloads this URL.
     */
    private String consultantLandingUrl;

    private PermissionsUtils permissionHelper;
/**
 * Static bridge used by the user-details callback. A true result means a photo update request was
 * sent, and that request's callback, not the caller, sends the login broadcast.
 */
static  boolean runProfilePhotoUpdate(CommunityFragmentFcConsultation fragment,
                                      UserProfileManager userSession,
                                      int childrenCount,
                                      boolean isNewUserOnLogin) {
    return fragment.updateProfilePhotoIfNeeded(userSession, childrenCount, isNewUserOnLogin);
}

    /**
     * Sets every default before any lifecycle call, including an empty download map and the
     * receiver that reports finished downloads. No argument is read here; readArguments fills the
     * URLs later.
     */
    public CommunityFragmentFcConsultation() {
        this.isPageLoaded = false;
        this.pageUrl = "";
        this.consultantUrl = "";
        this.authToken = "";
        this.loginInfo = "";
        this.mobileNumber = "";
        this.userInfoId = "0";
        this.consultantLandingUrl = "";
        this.loginType = LoginPresenter.LoginFlow.APP_LOGIN;
        this.isLoginInProgress = false;
        this.isConsultantLoginOpen = false;
        this.isOrderPlaced = false;
        this.downloadIdToName = new HashMap();
        this.hasNoPendingDownloads = true;
        this.permissionHelper = new PermissionsUtils();
        this.isPermissionDenied = false;
        this.permissionRequestCode = 10001;
        this.currentUrl = "";
        this.downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // "extra_download_id" is DownloadManager.EXTRA_DOWNLOAD_ID. When it is missing,
                // the id is -1, the lookup returns null and the notification falls back to the
                // default title.
                long lastDownload = intent.getLongExtra("extra_download_id", -1L);
                String fileName = (String)CommunityFragmentFcConsultation.this.downloadIdToName.get(lastDownload);
                // The finished id is removed before the size check so that it no longer counts as
                // pending.
                CommunityFragmentFcConsultation.this.downloadIdToName.remove(lastDownload);
                // The completion notification is shown only when at most one download is still tracked.
                if (CommunityFragmentFcConsultation.this.downloadIdToName != null && CommunityFragmentFcConsultation.this.downloadIdToName.size() > 1) {
                    CommunityFragmentFcConsultation.this.hasNoPendingDownloads = true;
                } else {
                    CommunityFragmentFcConsultation.this.hasNoPendingDownloads = false;
                }

                // Example: ids 5, 6 and 7 are tracked and 5 completes. Two remain, so the flag
                // becomes true and nothing is shown. When 6 completes, one remains and the
                // notification is posted.
                if (!CommunityFragmentFcConsultation.this.hasNoPendingDownloads) {
                    (new StringBuilder()).append("").append(lastDownload);
                    // "notification" is Context.NOTIFICATION_SERVICE.
                    NotificationManager notificationManager = (NotificationManager)CommunityFragmentFcConsultation.this.activity.getSystemService("notification");
                    Intent notificationIntent = new Intent("android.intent.action.VIEW_DOWNLOADS");
                    // 67108864 is PendingIntent.FLAG_IMMUTABLE. Apps targeting API 31 or higher
                    // must state mutability for each PendingIntent. The intent opens the system
                    // downloads list.
                    PendingIntent pendingIntent = PendingIntent.getActivity(CommunityFragmentFcConsultation.this.activity, 0, notificationIntent, 67108864);
                    // From API 26 a notification must name an existing channel. Creating a channel
                    // again with the same id does not add a second one.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationChannel notificationChannel = NotificationChannelFactory.create("my_notification_channel", "Kidstore", 3);
                        notificationChannel.setDescription(CommunityFragmentFcConsultation.this.getString(StringIds.downloads));
                        notificationChannel.enableLights(true);
                        notificationChannel.enableVibration(true);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    // The channel id here must match the one created above, or the notification is
                    // not shown on API 26 and above.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(CommunityFragmentFcConsultation.this.getActivity(), "my_notification_channel");
                    if (fileName != null) {
                        builder.setContentTitle(fileName);
                    } else {
                        builder.setContentTitle("KidStore");
                    }

                    builder.setContentText(CommunityFragmentFcConsultation.this.getString(StringIds.exo_download_completed));
                    builder.setContentIntent(pendingIntent);
                    builder.setTicker(CommunityFragmentFcConsultation.this.getString(StringIds.downloads));
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(DrawableIds.location_icon);
                    builder.setLargeIcon(BitmapFactory.decodeResource(CommunityFragmentFcConsultation.this.getResources(), DrawableIds.ic_download));
                    builder.setColor(Color.parseColor("#c3519d"));
                    // A fixed id makes each completion notification replace the previous one
                    // instead of stacking.
                    int notificationId = 23;
                    notificationManager.notify(notificationId, builder.build());
                    Toast.makeText(CommunityFragmentFcConsultation.this.getActivity(), "File Download Completed illegal", Toast.LENGTH_SHORT).show();
                }

            }
        };
    }
    BroadcastReceiver downloadCompleteReceiver;

    /**
     * Static read-only accessors used by the anonymous callbacks below. Each returns the field as
     * it is at call time.
     */
    static CommonWebView getCommonWebView(CommunityFragmentFcConsultation fragment) {
        return fragment.commonWebView;
    }

    static boolean hasNoPendingDownloads(CommunityFragmentFcConsultation fragment) {
        return fragment.hasNoPendingDownloads;
    }

    static PermissionsUtils getPermissionHelper(CommunityFragmentFcConsultation fragment) {
        return fragment.permissionHelper;
    }

    static boolean isSocialLoginPending(CommunityFragmentFcConsultation fragment) {
        return fragment.isSocialLoginPending;
    }

    static LoginButton getFbLoginButton(CommunityFragmentFcConsultation fragment) {
        return fragment.fbLoginButton;
    }

    static int getChildCount(CommunityFragmentFcConsultation fragment) {
        return fragment.childCount;
    }

    static String getConsultantUrl(CommunityFragmentFcConsultation fragment) {
        return fragment.consultantUrl;
    }

    static String getCurrentUrl(CommunityFragmentFcConsultation fragment) {
        return fragment.currentUrl;
    }

    static WebView getWebView(CommunityFragmentFcConsultation fragment) {
        return fragment.webView;
    }

    static FacebookDetailsFetcher getSocialLoginHelper(CommunityFragmentFcConsultation fragment) {
        return fragment.socialLoginHelper;
    }

    static String getConsultantLandingUrl(CommunityFragmentFcConsultation fragment) {
        return fragment.consultantLandingUrl;
    }

    /**
     * The bundle must be non-null, because containsKey is called on it directly. When the URL key
     * is absent, consultantUrl keeps its constructor value "" and falls back to the configured
     * consultation URL.
     */
    private void readArguments(Bundle bundle) {
        if (bundle.containsKey("key_consultant_url")) {
            this.consultantUrl = bundle.getString("key_consultant_url", "");
            this.consultantUserId = bundle.getString("key_c_user_id", "");
        }

        // trim makes a blank or whitespace-only URL count as empty, so "  " also falls back to the
        // default consultation URL.
        if (this.consultantUrl != null && this.consultantUrl.trim().length() == 0) {
            this.consultantUrl = CommunityUrls.getInstance().getConsultationUrl();
        }

        // Both copies are taken after the fallback, so currentUrl and the landing URL always hold
        // the resolved address.
        this.currentUrl = this.consultantUrl;
        this.consultantLandingUrl = this.consultantUrl;
        this.referrerQuery = "ref=event_ended_rd";
    }

    /**
     * Configures two views. webView is the hidden cookie page; commonWebView is the visible
     * consultation page. webView gets its JavaScript bridge and LoginSyncWebViewClient only if the
     * network is up at this moment. Otherwise the finish handler that loads the consultant page is
     * never attached.
     */
    private void setupWebViews(View view) {
        this.webView = (WebView)view.findViewById(ViewIds.webView);
        if (AppUtils.isNetworkConnected(this.activity)) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setJavaScriptEnabled(true);
            AppUtils.setWebViewUserAgent(this.webView);
            // Exposes LoginSyncUtils to scripts in the hidden page under the name "LoginSync".
            this.webView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
            this.webView.setWebViewClient(new CommunityFragmentFcConsultation.LoginSyncWebViewClient());
        }

        this.commonWebView = (CommonWebView)view.findViewById(ViewIds.webPageEasyReturnPolicy1);
        // Registers this fragment as the CheckoutListener behind the script name "CheckoutBridge".
        // This is the route through which onPaymentSuccess and the other checkout methods are
        // reached.
        this.commonWebView.addJavascriptInterface(new CheckoutBridge(this), "CheckoutBridge");
        this.commonWebView.setCustomSettings(logTag, this.activity, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onDataUpdate(PageTypeModel2 model) {
                // The gaEvent text is split on "_". For example, "a_b_c_d_e" sends a, b, c, d and
                // drops e, while "a_b" sends a, b, "", "". "a_" splits to one part, so strings[1]
                // throws and the catch also skips the trackers below.
                if (model.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {
                        if (model.getGaEvent().contains("_")) {
                            String[] strings = model.getGaEvent().split("_");
                            if (strings.length > 3) {
                                AnalyticsUtils.sendEvent(strings[0], strings[1], strings[2], strings[3], CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this));
                            } else if (strings.length > 2) {
                                AnalyticsUtils.sendEvent(strings[0], strings[1], strings[2], "", CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this));
                            } else {
                                AnalyticsUtils.sendEvent(strings[0], strings[1], "", "", CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this));
                            }
                        }

                        if (model.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackEvent(CommunityFragmentFcConsultation.this.activity, model.getjObjWebEngageEvent(), model.getjObjJarvisEvent());
                        }

                        if (model.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(CommunityFragmentFcConsultation.this.activity, model.getjObjWebEngageEvent(), model.getjObjJarvisEvent());
                        }

                        if (model.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(CommunityFragmentFcConsultation.this.activity, model.getjObjMoEngageEvent(), "CommunityFragmentFcConsultation");
                        }

                        if (model.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(model.getjObjAppsflyerevent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onRedirectUrl(String url) {
            }
            @Override
            public void onLoginSuccess(PageTypeModel2 pageModel) {
                // Runs on the UI thread, because the loadUrl and clearHistory calls that follow
                // must be made on the WebView's thread.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cookies for the landing URL supply the token, email and user id. They
                        // are passed on as an email-mode (mode 0) login. History is cleared so
                        // Back cannot return to the login page, and then the landing page reloads.
                        if (pageModel.getPageTypeValue().equalsIgnoreCase("loginsucess")) {
                            CommunityFragmentFcConsultation.this.readAuthCookies(CommunityFragmentFcConsultation.getConsultantLandingUrl(CommunityFragmentFcConsultation.this), pageModel);
                            Login model = new Login();
                            model.setAuth(CommunityFragmentFcConsultation.this.authToken);
                            model.setEmail(CommunityFragmentFcConsultation.this.loginInfo);
                            model.setUserId(CommunityFragmentFcConsultation.this.userInfoId);
                            model.setNewRegistration(pageModel.isNewUser());
                            CommunityFragmentFcConsultation.this.handleLoginResponse(0, model);
                            CommunityFragmentFcConsultation.getCommonWebView(CommunityFragmentFcConsultation.this).clearHistory();
                            CommunityFragmentFcConsultation.getCommonWebView(CommunityFragmentFcConsultation.this).loadUrl(CommunityFragmentFcConsultation.getConsultantLandingUrl(CommunityFragmentFcConsultation.this));
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            CommunityFragmentFcConsultation.this.readAuthCookies(CommunityFragmentFcConsultation.getConsultantLandingUrl(CommunityFragmentFcConsultation.this), pageModel);
                            RegisterModel model = new RegisterModel();
                            model.setAuth(CommunityFragmentFcConsultation.this.authToken);
                            model.setEmail(CommunityFragmentFcConsultation.this.loginInfo);
                            model.setUserId(CommunityFragmentFcConsultation.this.userInfoId);
                            model.setNewRegistration(pageModel.isNewUser());
                            CommunityFragmentFcConsultation.this.handleRegistrationResult(0, model);
                            CommunityFragmentFcConsultation.getCommonWebView(CommunityFragmentFcConsultation.this).clearHistory();
                            CommunityFragmentFcConsultation.getCommonWebView(CommunityFragmentFcConsultation.this).loadUrl(CommunityFragmentFcConsultation.getConsultantLandingUrl(CommunityFragmentFcConsultation.this));
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            if (pageModel.getSource().equalsIgnoreCase("facebook")) {
                                CommunityFragmentFcConsultation.this.startFacebookLogin(false);
                                CommunityFragmentFcConsultation.this.loginType = LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK;
                            } else if (pageModel.getSource().equalsIgnoreCase("google")) {
                                CommunityFragmentFcConsultation.this.loginType = LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE;
                                CommunityFragmentFcConsultation.this.startGoogleLogin(false);
                            }
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("registerby")) {
                            if (pageModel.getSource().equalsIgnoreCase("facebook")) {
                                CommunityFragmentFcConsultation.this.loginType = LoginPresenter.LoginFlow.APP_REG_FACEBOOK;
                                CommunityFragmentFcConsultation.this.startFacebookLogin(true);
                            } else if (pageModel.getSource().equalsIgnoreCase("google")) {
                                CommunityFragmentFcConsultation.this.loginType = LoginPresenter.LoginFlow.APP_REG_GOOGLE;
                                CommunityFragmentFcConsultation.this.startGoogleLogin(true);
                            }
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("login")) {
                            CommunityFragmentFcConsultation.this.isConsultantLoginOpen = true;
                            Activity hostActivity = CommunityFragmentFcConsultation.this.activity;
                            Class<ConsultantWebViewActivity> clazz = ConsultantWebViewActivity.class;
                            Intent intent = new Intent(hostActivity, clazz);
                            // Result code 1111 comes back to onActivityResult, which forwards it
                            // only to the Facebook and Google handlers.
                            CommunityFragmentFcConsultation.this.startActivityForResult(intent, 1111);

                        }

                    }
                });
            }

            @Override
            public void onPageLoadFinished(WebView webView, String url) {
                CommunityFragmentFcConsultation.this.dismissProgressIndicator();
                CommunityFragmentFcConsultation.this.swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        CommunityFragmentFcConsultation.this.swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onPageError(WebView view, int code, String message, String currentUrl) {
            }

            @Override
            public void showProgress() {
                // The spinner appears only when the fragment was opened with an explicit
                // consultant URL argument. getArguments must be non-null here, as readArguments
                // already requires.
                if (CommunityFragmentFcConsultation.this.getArguments().containsKey("key_consultant_url")) {
                    CommunityFragmentFcConsultation.this.showProgressIndicator();
                }

            }
            @Override
            public void hideProgress() {
                CommunityFragmentFcConsultation.this.dismissProgressIndicator();
            }
            @Override
            public void onAppDialogShown() {
                CommunityFragmentFcConsultation.this.showProgressIndicator();
            }
        });
        // Logs each console message from the visible page with the current URL, cookie JSON and
        // page URL. Logging errors are caught, so the super result is still returned.
        this.commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                if (message != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(message, "CommunityFragmentFcConsultation", CommunityFragmentFcConsultation.getCurrentUrl(CommunityFragmentFcConsultation.this), "", "Console WV community fc consultant", LoginSyncUtils.getCookieJson().toString(), CommunityFragmentFcConsultation.getCommonWebView(CommunityFragmentFcConsultation.this).getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return super.onConsoleMessage(message);
            }
        });
        // This fragment receives post-memory results through onFailure and onSuccess3, and
        // download requests through onResponse.
        this.commonWebView.setiPostMemoryCallBackRecived(this);
        this.commonWebView.setiDownloadFileCallback(this, 0);
        this.commonWebView.setDebugLogEnabled(false);
    }

    /**
     * The hidden Facebook button asks for profile and email. Its result only arrives if
     * onActivityResult forwards the activity result to callbackManager.
     */
    private void setupFacebookLogin() {
        List<String> permissions = new ArrayList();
        permissions.add("public_profile");
        permissions.add("email");
        this.fbLoginButton.setReadPermissions(permissions);
        this.callbackManager = CallbackManager.Factory.create();
        
        this.fbLoginButton.registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                CommunityFragmentFcConsultation.getSocialLoginHelper(CommunityFragmentFcConsultation.this).fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                    @Override
                    public void onDetailsError(String message, int code) {
                    }

                    @Override
                    public void onDetailsSuccess(FacebookUser user) {
                        if (user != null) {
                            UserProfileManager.getInstance(CommunityFragmentFcConsultation.this.activity).saveFacebookUser(user);
                            String fbId = user.getFbID();
                            String photoUrl = "";
                            // A photo URL is built only for a non-blank Facebook id; otherwise an
                            // empty string is sent.
                            if (fbId != null && fbId.trim().length() > 0) {
                                photoUrl = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                            }

                            // Arguments are positional. The access token goes in the memoryInfo
                            // slot and the full name in the pmNo slot, which socialMediaLogin5
                            // passes unchanged to LoginPresenter.
                            CommunityFragmentFcConsultation.this.socialMediaLogin5(user.getFirstName(), user.getLastName(), user.getEmail(), user.getGender(), photoUrl, "", AccessToken.getCurrentAccessToken().getToken(), "", fbId, user.getFullName());
                        } else {
                            CommunityFragmentFcConsultation.this.showToast(CommunityFragmentFcConsultation.this.getResources().getString(StringIds.please_try_again));
                        }

                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * Offline, the host activity is cast to BaseCommunityActivity, so this fragment must be hosted
     * by that type or a ClassCastException is thrown. Online, the visible view replaces the hidden
     * one on screen.
     */
    private void loadConsultantPage() {
        if (AppUtils.isNetworkConnected(this.activity)) {
            this.commonWebView.setVisibility(View.VISIBLE);
            this.webView.setVisibility(View.GONE);
            this.commonWebView.loadUrl(this.consultantUrl);
        } else {
            BaseCommunityActivity baseCommunityActivity = (BaseCommunityActivity)this.activity;
            baseCommunityActivity.showRefreshScreen();
        }

    }

    /**
     * WebViewClient for the hidden cookie page. Each finished load syncs the session and then
     * routes, in one of three ways: expired-event dialog when consultantUrl contains
     * referrerQuery, the refresh screen when offline, or otherwise loading the consultant page.
     */
    public class LoginSyncWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            // For a logged-in user, auth, user id and email are sent with the consultant user id.
            // Success and failure route the same way. An exception falls back to the plainer
            // sendLoginSyncToWebView and then routes directly on this thread.
            if (UserProfileManager.getInstance(CommunityFragmentFcConsultation.this.activity).isLoggedIn()) {
                try {
                    LoginSyncUtils.sendLoginSyncWithFlags(UserProfileManager.getInstance(CommunityFragmentFcConsultation.this.activity).getAuth(), UserProfileManager.getInstance(CommunityFragmentFcConsultation.this.activity).getUserId(), UserProfileManager.getInstance(CommunityFragmentFcConsultation.this.activity).getMail(), CommunityFragmentFcConsultation.this.consultantUserId, CommunityFragmentFcConsultation.isSocialLoginPending(CommunityFragmentFcConsultation.this), true, CommunityFragmentFcConsultation.getWebView(CommunityFragmentFcConsultation.this), new LoginSyncUtils.LoginSyncListener() {
                        @Override
                        public void onSuccess() {
                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this).contains(CommunityFragmentFcConsultation.this.referrerQuery)) {
                                        CommunityFragmentFcConsultation.this.dismissProgressIndicator();
                                        CommunityFragmentFcConsultation.this.showEventExpiredDialog();

                                    } else {
                                        AnalyticsEvents2.trackCarnivalViewed(CommunityFragmentFcConsultation.this.activity, CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this));

                                        if (!AppUtils.isNetworkConnected(CommunityFragmentFcConsultation.this.activity)) {
                                            CommunityFragmentFcConsultation.this.dismissProgressIndicator();
                                            CommunityFragmentFcConsultation.this.showRefreshScreen();
                                        } else {
                                            CommunityFragmentFcConsultation.this.loadConsultantPage();
                                        }
                                    }

                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this).contains(CommunityFragmentFcConsultation.this.referrerQuery)) {
                                        CommunityFragmentFcConsultation.this.showEventExpiredDialog();
                                        CommunityFragmentFcConsultation.this.dismissProgressIndicator();
                                    } else {
                                        AnalyticsEvents2.trackCarnivalViewed(CommunityFragmentFcConsultation.this.activity, CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this));

                                        if (!AppUtils.isNetworkConnected(CommunityFragmentFcConsultation.this.activity)) {
                                            CommunityFragmentFcConsultation.this.dismissProgressIndicator();
                                            CommunityFragmentFcConsultation.this.showRefreshScreen();
                                        } else {
                                            CommunityFragmentFcConsultation.this.loadConsultantPage();
                                        }
                                    }

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LoginSyncUtils.sendLoginSyncToWebView(UserProfileManager.getInstance(CommunityFragmentFcConsultation.this.activity).getAuth(), UserProfileManager.getInstance(CommunityFragmentFcConsultation.this.activity).getUserId(), UserProfileManager.getInstance(CommunityFragmentFcConsultation.this.activity).getMail(), CommunityFragmentFcConsultation.getWebView(CommunityFragmentFcConsultation.this));
                    if (CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this).contains(CommunityFragmentFcConsultation.this.referrerQuery)) {
                        CommunityFragmentFcConsultation.this.showEventExpiredDialog();
                        CommunityFragmentFcConsultation.this.dismissProgressIndicator();
                    } else {
                        AnalyticsEvents2.trackCarnivalViewed(CommunityFragmentFcConsultation.this.activity, CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this));
                        if (!AppUtils.isNetworkConnected(CommunityFragmentFcConsultation.this.activity)) {
                            CommunityFragmentFcConsultation.this.dismissProgressIndicator();
                            CommunityFragmentFcConsultation.this.showRefreshScreen();
                        } else {
                            CommunityFragmentFcConsultation.this.loadConsultantPage();
                        }
                    }

                }
            } else {
                // A guest user only gets sync data pushed to the page. The routing below then runs
                // at once, without waiting for that posted sync.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginSyncUtils.sendSyncDataToWebView(CommunityFragmentFcConsultation.getWebView(CommunityFragmentFcConsultation.this));
                    }
                });
                if (CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this).contains(CommunityFragmentFcConsultation.this.referrerQuery)) {
                    CommunityFragmentFcConsultation.this.dismissProgressIndicator();
                    CommunityFragmentFcConsultation.this.showEventExpiredDialog();
                } else {
                    AnalyticsEvents2.trackCarnivalViewed(CommunityFragmentFcConsultation.this.activity, CommunityFragmentFcConsultation.getConsultantUrl(CommunityFragmentFcConsultation.this));

                    if (!AppUtils.isNetworkConnected(CommunityFragmentFcConsultation.this.activity)) {
                        CommunityFragmentFcConsultation.this.dismissProgressIndicator();
                        CommunityFragmentFcConsultation.this.showRefreshScreen();
                    } else {
                        CommunityFragmentFcConsultation.this.loadConsultantPage();
                    }

                }
            }
        }

        /**
         * Every navigation in the hidden view is sent to an outside app through ACTION_VIEW.
         * Returning true keeps the hidden view on its cookie page. Only this API 24 overload shows
         * the spinner first.
         */
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            CommunityFragmentFcConsultation.this.showProgressIndicator();
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(request.getUrl().toString()));
            CommunityFragmentFcConsultation.this.startActivity(i);
            return true;
        }

        /**
         * Pre-API 24 variant with the same external-view routing. startActivity throws when no app
         * can handle the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
            CommunityFragmentFcConsultation.this.startActivity(i);
            return true;
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs only when the session has no photo and AppConstants.emptyValue5 holds a pending one.
     * Profile fields are copied into PersonalDetails with that photo and sent. A true return means
     * the login broadcast now waits for this request's result.
     */
    private boolean updateProfilePhotoIfNeeded( UserProfileManager userSession, final int childrenCount, final boolean isNewUserOnLogin) {
        if (TextUtils.isEmpty(userSession.getUserPhoto()) && !TextUtils.isEmpty(AppConstants.emptyValue5)) {
            PersonalDetails model = new PersonalDetails();
            model.setFirstName(userSession.getFullName());
            model.setUserPhoto(AppConstants.emptyValue5);
            model.setSex(userSession.getGender());
            model.setPmNo(userSession.getMobile());
            model.setMobileNo(userSession.getMobile());
            model.setDateOfBirth(userSession.getDob());
            model.setMaritalStatus(userSession.getMaritalStatus());
            model.setAuth(userSession.getAuth());
            model.setTryingToConceive(userSession.isTryingToConceive());
            PersonalDetailsUpdateHelper helper =
                    new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                        @Override
                        public void onUpdateResult(boolean success, PersonalDetails details) {

                            // Runs whatever the success flag. It stores the photo locally and
                            // empties the static so the check above fails on a later login. It
                            // then sends the login-status broadcast the caller skipped.
                            userSession.setUserPhoto(AppConstants.emptyValue5);
                            AppConstants.emptyValue5 = "";

                            Intent msgIntent = new Intent(getString(StringIds.action_status_change_login_logout));
                            msgIntent.putExtra("login_status", true);
                            msgIntent.putExtra("login_status_from", "CommunityFragmentFcConsultation commLoginRegisterUser");
                            msgIntent.putExtra("isNewUserOnLogin", isNewUserOnLogin);
                            msgIntent.putExtra("childrenCountOnLogin", childrenCount);

                            activity.sendBroadcast(msgIntent);

                            dismissProgressIndicator();
                            isLoginInProgress = false;

                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            dismissProgressIndicator();
                            isLoginInProgress = false;
                        }
                    });

            helper.updateDetails(model, "CommunityFragmentFcConsultation");

            return true;
        }

        return false;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended to
     * the base so that "/x/Download2/f" does not count as inside "/x/Download". Example: the name
     * "../f" resolves beside Downloads and returns false. An IOException also returns false.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void startDownload(String url, String fileName) {
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // A name that leaves the Downloads folder ends the method without a download or a message.
        // A null fileName is replaced by a name taken from the URL before this check.
        if (fileName == null) {
            fileName = URLUtil.guessFileName(url, null, null);
        }
        if (fileName != null && !isInsideDirectory(downloadsDir, new File(downloadsDir, fileName))) {
            return;
        }
        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        // The download may use Wi-Fi or mobile data but not roaming. The file lands in the public
        // Downloads folder under the checked name.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue returns the id that DOWNLOAD_COMPLETE later carries. Storing it with the name
        // lets the receiver title its notification.
        CommunityFragmentFcConsultation.this.lastDownloadId = CommunityFragmentFcConsultation.this.downloadManager.enqueue(request);
        CommunityFragmentFcConsultation.this.downloadIdToName.put(CommunityFragmentFcConsultation.this.lastDownloadId, fileName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflating with a null parent means the root's layout_ attributes are not applied. The
     * activity captured here is used by every later step, so onCreateView must run before
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_consultation,null);
        this.activity = this.getActivity();
        return view;
    }

    /**
     * Order matters. Social login and the web views are set up before the arguments are read, and
     * the hidden page load comes last. The load's finish handler uses consultantUrl and
     * commonWebView, which must already be ready by then.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.googleSignInHelper = GoogleLoginHelper.getInstance();
        this.fbLoginButton = (LoginButton)view.findViewById(ViewIds.fb_login_button);
        this.socialLoginHelper = new FacebookDetailsFetcher();
        this.setupFacebookLogin();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4)
        );

        this.setupWebViews(view);
        // A receiver left from an earlier view of this instance is released before the new one is
        // made.
        if (this.logoutReceiver != null) {
            this.activity.unregisterReceiver(this.logoutReceiver);
        }
        this.logoutReceiver = new LogoutReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.getString(StringIds.action_logout));
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above the flags overload is used; 2 is Context.RECEIVER_EXPORTED.
            // Registered here, replacing any receiver from an earlier view, and released in onDestroy.
            this.activity.registerReceiver(this.logoutReceiver, filter, 2);
        } else {
            this.activity.registerReceiver(this.logoutReceiver, filter);
        }

        this.readArguments(this.getArguments());
        // "download" is Context.DOWNLOAD_SERVICE, needed before startDownload can enqueue
        // anything.
        this.downloadManager = (DownloadManager)this.activity.getSystemService("download");

        // The download receiver is registered here and again in onResume; onPause unregisters it.
        // Registration errors are printed and ignored.
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                this.activity.registerReceiver(this.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), 2);
            } else {
                this.activity.registerReceiver(this.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a logged-in user posts device data. Missing preference values default to "", which
        // postDeviceInfo rejects.
        if (UserProfileManager.getInstance().isLoggedIn()) {
            String notiToken = ServiceFactory.getLocalPreferences().getString3("CommunityFragmentFcConsultation", "KEY_NOTI_TOKEN", "");
            String advertId = ServiceFactory.getLocalPreferences().getString3("CommunityFragmentFcConsultation", "advertising_id", "");
            postDeviceInfo(this.getContext(), notiToken, advertId);
        }


        // Starts the whole chain. LoginSyncWebViewClient.onPageFinished on this cookie page
        // decides whether the consultant page loads.
        this.webView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Re-registers the download receiver released in onPause. It calls the page's onPageRefresh
     * script function and cancels notifications whose ids equal the gallery and camera request
     * codes. Failures while cancelling are ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                this.activity.registerReceiver(this.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), 2);
            } else {
                this.activity.registerReceiver(this.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.commonWebView.loadUrl("javascript:onPageRefresh()");

        try {
            NotificationManager mNotificationManager = (NotificationManager)this.getActivity().getSystemService("notification");
            mNotificationManager.cancel(AppConstants.requestCodeGallery);
            mNotificationManager.cancel(AppConstants.requestCodeCamera);
        } catch (Exception e) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            this.activity.unregisterReceiver(this.downloadCompleteReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the visible page's cookies into the app's user details when the screen stops, so a
     * login done inside the page carries over.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.commonWebView != null && this.activity != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(this.activity, this.commonWebView.getUrl());
        }

    }

    /**
     * Each release sits in its own try so that one failure does not skip the next. The first
     * logout unregister is in the outer block, so if it throws, everything after it is skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {

            this.activity.unregisterReceiver(this.logoutReceiver);

            try {
                GoogleLoginHelper.clearInstance();
                this.activity.unregisterReceiver(this.logoutReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                this.activity.unregisterReceiver(this.downloadCompleteReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the device only when the advertising id and push token are non-blank, the user is
     * logged in and the advertising-id JWT is non-empty. The MAC address also goes as a JWT, the
     * referrer is null and both result callbacks ignore the outcome.
     */
    private void postDeviceInfo(Context context, String deviceToken, String advertId) {
        if (advertId != null && advertId.trim().length() != 0) {
            UserProfileManager userSession = UserProfileManager.getInstance(context);
            if (deviceToken != null && deviceToken.trim().length() > 0 && UserProfileManager.getInstance().isLoggedIn()) {
                String jwtAdvertId = JwtUtils.createJwt(advertId);
                if (jwtAdvertId != null && jwtAdvertId.trim().length() > 0) {
                    String osVersion = Build.VERSION.RELEASE;
                    String deviceId = DeviceUtils2.fetchAndroidId(context);
                    String jwtMacAddress = JwtUtils.createJwt(DeviceUtils2.getMacAddress2(context));
                    GcmBaseAppServerRegistration helper = new GcmBaseAppServerRegistration();
                    helper.register(jwtAdvertId, "196", osVersion, deviceToken, userSession.getAuth(), deviceId, advertId, jwtMacAddress, (GaReferrer)null, new GcmBaseAppServerRegistration.RegistrationCallback() {
                        @Override
                        public void onRegistrationResult(boolean success) {
                        }

                        @Override
                        public void onRegistrationFailure(int failed, String message) {
                        }
                    }, true);
                }
            }
        }
    }

    /**
     * Sends a user-profile tracking call only when the session reports a logged-in user; otherwise
     * nothing happens.
     */
    private void refreshCartIfLoggedIn() {
        UserProfileManager userSession = UserProfileManager.getInstance();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (userSession.isLoggedIn()) {
            tracker.trackUserProfile();
        }
    }

    /**
     * A helper is always built, but a request is sent only when none is in flight. A second call
     * during a request therefore sends nothing and its callback never runs.
     */
    private void commLoginRegisterUser(final boolean isNewUserOnLogin) {
        this.userSession = UserProfileManager.getInstance(this.activity);
        UserDetailRequestHelper helper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String userId, UserDetailsModel2 model) {


                // The details are saved and synced into the hidden page before counting children.
                // A null child list counts as 0.
                CommunityFragmentFcConsultation.this.userSession.saveUserDetails(userId, model.getPersonalDetails(), true);

                LoginSyncUtils.sendLoginSyncToWebView(model.getPersonalDetails().getAuth(), "" + model.getPersonalDetails().getUserID(), model.getPersonalDetails().getEmailAddress(), CommunityFragmentFcConsultation.getWebView(CommunityFragmentFcConsultation.this));

                int childrenCount = 0;

                if (model.getChildDetailsList() != null) {
                    childrenCount = model.getChildDetailsList().size();
                }

                final int childrenCount2 = childrenCount;


                // When no photo update was sent, the login broadcast goes out here and the
                // in-progress flag is cleared. Otherwise both happen in the photo callback.
                if (!runProfilePhotoUpdate(CommunityFragmentFcConsultation.this, userSession, childrenCount, isNewUserOnLogin)) {
                    Intent statusIntent = new Intent(getString(StringIds.action_status_change_login_logout));
                    statusIntent.putExtra("login_status", true);
                    statusIntent.putExtra("login_status_from", "CommunityFragmentFcConsultation commLoginRegisterUser");
                    statusIntent.putExtra("isNewUserOnLogin", isNewUserOnLogin);
                    statusIntent.putExtra("childrenCountOnLogin", childrenCount2);
                    activity.sendBroadcast(statusIntent);
                    isLoginInProgress = false;
                }


                // Profile tracking failures are caught so they cannot undo the login handling
                // above.
                try {
                    CommunityFragmentFcConsultation.this.refreshCartIfLoggedIn();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError12(int errorCode, String message) {
                isLoginInProgress = false;
            }
        });
        if (!isLoginInProgress) {
            isLoginInProgress = true;
            helper.submitRequest(this.userSession.getAuth(), "CommunityFragmentFcConsultation");
        }

    }

    /**
     * Informational dialog. Both buttons do nothing beyond closing it, and the page is not loaded
     * after it.
     */
    public void showEventExpiredDialog() {

        DialogListener listener = new DialogListener() {
            @Override
            public void onPositive(MaterialDialog dialog, DialogAction which) {
                // Do nothing.
            }
            @Override
            public void onNegative(MaterialDialog dialog, DialogAction which) {
            }
        };

        DialogUtils.showMaterialDialog(this.activity, null, "This event is expired", "OK", null,
                false, listener);



    }

    /**
     * Posting to the layout runs the change on the UI thread, so it may be called from any
     * callback. swipeRefreshLayout must already be set by onViewCreated.
     */
    public void dismissProgressIndicator() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void showProgressIndicator() {
        this.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                CommunityFragmentFcConsultation.this.swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 66 is View.FOCUS_RIGHT and 17 is View.FOCUS_LEFT. A count of 1 moves the host's pager right,
     * 0 moves it left, and any other count is ignored. A host that is not CommunityLandingActivity
     * throws a cast error, which is caught.
     */
    @Override
    public void onCountChanged(final int count) {
        try {
            if (count == 1) {
                ((CommunityLandingActivity) this.getActivity()).viewPager.arrowScroll(66);
            } else if (count == 0) {
                ((CommunityLandingActivity) this.getActivity()).viewPager.arrowScroll(17);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onToggled(boolean enabled) {


    }

    /**
     * A null object is ignored. JSON with "communityAppUrl" is parsed into a redirect target.
     * Anything else is parsed as a page-type message and dispatched below.
     */
    @Override
    public void onNavbarChange(JSONObject jSONObject) {
        if (jSONObject != null) {
            if (jSONObject.has("communityAppUrl")) {
                new CommunityAppUrlParser().parse(jSONObject, new CommunityAppUrlParser.Callback2() {
                    @Override
                    public void onError(int code) {
                        onError8("Error While Parsing.", code);
                    }

                    @Override
                    public void onSuccess(CommunityNotificationModel model) {
                        ActivityRedirectionUtils.resolveRedirectUrl(activity, model, "CommunityFragmentFcConsultation");

                    }
                });

            } else {
                new NotificationParser().parse(jSONObject, new NotificationParser.NotificationListener() {
                    @Override
                    public void onError(int code) {
                        onError8("Error While Parsing.", code);
                    }

                    @Override
                    public void onSuccess(final PageTypeModel2 pageModel) {
                        pageResponse = pageModel;
                        // Basic web events go to trackPageEvents, which only acts on "appGaEvent".
                        if (CommonUtils.isBasicWebEvent(pageModel.getPageTypeValue())) {
                            trackPageEvents(pageModel);
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("loginby")) {
                            isLoginFlow = true;

                            if (pageModel.getSource().equalsIgnoreCase("facebook")) {
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK;
                                loginMode = 1;
                                startFacebookLogin(false);
                            } else if (pageModel.getSource().equalsIgnoreCase("google")) {
                                loginType = LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE;
                                startGoogleLogin(false);
                            }
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("registerby")) {
                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageModel.getSource().equalsIgnoreCase("facebook")) {
                                        loginType = LoginPresenter.LoginFlow.APP_REG_FACEBOOK;
                                        startFacebookLogin(true);
                                    } else if (pageModel.getSource().equalsIgnoreCase("google")) {
                                        loginType = LoginPresenter.LoginFlow.APP_REG_GOOGLE;
                                        startGoogleLogin(true);
                                    }

                                }
                            });
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("loginsucess")) {
                            isLoginFlow = true;
                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the login cookies for the visible page's current URL
                                    // and treats them as an email-mode, non-new login.
                                    loginWithUrl(commonWebView.getUrl(), 0, false);
                                }
                            });
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("downloadFile")) {
                            // A file URL takes priority over inline HTML. Without either, the
                            // message does nothing.
                            if (pageModel.getWebViewUrl() != null && pageModel.getWebViewUrl().length() > 0) {
                                downloadFile(pageModel.getWebViewUrl(), pageModel.getFileName());
                            } else if (pageModel.getHtmlText() != null && pageModel.getHtmlText().length() > 0) {
                                if (pageModel.getHtmlText() != null && pageModel.getHtmlText().length() > 0) {
                                    PdfConverter converter = PdfConverter.getInstance();
                                    converter.setOnConvertedListener(new PdfConverter.OnConvertedListener() {
                                        @Override
                                        public void onConverted() {
                                            if (pageModel.getAndroidmessage() != null && pageModel.getAndroidmessage().length() > 0) {
                                                Toast.makeText(activity, pageModel.getAndroidmessage(), Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(activity, getResources().getString(StringIds.pdfdownloadsucc), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    // With no name given, the file name is the current time as
                                    // Date.toString text. ".pdf" is then appended.
                                    String fileName = pageModel.getFileName();
                                    if (fileName == null || fileName.length() == 0) {
                                        fileName = Calendar.getInstance().getTime() + "";
                                    }
                                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                    File pdfFile = new File(downloadsDir.toString(), fileName + ".pdf");
                                    // A name that resolves outside Downloads silently skips
                                    // conversion, so no toast appears.
                                    if (isInsideDirectory(downloadsDir, pdfFile)) {
                                        converter.convert(activity, pageModel.getHtmlText(), pdfFile);
                                    }
                                }
                            }
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("registersucess")) {
                            isLoginFlow = true;
                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } else {
                            // Any other page type is flagged as coming from redirection utilities
                            // and opened as an app page.
                            pageModel.setFromRedirectionUtils(true);
                            ActivityRedirectionUtils.redirectToPage(activity, pageModel, pageModel.getCategoryID(), "CommunityFragmentFcConsultation");
                        }

                    }
                });
            }

        }
    }

    /**
     * Fields with no matching cookie keep earlier values. For example, without "_$FC_UserInfo$_"
     * the user id stays "0" and handleLoginResponse only hides the spinner.
     */
    public void loginWithUrl(String url, int mode, boolean isNewUser) {
        readAuthCookiesFromUrl(url);
        Login model = new Login();
        model.setAuth(authToken);
        model.setEmail(loginInfo);
        model.setUserId(userInfoId);
        model.setNewRegistration(isNewUser);
        handleLoginResponse(mode, model);
    }

    /**
     * Accepted only with a user id that is non-null and not "0", and either a new registration or
     * mode 1 or 2. Example: mode 0, not new, id "123" fails and logs "Registration Fail". A null
     * model just hides the spinner.
     */
    public void handleRegistrationResult(final int mode, final RegisterModel model) {
        if (model != null) {

            if (model.isNewRegistration() && model.getUserId() != null && !model.getUserId().equalsIgnoreCase("0")
                    || mode == 1 && model.getUserId() != null && !model.getUserId().equalsIgnoreCase("0")
                    || mode == 2 && model.getUserId() != null && !model.getUserId().equalsIgnoreCase("0")) {
                UserProfileManager userSession = UserProfileManager.getInstance(this.activity);
                userSession.saveSimpleLogin(model);
                if (userSession.isLoggedIn()) {
                    this.trackAuthEvent(mode, model.isNewRegistration(), model.getEmail(), model.getAuth(), model.getUserId(), "", model.isNewRegistration());
                }
            } else {
                String errorMsg = model.getErrorMessage();
                // An error text that is null, "null" or blank is replaced by the generic error
                // string.
                logGaEvent("Registration Fail", errorMsg != null && !errorMsg.equalsIgnoreCase("null") && errorMsg.trim().length() != 0 ? errorMsg : this.getResources().getString(StringIds.error_1014), null, null);
                this.dismissProgressIndicator();
            }
        } else {
            this.dismissProgressIndicator();
        }

    }

    /**
     * Maps mode 1 to Facebook, 2 to Google and 0 to email; any other mode gives an empty source
     * with the email login type. Example: mode 2 for a new user sends the action
     * `"Registered-"g_plus`, quotes included. This path also logs a login for new users and starts
     * one more merge service.
     */
    private void trackAuthEvent(int mode, boolean isNewUser, String email, String authToken, String userId, String socialId, boolean isNewUserOnLogin) {
        AnalyticsEvents.LoginType loginType = AnalyticsEvents.LoginType.EMAIL;
        String loginSuccess;
        if (mode == 1) {
            loginType = AnalyticsEvents.LoginType.FB;
            loginSuccess = "facebook";
        } else if (mode == 2) {
            loginType = AnalyticsEvents.LoginType.GOOGLE;
            loginSuccess = "g_plus";
        } else if (mode == 0) {
            loginSuccess = "email";
        } else {
            loginSuccess = "";
        }

        if (isNewUser) {
            this.logGaEvent("Registration", "\"Registered-\"" + loginSuccess, (String) null, (String) null);
            MoengageTracker.clearSession(this.activity, loginSuccess, userId + "");
            MoengageTracker.trackUserAction(this.activity, 3, "Registration");
            AnalyticsEvents2.sendNewUserRegisteredShopping(this.activity, loginSuccess, "kidstore", userId + "");
            AnalyticsEvents.logLogin(this.activity, loginType);
        } else {
            this.logGaEvent("Login Success", "\"Login:" + loginSuccess + "\"", (String) null, (String) null);
            MoengageTracker.sendPushToken(this.activity, loginSuccess, userId + "");
            MoengageTracker.trackUserAction(this.activity, 3, "Login");
            AnalyticsEvents2.sendUserLoginEvent(this.activity, loginSuccess, "kidstore", userId + "");
        }

        // Common steps for both new and returning users. After these, commLoginRegisterUser
        // fetches the full user details.
        NoOpEventTracker.logToggle(userId + "", true);
        AnalyticsEvents2.logUserLogin(this.activity, userId + "");
        BootHelper.startMergeShortlistService(this.activity);
        BootHelper.startMergeShortlistServiceWithData(this.activity, ProductListType.RECENTYL_VIEWED_LIST);
        BootHelper.startMergeCartService(this.activity);
        WorkScheduler.scheduleRegistrationWork(this.activity, true, "CommunityFragmentFcConsultation");
        this.commLoginRegisterUser(isNewUser);
    }

    /**
     * Same splitting and fan-out as onDataUpdate, but it reads consultantUrl directly. A null
     * gaEvent throws inside the try and skips every tracker.
     */
    private void trackPageEvents(PageTypeModel2 model) {
        if (model.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
            try {
                if (model.getGaEvent().contains("_")) {
                    String[] strings = model.getGaEvent().split("_");
                    if (strings.length > 3) {
                        AnalyticsUtils.sendEvent(strings[0], strings[1], strings[2], strings[3], this.consultantUrl);
                    } else if (strings.length > 2) {
                        AnalyticsUtils.sendEvent(strings[0], strings[1], strings[2], "", this.consultantUrl);
                    } else {
                        AnalyticsUtils.sendEvent(strings[0], strings[1], "", "", this.consultantUrl);
                    }
                }

                if (model.getjObjWebEngageEvent() != null) {
                    AnalyticsEvents2.trackEvent(this.activity, model.getjObjWebEngageEvent(), model.getjObjJarvisEvent());
                }

                if (model.getjObjJarvisEvent() != null) {
                    AnalyticsEvents2.trackWebViewEvent(this.activity, model.getjObjWebEngageEvent(), model.getjObjJarvisEvent());
                }

                if (model.getjObjMoEngageEvent() != null) {
                    MoengageTracker.trackEventFromJson(this.activity, model.getjObjMoEngageEvent(), "CommunityFragmentFcConsultation");
                }

                if (model.getjObjAppsflyerevent() != null) {
                    AppsFlyerTracker.logWebEvent(model.getjObjAppsflyerevent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logGaEvent(String category, String action, String label, String val) {
        AnalyticsUtils.sendEvent(category, action, label, val, this.consultantActivityName);
    }

    /**
     * Reads the cookie header for the URL, for example "a=1; FC_AUTH=xyz". Entries are split on
     * ";" and trimmed. A header with a single cookie gives one entry, so the length check reads
     * nothing from it.
     */
    public void readAuthCookies(String url, PageTypeModel2 pageModel) {
        if (url != null) {
            String cookieJson = CookieManager.getInstance().getCookie(url);
            if (cookieJson != null) {
                String[] cookieArray = cookieJson.split(";");
                if (cookieArray.length > 1) {
                    for (String cookie : cookieArray) {
                        // Each entry is split at its first "=", so "FC_AUTH=ab=c" gives "ab=c".
                        // Entries with no value are skipped.
                        if (cookie != null && cookie.split("=").length > 1) {
                            String cookieValue = cookie.substring(cookie.indexOf('=') + 1).trim();
                            String cookieKey = cookie.split("=")[0].trim();
                            if (cookieKey.equalsIgnoreCase("FC_AUTH")) {
                                this.authToken = cookieValue;
                            }

                            if (cookieKey.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                this.loginInfo = cookieValue;
                            }

                            if (cookieKey.equalsIgnoreCase("mobileNumber")) {
                                this.mobileNumber = cookieValue;
                            }

                            if (cookieKey.equalsIgnoreCase("_$FC_UserInfo$_")) {
                                this.userInfoId = cookieValue;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Same parsing and fields as readAuthCookies. A URL with no cookies leaves all four fields
     * unchanged.
     */
    public void readAuthCookiesFromUrl(String url) {
        if (url != null) {
            String cookieJson = CookieManager.getInstance().getCookie(url);
            if (cookieJson != null) {
                String[] cookieArray = cookieJson.split(";");
                if (cookieArray.length > 1) {
                    for (String cookie : cookieArray) {
                        if (cookie != null && cookie.split("=").length > 1) {
                            String cookieValue = cookie.substring(cookie.indexOf('=') + 1).trim();
                            String cookieKey = cookie.split("=")[0].trim();
                            if (cookieKey.equalsIgnoreCase("FC_AUTH")) {
                                this.authToken = cookieValue;
                            }

                            if (cookieKey.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                this.loginInfo = cookieValue;
                            }

                            if (cookieKey.equalsIgnoreCase("mobileNumber")) {
                                this.mobileNumber = cookieValue;
                            }

                            if (cookieKey.equalsIgnoreCase("_$FC_UserInfo$_")) {
                                this.userInfoId = cookieValue;
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Offline, only a no-connection dialog appears. Online, the hidden Facebook button is clicked.
     * Its result returns through onActivityResult to the callback registered in
     * setupFacebookLogin.
     */
    public void startFacebookLogin(final boolean isRegistration) {
        if (AppUtils.isNetworkConnected(this.activity)) {
            try {
                AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Facebook Button Click", "", "", "Login");
            } catch (Exception e) {
                e.printStackTrace();
            }

            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommunityFragmentFcConsultation.getFbLoginButton(CommunityFragmentFcConsultation.this).performClick();
                }
            });
        } else {
            DialogUtils.showNoConnectionDialog(this.activity);
        }



    }

    /**
     * No network check happens here. The spinner shows and sign-in starts with this fragment as
     * listener; details arrive in onGooglePlusGetUserDetailsSuccess.
     */
    public void startGoogleLogin(boolean isRegistration) {
        try {
            AnalyticsUtils.sendEvent("Login Page Clicks|Login via", "Google Button Click", "", "", "Login");
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.showProgressIndicator();
        this.googleSignInHelper.signIn(this.activity, this, false, "CommunityFragmentFcConsultation >> logon G+ click");
    }

    /**
     * The spinner stays on until the page reports back. JSONObject.quote turns the JSON text into
     * a script string literal, for example {"a":1} becomes "{\"a\":1}", so quotes inside the data
     * cannot break the call.
     */
    public void socialMediaLogin5(String firstName, String lastName, String email, String gender, String photoUrl, String deviceToken, String memoryInfo, String groupCode, String id, String pmNo) {
        this.showProgressIndicator();
        JSONObject jsonObject = new JSONObject();
        if (this.loginType != null) {
            jsonObject = LoginPresenter.buildSocialLoginJson(this.loginType, firstName, lastName, email, gender, photoUrl, deviceToken, memoryInfo, groupCode, id, pmNo);
        }

        this.commonWebView.loadUrl("javascript:socialMediaLogin(" + JSONObject.quote(String.valueOf(jsonObject)) + ")");
    }

    /**
     * An error text other than null, "null" or blank, or a user id that is null or "0", only hides
     * the spinner. A null model does nothing. On success the password is cleared once the session
     * confirms login.
     */
    public void handleLoginResponse(int mode, Login model) {
        if (model != null) {
            if (model.getErrorMsgApp() != null && !model.getErrorMsgApp().trim().equalsIgnoreCase("null") && !model.getErrorMsgApp().trim().equalsIgnoreCase("")) {
                this.dismissProgressIndicator();
            } else if (model.getUserId() == null || model.getUserId().equalsIgnoreCase("0")) {
                this.dismissProgressIndicator();
            } else {
                UserProfileManager userSession = UserProfileManager.getInstance(this.activity);
                userSession.saveLoginResponse(model);
                if (userSession.isLoggedIn()) {
                    userSession.setPassword("");
                    this.trackLoginOrRegistration(mode, model.isNewRegistration(), model.getEmail(), model.getUserId() + "", model.getAuth(), "");
                }
            }

        }
    }

    /**
     * Same mode mapping and event text as trackAuthEvent. It takes the user id already as text,
     * and it neither logs the new-user login nor starts the plain shortlist merge.
     */
    private void trackLoginOrRegistration(int mode, boolean isNewUser, String email, String userId, String authToken, String socialId) {
        String loginSuccess;
        if (mode == 1) {
            loginSuccess = "facebook";
        } else if (mode == 2) {
            loginSuccess = "g_plus";
        } else if (mode == 0) {
            loginSuccess = "email";
        } else {
            loginSuccess = "";
        }

        if (isNewUser) {
            this.logGaEvent("Registration", "\"Registered-\"" + loginSuccess, (String) null, (String) null);
            MoengageTracker.clearSession(this.activity, loginSuccess, userId);
            MoengageTracker.trackUserAction(this.activity, 3, "Registration");
            AnalyticsEvents2.sendNewUserRegisteredShopping(this.activity, loginSuccess, "kidstore", userId);
        } else {
            this.logGaEvent("Login Success", "\"Login:" + loginSuccess + "\"", (String) null, (String) null);
            MoengageTracker.sendPushToken(this.activity, loginSuccess, userId);
            MoengageTracker.trackUserAction(this.activity, 3, "Login");
            AnalyticsEvents2.sendUserLoginEvent(this.activity, loginSuccess, "kidstore", userId);
        }

        NoOpEventTracker.logToggle(userId, true);
        AnalyticsEvents2.logUserLogin(this.activity, userId);
        BootHelper.startMergeShortlistServiceWithData(this.activity, ProductListType.RECENTYL_VIEWED_LIST);
        BootHelper.startMergeCartService(this.activity);
        WorkScheduler.scheduleRegistrationWork(this.activity, true, "CommunityFragmentFcConsultation");
        this.commLoginRegisterUser(isNewUser);
    }

    @Override
    public void onPaymentError(String message, int code) {

    }

    /**
     * An empty or null object is ignored. Only the first parsed success per instance sends
     * purchase tracking and starts transaction tracking. It also stores the order-placed flag in
     * local preferences.
     */
    @Override
    public void onPaymentSuccess(JSONObject jSONObject) {
        if (jSONObject != null && jSONObject.length() > 0) {
            new FinalOrderStatusParser().parse(jSONObject, new FinalOrderStatusParser.FinalOrderStatusListener() {
                @Override
                public void onSuccess(FinalOrderStatus order) {
                    if (!CommunityFragmentFcConsultation.this.isOrderPlaced) {
                        AnalyticsHelper.trackPurchase(order.getPaymentTransactionModel(order));
                        AnalyticsHelper.trackOrderConfirmation(order);
                        AnalyticsEvents2.startPurchaseEventService(CommunityFragmentFcConsultation.this.activity, order, CommunityFragmentFcConsultation.this.childCount, "");
                        WorkScheduler.startTransactionTracking(CommunityFragmentFcConsultation.this.activity, order.getpODetails().getpOID() + "", order.getpODetails().getNetPayment() + "", UserProfileManager.getInstance(CommunityFragmentFcConsultation.this.activity).getAuth(), "onPaymentSuccess");
                        CommunityFragmentFcConsultation.this.isOrderPlaced = true;
                        ServiceFactory.getLocalPreferences().putBoolean("CommunityFragmentFcConsultation","appRatingOrderPlaced",CommunityFragmentFcConsultation.this.isOrderPlaced);
                        AnalyticsTracker.getInstance().trackThankYou(order);
                    }

                }

                @Override
                public void onError(String message, int code) {

                }
            });
        }

    }

    /**
     * Passes the received SMS text to the page's appVerifyOtp function as a quoted string, on the
     * UI thread.
     */
    @Override
    public void onSmsReceived(final String message) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommunityFragmentFcConsultation.this.commonWebView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(message) + ")");
            }
        });
    }

    @Override
    public void onError(String message) {

    }

    /**
     * Opens an upload screen chosen by page type and records refreshAfterPostMemory first. Types
     * other than the four below do nothing.
     */
    @Override
    public void onFailure(final String msg, CommunityNotificationModel model) {
        if (model != null) {
            this.refreshAfterPostMemory = model.getRefreshAfterPostMemory();
            if (model.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                // The first branch needs all milestone fields plus a child id. The second needs
                // isFromMilestone == 1 and the milestone fields but not a child id. For example,
                // full milestone data with an empty child id and the flag 1 takes the redirect
                // variant.
                if (model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 && model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0 && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0 && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0 && model.getChildId() != null && model.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(this.activity, true, model.getChildId(), model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());
                } else if (model.getIsFromMilestone() == 1 && model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 && model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0 && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0 && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(this.activity, true, model.getChildId(), model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(), model.getOverridPostMemoryFlow());
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(this.activity, model.isFromNotification(), model.getHashTag(), model.getContestId(), model.getFrameUrl(), model.getFrameId(), model.getCampaignId(), model.getCampaignTitle(), model.getFileSelectFlow(), model.getRedirectionUrl(),model.getOverridPostMemoryFlow());
                }
            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.startFaceADayUploadWithFlowForResult(this.activity, model.isFromNotification(), model.getFrameUrl(), model.getFrameId(), model.getFrameDay(), model.getFrameDate(), model.getChildId(), model.getContestId(), model.getHashTag(), model.getFileSelectFlow(), model.getOverridPostMemoryFlow());
            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(this.activity, model.isFromNotification(), model.getChildId(), model.getMilestoneCatId(), model.getMilestoneSubCatId(), model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(),model.getOverridPostMemoryFlow());
            } else if (model.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(this.activity, model.isFromNotification(), model.getBumpiesFrameUrl(), model.getBumpiesFrameId(), model.getBumpiesWeek(), model.getBumpiesStartDate(), model.getBumpiesWeekStartDate(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(),model.getOverridPostMemoryFlow());
            }

        }
    }

    /**
     * Same routing as onFailure, read from a PageTypeModel2.
     */
    @Override
    public void onSuccess3(String msg, PageTypeModel2 model) {
        if (model != null) {
            this.refreshAfterPostMemory = model.getRefreshAfterPostMemory();
            if (model.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 && model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0 && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0 && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0 && model.getChildId() != null && model.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(this.activity, true, model.getChildId(), model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(),model.getOverridPostMemoryFlow());
                } else if (model.getIsFromMilestone() == 1 && model.getMilestoneFrameId() != null && model.getMilestoneFrameId().trim().length() > 0 && model.getMilestoneFrameUrl() != null && model.getMilestoneFrameUrl().trim().length() > 0 && model.getMilestoneSubCatId() != null && model.getMilestoneSubCatId().trim().length() > 0 && model.getMilestoneCatId() != null && model.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(this.activity, true, model.getChildId(), model.getMilestoneCatId() + "", model.getMilestoneSubCatId() + "", model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(),model.getOverridPostMemoryFlow());
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(this.activity, model.isFromNotification(), model.getHashTag(), model.getContestId(), model.getFrameUrl(), model.getFrameId(), model.getCampaignId(), model.getCampaignTitle(), model.getFileSelectFlow(), model.getRedirectionUrl(),model.getOverridPostMemoryFlow());
                }
            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.startFaceADayUploadWithFlowForResult(this.activity, model.isFromNotification(), model.getFrameUrl(), model.getFrameId(), model.getFrameDay(), model.getFrameDate(), model.getChildId(), model.getContestId(), model.getHashTag(), model.getFileSelectFlow(),model.getOverridPostMemoryFlow());
            } else if (model.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(this.activity, model.isFromNotification(), model.getChildId(), model.getMilestoneCatId(), model.getMilestoneSubCatId(), model.getMilestoneFrameUrl(), model.getMilestoneFrameId(), model.getHashTag(), model.getFileSelectFlow(),model.getOverridPostMemoryFlow());
            } else if (model.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(this.activity, model.isFromNotification(), model.getBumpiesFrameUrl(), model.getBumpiesFrameId(), model.getBumpiesWeek(), model.getBumpiesStartDate(), model.getBumpiesWeekStartDate(), model.getHashTag(), model.getFileSelectFlow(), model.getRedirectionUrl(),model.getOverridPostMemoryFlow());
            }

        }
    }

    /**
     * Starts a download only for a non-empty file URL; otherwise the response is ignored.
     */
    @Override
    public void onResponse(PageTypeModel2 model) {
        if (model.getWebViewUrl() != null && model.getWebViewUrl().length() > 0) {
            downloadFile(model.getWebViewUrl(), model.getFileName());
        }
    }

    @Override
    public void onError8(String msg, int error) {
    }

    /**
     * When requestPermissions returns false, the download starts here right away. Otherwise the
     * callback starts it once every permission is granted. A first denial only sets the flag, and
     * a second opens the settings dialog.
     */
    public void downloadFile(final String url, final String fileName) {

        boolean statusPermission = this.permissionHelper.requestPermissions(
                this.activity,
                new PermissionsUtils.PermissionResultCallback() {
                    @Override
                    public void onPermissionGranted(boolean allGranted, String[] permissions) {
                        if (allGranted) {
                            if (AppUtils.isNetworkConnected(activity)) {
                                startDownload(url, fileName);
                            } else {
                                DialogUtils.showNoConnectionDialog(activity);
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] permissions, String[] deniedPermissions) {
                        if (deniedPermissions != null && deniedPermissions.length > 0) {
                            if (isPermissionDenied) {
                                permissionHelper.showCameraSettingsDialog();
                            } else {
                                isPermissionDenied = true;
                            }
                        }
                    }
                },
                PermissionsUtils.getRequiredPermissions(),
                permissionRequestCode,
                true,
                getResources().getString(StringIds.oh_wait),
                getResources().getString(StringIds.permission_description_camera),
                null,
                ""
        );

        if (!statusPermission) {
            if (AppUtils.isNetworkConnected(this.activity)) {
                startDownload(url, fileName);
            } else {
                DialogUtils.showNoConnectionDialog(this.activity);
            }
        }

    }

    /**
     * The pending photo value goes in the photo slot and the returned code in the deviceToken slot
     * of socialMediaLogin5.
     */
    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser googlePlusUser, String code) {
        this.socialMediaLogin5(googlePlusUser.getfName(), googlePlusUser.getLstName(), googlePlusUser.getEmail(), "", AppConstants.emptyValue5, code, "", "", googlePlusUser.getAccountId(), googlePlusUser.getUserName());
    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int code, String message) {

    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String account, String credential) {
    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {
    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {
    }

    /**
     * Registered for the logout action in onViewCreated. Exceptions from the handler are caught so
     * they cannot escape onReceive.
     */
    private class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                CommunityFragmentFcConsultation.this.onLogoutReceived();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void onLogoutReceived() {
    }

    /**
     * Every result goes to both the Facebook callback manager and the Google helper, without
     * filtering by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (this.googleSignInHelper != null) {
            this.googleSignInHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Delegates to loadConsultantPage. When offline, that method asks the host activity for its
     * refresh screen; when online, it loads the consultant page.
     */
    private void showRefreshScreen() {
        loadConsultantPage();
    }
}
