/*
 * Lets a logged-in user change their password. The three fields are checked against each other and
 * against the password held in UserSession before anything is sent. The Save button and the Done
 * key on the confirm field both check the network and then run the same submit path. The request
 * goes to ChangePasswordService, which reports back through onPasswordChangeResult or
 * onPasswordChangeFailed; on success the new token is saved in the session. A receiver registered
 * in onCreate and unregistered in onDestroy closes the screen when a logout broadcast arrives and
 * the session is no longer logged in.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import account.ChangePasswordService;

import helpers.ActivityHelper;
import helpers.NetworkUtils;
import helpers.StringUtils;

import yc.UserSession;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import app.debug.AppLogger;

/**
 * Here user can change current password to new password.
 */
public class ChangePasswordActivity extends BaseActivity implements TextView.OnEditorActionListener, ChangePasswordService.Listener {

    private TextView saveButton;

    private EditText currentPasswordField, confirmPasswordField, newPasswordField;

    private TextView currentPasswordError, newPasswordError, confirmPasswordError;

    private CheckBox currentPasswordToggle, newPasswordToggle, confirmPasswordToggle;

    /**
     * The activity is its own result listener, so every service callback lands in the two methods
     * at the end of this class.
     */
    private ChangePasswordService changePasswordService;

    //Needed for logging purpose
    private String tag = "ChangePasswordActivity";

    /**
     * Source of the stored password used for validation, and of the user id and auth token sent
     * with the request.
     */
    private UserSession sessionManager;

    private LogoutReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        initViews();


        // A logged-out user sees a login prompt, but setup continues, so the form and receiver are
        // still created.
        if (!UserSession.getInstance(this).isLoggedIn()) {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.my_profile));
        }


        //Needed to close this class, when the logout broadcast has been received
        logoutReceiver = new LogoutReceiver();
        // Registration here is paired with unregisterReceiver in onDestroy; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.action_logout));
        registerReceiver(logoutReceiver, intentFilter);

        setScreenName("");
        analytics.trackScreen("Password");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.getInstance().e(tag, "onActivityResult" + " >> requestCode: " + requestCode + " >> resultCode: " + resultCode + " >> data: " + data);

        // Only this exact request and result pair closes the screen; any other result is just
        // logged.
        if (requestCode == 1111 && resultCode == 10001) {
            finish();
        }
    }


    @Override
    public void onRetryClicked() {
    }

    @Override
    public void onRefreshCompleted() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isSwipeRefresh, boolean isRefreshCallDisabled, int screenIdForBottomTab) {
    }

    /**
     * A receiver which closes the current class, when the user is no longer logged in.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The session is checked again, so a logout broadcast that arrives while the user is
            // still logged in leaves the screen open.
            if (!UserSession.getInstance(getApplicationContext()).isLoggedIn())
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.getInstance().e(tag, "onDestroy");
        //Unregister the log out receiver when the screen is destroyed
        unregisterReceiver(logoutReceiver);
    }

    private void initViews() {
        setToolbarTitle(getResources().getString(R.string.my_profile));
        saveButton = findViewById(R.id.btnSave);

        currentPasswordField = findViewById(R.id.edtCurPwd);
        confirmPasswordField = findViewById(R.id.edtCnfmPwd);
        newPasswordField = findViewById(R.id.edtNwPwd);

        currentPasswordError = findViewById(R.id.tvErrCurntPaswrd);
        newPasswordError = findViewById(R.id.tvErrNewPaswrd);
        confirmPasswordError = findViewById(R.id.tvErrConNewPaswrd);

        currentPasswordToggle = findViewById(R.id.cbCurPwd);
        newPasswordToggle = findViewById(R.id.cbNwPwd);
        confirmPasswordToggle = findViewById(R.id.cbCnfmPwd);

        // Each field is paired with its own visibility checkbox; the tag suffix tells the three
        // apart in logs.
        AppUtils.setupPasswordToggle(currentPasswordField, currentPasswordToggle, tag + " >> current password");
        AppUtils.setupPasswordToggle(confirmPasswordField, confirmPasswordToggle, tag + " >> confirm password");
        AppUtils.setupPasswordToggle(newPasswordField, newPasswordToggle, tag + " >> new password");

        saveButton.setOnClickListener(new SaveClickListener());
        // Only the confirm field listens for keyboard actions, so pressing Done there submits the
        // form.
        confirmPasswordField.setOnEditorActionListener(this);

        changePasswordService = new ChangePasswordService(this);

        sessionManager = UserSession.getInstance(this);
    }

    private class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable(ChangePasswordActivity.this)) {//check for internet connection availability
                submitPasswordChange();
            } else {
                ActivityHelper.showNoInternetMessage(ChangePasswordActivity.this);
            }
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void submitPasswordChange() {

        // The typed current password must equal this stored value for the request to be sent.
        String previousPassword = sessionManager.getPassword();
        String currentPassword = currentPasswordField.getText().toString();
        String newPassword = newPasswordField.getText().toString();
        String confirmNewPassword = confirmPasswordField.getText().toString();

        // All six conditions must hold; for example, stored "abc", current "abc", new "xyz" and
        // confirm "xyz" sends the request, while new "abc" would not.
        if (!StringUtils.isEmpty(currentPassword) &&
                !StringUtils.isEmpty(newPassword) &&
                !StringUtils.isEmpty(confirmNewPassword) &&
                previousPassword.equals(currentPassword) &&
                newPassword.equals(confirmNewPassword) &&
                !currentPassword.equals(newPassword)) {
            currentPasswordError.setVisibility(View.GONE);
            newPasswordError.setVisibility(View.GONE);
            confirmPasswordError.setVisibility(View.GONE);
            // The progress indicator stays up until one of the two service callbacks dismisses it.
            showProgressIndicator();
            changePasswordService.changePassword(sessionManager.getUserId(), currentPassword, newPassword, tag, sessionManager.getAuthToken());
        } else {

            // Each field is checked on its own, so every error shows at once; for example, current
            // "abc" (correct), new "abc" and confirm "abc" show only the new-password error.
            if (StringUtils.isEmpty(currentPassword) || !previousPassword.equals(currentPassword)) {
                if (StringUtils.isEmpty(currentPassword)) {
                    currentPasswordError.setText(R.string.this_field_is_required);
                } else if (!previousPassword.equals(currentPassword)) {
                    currentPasswordError.setText(R.string.enter_correct_paswrd);
                }
                currentPasswordError.setVisibility(View.VISIBLE);
            } else {
                currentPasswordError.setVisibility(View.GONE);
            }

            if (StringUtils.isEmpty(newPassword) || currentPassword.equals(newPassword)) {
                if (StringUtils.isEmpty(newPassword)) {
                    newPasswordError.setText(R.string.this_field_is_required);
                } else if (currentPassword.equals(newPassword)) {
                    newPasswordError.setText(R.string.new_paswrd_different_from_current);
                }
                newPasswordError.setVisibility(View.VISIBLE);
            } else {
                newPasswordError.setVisibility(View.GONE);
            }

            if (StringUtils.isEmpty(confirmNewPassword) || !newPassword.equals(confirmNewPassword)) {
                if (StringUtils.isEmpty(confirmNewPassword)) {
                    confirmPasswordError.setText(R.string.this_field_is_required);
                } else if (!newPassword.equals(confirmNewPassword)) {
                    confirmPasswordError.setText(R.string.err_new_password_and_cnfrm_pass_should_be_same);
                }

                confirmPasswordError.setVisibility(View.VISIBLE);
            } else {
                confirmPasswordError.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled; returning false for other actions leaves them to the
        // system.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            v.clearFocus();
            StringUtils.hideKeyboard(ChangePasswordActivity.this);
            if (NetworkUtils.isNetworkAvailable(ChangePasswordActivity.this)) {//check for internet connection availability
                submitPasswordChange();
            } else {
                ActivityHelper.showNoInternetMessage(ChangePasswordActivity.this);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPasswordChangeResult(boolean isSuccessful, String changedToken) {
        dismissProgressIndicator();
        hideKeyboard(this);
        if (isSuccessful) {
            // The new token replaces the old one in the session, and the fields are cleared so a
            // second tap does not resubmit the old values.
            sessionManager.saveNewToken(changedToken);
            currentPasswordField.setText("");
            newPasswordField.setText("");
            confirmPasswordField.setText("");
            showToast("Password Change Successful");
        } else {
            showToast("Password Change failed");
        }
    }

    @Override
    public void onPasswordChangeFailed(int errorCode, String msg) {
        dismissProgressIndicator();
        // Only error code 20 shows a toast; every other code is logged without telling the user.
        if (errorCode == 20) {
            AppLogger.getInstance().d(tag, "Error Code: " + errorCode + "\n" + "Eror Message: " + msg);
            showToast(getResources().getString(R.string.please_try_again_for_toast));
        } else {
            AppLogger.getInstance().d(tag, "Error Code: " + errorCode + "\n" + "Eror Message: " + msg);
        }
    }

}
