/*
 * Shows a web page in a CommonWebView, taking the URL and the title from the launching intent's
 * extras. onCreate inflates the layout and runs the base view setup. It then configures the web
 * view and only after that loads the content, because loadIntentContent uses the webView field
 * that setupWebView assigns. The only callbacks that do anything route the web view's progress
 * events to the activity's own showProgress and hideProgress.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import app.config4.AppConfig;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

public class WebViewActivity extends BaseActivity {

    private String policyUrl;
    private CommonWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cancellation_policy);

        initBaseViews();

        setupWebView();

        loadIntentContent(getIntent());

    }

    /**
     * Finds the web view and registers its callback, so it must run before any loadUrl call on
     * webView.
     */
    private void setupWebView() {

        policyUrl = AppConfig.getInstance().getPolicyUrl();


        webView =  findViewById(R.id.webPageEasyReturnPolicy1);
        // Only the progress callbacks drive the progress indicator. The rest do nothing.
        webView.setCustomSettings("CancellationPolicyActivity", this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(PageTypeModel2 pageTypeModel2) {

            }

            @Override
            public void hideProgress() {
                // Both the loaded and failed paths hide the progress shown in showProgress, so it
                // never stays on screen.
                WebViewActivity.this.hideProgress();
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel2) {

            }

            // Forwards the start of loading to the activity's progress indicator.
            @Override
            public void showProgress() {
                WebViewActivity.this.showProgress();
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {

            }

            @Override
            public void onRedirectUrl(String url) {

            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onAppDialogShown() {

            }
        });
    }



    /**
     * An intent with no extras gets an empty Bundle, so both lookups fall back to an empty string
     * instead of failing on null. The same fallback applies when just one of the two keys is
     * missing.
     */
    private void loadIntentContent(Intent data) {

        Bundle extras = data.getExtras() != null ? data.getExtras() : new Bundle();
        setTitleText(extras.getString("activityTitle", ""));
        webView.loadUrl(extras.getString("webViewUrl", ""));
    }


    @Override
    public void onUserLoginStatusChange(boolean networkAvailable, boolean wasNetworkAvailable, int connectionType) {

    }

    public void onPageRefresh() {

    }

    public void onNoNetwork() {

    }
}
