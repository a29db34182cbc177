/*
 * Turns deeplink URLs into PageTypeModel2 page descriptions by running JavaScript in one hidden
 * WebView owned by a lazily created singleton. The WebView loads either the remote deeplink page
 * or the bundled gen_son.html, and each finished page gets the resolver script injected, taken
 * from the JSCode directory or from assets. handleDeepLink evaluates Deeplinking(...) or
 * genjson(...) on the quoted URL, and the page answers through MobileBridge into onConvertingJson.
 * The parsed model goes to a one-shot result callback, or else to the fallback callback and
 * ActivityRedirectionUtils. Context and listener are static and replaced by every getter call; the
 * tags are replaced only by getInstanceWithParams.
 */
package eltalia.commonlibrary.app.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.fc_thread_executor.executor.BackgroundExecutor;
import app.config4.AppConfig;
import app.config4.ShoppingUrls;
import app.deeplink.DeeplinkJsCallback;
import app.deeplink.DeeplinkJsTask;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import app.logging2.RequestHandler2;
import app.parser2.NotificationParser;

public class RedirectionUtils {
    /**
     * Single shared instance: both getters create it on first use and return it afterwards, so
     * there is one WebView for the process.
     */
    private static RedirectionUtils instance = null;
    /**
     * One-shot: onConvertingJson clears it after delivering one model, so it must be registered
     * again before each deeplink that should return a model instead of redirecting.
     */
    private static DeepLinkResultCallback resultCallback = null;
    /**
     * Replaced by each getter call after the first, but the WebView keeps the context it was built
     * with.
     */
    private static Context appContext = null;
    /**
     * Unlike resultCallback, this is never cleared here, so it is notified for every redirect
     * until it is replaced.
     */
    private static DeepLinkFallbackCallback fallbackCallback = null;
    private WebView webView;
    /**
     * Last URL passed to handleDeepLink; nothing here resets it, so each later onPageFinished
     * submits it again.
     */
    private String pendingUrl = "";
    /**
     * Set by onPageFinished and not reset here; together with the WebView's current URL it decides
     * between Deeplinking and genjson.
     */
    private boolean pageFinished = false;
    /**
     * Set by either onReceivedError overload; the next handleDeepLink clears it and calls
     * loadInitialUrl again.
     */
    private boolean errorOccurred = false;
    /**
     * Blocks a second loadInitialUrl until onPageFinished clears it.
     */
    private boolean urlLoaded = false;
    /**
     * Copied onto every parsed model in onConvertingJson, together with stageId.
     */
    private static String fplModuleType = "";
    private static RedirectionListener redirectionListener = null;
    private static String stageId = "";

    /**
     * Like getInstance, but also records the module type and stage id stamped onto parsed models.
     * On the first call they are set before construction, so they are already in place when the
     * initial page load starts.
     */
    public static RedirectionUtils getInstanceWithParams(Context context, String isFrom, RedirectionListener redirectionListener, String fplPageType, String stageId) {
        if (instance == null) {
            RedirectionUtils.fplModuleType = fplPageType;
            RedirectionUtils.stageId = stageId;
            instance = new RedirectionUtils(context, redirectionListener);
        } else {
            appContext = context;
            RedirectionUtils.redirectionListener = redirectionListener;
            RedirectionUtils.fplModuleType = fplPageType;
            RedirectionUtils.stageId = stageId;
        }
        return instance;
    }

    /**
     * Leaves fplModuleType and stageId unchanged, so values from an earlier getInstanceWithParams
     * call stay on later models. On the first call the constructor starts the initial page load
     * right away.
     */
    public static RedirectionUtils getInstance(Context context, String isFrom, RedirectionListener redirectionListener) {
        if (instance == null) {
            instance = new RedirectionUtils(context, redirectionListener);
        } else {
            appContext = context;
            RedirectionUtils.redirectionListener = redirectionListener;
        }
        return instance;
    }

    public static void setFallbackCallback(DeepLinkFallbackCallback callback) {
        fallbackCallback = callback;
    }

    public static void registerResultCallback(DeepLinkResultCallback callback) {
        resultCallback = callback;
    }

    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        // The client is attached before any load so that onPageFinished can inject the script and
        // replay pendingUrl even for the first page.
        webView.setWebViewClient(new DeepLinkWebViewClient());
        // Both evaluateJavascript calls and the injected script need JavaScript turned on.
        webView.getSettings().setJavaScriptEnabled(true);
        AppUtils.setWebViewUserAgent(webView);
        // Exposes JsonBridge under the name MobileBridge, which every expression evaluated in
        // handleDeepLink calls back into; it is registered before loading so the page can reach
        // it.
        webView.addJavascriptInterface(new JsonBridge(), "MobileBridge");


        loadInitialUrl();
    }

    private void loadInitialUrl() {
        // Only one load at a time: urlLoaded stays true from here until onPageFinished, so calls
        // from handleDeepLink in between do nothing.
        if (!urlLoaded) {
            try {
                String url = ShoppingUrls.getInstance().getDeeplinkUrl().trim();


                // getDir creates the directory when it is absent; the downloaded resolver script
                // is looked for inside it as appjsv1.13.js.
                File f = appContext.getDir("JSCode", Context.MODE_PRIVATE);
                if (f.exists()) {
                    // Version 0 or a forced update starts a background download with empty
                    // callbacks and keeps the remote page URL.
                    if (AppConfig.getInstance().isDeepLinkForceUpdate() || AppConfig.getInstance().getDeepLinkVersion() == 0) {
                        if (AppUtils.isNetworkConnected(appContext)) {
                            BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(appContext, new DeeplinkJsCallback() {
                                @Override
                                public void onSuccess(String jsCode) {
                                }

                                @Override
                                public void onFailure(String error) {
                                }
                            }));
                        }
                    } else {
                        String fileJsPath = f.getPath() + File.separator + "appjsv1.13.js";
                        File file = new File(fileJsPath);
                        // A cached script means the local page is loaded, and injectJsCode later
                        // inserts that script into it. Example: version 3, no forced update, file
                        // present and online gives gen_son.html.
                        if (file.exists()) {
                            url = "file:///android_asset/gen_son.html";
                        } else if (!file.exists() && AppUtils.isNetworkConnected(appContext)) {

                            // Online without a cached script: download it for later loads and keep
                            // the remote page for now.
                            BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(appContext, new DeeplinkJsCallback() {
                                @Override
                                public void onSuccess(String jsCode) {
                                }

                                @Override
                                public void onFailure(String error) {
                                }
                            }));
                        } else {
                            url = "file:///android_asset/gen_son.html";
                        }
                    }
                } else if (AppUtils.isNetworkConnected(appContext)) {
                    BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(appContext, new DeeplinkJsCallback() {
                        @Override
                        public void onSuccess(String jsCode) {
                        }

                        @Override
                        public void onFailure(String error) {
                        }
                    }));
                } else {
                    url = "file:///android_asset/gen_son.html";
                }
                // Offline overrides every branch above, so the local page is loaded.
                if (!AppUtils.isNetworkConnected(appContext))
                    url = "file:///android_asset/gen_son.html";

                // Set before the load; onPageFinished is what clears it.
                urlLoaded = true;
                // The URL is percent-decoded as UTF-8 before loading; the asset URL has no escapes
                // and passes through unchanged.
                webView.loadUrl(URLDecoder.decode(url, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void handleDeepLink(String url) {
        // Ignores null, blank input, and the strings undefined and # (trimmed, case-insensitive);
        // for these no script runs and no listener is called.
        if (url != null && url.trim().length() != 0 && !url.trim().equalsIgnoreCase("undefined") && !url.trim().equalsIgnoreCase("#")) {
            // After a load error the page is reloaded first; the evaluation below still runs
            // against the current page, and onPageFinished replays pendingUrl once the reload
            // completes.
            if (errorOccurred) {
                errorOccurred = false;
                loadInitialUrl();
            }
            pendingUrl = url;
            try {
                // All three paths share one rule: Deeplinking(...) runs only when a page has
                // finished and the WebView's URL contains the remote deeplink URL, otherwise
                // genjson(...) runs. This path covers a nonzero version without a forced update.
                if (AppConfig.getInstance().getDeepLinkVersion() != 0 && !AppConfig.getInstance().isDeepLinkForceUpdate()) {
                    File f = appContext.getDir("JSCode", Context.MODE_PRIVATE);
                    String fileJsPath = f.getPath() + File.separator + "appjsv1.13.js";
                    File file = new File(fileJsPath);
                    // Cached script and network both present; the else branch also schedules a
                    // download when the script is missing.
                    if (file.exists() && AppUtils.isNetworkConnected(appContext)) {
                        if (webView != null && pendingUrl != null) {
                            if (pageFinished && webView != null && webView.getUrl() != null && webView.getUrl().trim().length() > 0 && ShoppingUrls.getInstance().getDeeplinkUrl() != null && webView.getUrl().contains(ShoppingUrls.getInstance().getDeeplinkUrl())) {
                                if (redirectionListener != null)
                                    redirectionListener.onLoadStart();
                                // JSONObject.quote turns the URL into an escaped, double-quoted JS
                                // string literal, so quotes or backslashes in it cannot break the
                                // expression; for example a"b becomes "a\"b".
                                webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(Deeplinking(" + JSONObject.quote(pendingUrl) + "))", null);
                            }

                            else
                                webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(genjson(" + JSONObject.quote(pendingUrl) + "))", null);
                        }
                    } else {
                        if (AppUtils.isNetworkConnected(appContext)) {
                            if (pageFinished && webView != null && webView.getUrl() != null && webView.getUrl().trim().length() > 0 && ShoppingUrls.getInstance().getDeeplinkUrl() != null && webView.getUrl().contains(ShoppingUrls.getInstance().getDeeplinkUrl())) {
                                webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(Deeplinking(" + JSONObject.quote(pendingUrl) + "))", null);
                                // The remote page resolved this URL, but the script is fetched in
                                // the background so later loads can use the local page.
                                if (!file.exists()) {
                                    BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(appContext, new DeeplinkJsCallback() {
                                        @Override
                                        public void onSuccess(String jsCode) {
                                        }

                                        @Override
                                        public void onFailure(String error) {
                                        }
                                    }));
                                }
                            } else
                                webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(genjson(" + JSONObject.quote(pendingUrl) + "))", null);
                        } else {
                            // Offline, only genjson is used.
                            webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(genjson(" + JSONObject.quote(pendingUrl) + "))", null);
                        }
                    }
                } else {
                    // Version 0 or a forced update: the same Deeplinking or genjson choice, with
                    // onLoadStart reported only for Deeplinking.
                    if (AppUtils.isNetworkConnected(appContext)) {
                        if (pageFinished && webView != null && webView.getUrl() != null && webView.getUrl().trim().length() > 0 && ShoppingUrls.getInstance().getDeeplinkUrl() != null && webView.getUrl().contains(ShoppingUrls.getInstance().getDeeplinkUrl())) {
                            if (redirectionListener != null)
                                redirectionListener.onLoadStart();
                            webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(Deeplinking(" + JSONObject.quote(pendingUrl) + "))", null);
                            File f = appContext.getDir("JSCode", Context.MODE_PRIVATE);
                            String fileJsPath = f.getPath() + File.separator + "appjsv1.13.js";
                            File file = new File(fileJsPath);
                            if (!file.exists()) {
                                BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(appContext, new DeeplinkJsCallback() {
                                    @Override
                                    public void onSuccess(String jsCode) {
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                    }
                                }));
                            }
                        } else if (pendingUrl != null)
                            webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(genjson(" + JSONObject.quote(pendingUrl) + "))", null);
                    } else if (pendingUrl != null)
                        webView.evaluateJavascript("javascript:MobileBridge.onConvertingJson(genjson(" + JSONObject.quote(pendingUrl) + "))", null);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Sets the static context and listener, then builds the WebView and starts the first load;
     * initWebView needs webView to exist, so this order matters.
     */
    private RedirectionUtils(final Context context, RedirectionListener redirectionListener) {
        appContext = context;
        this.redirectionListener = redirectionListener;
        webView = new WebView(context);
        initWebView();
    }

    /**
     * Receives the page-type JSON produced by the injected deeplink script.
     */
    @SuppressLint("AddJavascriptInterface")
    public class JsonBridge {
        /**
         * Called by page script on the WebView's JavaScript bridge thread rather than the main
         * thread, so the listener, the callbacks and the redirect run there too.
         */
        @JavascriptInterface
        public void onConvertingJson(final String argPageType) {
            NotificationParser parser = new NotificationParser();
            // Null or empty input is logged as a failure against pendingUrl and reported through
            // onLoadError.
            if (argPageType != null && argPageType.length() > 0) {
                try {
                    // The input is trimmed before parsing; malformed JSON lands in the
                    // JSONException branch below.
                    parser.parse(new JSONObject(argPageType.trim()), new NotificationParser.NotificationListener() {
                        @Override
                        public void onError(int resultCode) {
                            RequestHandler2.getInstance().logRequestFailure("RedirectionUtils", pendingUrl, "", "DEEPLINK_FAILURE", "parse error");
                            if (redirectionListener != null)
                                redirectionListener.onLoadError();
                        }

                        @Override
                        public void onSuccess(PageTypeModel2 pageTypeModel) {
                            if (pageTypeModel != null) {
                                // A blank page type counts as a failure, and so does a null model.
                                if (pageTypeModel.getPageTypeValue().trim().length() > 0) {
                                    // Marks where the model came from and attaches the module type
                                    // and stage id held in the static fields.
                                    pageTypeModel.setFromRedirectionUtils(true);
                                    pageTypeModel.setFplModuleType(fplModuleType);
                                    pageTypeModel.setStageId(stageId);
                                    // Only productDetail models, compared case-insensitively, are
                                    // reported to analytics.
                                    if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("productDetail")) {
                                        AnalyticsUtils.trackRectProductClick(pageTypeModel);
                                    }
                                    // A registered result callback gets the model instead of the
                                    // redirect and is then dropped, so the next deeplink redirects
                                    // unless a new callback is registered.
                                    if (resultCallback != null) {
                                        resultCallback.onResult(pageTypeModel);
                                        resultCallback = null;
                                    } else {
                                        // The fallback is only told about the model; the redirect
                                        // below happens whether or not it is set.
                                        if (fallbackCallback != null) {
                                            fallbackCallback.onFallback(pageTypeModel);
                                        }
                                        ActivityRedirectionUtils.redirectToPage(appContext, pageTypeModel, "", pendingUrl);
                                    }
                                } else {
                                    if (redirectionListener != null)
                                        redirectionListener.onLoadError();
                                }
                            } else {
                                if (redirectionListener != null)
                                    redirectionListener.onLoadError();
                            }

                        }
                    });
                } catch (JSONException e) {
                    AnalyticsUtils.trackException(e);
                    e.printStackTrace();
                    if (redirectionListener != null)
                        redirectionListener.onLoadError();
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsUtils.trackException(e);
                    if (redirectionListener != null)
                        redirectionListener.onLoadError();
                }
            } else {
                RequestHandler2.getInstance().logRequestFailure("RedirectionUtils", pendingUrl, "", "DEEPLINK_FAILURE", "returnjson params null");
                if (redirectionListener != null)
                    redirectionListener.onLoadError();
            }
            // Runs after whichever branch above was taken, so each bridge call ends with
            // onLoadFinish, even after onLoadError.
            if (redirectionListener != null)
                redirectionListener.onLoadFinish();


        }
    }

    /**
     * Tracks load state: reports start and finish to the listener, injects the resolver on each
     * finished page, blocks navigation started by the page and records load errors.
     */
    public class DeepLinkWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (redirectionListener != null)
                redirectionListener.onLoadStart();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Lets handleDeepLink use Deeplinking once the remote page is current.
            pageFinished = true;
            if (redirectionListener != null)
                redirectionListener.onLoadFinish();

            // Allows a later loadInitialUrl, for example one after an error, to load again.
            urlLoaded = false;
            // Skipped only when the version is 0 and a forced update is set; offline, the check
            // below injects anyway.
            if (AppConfig.getInstance().getDeepLinkVersion() != 0 || !AppConfig.getInstance().isDeepLinkForceUpdate()) {
                injectJsCode(view);
            }
            try {
                if (!AppUtils.isNetworkConnected(appContext))
                    injectJsCode(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replays the last requested deeplink against the freshly loaded page, which is how a
            // request made before the page was ready gets resolved.
            if (pendingUrl != null && pendingUrl.length() > 0)
                handleDeepLink(pendingUrl);
        }

        /**
         * Returning true stops the WebView from following navigations the page starts; loadUrl
         * calls from this class are not affected. The overload below does the same on API 24 and
         * up.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return true;
        }

        @TargetApi(android.os.Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        /**
         * Sets errorOccurred on API 23 and up; the deprecated overload below covers older devices.
         */
        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            super.onReceivedError(view, req, rerr);
            errorOccurred = true;

        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            errorOccurred = true;

        }
    }

    /**
     * Appends the base64-encoded script to the head of the loaded page.
     */
    private void evaluateScript(WebView view, String encodedJS) {
        // The script arrives base64-encoded and is decoded in the page with atob, so its quotes
        // and newlines cannot end the single-quoted literal; it becomes the body of a new script
        // element appended to head.
        String jsCode = "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" + encodedJS + "');parent.appendChild(script)})()";
        view.evaluateJavascript(jsCode, null);
    }


    /**
     * Injects the downloaded appjsv1.13.js from the JSCode directory when it exists and the device
     * is online, and otherwise the bundled asset of the same name. Errors are printed, and the
     * page is then left without the script.
     */
    private void injectJsCode(WebView webView) {
        try {

            File f = appContext.getDir("JSCode", Context.MODE_PRIVATE);
            if (f.exists()) {
                String fileJsPath = f.getPath() + File.separator + "appjsv1.13.js";
                File file = new File(fileJsPath);
                if (file.exists() && AppUtils.isNetworkConnected(appContext)) {
                    FileInputStream fis = new FileInputStream(file);
                    byte[] buffer = new byte[fis.available()];
                    fis.read(buffer);
                    fis.close();
                    // NO_WRAP keeps the base64 on one line so it fits inside the JS string
                    // literal.
                    String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
                    evaluateScript(webView, encoded);
                } else {
                    injectAssetScript(webView);
                    AppUtils.isNetworkConnected(appContext);
                }
            } else {
                injectAssetScript(webView);
                AppUtils.isNetworkConnected(appContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the bundled appjsv1.13.js asset in a single read sized by available() and injects it
     * through evaluateScript.
     */
    private void injectAssetScript(WebView webView) {
        try {
            InputStream is = appContext.getAssets().open("appjsv1.13.js");

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            evaluateScript(webView, encoded);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress signals: onLoadStart and onLoadFinish come from page loads and from deeplink
     * resolution, and onLoadError comes from failed parsing or empty results.
     */
    public interface RedirectionListener {
        void onLoadStart();

        void onLoadFinish();

        void onLoadError();
    }


    /**
     * One-shot receiver of the resolved model, used in place of the default redirect.
     */
    public interface DeepLinkResultCallback {
        void onResult(PageTypeModel2 model2);
    }

    /**
     * Observer told about each model just before the default redirect.
     */
    public interface DeepLinkFallbackCallback {
        void onFallback(PageTypeModel2 model2);
    }
}
