/*
 * Runs a password-reset screen with three panels: the new-password form, a result panel, and a
 * link-expired panel whose email field asks for a fresh reset link. On create it reads the "pid"
 * extra. When the device is online and the pid is non-blank, it asks the reset presenter to
 * validate it, and a failed validation switches to the expired panel. A matching password pair is
 * sent with the pid to the update presenter, and an email goes to the forgot presenter. Each
 * presenter answers through the view callbacks at the bottom, and once showResult has run, onStop
 * finishes the activity.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import helpers.ActivityHelper;
import helpers.EmailValidator;
import helpers.NetworkUtils;
import helpers.StringUtils;
import app.debug.AppLogger;
import presenters.ForgotPasswordPresenter;
import presenters.ResetPasswordPresenter;
import presenters.UpdatePasswordPresenter;
import yc.UserSession;

/**
 * Every presenter callback below is declared by one of these three view interfaces. Done on the
 * retype field arrives through onEditorAction.
 */
public class AccUpdateNewPassword extends BaseActivity implements ResetPasswordPresenter.ResetPasswordView, UpdatePasswordPresenter.UpdatePasswordView, ForgotPasswordPresenter.ForgotPasswordView, TextView.OnEditorActionListener {

    private EditText newPasswordET, reTypePasswordET, emailET;
    private RobotoTextView tvErrPwd, tvErrRetype, btnUpdate, btnLogin, tvSuccessMsg, tvErrEmail, btnResetPwdLink, tvByRequiredFields, tvByRequiredEmailField;
    private LinearLayout llUpdtPassword, llUpdated, llLinkExpired;
    private CheckBox cbNewPassword, cbRetypeNewPassword;

    private ResetPasswordPresenter resetPasswordPresenter;
    private UpdatePasswordPresenter updatePasswordPresenter;
    private ForgotPasswordPresenter forgotPasswordPresenter;
    private Context cntx;

    /**
     * Defaults to empty so that a missing extra is treated as an expired link by loadResetForm. It
     * is also sent, unchanged, with the new password.
     */
    private String pid = "";
    /**
     * isRetypeErr starts true so the first typing in the retype field hides its error. Only an
     * empty retype on submit sets it true again, so a mismatch message stays shown while typing
     * until the next submit. passwordUpdated is set by showResult and read in onStop.
     */
    private boolean isRetypeErr = true, passwordUpdated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_new_password);
        initToolbar();
        initControls();
        // Must follow initControls: it immediately runs loadResetForm, which uses the layouts and
        // the reset presenter created there.
        readPidFromIntent(getIntent());
        analyticsHelper.trackPage("resetpassword");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After a result has been shown, leaving the screen (for example through the login button)
        // closes it, so returning never shows the used form again.
        if (passwordUpdated) {
            finish();
        }
    }

    private void initControls() {
        this.cntx = this;
        setToolbarTitle(R.string.reset_your_password);
        newPasswordET = (EditText) findViewById(R.id.etNewPassword);
        reTypePasswordET = (EditText) findViewById(R.id.etRetypeNewPassword);
        tvErrPwd = (RobotoTextView) findViewById(R.id.tvErrNewPassword);
        tvErrRetype = (RobotoTextView) findViewById(R.id.tvErrText);
        btnUpdate = (RobotoTextView) findViewById(R.id.btnResetPassword);
        llUpdtPassword = (LinearLayout) findViewById(R.id.llUpdatePassword);
        llUpdated = (LinearLayout) findViewById(R.id.llPassChanged);
        llLinkExpired = (LinearLayout) findViewById(R.id.llLinkExpired);
        btnLogin = (RobotoTextView) findViewById(R.id.btnLogin);
        tvSuccessMsg = (RobotoTextView) findViewById(R.id.successText);

        emailET = (EditText) findViewById(R.id.etEmail);
        tvErrEmail = (RobotoTextView) findViewById(R.id.tvErrEmail);
        btnResetPwdLink = (RobotoTextView) findViewById(R.id.btnResetPasswordLink);
        tvByRequiredFields = (RobotoTextView) findViewById(R.id.tvRequiredPasswordFields);
        tvByRequiredEmailField = (RobotoTextView) findViewById(R.id.tvRequiredEmailField);
        cbNewPassword = (CheckBox) findViewById(R.id.cbNewPassword);
        cbRetypeNewPassword = (CheckBox) findViewById(R.id.cbRetypeNewPassword);
        // Only the retype field submits on the keyboard's Done action; the new-password field has
        // no editor listener.
        reTypePasswordET.setOnEditorActionListener(this);

        //Password View
        AppUtils.setupPasswordToggle(newPasswordET, cbNewPassword, "AccUpdateNewPassword >> New Password");
        AppUtils.setupPasswordToggle(reTypePasswordET, cbRetypeNewPassword, "AccUpdateNewPassword >> Retype New Password");

        addTextWatchers();

        //Style Text
        newPasswordET.setHint(buildErrorText(getResources().getString(R.string.nw_pwd)));
        reTypePasswordET.setHint(buildErrorText(getResources().getString(R.string.retype_new_password)));
        emailET.setHint(buildErrorText(getResources().getString(R.string.Email_id)));
        tvByRequiredFields.setText(buildErrorText(getResources().getString(R.string.Required_fields)));
        tvByRequiredEmailField.setText(buildErrorText(getResources().getString(R.string.Required_fields)));

        // Passing this works only because the base class is a View.OnClickListener; all three
        // clicks land in onClick below.
        btnLogin.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnResetPwdLink.setOnClickListener(this);

        //Presenters
        resetPasswordPresenter = new ResetPasswordPresenter(this);
        updatePasswordPresenter = new UpdatePasswordPresenter(this);
        forgotPasswordPresenter = new ForgotPasswordPresenter(this);
    }

    private void addTextWatchers() {
        newPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Errors are only hidden once text exists; clearing the field again does not bring
                // them back until the next submit.
                if (s.length() > 0) {
                    tvErrPwd.setVisibility(View.INVISIBLE);
                    tvByRequiredFields.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        reTypePasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // The guard makes the hide run once per empty-retype error instead of on every
                    // keystroke.
                    if (isRetypeErr) {
                        tvErrRetype.setVisibility(View.INVISIBLE);
                        tvByRequiredFields.setVisibility(View.INVISIBLE);
                        isRetypeErr = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        emailET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvErrEmail.setVisibility(View.INVISIBLE);
                    tvByRequiredEmailField.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Prepends "*" and applies a 70% size span and a superscript span to index 0..1 only, so just
     * the asterisk shrinks and rises. Example: "Email" becomes "*Email" with a small raised star.
     * The same styling is reused for hints, labels and error messages.
     */
    private SpannableString buildErrorText(String text) {
        String pre = "*";
        String input = pre + text;
        SpannableString ss = new SpannableString(input);
        ss.setSpan(new RelativeSizeSpan((float) 0.7), 0, 1, 0);
        ss.setSpan(new SuperscriptSpan(), 0, 1, 0);
        return ss;
    }

    private void readPidFromIntent(Intent intent) {
        // An absent "pid" key yields the empty default. The log line records only that a pid
        // arrived, not its value.
        pid = intent.getExtras().getString("pid", "");
        AppLogger.getInstance().logInfo("AccUpdateNewPassword", "pid received");
        loadResetForm();
    }

    private void loadResetForm() {
        // When offline, the refresh screen is shown; its retry calls onRefreshClicked, which
        // re-enters this method.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // A whitespace-only pid counts as empty. The progress dialog opened here is closed in
            // onPidValidated or onPidValidationError.
            if (pid.trim().length() > 0) {
                //Valid Pid
                showProgressDialog();
                resetPasswordPresenter.validatePid(pid);
            } else {
                //Show Link Expired
                showLinkExpired();
            }
        } else {
            showRefreshScreen();
        }
    }

    private void showLinkExpired() {
        llUpdtPassword.setVisibility(View.GONE);
        llUpdated.setVisibility(View.GONE);
        llLinkExpired.setVisibility(View.VISIBLE);
    }

    /**
     * Both outcomes share the result panel. true means a changed password and shows the login
     * button; false means a reset email was sent and hides it. Either way passwordUpdated makes
     * onStop finish the activity.
     */
    private void showResult(boolean passwordChanged) {
        llUpdtPassword.setVisibility(View.GONE);
        llLinkExpired.setVisibility(View.GONE);
        llUpdated.setVisibility(View.VISIBLE);

        if (passwordChanged) {
            tvSuccessMsg.setText(getResources().getString(R.string.Your_password_has_been_changed_successfully));
            btnLogin.setVisibility(View.VISIBLE);
        } else {
            tvSuccessMsg.setText(getResources().getString(R.string.Reset_password_email_sent));
            btnLogin.setVisibility(View.GONE);
        }
        passwordUpdated = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnLogin:
                Intent intent = new Intent(this, AccLoginRegister.class);
                startActivity(intent);
                break;

            case R.id.btnResetPassword:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    submitNewPassword();
                } else {
                    ActivityHelper.showNoInternetMessage(this);
                }
                break;

            case R.id.btnResetPasswordLink:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    submitEmailReset();
                } else {
                    ActivityHelper.showNoInternetMessage(this);
                }
                break;
        }
    }

    /**
     * Trims first, so "  " becomes "" and shows error_1009. A non-empty address rejected by
     * EmailValidator shows error_1010. Only a valid, non-empty address reaches the forgot
     * presenter, with this class name passed as the source tag.
     */
    private void submitEmailReset() {
        tvByRequiredEmailField.setVisibility(View.INVISIBLE);
        String email = emailET.getText().toString().trim();
        boolean correctEmail = EmailValidator.isValidEmail(email);
        if (correctEmail && !StringUtils.isEmpty(email)) {
            //Valid email
            tvErrEmail.setVisibility(View.INVISIBLE);
            // The progress dialog is closed in onResetResult or onResetError.
            showProgressDialog();
            forgotPasswordPresenter.requestPasswordReset(email, "AccUpdateNewPassword");
        } else {
            //Invalid email
            if (correctEmail && !StringUtils.isEmpty(email)) {
                tvErrEmail.setVisibility(View.INVISIBLE);
            } else {
                if (StringUtils.isEmpty(email)) {
                    tvErrEmail.setText(buildErrorText(getResources().getString(R.string.error_1009)));
                } else if (!correctEmail) {
                    tvErrEmail.setText(buildErrorText(getResources().getString(R.string.error_1010)));
                }

                tvErrEmail.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both fields are trimmed, so " abc" and "abc" match and "abc" is sent. On failure each field
     * is judged separately. Example: new "abc", retype "abd" hides the password error and shows
     * the mismatch message. New "", retype "" shows both "please enter" messages and sets
     * isRetypeErr.
     */
    private void submitNewPassword() {
        tvByRequiredFields.setVisibility(View.INVISIBLE);
        String newPassword = newPasswordET.getText().toString().trim();
        String retypePassword = reTypePasswordET.getText().toString().trim();
        if (!StringUtils.isEmpty(newPassword) && !StringUtils.isEmpty(retypePassword) && newPassword.equals(retypePassword)) {
            //Valid password
            tvErrRetype.setVisibility(View.INVISIBLE);
            tvErrPwd.setVisibility(View.INVISIBLE);
            showProgressDialog();
            // The progress dialog is closed in onPasswordUpdated or onPasswordUpdateError.
            updatePasswordPresenter.updatePassword(pid, newPassword);
        } else {
            //Invalid Password
            if (StringUtils.isEmpty(newPassword)) {
                tvErrPwd.setText(buildErrorText(getResources().getString(R.string.Please_Enter_Password)));
                tvErrPwd.setVisibility(View.VISIBLE);
            } else {
                tvErrPwd.setVisibility(View.INVISIBLE);
            }

            if (StringUtils.isEmpty(retypePassword) || !newPassword.equals(retypePassword)) {
                if (StringUtils.isEmpty(retypePassword)) {
                    isRetypeErr = true;
                    tvErrRetype.setText(buildErrorText(getResources().getString(R.string.Please_Enter_Retype_New_Password)));
                    tvErrRetype.setVisibility(View.VISIBLE);
                } else {
                    // Reached when retype has text but the new password is empty, e.g. new "",
                    // retype "x". Only the password error is shown and the retype error is hidden.
                    if (StringUtils.isEmpty(newPassword)) {
                        tvErrPwd.setText(buildErrorText(getResources().getString(R.string.Please_Enter_Password)));
                        tvErrPwd.setVisibility(View.VISIBLE);
                        tvErrRetype.setVisibility(View.INVISIBLE);
                    } else {
                        if (!newPassword.equals(retypePassword)) {
                            tvErrRetype.setText(buildErrorText(getResources().getString(R.string.new_password_and_retype_new_password_do_not_match)));
                            tvErrRetype.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                tvErrRetype.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed; any other action returns false so the keyboard's
        // default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Focus is cleared and the keyboard hidden before validating, so any error text is not
            // covered by the keyboard.
            v.clearFocus();
            StringUtils.hideKeyboard(this);
            if (NetworkUtils.isNetworkAvailable(this)) {
                submitNewPassword();
            } else {
                ActivityHelper.showNoInternetMessage(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRefreshClicked() {
        loadResetForm();
    }

    @Override
    public void onPasswordUpdated(boolean updated) {
        hideProgressDialog();
        if (updated) {
            showResult(true);
            if (UserSession.getInstance(this).isLoggedIn()) {
                logoutUser(cntx, "AccUpdateNewPassword", false);
            }
        } else {
            tvErrRetype.setText("Failed to update new password.");
            tvErrRetype.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPidValidationError(int responseCode, String responseMsg) {
        hideProgressDialog();
        AppLogger.getInstance().logError("AccUpdateNewPassword", "Error Code: " + responseCode + " >> Error Message: " + responseMsg);
    }

    @Override
    public void onResetError(int responseCode, String responseMsg) {
        hideProgressDialog();
        AppLogger.getInstance().logError("AccUpdateNewPassword", "Error Code: " + responseCode + " >> Error Message: " + responseMsg);
    }

    @Override
    public void onPasswordUpdateError(int responseCode, String responseMsg) {
        hideProgressDialog();
        AppLogger.getInstance().logError("AccUpdateNewPassword", "Error Code: " + responseCode + "\nError Message: " + responseMsg);

        // Only response code 20 shows a "try again" toast; every other code is just logged.
        if (responseCode == 20) {
            Toast.makeText(this, getResources().getString(R.string.please_try_again_for_toast), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPidValidated(boolean verified) {
        hideProgressDialog();
        hideRefreshScreen();
        if (!verified) {
            //Link expired
            showLinkExpired();
        }
    }

    @Override
    public void onResetResult(boolean done) {
        hideProgressDialog();
        if (done) {
            emailET.setText("");
            showResult(false);
        } else {
            tvErrEmail.setText(R.string.err_could_not_found_email_id);
            tvErrEmail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean loginFailure, boolean show, int errorCode) {
    }

    @Override
    public void onSessionExpired() {
    }
}
