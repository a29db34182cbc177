/*
 * Shows a quiz's rule text as an HTML page inside a web view. onCreate sets the layout and screen
 * orientation, then calls handleIntent to copy the intent extras into fields, and then
 * setupWebView, which reads those fields. That order matters: running setupWebView first would
 * load an empty page and log a null tab name. Back navigation goes to the landing home page when
 * the screen was opened from a notification and redirectionUrl is empty. Refresh reloads the
 * stored rule text rather than fetching it again.
 */
package eltalia.parenting.app.quiz.how_it_work;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import app.analytics2.EventTracker;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.view.NestedWebView;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class ActivityQuizHowItWork extends BaseCommunityActivity {

    private final String TAG = "ActivityQuizHowItWork";
    private NestedWebView webView;
    /**
     * quizRule starts as "" so loadHtmlContent can call replaceAll even when the intent has no
     * "quizRule" extra; quizName and quizTabName stay null in that case.
     */
    private String quizRule = "", quizName, quizTabName, title="How It Works";
    private boolean fromNotification;

    /**
     * The web view is found by id, so this needs setContentView to have run; JavaScript and DOM
     * storage are enabled before loading so the page's divClicked script can run.
     */
    private void setupWebView() {
        ShowListingTitle(getResources().getString(StringIds.how_it_works),null);
        setBottomToolBarBehavior();
        hideBottomButton();
        webView = (NestedWebView) findViewById(ViewIds.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setVerticalScrollBarEnabled(true);

        loadHtmlContent(quizRule);

        // The event category joins a fixed prefix and the tab name, e.g. tab "Daily" gives
        // "Parenting Quiz Clicks|Daily"; any exception is printed so tracking can't stop the
        // screen from opening.
        try {
            EventTracker.trackCategorizedEvent("Parenting Quiz Clicks|" + quizTabName,
                                               "How It Works", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the text in a full UTF-8 page with a device-width viewport. The script's divClicked,
     * when window.MobileBridge exists, sends {"appurl":[{"pageType":"deepLinkData","data":…}]} as
     * a JSON string to changeNavbarBackground. Newlines become <br /> because HTML collapses them:
     * "Rule 1\nRule 2" shows on two lines.
     */
    private void loadHtmlContent(String quizData) {
        String summary = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" +
                "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1,user-scalable=no\">" +
                "</head>" +
                "<body>" +
                "<script>" +
                "function divClicked(data){if (window.MobileBridge){ var viewData = { appurl: [] };\n" +
                "  var data = {\n" +
                "  \"pageType\": \"deepLinkData\",\n" +
                "  \"data\": data\n" +
                "   };\n" +
                "    viewData.appurl.push(data);\n" +
                "   var jsonstring = JSON.stringify(viewData);window.MobileBridge." +
                "changeNavbarBackground(jsonstring);}}" +
                "</script>" + quizData.replaceAll("\n", "<br />") + "</body></html>";
        webView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
    }

    /**
     * Extras are read only when "quizRule" is present; otherwise every field keeps its initial
     * value.
     */
    private void handleIntent() {
        if (getIntent().hasExtra("quizRule")) {
            quizRule = getIntent().getExtras().getString("quizRule", "");
            quizName = getIntent().getExtras().getString("key_quiz_name", "");
            quizTabName = getIntent().getExtras().getString("key_quiz_tab_name", "");
            fromNotification = getIntent().getExtras().getBoolean("from_notification", false);
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean payload, boolean payload2, int code) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl takes precedence over the notification case and uses the
        // default back behaviour.
        if (redirectionUrl != null && redirectionUrl.length() > 0){
            super.onBackPressed();
        }
        else if (fromNotification){
            finishActivityAndGoToLandingHomePage();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_how_it_work_quiz);
        // Only on API level 26 is orientation left unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        handleIntent();
        setupWebView();

        checkInAppNotificationToShow.showSimple("communityquizhowitworks");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefreshClick() {
        // When offline, the base class's refresh screen is shown instead of reloading.
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadHtmlContent(quizRule);
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
