/*
 * Shows a buying guide web page whose address arrives in the "buying_guide_url" intent extra,
 * adding the user's birth date and gender as query parameters when a profile is stored.
 * setupWebView has to run before loadGuideUrl so that JavaScript, the clients and the
 * "MobileBridge" object are in place before the first page loads. Console messages and HTTP errors
 * from the page are logged with the unmodified base URL. Navbar events from the page's script are
 * parsed into a PageTypeModel2 and passed to AppActionUtils for in-app navigation. A new intent
 * reloads the page, and Back steps through the WebView history before leaving the screen.
 */
package fc.admin.fcexpressadmin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppActionUtils;

import app.logging2.RequestHandler2;

import app.parser2.NotificationParser;

import eltalia.parenting.app.quiz.CommunityCachedWebView;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import shopping.UserPrefs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class BuyingGuideActivity extends BaseActivity {

    private WebView webView;
    private ImageView emptyImage;
    /**
     * Sent with every console and HTTP error log, and with redirects, so entries can be traced to
     * this screen.
     */
    private String logTag = "BuyingGuideActivity";
    private UserPrefs userInfo;
    private Context activityContext;

    /**
     * guideUrl is the address actually loaded, with any query parameters added; baseGuideUrl keeps
     * the extra's value unchanged for logging.
     */
    private String guideUrl = "";
    private String baseGuideUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558458);

        // Orientation is left unspecified only when the device runs API 26 exactly; every other
        // version is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        pageTracker.setPageType("buyingguide");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        initBaseViews();

        webView = findViewById(R.id.webView);
        emptyImage = findViewById(R.id.empty_image);

        activityContext = this;
        userInfo = UserPrefs.getInstance();

        setupWebView();
        loadGuideUrl(getIntent());
    }

    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        AppUtils.setWebViewUserAgent(webView);
        // Passing true clears cached disk files as well as memory, so each visit fetches the guide
        // again.
        webView.clearCache(true);
        webView.setWebViewClient(new HandleWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    try {
                        // Both the base guide URL and the WebView's current URL are logged; an
                        // exception from logging is printed and the message still goes on to the
                        // superclass.
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, logTag, baseGuideUrl, "", "Console WV buying guide", "", webView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }

        });
        // Exposed to page JavaScript under the name "MobileBridge"; only navbar changes trigger
        // anything, and parse errors, onError8 and reorder calls are ignored.
        webView.addJavascriptInterface(new AndroidBridge(new AndroidBridge.BridgeListener() {
            @Override
            public void onNavbarChange(JSONObject _data) {
                new NotificationParser().parse(_data, new NotificationParser.NotificationListener() {
                    @Override
                    public void onSuccess(PageTypeModel2 pageTypeModel) {
                        // The parsed page model supplies both the target page and its category ID
                        // for the redirect.
                        AppActionUtils.redirectToPage(BuyingGuideActivity.this, pageTypeModel, pageTypeModel.getCategoryID(), logTag);
                    }

                    @Override
                    public void onError(int errorType) {

                    }
                });
            }

            @Override
            public void onError8(String message, int errorCode) {

            }

            @Override
            public void onReorder(String data) {

            }
        }), "MobileBridge");
    }

    private void loadGuideUrl(Intent intent) {
        // Both fields take the raw extra, which is null when the extra is missing; that case falls
        // through to the empty image below.
        guideUrl = baseGuideUrl = intent.getStringExtra("buying_guide_url");
        if (guideUrl != null && guideUrl.trim().length() > 0) {
            // Append the user's birth date and gender as query parameters
            if (userInfo.hasProfileData(activityContext)) {
                String bDateStr = userInfo.getBirthDate(activityContext);
                String genderStr = userInfo.getGender(activityContext);

                try {
                    // The stored date is read as day, English month abbreviation and year, then
                    // rewritten with numeric month. For example, "05-Mar-2020" with gender
                    // "Female" gives "05/03/2020" and the suffix "?a=05/03/2020&g=female".
                    DateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                    DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                    String newDate = outputFormat.format(inputFormat.parse(bDateStr));

                    // The suffix is added only after both values are formatted, so a parse failure
                    // or a null value leaves guideUrl as the plain base URL.
                    guideUrl += "?a=" + newDate.trim().toLowerCase() + "&g=" + genderStr.trim().toLowerCase();
                } catch (Exception e) {
                }
            }

            // The page is loaded with or without parameters, depending on whether the profile step
            // above succeeded.
            webView.loadUrl(guideUrl);
            emptyImage.setVisibility(View.GONE);
        } else {
            // A missing or blank URL shows the empty-state image and loads nothing.
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView and closes the activity only
        // when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isUserReminded, int changeSource) {
    }

    @Override
    public void onRefreshClick() {
    }

    @Override
    public void onCloseRequested() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces both URL fields and reloads, so a screen reused through
        // onNewIntent shows the latest guide.
        loadGuideUrl(intent);
    }

    /**
     * WebViewClient Class for Webview
     */
    private class HandleWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Paired with showProgressIndicator in onPageStarted, so the indicator is visible for
            // the length of each page load.
            dismissProgressIndicator();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgressIndicator();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads, the request-based one and the older URL-string one, call
            // openOutsideLink, whose return value tells the WebView whether to skip loading the
            // URL itself.
            return CommunityCachedWebView.openOutsideLink(BuyingGuideActivity.this, view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return CommunityCachedWebView.openOutsideLink(BuyingGuideActivity.this, view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            try {
                // Errors are logged against the base guide URL rather than the loaded one; a
                // failure while logging is printed and does not stop normal handling.
                RequestHandler2.getInstance().logWebResourceError(request, errorResponse, logTag, "", baseGuideUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }
}
