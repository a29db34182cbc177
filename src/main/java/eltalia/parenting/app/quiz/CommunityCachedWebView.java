/*
 * A LinearLayout that inflates a layout holding a WebView and prepares it for a web page. It turns
 * JavaScript on, applies the shared AppUtils setup and user agent, sets a client that decides for
 * each link whether it loads in place, and registers a JavaScript object named MobileBridge. Links
 * on the current host load inside the view, while links to other hosts go to an ACTION_VIEW intent
 * through openOutsideLink. When the page reports a navbar change through the bridge, the first
 * "appurl" entry is tracked as a banner event and handed to RedirectionUtils as a deep link.
 */
package eltalia.parenting.app.quiz;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.analytics2.EventTracker;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityCachedWebView extends LinearLayout {
    private WebView webView;
    private Context context;
    private View contentView;
    private final String logTag = "CommunityCachedWebView";

    public CommunityCachedWebView(Context context) {
        super(context);
        // context must be stored before initWebView runs, since both the inflation and the
        // redirection setup read it.
        this.context = context;
        initWebView();
    }

    public void initWebView() {
        // Inflating with this as the root attaches the layout as children of this view and returns
        // this view itself, so the findViewById below searches the newly added children.
        contentView = LayoutInflater.from(context).inflate(LayoutIds.comm_cached_webview, this);

        webView = (WebView) contentView.findViewById(ViewIds.cachedWebView);
        AppUtils.setupWebView(webView);
        AppUtils.setWebViewUserAgent(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Replacing the default client sends every link navigation through openOutsideLink.
        webView.setWebViewClient(new HandleWebViewClient());

        webView.addJavascriptInterface(new AndroidBridge(new AndroidBridge.BridgeListener() {
            @Override
            public void onNavbarChange(JSONObject object) {
                try {
                    // Only the first element's "data" string is used. A missing or empty "appurl"
                    // array does nothing, and a first element that is not an object makes
                    // optJSONObject return null, whose exception is caught below. A missing "data"
                    // key gives an empty url that is still tracked and redirected.
                    JSONArray jsonArray = object.optJSONArray("appurl");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        final String url = jsonArray.optJSONObject(0).optString("data", "");
                        EventTracker.trackMapBanners(url, "Parenting|Homepage|Community");
                        final RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(context, "CommunityCachedWebView",
                                new RedirectionUtils.RedirectionListener() {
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
                        // post queues the deep-link handling on the WebView's UI-thread message
                        // queue instead of running it inside the bridge callback.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                redirectionUtils.handleDeepLink(url);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReorder(String message) {

            }

            @Override
            public void onError8(String message, int code) {

            }
        }), "MobileBridge");
    }


    // Links on the current page's host stay inside the WebView; others open outside it.
    public static boolean openOutsideLink(Context context, WebView view, String url) {
        Uri target = Uri.parse(url);
        String current = view.getUrl();
        String currentHost = current == null ? null : Uri.parse(current).getHost();
        if (currentHost != null && currentHost.equalsIgnoreCase(target.getHost())) {
            return false;
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity. True is
            // returned even when no app can handle the link, so the WebView then loads nothing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    private class HandleWebViewClient extends WebViewClient {

        /**
         * The String overload serves platforms before API 24, and from API 24 the
         * WebResourceRequest overload below is called instead. Both use the same openOutsideLink
         * rule.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return openOutsideLink(context, view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return openOutsideLink(context, view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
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
