package webview.callbacks;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Page load, resource, request and SSL error callbacks from a WebView. The request is typed as
 * Object, so implementations must check its type before use.
 */
public interface WebViewListener {

    /**
     * When page started loading
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * When page finished loading
     */
    void onPageFinished(WebView view, String url);

    /**
     * override request
     */
    boolean shouldOverrideRequest(WebView view, Object request);

    /**
     * onReceived SslError
     */
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /**
     * onLoad resources
     */
    void onLoadResource(WebView view, String url);
}
