/*
 * Shows a web page in one WebView, with a row of tabs that switch it among the How it Works,
 * Benefits and FAQ pages. onCreate reads the URL, header, page-choice flags and brand name from
 * the launching Intent. It then loads the URL, attaches the WebViewClient, sets tab visibility and
 * records an analytics page view for the chosen page. Tab clicks arrive in onClick, which reuses
 * the views bound once by initViews, loads the AppConfig URL for that tab and records the same
 * kind of event. The back key steps through WebView history before it leaves the activity.
 */
package fc.admin.fcexpressadmin.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.view.CommonWebView;

import app.debug.AppLogger;

import helpers.ActivityHelper;
import app.analytics2.AnalyticsTracker;
import helpers.NetworkUtils;

import app.config4.AppConfig;

public class WebViewReqstGsvgofr extends BaseActivity {
    private String TAG = "WebViewReqstGsvgofr";
    Context context;
    WebView webView;
    TextView tabTitle, tabTitle2, tabTitle22, tabTitle3, tabArrow2, tabBenefitsArrow, tabTitleArrow, tabArrow22, tabFaqArrow;
    /**
     * Page-choice flags from the Intent. onCreate tests showHowItWorks, then showBenefits, then
     * showFaq, so only the first true one shapes the tabs. isGsoLandingPage is checked before
     * isGsoBrandPage, so when both are true only the landing-page event name is sent.
     */
    boolean showHowItWorks = false, showBenefits = false, showFaq = false, isGsoBrandPage = false, isGsoLandingPage = false;
    private String currentUrl;
    private String headerTitle;
    /**
     * Default for every boolean extra, so an Intent that lacks a flag leaves that flag false.
     */
    boolean defaultFlag=false;
    private String brandName;

    /**
     * The refresh, login-status and retry callbacks required by BaseActivity do nothing in this
     * screen.
     */
    @Override
    public void onRefreshRequested() {
        return;
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoginEnabled, boolean isCartItem, int cartCount) {
        return;
    }

    @Override
    public void onRetry() {
        return;
    }

    /**
     * Only the first call sets the content view and binds the view fields; later calls keep the
     * same views, so the WebView keeps its client and history. JavaScript is turned on before the
     * shared WebView settings are applied.
     */
    private void initViews() {
        // context is assigned even on the early-return path; onClick relies on it for network
        // checks, resources and messages.
        context = this;
        if (webView != null)
            return;
        setContentView(R.layout.webview_gsvgofr);
        webView = findViewById(R.ViewIds.webPage);
        webView.getSettings().setJavaScriptEnabled(true);
        NetworkUtils.applyWebViewSettings(webView);
        tabTitle = findViewById(R.ViewIds.tvTtle);
        tabTitleArrow = findViewById(R.ViewIds.tvTtle1);
        tabBenefitsArrow = findViewById(R.ViewIds.ivArrow);
        tabFaqArrow = findViewById(R.ViewIds.ivArrow1);
        tabTitle2 = findViewById(R.ViewIds.tvTitle2);
        tabTitle22 = findViewById(R.ViewIds.tvTitle22);
        tabArrow22 = findViewById(R.ViewIds.ivArrow22);
        tabArrow2 = findViewById(R.ViewIds.ivArrow2);
        tabTitle3 = findViewById(R.ViewIds.tvTitle3);
        tabTitle2 = findViewById(R.ViewIds.tvTitle2);
    }

    /**
     * Every analytics call in this class goes through here as a page view named by a
     * pipe-separated string.
     */
    private void trackEvent(String eventNameForAnalytics) {
        AnalyticsTracker.trackPageView(eventNameForAnalytics);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Missing string extras come back as null; a null brand name is concatenated as the text
        // "null" in the brand event names below.
        Intent i = getIntent();
        currentUrl = i.getStringExtra("currentURL");
        headerTitle = i.getStringExtra("header");
        showHowItWorks = i.getBooleanExtra("ishow", defaultFlag);
        showBenefits = i.getBooleanExtra("isBenifits", defaultFlag);
        showFaq = i.getBooleanExtra("isFaq", defaultFlag);
        isGsoLandingPage = i.getBooleanExtra("isGSOLandingPage", defaultFlag);
        isGsoBrandPage = i.getBooleanExtra("isGSOBrandPage", defaultFlag);
        brandName = i.getStringExtra("selectedBrandName");

        // The same header extra is what onBackPressed restores after each history step.
        setToolbarTitle(headerTitle);
        webView.loadUrl(currentUrl);

        // Every finished page hides the progress dialog. Every in-page navigation goes to
        // CommonWebView.handleSpecialUrlScheme, whose result decides whether the WebView loads the URL
        // itself (false) or not (true).
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                AppLogger.getInstance().logError(TAG, "GSO Url: " + url);
                hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.getInstance().logError(TAG, "shouldOverrideUrlLoading: url: " + url);
                // A link whose URL contains TermsofUse switches the header to the terms string
                // before the load decision is made; String.contains is case-sensitive, so other
                // spellings do not match.
                if (url.contains("TermsofUse"))
                    setHeaderTitle(getResources().getString(R.string.terms));

                return CommonWebView.handleSpecialUrlScheme(WebViewReqstGsvgofr.this, view, url);
            }

            // Same handling as the String overload, with the URL taken from the request; newer
            // platform versions call this overload instead of the older one.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
                AppLogger.getInstance().logError(TAG, "shouldOverrideUrlLoading: url: " + req.getUrl().toString());

                if (req.getUrl().toString().contains("TermsofUse"))
                    setHeaderTitle(getResources().getString(R.string.terms));

                return CommonWebView.handleSpecialUrlScheme(WebViewReqstGsvgofr.this, view, req.getUrl().toString());

            }
        });

        // Initial tab state for the page named by the Intent. How it Works hides tabTitle,
        // tabBenefitsArrow, tabTitle22 and tabArrow22 and shows tabTitleArrow and tabFaqArrow.
        // Benefits and FAQ both show tabTitle, and FAQ also shows tabTitle22. If no flag is set,
        // the layout's own visibility stays and no event is sent.
        if (showHowItWorks) {
            if (isGsoLandingPage)
                trackEvent("GSO Landing|How it Works|");
            else if (isGsoBrandPage) {
                // Example: brand X gives the event name "GSO Landing|Brand Name: X|How It Works|".
                String brandHIWEventNameForAnalytics = "GSO Landing|Brand Name: " + brandName + "|How It Works|";
                trackEvent(brandHIWEventNameForAnalytics);
            }
            tabTitle.setVisibility(View.GONE);
            tabBenefitsArrow.setVisibility(View.GONE);
            tabTitle22.setVisibility(View.GONE);
            tabArrow22.setVisibility(View.GONE);
            tabTitleArrow.setVisibility(View.VISIBLE);
            tabFaqArrow.setVisibility(View.VISIBLE);
        } else if (showBenefits) {
            if (isGsoLandingPage)
                trackEvent("GSO Landing|Benefits|");
            else if (isGsoBrandPage) {
                String trackingHeader = "GSO Landing|Brand Name: " + brandName + "|Benefits|";
                trackEvent(trackingHeader);
            }
            tabTitleArrow.setVisibility(View.GONE);
            tabFaqArrow.setVisibility(View.GONE);
            tabTitle.setVisibility(View.VISIBLE);
            tabBenefitsArrow.setVisibility(View.VISIBLE);
            tabTitle22.setVisibility(View.GONE);
            tabArrow22.setVisibility(View.GONE);
        } else if (showFaq) {
            if (isGsoLandingPage)
                trackEvent("GSO Landing|FAQ's|");
            else if (isGsoBrandPage) {
                String brandFAQEventNameForAnalytics = "GSO Landing|Brand Name: " + brandName + "|FAQ's|";
                trackEvent(brandFAQEventNameForAnalytics);
            }
            tabTitleArrow.setVisibility(View.GONE);
            tabFaqArrow.setVisibility(View.GONE);
            tabTitle.setVisibility(View.VISIBLE);
            tabBenefitsArrow.setVisibility(View.VISIBLE);
            tabTitle22.setVisibility(View.VISIBLE);
            tabArrow22.setVisibility(View.VISIBLE);
        }
        // These four views get the activity as click listener, and onClick handles exactly their
        // four ids.
        tabTitle.setOnClickListener(this);
        tabTitleArrow.setOnClickListener(this);
        tabTitle2.setOnClickListener(this);
        tabTitle22.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and restores the Intent header, which a TermsofUse
        // link may have replaced. The activity handles back only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
            setToolbarTitle(headerTitle);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // When offline, a tab click only shows the no-network message. When online, the AppConfig
        // URL for that tab is loaded into the same WebView, the header is set, and listeners are
        // set again on the views.
        switch (v.getId()) {
            // tvTtle (tabTitle) loads the How it Works URL. initViews here only refreshes context,
            // because webView is already set, so the existing views and WebViewClient are reused.
            case R.ViewIds.tvTtle:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    initViews();
                    webView.loadUrl(AppConfig.getInstance().getGsoHowItWorksUrl());
                    setHeaderTitle(context.getResources().getString(R.string.how_sgvsofr_works_header));
                    tabTitleArrow.setOnClickListener(this);
                    tabTitleArrow.setVisibility(View.VISIBLE);
                    tabFaqArrow.setVisibility(View.VISIBLE);
                    tabTitle.setVisibility(View.GONE);
                    tabBenefitsArrow.setVisibility(View.GONE);
                    tabTitle22.setVisibility(View.GONE);
                    tabArrow22.setVisibility(View.GONE);
                    tabTitle2.setOnClickListener(this);
                    tabTitle2.setVisibility(View.VISIBLE);
                    tabArrow2.setVisibility(View.VISIBLE);

                    if (isGsoLandingPage)
                        trackEvent("GSO Landing|How it Works|");
                    else if (isGsoBrandPage) {
                        String brandHIWEventNameForAnalytics = "GSO Landing|Brand Name: " + brandName + "|How It Works|";
                        trackEvent(brandHIWEventNameForAnalytics);
                    }
                } else
                    ActivityHelper.showNoInternetMessage(context);
                break;
            // tvTtle1 (tabTitleArrow) loads the Benefits URL and shows tabTitle and tabTitle2,
            // which lead to How it Works and FAQ.
            case R.ViewIds.tvTtle1:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    initViews();
                    webView.loadUrl(AppConfig.getInstance().getGsoBenefitsUrl());
                    setHeaderTitle(context.getResources().getString(R.string.benefits_sgvofr_header));
                    tabTitleArrow.setVisibility(View.GONE);
                    tabFaqArrow.setVisibility(View.GONE);
                    tabTitle.setOnClickListener(this);
                    tabTitle.setVisibility(View.VISIBLE);
                    tabBenefitsArrow.setVisibility(View.VISIBLE);
                    tabTitle22.setVisibility(View.GONE);
                    tabArrow22.setVisibility(View.GONE);
                    tabTitle2.setOnClickListener(this);
                    tabTitle2.setVisibility(View.VISIBLE);
                    tabArrow2.setVisibility(View.VISIBLE);

                    if (isGsoLandingPage)
                        trackEvent("GSO Landing|Benefits|");
                    else if (isGsoBrandPage) {
                        String trackingHeader = "GSO Landing|Brand Name: " + brandName + "|Benefits|";
                        trackEvent(trackingHeader);
                    }
                } else
                    ActivityHelper.showNoInternetMessage(context);
                break;
            // tvTitle22 loads the same Benefits URL and header as tvTtle1. tabFaqArrow is made
            // visible and then hidden a few lines later, so it ends hidden, as in the tvTtle1
            // case.
            case R.ViewIds.tvTitle22:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    initViews();
                    webView.loadUrl(AppConfig.getInstance().getGsoBenefitsUrl());
                    setHeaderTitle(context.getResources().getString(R.string.benefits_sgvofr_header));
                    tabTitle2.setOnClickListener(this);
                    tabTitle2.setVisibility(View.VISIBLE);
                    tabArrow2.setVisibility(View.VISIBLE);
                    tabFaqArrow.setVisibility(View.VISIBLE);
                    tabTitle22.setVisibility(View.GONE);
                    tabArrow22.setVisibility(View.GONE);
                    tabTitleArrow.setVisibility(View.GONE);
                    tabFaqArrow.setVisibility(View.GONE);
                    tabTitle.setOnClickListener(this);
                    tabTitle.setVisibility(View.VISIBLE);
                    tabBenefitsArrow.setVisibility(View.VISIBLE);

                    if (isGsoLandingPage)
                        trackEvent("GSO Landing|Benefits|");
                    else if (isGsoBrandPage) {
                        String trackingHeader = "GSO Landing|Brand Name: " + brandName + "|Benefits|";
                        trackEvent(trackingHeader);
                    }
                } else
                    ActivityHelper.showNoInternetMessage(context);
                break;
            // tvTitle2 loads the FAQ URL, hides tabTitle2 and shows tabTitle22, which leads back
            // to Benefits.
            case R.ViewIds.tvTitle2:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    initViews();
                    webView.loadUrl(AppConfig.getInstance().getGsoFaqUrl());
                    setHeaderTitle(context.getResources().getString(R.string.read_sgvofr_header));
                    tabTitle2.setVisibility(View.GONE);
                    tabArrow2.setVisibility(View.GONE);
                    tabTitle22.setOnClickListener(this);
                    tabTitle22.setVisibility(View.VISIBLE);
                    tabArrow22.setVisibility(View.VISIBLE);
                    tabTitleArrow.setVisibility(View.GONE);
                    tabFaqArrow.setVisibility(View.GONE);
                    tabTitle.setOnClickListener(this);
                    tabTitle.setVisibility(View.VISIBLE);
                    tabBenefitsArrow.setVisibility(View.VISIBLE);

                    if (isGsoLandingPage)
                        trackEvent("GSO Landing|FAQ's|");
                    else if (isGsoBrandPage) {
                        String brandFAQEventNameForAnalytics = "GSO Landing|Brand Name: " + brandName + "|FAQ's|";
                        trackEvent(brandFAQEventNameForAnalytics);
                    }
                } else
                    ActivityHelper.showNoInternetMessage(context);
                break;
        }
    }
}
