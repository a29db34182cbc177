/*
 * Hosts a chat web page in a CommonWebView and acts as that view's callback and response listener.
 * The URL comes from the launching intent or a configured default, and each load carries a
 * parameter map built from login state, stored preferences and the incoming question. Page events
 * show and hide a loading overlay. Data messages from the page go either to the analytics trackers
 * or to in-app navigation, and a login request starts a login screen that onResume answers with a
 * reload. Download requests arrive in onResponse, pass a permission check, are queued with
 * DownloadManager and tracked by id, and a receiver registered in initViews and removed in
 * onDestroy posts a notification when each finishes. Back presses go either to the page's
 * JavaScript or to native handling, and a layout listener detects the soft keyboard to tell the
 * page to scroll.
 */
package fc.admin.fcexpressadmin.activity;

import android.app.DownloadManager;
import android.app.Notification;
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
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.callback.ResponseListener;
import app.config4.AppConstants;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppActionUtils;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityGpt extends AppCompatActivity implements CommonWebView.WebViewCallback, ResponseListener {
    private final int spacingDp = 100;
    /**
     * Equals 148 dp and is converted to pixels in onGlobalLayout. An obscured window height at or
     * above it counts as the keyboard being open.
     */
    private final int keyboardThresholdDp = spacingDp + 48;
    /**
     * question is sent to the page as asked_question, and url is the page that loadPage opens;
     * handleIntent sets both.
     */
    private String question, url;
    private CommonWebView webView;
    private CircularProgressBar progressBar;
    private RelativeLayout loadingLayout;
    /**
     * Set just before the login screen is launched, so that onResume clears it and reloads the
     * page with the new login parameters.
     */
    private boolean loginPending;
    private boolean reloadPending;
    /**
     * While true, back on a keyword URL is forwarded to the page's JavaScript. onToggled(true)
     * clears it before native back, and onToggled(false) restores it.
     */
    private boolean allowBack = true;
    /**
     * Holds the last detected keyboard state, so the layout listener acts only when the state
     * changes.
     */
    private boolean keyboardOpen;
    private int keyboardHeight;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private long downloadId;
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver;
    /**
     * A first permission denial only sets this flag; any later denial opens the settings dialog
     * instead.
     */
    private boolean permissionDenied = false;
    private int permissionRequestCode = 10001;
    /**
     * Recomputed on each completion broadcast: true when downloadNames is empty after removing the
     * finished id.
     */
    private boolean noActiveDownloads = true;
    /**
     * Maps DownloadManager ids to file names. enqueueDownload fills it and the completion receiver
     * drains it, using the name as the notification title.
     */
    HashMap<Long, String> downloadNames = new HashMap();
    /**
     * onToggled checks this: when empty it finishes the activity; otherwise it falls through to
     * native back handling.
     */
    public String historyUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_parenting_gpt);

        // initViews must run before loadPage because it assigns webView, and handleIntent must run
        // before it because it sets url and question.
        initViews();
        handleIntent();
        loadPage("oncreate");
        registerKeyboardListener();
    }

    /**
     * question comes from its own extra and url from the key_url extra. A null, empty or
     * whitespace-only url, such as "  ", falls back to the configured chatbot URL. With no intent
     * at all, url stays unset.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            question = getIntent().getStringExtra(AppConstants.questionTextKey);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                url = bundle.getString("key_url");
            }
            if (url == null || url.trim().length() == 0) {
                url = ShoppingUrls.getInstance().getGptChatbotUrl();
            }
        }
    }

    private void sendBackToWeb() {
        // Runs the page's own onBackPressed JavaScript function, so the page decides what back
        // means on its current step.
        webView.loadUrl("javascript:onBackPressed()");
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar_res);
        setSupportActionBar(toolbar);
        // The home arrow enabled here is routed to onBackPressed by onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.custom_webview);
        loadingLayout = findViewById(R.id.loadingLayout);
        progressBar = findViewById(R.id.progressBar);
        toolbar.setTitle("ParentingGPT");

        //Click listener
        toolbar.findViewById(R.id.tvRateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Hides the soft keyboard before asking the page to show its feedback popup. A
                    // null current focus throws inside the try and only skips the hiding.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isAcceptingText()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                webView.loadUrl("javascript:showFeedbackPopFromApp()");
            }
        });
        LayoutUtils.setWidthAndHeightByRatio(this, progressBar, 14, 1);
        //Receive file download requests from the web view
        webView.setiDownloadFileCallback(this, 0);
        //Download complete receiver
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The id is -1 when the extra is missing. The receiver hears every completion
                // broadcast, so an id not found in downloadNames yields a null name and the
                // fallback title.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                String name = downloadNames.get(id);
                downloadNames.remove(id);
                if (downloadNames != null && downloadNames.size() > 0) {
                    noActiveDownloads = false;
                } else {
                    noActiveDownloads = true;
                }
                // Completed downloads processing
                {
                    String downloadId = "" + id;
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent intent1 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                    PendingIntent pendingIntent;
                    // From API 31 a PendingIntent must declare its mutability, so the immutable
                    // flag is used there; older releases use FLAG_UPDATE_CURRENT.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(ActivityGpt.this, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(ActivityGpt.this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    // Because the notification id is fixed, each finished download replaces the
                    // previous notification instead of adding another.
                    int NOTIFICATION_ID = 23;
                    String CHANNEL_ID = "my_notification_channel";
                    // Channels exist only from API 26. Creating one again with the same id does
                    // not duplicate it, so doing this on every completion is harmless.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CharSequence name1 = "ShopApp";
                        String Description = getString(R.string.download);
                        int importance = NotificationManager.IMPORTANCE_DEFAULT;
                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name1, importance);
                        mChannel.setDescription(Description);
                        mChannel.enableLights(true);
                        mChannel.enableVibration(true);
                        notificationManager.createNotificationChannel(mChannel);
                    }
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(ActivityGpt.this, CHANNEL_ID);
                    // A download not started from this screen has no recorded name, so the generic
                    // title is used.
                    if (name != null)
                        builder.setContentTitle(name);
                    else
                        builder.setContentTitle("ShopApp");
                    builder.setContentText(getString(R.string.tapToOpenFile));
                    builder.setContentIntent(pendingIntent);
                    builder.setTicker(getString(R.string.download));
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(R.drawable.ic_download_notification);
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_app_logo));
                    builder.setColor(Color.parseColor("#c3519d"));
                    Notification notification = builder.build();
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    Toast.makeText(ActivityGpt.this, getResources().getString(R.string.downloaded), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // From API 33 registerReceiver takes an explicit export flag, which older releases lack.
        // Failures are only printed, so the screen still opens without completion notices.
        try {
            // Creates the intent filter to capture the broadcast message when the file has been downloaded successfully
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the configured string as a comma-separated list and matches each entry
     * case-insensitively as a substring of the current URL. For example, rules "checkout,payment"
     * match ".../Payment/step". A null rule string, a null URL or any exception gives false.
     */
    private boolean isBackKeywordUrl(String currenturl) {
        try {
            String rules = ShoppingUrls.getInstance().getCheckoutBackHandUrl();
            if (rules != null && currenturl != null) {
                String urlResult[] = rules.split(",");
                for (int i = 0; i < urlResult.length; i++) {
                    if (currenturl.toLowerCase().contains(urlResult[i].toLowerCase())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception ez) {
            ez.printStackTrace();
            return false;
        }
    }

    private void loadPage(String location) {
        // The parameter map from buildPageParams is passed with the URL on every load, including
        // the reload in onResume. The callbacks are registered after the load call.
        webView.loadUrl(url, buildPageParams());
        webView.setCustomSettings("ActivityGpt", this, true, this);
    }

    private Map buildPageParams() {
        // Starts from the logged-in or the guest map depending on login state, then adds
        // asked_question. Line breaks are replaced by spaces, so "What\nis" becomes "What is". The
        // question field itself is overwritten, so later reloads reuse the cleaned text, and a
        // null question is put as null.
        Map params = new HashMap<>();
        if (UserProfileManager.getInstance().isLoggedIn()) {
            params = buildLoggedInParams();
        } else {
            params = buildGuestParams();
        }
        try {
            if (question != null) {
                question = question.replaceAll("[\\n\\r]", " ");
            }
            params.put("asked_question", question);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
        // The overlay covers the page from load start until onPageLoadFinished; showProgress and
        // hideProgress toggle the same layout.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoadFinished(WebView view, String url) {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDataUpdate(PageTypeModel2 pageTypeModel) {
        // Routes page messages by type: appGaEvent goes to analytics, appfbevent to the fb event
        // logger, and any other type to in-app navigation.
        if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {

            try {

                // New-style event: when only a screen name is set and category, action, value and
                // label are all blank, it is a screen view. Custom dimensions are attached only
                // when their JSON has a cdNumber key.
                if (pageTypeModel.isNewGaEvent()) {

                    if (pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0 && (pageTypeModel.getCategory() == null || pageTypeModel.getCategory().trim().length() == 0) && (pageTypeModel.getAction() == null || pageTypeModel.getAction().trim().length() == 0) && (pageTypeModel.getEvent_value() == null || pageTypeModel.getEvent_value().trim().length() == 0) && (pageTypeModel.getLabel() == null || pageTypeModel.getLabel().trim().length() == 0)
                    ) {
                        if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getjObjCustomDimension().has("cdNumber")) {


                            AnalyticsUtils.trackScreenFromJson(pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                        } else {


                            AnalyticsUtils.trackScreenName(pageTypeModel.getScreenName());
                        }

                    } else {

                        // With a dimension object and a screen name, a blank category still means
                        // a screen view and a set category means an event with dimensions; without
                        // both, a plain event is sent.
                        if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0 && (pageTypeModel.getCategory() == null || pageTypeModel.getCategory().trim().length() == 0)) {

                            AnalyticsUtils.trackScreenFromJson(pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                        } else if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0) {


                            AnalyticsUtils.trackEventFromJson(pageTypeModel.getCategory(), pageTypeModel.getAction(), pageTypeModel.getLabel(),
                                    pageTypeModel.getEvent_value(), pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                        } else {
                            AnalyticsUtils.sendEvent(pageTypeModel.getCategory(), pageTypeModel.getAction(), pageTypeModel.getLabel(),
                                    pageTypeModel.getEvent_value(), pageTypeModel.getScreenName());
                        }
                    }


                } else {
                    //script side old event logic starts here//
                    JSONObject cdObject = null;
                    if (pageTypeModel.getjObjCustomDimension() != null) {
                        cdObject = pageTypeModel.getjObjCustomDimension();
                    }
                    // Old-style event: the string is split on underscores into category, action,
                    // label and value, with this page's URL as the screen. "Buynow_Click_Cart"
                    // gives category BuyNowFromWebView, action Click, label Cart and an empty
                    // value. A string with no underscore sends nothing.
                    if (pageTypeModel.getGaEvent().contains("_")) {
                        String tempStr[] = pageTypeModel.getGaEvent().split("_");

                        if (tempStr[0].equalsIgnoreCase("Buynow Intellikit") || tempStr[0].equalsIgnoreCase("Buynow"))
                            tempStr[0] = "BuyNowFromWebView";

                        // Only the first four parts are used. Custom dimensions are attached only
                        // when the object has at least one key.
                        if (tempStr.length > 3) {
                            if (cdObject != null && cdObject.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(tempStr[0], tempStr[1], tempStr[2], tempStr[3], url, cdObject);
                            } else {
                                AnalyticsUtils.sendEvent(tempStr[0], tempStr[1], tempStr[2], tempStr[3], url);
                            }
                        } else if (tempStr.length > 2) {
                            if (cdObject != null && cdObject.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(tempStr[0], tempStr[1], tempStr[2], "", url, cdObject);
                            } else {
                                AnalyticsUtils.sendEvent(tempStr[0], tempStr[1], tempStr[2], "", url);
                            }
                        } else {
                            if (cdObject != null && cdObject.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(tempStr[0], tempStr[1], "", "", url, cdObject);
                            } else {
                                AnalyticsUtils.sendEvent(tempStr[0], tempStr[1], "", "", url);
                            }
                        }
                    }
                    //script side old event logic ends here//
                }
                // The following trackers are independent: each fires only when its own payload is
                // present, and all of them run after either event path.
                if (pageTypeModel.getjObjWebEngageEvent() != null) {
                    AnalyticsEvents2.sendWebEngageEvent(ActivityGpt.this, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                }

                if (pageTypeModel.getjObjJarvisEvent() != null) {
                    AnalyticsEvents2.sendJarvisEvent(ActivityGpt.this, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                }

                if (pageTypeModel.getjObjMoEngageEvent() != null) {
                    MoengageTracker.trackEventFromJson(this, pageTypeModel.getjObjMoEngageEvent(), "ActivityGpt");
                }

                if (pageTypeModel.getjObjAppsflyerevent() != null) {
                    AppsFlyerTracker.trackEvent(pageTypeModel.getjObjAppsflyerevent());
                }

                // A separate screen name, if non-blank, is recorded as an extra screen view.
                if (pageTypeModel.getGaScreenName() != null && pageTypeModel.getGaScreenName().trim().length() > 0)
                    AnalyticsUtils.trackScreenName(pageTypeModel.getGaScreenName());

            } catch (Exception ez) {
                ez.printStackTrace();
            }

        } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appfbevent")) {

            try {
                if (pageTypeModel.getFbEvent() != null && pageTypeModel.getFbEventValue() != null) {
                    AnalyticsEvents.logFbEvent(this, pageTypeModel.getFbEvent(), pageTypeModel.getFbEventValue());
                }
            } catch (Exception ez) {
                ez.printStackTrace();
            }
        } else {
            // Any other page type is treated as a navigation request and handed to the shared
            // redirect helper.
            AppActionUtils.redirectToPage(this, pageTypeModel, "", "");
        }
    }

    @Override
    public void onRedirectUrl(String url) {
    }

    @Override
    public void onToggled(boolean isCheckedTamper) {
        // true from the page means leave now: with a non-empty historyUrl, allowBack is cleared
        // and native back runs; otherwise the activity finishes. false restores page-handled back.
        if (isCheckedTamper) {
            if (historyUrl != null && historyUrl.length() > 0) {
                allowBack = false;
                super.onBackPressed();
            } else {
                finish();
            }
        } else
            allowBack = true;
    }

    @Override
    public void onCountChanged(int tabCount) {
    }

    @Override
    public void onLoginSuccess(PageTypeModel2 obj) {
        // Only the login page type opens the login screen. loginPending makes onResume reload the
        // page with logged-in parameters on return.
        if (obj.getPageTypeValue().equalsIgnoreCase("login")) {
            loginPending = true;
            startActivityForResult(new Intent(ActivityGpt.this, AccLoginRegister.class), 1111);
        }
    }

    @Override
    public void showProgress() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAppDialogShown() {
        // An app dialog shown by the web view reuses the loading overlay.
        ActivityGpt.this.showProgress();
    }

    public Map buildGuestParams() {
        // Sends device id, advertising id and app version. Cart cookie and shortlist are sent only
        // when non-empty. Pincode and ageId have their own try blocks, so a failure drops only
        // that key. Because ageId defaults to "0", it is sent even when nothing is stored.
        Map urlMap = new HashMap();
        try {
            urlMap.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
            urlMap.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
            urlMap.put("FC_APP_VERSION", "9.9.97");
            if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0)
                urlMap.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
            if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0)
                urlMap.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());
            try {
                String storedPincode = ServiceFactory.getWebStore().getString3("ActivityGpt", "pincode", "");
                if (storedPincode != null && storedPincode.length() > 0) {
                    urlMap.put("globalPincode", storedPincode);
                }
            } catch (Exception ez) {
                ez.printStackTrace();
            }

            try {
                String id = ServiceFactory.getLocalPreferences().getString3("ActivityGpt", "personalizationAgeid", "0");
                if (id != null && id.length() > 0) {
                    urlMap.put("ageId", id);
                }
            } catch (Exception ez) {
                ez.printStackTrace();
            }

        } catch (Exception ez) {
            ez.printStackTrace();
        }
        return urlMap;
    }

    public Map buildLoggedInParams() {
        // Everything is added only when an auth value exists; otherwise the map is empty and the
        // page gets only asked_question. Beyond the guest keys it sends auth, user id, mail, full
        // name and any stored coupon.
        Map urlMap = new HashMap();
        try {

            if (UserProfileManager.getInstance(this).getAuth() != null) {
                urlMap.put("FC_AUTH", UserProfileManager.getInstance(this).getAuth());
                urlMap.put("_$FC_UserInfo$_", UserProfileManager.getInstance(this).getUserId());
                urlMap.put("_$FC_LoginInfo$_", UserProfileManager.getInstance(this).getMail());
                urlMap.put("_login_name_", UserProfileManager.getInstance().getFullName());
                urlMap.put("FC_APP_VERSION", "9.9.97");
                urlMap.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
                urlMap.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
                if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0)
                    urlMap.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
                if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0)
                    urlMap.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());

                try {
                    String id = ServiceFactory.getLocalPreferences().getString3("ActivityGpt", "personalizationAgeid", "0");
                    if (id != null && id.length() > 0) {
                        urlMap.put("ageId", id);
                    }
                } catch (Exception ez) {
                    ez.printStackTrace();
                }

                try {
                    String storedPincode = ServiceFactory.getWebStore().getString3("ActivityGpt", "pincode", "");
                    if (storedPincode != null && storedPincode.length() > 0) {
                        urlMap.put("globalPincode", storedPincode);
                    }
                } catch (Exception ez) {
                    ez.printStackTrace();
                }

                String couponCode = ServiceFactory.getLocalPreferences().getString3("ActivityGpt", "FREE_AT_THREE_COUPON", "");
                if (couponCode != null && couponCode.length() > 0) {
                    urlMap.put("_coupons_fc_three_", couponCode);
                }

                try {
                    String storedPincode = ServiceFactory.getWebStore().getString3("ActivityGpt", "pincode", "");
                    if (storedPincode != null && storedPincode.length() > 0) {
                        urlMap.put("globalPincode", storedPincode);
                    }
                } catch (Exception ez) {
                    ez.printStackTrace();
                }
            }
        } catch (Exception ez) {
            ez.printStackTrace();
        }
        return urlMap;
    }

    public void requestDownload(String url, String filename) {
        // When the helper returns true the download waits for onPermissionGranted with requesting
        // set; when it returns false the download starts right below. Both paths check the network
        // first and show the no-connection dialog when offline.
        boolean writePermission = permissionHelper.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean requesting, String[] permissionsRequested) {
                if (requesting) {
                    if (AppUtils.isNetworkConnected(ActivityGpt.this)) {
                        enqueueDownload(url, filename);
                    } else {
                        DialogUtils.showNoConnectionDialog(ActivityGpt.this);
                    }
                }
            }

            @Override
            public void onPermissionDenied(String[] permissionsRequested, String[] permissionsDenied) {

                // Only a denial that lists denied permissions counts. The first sets
                // permissionDenied and any later one opens the settings dialog.
                if (permissionsDenied != null && permissionsDenied.length > 0) {
                    if (permissionDenied) {
                        permissionHelper.showCameraSettingsDialog();
                    } else {
                        permissionDenied = true;
                    }
                }
            }
        }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(R.string.write_ext_desc), getResources().getString(R.string.camera_permission_rationale_message), null, "");
        if (!writePermission) {
            if (AppUtils.isNetworkConnected(ActivityGpt.this)) {
                enqueueDownload(url, filename);
            } else {
                DialogUtils.showNoConnectionDialog(ActivityGpt.this);
            }
        }
    }

    private void enqueueDownload(String url, String filename) {
        // Allows Wi-Fi or mobile data but not roaming, saves under the given name in the public
        // Downloads directory and shows the file in the downloads UI. The manager is fetched on
        // first use, and the returned id is recorded so the completion receiver can find the name.
        Uri source = Uri.parse(url);
        // Making a request to the downloadmanager
        DownloadManager.Request request = new DownloadManager.Request(source);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(filename);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        if (downloadManager == null) {
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        }
        downloadId = downloadManager.enqueue(request);
        downloadNames.put(downloadId, filename);
    }

    @Override
    public void onBackPressed() {

        // isBackKeywordUrl gives false for a null URL, so computing it before the null check is
        // harmless.
        boolean isBackKeywordHanded = isBackKeywordUrl(webView.getUrl());
        if (webView.getUrl() != null) {

            // Back goes to the page only on a keyword URL and after the web view reports that its
            // hide-progress callback arrived. Otherwise the web history is walked back, and the
            // activity closes when there is no history.
            if (isBackKeywordHanded && webView.isIshideProgressCallbackReceived()) {
                if (allowBack)
                    sendBackToWeb();
                else {
                    super.onBackPressed();
                }
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.onBackPressed();
                }
            }

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow shares back handling. Returning true marks every menu item as consumed.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared before loadPage, so returning from the login screen triggers
        // exactly one reload.
        if (loginPending || reloadPending) {
            if (loginPending) {
                loginPending = false;
            }
            if (reloadPending) {
                reloadPending = false;
            }
            loadPage("onResume");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that was never registered, which happens if
        // registration failed in initViews, so the call is wrapped.
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception ez) {
            ez.printStackTrace();
        }
    }
    private void registerKeyboardListener() {
        // Compares the root view height with the visible window frame. At density 2.0 the 148 dp
        // threshold is 296 px, so a 2000 px root with a 1200 px visible frame gives 800 and counts
        // as open. Only the change to open calls the page's textscrolltopApp script.
        final View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused on every layout pass, since getWindowVisibleDisplayFrame fills it in place.
            private final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                int thresholdPx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        keyboardThresholdDp,
                        contentView.getResources().getDisplayMetrics()
                );
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                keyboardHeight = contentView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                boolean nowOpen = keyboardHeight >= thresholdPx;
                if (nowOpen == keyboardOpen) return;
                keyboardOpen = nowOpen;
                if (nowOpen && webView != null) {
                    webView.loadUrl("javascript:textscrolltopApp()");
                }
            }
        });
    }

    @Override
    public void onResponse(PageTypeModel2 obj) {
        // A response with a non-empty URL is treated as a download request, using the file name
        // the page supplied.
        if (obj.getWebViewUrl() != null && obj.getWebViewUrl().length() > 0) {
            requestDownload(obj.getWebViewUrl(), obj.getFileName());
        }
    }


}
