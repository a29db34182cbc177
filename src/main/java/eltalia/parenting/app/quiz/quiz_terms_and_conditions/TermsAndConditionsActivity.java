/*
 * Shows a quiz's rules as HTML inside a web view. onCreate fixes the orientation, reads the rule
 * HTML, quiz name and notification flag from the intent, then builds the views. When rules are
 * present they are wrapped in a page with a small script and loaded as base64 data; otherwise a
 * no-result layout replaces the terms layout. Back navigation goes to the landing home page only
 * for screens opened from a notification with no redirection URL set.
 */
package eltalia.parenting.app.quiz.quiz_terms_and_conditions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics2.EventTracker;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.view.NestedWebView;

public class TermsAndConditionsActivity extends BaseCommunityActivity {


    private NestedWebView webView;
    private LinearLayout termsLayout,noResultLayout;
    /**
     * quizRule starts empty, so setupViews shows the no-result layout when the intent has no
     * "quizRule" extra.
     */
    private String quizRule = "", quizName;
    private TextView titleView, backButton;

    private String quizLabel;

    /**
     * Set to this instance in onCreate and read back through getActivity by the back button's
     * listener.
     */
    private Activity activity;
    private boolean fromNotification;
    private String pageTitle = "Terms And Conditions";



    /**
     * Must run after handleIntent, because it chooses between the terms and no-result layouts from
     * quizRule and uses quizName for tracking.
     */
    private void setupViews() {

        // Adjusts the base activity's shared chrome, hiding its action bar and bottom elements, so
        // this layout's own title and back views take their place.
        setBottomToolBarBehavior();
        hideBottomButton();
        hideSwitchCommunity();
        hideBottomArticle();
        hideTitleBottomShadow();
        hideActionbar();

        titleView = (TextView) findViewById(ViewIds.tvQuizTitle);
        backButton = (TextView) findViewById(ViewIds.iv_BackNavigation);
        webView = (NestedWebView) findViewById(ViewIds.webView);
        termsLayout = (LinearLayout) findViewById(ViewIds.layoutTermsAndCondition);
        noResultLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);


        // Settings are applied before any content is loaded, so the page script can run once the
        // rules load.
        configureWebView();
        titleView.setText(getResources().getString(StringIds.quiz_terms_conditions));

        // An empty rule string, which is the default when the intent lacks the extra, hides the
        // terms layout and shows the no-result layout instead.
        if (quizRule!=null && !quizRule.isEmpty()) {
            loadTerms(quizRule);
        } else {
            termsLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the stored activity reference, which onCreate sets to this
                // instance, so the effect is this activity's own onBackPressed.
                getActivity(TermsAndConditionsActivity.this).onBackPressed();
            }
        });

        // Tracking errors are caught and printed, so a tracking error cannot stop screen setup.
        try {
            EventTracker.trackCategorizedEvent("Parenting Quiz Clicks|" + quizName, "How It Works", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void loadTerms(String quizRule) {

        // The page defines divClicked. When window.MobileBridge exists, it wraps its argument as a
        // deepLinkData entry in an appurl array and passes the JSON string to
        // changeNavbarBackground. The rule HTML is appended as is after the script.
        String html =
                "<html><head>" +
                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" +
                        "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1,user-scalable=no\">" +
                        "</head><body>" +
                        "<script>" +
                        "function divClicked(data){" +
                        "if (window.MobileBridge){ var viewData = { appurl: [] };\n" +
                        "  var data = {\n" +
                        "  \"pageType\": \"deepLinkData\",\n" +
                        "  \"data\": data\n" +
                        "   };\n" +
                        "    viewData.appurl.push(data);\n" +
                        "   var jsonstring = JSON.stringify(viewData);" +
                        "window.MobileBridge.changeNavbarBackground(jsonstring);" +
                        "}" +
                        "}" +
                        "</script>" + quizRule + "" +
                        "</body></html>";
        // Base64-encoding the page and passing "base64" as the encoding lets loadData take the
        // HTML without escaping characters such as # or %.
        webView.loadData(Base64.encodeToString(html.getBytes(), Base64.DEFAULT), "text/html; charset=utf-8", "base64");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setUseWideViewPort(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setVerticalScrollBarEnabled(true);
    }

    /**
     * All three extras are read only when "quizRule" is present. Otherwise quizRule stays empty
     * and quizName stays null, so the tracking label then ends in "null".
     */
    private void handleIntent() {

        if (getIntent().hasExtra("quizRule")) {
            quizRule = getIntent().getExtras().getString("quizRule", "");
            quizName = getIntent().getExtras().getString("key_quiz_name", "");
            fromNotification = getIntent().getExtras().getBoolean("from_notification", false);
        }
    }

    /**
     * Static accessor for the activity field; it returns null before onCreate assigns it.
     */
    static Activity getActivity(TermsAndConditionsActivity activity_) {
        return activity_.activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void onUserLoginStatusChange(boolean previousStatus, boolean newStatus, int reason) {
    }

    /**
     * A non-empty redirectionUrl from the base class always gets the default back behaviour.
     * Otherwise a screen opened from a notification finishes and goes to the landing home page
     * instead of popping back.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification)
                finishActivityAndGoToLandingHomePage();
            else
                super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_terms_and_conditions);

        activity = this;
        // Orientation is left unspecified on exactly API level 26 (Android O) and locked to
        // portrait on every other level.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // handleIntent must come before setupViews, because setupViews reads quizRule and
        // quizName.
        handleIntent();
        setupViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retry reloads the rules when a network connection is reported. Otherwise it asks the base
     * class to show its refresh screen, and the cast assumes mActivity is a BaseCommunityActivity.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadTerms(quizRule);
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
