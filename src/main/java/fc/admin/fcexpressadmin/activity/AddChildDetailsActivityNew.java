/*
 * Loads the signed-in user's details and passes the child list to an embedded
 * ChildDetailsFragment. onCreate adds the fragment, creates a UserDetailRequestHelper that reports
 * back to this activity, and calls checkAndLoad. A registered-child-id request runs first, and
 * whatever its outcome, the user details request follows. Replies arrive in onUserDetails or
 * onError12, which clear the progress and placeholder. Activity and permission results are
 * forwarded to the fragment, and stopping the screen while online starts PersonalDetailsService.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.fragment.ChildDetailsFragment;
import fc.admin.fcexpressadmin.service.PersonalDetailsService;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import app.config4.UserProfileManager;
import app.errorlog.UserDetailRequestHelper;
import community.request.RegisteredChildIdRequest;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import org.json.JSONObject;

public class AddChildDetailsActivityNew extends BaseActivity implements
        View.OnClickListener,
        UserDetailRequestHelper.UserDetailCallback {

    /**
     * Tag sent with the details request and placed at the start of error messages.
     */
    private String pageTag = "AddChildDetails";

    private final int requestCodeA = 1;
    private final int requestCodeB = 2;
    private ImageView placeholderView;
    private UserProfileManager session;
    /**
     * Sends the user details request; its replies come back through onUserDetails and onError12.
     */
    private UserDetailRequestHelper presenter;
    private LoginStatusReceiver receiver;
    /**
     * Copy of the last details received; it is set only when cloning succeeds.
     */
    private UserDetailsModel2 userDetails;
    private ChildDetailsFragment childFragment;
    private Context context;
    private Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_add_child_activity);
        context = this;
        resources = getResources();
        setToolbarTitle(R.string.yw_str_edit_child_details);
        stopScrollingToolBar();
        placeholderView = findViewById(R.id.ivPlaceholder);

        // The fragment object is created before any request starts, so onUserDetails can always
        // call loadChildDetails on it.
        childFragment = new ChildDetailsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, childFragment);
        transaction.commit();

        session = UserProfileManager.getInstance(getApplicationContext());
        presenter = new UserDetailRequestHelper(this);

        checkAndLoad();

        receiver = new LoginStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.yw_str_fcloginstatuschange));
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        setScreenName("");
        try {
            // The fit_kid_refreshpage broadcast is sent on every creation; a send failure is
            // printed and ignored.
            Intent intent = new Intent("fit_kid_refreshpage");
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pageTracker.setPageType("child");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the fragment unfiltered, after the base class has
        // seen it.
        childFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            childFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void fetchDetails() {
        // This progress indicator is dismissed only when onUserDetails or onError12 runs.
        showProgressIndicator();
        // This local presenter hides the field of the same name; in submitDetails, presenter means
        // the UserDetailRequestHelper field.
        RegisteredChildIdRequest presenter = new RegisteredChildIdRequest(new RegisteredChildIdRequest.RegisteredChildIdListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Success and error both continue to submitDetails, so the child-id request only
                // has to finish, not succeed.
                submitDetails();
            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                submitDetails();
            }
        });
        presenter.fetchWithToken();
    }

    private void submitDetails() {
        // Lets the helper use its cache, then sends the request with the auth token and pageTag.
        presenter.setUseCache(true);
        presenter.submitRequest(session.getAuth(), pageTag);
    }

    private void checkAndLoad() {
        // Logged in and online fetches the details, logged in but offline shows the refresh
        // screen, and logged out shows the login-required dialog.
        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(this)) {
                fetchDetails();
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, resources.getString(R.string.yw_str_add_child));
        }
    }

    @Override
    public void onUserDetails(String requestTag, UserDetailsModel2 userDetails) {
        // Progress and placeholder are cleared for every reply; a null reply changes nothing else.
        dismissProgressIndicator();
        hideLoadingPlaceHolder();

        if (userDetails != null) {

            // If cloning fails, the field keeps its previous copy, but the rest of the method
            // still works from the argument.
            try {
                this.userDetails = (UserDetailsModel2) userDetails.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            PersonalDetails personalDetails = userDetails.getPersonalDetails();
            // A missing part is reported to onError12 with id 130, and the other part still runs.
            // For example, present personal details with a null child list are saved, but the
            // fragment is not loaded and placeholderView stays visible.
            if (personalDetails != null) {
                session.saveUserDetails(requestTag, personalDetails, false);
            } else {
                onError12(130, pageTag + " PersonalDetailsModel is null.");
            }

            if (userDetails.getChildDetailsList() != null) {
                childFragment.loadChildDetails(userDetails);
                placeholderView.setVisibility(View.GONE);
            } else {
                onError12(130, pageTag + " UserDetailsModel is null.");
            }
        }


    }

    @Override
    public void onError12(int errorId, String errorMessage) {
        dismissProgressIndicator();
        hideLoadingPlaceHolder();
        // Only error id 20 shows an alert with the authorised message; other ids, including 130,
        // show nothing.
        if (errorId == 20) {
            eltalia.commonlibrary.app.utils.DialogUtils.showAlertDialog(context, resources.getString(2131952989), resources.getString(R.string.yw_str_authorised_msg), null);
        }
    }

    @Override
    public void onRefreshClick() {
        checkAndLoad();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // PersonalDetailsService is started only while a network is connected.
        if (AppUtils.isNetworkConnected(this)) {
            Intent serviceCall = new Intent(this, PersonalDetailsService.class);
            startService(serviceCall);
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isFullLogin, int sourceFlag) {

    }

    @Override
    public void onCloseRequested() {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Closes the screen when a login-status broadcast finds the session logged out.
     */
    private class LoginStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserProfileManager session = UserProfileManager.getInstance(getApplicationContext());
            if (!session.isLoggedIn()) {
                finish();
            }
        }
    }
}
