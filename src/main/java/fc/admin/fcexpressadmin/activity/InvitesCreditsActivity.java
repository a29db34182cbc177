/*
 * Shows the logged-in user's invites and credits: a banner sized from the screen, a how-it-works
 * link, and a custom view built once the credits request succeeds. onCreate wires the views,
 * requests the credits and registers a receiver for the logout action, which closes the screen
 * once the session reports logged out; onDestroy unregisters it. The credits load runs again on
 * retry and when request 1111 returns RESULT_OK. Each success stores the stripped response in the
 * session and swaps in a fresh credits view.
 */
package fc.admin.fcexpressadmin.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import helpers.NetworkUtils;
import helpers.ViewSizeUtils;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.debug.AppLogger;
import app.config4.AppConfig;
import yc.UserSession;
import requests.CreditsApi;

public class InvitesCreditsActivity extends BaseActivity {

    private ImageView bannerImage;
    private int bannerHeight;
    private LinearLayout invitesLayout;
    private RelativeLayout howItWorksLayout;
    private Context context;
    private LogoutReceiver logoutReceiver;
    private NestedScrollView scrollView;
    private UserSession userSession;
    private CustomViewInvitesAndCredits invitesAndCreditsView;

    /**
     * Checks the session rather than relying on the broadcast alone, so a logout action received
     * while still logged in leaves the screen open.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!UserSession.getInstance(getApplicationContext()).isLoggedIn()) {
                finish();
            }
        }
    }

    @Override
    public void onPageReady() {
    }

    @Override
    public void onUserLoginStatusChange(boolean isPageReady, boolean isOnline, int certificateErrorResId) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_invites_credits);

        // On API level 26 the orientation is left unspecified; every other level locks the screen
        // to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        context = this;
        // initViews must run first: it sets userSession, scrollView and bannerHeight, which the
        // credits request uses, and howItWorksLayout, which setupClickListeners uses.
        initViews();
        setHeaderTitle(getResources().getString(R.string.invites_credit));
        setupClickListeners();
        loadCredits();

        logoutReceiver = new LogoutReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.action_logout));
        // From API 33 the registration passes an explicit export flag, which newer platform
        // versions require for receivers registered at runtime; older versions use the
        // two-argument call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, filter);
        }
        setHeaderSubtitle("");
        analyticsHelper.trackScreen("invitesandcredits");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.getInstance().e("InvitesCreditsActivity", "onDestroy");
        // Pairs with the single registration in onCreate.
        unregisterReceiver(logoutReceiver);
    }

    private void initViews() {
        scrollView = findViewById(R.id.scInvitesAndCredits);
        bannerImage = findViewById(R.id.iv_inv_cred_banner);
        invitesLayout = findViewById(R.id.ll_Invites_credits);
        howItWorksLayout = findViewById(R.id.rlInvCredHowItWorks);
        // Resizes the banner by the given ratios and keeps the resulting height, which each
        // credits view receives along with the scroll view.
        bannerHeight = ViewSizeUtils.resizeImageView(this, bannerImage, 1.0909f, 2.1052f);
        ImageLoader.loadImage(this, AppConfig.getInstance().getInvitesBannerUrl(), bannerImage, R.drawable.place_holder_selector, TrackingScreen.OTHER, "InvitesCreditsActivity");
        userSession = UserSession.getInstance(context);
    }



    private void loadCredits() {
        // Logged out shows the login-required dialog; logged in but offline does nothing, with no
        // dialog and no request.
        if (UserSession.getInstance(context).isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showProgressDialog();
                fetchAndShowCredits();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.invites_credit));
        }
    }

    private void fetchAndShowCredits() {
        new CreditsApi(userSession.getUserId(), userSession.getFtk(), new CreditsApi.CreditsCallback() {
            @Override
            public void onSuccess(String creditsResponse) {
                hideProgressDialog();
                AppLogger.getInstance().e("InvitesCreditsActivity", "response:" + creditsResponse);
                // Strips every double quote from the raw body before storing it, so a response of
                // "250" with quotes is saved as 250.
                userSession.setInvitesCredits(creditsResponse.replace("\"", ""));
                CustomViewInvitesAndCredits invitesAndCredits = new CustomViewInvitesAndCredits(InvitesCreditsActivity.this, scrollView, bannerHeight);
                // Each success replaces the view added by the previous load in invitesLayout.
                if (invitesAndCreditsView != null) {
                    invitesLayout.removeView(invitesAndCreditsView);
                }
                invitesAndCreditsView = invitesAndCredits;
                invitesLayout.addView(invitesAndCredits);
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                // Only hides the progress dialog and logs; no error is shown and any earlier
                // credits view stays in place.
                hideProgressDialog();
                AppLogger.getInstance().d("InvitesCreditsActivity", "Error Code: " + errorCode + " Error Message: " + errorMessage);
            }
        });
    }

    private void setupClickListeners() {
        howItWorksLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; only the how-it-works row opens its configured page.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.rlInvCredHowItWorks) {
            IntentUtils.openCarnivalPage(this, AppConfig.getInstance().getInvitesHowItWorksUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.getInstance().e("InvitesCreditsActivity", "onActivityResult >> requestCode: " + requestCode + " >> resultCode: " + resultCode + " >> data: " + data);
        // For this request code, result 10001 closes the screen and RESULT_OK reloads the credits;
        // other results are ignored.
        if (requestCode == 1111) {

            if (resultCode == 10001) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                loadCredits();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.getInstance().e("InvitesCreditsActivity", "onResume");

    }

    @Override
    public void onRetry() {
        loadCredits();
    }
}
