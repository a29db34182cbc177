/*
 * Shows one web page in a CommonWebView, chosen by the intent's WebViewType, beside a hidden
 * second WebView that loads a cookie page and pushes the stored login into it. The main page is
 * first loaded either from that hidden page's finish handler or from a refresh, so handleIntent
 * must have set url or htmlContent by then. Page events come back through callbacks: analytics
 * events go to the trackers, upload requests open upload screens, and file requests are downloaded
 * as images, drawn into one-page PDFs and saved to Downloads, which raises a completion
 * notification. For document pages an approve button submits an invoice approval and returns the
 * result to the caller.
 */
package eltalia.parenting.app.community;

import app.callback.DialogListener;
import app.callback.ImageListener;
import app.callback.ResponseListener;
import app.callback.ShareListener;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.fc.otpverify.SMSReceiver;

import app.image.task.SafeBitmapDownloadTask;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import compat.NotificationChannelFactory;
import com.afollestad.materialdialogs.DialogAction;
import app.community.expert.SetInvoiceApproveHelper;
import app.config4.ActivityType;
import app.config4.AppConfig;
import app.config4.CommunityUrls;
import app.config4.ContentCategory;
import app.config4.InboxType;
import app.config4.QueryScreen;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.config4.UserRole;
import app.logging2.RequestHandler2;
import app.parser2.CommunityNotificationModel;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.utils.IntentUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ColouringPageActivity extends BaseCommunityActivity implements ShareListener, SMSReceiver.SmsCallback, CommonWebView.ShareCallback {

    /**
     * The value arrives as the serializable extra "webView_enum"; handleIntent maps it to a title,
     * a URL or HTML source and a toolbar layout, and loadContent reads it again to choose how the
     * page is loaded.
     */
    public enum WebViewType {
        COMMUNITY_NOTIFICATIONS_INBOX,
        VACCINATION_FAQ, DISCLAIMER, FROM_NOTIFICATION, PERIOD_AND_OVULATION_FAQ, PERIOD_AND_OVULATION_DISCLAIMER
        , PREGNANCY_INSPECTION_INFO, PREGNANCY_INSPECTION_TEST_INFO, OPEN_DOC_DYNAMIC_URL, TNC, EXPERT_SOCIAL_PAGE
    }

    /**
     * Passed to the web view, the analytics calls and the slow-load logs as the screen identifier.
     */
    private final String screenName = "ColouringPageActivity";
    private CommonWebView commonWebView;
    /**
     * Hidden helper view used only to load the cookie page and run the login sync; each
     * loadContent branch hides it before showing commonWebView.
     */
    private WebView fallbackWebView;
    private WebViewType webViewType;
    private JSONObject extraParams;
    private String htmlContent;
    /**
     * Read from the "from_notification" extra; when true, back navigation at the start of the web
     * history leads to a landing page instead of simply closing.
     */
    private boolean fromNotification = false;
    private String title = "";
    /**
     * Starts as the page chosen in handleIntent but is overwritten with the current page URL after
     * every finished load, so later reloads, the expired-event check and the cookie sync use the
     * page the user is actually on.
     */
    private String url = "";
    /**
     * Copied from the last upload request; a value of 1 makes an OK result for request 999 reload
     * the page.
     */
    private int refreshAfterPostMemory;
    /**
     * Load timestamps in milliseconds, with -1 meaning not set; a start with no end when the
     * screen is destroyed counts as an abandoned load.
     */
    private long lastLoadStart = -1;
    private long lastLoadEnd = -1;
    private UserProfileManager userSession;
    private Context appContext;
    /**
     * Set at the end of handleIntent; a current url containing this marker makes the login-sync
     * flow show the expired-event dialog instead of loading content.
     */
    String referrerMarker;

    /**
     * Either button closes the activity, so the user cannot stay on an expired event page after
     * dismissing it.
     */
    public void showEventExpiredDialog() {
        DialogUtils.showMaterialDialog(mActivity, null, "This event is expired", "OK", null, false, new DialogListener() {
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
    public void onFailure(Exception e) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5001 sends the user to the memories landing page whatever the request code;
        // otherwise only an OK result for request 999 triggers a reload, and only if the last
        // upload request asked for one.
        if (resultCode == 5001) {
            finishActivityAndGoToLandingPageMemories(true);

        } else if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            if (refreshAfterPostMemory == 1) {
                onRefreshClick();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both branches walk back through the web history first; they differ only once that
        // history is exhausted.
        if (fromNotification) {
            if (commonWebView.canGoBack()) {
                commonWebView.goBack();
            } else {
                // From a notification, a non-empty redirectionUrl or a terms page falls back to
                // normal back handling; any other page opens the home landing page in place of the
                // plain back behaviour.
                if (redirectionUrl != null && redirectionUrl.length() > 0) {
                    super.onBackPressed();
                } else if (webViewType == WebViewType.TNC) {
                    super.onBackPressed();
                } else {
                    finishActivityAndGoToLandingHomePage();
                }
            }
        } else {
            if (commonWebView.canGoBack()) {
                commonWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_colouring_page);
        appContext = this;

        // Progress shows at once; it is dismissed when either web view finishes a page or the
        // common view reports hideProgress.
        try {
            showProgressIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only API 26 leaves orientation unspecified; every other level locks portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        hideNestedScroll();
        // initWebView runs before handleIntent, but the hidden page's finish callback is delivered
        // on the UI thread after onCreate returns, so url and title are already set when
        // loadContent first runs.
        initWebView();
        // Assigned after initWebView, so the web view clients set up there read
        // UserProfileManager.getInstance directly instead of this field.
        userSession = UserProfileManager.getInstance(mActivity);
        //---------------------- Logout receiver ----------------//
        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(StringIds.action_logout));
        // From API 33 the registration passes an explicit export flag; older levels use the plain
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                registerReceiver(logoutReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            else
                registerReceiver(logoutReceiver, intentFilter);
        } else {
            registerReceiver(logoutReceiver, intentFilter);
        }

        Intent intent = getIntent();
        handleIntent(intent);
        downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Wrapped so a failed registration does not stop onCreate; onDestroy unregisters this
        // receiver inside its own try for the case where registration never happened.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    registerReceiver(downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), Context.RECEIVER_EXPORTED);
                else
                    registerReceiver(downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
            else {
                registerReceiver(downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //------------------ initilize callback Download file from Webview -----------//
        commonWebView.setiDownloadFileCallback(new ResponseListener() {


            // A toggle callback from the page closes this screen.
            @Override
            public void onToggled(boolean isSubscribed) {
                finish();
            }

            @Override
            public void onCountChanged(int newCount) {

            }

            @Override
            public void onResponse(PageTypeModel2 pageTypeModel) {
                // Requests without a URL are ignored; logged-in users download straight away,
                // while others are sent to the profile login screen with a login-to-download
                // message and nothing is downloaded.
                if (pageTypeModel.getWebViewUrl() != null && pageTypeModel.getWebViewUrl().length() > 0) {
                    if (userSession.isLoggedIn()) {
                        downloadFile(pageTypeModel.getWebViewUrl(), pageTypeModel.getFileName());
                    } else {
                        String loginMessage = appContext.getResources().getString(StringIds.login_to_download);
                        IntentUtils.startMyProfileWithRedirectForResult(
                                ColouringPageActivity.this,
                                MyProfileActivity.ProfileFlowType.QUIZ,
                                loginMessage,
                                "",
                                false,
                                ""
                        );

                    }

                }

            }
        }, 0);
        // Sharing is switched on only for logged-in users, and this activity is registered as the
        // share listener whose onShare opens the login screen.
        if (commonWebView != null) {
            commonWebView.setShareAllowed(userSession.isLoggedIn());
            commonWebView.setShowShareLogin(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // If this call throws, everything after it in the block is skipped; the download
            // receiver is unregistered in its own try so its failure does not stop the timing log
            // and view cleanup.
            unregisterReceiver(logoutReceiver);
            try {
                unregisterReceiver(downloadCompleteReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A start with no matching end means a page was still loading when the screen closed;
            // it is logged as a cancelled load only if it had run past the configured threshold.
            // Example: a start at 10000 ms and destroy at 16000 ms gives 6000, logged when the
            // threshold is below 6000.
            if (lastLoadEnd == -1 && lastLoadStart != -1) {
                lastLoadEnd = Calendar.getInstance().getTimeInMillis();
                long difference = lastLoadEnd - lastLoadStart;
                if (difference > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(screenName, url, "", "WebView Failure", "WebViewLoadCacnel", difference + "");

                }
            }

            // Releases the child views and drawing caches of both web views; errors here are only
            // printed.
            fallbackWebView.removeAllViews();
            fallbackWebView.destroyDrawingCache();
            commonWebView.removeAllViews();
            commonWebView.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-runs handleIntent on the same fields, so values the new type's branch
        // does not set, such as url for a terms page, keep what the earlier intent left.
        handleIntent(intent);
    }

    @Override
    public void onRefreshClick() {
        // Asks the page's MobileBridge to re-check login status, then loadContent reloads the
        // page.
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
        loadContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the same login status check each time the screen returns to the foreground, without
        // reloading.
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (commonWebView != null && mActivity != null) {
            // Pulls user details from the cookies of whatever page is showing when the screen
            // leaves view.
            LoginSyncUtils.syncUserDetailsFromCookies(mActivity, commonWebView.getUrl());
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isChanged, int loginType) {
        // Reloads the last known page so it picks up the new login state and turns sharing on or
        // off to match; with no URL yet nothing happens.
        if (commonWebView != null && url != null && url.length() > 0) {
            commonWebView.loadUrl(url);
            commonWebView.setShareAllowed(isLoggedIn);
        }
    }

    private void handleIntent(Intent intent) {
        // A missing type ends the screen, opening the Q&A landing page when launched from a
        // notification, and returns before the toolbar and referrerMarker are set.
        webViewType = (WebViewType) intent.getSerializableExtra("webView_enum");
        fromNotification = intent.getExtras().getBoolean("from_notification", false);
        if (webViewType == null) {
            if (fromNotification) {
                finishActivityAndGoToLandingPageQnA();
            } else {
                finish();
            }
            return;

        } else if (webViewType == WebViewType.COMMUNITY_NOTIFICATIONS_INBOX) {
            // The inbox URL is built from the stored community user id, and the bottom button is
            // hidden.
            if (userSession != null) {
                title = "Notifications";
                url = CommunityUrls.getInstance().getCommunityUserUrl(CommunityHeaderManager.getInstance().getStoredCommunityUserId());
                hideBottomButton();
                EventTracker.trackRawMessage("notifications|community tab|community");
            }
        } else if (webViewType == WebViewType.VACCINATION_FAQ) {
            title = "Vaccination and Growth FAQ's";
            url = CommunityUrls.getInstance().getCommunityFaqUrl();
            hideSwitchCommunity();
            showPostQuestionAnsButton(ActivityType.QUESTION_ACTIVITY, "", "", ContentCategory.PARENTING, QueryScreen.VACCINATION_FAQ, 0);
            EventTracker.trackRawMessage("vaccination_growth_faqs|community");
        } else if (webViewType == WebViewType.TNC) {
            title = "Terms And Conditions";
            // Terms pages set no URL; their HTML comes from the "webView_html" extra and
            // loadContent wraps it in a page.
            htmlContent = intent.getExtras().getString("webView_html", "");
            hideBottomButton();
        } else if (webViewType == WebViewType.DISCLAIMER) {
            title = "Disclaimer";
            url = CommunityUrls.getInstance().getCommunityDisclaimerUrl();
            hideBottomToolBar();
            EventTracker.trackRawMessage("vaccination_growth_disclaimer|community");
        } else if (webViewType == WebViewType.PERIOD_AND_OVULATION_FAQ) {
            title = "FAQs | Period & Ovulation Calculator";
            url = CommunityUrls.getInstance().getPeriodOvulationFaqsUrl();
            hideBottomToolBar();
        } else if (webViewType == WebViewType.PERIOD_AND_OVULATION_DISCLAIMER) {
            title = "Disclaimer | Period & Ovulation Calculator";
            url = CommunityUrls.getInstance().getPeriodOvulationDisclaimerUrl();
            hideBottomToolBar();
        } else if (webViewType == WebViewType.PREGNANCY_INSPECTION_INFO) {
            title = "How to Use";
            // The query is added with "?", which assumes the base URL carries no query string of
            // its own.
            url = CommunityUrls.getInstance().getPregnancyScheduleHowItWorksUrl() + "?from=app";
            hideBottomToolBar();
        } else if (webViewType == WebViewType.PREGNANCY_INSPECTION_TEST_INFO) {
            title = intent.getExtras().getString("webView_title", "");
            url = intent.getExtras().getString("webView_url", "");
            hideBottomToolBar();
        } else if (webViewType == WebViewType.FROM_NOTIFICATION) {
            title = intent.getExtras().getString("webView_title", "");
            url = intent.getExtras().getString("webView_url", "");
            // An empty notification URL falls back to the colouring page URL.
            if (url == null || url.isEmpty() || url.length() <= 0) {
                url = CommunityUrls.getInstance().getColouringPageUrl();
            }
            hideBottomToolBar();
        } else if (webViewType == WebViewType.EXPERT_SOCIAL_PAGE) {
            title = intent.getExtras().getString("webView_title", "");
            url = intent.getExtras().getString("webView_url", "");
            hideBottomToolBar();
        } else if (webViewType == WebViewType.OPEN_DOC_DYNAMIC_URL) {
            title = intent.getExtras().getString("webView_title", "");
            url = intent.getExtras().getString("webView_url", "");
            try {
                // A missing extra defaults to "{}" and bad JSON becomes an empty object, so the
                // reads below always have an object to work on.
                extraParams = new JSONObject(intent.getExtras().getString("extra_params", "{}"));
            } catch (JSONException e) {
                extraParams = new JSONObject();
                e.printStackTrace();
            }
            // The role is EXPERT unless "userType" is "mom" or absent; {"userType":"expert"} gives
            // EXPERT, while {} gives MOM through the default.
            UserRole role = UserRole.EXPERT;
            if (extraParams.optString("userType", "mom").equals("mom")) {
                role = UserRole.MOM;
            }
            // An "approveFlag" of "1" in any case shows a recoloured approved label with no click
            // handler; any other value shows the approve button wired to ApproveClickListener.
            if (extraParams.optString("approveFlag", "0").equalsIgnoreCase("1")) {
                setTextToBottomButton(getResources().getString(StringIds.approved));
                setEditIconReplace("");
                setTextColorToBottomButton(ContextCompat.getColor(this, ColorResources.pink600trns));
                setBottomButtonClickListener(null);
            } else {
                setTextToBottomButton(getResources().getString(StringIds.approve));
                setEditIconReplace("");
                showBottomButton(new ApproveClickListener(this, role));
            }
            hideSwitchCommunity();
            resetBottomToolBarBehavior();
        }

        // A blank title gives no title bar, only a toolbar that does not scroll.
        if (title != null && title.trim().length() > 0) {
            addBackNavigationAndTitle(title, BaseCommunityActivity.ToolbarColor.PINK);
        } else {
            stopScrollingToolBar();
        }
        // Set for every type that reaches this point; LoginSyncWebViewClient checks the current
        // url against it.
        referrerMarker = "ref=event_ended_rd";
    }

    private void showDownloadSuccessToast(Context context) {
        // The message text comes from appContext while the toast is shown on the context passed
        // in.
        Toast.makeText(context, appContext.getResources().getString(StringIds.fdownlodsucc), Toast.LENGTH_SHORT).show();
    }

    private static void showDownloadFailedToast(Context context, Exception e) {
        // Appends the exception message, which reads "null" when the exception carries none.
        Toast.makeText(context, "Download failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Each logout broadcast rebuilds both views through initWebView; errors are printed and
     * ignored.
     */
    private class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                initWebView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Client for the hidden cookie view only: every finished page there starts the login sync and
     * then the content load, and every navigation inside it is handed to an outside app.
     */
    public class LoginSyncWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            dismissProgressIndicator();
            // Logged-in users are synced first; the success path and the failure path of the sync
            // end in the same expired-or-load step, so content loads whether or not the sync
            // worked.
            if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
                try {
                    LoginSyncUtils.sendLoginSyncWithCallback(
                            UserProfileManager.getInstance(mActivity).getAuth(),
                            UserProfileManager.getInstance(mActivity).getUserId(),
                            UserProfileManager.getInstance(mActivity).getMail(),
                            fallbackWebView,
                            new LoginSyncUtils.LoginSyncListener() {
                                @Override
                                public void onSuccess() {
                                    // runOnUiThread keeps the dialog and web view calls on the UI
                                    // thread whichever thread delivers the listener result.
                                    ColouringPageActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // With the marker from handleIntent, a url holding
                                            // "ref=event_ended_rd" shows the expired dialog; any
                                            // other url records the view and then loads content,
                                            // or shows the refresh screen when offline.
                                            if (ColouringPageActivity.this.url.contains(referrerMarker)) { // event ended
                                                showEventExpiredDialog();
                                            } else {
                                                AnalyticsEvents2.trackCarnivalViewed(mActivity, ColouringPageActivity.this.url);
                                                if (!AppUtils.isNetworkConnected(mActivity)) {
                                                    showRefreshScreen();
                                                } else {
                                                    loadContent();
                                                }
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onFailure() {

                                    // Same steps as onSuccess, so a failed sync still shows the
                                    // page.
                                    ColouringPageActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ColouringPageActivity.this.url.contains(referrerMarker)) { // event ended
                                                showEventExpiredDialog();
                                            } else {
                                                AnalyticsEvents2.trackCarnivalViewed(mActivity, ColouringPageActivity.this.url);
                                                if (!AppUtils.isNetworkConnected(mActivity)) {
                                                    showRefreshScreen();
                                                } else {
                                                    loadContent();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                    );
                } catch (Exception e) {
                    // If the callback form throws, the plain sync is sent to the hidden view and
                    // the follow-up runs at once on this callback's thread, which for
                    // WebViewClient is the UI thread.
                    e.printStackTrace();
                    LoginSyncUtils.sendLoginSyncToWebView(
                            UserProfileManager.getInstance(mActivity).getAuth(),
                            UserProfileManager.getInstance(mActivity).getUserId(),
                            UserProfileManager.getInstance(mActivity).getMail(),
                            fallbackWebView);
                    if (ColouringPageActivity.this.url.contains(referrerMarker)) { // event ended
                        showEventExpiredDialog();
                    } else {
                        AnalyticsEvents2.trackCarnivalViewed(mActivity, ColouringPageActivity.this.url);
                        if (!AppUtils.isNetworkConnected(mActivity)) {
                            showRefreshScreen();
                        } else {
                            loadContent();
                        }
                    }
                }
            } else {
                // Logged-out users skip the sync and go straight to the same step.
                if (ColouringPageActivity.this.url.contains(referrerMarker)) { // event ended
                    showEventExpiredDialog();
                } else {
                    AnalyticsEvents2.trackCarnivalViewed(mActivity, ColouringPageActivity.this.url);
                    if (!AppUtils.isNetworkConnected(mActivity)) {
                        showRefreshScreen();
                    } else {
                        loadContent();
                    }
                }
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows progress for each hidden page start; onPageFinished dismisses it.
            showProgressIndicator();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Any link the hidden page follows opens in an outside app picked through ACTION_VIEW;
            // returning true keeps the hidden view on its own page.
            Intent I = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(I);
            return true;
        }

        /**
         * Overload used from API 24 that receives a request object; it behaves the same as the
         * String version.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            Intent I = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
            startActivity(I);
            return true;
        }
    }

    /**
     * Called from onCreate and on each logout broadcast, so it can run more than once: it re-finds
     * both views and replaces their settings and callbacks each time.
     */
    private void initWebView() {
        fallbackWebView = (WebView) findViewById(ViewIds.webView);
        // Offline, the cookie page is not loaded, so no finish event arrives and content is not
        // loaded from here; the refresh path loads it later.
        if (AppUtils.isNetworkConnected(mActivity)) {
            fallbackWebView.getSettings().setJavaScriptEnabled(true);
            fallbackWebView.getSettings().setJavaScriptEnabled(true);
            AppUtils.setWebViewUserAgent(fallbackWebView);
            fallbackWebView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
            // Exposes LoginSyncUtils to the hidden page's scripts under the name "LoginSync".
            fallbackWebView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
            fallbackWebView.setWebViewClient(new LoginSyncWebViewClient());

        }
        commonWebView = findViewById(ViewIds.webPageEasyReturnPolicy1);
        // The callback below tracks load timing, records the current url and forwards page
        // analytics events to the trackers.
        commonWebView.setCustomSettings(screenName, ColouringPageActivity.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(PageTypeModel2 pageModel) {

            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                showProgressIndicator();
                // Resetting lastLoadEnd to -1 marks a load in progress for the check in onDestroy.
                lastLoadStart = Calendar.getInstance().getTimeInMillis();
                lastLoadEnd = -1;
            }

            @Override
            public void onRedirectUrl(String url) {

            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                AnalyticsUtils.trackScreenName(url);
                // Overwrites the activity url with the page that just loaded.
                ColouringPageActivity.this.url = url;
                lastLoadEnd = Calendar.getInstance().getTimeInMillis();
                // Example: a start at 2000 ms and an end at 9000 ms gives 7000, logged as a slow
                // load when above the configured threshold.
                long difference = lastLoadEnd - lastLoadStart;
                if (difference > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(screenName, url, "", "WebView Failure", difference + "");
                }

                dismissProgressIndicator();

            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageModel) {
                // Only "appGaEvent" updates are handled here; other page types are ignored.
                if (pageModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {
                        // The event string is split on underscores and its first four parts are
                        // sent, with missing parts as "": "a_b_c_d_e" sends a, b, c, d and drops
                        // e, while "a_b" sends a, b, "", "". The url passed is the activity field.
                        // Without any underscore no such event is sent, but the other trackers
                        // still run.
                        if (pageModel.getGaEvent().contains("_")) {
                            String[] arrGaEvent = pageModel.getGaEvent().split("_");
                            if (arrGaEvent.length > 3) {
                                AnalyticsUtils.sendEvent(arrGaEvent[0], arrGaEvent[1], arrGaEvent[2], arrGaEvent[3], url);

                            } else if (arrGaEvent.length > 2) {
                                AnalyticsUtils.sendEvent(arrGaEvent[0], arrGaEvent[1], arrGaEvent[2], "", url);
                            } else {
                                AnalyticsUtils.sendEvent(arrGaEvent[0], arrGaEvent[1], "", "", url);
                            }
                        }
                        // Each tracker fires on its own when its JSON object is present; an
                        // exception in any of them skips the rest and is only printed.
                        if (pageModel.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackEvent(ColouringPageActivity.this, pageModel.getjObjWebEngageEvent(), pageModel.getjObjJarvisEvent());

                        }
                        if (pageModel.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(ColouringPageActivity.this, pageModel.getjObjWebEngageEvent(), pageModel.getjObjJarvisEvent());

                        }
                        if (pageModel.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(appContext, pageModel.getjObjMoEngageEvent(), screenName);
                        }
                        if (pageModel.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(pageModel.getjObjAppsflyerevent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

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
            }
        });
        // Registers this activity as the view's receiver for post-memory callbacks.
        commonWebView.setiPostMemoryCallBackRecived(this);
    }

    private void loadContent() {
        // An empty url, including after a terms intent, becomes the colouring page URL, though the
        // terms branch loads HTML and does not use it.
        if (url == null || url.isEmpty() || url.length() <= 0) {
            url = CommunityUrls.getInstance().getColouringPageUrl();
        }

        // Every online branch hides the cookie view and shows the content view; offline, the
        // refresh screen is shown instead.
        if (AppUtils.isNetworkConnected(mActivity)) {

            if (webViewType == WebViewType.DISCLAIMER || webViewType == WebViewType.VACCINATION_FAQ) {
                fallbackWebView.setVisibility(View.GONE);
                commonWebView.setVisibility(View.VISIBLE);

                commonWebView.loadUrl(url);
            } else if (webViewType == WebViewType.TNC) {
                fallbackWebView.setVisibility(View.GONE);
                commonWebView.setVisibility(View.VISIBLE);
                // Blank HTML leaves the view empty; otherwise the HTML is placed inside a page
                // skeleton with a viewport meta tag and a small script before it, and loaded with
                // a null base URL.
                if (htmlContent != null && htmlContent.trim().length() > 0) {
                    String html_string = "<html>\n" +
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
                            "      </script>\n" +
                            htmlContent +
                            "   </body>\n" +
                            "</html>";

                    commonWebView.loadDataWithBaseURL(null, html_string, "text/html", "UTF-8", null);
                }
            } else if (webViewType == WebViewType.OPEN_DOC_DYNAMIC_URL) {
                fallbackWebView.setVisibility(View.GONE);
                commonWebView.setVisibility(View.VISIBLE);
                // JavaScript is switched on and wide viewport off for the embedded document
                // viewer.
                commonWebView.getSettings().setJavaScriptEnabled(true);
                commonWebView.getSettings().setUseWideViewPort(false);
                // The load waits 300 ms on a Handler of the current thread, and the document URL
                // is appended after "url=" as it stands.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commonWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
                    }
                }, 300);
            } else {
                // The inbox gets its page type set on the view before loading; all other types
                // just load url.
                if (webViewType == WebViewType.COMMUNITY_NOTIFICATIONS_INBOX) {
                    commonWebView.setWebViewPageType(InboxType.COMMUNITY_NOTIFICATIONS_INBOX);
                }
                commonWebView.setVisibility(View.VISIBLE);
                fallbackWebView.setVisibility(View.GONE);
                commonWebView.loadUrl(url);
            }
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }


    /**
     * Holds the activity and the role chosen in handleIntent; a click asks for confirmation first
     * and does nothing once "approveFlag" is no longer "0".
     */
    private class ApproveClickListener implements View.OnClickListener {
        final ColouringPageActivity activity;
        final UserRole role;

        ApproveClickListener(ColouringPageActivity activity, UserRole role) {
            this.activity = activity;

            this.role = role;
        }

        @Override
        public void onClick(View view) {
            // extraParams is read from the outer activity, not the stored activity field, and a
            // missing flag counts as "0".
            if (extraParams.optString("approveFlag", "0").equalsIgnoreCase("0")) {
                DialogUtils.showCancelableTwoButtonDialog(
                        activity.mActivity,
                        true,
                        activity.getString(StringIds.are_you_sure_this_action_cannot_be_reversed),
                        activity.getString(StringIds.yes),
                        activity.getString(StringIds.no),
                        new ApproveDialogCallback(this)
                );
            }
        }
    }

    /**
     * Yes submits the approval; No does nothing.
     */
    private class ApproveDialogCallback implements DialogUtils.ConfirmListener {
        final ApproveClickListener clickListener;

        ApproveDialogCallback(ApproveClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onPositive() {
            SetInvoiceApproveHelper helper = new SetInvoiceApproveHelper(
                    new ApproveResultCallback(this)
            );
            // Missing keys in extraParams are sent as empty strings, and the role comes from the
            // click listener chosen in handleIntent.
            helper.submit(
                    clickListener.role,
                    extraParams.optString("currentMonth", ""),
                    extraParams.optString("totalAnscnt", ""),
                    1,
                    extraParams.optString("invoiceLink", "")
            );
        }

        @Override
        public void onNegative() {
            // No action
        }
    }

    /**
     * Reaches the activity through the chain of dialog callback and click listener.
     */
    private class ApproveResultCallback implements SetInvoiceApproveHelper.ApproveCallback {
        final ApproveDialogCallback dialogCallback;

        ApproveResultCallback(ApproveDialogCallback dialogCallback) {
            this.dialogCallback = dialogCallback;
        }

        @Override
        public void onError(int status, String message) {
            // Shows the message returned by the helper as it stands.
            Toast.makeText(dialogCallback.clickListener.activity.mActivity, message, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(String message) {
            // On success the button becomes a disabled approved label and RESULT_OK with
            // approveFlag 1 is set for the caller, which receives it when this screen finishes;
            // the screen stays open.
            dialogCallback.clickListener.activity.setTextToBottomButton(dialogCallback.clickListener.activity.getResources().getString(StringIds.approved));
            dialogCallback.clickListener.activity.setTextColorToBottomButton(ContextCompat.getColor(dialogCallback.clickListener.activity, ColorResources.pink600trns));
            dialogCallback.clickListener.activity.setBottomButtonClickListener(null);
            Intent data = new Intent();
            data.putExtra("approveFlag", 1);
            dialogCallback.clickListener.activity.setResult(Activity.RESULT_OK, data);
        }
    }

    @Override
    public void onSmsReceived(String smsCode) {
        try {

            // JSONObject.quote turns the code into a quoted, escaped JavaScript string; a code of
            // 4821 makes the page run appVerifyOtp("4821").
            commonWebView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(smsCode) + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The image download runs on the background executor with the trimmed URL; the result callback
     * hides the progress on the main thread and then either shows a failure toast or hands the
     * bitmap to savePdf.
     */
    public void downloadImageAsPdf(Context context1, String url1, String name) {
        BackgroundExecutor.background().execute(new SafeBitmapDownloadTask(url1.trim(), new ImageListener() {
            private void hideLoader() {
                dismissProgressIndicator();
            }

            private void showLoader() {
                showProgressIndicator();
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {

                BackgroundExecutor.mainThread().execute(() -> hideLoader());
                if (bitmap == null) {
                    BackgroundExecutor.mainThread().execute(() -> showFailedToast(context1));

                } else {

                    // savePdf runs on whichever thread delivers onBitmapLoaded; it posts its own
                    // toasts and receiver call to the main thread.
                    savePdf(context1, name, bitmap);
                }


            }

            private static void showFailedToast(Context context1) {
                Toast.makeText(context1, "Image download failed. Bitmap is null.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onImageError() {
                // Errors hide the progress and show a toast together in one main-thread task.
                BackgroundExecutor.mainThread().execute(
                        () -> {
                            hideLoader();
                            Toast.makeText(context1, "Image download failed.", Toast.LENGTH_LONG).show();
                        });
            }
        }));
    }


    @Override
    public void onSuccess3(String message, PageTypeModel2 pageModel) {

        if (pageModel != null) {
            refreshAfterPostMemory = pageModel.getRefreshAfterPostMemory();
            // Milestone data with a child id opens the milestone upload; milestone data flagged
            // isFromMilestone 1 without a child id opens the redirecting milestone upload;
            // anything else opens the campaign upload. Example: frame id, frame URL, category and
            // subcategory set, child id empty and isFromMilestone 1 pick the second branch. The
            // child id test does not trim, so " " passes it.
            if (pageModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (pageModel.getMilestoneFrameId() != null && pageModel.getMilestoneFrameId().trim().length() > 0
                        && pageModel.getMilestoneFrameUrl() != null && pageModel.getMilestoneFrameUrl().trim().length() > 0
                        && pageModel.getMilestoneSubCatId() != null && pageModel.getMilestoneSubCatId().trim().length() > 0
                        && pageModel.getMilestoneCatId() != null && pageModel.getMilestoneCatId().trim().length() > 0
                        && pageModel.getChildId() != null && pageModel.getChildId().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultAlt(this, true, pageModel.getChildId(), ""
                            + pageModel.getMilestoneCatId(), "" + pageModel.getMilestoneSubCatId(), pageModel.getMilestoneFrameUrl(), pageModel.getMilestoneFrameId(), pageModel.getHashTag(), pageModel.getFileSelectFlow(), pageModel.getOverridPostMemoryFlow());
                } else if (pageModel.getIsFromMilestone() == 1 && pageModel.getMilestoneFrameId() != null && pageModel.getMilestoneFrameId().trim().length() > 0
                        && pageModel.getMilestoneFrameUrl() != null && pageModel.getMilestoneFrameUrl().trim().length() > 0
                        && pageModel.getMilestoneSubCatId() != null && pageModel.getMilestoneSubCatId().trim().length() > 0
                        && pageModel.getMilestoneCatId() != null && pageModel.getMilestoneCatId().trim().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true, pageModel.getChildId(),
                            "" + pageModel.getMilestoneCatId(),
                            "" + pageModel.getMilestoneSubCatId(),
                            pageModel.getMilestoneFrameUrl(),
                            pageModel.getMilestoneFrameId(),
                            pageModel.getHashTag(),
                            pageModel.getFileSelectFlow(),
                            pageModel.getRedirectionUrl(),
                            pageModel.getOverridPostMemoryFlow()
                    );

                } else {

                    IntentUtils.startMemoriesUploadCampaignForResult(
                            this,
                            pageModel.isFromNotification(),
                            pageModel.getHashTag(),
                            pageModel.getContestId(),
                            pageModel.getFrameUrl(),
                            pageModel.getFrameId(),
                            pageModel.getCampaignId(),
                            pageModel.getCampaignTitle(),
                            pageModel.getFileSelectFlow(),
                            pageModel.getRedirectionUrl(),
                            pageModel.getOverridPostMemoryFlow()
                    );

                }
            } else if (pageModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {



                // Face-a-day uploads take the frame day and date along with the child and contest
                // ids.
                IntentUtils.startFaceADayUploadWithFlowForResult(
                        this,
                        pageModel.isFromNotification(),
                        pageModel.getFrameUrl(),
                        pageModel.getFrameId(),
                        pageModel.getFrameDay(),
                        pageModel.getFrameDate(),
                        pageModel.getChildId(),
                        pageModel.getContestId(),
                        pageModel.getHashTag(),
                        pageModel.getFileSelectFlow(),
                        pageModel.getOverridPostMemoryFlow());
            } else if (pageModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {


                // Milestone uploads of this type pass the ids without the emptiness checks used
                // above.
                IntentUtils.startMilestoneUploadForResultNoRedirect(
                        this,
                        pageModel.isFromNotification(),
                        pageModel.getChildId(),
                        pageModel.getMilestoneCatId(),
                        pageModel.getMilestoneSubCatId(),
                        pageModel.getMilestoneFrameUrl(),
                        pageModel.getMilestoneFrameId(),
                        pageModel.getHashTag(),
                        pageModel.getFileSelectFlow(),
                        pageModel.getOverridPostMemoryFlow());
            } else if (pageModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {


                // Bump photo uploads carry the week data and the redirection URL.
                IntentUtils.startBumpieUploadWithRedirectForResult(
                        this,
                        pageModel.isFromNotification(),
                        pageModel.getBumpiesFrameUrl(),
                        pageModel.getBumpiesFrameId(),
                        pageModel.getBumpiesWeek(),
                        pageModel.getBumpiesStartDate(),
                        pageModel.getBumpiesWeekStartDate(),
                        pageModel.getHashTag(),
                        pageModel.getFileSelectFlow(),
                        pageModel.getRedirectionUrl(),
                        pageModel.getOverridPostMemoryFlow()
                );
            }
        }
    }


    @Override
    public void onFailure(String message, CommunityNotificationModel pageModel) {

        if (pageModel != null) {
            refreshAfterPostMemory = pageModel.getRefreshAfterPostMemory();
            if (pageModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {
                if (pageModel.getMilestoneFrameId() != null && pageModel.getMilestoneFrameId().trim().length() > 0
                        && pageModel.getMilestoneFrameUrl() != null && pageModel.getMilestoneFrameUrl().trim().length() > 0
                        && pageModel.getMilestoneSubCatId() != null && pageModel.getMilestoneSubCatId().trim().length() > 0
                        && pageModel.getMilestoneCatId() != null && pageModel.getMilestoneCatId().trim().length() > 0
                        && pageModel.getChildId() != null && pageModel.getChildId().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultAlt(this, true, pageModel.getChildId(), ""
                            + pageModel.getMilestoneCatId(), "" + pageModel.getMilestoneSubCatId(), pageModel.getMilestoneFrameUrl(), pageModel.getMilestoneFrameId(), pageModel.getHashTag(), pageModel.getFileSelectFlow(), pageModel.getOverridPostMemoryFlow());
                } else if (pageModel.getIsFromMilestone() == 1 && pageModel.getMilestoneFrameId() != null && pageModel.getMilestoneFrameId().trim().length() > 0
                        && pageModel.getMilestoneFrameUrl() != null && pageModel.getMilestoneFrameUrl().trim().length() > 0
                        && pageModel.getMilestoneSubCatId() != null && pageModel.getMilestoneSubCatId().trim().length() > 0
                        && pageModel.getMilestoneCatId() != null && pageModel.getMilestoneCatId().trim().length() > 0) {

                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true, pageModel.getChildId(),
                            "" + pageModel.getMilestoneCatId(),
                            "" + pageModel.getMilestoneSubCatId(),
                            pageModel.getMilestoneFrameUrl(),
                            pageModel.getMilestoneFrameId(),
                            pageModel.getHashTag(),
                            pageModel.getFileSelectFlow(),
                            pageModel.getRedirectionUrl(),
                            pageModel.getOverridPostMemoryFlow()
                    );

                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(
                            this,
                            pageModel.isFromNotification(),
                            pageModel.getHashTag(),
                            pageModel.getContestId(),
                            pageModel.getFrameUrl(),
                            pageModel.getFrameId(),
                            pageModel.getCampaignId(),
                            pageModel.getCampaignTitle(),
                            pageModel.getFileSelectFlow(),
                            pageModel.getRedirectionUrl(),
                            pageModel.getOverridPostMemoryFlow()
                    );

                }
            } else if (pageModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {


                IntentUtils.startFaceADayUploadWithFlowForResult(
                        this,
                        pageModel.isFromNotification(),
                        pageModel.getFrameUrl(),
                        pageModel.getFrameId(),
                        pageModel.getFrameDay(),
                        pageModel.getFrameDate(),
                        pageModel.getChildId(),
                        pageModel.getContestId(),
                        pageModel.getHashTag(),
                        pageModel.getFileSelectFlow(),
                        pageModel.getOverridPostMemoryFlow());
            } else if (pageModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {


                IntentUtils.startMilestoneUploadForResultNoRedirect(
                        this,
                        pageModel.isFromNotification(),
                        pageModel.getChildId(),
                        pageModel.getMilestoneCatId(),
                        pageModel.getMilestoneSubCatId(),
                        pageModel.getMilestoneFrameUrl(),
                        pageModel.getMilestoneFrameId(),
                        pageModel.getHashTag(),
                        pageModel.getFileSelectFlow(),
                        pageModel.getOverridPostMemoryFlow());
            } else if (pageModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {


                IntentUtils.startBumpieUploadWithRedirectForResult(
                        this,
                        pageModel.isFromNotification(),
                        pageModel.getBumpiesFrameUrl(),
                        pageModel.getBumpiesFrameId(),
                        pageModel.getBumpiesWeek(),
                        pageModel.getBumpiesStartDate(),
                        pageModel.getBumpiesWeekStartDate(),
                        pageModel.getHashTag(),
                        pageModel.getFileSelectFlow(),
                        pageModel.getRedirectionUrl(),
                        pageModel.getOverridPostMemoryFlow()
                );
            }
        }
    }

    /**
     * Draws the bitmap onto one PDF page sized to the bitmap in pixels and saves it as the name
     * without its extension plus ".pdf" in Downloads; any exception shows a failure toast on the
     * main thread, and the PdfDocument is closed in finally on both paths.
     */
    public void savePdf(Context context, String name, Bitmap bitmap) {
        try {
            // Example: "page.png" gives "page" and "a.b.jpg" gives "a.b"; a null name gives "", so
            // the file is just ".pdf".
            String fileNameWithoutExtension = stripFileExtension(name);

            // API 29 and later write through MediaStore instead of a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // ✅ Android 10+ (Scoped Storage)
                PdfDocument document = new PdfDocument();
                try {
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                android.graphics.Canvas canvas = page.getCanvas();
                canvas.drawBitmap(bitmap, 0, 0, null);
                document.finishPage(page);

                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileNameWithoutExtension + ".pdf");
                values.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
                // IS_PENDING 1 keeps the entry hidden from other apps while it is written; it is
                // cleared after the stream closes.
                values.put(MediaStore.Downloads.IS_PENDING, 1);

                Uri collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                Uri itemUri = appContext.getContentResolver().insert(collection, values);

                // A null insert result skips the writing, the notification and the toast without
                // reporting a failure.
                if (itemUri != null) {
                    try (OutputStream out = appContext.getContentResolver().openOutputStream(itemUri)) {
                        document.writeTo(out);
                    }

                    values.clear();
                    values.put(MediaStore.Downloads.IS_PENDING, 0);
                    appContext.getContentResolver().update(itemUri, values, null, null);

                    // The receiver is called directly instead of through a broadcast; the intent
                    // carries no download id, so the receiver reads -1 and looks that up in
                    // downloadIds.
                    Intent intent = new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    intent.putExtra("filePath", itemUri.toString());
                    BackgroundExecutor.mainThread().execute(() -> downloadCompleteReceiver.onReceive(context, intent));
                }
                } finally {
                    document.close();
                }

            } else {
                // ✅ Android 9 and below
                PdfDocument document = new PdfDocument();
                try {
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                android.graphics.Canvas canvas = page.getCanvas();
                canvas.drawBitmap(bitmap, 0, 0, null);
                document.finishPage(page);

                // API 28 and lower write to the public Downloads folder, creating it if missing.
                File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!downloadsFolder.exists()) {
                    downloadsFolder.mkdirs();
                }

                File outputFile = new File(downloadsFolder, fileNameWithoutExtension + ".pdf");
                try (FileOutputStream out = new FileOutputStream(outputFile)) {
                    document.writeTo(out);
                }

                // Add to DownloadManager
                DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadManager != null) {
                    // Registers the finished file with DownloadManager as media-scannable with its
                    // own completion notification, then shows a success toast; with no
                    // DownloadManager the file stays but no toast appears.
                    downloadManager.addCompletedDownload(
                            outputFile.getName(),
                            context.getResources().getString(StringIds.download_complet),
                            true,
                            "application/pdf",
                            outputFile.getAbsolutePath(),
                            outputFile.length(),
                            true
                    );
                    BackgroundExecutor.mainThread().execute(() -> showDownloadSuccessToast(context));

                }

                } finally {
                    document.close();
                }
            }

        } catch (Exception e) {
            BackgroundExecutor.mainThread().execute(() -> showDownloadFailedToast(context, e));

        }
    }

    @Override
    public void onShare() {
        // Sharing needs a login, so this opens the profile screen with a login-to-share message.
        String loginMessage = appContext.getResources().getString(StringIds.login_to_share);
        IntentUtils.startMyProfileWithRedirectForResult(this, MyProfileActivity.ProfileFlowType.QUIZ, loginMessage, "", false, "");
    }

    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Becomes true after the first denial that carries details; a later such denial opens the
     * settings dialog.
     */
    private boolean permissionRequested = false;
    private int permissionRequestCode = 10001;
    private DownloadManager downloadManager;
    private LogoutReceiver logoutReceiver;
    private String pendingText = "";
    /**
     * Looked up by the download id as a Long in the receiver, which removes the entry on each
     * completion.
     */
    HashMap downloadIds = new HashMap<>();
    /**
     * Recomputed by the receiver on each completion; a notification is posted only when it ends up
     * false.
     */
    private boolean downloadsPending = true;

    /**
     * If requestPermissions returns false the download starts at once; otherwise it waits for
     * onPermissionGranted to report all permissions granted. Either path needs a network and shows
     * the no-connection dialog without one.
     */
    public void downloadFile(String url, String name) {

        boolean permissionGranted = permissionHelper.requestPermissions(
                this,
                new PermissionsUtils.PermissionResultCallback() {
                    @Override
                    public void onPermissionDenied(String[] names, String[] grantDetails) {
                        // The first denial only records that a request happened; later ones open
                        // the settings dialog.
                        if (grantDetails != null && grantDetails.length > 0) {
                            if (permissionRequested) {
                                permissionHelper.showCameraSettingsDialog();
                            } else {
                                permissionRequested = true;
                            }
                        }
                    }

                    @Override
                    public void onPermissionGranted(boolean isAllGranted, String[] grantDetails) {
                        if (isAllGranted) {
                            // All required permissions granted – now perform action
                            if (AppUtils.isNetworkConnected(ColouringPageActivity.this)) {
                                if (appContext != null) {
                                    downloadImageAsPdf(appContext, url, name);
                                }
                            } else {
                                DialogUtils.showNoConnectionDialog(ColouringPageActivity.this);
                            }

                        }
                    }
                },
                PermissionsUtils.getRequiredPermissions(),
                permissionRequestCode,
                true,
                getResources().getString(StringIds.oh_wait),
                getResources().getString(StringIds.permission_description_camera),
                null, "");

        if (!permissionGranted) {
            if (AppUtils.isNetworkConnected(ColouringPageActivity.this)) {
                if (appContext != null) {
                    downloadImageAsPdf(appContext, url, name);
                }
            } else {
                DialogUtils.showNoConnectionDialog(ColouringPageActivity.this);
            }
        }

    }


    /**
     * Cuts at the last dot only; "photo" stays "photo", and ".hidden" becomes "" because the dot
     * is at index 0.
     */
    public String stripFileExtension(String fileName) {
        if (fileName == null) return "";
        int dotIndex = fileName.lastIndexOf('.');
        return (dotIndex != -1) ? fileName.substring(0, dotIndex) : fileName;
    }

    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an id reads -1.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String fileName = (String) downloadIds.get(downloadId);
            downloadIds.remove(downloadId);
            // A notification is posted only when at most one entry remains after removal: with
            // three tracked ids, the first completion leaves two and posts nothing, the next
            // leaves one and posts.
            if (downloadIds != null && downloadIds.size() > 1) {
                downloadsPending = true;
            } else {
                downloadsPending = false;
            }
            if (!downloadsPending) {
                String download_id = downloadId + "";
                NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent notificationIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                try {

                    // The PendingIntent is immutable and opens the system downloads list.
                    int flag = PendingIntent.FLAG_IMMUTABLE;
                    PendingIntent pending = PendingIntent.getActivity(mActivity, 0, notificationIntent, flag);
                    // The channel is created on API 26 and later each time; creating it again with
                    // the same id does not add a second channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = NotificationChannelFactory.create("my_notification_channel", "Brightnest", NotificationManager.IMPORTANCE_DEFAULT);
                        notificationChannel.setDescription(getString(StringIds.downloads));
                        notificationChannel.enableLights(true);
                        notificationChannel.enableVibration(true);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ColouringPageActivity.this, "my_notification_channel");

                    // The title is the tracked file name, or a fixed fallback when the id was not
                    // tracked.
                    if (fileName != null) {
                        notificationBuilder.setContentTitle(fileName);
                    } else {
                        notificationBuilder.setContentTitle("BrightNest");
                    }
                    notificationBuilder.setContentText(getString(StringIds.exo_download_completed));
                    notificationBuilder.setContentIntent(pending);

                    notificationBuilder.setSubText(getString(StringIds.downloads));
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSmallIcon(DrawableIds.ic_launcher_round);
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(ColouringPageActivity.this.getResources(),
                            DrawableIds.ic_download));
                    notificationBuilder.setColor(Color.parseColor("#c3519d"));

                    // A fixed notification id, so each new completion notice replaces the previous
                    // one.
                    notificationManager.notify(23, notificationBuilder.build());
                    Toast.makeText(ColouringPageActivity.this, "File Download Completed", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


}
