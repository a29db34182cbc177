/*
 * Turns an incoming deep link into an in-app page by running the URL through JavaScript in a
 * hidden WebView and routing the JSON that comes back. One shared instance builds the WebView
 * once. It loads either the remote deep-link page or the bundled gen_son.html asset, and it may
 * queue a DeeplinkJsTask download of appjsv1.13.js when the saved script version is below the
 * configured one. handleIntent pulls and normalises a URL from an Intent and passes it to
 * executeDeepLink. executeDeepLink stores the URL and, once the page has finished loading, calls
 * the page's Deeplinking or genjson function; the result returns through the MobileBridge
 * interface to JsBridge.onConvertingJson, which parses it into a PageTypeModel2, sends analytics
 * and redirects through AppActionUtils. A link that arrives before the page has finished loading
 * waits in deepLinkUrl and is replayed from onPageFinished.
 */
package fc.admin.fcexpressadmin.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bolts.AppLinks;

import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.facebook.applinks.AppLinkData;

import app.analytics2.AnalyticsEvents2;
import app.AppManager;
import app.config4.AppConfig;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import app.deeplink.DeeplinkJsCallback;
import app.deeplink.DeeplinkJsTask;
import app.logging2.RequestHandler2;
import app.parser2.NotificationParser;
import fc.admin.fcexpressadmin.BaseActivity;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity and sharedCallback fields are static and are replaced on each getInstance call, so
 * WebView events and bridge results always reach the most recently supplied activity and callback.
 */
public class DeepLinkingUtils {
    /**
     * Created once in the constructor from the first activity and never replaced, so later
     * getInstance calls keep using this WebView and its loaded page.
     */
    private WebView webView;
    /**
     * Holds the latest link given to executeDeepLink or read by handleIntent. onPageFinished
     * replays it when it is non-empty, and onConvertingJson uses it for analytics and the
     * redirect.
     */
    private String deepLinkUrl = "";
    /**
     * Set in onPageFinished. executeDeepLink needs it true, together with a WebView URL that
     * contains the remote deep-link URL, before it calls Deeplinking instead of genjson.
     */
    private boolean pageReady = false;
    /**
     * Used for getDir, assets, network checks, analytics and the redirect. onConvertingJson casts
     * it to BaseActivity on parse errors, so the activity supplied must be one.
     */
    private static Activity activity;
    private static DeepLinkingUtils instance;
    /**
     * Notified when a page starts or finishes loading, before each Deeplinking call, and after
     * every bridge result.
     */
    private static LoadCallback sharedCallback;
    /**
     * onConvertingJson notifies this callback once and then sets it to null, unlike
     * sharedCallback.
     */
    private LoadCallback callback;
    /**
     * Gate in executeDeepLink: until a page has finished loading, executeDeepLink only stores the
     * URL and returns.
     */
    private boolean pageLoaded = false;
    /**
     * Limits landing-URL analytics to one event per 2000 ms window; onConvertingJson resets it
     * through a posted delayed task.
     */
    private boolean deepLinkHandled = false;
    /**
     * Stops onPageFinished from dispatching the stored link again for 500 ms after a dispatch, for
     * example when two page-finished events arrive close together.
     */
    boolean urlConverting = false;

    /**
     * Lets the host show and hide progress while a page loads or a link is being converted.
     */
    public interface LoadCallback {
        void onLoadStarted();
        void onLoadFinished();
    }

    /**
     * Sets both static fields, builds the WebView from this activity and calls init, which starts
     * the first page load at once.
     */
    private DeepLinkingUtils(Activity activity, LoadCallback callback) {
        this.activity = activity;
        this.sharedCallback = callback;
        webView = new WebView(activity);
        init();
    }

    /**
     * Lazily creates the singleton. Later calls only swap the static activity and callback; they
     * neither rebuild the WebView nor reload its page. For example, a first call with activity A
     * builds the WebView from A, and a later call with B routes callbacks to B while the WebView
     * stays the one built from A.
     */
    public static DeepLinkingUtils getInstance(Activity activity, LoadCallback callback) {
        AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  deepLinkingUtils : " + instance);
        if (instance == null) {
            instance = new DeepLinkingUtils(activity, callback);
        } else {
            DeepLinkingUtils.activity = activity;
            sharedCallback = callback;
        }
        return instance;
    }

    /**
     * Chooses the page to load and may start a script download, then registers MobileBridge and
     * loads the page. The remote deep-link URL is the default. If a downloaded script is present,
     * the bundled asset page is used instead. When offline, the asset page is always used.
     */
    public void init() {
        AppLogger.getInstance().logTrace("DeepLinkingUtils", "init() called with:");
        AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  nit() called with: : ");
        // The client has to be set before loadUrl so that onPageFinished runs and sets pageLoaded.
        // JavaScript must be enabled for the conversion functions and the bridge calls to run.
        webView.setWebViewClient(new DeepLinkWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        AppUtils.setWebViewUserAgent(webView);

        String deeplinkUrl = ShoppingUrls.getInstance().getDeeplinkUrl().trim();

        File fcDir = activity.getDir("JSCode", Context.MODE_PRIVATE);
        String pathjs = "";
        // All three parts must hold to reuse local files: the JSCode directory exists, force
        // update is off, and the configured version is non-zero. If any part fails, control goes
        // to the download branch below.
        if (fcDir.exists() && !AppConfig.getInstance().isDeepLinkForceUpdate() && !(AppConfig.getInstance().getDeepLinkVersion() == 0)) {
            pathjs = fcDir.getPath() + File.separator + "appjsv1.13.js";
            if (new File(pathjs).exists()) {
                // With a downloaded script on disk, the bundled asset page is loaded, and
                // onPageFinished injects that script into it.
                deeplinkUrl = "file:///android_asset/gen_son.html";
            } else {
                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK file not present");
                if (AppUtils.isNetworkConnected(activity)) {
                    int version = AppConfig.getInstance().getDeepLinkVersion();
                    // Example: configured version 5 with a saved preference of 4 starts a download
                    // when no task is running; with a saved preference of 5, no download starts.
                    int localpreferencesversion = ServiceFactory.getLocalPreferences().getInt2("DeepLinkingUtils", "DEEPLINK_JS_VERSION196", 0);
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINK VERSION FOR DWOWNLOAD DEEPLINK UTILS:appconfig:" + version + " saved pref:" + localpreferencesversion + " flag:" + DeeplinkJsTask.running);
                    // Checking DeeplinkJsTask.running avoids queueing a second download while one
                    // is already in progress.
                    if (!DeeplinkJsTask.running && localpreferencesversion < version) {
                        BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(activity, new DeeplinkJsCallback() {
                            @Override
                            public void onSuccess(String message) {
                                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK file not present onDownloadComplete");
                            }

                            @Override
                            public void onFailure(String message) {

                            }
                        }));
                    }
                }
            }
        } else {
            // Reached when the directory is missing, force update is on, or the configured version
            // is 0. The same version comparison as above decides whether to download.
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK downloadzip for forupdate or version increase");
            if (AppUtils.isNetworkConnected(activity)) {
                int version = AppConfig.getInstance().getDeepLinkVersion();
                int localpreferencesversion = ServiceFactory.getLocalPreferences().getInt2("DeepLinkingUtils", "DEEPLINK_JS_VERSION196", 0);
                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINK VERSION FOR DWOWNLOAD DEEPLINK UTILS:appconfig:" + version + " saved pref:" + localpreferencesversion + " flag:" + DeeplinkJsTask.running);
                if (!DeeplinkJsTask.running && localpreferencesversion < version) {
                    BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(activity, new DeeplinkJsCallback() {
                        @Override
                        public void onSuccess(String message) {
                            AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK file onDownloadComplete");
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    }));
                }
            }
        }

        // Going offline overrides any earlier choice, so the remote page is never requested
        // without a network.
        if (!AppUtils.isNetworkConnected(activity)) {
            deeplinkUrl = "file:///android_asset/gen_son.html";
        }

        try {
            // The chosen URL is URL-decoded before loading. If decoding throws, the exception is
            // only printed and nothing is loaded, so pageLoaded stays false and executeDeepLink
            // only keeps storing links.
            String decodedUrl = URLDecoder.decode(deeplinkUrl, "UTF-8");
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "afterDecode:" + decodedUrl);
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK url: " + deeplinkUrl);
            // Added before loadUrl so the MobileBridge object is visible to the page this call
            // loads.
            webView.addJavascriptInterface(new JsBridge(), "MobileBridge");
            webView.loadUrl(decodedUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports load progress, marks the page as ready, injects the conversion script, replays a
     * waiting link and keeps the WebView on its first page.
     */
    public class DeepLinkWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "PageStarted: " + url);
            if (sharedCallback != null) {
                sharedCallback.onLoadStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Both flags are set before the callbacks and before the replay below, because
            // executeDeepLink checks them.
            pageLoaded = true;
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "PageFinished: " + url + "#code:" + view.toString());
            pageReady = true;
            if (sharedCallback != null) {
                sharedCallback.onLoadFinished();
            }
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK onpage finish " + AppConfig.getInstance().isDeepLinkForceUpdate());
            // True when the version is 0 or force update is on, and the device is online. In that
            // case no script is injected and the force-update flag is cleared. Otherwise
            // loadJsCode injects the script. Example: version 3, force update off, online gives
            // false, so loadJsCode runs.
            if (!(AppConfig.getInstance().getDeepLinkVersion() != 0 && !AppConfig.getInstance().isDeepLinkForceUpdate()) && AppUtils.isNetworkConnected(activity)) {
                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK set false");
                AppConfig.getInstance().setDeepLinkForceUpdate(false);
                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK getDeekLinkJSVersion   " + AppConfig.getInstance().isDeepLinkForceUpdate());
            } else {
                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK vesrion not 0 or not forcefull update or internet not connected ");
                loadJsCode(view);
            }
            try {
                // The condition above requires a network, so when offline its else branch has
                // already called loadJsCode, and this call injects the script a second time.
                if (!AppUtils.isNetworkConnected(activity)) {
                    loadJsCode(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replays a link that arrived before the page finished loading. pageLoaded is now
            // true, so executeDeepLink goes past its gate and runs the conversion.
            if (!urlConverting) {
                if (deepLinkUrl != null && deepLinkUrl.length() > 0) {
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "URL for converting to json:--" + deepLinkUrl);
                    urlConverting = true;
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK onpage finish  called loadJsFunction");
                    executeDeepLink(deepLinkUrl, "onPageFinished");

                    // A Handler created without arguments binds to this callback's thread, which
                    // is the WebView's UI thread, and clears the 500 ms guard on that thread.
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            urlConverting = false;
                        }
                    }, 500);
                }
            }
        }

        /**
         * Returning true cancels every navigation the page starts, so the WebView stays on the
         * page that init loaded. The overload below does the same for the request-based form used
         * from API 24.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "URL:" + url);
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "URL:" + request.getUrl().toString());
            return true;
        }
    }

    /**
     * Picks the script source. The downloaded appjsv1.13.js in JSCode is used only when it exists
     * and the device is online; otherwise the bundled asset of the same name is used. Either way
     * the bytes are Base64-encoded and injected, and any exception is only printed.
     */
    private void loadJsCode(WebView view) {
        AppLogger.getInstance().logTrace("DeepLinkingUtils", "Loading js : appjsv1.13.js");
        File fcDir = null;
        try {
            fcDir = activity.getDir("JSCode", Context.MODE_PRIVATE);
            if (fcDir.exists()) {
                String pathjs = fcDir.getPath() + File.separator + "appjsv1.13.js";
                File jsCodeFile = new File(pathjs);
                if (jsCodeFile.exists() && AppUtils.isNetworkConnected(activity)) {
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "jscodefile:" + jsCodeFile.length());
                    FileInputStream fileInputStream = new FileInputStream(jsCodeFile);
                    // The buffer is sized from available() and filled by a single read call; the
                    // stream is closed before the script is injected.
                    byte[] bytesarray = new byte[fileInputStream.available()];
                    fileInputStream.read(bytesarray);
                    fileInputStream.close();
                    // NO_WRAP keeps the Base64 text on one line, which it has to be to sit inside
                    // the single-quoted JavaScript string that injectBase64Script builds.
                    String jscode = Base64.encodeToString(bytesarray, Base64.NO_WRAP);
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "load from file");
                    injectBase64Script(view, jscode);
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK inject js in web view");
                } else {
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "load from assets");
                    loadJsFromAssets(view);
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK inject js in web view from assest");
                }
            } else {
                AppLogger.getInstance().logTrace("DeepLinkingUtils", "load from assets");
                loadJsFromAssets(view);
                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK inject js directory not present in web view from assest");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the script in an immediately invoked function that decodes it with window.atob and
     * appends it as an inline script element to head, so the script runs in the page's global
     * scope. The Base64 alphabet has no quotes or backslashes, so the text needs no escaping. The
     * result callback is null, so nothing comes back to Java.
     */
    private void injectBase64Script(WebView view, String jsCode) {
        view.evaluateJavascript("javascript:(function() {" +
                "var parent = document.getElementsByTagName('head').item(0);" +
                "var script = document.createElement('script');" +
                "script.type = 'text/javascript';" +
                "script.innerHTML = window.atob('" + jsCode + "');" +
                "parent.appendChild(script)" +
                "})()", null);
    }

    /**
     * Same steps as the file branch of loadJsCode, but reads the packaged asset. Any failure, such
     * as a missing asset, is only printed and nothing is injected.
     */
    private void loadJsFromAssets(WebView view) {
        try {
            InputStream inputStream = activity.getAssets().open("appjsv1.13.js");
            byte[] bytesarray = new byte[inputStream.available()];
            inputStream.read(bytesarray);
            String jscode = Base64.encodeToString(bytesarray, Base64.NO_WRAP);
            injectBase64Script(view, jscode);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposed to the page as MobileBridge; the JavaScript calls issued from executeDeepLink pass
     * their results to onConvertingJson. WebView calls annotated methods on its own background
     * thread, not the main thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void onConvertingJson(String data) {
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK onConvertingJson called" + data);
            final NotificationParser parser = new NotificationParser();
            if (data != null && data.length() > 0) {
                try {
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "ParserNotificationMessage.parseData");
                    parser.parse(new JSONObject(data.trim()), new NotificationParser.NotificationListener() {
                        @Override
                        public void onSuccess(PageTypeModel2 pageTypeModel) {
                            if (pageTypeModel != null) {
                                AppLogger.getInstance().logTrace("DeepLinkingUtils", "PTM: " + pageTypeModel.toString());
                                // Links carrying utm_source are reported as campaign data; other
                                // links are reported as a screen view, both keyed by the page type
                                // value.
                                if (deepLinkUrl.contains("utm_source")) {
                                    AnalyticsUtils.sendCampaignData(deepLinkUrl, pageTypeModel.getPageTypeValue());
                                } else {
                                    AnalyticsUtils.trackScreenView2(activity, deepLinkUrl, pageTypeModel.getPageTypeValue());
                                }
                                // Community pages, combodetail and productDetail are marked as
                                // coming from a notification; the page type value compared on the
                                // next branch instead sets the new explore-now activity flag.
                                if (CommonUtils.isCommunityPage(pageTypeModel.getPageTypeValue()))
                                    pageTypeModel.setFromNotification(true);

                                if (Objects.equals(pageTypeModel.getPageTypeValue(), "exploernowpostdetail")) {
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "ExploreNowDetailPage");
                                    pageTypeModel.setNewExploreNowActivity(true);
                                }

                                if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("combodetail") || pageTypeModel.getPageTypeValue().equalsIgnoreCase("productDetail")) {
                                    pageTypeModel.setFromNotification(true);
                                }
                                try {
                                    pageTypeModel.setFromdDeeplink(true);
                                } catch (Exception e) {
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "Error :" + e.getMessage());
                                }
                                try {
                                    // Only the first result in a 2000 ms window sends the landing
                                    // URL. The reset is posted to the main looper because this
                                    // method runs on a WebView thread. The redirect below happens
                                    // whether or not this guard fires.
                                    if (!deepLinkHandled) {
                                        deepLinkHandled = true;
                                        AnalyticsEvents2.sendLandingUrl(activity, deepLinkUrl, pageTypeModel.getPageTypeValue());

                                        new Handler(Looper.getMainLooper()).postDelayed(this::resetDeepLinkHandled, 2000);
                                    }
                                } catch (Exception e) {
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "Error :" + e.getMessage());
                                }

                                // Redirects with the stored deepLinkUrl. executeDeepLink stores
                                // the link before appending redirect=true, so the redirect
                                // receives the link without that parameter.
                                AppActionUtils.redirectToPage(activity, pageTypeModel, "", deepLinkUrl);
                            }
                        }

                        @Override
                        public void onError(int errorType) {

                        }

                        private void resetDeepLinkHandled() {
                            deepLinkHandled = false;
                        }
                    });
                } catch (JSONException e) {
                    AnalyticsUtils.trackException(e);
                    e.printStackTrace();
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "showPincodeDialog >> catch condition");
                    // A parse failure clears AppManager.isUpdateAvailable and hands the error to
                    // the activity's handleError. This requires the current activity to be a
                    // BaseActivity.
                    AppManager.isUpdateAvailable = false;
                    ((BaseActivity) activity).handleError("DeepLinkingUtils >> JSONException");
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsUtils.trackException(e);
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "showPincodeDialog >> catch condition");
                    AppManager.isUpdateAvailable = false;
                    ((BaseActivity) activity).handleError("DeepLinkingUtils >> Exception");
                }
            } else {
                // Null or empty bridge data is logged as a failure against the stored link; no
                // redirect takes place.
                RequestHandler2.getInstance().logRequestFailure("DeepLinkingUtils", deepLinkUrl, "", "DEEPLINK_FAILURE", "returnjson params null");
            }
            // The one-shot callback is cleared after its first notice. sharedCallback is told on
            // every result, which matches the onLoadStarted sent before each Deeplinking call.
            if (callback != null) {
                callback.onLoadFinished();
                callback = null;
            }
            if (sharedCallback != null) {
                sharedCallback.onLoadFinished();
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        // A null input returns null. String concatenation at the call sites would then put the
        // text null into the script.
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first; otherwise the backslash added before a quote would itself
        // be doubled. Example: it's becomes it\'s. If quotes were escaped first, the result would
        // be it\\'s, whose quote would end the JavaScript string.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Stores the link, waits for the first page load, appends redirect=true, and then on the UI
     * thread calls Deeplinking on the loaded remote page or genjson on any other page. Every call
     * passes its result to MobileBridge.onConvertingJson.
     */
    public void executeDeepLink(String data, String tag) {
        AppLogger.getInstance().logTrace("DeepLinkingUtils", "APPSDEEPLINK loadJsFunction : " + tag + "urldat:" + data);
        deepLinkUrl = data;
        // Before any page has loaded, the link is only kept in deepLinkUrl; onPageFinished calls
        // this method again with it.
        if ((!pageLoaded)) {
            return;
        }
        if (data != null) {
            // Example: …/item?id=5 becomes …/item?id=5&redirect=true, while …/item becomes
            // …/item?redirect=true. A null link skips this step.
            if (data.contains("?")) {
                data = data + "&redirect=true";
            } else {
                data = data + "?redirect=true";
            }
        }

        if (activity != null) {
            try {

                final String finalUrl = data;
                // WebView methods must run on the UI thread, so the choice of function and the
                // evaluateJavascript calls are posted through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        File fcDir = null;
                        // This branch handles a configured version of 0 or force update turned on.
                        // The else branch at the bottom handles a non-zero version with force
                        // update off.
                        if (!(AppConfig.getInstance().getDeepLinkVersion() != 0 && !AppConfig.getInstance().isDeepLinkForceUpdate())) {
                            AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  version 0 or is force update ");
                            if (AppUtils.isNetworkConnected(activity)) {
                                // This readiness test is repeated in every branch. The page must
                                // have finished loading, and the WebView's URL must be non-blank
                                // and contain the remote deep-link URL. On the gen_son.html asset
                                // page the test fails, so genjson is used there.
                                if (pageReady && webView != null && webView.getUrl() != null && webView.getUrl().trim().length() > 0 && ShoppingUrls.getInstance().getDeeplinkUrl() != null && webView.getUrl().contains(ShoppingUrls.getInstance().getDeeplinkUrl())) {
                                    if (sharedCallback != null) {
                                        sharedCallback.onLoadStarted();
                                    }
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  version 0 or is force update all ok url load from deep ");
                                    // Deeplinking receives the escaped URL, and its return value
                                    // is passed straight to MobileBridge.onConvertingJson, so the
                                    // result comes back through JsBridge rather than through a
                                    // Java callback.
                                    webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(Deeplinking('" + escapeJs(finalUrl) + "'))", null);
                                    fcDir = activity.getDir("JSCode", Context.MODE_PRIVATE);
                                    String pathjs = fcDir.getPath() + File.separator + "appjsv1.13.js";
                                    File jsCodeFile = new File(pathjs);
                                    // If there is no downloaded script, a download is queued here.
                                    // Unlike init, this does not check DeeplinkJsTask.running or
                                    // the saved version.
                                    if (!jsCodeFile.exists()) {
                                        BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(activity, new DeeplinkJsCallback() {
                                            @Override
                                            public void onSuccess(String message) {
                                                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  downlod compleste .onConvertingJson(Deeplinking(  ");
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK onConvertingJson(Deeplinking error  ");
                                            }
                                        }));
                                    }
                                } else {
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  version 0 or is force update errorfinalUrlDataL" + finalUrl);
                                    // On a page other than the remote one, or before the page is
                                    // ready, genjson from the injected script handles the
                                    // conversion.
                                    if (finalUrl != null) {
                                        webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(genjson('" + escapeJs(finalUrl) + "'))", null);
                                    }
                                }
                            } else {
                                // Offline, genjson is always used.
                                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK intenert not present:" + finalUrl);
                                if (finalUrl != null) {
                                    webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(genjson('" + escapeJs(finalUrl) + "'))", null);
                                }
                            }
                        } else {
                            AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  in if  version not and is not force update");
                            AppLogger.getInstance().logTrace("DeepLinkingUtils", "loadJsFunction >> urlData: " + finalUrl);
                            String mPathjs = activity.getDir("JSCode", Context.MODE_PRIVATE).getPath() + File.separator + "appjsv1.13.js";
                            File file = new File(mPathjs);
                            // The downloaded script must exist, the device must be online, and a
                            // link must be present. Then the readiness test below chooses
                            // Deeplinking or genjson.
                            if (file.exists() && AppUtils.isNetworkConnected(activity) && webView != null && finalUrl != null) {
                                if (pageReady && webView != null && webView.getUrl() != null && webView.getUrl().trim().length() > 0 && ShoppingUrls.getInstance().getDeeplinkUrl() != null && webView.getUrl().contains(ShoppingUrls.getInstance().getDeeplinkUrl())) {
                                    if (sharedCallback != null) {
                                        sharedCallback.onLoadStarted();
                                    }
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  all set and Deelinking function called");
                                    webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(Deeplinking('" + escapeJs(finalUrl) + "'))", null);
                                } else {
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  url error  genjson function calledfinalUrlData:" + finalUrl);
                                    webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(genjson('" + escapeJs(finalUrl) + "'))", null);

                                }
                            } else {
                                // Reached when the downloaded script is missing, the device is
                                // offline, or the link is null. When online, the same readiness
                                // test decides, and a download is queued after a Deeplinking call.
                                AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  file not exist  ");
                                if (AppUtils.isNetworkConnected(activity)) {
                                    if (pageReady && webView != null && webView.getUrl() != null && webView.getUrl().trim().length() > 0 && ShoppingUrls.getInstance().getDeeplinkUrl() != null && webView.getUrl().contains(ShoppingUrls.getInstance().getDeeplinkUrl())) {
                                        AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  file not exist Deeplinking  ");
                                        webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(Deeplinking('" + escapeJs(finalUrl) + "'))", null);

                                        if (!file.exists()) {
                                            BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(activity, new DeeplinkJsCallback() {
                                                @Override
                                                public void onSuccess(String message) {
                                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  downlod compleste .onConvertingJson(Deeplinking(  ");
                                                }

                                                @Override
                                                public void onFailure(String message) {
                                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK onConvertingJson(Deeplinking error  ");
                                                }
                                            }));
                                        }
                                    } else {
                                        webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(genjson('" + escapeJs(finalUrl) + "'))", null);
                                        AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  file not exist genjson  ");
                                    }
                                } else {
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINKCHECK  file not exist internet not pres genjson  ");
                                    // Offline without the conditions above, genjson is called on
                                    // whatever page the WebView holds.
                                    webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(genjson('" + escapeJs(finalUrl) + "'))", null);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads a target URL from the inbound Intent through bolts AppLinks and asks the Facebook SDK
     * for deferred app-link data, which arrives later in a completion handler. Both results are
     * only written to the trace log; neither is passed to executeDeepLink.
     */
    public void fetchDeferredLinkData(Intent intent) {
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(activity, intent);
        if (targetUrl != null) {
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "AppLinks.getTargetUrlFromInboundIntent >> AppLinks.getTargetUrlFromInboundIntent");
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "AppLinks targetUrl.toString()" + targetUrl.toString());
        }

        AppLogger.getInstance().logTrace("DeepLinkingUtils", "AppLinks targetUrl: " + targetUrl);

        AppLinkData.fetchDeferredAppLinkData(activity, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                AppLogger.getInstance().logTrace("DeepLinkingUtils", "appLinkData model class: " + appLinkData);
                if (appLinkData != null) {
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "onDeferredAppLinkDataFetched >> onDeferredAppLinkDataFetched");
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "appLinkData.getArgumentBundle()" + appLinkData.getArgumentBundle());
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "appLinkData.getRef()" + appLinkData.getRef());
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "appLinkData.getRefererData()" + appLinkData.getRefererData());
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "appLinkData.getTargetUri()" + appLinkData.getTargetUri());
                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "appLinkData.toString()" + appLinkData.toString());

                    // Each key and value of the argument bundle is logged on its own line.
                    if (appLinkData.getArgumentBundle() != null) {
                        AppLogger.getInstance().logTrace("DeepLinkingUtils", "Install Referrer intent.getExtras.toString: " + appLinkData.getArgumentBundle().toString());
                        for (String key : appLinkData.getArgumentBundle().keySet()) {
                            AppLogger.getInstance().logTrace("DeepLinkingUtils", "\nInstall Referrer intent.getExtras >> " + key + " == " + appLinkData.getArgumentBundle().get(key));
                        }
                    }
                    Uri installDeepLinkUri = appLinkData.getTargetUri();
                }
            }
        });
    }

    /**
     * A non-blank me_dl_url extra takes priority over the Intent's data URI. The data URI is
     * URL-decoded, stripped of the custom scheme, and possibly replaced by an af_dp or
     * af_android_url target before it is passed to executeDeepLink. A null Intent does nothing.
     */
    public void handleIntent(Intent intent) {
        String query = null;
        AppLogger.getInstance().logTrace("DeepLinkingUtils", "handelIntent() called with: intent = [" + intent + "]");
        if (intent != null) {
            AppLogger.getInstance().logTrace("DeepLinkingUtils", "handelIntent >> action: " + intent.getAction() + " >> \nscheme: " + intent.getScheme());

            if (intent.getExtras() != null) {
                for (String intentKey : intent.getExtras().keySet()) {
                    if (intentKey != null) {
                        AppLogger.getInstance().logTrace("DeepLinkingUtils", "\nhandelIntent >> intent.getExtras >> " + intentKey + " == " + intent.getExtras().get(intentKey));
                    }
                }
            }

            // Runs for every Intent before routing; its results are only logged.
            fetchDeferredLinkData(intent); // check if App was installed from a deep link
            if (intent.getExtras() != null && intent.getExtras().getString("me_dl_url", "").trim().length() > 0) {
                String moengageInAppRedirectionUrl = intent.getExtras().getString("me_dl_url", "");
                AppLogger.getInstance().logTrace("DeepLinkingUtils", "moengageInAppRedirectionUrl >> " + moengageInAppRedirectionUrl);

                if (moengageInAppRedirectionUrl.contains("shopping-app://")) {
                    moengageInAppRedirectionUrl = moengageInAppRedirectionUrl.replace("shopping-app://", "https://");
                }
                AppLogger.getInstance().logTrace("DeepLinkingUtils", "moengageInAppRedirectionUrl after:>> " + moengageInAppRedirectionUrl);
                executeDeepLink(moengageInAppRedirectionUrl, "ME_IN_APP_MESSAGE_REDIRECTION_URL 479");

            } else {
                Uri data = null;

                if (intent.getData() != null) {
                    try {
                        data = intent.getData();
                        // The ref parameter is read only for the trace log.
                        query = data.getQueryParameter("ref");
                        AppLogger.getInstance().logTrace("DeepLinkingUtils", "query:" + query);

                        deepLinkUrl = data.toString().trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        AppLogger.getInstance().logTrace("DeepLinkingUtils", "Data is:" + deepLinkUrl);

                        // Decoding happens once here. For example, %3F becomes ?, so the checks
                        // below see the decoded form.
                        deepLinkUrl = URLDecoder.decode(deepLinkUrl, "UTF-8");

                        AppLogger.getInstance().logTrace("DeepLinkingUtils", "AfterDecode URI:" + deepLinkUrl);
                        if (deepLinkUrl != null) {

                            if (deepLinkUrl.contains("shopping-app://")) {
                                deepLinkUrl = deepLinkUrl.substring(deepLinkUrl.indexOf("shopping-app://") + String.valueOf("shopping-app://").length());
                                AppLogger.getInstance().logTrace("DeepLinkingUtils", "Data after Custom URI:" + deepLinkUrl);
                            }
                            try {

                                // For links carrying af_dp or af_android_url, the real target is
                                // read from that query parameter and, when found, replaces the link, with
                                // af_dp winning when both are present. The stored deferredData
                                // preference is cleared first.
                                if (deepLinkUrl.contains("af_dp") || deepLinkUrl.contains("af_android_url")) {
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINK CONTAIN af_dp or af_android_url");
                                    ServiceFactory.getLocalPreferences().putString("DeepLinkingUtils", "deferredData", "");
                                    String deferredData = "";
                                    // The query is read from the undecoded link, so an encoded
                                    // target keeps its own query parameters.
                                    String url = data.toString().trim();
                                    if (url.contains("shopping-app://")) {
                                        url = url.substring(url.indexOf("shopping-app://") + String.valueOf("shopping-app://").length());
                                    }

                                    if (!url.startsWith("http")) {
                                        url = "https://" + url;
                                    }

                                    Uri uri = Uri.parse(url);

                                    if (url.contains("af_dp")) {
                                        deferredData = uri.getQueryParameter("af_dp");
                                    } else if (url.contains("af_android_url")) {
                                        deferredData = uri.getQueryParameter("af_android_url");
                                    }
                                    // A missing parameter gives null, and then the decoded link
                                    // from above is kept.
                                    if (deferredData != null) deepLinkUrl = deferredData;
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINK url get from af dp or android url data :" + deferredData);
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "data :" + deepLinkUrl);
                                    if (deepLinkUrl.contains("shopping-app://")) {
                                        deepLinkUrl = deepLinkUrl.substring(deepLinkUrl.indexOf("shopping-app://") + String.valueOf("shopping-app://").length());
                                        AppLogger.getInstance().logTrace("DeepLinkingUtils", "Data after Custom URI:" + deepLinkUrl);
                                    }
                                    // Any target without an http prefix gets https, so
                                    // executeDeepLink always receives an absolute URL from this
                                    // branch.
                                    if (!deepLinkUrl.startsWith("http")) {
                                        deepLinkUrl = "https://" + deepLinkUrl;
                                    }
                                    AppLogger.getInstance().logTrace("DeepLinkingUtils", "DEEPLINK final url to firbase data :" + deepLinkUrl);

                                    if (deepLinkUrl != null && deepLinkUrl.length() > 0) {
                                        executeDeepLink(deepLinkUrl, "data 580");
                                    }
                                } else {
                                    executeDeepLink(deepLinkUrl, "data 585");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        try {
                            // Runs after routing, whether or not the link was dispatched; any
                            // exception from the clear is only printed.
                            if (intent.getExtras() != null)
                                intent.getExtras().clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
}
