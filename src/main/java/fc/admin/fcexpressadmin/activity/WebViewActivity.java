package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import app.config4.AppConfig;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.WarnForExternalUrlModel;

/**
 * Shows a web page whose title and URL come from the intent extras "activityTitle" and
 * "webViewUrl".
 */
public class WebViewActivity extends BaseActivity {

    private String policyUrl;
    private CommonWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cancellation_policy);

        initBaseViews();

        // Must run before loadIntentContent, which loads into the webView assigned here.
        setupWebView();

        loadIntentContent(getIntent());

    }

    private void setupWebView() {

        policyUrl = AppConfig.getInstance().getPolicyUrl();


        webView =  findViewById(R.id.webPageEasyReturnPolicy1);
        // Only the loading, loaded and failed callbacks drive the progress indicator. The rest do
        // nothing.
        webView.setCustomSettings("CancellationPolicyActivity", this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onShowExternalUrlWarning(WarnForExternalUrlModel warnForExternalUrlModel) {

            }

            @Override
            public void onPageLoaded() {
                // Both the loaded and failed paths hide the progress shown in onPageLoading, so it
                // never stays on screen.
                hideProgress();
            }

            @Override
            public void onOpenExternalUrl(WarnForExternalUrlModel warnForExternalUrlModel) {

            }

            @Override
            public void onPageLoading() {
                showProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onUrlRequested(String url) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onPageLoadFailed() {
                hideProgress();
            }
        });
    }



    private void loadIntentContent(Intent data) {

        setActivityTitle(data.getExtras().getString("activityTitle", ""));
        // A missing extra falls back to an empty title or URL.
        webView.loadUrl(data.getExtras().getString("webViewUrl", ""));
    }


    @Override
    public void onUserLoginStatusChange(boolean networkAvailable, boolean wasNetworkAvailable, int connectionType) {

    }

    @Override
    public void onPageRefresh() {

    }

    @Override
    public void onNoNetwork() {

    }
}
