/*
 * Shows the user's personal details by hosting a MyProfileFragment, and serves as its
 * ChildSelectView host, holding the loaded profile for it. loadPersonalDetails checks login and
 * network, then shows the fragment, the refresh screen or a login-required dialog. Activity and
 * permission results are passed on to the fragment. Stopping the screen while online starts
 * PersonalDetailsService. A receiver closes the screen after logout.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import yc.UserSession;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.fragment.MyProfileFragment;
import fc.admin.fcexpressadmin.service.PersonalDetailsService;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.ChildSelectView;

public class AccPersonalDetails extends BaseActivity implements ChildSelectView {

    private AccPersonalDetails.PersonalDetailsReceiver receiver;
    /**
     * Set through showProfileDetails and returned by getProfileDetails; null until the first call.
     */
    private UserDetailsModel2 personalDetails;

    /**
     * Null until showDetailsFragment runs, which is why the result-forwarding calls are wrapped in
     * try blocks.
     */
    MyProfileFragment detailsFragment;

    FrameLayout container;

    private String screenName = "AccPersonalDetails";
    private String title = "";

    /**
     * Each call commits a new fragment instance in place of the old one. The progress shown here
     * is dismissed through hideProgress.
     */
    private void showDetailsFragment() {
        showProgressIndicator();
        detailsFragment = new MyProfileFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fav_brand_container, detailsFragment);
        fragmentTransaction.commit();

    }

    private void loadPersonalDetails() {
        if (UserSession.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(this)) {
                container.setVisibility(View.VISIBLE);
                showDetailsFragment();
            } else {
                // The container is hidden while offline so the refresh screen is visible, and
                // shown again on a successful load.
                container.setVisibility(View.GONE);
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getString(R.string.login_errmsg_acc_details));
        }
    }

    @Override
    public void showMessage(String message) {
        title = message;
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    @Override
    public void showProfileDetails(UserDetailsModel2 personalDetails) {
        this.personalDetails = personalDetails;
    }

    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    /**
     * With an empty back stack the screen closes; otherwise only the top fragment entry is popped.
     */
    @Override
    public void onChildListLoaded() {
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.finish();
        } else {
            this.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public UserDetailsModel2 getProfileDetails() {
        return personalDetails;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1111 is the login result: 10001 closes the screen, and -1 (RESULT_OK) reloads the
        // details.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                this.finish();
            } else if (resultCode == -1) {
                loadPersonalDetails();
            }

        }
        try {
            // Forwarded for every request code, including 1111. If the fragment was never created
            // (offline or signed out), the exception is printed.
            detailsFragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_account_personal_details);
        this.setToolbarTitle(this.getResources().getString(R.string.login_errmsg_acc_details));
        this.stopScrollingToolBar();
        // Must be found before loadPersonalDetails, which toggles its visibility.
        container = findViewById(R.id.fl_fav_brand_container);
        loadPersonalDetails();
        this.receiver = new AccPersonalDetails.PersonalDetailsReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(this.getString(R.string.intent_action_redirect_user));
        // From API 33 the export-flag overload is used, and the receiver is registered as
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(this.receiver, intentFilter);
        }
        setScreenName("");
        pageTracker.setPageType("profile");

    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.receiver);
    }

    @Override
    public void onUserLoginStatusChange(boolean reloadUrl, boolean isConfirmationPage, int rcLoginRequestCode) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.emptyTask();
    }

    @Override
    public void onRefreshClick() {
        this.loadPersonalDetails();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            detailsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The service is started only when a network connection exists at stop time.
        if (AppUtils.isNetworkConnected(this)) {
            this.startService(new Intent(this, PersonalDetailsService.class));
        }
    }

    @Override
    public void onRetry() {
        // Only shows the refresh screen; the reload itself happens when the user taps refresh
        // (onRefreshClick).
        showRefreshScreen();
    }

    private class PersonalDetailsReceiver extends BroadcastReceiver {
        private PersonalDetailsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast only closes the screen when the user is signed out.
            if (!UserSession.getInstance(AccPersonalDetails.this.getApplicationContext()).isLoggedIn()) {
                AccPersonalDetails.this.finish();
            }

        }
    }
}
