/*
 * Keeps a weakly held WebView and drives it from native code: navigation, POST loads, and
 * JavaScript run in the page or inside a given iframe. Callers first register the view with
 * setWebView; until then, or after the view has been garbage-collected, operations do nothing and
 * the getters return null or false. Values put into scripts pass through jsString, which renders
 * them as quoted JSON string literals. isUrlAllowed checks the current page against a JSON list of
 * allowed URLs.
 */
package branotia;

import android.webkit.URLUtil;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewManager {
    public static final WebViewManager INSTANCE = new WebViewManager();
    /**
     * Held weakly so the manager does not keep the WebView and its Context alive; null until
     * setWebView is called.
     */
    public WeakReference<WebView> webViewRef;

    public WebViewManager() {
        // INSTANCE is still null while the static initialiser runs this constructor, so that first
        // construction succeeds and any later new WebViewManager() throws.
        if (INSTANCE != null) {
            throw new RuntimeException("An object is already initialized");
        }
    }

    public static WebViewManager getInstance() {
        return INSTANCE;
    }

    public final WebView getWebView() {
        // Covers both cases: no view registered yet, and a view already collected.
        if (webViewRef != null && webViewRef.get() != null) {
            return webViewRef.get();
        } else {
            return null;
        }
    }

    public String getCurrentUrl() {
        String currentUrl = null;
        WebView webView = getWebView();
        if(webView != null) {
            currentUrl = webView.getUrl();
        }
        return currentUrl;
    }

    public void setWebView(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public final void evaluateJavascript(String script) {
        WebView webView = getWebView();
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    public void loadUrl(String url) {
        WebView webView = getWebView();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void postUrl(String url, String postData) {
        WebView webView = getWebView();
        if (webView != null) {
            // With no post data an empty byte array is sent instead of null.
            byte[] postDataBytes = new byte[0];
            if (SdkUtils.hasValue(postData)) {
                postDataBytes = postData.getBytes(StandardCharsets.UTF_8);
            }
            webView.postUrl(url, postDataBytes);
        }
    }

    private static String jsString(Object value) {
        // String.valueOf turns null into the text null, which is then quoted; quote also escapes
        // quotes and backslashes so the value cannot end the literal early.
        return JSONObject.quote(String.valueOf(value));
    }

    public void setIframeSrc(String iframeSrcUrl, int index) {
        // index goes into the script as a number; for example index 2 and url a.html give
        // document.getElementsByTagName('iframe')[2].src= "a.html".
        evaluateJavascript("document.getElementsByTagName('iframe')[" + index + "].src= " + jsString(iframeSrcUrl));
    }

    public void setIframeSrcDoc(String iframeSrcDoc, int index) {
        evaluateJavascript("document.getElementsByTagName('iframe')[" + index + "].srcdoc= " + jsString(iframeSrcDoc));
    }

    public void callJsWithAuth(String templateActionCallback, ActionResult actionResult) {
        // For this action type the second argument is the result's detail; otherwise it is the
        // action code of its error code, giving a call such as cb("code","detail","message");.
        if (actionResult.getActionType() == ActionType.MINKASU_AUTH) {
            evaluateJavascript(templateActionCallback + "(" + jsString(actionResult.getActionType().getActionCode()) + "," + jsString(actionResult.getDetail()) + "," + jsString(actionResult.getMessage()) + ");");
        } else {
            evaluateJavascript(templateActionCallback + "(" + jsString(actionResult.getActionType().getActionCode()) + "," + jsString(actionResult.getErrorCode().getActionCode()) + "," + jsString(actionResult.getMessage()) + ");");
        }
    }

    public void callIframeJsWithAuth(String templateIframeUrl, ActionResult actionResult, int index) {
        // Prefixing with the iframe's contentWindow makes the callback run inside that frame
        // instead of the top page.
        callJsWithAuth("document.getElementsByTagName('iframe')[" + index + "].contentWindow." + templateIframeUrl, actionResult);
    }

    // True when the current page matches an allowed URL by protocol, host and authority (and path, if given).
    public boolean isUrlAllowed(JSONArray allowedUrls) throws MalformedURLException, JSONException {
        WebView webView = getWebView();
        if (allowedUrls != null && !JSONObject.NULL.equals(allowedUrls)
                && webView != null) {
            URL currentWebUrl = new URL(webView.getUrl());
            String currentWebUrlPath = currentWebUrl.getPath();
            for (int i = 0; i < allowedUrls.length(); i++) {
                String url = allowedUrls.getString(i);
                if (URLUtil.isValidUrl(url)) {
                    URL allowedWebUrl = new URL(url);
                    String allowedWebUrlPath = allowedWebUrl.getPath();
                    if (currentWebUrl.getAuthority().equalsIgnoreCase(allowedWebUrl.getAuthority())
                            && currentWebUrl.getHost().equalsIgnoreCase(allowedWebUrl.getHost())
                            && currentWebUrl.getProtocol().equalsIgnoreCase(allowedWebUrl.getProtocol())) {
                        if (SdkUtils.hasValue(allowedWebUrlPath)) {
                            return allowedWebUrlPath.equalsIgnoreCase(currentWebUrlPath);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
