/*
 * Lets a user request a password-reset link for an email address. The reset button, when the
 * network is up, validates the trimmed email and hands it to ForgotPasswordPresenter. The
 * presenter answers through onResetResult or onResetError, which close the progress dialog and
 * show either the link-sent state or an error. Screen views and events are reported to
 * AnalyticsTracker under "Forgot Password", and the screen finishes whenever it is stopped.
 */
package fc.admin.fcexpressadmin.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.R.ViewIds;
import fc.admin.fcexpressadmin.utils.AppUtils;

import app.debug.AppLogger;

import presenters.ForgotPasswordPresenter;

import helpers.ActivityHelper;
import app.analytics2.AnalyticsTracker;
import helpers.EmailValidator;
import helpers.NetworkUtils;
import helpers.StringUtils;

public class AccResetPassword extends BaseActivity implements TextView.OnEditorActionListener, ForgotPasswordPresenter.ForgotPasswordView {

    private EditText emailInput;
    private TextView emailErrorText, linkSentText, backToLoginText, resetButton;
    /**
     * Used both as the log tag and as the tag passed with each presenter request.
     */
    private String screenTag = AccResetPassword.class.getSimpleName();
    private ForgotPasswordPresenter presenter;
    private String analyticsScreenName="Forgot Password";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);

        initViews();
    }

    private void initViews() {
        setScreenTitle(getResources().getString(R.string.reset_your_password));

        emailInput = findViewById(ViewIds.etEmailReset);
        emailErrorText = findViewById(ViewIds.tvErrorEmail);
        linkSentText = findViewById(ViewIds.tvLinkSent);
        backToLoginText = findViewById(ViewIds.tvBkToLogin);
        resetButton = findViewById(ViewIds.btnResetPassword);
        // Both the reset button and the back-to-login link go to onClick, which tells them apart
        // by view id.
        resetButton.setOnClickListener(this);
        backToLoginText.setOnClickListener(this);
        emailInput.setOnEditorActionListener(this);
        emailInput.addTextChangedListener(AppUtils.createTextWatcher(emailInput));
        presenter = new ForgotPasswordPresenter(this);
        AnalyticsTracker.trackScreen(analyticsScreenName);

    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void trackEvent(String label, String value1, String value2, String value3) {
        AnalyticsTracker.trackEvent(label, value1, value2, value3, analyticsScreenName);
    }

    private void submitEmail() {
        String email = emailInput.getText().toString().trim();
        boolean isValidEmail = EmailValidator.isValidEmail(email);
        if (isValidEmail && !StringUtils.isEmpty(email)) {
            emailErrorText.setVisibility(View.INVISIBLE);
            // This progress dialog is hidden again in both presenter callbacks, onResetResult and
            // onResetError.
            showProgressDialog();
            presenter.requestPasswordReset(email, screenTag);

        } else if (isValidEmail && !StringUtils.isEmpty(email)) {
            emailErrorText.setVisibility(View.INVISIBLE);
        } else {
            // Emptiness is checked first, so an empty field always gets the empty-field message
            // even though the validator also rejects it.
            if (StringUtils.isEmpty(email)) {
                emailErrorText.setText(R.string.error_1009);
            } else if (!isValidEmail) {
                emailErrorText.setText(R.string.error_1010);
            }
            emailErrorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResetError(int i, String s) {
        hideProgressDialog();
        AppLogger.getInstance().logError(screenTag, "Error Code: " + i + "\nError Message: " + s);
        // Only error code 20 shows a toast; every other code is only logged.
        if (i == 20) {
            showToast(getResources().getString(R.string.please_try_again_for_toast));
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onBaseEvent() {

    }

    @Override
    public void onResetResult(boolean isSuccess) {
        hideProgressDialog();
        // On success the field is cleared and the button and back link are replaced by the
        // link-sent text. On failure the email-not-found message is shown, and the form stays
        // usable.
        if (isSuccess) {
            emailInput.setText("");
            resetButton.setVisibility(View.GONE);
            backToLoginText.setVisibility(View.GONE);
            linkSentText.setVisibility(View.VISIBLE);
            // The escaped quotes are part of the value sent to analytics.
            trackEvent("Forgot Password", "\"Sent Successfully\"", null, null);
        } else {
            emailErrorText.setText(getString(R.string.err_could_not_found_email_id));
            emailErrorText.setVisibility(View.VISIBLE);
            trackEvent("Forgot Password", "\"Invalidemail\"", null, null);

        }
    }

    @Override
    public void onUserLoginStatusChange(boolean networkConnectedonoff, boolean mobileNetworkConnected, int signalStrength) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.btnResetPassword) {
            StringUtils.hideKeyboard(this);
            emailInput.clearFocus();
            if (NetworkUtils.isNetworkAvailable(this))
                submitEmail();
            else
                ActivityHelper.showNoInternetDialog(this);
        } else if (id == ViewIds.tvBkToLogin) {
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the Done action is handled. Returning false lets the system still apply its default
        // handling of the action.
        switch (i) {
            case EditorInfo.IME_ACTION_DONE:
                textView.clearFocus();
                StringUtils.hideKeyboard(this);
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on every stop means that leaving this screen, for example by going home, ends
        // it, so coming back starts the flow again.
        finish();
    }


}
