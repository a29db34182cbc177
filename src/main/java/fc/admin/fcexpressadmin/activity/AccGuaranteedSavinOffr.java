/*
 * Shows a signed-in user's guaranteed savings page in a CommonWebView, loading the URL from the
 * "carnival_url" extra and sending login data built by LoginSyncUtils in an "fcappdata" request
 * header. onCreate builds the layout, and its setupWebView creates the web view and calls
 * handleIntent, which loads the page. checkLoginAndLoad then loads it again and records a
 * page-load event. loadPage does all loading: it shows a login dialog when signed out and a
 * refresh screen when offline, and is re-entered from refresh, a new intent or a successful
 * activity result. A registered LogoutReceiver closes the screen once the user is signed out.
 */
package fc.admin.fcexpressadmin.activity;

import app.callback.DismissListener;
import app.callback.ResponseListener;

import app.analytics2.AnalyticsEvents2;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccGuaranteedSavinOffr extends BaseActivity {

    private CommonWebView webView;
    private LinearLayout webContainer;
    private View progressView;
    ArrayList items = new ArrayList();
    private String screenName = "AccGuaranteedSavinOffr";
    public boolean loggedIn = false;
    /**
     * URL read from the "carnival_url" extra by handleIntent. resolvedUrl keeps a copy of it for
     * console logging.
     */
    private String url = "";
    private JSONObject appData;
    private String resolvedUrl = "";
    private UserProfileManager userSession;
    /**
     * One map reused for every load; each loadPage call overwrites its "fcappdata" entry with
     * fresh login data.
     */
    private Map headers = new HashMap();
    /**
     * Set to the activity itself in onCreate before initLayout, because loadPage, reached through
     * initLayout, reads the user profile through it.
     */
    private Context appContext;
    private LogoutReceiver logoutReceiver;

    /**
     * Steps must come in this order: the container must already be found by initLayout before the
     * web view is added to it. handleIntent then starts the first load, before userSession and
     * loggedIn are filled in.
     */
    private void setupWebView() {
        webView = new CommonWebView(AccGuaranteedSavinOffr.this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        webView.setLayoutParams(params);

        webView.setCustomSettings(screenName, AccGuaranteedSavinOffr.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
                // The error dialog is shown only while the activity is not finishing and
                // isActivityActive is set. Dismissing it does nothing more.
                if (!AccGuaranteedSavinOffr.this.isFinishing()) {
                    if (isActivityActive) {
                        DialogUtils.showMessageDialog(AccGuaranteedSavinOffr.this, "Error !", "Please try again.", new DismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        });
                    }
                }
            }

            @Override
            public void showProgress() {
                showProgressIndicator();
            }

            @Override
            public void hideProgress() {
                dismissProgressIndicator();
            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {

            }

            @Override
            public void onRedirectUrl(String url) {

            }

            // An app dialog opened from the page also brings up the progress indicator.
            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onLoginSuccess(PageTypeModel2 pageTypeModel) {

            }
        });
        //set web chrome client
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Each page console message is logged with the screen name, the starting URL, the
                // current URL and the cookie JSON. A failure while logging is caught, so the web
                // view keeps running; the return value is the default handler's.
                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, screenName, resolvedUrl, "", "Console WV my account guaranteed savings", LoginSyncUtils.getCookieJson().toString(), webView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }

        });
        webContainer.addView(webView);
        handleIntent(getIntent());

        userSession = UserProfileManager.getInstance(AccGuaranteedSavinOffr.this);
        loggedIn = userSession.isLoggedIn();

        // Every callback of this download listener is empty.
        webView.setiDownloadFileCallback(new ResponseListener() {
            @Override
            public void onResponse(PageTypeModel2 pageTypeModel) {

            }

            @Override
            public void onToggled(boolean isEnabled) {

            }

            @Override
            public void onCountChanged(int itemsCount) {

            }
        }, 2);
    }

    /**
     * Used both on creation and from onNewIntent, so a new "carnival_url" replaces the current
     * page.
     */
    private void handleIntent(Intent intent) {
        url = intent.getStringExtra("carnival_url");
        resolvedUrl = url;
        loadPage();
    }

    /**
     * initBaseViews runs first, then the container and progress views are found before
     * setupWebView uses them; the progress view is shown from the start.
     */
    public void initLayout() {
        initBaseViews();
        webContainer = findViewById(R.id.container);
        progressView = findViewById(R.id.progressView);
        progressView.setVisibility(View.VISIBLE);
        setupWebView();

    }

    /**
     * By the time this runs, loadPage has already been called once through handleIntent. This call
     * loads the page again and records the webview page-load event. When the user is signed out,
     * this method does nothing, and the login dialog from the earlier call stands.
     */
    private void checkLoginAndLoad() {
        if (UserProfileManager.getInstance(AccGuaranteedSavinOffr.this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getActivityContext())) {
                loadPage();
                AnalyticsEvents2.sendWebviewPageLoad(AccGuaranteedSavinOffr.this, url, "cashrefund", screenName);
            } else {
                showRefreshScreen();
            }
        }
    }

    /**
     * Signed in and online, this rebuilds the login JSON from the current auth, user id and mail,
     * so each load carries fresh credentials. Signed in but offline, it shows the refresh screen,
     * whose onRefreshClick comes back here. Signed out, it shows the login-required dialog.
     */
    private void loadPage() {

        if (UserProfileManager.getInstance(AccGuaranteedSavinOffr.this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(getActivityContext())) {
                appData = LoginSyncUtils.buildLoginSyncJson(UserProfileManager.getInstance(appContext).getAuth(), UserProfileManager.getInstance(appContext).getUserId(),
                        UserProfileManager.getInstance(appContext).getMail());
                headers.put("fcappdata", appData.toString());
                webView.loadUrl(url, headers);
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(AccGuaranteedSavinOffr.this, getResources().getString(R.string.message_your_saving_offer));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111 is handled here: result 10001 closes the screen, and RESULT_OK
        // reloads the page. Any other result leaves the screen as it is.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                loadPage();
            }
        }
    }


    /**
     * Woken by the logout action registered in onCreate. It closes the screen only if the profile
     * really reports signed out when the broadcast arrives.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn())
                finish();
        }
    }

    @Override
    public void onBackPressed() {
        // User details are synced from the web view's cookies before every back press. Back then
        // steps through the web history first, and the activity closes only when there is no page
        // to go back to.
        LoginSyncUtils.syncUserDetailsFromCookies(AccGuaranteedSavinOffr.this, webView.getUrl());

        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = AccGuaranteedSavinOffr.this;
        setContentView(R.layout.activity_my_account);
        // Only on API 26 is the orientation left unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initLayout();
        checkLoginAndLoad();

        logoutReceiver = new LogoutReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(this.getString(R.string.frg_str360_logout));
        // On API 33 and later the receiver is registered with the RECEIVER_EXPORTED flag; older
        // versions use the flagless overload. onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(logoutReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, filter);
        }

        setToolbarTitle("");

        screenTracker.trackScreen("mygssavingofferdetails");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(logoutReceiver);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);

    }


    @Override
    public void onRefreshClick() {
        loadPage();
    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean bIsLoggedIn, boolean bIsFromCheckOut, int responseCode) {

    }

    /**
     * Reloads through loadPage each time a page finishes: signed in, the reload is posted to the
     * UI thread, and signed out, loadPage shows the login dialog. If posting fails, only appData
     * is rebuilt.
     */
    public class LoginSyncWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            if (UserProfileManager.getInstance().isLoggedIn()) {
                try {
                    AccGuaranteedSavinOffr.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadPage();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    appData = LoginSyncUtils.buildLoginSyncJson(UserProfileManager.getInstance(appContext).getAuth(), UserProfileManager.getInstance(appContext).getUserId(),
                            UserProfileManager.getInstance(appContext).getMail());
                }
            } else {
                loadPage();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressIndicator();
        }

        /**
         * Returning true from both overloads stops the WebView from loading the requested URL
         * itself.
         */
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }


    }
}
