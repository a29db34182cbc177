package in.dortarix.trident.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

public final class WebLayoutBinding implements ViewBinding {
    public final WebView webView;

    /**
     * The first WebView serves as both the field and the root. The second argument is not stored.
     */
    public WebLayoutBinding(
            WebView webView,
            WebView placeholderView
    ) {
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return webView;
    }
}
