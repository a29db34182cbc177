/*
 * Shows a category landing page inside a WebView, with the URL taken from the intent's
 * "category_url" extra. A progress indicator runs while a page loads, and a refresh screen appears
 * when the device is offline or the main frame fails to load. When resource caching is on, .js and
 * .css requests that match the patterns in a stored resource model are answered from files saved
 * on the device; matching files that are not yet saved are handed to DownloadService. Page
 * JavaScript talks back through a bridge named MobileBridge, whose JSON or string replies are
 * parsed into page models and turned into native screen redirects. The client and bridge are built
 * on the first load and reused when the page is reloaded by retry or a new intent.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.analytics2.AnalyticsTracker;
import common.JavascriptBridge;
import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;

import app.config4.AppConstants;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.service.DownloadService;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.Arrays;

import app.debug.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import parser.CommunityUrlParser;
import app.parser2.CommunityNotificationModel;
import parser.PageTypeParser;

import resourcemodel.ResourceModel;

import resourceparser.ResourceParser;

public class CategoryLandingWebviewActivity extends BaseActivity {
    /**
     * Looked up in onCreate before handleIntent runs, so setupWebView can rely on it being
     * non-null.
     */
    private AdvancedWebView webView;
    /**
     * Assigned in onCreate before initView, because handleIntent uses it for the network check and
     * the bridge uses it for redirects.
     */
    private Context appContext;
    /**
     * Created lazily by the first setupWebView call and kept, so later reloads reuse the same
     * client instead of building a new one.
     */
    WebViewClient webViewClient;
    /**
     * Created once, like the client, so later reloads do not register the MobileBridge interface a
     * second time.
     */
    JavascriptBridge bridge;
    private String tag = "CategoryLandingWebviewActivity";
    /**
     * Null until a ResourceParser callback in loadCategoryModel sets it; while null,
     * matchesResourceUrl and isInResourceList both return false, so no request is served from
     * storage.
     */
    ResourceModel resourceModel;

    /**
     * Replaced by every handled intent; becomes null when the intent lacks the extra, since
     * getStringExtra returns null for a missing key.
     */
    private String categoryUrl = "";

    @Override
    public void onRetryClicked() {
        // Reloads the last URL from the intent; settings are applied again, but the existing
        // client and bridge are kept.
        setupWebView(categoryUrl);
    }

    @Override
    public void onRefreshCompleted() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isSwipeRefresh, boolean isViewDisable, int source) {


    }

    private void setupWebView(String sUrl) {
        WebSettings webSettings = webView.getSettings();
        // The shared helper runs first so that the explicit settings below override anything it
        // set on the same options.
        NetworkUtils.applyWebViewSettings(webView);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(sUrl);

        // Built only on the first call; later calls keep this client and its interception logic.
        if (null == webViewClient) {
            webViewClient = new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    hideProgress();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Runs for every page start, including navigations inside the page, so each
                    // visited URL is reported to analytics.
                    showProgress();

                    AnalyticsTracker.trackWebPageUrl(url);
                }

                // Older error callback; newer platforms also reach it through the overload below,
                // but only for main-frame failures.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    hideProgress();
                    showRefreshScreen();
                    Toast.makeText(CategoryLandingWebviewActivity.this, "Error while loading urls", Toast.LENGTH_LONG).show();
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    // With caching switched off, every request gets the default handling and
                    // nothing is served from storage.
                    if (!AppConstants.isWebResourceCacheEnabled) {
                        return super.shouldInterceptRequest(view, url);
                    }
                    WebResourceResponse theWebResourceResponse = null;
                    // Comma-separated names of files already saved on the device; for example,
                    // "app.js,main.css" becomes the list [app.js, main.css].
                    String cachedResources = NetworkUtils.getStoredString(CategoryLandingWebviewActivity.this, "catwebresources");
                    // Parses the stored model again on each intercepted request, so the pattern
                    // checks below use whatever configuration is stored at that moment.
                    loadCategoryModel();
                    ArrayList<String> cachedResourcesList = new ArrayList<String>(Arrays.asList(cachedResources.split(",")));
                    // Known .js/.css files are served from local storage; unknown ones are queued for download
                    if (url.contains(".js") || url.contains(".css")) {
                        try {
                            // Only URLs that contain one of the model's match patterns go further;
                            // any other .js or .css URL keeps a null response and loads normally.
                            if (matchesResourceUrl(url)) {
                                String fileNameToLoadFromDirectory = "";
                                // Takes the text after the last '/', so a URL ending in
                                // /static/app.js gives app.js; anything after that, such as a
                                // query string, stays part of the name.
                                if (cachedResourcesList.contains(url.substring(url.lastIndexOf("/") + 1, url.length())))
                                    fileNameToLoadFromDirectory = url.substring(url.lastIndexOf("/") + 1, url.length());
                                // The name keeps its initial "" when the file is not in the saved
                                // list, which sends control to the download branch.
                                if (fileNameToLoadFromDirectory == null || fileNameToLoadFromDirectory.trim().equalsIgnoreCase("")) {
                                    // Downloads are queued only for URLs that the model does not
                                    // already list as resource URLs; either way the current
                                    // request falls through to the network.
                                    if (!isInResourceList(url)) {
                                        startDownloadService(url);
                                    }
                                    return super.shouldInterceptRequest(view, url);
                                } else {
                                    // The MIME type follows the URL suffix: a URL ending in "js"
                                    // is served as text/javascript, and any other suffix is served
                                    // as text/css.
                                    theWebResourceResponse = new WebResourceResponse(url.endsWith("js") ? "text/javascript" : "text/css", "utf-8", DownloadService.getResourceStream(fileNameToLoadFromDirectory, CategoryLandingWebviewActivity.this));

                                }
                            }
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    } else {
                        return super.shouldInterceptRequest(view, url);
                    }


                    // Returning null here tells the WebView to load the request normally.
                    return theWebResourceResponse;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Both overloads return false, so every navigation stays inside this WebView
                    // and is only logged.
                    AppLogger.getInstance().e(tag, "shouldOverrideUrlLoading request==> New " + request.getUrl());
                    return false;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    AppLogger.getInstance().e(tag, "shouldOverrideUrlLoading request==> old " + url);
                    return false;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Only main-frame failures show the refresh screen; a failed image or script
                    // inside a page leaves the page as it is.
                    if (request.isForMainFrame()) {
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }
            };
            webView.setWebViewClient(webViewClient);
        }


        if (null == bridge) {
            bridge = new JavascriptBridge(new JavascriptBridge.Listener() {
                @Override
                public void onJsonResponse(JSONObject jResObj) {
                    AppLogger.getInstance().e(tag, "JavascriptInterface response: " + jResObj);

                    // Replies that carry a "communityAppUrl" key go to the community redirect;
                    // every other JSON reply is parsed as a page type.
                    if (jResObj.has("communityAppUrl")) {
                        CommunityUrlParser communityUrlParser = new CommunityUrlParser();
                        communityUrlParser.parse(jResObj, new CommunityUrlParser.Listener() {
                            @Override
                            public void onParsed(CommunityNotificationModel model) {
                                ActivityRedirectionUtils.resolveRedirectUrl(CategoryLandingWebviewActivity.this, model, tag);
                            }

                            @Override
                            public void onParseError(int responseCode) {
                                // Calls the bridge listener's own onError, which only logs the
                                // message and code.
                                onError("Error While Parsing.", responseCode);

                            }
                        });
                    } else {
                        PageTypeParser communityBottomHandler = new PageTypeParser();
                        communityBottomHandler.parse(jResObj, new PageTypeParser.Listener() {

                            @Override
                            public void onParsed(PageTypeModel2 pageTypeModel) {
                                if (pageTypeModel != null && pageTypeModel.getRef2Param() != null) {
                                    String refParam = pageTypeModel.getRef2Param().trim();
                                    AppLogger.getInstance().e(tag, "onPageTypeModelReceived >> refParam: " + refParam);

                                    // For example, "T12_3_5" splits into teaserId "T12", teaserPos
                                    // "3" and pos "5"; any split that does not give exactly three
                                    // parts skips teaser tracking.
                                    if (refParam.length() > 0 && refParam.contains("_")) {

                                        String[] params = refParam.split("_");
                                        AppLogger.getInstance().e(tag, "onPageTypeModelReceived >> params: " + params);

                                        if (params != null && params.length == 3) {
                                            String pos = params[2];
                                            String teaserPos = params[1];
                                            String teaserId = params[0];

                                            AnalyticsTracker.trackTeaserClick(pos, teaserPos, teaserId, "",
                                                    categoryUrl);
                                        }
                                    }

                                    // Cleared once it has been read, whether or not tracking
                                    // happened, so the redirect below receives the model without
                                    // it.
                                    pageTypeModel.setRef2Param("");
                                }
                                ActivityRedirectionUtils.redirectToPage(appContext, pageTypeModel, pageTypeModel.getCategoryID(), tag);
                            }

                            @Override
                            public void onParseError(int responseCode) {
                                onError("Error While Parsing.", responseCode);
                            }
                        });
                    }
                }

                @Override
                public void onStringResponse(String resObj) {
                    AppLogger.getInstance().e(tag, "responseString:" + resObj);

                    // Null, blank and unparsable strings are dropped without a redirect; a parse
                    // error from PageTypeParser is ignored too.
                    if (resObj != null) {
                        try {
                            if (resObj.trim().length() > 0) {
                                JSONObject jResObj = new JSONObject(resObj);
                                PageTypeParser responseParser = new PageTypeParser();
                                responseParser.parse(jResObj, new PageTypeParser.Listener() {
                                    @Override
                                    public void onParsed(PageTypeModel2 responseModel) {
                                        ActivityRedirectionUtils.redirectToPage(appContext, responseModel, responseModel.getCategoryID(), tag);
                                    }

                                    @Override
                                    public void onParseError(int responseCode) {

                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onError(String sErrorMsg, int iErrorCode) {
                    AppLogger.getInstance().d(tag, "Error Code: " + iErrorCode + " Error Message: " + sErrorMsg);
                }
            });

            // Page scripts reach the bridge under the global name MobileBridge.
            webView.addJavascriptInterface(bridge, "MobileBridge");
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the activity only when there
        // is nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_landing_wv_activity);

        // Only API level 26 leaves orientation unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The order matters: appContext and webView are set, and the refresh screen is prepared,
        // before initView calls handleIntent, which may show that screen or load the page.
        initBaseViews();
        appContext = this;
        initToolbar();
        webView = findViewById(R.id.adavnceCatWebView);
        setupRefreshScreen();
        initView();
        analytics.trackScreen("categorylanding");
    }

    private void initView() {

        setScreenName("category_landing");
        handleIntent(getIntent());
    }

    /**
     * A new intent reloads this same WebView with the new URL, reusing the existing client and
     * bridge.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Stored even when offline, so a later retry loads this new URL rather than the previous
        // one.
        categoryUrl = intent.getStringExtra("category_url");
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            showRefreshScreen();
        } else {
            AppLogger.getInstance().e(tag, "categoryUrl==>" + categoryUrl);
            setupWebView(categoryUrl);
        }
    }

    /**
     * Passes the URL to DownloadService as an extra on a download action; if the service fails to
     * start, the exception is only printed.
     */
    private void startDownloadService(String newUrl) {
        AppLogger.getInstance().e(tag, "WebRes==>Downloading==>handleUpdatedUrls==>newUrl==>" + newUrl);
        try {
            Intent service = new Intent(this, DownloadService.class);
            service.setAction("com.example.sampleuser.graph.action.DOWNLOAD");
            service.putExtra("com.example.sampleuser.graph.extra.URL", newUrl);
            AppLogger.getInstance().e(tag, "WebRes==>Downloading==>handleUpdatedUrls==>url==>" + newUrl);
            startService(service);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True if the URL contains any match pattern as a substring; false when the model is not
     * loaded or has no patterns.
     */
    public boolean matchesResourceUrl(String url) {
        if (resourceModel != null) {
            ArrayList<String> resourceList = resourceModel.getMatchPatterns();
            for (int i = 0; i < resourceList.size(); i++) {
                if (url.contains(resourceList.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares whole URLs, ignoring case and surrounding whitespace, so a partial match does not
     * count.
     */
    public boolean isInResourceList(String url) {
        if (resourceModel != null) {
            ArrayList<String> resourceList = resourceModel.getResourceUrls();
            for (int i = 0; i < resourceList.size(); i++) {
                if (url.trim().equalsIgnoreCase(resourceList.get(i).trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the model JSON stored under "catwebjson"; malformed JSON throws JSONException, which
     * is printed and leaves resourceModel unchanged.
     */
    public void loadCategoryModel() {
        try {
            JSONObject cachedResponse = new JSONObject(NetworkUtils.getStoredString(CategoryLandingWebviewActivity.this, "catwebjson"));
            AppLogger.getInstance().e(tag, "WebRes==>getCategoryLandingModel==>cachedResponse==>" + cachedResponse);

            ResourceParser resourceBottomHandler = new ResourceParser(new ResourceParser.Listener() {


                @Override
                public void onParsingError(String errorMessage) {
                    AppLogger.getInstance().e(tag, "errorMessage==>" + errorMessage);

                }

                @Override
                public void onParsed(ResourceModel resourceModel) {
                    AppLogger.getInstance().e(tag, "CategoryLandingWebViewResourceModel==>" + resourceModel.toString());
                    // Each successful parse replaces the previous model.
                    CategoryLandingWebviewActivity.this.resourceModel = resourceModel;
                }
            });
            resourceBottomHandler.parse(cachedResponse);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

}
