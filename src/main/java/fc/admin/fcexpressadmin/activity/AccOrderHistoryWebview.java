/*
 * Shows an order-history web page inside a CommonWebView that is built at runtime and added to the
 * layout's parent container. The URL and title come from the launching intent, or from a later one
 * through onNewIntent. The page loads only when the network is up; otherwise the refresh screen is
 * shown, and its retry runs the same check again. A receiver for the action_logout broadcast
 * reloads the stored URL. onResume either asks the page for its login status through JavaScript or
 * closes the screen once the session is gone. onStop and the back key save the current URL through
 * WebHistoryUtils.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.R.ViewIds;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.ApiResponse;

import app.debug.AppLogger;

import app.callback.DismissListener;

import helpers.NetworkUtils;
import helpers.WebHistoryUtils;

import yc.UserSession;

/**
 * Activity for displaying the order history page through a web view.
 */
public class AccOrderHistoryWebview extends BaseActivity {

    private CommonWebView webView;
    private Context context;
    private UserSession userProfile;

    /**
     * Set by readIntent from the "order_history_webviewurl" extra; getStringExtra gives null when
     * that extra is absent.
     */
    private String webViewUrl = "";
    /**
     * Captured once in setupWebView. The live check in onResume reads userProfile instead, and
     * this value is only logged.
     */
    public boolean loggedInAtStart = false;
    private LinearLayout parentLayout;
    private View emptyView;
    private ReloadReceiver reloadReceiver;

    /**
     * Must run after parentLayout is found, because the view is added to it. readIntent must come
     * after webView exists because loading calls webView.loadUrl. userProfile is assigned only
     * after readIntent, so the load path must not touch it.
     */
    private void setupWebView() {
        webView = new CommonWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setCustomSettings("AccOrderHistoryWebview", this, true, new CommonWebView.WebViewListener() {
            @Override
            public void onLoadingShown() {
                showProgressDialog();
            }

            @Override
            public void onLoadingHidden() {
                hideProgressDialog();
            }

            @Override
            public void onUrlChanged(String url) {
            }

            @Override
            public void onFailure(ApiResponse apiResponse) {
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
            }

            /**
             * Shows an alert when the page could not be loaded.
             */
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // A dialog is shown only while the activity is neither finishing nor inactive, so
                // it is never attached to a window that is going away.
                if (!isFinishing() && isActivityActive)
                    DialogUtils.showMessageDialog(context, "Error !", "Please try again.", new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onRefresh() {
                hideProgressDialog();
            }
        });
        parentLayout.addView(webView);
        readIntent(getIntent());
        userProfile = UserSession.getInstance(context);
        loggedInAtStart = userProfile.isLoggedIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_carnival_page);

        context = this;

        parentLayout = findViewById(ViewIds.llParent);
        emptyView = findViewById(ViewIds.emptyViewCarnival);
        // Made visible at start; nothing in this class hides it again.
        emptyView.setVisibility(View.VISIBLE);

        setupWebView();

        reloadReceiver = new ReloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.action_logout));
        // The three-argument overload with an export flag exists from API 33 (TIRAMISU); older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(reloadReceiver, filter, Context.RECEIVER_EXPORTED);
        else
            registerReceiver(reloadReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so a failure during onCreate cannot turn into a crash here.
        try {
            unregisterReceiver(reloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reloads whatever URL readIntent stored last, so after onNewIntent the reload
                // uses the newer URL rather than the first one.
                getWebViewOf(AccOrderHistoryWebview.this).loadUrl(getUrlOf(AccOrderHistoryWebview.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These static accessors let the inner receiver read the outer instance's fields.
     */
    static Context getContextOf(AccOrderHistoryWebview acc) {
        return acc.context;
    }

    static CommonWebView getWebViewOf(AccOrderHistoryWebview acc) {
        return acc.webView;
    }

    static String getUrlOf(AccOrderHistoryWebview acc) {
        return acc.webViewUrl;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // readIntent replaces the URL and toolbar title and loads the new page in the same web
        // view.
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        webViewUrl = intent.getStringExtra("order_history_webviewurl");
        AppLogger.getInstance().log("AccOrderHistoryWebview", "wvUrl==> " + webViewUrl);
        setToolbarTitle(intent.getStringExtra("order_history_webviewtitle"));
        loadPageOrShowError();
    }

    private void loadPageOrShowError() {
        if (NetworkUtils.isNetworkAvailable(getActivityContext()))
            webView.loadUrl(webViewUrl);
        else
            showRefreshScreen();
    }

    /**
     * Called from the refresh screen; it repeats the network check before loading.
     */
    @Override
    public void onRetry() {
        loadPageOrShowError();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.getInstance().log("AccOrderHistoryWebview", "onResume");
        AppLogger.getInstance().log("AccOrderHistoryWebview", "isLoggedInFromApp:+" + loggedInAtStart + "mUserProfileData.isLoggedIn():-->" + userProfile.isLoggedIn());
        // Runs on every resume. A live session calls the page's MobileBridge.checkapploginstatus
        // with the page's own apploginstatus() result. A lost session closes the screen.
        if (userProfile.isLoggedIn()) {
            webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.getInstance().log("AccOrderHistoryWebview", "onStop");
        // The null guards keep a stop that comes before setup has finished from failing.
        if (webView != null && context != null)
            WebHistoryUtils.saveUrl(context, webView.getUrl());
    }

    @Override
    public void onBackPressed() {
        WebHistoryUtils.saveUrl(context, webView.getUrl());
        // Back walks the web view's history first, and the activity closes only when no earlier
        // page is left. The URL is saved before either step.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public void onUserLoginStatusChange(boolean isConnected, boolean isMobile, int signalStrength) {
    }

    @Override
    public void onBaseEvent() {
    }
}
