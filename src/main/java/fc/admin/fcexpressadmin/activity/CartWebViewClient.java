package fc.admin.fcexpressadmin.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The checkout web view's client: each address the page goes to passes the screen's check (an
 * order placed empties the cart), and the progress bar runs while a page loads.
 */
public class CartWebViewClient extends WebViewClient {

    private final CheckoutWebView activity;

    public CartWebViewClient(CheckoutWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return CheckoutWebView.access$20800(activity, view, url, Build.VERSION.RELEASE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.isPageLoaded = true;
        activity.placeholderImage.setVisibility(View.GONE);
        activity.hideProgress();
    }
}
