package fc.admin.fcexpressadmin.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.resources2.StringIds;

import fc.admin.fcexpressadmin.BaseActivity;

import eltalia.commonlibrary.app.utils.AppUtils;

/**
 * Shows the intellibaby subscriptions page ("intellibaby_url") in a web view, under the title the
 * opener gave ("intellibaby_title") or the screen's own.
 */
public class AccIntellibabySubscriptionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String title = getIntent().getStringExtra("intellibaby_title");
        setToolbarTitle(title != null ? title : getString(StringIds.intellibaby_subscriptions));
        AppUtils.setupWebView(webView);
        AppUtils.setWebViewUserAgent(webView);
        String url = getIntent().getStringExtra("intellibaby_url");
        if (url != null) webView.loadUrl(url);
    }
}
