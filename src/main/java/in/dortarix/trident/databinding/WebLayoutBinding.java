/*
 * Wraps fragment_web_challenge, whose root is itself a WebView, so one view serves as both webView
 * and getRoot.
 */
package in.dortarix.trident.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import in.dortarix.trident.R;

public final class WebLayoutBinding implements ViewBinding {
    public final WebView webView;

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

    /** fragment_web_challenge: its WebView is the root. */
    public static WebLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes inflate return the WebView itself rather than parent, which
        // keeps the cast below valid. parent then receives it through addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_web_challenge, parent, false);
        if (attachToParent) parent.addView(root);
        return new WebLayoutBinding((WebView) root, (WebView) root);
    }
}
