/*
 * Hosts a WebView that renders a caller's HTML fragment and turns taps inside that page into app
 * deep links. The constructor configures the WebView once. loadHtmlContent wraps the fragment in a
 * page whose divClicked script packs a value into an appurl JSON array and passes it to the
 * MobileBridge interface. onNavbarChange reads that same appurl shape, tracks the first entry and
 * redirects to it on the UI thread. The WebViewClient leaves every navigation to the WebView
 * itself.
 */
package eltalia.parenting.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import app.analytics2.EventTracker;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View which is used to display cached webview.
 */
public class CommunityCachedWebView extends LinearLayout {

    private final String logTag = "CommunityCachedWebView";
    private Context context;
    private WebView webView;
    private View inflatedView;

    public CommunityCachedWebView(Context context) {
        super(context);
        this.context = context;
        setupWebView();
    }

    /**
     * Inflating with this as the root attaches the layout to this view, so each call adds another
     * copy of the layout and another WebView.
     */
    public void setupWebView() {
        inflatedView = LayoutInflater.from(context).inflate(LayoutIds.comm_cached_webview, this);

        // Find webview
        webView = (WebView) inflatedView.findViewById(ViewIds.cachedWebView);
        AppUtils.setupWebView(webView);
        AppUtils.setWebViewUserAgent(webView);

        // Enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HandleWebViewClient());

        // The bridge is exposed to page scripts as window.MobileBridge, the name the script in
        // loadHtmlContent checks for before calling it.
        webView.addJavascriptInterface(new AndroidBridge(new AndroidBridge.BridgeListener() {
            @Override
            public void onError8(String data, int total_pages) {

            }

            @Override
            public void onNavbarChange(JSONObject jsonObject) {
                try {
                    // Only the first appurl entry is used, and a missing or empty array does
                    // nothing. If that entry is not a JSON object, optJSONObject yields null and
                    // the next call throws, which the catch below only logs.
                    final JSONArray appArray = jsonObject.optJSONArray("appurl");
                    if (appArray != null && appArray.length() > 0) {
                        final JSONObject object = appArray.optJSONObject(0);
                        final String deepLinkData = object.optString("data", "");
                        EventTracker.trackMapBanners(deepLinkData, "Parenting|Homepage|Community");
                        final RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(context, "CommunityCachedWebView", new RedirectionUtils.RedirectionListener() {
                            @Override
                            public void onLoadStart() {

                            }

                            @Override
                            public void onLoadFinish() {

                            }

                            @Override
                            public void onLoadError() {

                            }
                        });

                        // JavaScript interface methods are called on a WebView background thread,
                        // so the redirect is posted to run on the view's UI thread.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                redirectionUtils.handleDeepLink(deepLinkData);
                            }
                        });

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onReorder(String orderdetail) {

            }
        }), "MobileBridge");

    }

    /**
     * Example: content "Hi\nthere" becomes body text "Hi<br />there" after the script tag. A null
     * content is rendered as the text "null", because String.valueOf is used.
     */
    public void loadHtmlContent(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/><meta name=\"viewport\" content=\"width=device-width,minimum-scale=1,user-scalable=no\"></head>" +
                "<body>" + "<script>function divClicked(data){if (window.MobileBridge){" +
                " var viewData = { appurl: [] };\n" +
                "  var data = {\n" +
                "  \"pageType\": \"deepLinkData\",\n" +
                "  \"data\": data\n" +
                "   };\n" +
                "    viewData.appurl.push(data);\n" +
                "   var jsonstring = JSON.stringify(viewData);" +
                "window.MobileBridge.changeNavbarBackground(jsonstring);}}</script>" + String.valueOf(content).replaceAll("\n", "<br />") + "</body></html>");

        String data = sb.toString();

        // replaceAll takes a regex, and "\n" matches a literal newline, so every newline in the
        // content becomes a <br /> tag; the script keeps its own newlines.
        String mime = "text/html; charset=utf-8";
        String encoding = "UTF-8";
        webView.loadDataWithBaseURL(null, data, mime, encoding, null);
    }

    /**
     * Lets the WebView handle loading itself; the lifecycle overrides only defer to the
     * superclass.
     */
    private class HandleWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        /**
         * The same rule applies to the request-based callback that API 24 and later use.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }
}
