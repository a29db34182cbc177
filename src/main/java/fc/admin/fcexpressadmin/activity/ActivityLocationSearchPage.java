/*
 * Shows a location-search web page in a CommonWebView and hands the chosen location data to it.
 * The URL comes from the launching intent, or from ShoppingUrls when that extra is absent. When
 * the user is logged in, the page is loaded with cookie-sync header data. After the first page
 * load finishes, a JSON payload is passed to the page's setlspdata JavaScript function. That
 * payload is built either from a selected-address extra or from pincode and coordinates taken from
 * the intent or AppDataStore. Load time is measured from page start to finish, and slow or
 * abandoned loads are logged. A session-expiry broadcast closes the screen once the user is logged
 * out.
 */
package fc.admin.fcexpressadmin.activity;

import app.model4.ProductDeliveryModel;

import app.parser.AddressListParser;

import app.callback.CheckListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.QwikPermissionPopup;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import app.analytics2.AnalyticsEvents2;
import app.config4.AppConfig;
import app.config4.AppDataStore;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLocationSearchPage extends AppCompatActivity implements CheckListener {

    /**
     * Used as the log tag, as the WebView settings tag, as the permission popup's fragment tag and
     * as the first argument to every AppDataStore read here.
     */
    private static String logTag = "ActivityLocationSearchPage";
    private Context context;

    private CommonWebView webView;
    private String url = "";
    private UserProfileManager userSession;
    public boolean loggedIn = false;
    private JSONObject headerData;
    private RelativeLayout loadingLayout;
    private LoginStateReceiver loginStateReceiver;
    /**
     * A value of -1 means not recorded. onDestroy reads pageEndTime == -1 together with
     * pageStartTime != -1 to mean a load was started but never finished.
     */
    private long pageStartTime = -1, pageEndTime = -1;
    /**
     * One map is reused for every load, so each logged-in load overwrites its fcappdata entry with
     * fresh header data.
     */
    private Map extraHeaders = new HashMap();
    /**
     * A non-empty value sends injectLspData down the address-based path. Null or empty selects the
     * pincode and coordinates path.
     */
    private String selectedAddJson = "";
    private int showFlag;
    /**
     * Each is set only when its intent extra is present. A null or empty value makes injectLspData
     * fall back to the matching AppDataStore value.
     */
    private String currentPincode, currentLongitude, currentLatitude;
    private boolean launchedFromQwik;
    // lsp data is pushed to the page only once, after the first load finishes
    private boolean fallbackLoaded = false;

    /**
     * Must run before any load, because it fills url. setupViews calls it last, and onCreate calls
     * setupViews before loadContentIfLoggedIn.
     */
    private void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        selectedAddJson = getIntent().getStringExtra("selectedaddjson");
        showFlag = getIntent().getIntExtra("showflag", 0);
        launchedFromQwik = getIntent().getExtras().getBoolean("is_launchedfrom_qwik", false);
        // The extra keys are matched literally, spelling included, so the launching code must use
        // exactly these strings.
        if (getIntent().hasExtra("currnetpincode")) {
            currentPincode = getIntent().getStringExtra("currnetpincode");
            AppLogger.getInstance().logTrace(logTag, "LIST TO LAUNCH currentpincode :" + currentPincode);
        }
        if (getIntent().hasExtra("currentlong")) {
            currentLongitude = getIntent().getStringExtra("currentlong");
            AppLogger.getInstance().logTrace(logTag, "LIST TO LAUNCH currentLongitude :" + currentLongitude);
        }

        if (getIntent().hasExtra("currnetlat")) {
            currentLatitude = getIntent().getStringExtra("currnetlat");
            AppLogger.getInstance().logTrace(logTag, "LIST TO LAUNCH currentLatitude :" + currentLatitude);
        }
        AppLogger.getInstance().logTrace(logTag, "LIST selectedAddJson currentLatitude " + currentLatitude + "currentLongitude " + currentLongitude + " currentpincode " + currentPincode);

        // An absent or empty url extra falls back to the default location-search URL.
        if (url == null || url.isEmpty()) {
            url = ShoppingUrls.getInstance().getLocationSearchUrl();
        }
    }

    private void setupViews() {
        context = this;
        Toolbar toolbar = findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setTitleMarginStart(0);
        toolbar.setTitleMarginEnd(0);

        ImageView ivBackToolbar = toolbar.findViewById(R.id.ivBackToolbar);
        ivBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadingLayout = findViewById(R.id.layoutProgress);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        LayoutUtils.setWidthAndHeightByRatio(this, findViewById(R.id.layoutMain), 7.5f, 1);
        LayoutUtils.setWidthAndHeightByRatio(this, progressBar, 14.0f, 1);

        webView = findViewById(R.id.webview);
        webView.setFocusable(true);
        webView.requestFocus();
        // Registers this activity as the CheckListener, so the web view's back handling can close
        // the screen through onChecked.
        webView.setiOnBackPressedListener(this);
        // Location permission requests are left to the activity; onRequestPermissionsResult passes
        // a grant for request code 1000 back to the web view.
        webView.setHandleLocationPermissionInActivity(true);
        webView.setCustomSettings(logTag, this, true, new CommonWebView.WebViewCallback() {

            @Override
            public void onLocationPermissionDenied() {
                new QwikPermissionPopup(launchedFromQwik).show(getSupportFragmentManager(), logTag);
            }

            @Override
            public void onRedirectUrl(String courseUrl) {

            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // Only while offline, the URL being started replaces the field, so a later
                // loadWebContent call retries that page instead of the original one.
                if (!AppUtils.isNetworkConnected(context)) {
                    ActivityLocationSearchPage.this.url = url;
                }
                // Resetting pageEndTime to -1 marks this load as in progress for the check in
                // onDestroy.
                pageStartTime = Calendar.getInstance().getTimeInMillis();
                pageEndTime = -1;
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                pageEndTime = Calendar.getInstance().getTimeInMillis();
                // For example, a start at 10,000 ms and a finish at 13,500 ms give 3,500 ms, which
                // is logged only if the configured threshold is below 3,500.
                long timeTaken = pageEndTime - pageStartTime;
                if (timeTaken > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(logTag, url, "", "WebView Failure", timeTaken + "");
                }
                if (!fallbackLoaded) {
                    fallbackLoaded = true;
                    injectLspData();
                }
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onLoginSuccess(PageTypeModel2 pageTypeModel2) {

            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel2) {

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
                // Calls this callback's own showProgress, so an app dialog shows the same loading
                // layout.
                showProgress();
            }
        });
        userSession = UserProfileManager.getInstance(context);
        // Captured once at setup; loadWebContent asks the session again instead of reading this
        // field.
        loggedIn = userSession.isLoggedIn();
        readIntentExtras();
    }

    /**
     * Only network connectivity gates the load here; loadWebContent picks the header load or the
     * plain load by login state. When offline, nothing is loaded and no analytics event is sent.
     */
    private void loadContentIfLoggedIn() {
        if (AppUtils.isNetworkConnected(this)) {
            loadWebContent();
            AnalyticsEvents2.sendWebviewPageLoad(this, url, "carnivalwithheader", logTag);
        }
    }

    /**
     * Builds the payload for the page's setlspdata function, on one of two paths depending on
     * whether an address JSON was passed in.
     */
    private void injectLspData() {
        JSONObject json = new JSONObject();
        if (selectedAddJson != null && !selectedAddJson.isEmpty()) {
            try {
                // The same text is parsed twice: once to embed it whole under fcselectedAddress,
                // and once for AddressListParser to pull out its fields.
                json.put("fcselectedAddress", new JSONObject(selectedAddJson));
                json.put("showflag", showFlag);
                JSONObject jsonObject = new JSONObject(selectedAddJson);
                // setlspdata is called only from onSuccess, so a parser failure sends nothing. An
                // empty result list still sends the payload, holding only fcselectedAddress and
                // showflag.
                new AddressListParser().parseSingleAddress(jsonObject, new AddressListParser.Callback2() {
                    @Override
                    public void onSuccess(ArrayList addressModelArrayList, int totSize) {
                        if (addressModelArrayList != null && !addressModelArrayList.isEmpty()) {
                            String pinCode = ((ProductDeliveryModel) addressModelArrayList.get(0)).getSelectedLocation();
                            try {
                                // The address id is read from getSellerName and the pincode from
                                // getSelectedLocation of the first parsed model, matching how the
                                // parser fills ProductDeliveryModel.
                                json.put("uaddressid", ((ProductDeliveryModel) addressModelArrayList.get(0)).getSellerName());
                                if (pinCode != null && !pinCode.isEmpty()) {
                                    json.put("upincode", pinCode);
                                } else {
                                    json.put("upincode", "");
                                }
                                // isshoppingflow is 0 when launchedFromQwik is true and 1
                                // otherwise.
                                if (launchedFromQwik)
                                    json.put("isshoppingflow", 0);
                                else
                                    json.put("isshoppingflow", 1);

                                // On this path the coordinates always come from AppDataStore; the
                                // currentLatitude and currentLongitude intent values are not used.
                                String qwikLatitude = AppDataStore.getInstance().getString3(logTag, "KEY_QWIK_LAT", "");
                                String qwikLongitude = AppDataStore.getInstance().getString3(logTag, "KEY_QWIK_LONG", "");


                                if (qwikLatitude != null && !qwikLatitude.isEmpty()) {
                                    json.put("ulat", qwikLatitude);
                                } else {
                                    json.put("ulat", "");
                                }
                                if (qwikLongitude != null && !qwikLongitude.isEmpty()) {
                                    json.put("ulong", qwikLongitude);
                                } else {
                                    json.put("ulong", "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        AppLogger.getInstance().logTrace(logTag, "setlspdata" + json.toString());
                        // JSONObject.quote turns the JSON text into a JavaScript string literal,
                        // so the page receives a string to parse. For example, {"a":1} is passed
                        // as "{\"a\":1}".
                        webView.evaluateJavascript("setlspdata(" + JSONObject.quote(json.toString()) + ")", null);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            } catch (JSONException e) {
                // An unparsable selectedAddJson is only logged, and the page receives no data.
                AppLogger.getInstance().logVerbose(logTag, "setlspdata error" + e.getLocalizedMessage());
            }
        } else {
            try {
                String qwikLatitude = AppDataStore.getInstance().getString3(logTag, "KEY_QWIK_LAT", "");
                String qwikLongitude = AppDataStore.getInstance().getString3(logTag, "KEY_QWIK_LONG", "");
                String qwikPincode = AppDataStore.getInstance().getString3(logTag, "KEY_QWIK_PINCODE", "");
                String qwikAddress = AppDataStore.getInstance().getString3(logTag, "KEY_QWIK_ADDRESS", "");

                String tempSelectedPincode = "";
                String tempSelectedLatitude = "";
                String tempSelectedLongitude = "";
                // The address text always comes from AppDataStore; the intent extras carry no
                // address.
                String tempSelectedAddress = qwikAddress;

                // A non-empty intent value wins over the stored one. For example, a currentPincode
                // of "560001" is sent even if a different pincode is stored, while a null
                // currentPincode sends the stored pincode.
                if (currentPincode != null && !currentPincode.isEmpty()) {
                    tempSelectedPincode = currentPincode;
                } else {
                    tempSelectedPincode = qwikPincode;
                }
                if (currentLatitude != null && !currentLatitude.isEmpty()) {
                    tempSelectedLatitude = currentLatitude;
                } else {
                    tempSelectedLatitude = qwikLatitude;
                }
                if (currentLongitude != null && !currentLongitude.isEmpty()) {
                    tempSelectedLongitude = currentLongitude;
                } else {
                    tempSelectedLongitude = qwikLongitude;
                }

                json.put("upincode", tempSelectedPincode);
                json.put("ulat", tempSelectedLatitude);
                json.put("ulong", tempSelectedLongitude);
                json.put("uselectedaddress", tempSelectedAddress);
                json.put("showflag", showFlag);
                if (launchedFromQwik)
                    json.put("isshoppingflow", 0);
                else
                    json.put("isshoppingflow", 1);
                // No saved address exists on this path, so the address id is sent as an empty
                // string.
                json.put("uaddressid", "");
            } catch (JSONException e) {
                // Unlike the address path, a JSONException here is rethrown and ends the
                // activity's current call rather than being logged.
                throw new RuntimeException(e);
            }
            AppLogger.getInstance().logTrace(logTag, "setlspdata" + json.toString());
            webView.evaluateJavascript("setlspdata(" + JSONObject.quote(json.toString()) + ")", null);
        }
    }

    @Override
    public void onChecked(boolean data) {
        // Called through the web view's back listener. true closes the screen, and false leaves it
        // open.
        if (data) {
            finish();
        }
    }

    public void loadWebContent() {
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            try {
                // The header data is read before posting. runOnUiThread runs the load at once if
                // already on the main thread and posts it otherwise, since WebView calls belong on
                // the main thread.
                headerData = LoginSyncUtils.getCookieSyncData(context);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.getInstance().logTrace(logTag, "HEADER : " + headerData.toString());
                        extraHeaders.put("fcappdata", headerData.toString());
                        webView.loadUrl(url, extraHeaders);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1111, result code 10001 closes the screen. RESULT_OK first asks the
        // page to recheck login status through MobileBridge when logged in, then reloads.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (userSession.isLoggedIn()) {
                    webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
                }
                loadContentIfLoggedIn();
            }
        } else if (requestCode == 6666) {
            // Request code 6666 only triggers a reload.
            loadContentIfLoggedIn();
        }
    }

    @Override
    public void onBackPressed() {
        // While online, back handling is delegated to the page; onChecked(true) is what finally
        // closes the screen. Offline, the default back behaviour applies.
        if (AppUtils.isNetworkConnected(this)) {
            webView.evaluateJavascript("javascript:backPressed();", null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cw_wh);
        setupViews();
        loadContentIfLoggedIn();
        loginStateReceiver = new LoginStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.action_session_expired));
        // From API 33 the flag form of registerReceiver is used. RECEIVER_EXPORTED also lets
        // broadcasts from outside the app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(loginStateReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A load still in progress when the screen is destroyed is logged as a cancel, but
            // only if its elapsed time exceeds the threshold.
            if (pageEndTime == -1 && pageStartTime != -1) {
                pageEndTime = Calendar.getInstance().getTimeInMillis();
                long timeTaken = pageEndTime - pageStartTime;
                if (timeTaken > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(logTag, url, "", "WebView Failure", "WebViewLoadCacnel", timeTaken + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paired with the registration in onCreate.
        unregisterReceiver(loginStateReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Neither setIntent nor readIntentExtras is called, so the reload uses the url already
        // held in the field.
        loadContentIfLoggedIn();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, int deviceId) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults, deviceId);
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                webView.onLocationPermissionResult(1000);
            }
            // Recorded whether or not the permission was granted.
            AppUtils.saveBooleanPref(context, "is_permisiion_asked_once_for_gps", true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            UserProfileManager userSessionManger = UserProfileManager.getInstance(getApplicationContext());
            // The broadcast alone does not close the screen; the session is checked first, and the
            // screen finishes only when logged out.
            if (!userSessionManger.isLoggedIn()) {
                finish();
            }
        }
    }

}
