/*
 * Drives a community screen that logs a user in or registers them by email and password, Facebook
 * or Google, inside a host activity that supplies progress callbacks through setListeners.
 * onCreateView binds the form and shows login mode. When online, loadLoginWebView first loads a
 * cookie page in a hidden WebView; that page's finish handler pushes login sync data and then
 * loads the login page in the visible WebView, where a JavaScript bridge and LoginPresenter handle
 * page-driven steps such as OTP. Email results arrive in onLoginResult and onRegisterResult, and
 * accepted results go to completeLogin, which stores the session, sends analytics and starts merge
 * services before fetchUserDetails loads the profile. The profile fetch, or the optional photo
 * upload in trySyncNewUser, ends the flow by broadcasting the login status change and calling
 * onLoginComplete, while isAuthInProgress keeps a second details request from starting in the
 * meantime.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.fc.otpverify.OtpVerifier;
import com.fc.otpverify.SMSReceiver;
import com.google.android.material.textfield.TextInputLayout;

import app.login.LoginPresenter;
import app.login.LoginView;
import support.FacebookDetailsFetcher;
import app.logging2.RequestHandler2;
import app.errorlog.CommunitySaveParentingHelper;
import app.errorlog.CommunityUserActionHelper;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.LoginRequestHandler;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.RegisterRequestHelper;
import app.errorlog.UserDetailRequestHelper;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventTracker;
import app.analytics2.NoOpEventTracker;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.session3.CommunityHeaderManager;
import broadcast.BroadcastSender;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.ValidationUtils;
import eltalia.commonlibrary.app.utils.WorkScheduler;
import eltalia.commonlibrary.network.model.FacebookUser;
import eltalia.commonlibrary.network.model.GooglePlusUser;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class CommLoginRegisterFragment
        extends Fragment
        implements View.OnClickListener, GoogleLoginHelper.GoogleLoginListener, LoginView, AndroidBridge.BridgeListener, SMSReceiver.SmsCallback {
    /**
     * Set by completeLogin from the server's new-registration flag and read later by the
     * user-details and photo-upload callbacks, which put it in the login broadcast and pass it to
     * onLoginComplete.
     */
    private boolean isNewUser;
    /**
     * Token from the latest successful email login or registration callback; it is stored before
     * onLoginResult or onRegisterResult runs so completeLogin can read it, and it starts as an
     * empty string.
     */
    public String sessionToken;
    /**
     * Recreated, together with callbackManager, on every loginWithFacebook call.
     */
    public FacebookDetailsFetcher fbLoginHelper;
    public CallbackManager callbackManager;
    /**
     * Facebook SDK button from the layout, clicked in code by loginWithFacebook to start the SDK
     * login.
     */
    public LoginButton fbLoginButton;
    private WebView loginWebView;
    private LoginRequestHandler loginTask;
    private RegisterRequestHelper registerTask;
    /**
     * Empty until showRegisterMode sets it; passed to every register-attempt and register-success
     * analytics call.
     */
    private String loginSource;
    /**
     * Guard for fetchUserDetails: set when a details request is submitted and cleared by its
     * callbacks or by the photo-upload callbacks, so a second call while one is running submits
     * nothing.
     */
    private boolean isAuthInProgress;
    /**
     * Client of the hidden sync WebView; nulled in onDestroy.
     */
    private CookieMakerWebViewClient cookieWebViewClient;
    private boolean isSyncStarted;
    /**
     * A value of -1 means not set. LoginWebViewClient sets the start on each page start and resets
     * the end to -1, then sets the end on finish; onDestroy treats a start without an end as an
     * interrupted load.
     */
    private long loadStartTime;
    private long loadEndTime;
    /**
     * Copy of loginUrl taken in loadLoginWebView and used only as the page identifier in console
     * and HTTP-error logs.
     */
    private String originalLoginUrl;
    private RobotoTextView loginTabView;
    private RobotoTextView registerTabView;
    /**
     * Second WebView, separate from loginWebView, that loads the cookie-maker page and receives
     * login sync data through the LoginSync JavaScript interface.
     */
    private WebView hiddenSyncWebView;
    private TextView loginLabelTextView;
    private TextView loginRegisterTextView;
    private TextView welcomeTextView;
    private TextView errorTextView;
    private TextView fbLoginTextView;
    private TextView gPlusLoginTextView;
    private TextView forgotPasswordTextView;
    private EditText emailEdit;
    private EditText mobileCodeEdit;
    private EditText mobileEdit;
    private EditText passwordEdit;
    private EditText retypePasswordEdit;
    private LinearLayout mobileNoContainer;
    private LinearLayout fbLoginContainer;
    private LinearLayout gPlusLoginContainer;
    /**
     * True for the login form and false for registration; it picks which validator the submit
     * listener runs and which flag the analytics calls receive.
     */
    private boolean isLoginMode;
    /**
     * Page loaded in loginWebView after the cookie page finishes. It comes from the key_login_url
     * argument or the default login URL, and is null until loadLoginWebView runs.
     */
    private String loginUrl;
    private ImageView loginArrow;
    private ImageView registerArrow;

    private CheckBox keepLoginCheckBox;
    private TextInputLayout emailLayout;
    private TextInputLayout mobileCodeLayout;
    private TextInputLayout mobileLayout;
    private TextInputLayout passwordLayout;
    private TextInputLayout retypePasswordLayout;
    private Activity hostActivity;
    /**
     * Progress and retry callbacks supplied through setListeners; many paths call it without a
     * null check, so setListeners has to run before any login action.
     */
    private ChildSelectView parentListener;
    private UserProfileManager userSession;
    /**
     * The host activity cast to ChildSelectView in onResume and used only to call showMessage; a
     * host that isn't a ChildSelectView throws ClassCastException there.
     */
    private ChildSelectView hostListener;
    private BroadcastSender localBroadcastManager;
    /**
     * Notified with the new-registration flag once the profile has been fetched, or once the fetch
     * has failed.
     */
    private LoginCompleteListener loginListener;
    private GoogleLoginHelper googleLoginHelper;
    private LoginPresenter loginPresenter;
    /**
     * Built by initTitleClickListener and shared by the in-layout submit text and the host's
     * bottom button, so both submit whichever form is current.
     */
    private View.OnClickListener titleBarClickListener;

    /**
     * Only sets defaults; views and collaborators are bound later in onCreate and onCreateView,
     * and the listeners come from setListeners.
     */
    public CommLoginRegisterFragment() {
        sessionToken = "";
        isLoginMode = true;
        loginSource = "";
        isSyncStarted = false;
        isAuthInProgress = false;
        cookieWebViewClient = null;
        loadStartTime = -1L;
        loadEndTime = -1L;
        originalLoginUrl = "";
    }

    /**
     * Shows progress and sends the credentials through LoginRequestHandler. Success continues in
     * onLoginResult with login type 0; failure hides progress and shows the server message in the
     * shared error banner.
     */
    private void loginWithEmail(String email, String password, boolean rememberMe) {
        parentListener.showProgress();

        loginTask = new LoginRequestHandler(
                hostActivity,
                new LoginRequestHandler.LoginListener() {
                    @Override
                    public void onLoginError(String errorMessage, int errorCode) {
                        parentListener.hideProgress();
                        errorTextView.setVisibility(View.VISIBLE);
                        errorTextView.setText(errorMessage);
                    }

                    @Override
                    public void onLoginSuccess(Login login, String token, boolean remember) {
                        // The token must be stored first because onLoginResult passes sessionToken
                        // on to completeLogin.
                        sessionToken = token;
                        onLoginResult(0, login);
                    }
                }
        );

        loginTask.login(email, password, rememberMe);
    }

    /**
     * Common end point of every accepted email, Facebook or Google result. It resets community
     * headers and broadcasts the logout action before saving the new login and the remember-me
     * choice. It then sends analytics, starts the shortlist, recently-viewed and cart merges,
     * schedules registration work and finally fetches the user details, which complete the flow.
     */
    private void completeLogin(int loginType,
                               boolean isNewRegistration,
                               String email,
                               String auth,
                               String userId,
                               String password) {

        // Stored in a field because the user-details callbacks that finish this flow run later and
        // need it.
        this.isNewUser = isNewRegistration;

        CommunityHeaderManager.getInstance().clearHeaders();

        Intent l = new Intent();
        l.setAction(getString(StringIds.action_logout));
        hostActivity.sendBroadcast(l);

        Login login = new Login(auth, email, "" + userId);

        // Reassigns the shared profile field, which fetchUserDetails reads again.
        userSession = UserProfileManager.getInstance(hostActivity);
        userSession.setRememberMe(keepLoginCheckBox.isChecked());
        userSession.saveLoginResponse(login);
        // Both callers pass sessionToken as the password argument, so that token is what
        // setPassword receives.
        userSession.setPassword(password);

        NoOpEventTracker.logToggle(userId + "", true);

        AnalyticsEvents2.logUserLogin(hostActivity, userId + "");
        EventTracker.trackRegisterSuccess(
                loginType,
                isNewRegistration,
                loginSource
        );

        // 1 = Facebook, 2 = Google, 0 = email
        String loginBy = "";
        // Any other type leaves loginBy empty, and the analytics calls below still run with that
        // empty label.
        if (loginType == 1) {
            loginBy = "facebook";
        } else if (loginType == 2) {
            loginBy = "g_plus";
        } else if (loginType == 0) {
            loginBy = "email";
        }

        // New accounts fetch the community user action first and save the parenting data only if
        // that fetch succeeds. Both results are otherwise ignored, and any exception is swallowed
        // so the login continues.
        if (isNewRegistration) {
            AnalyticsEvents2.sendNewUserRegisteredParenting(
                    hostActivity,
                    loginBy,
                    "community",
                    userId + ""
            );

            try {
                CommunityUserActionHelper userActionHelper = new CommunityUserActionHelper(
                        new CommunityUserActionHelper.CommunityUserActionCallback() {
                            @Override
                            public void onUserActionSuccess() {
                                CommunitySaveParentingHelper helper =
                                        new CommunitySaveParentingHelper(
                                                new CommunitySaveParentingHelper.CommunitySaveParentingCallback() {
                                                    @Override
                                                    public void onSaveSuccess() {
                                                    }

                                                    @Override
                                                    public void onSaveError(int errorCode, String errMsg) {
                                                    }
                                                }
                                        );
                                helper.saveParenting();
                            }

                            @Override
                            public void onUserActionError(int errorCode, String errMsg) {
                            }
                        });

                // Skips the fetch when no profile instance was obtained; userSession was assigned
                // just above.
                UserProfileManager useProfile = this.userSession;
                if (useProfile != null) {
                    userActionHelper.fetchUserAction(
                            useProfile.getUserId(),
                            useProfile.getUserDetails(),
                            useProfile, "CommLoginRegisterFragment"
                    );
                }
            } catch (Exception e) {
            }
        } else {
            AnalyticsEvents2.sendUserLoginEvent(hostActivity, loginBy, "community", userId + "");
        }

        // These merges and the scheduled work run whether the account is new or existing.
        BootHelper.startMergeShortlistService(hostActivity);
        BootHelper.startMergeShortlistServiceWithData(hostActivity, ProductListType.RECENTYL_VIEWED_LIST);
        BootHelper.startMergeCartService(hostActivity);

        WorkScheduler.scheduleRegistrationWork(getActivity(), true, "CommLoginRegisterFragment");

        // Hands off to the profile fetch, which hides progress and reports completion; nothing
        // after this point in completeLogin touches the UI.
        fetchUserDetails("onAuthenticationComplete");
    }

    /**
     * Called on checkbox clicks after Android has already toggled the state; it keeps that state
     * and only swaps the button drawable to the matching checked or unchecked image.
     */
    private void updateKeepLoginCheckbox() {
        if (keepLoginCheckBox.isChecked()) {
            keepLoginCheckBox.setChecked(true);
            keepLoginCheckBox.setButtonDrawable(hostActivity.getResources().getDrawable(DrawableIds.ic_chkmark));
        } else {
            keepLoginCheckBox.setChecked(false);
            keepLoginCheckBox.setButtonDrawable(hostActivity.getResources().getDrawable(DrawableIds.ic_unchkmark));
        }
    }

    /**
     * Registration submit. When every field passes, it normalizes the dial code and registers.
     * Otherwise it marks each failing field with its own message and clears the ones that pass, so
     * all errors show at once.
     */
    private void validateRegisterForm() {
        String email = emailEdit.getText().toString().trim();
        String mobileDialCode = mobileCodeEdit.getText().toString().trim();
        String mobileNumber = mobileEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        String retypePassword = retypePasswordEdit.getText().toString();

        // Phone validity is judged on the dial code and the number together.
        boolean isStrictEmail = ValidationUtils.isStrictEmail(email);
        boolean isStrictPhone = ValidationUtils.isValidPhone(mobileDialCode, mobileNumber);

        if (!(InputValidationUtils.isBlank(email))
                && isStrictEmail
                && isStrictPhone
                && !(InputValidationUtils.isBlank(password))
                && !(InputValidationUtils.isBlank(retypePassword))
                && password.equals(retypePassword)) {

            // Reached only after ValidationUtils accepted the phone with a blank dial code. The
            // field is filled with the country_code_91 string resource and read back, so the
            // submitted value matches what the user now sees.
            if (InputValidationUtils.isBlank(mobileDialCode)) {
                mobileCodeEdit.setText(StringIds.country_code_91);
                mobileDialCode = mobileCodeEdit.getText().toString().trim();
            }

            clearFieldError(emailLayout);
            clearFieldError(mobileCodeLayout);
            clearFieldError(mobileLayout);
            clearFieldError(passwordLayout);
            clearFieldError(retypePasswordLayout);

            // Guarantees one leading plus: with dial code 44 and number 12345 the submitted phone
            // becomes +44-12345, and a code already written as +44 stays as it is.
            if (!mobileDialCode.startsWith("+")) {
                mobileDialCode = "+" + mobileDialCode;
            }

            // Hands the email, the combined phone value and the password to registerWithEmail in
            // its positional order, with the other arguments blank or zero.
            registerWithEmail(
                    email,
                    mobileDialCode + "-" + mobileNumber,
                    password,
                    "",
                    "",
                    0,
                    "",
                    ""
            );
            return;
        }

        String errorMessage;

        // A blank email asks for an address. A non-blank one that fails the strict check gets the
        // invalid-email message if it also fails isEmailValid, and the format message otherwise.
        if (InputValidationUtils.isBlank(email) || !isStrictEmail) {
            if (InputValidationUtils.isBlank(email)) {
                errorMessage = hostActivity.getString(StringIds.enter_email_addrs);
            } else if (!isStrictEmail) {
                errorMessage = !ValidationUtils.isEmailValid(email)
                        ? hostActivity.getString(StringIds.enter_valid_email_id)
                        : hostActivity.getString(StringIds.email_id_format_not_valid);

            } else {
                errorMessage = "";
            }

            showFieldError(emailLayout, errorMessage);
        } else {
            clearFieldError(emailLayout);
        }

        // A blank number asks for the number; a number rejected by the combined phone check gets
        // the correct-number message.
        if (InputValidationUtils.isBlank(mobileNumber) || !isStrictPhone) {
            if (InputValidationUtils.isBlank(mobileNumber)) {
                errorMessage = hostActivity.getString(StringIds.enter_mobile_no);
            } else if (!isStrictPhone) {
                errorMessage = hostActivity.getString(StringIds.provide_correct_mob_no);
            } else {
                errorMessage = "";
            }

            showFieldError(mobileLayout, errorMessage);
        } else {
            clearFieldError(mobileLayout);
        }

        if (InputValidationUtils.isBlank(password)) {
            showFieldError(passwordLayout, hostActivity.getString(StringIds.enter_paswrd));
        } else {
            clearFieldError(passwordLayout);
        }

        // A blank retype takes priority over the mismatch message; a mismatch uses the error_1013
        // string.
        if (InputValidationUtils.isBlank(retypePassword) || !password.equals(retypePassword)) {
            if (InputValidationUtils.isBlank(retypePassword)) {
                errorMessage = hostActivity.getString(StringIds.enter_retype_paswrd);
            } else if (!password.equals(retypePassword)) {
                errorMessage = hostActivity.getString(StringIds.error_1013);
            } else {
                errorMessage = "";
            }

            showFieldError(retypePasswordLayout, errorMessage);
        } else {
            clearFieldError(retypePasswordLayout);
        }
    }

    /**
     * Runs on every mode switch, so moving between login and register starts with empty inputs, no
     * field errors and the banner hidden; the dial code field keeps its text.
     */
    private void clearFormFields() {
        errorTextView.setVisibility(View.GONE);

        clearFieldError(emailLayout);
        emailEdit.setText("");

        clearFieldError(mobileCodeLayout);
        clearFieldError(mobileLayout);
        mobileEdit.setText("");

        clearFieldError(passwordLayout);
        passwordEdit.setText("");

        clearFieldError(retypePasswordLayout);
        retypePasswordEdit.setText("");
    }

    /**
     * Reads the subTitle extra from the host activity's intent; a non-empty value is shown along
     * with the welcome text, otherwise both views are hidden. It assumes the intent carries an
     * extras bundle.
     */
    private void showSubTitle() {
        Intent intent = hostActivity.getIntent();
        String subTitle = intent.getExtras().getString("subTitle", "");

        if (subTitle != null && subTitle.length() > 0) {
            welcomeTextView.setVisibility(View.VISIBLE);
            loginLabelTextView.setVisibility(View.VISIBLE);
            loginLabelTextView.setText(subTitle);
        } else {
            welcomeTextView.setVisibility(View.GONE);
            loginLabelTextView.setVisibility(View.GONE);
        }
    }

    // Uploads a pending profile photo for users without one; returns true when the upload was started.
    private boolean trySyncNewUser(final UserProfileManager userSession, final int childCount) {
        // Only users with no stored photo and a non-empty value in AppConstants.emptyValue5
        // qualify; everyone else gets false, and fetchUserDetails then finishes the login itself.
        if (TextUtils.isEmpty(userSession.getUserPhoto()) && (!TextUtils.isEmpty(AppConstants.emptyValue5))) {
            // Copies the current profile into the update request, including the session auth, so
            // only the photo differs from what is stored.
            PersonalDetails personalDetails = new PersonalDetails();
            personalDetails.setFirstName(userSession.getFullName());
            personalDetails.setUserPhoto(AppConstants.emptyValue5);
            personalDetails.setSex(userSession.getGender());
            personalDetails.setPmNo(userSession.getMobile());
            personalDetails.setMobileNo(userSession.getMobile());
            personalDetails.setDateOfBirth(userSession.getDob());
            personalDetails.setMaritalStatus(userSession.getMaritalStatus());
            personalDetails.setAuth(userSession.getAuth());
            personalDetails.setTryingToConceive(userSession.isTryingToConceive());

            new PersonalDetailsUpdateHelper(
                    new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                        @Override
                        public void onUpdateResult(boolean isUpdated, PersonalDetails
                                updatedDetails) {
                            // Runs whether or not isUpdated is true. The pending value is saved to
                            // the profile and then emptied, so a later login won't upload it
                            // again.
                            userSession.setUserPhoto(AppConstants.emptyValue5);
                            AppConstants.emptyValue5 = "";

                            // Same broadcast and completion as the non-upload path in
                            // fetchUserDetails, so listeners see one login status change either
                            // way.
                            Intent l = new Intent(hostActivity.getString(StringIds.action_status_change_login_logout));
                            l.putExtra("login_status", true);
                            l.putExtra("login_status_from", "CommLoginRegisterFragment commLoginRegisterUser");
                            l.putExtra("isNewUserOnLogin", isNewUser);
                            l.putExtra("childrenCountOnLogin", childCount);
                            hostActivity.sendBroadcast(l);

                            parentListener.hideProgress();

                            loginListener.onLoginComplete(isNewUser);
                            // Clears the guard set by fetchUserDetails, which stayed true while
                            // this upload ran.
                            CommLoginRegisterFragment.this.isAuthInProgress = false;
                        }

                        @Override
                        public void onError(int errorCode, String errMsg) {
                            // On failure, progress is hidden and the guard is cleared, but no
                            // login broadcast is sent and onLoginComplete isn't called.
                            parentListener.hideProgress();

                            CommLoginRegisterFragment.this.isAuthInProgress = false;
                        }
                    }
            ).updateDetails(personalDetails, "CommLoginRegisterFragment");

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends user info to the analytics tracker only when the profile reports a logged-in user; it
     * is called after the details are saved.
     */
    private void refreshSession() {
        UserProfileManager userProfile = UserProfileManager.getInstance();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (userProfile.isLoggedIn()) {
            tracker.trackUserInfo();
        }
    }

    /**
     * Builds the single submit handler. Offline, it only shows the no-connection dialog. Online,
     * it hides the banner, runs the validator for the current mode and records an email attempt
     * (type 0) whether or not validation passed.
     */
    private void initTitleClickListener() {
        titleBarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(hostActivity)) {
                    errorTextView.setVisibility(View.GONE);
                    if (isLoginMode) {
                        validateLoginForm();
                    } else {
                        validateRegisterForm();
                    }

                    EventTracker.trackRegisterAttempt(0, isLoginMode, loginSource);
                } else {
                    DialogUtils.showNoConnectionDialog(hostActivity);
                }
            }
        };
    }

    /**
     * Enables the error area before setting the text so the TextInputLayout displays it;
     * clearFieldError undoes both steps.
     */
    private void showFieldError(TextInputLayout layout, String errorMessage) {
        layout.setErrorEnabled(true);
        layout.setError(errorMessage);
    }

    /**
     * Shows a server login message under the password field, and only in login mode; in register
     * mode nothing is shown.
     */
    private void showPasswordError(String errorMsg) {
        hostActivity.getResources();

        if (isLoginMode) {
            showFieldError(passwordLayout, errorMsg);
        }
    }

    /**
     * Loads the profile with the stored auth. On success it saves the details, pushes the auth,
     * user ID and email into the hidden sync WebView and counts the children. It then either
     * starts the photo upload or finishes directly by broadcasting the login status and calling
     * onLoginComplete.
     */
    private void fetchUserDetails(String source) {
        userSession = UserProfileManager.getInstance(hostActivity);
        UserDetailRequestHelper userDetailRequest = new UserDetailRequestHelper(
                new UserDetailRequestHelper.UserDetailCallback() {
                    @Override
                    public void onUserDetails(String response, UserDetailsModel2 userDetails) {
                        userSession.saveUserDetails(response, userDetails.getPersonalDetails(), true);
                        LoginSyncUtils.sendLoginSyncToWebView(
                                userDetails.getPersonalDetails().getAuth(),
                                "" + userDetails.getPersonalDetails().getUserID(),
                                userDetails.getPersonalDetails().getEmailAddress(),
                                hiddenSyncWebView
                        );
                        // A missing child list counts as zero; for example, a null list gives
                        // childrenCountOnLogin 0 in the broadcast.
                        int childCount;
                        if (userDetails.getChildDetailsList() != null) {
                            childCount = userDetails.getChildDetailsList().size();
                        } else {
                            childCount = 0;
                        }
                        // trySyncNewUser returns true when it has started an upload; its callbacks
                        // then send the broadcast and report completion, so those steps aren't
                        // repeated here.
                        if (!trySyncNewUser(userSession, childCount)) {
                            Intent l = new Intent(hostActivity.getString(StringIds.action_status_change_login_logout));
                            l.putExtra("login_status", true);
                            l.putExtra("login_status_from", "CommLoginRegisterFragment commLoginRegisterUser");
                            l.putExtra("isNewUserOnLogin", isNewUser);
                            l.putExtra("childrenCountOnLogin", childCount);
                            hostActivity.sendBroadcast(l);
                            parentListener.hideProgress();
                            loginListener.onLoginComplete(isNewUser);
                            isAuthInProgress = false;
                        }
                        // Failures in the analytics refresh are printed and don't affect the
                        // completed login.
                        try {
                            refreshSession();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError12(int errorCode, String errorMessage) {
                        parentListener.hideProgress();
                        loginListener.onLoginComplete(isNewUser);
                        isAuthInProgress = false;
                    }
                });
        // only one user details request at a time
        if (!isAuthInProgress) {
            // Set before submitting so that a call arriving during the request, such as the one
            // from the Smart Lock save callback, is dropped; the callbacks above reset the flag.
            isAuthInProgress = true;
            userDetailRequest.submitRequest(userSession.getAuth(), "CommLoginRegisterFragment");
        }
    }

    /**
     * Clears the text before disabling, so no old message remains when the error area is enabled
     * again.
     */
    private void clearFieldError(TextInputLayout layout) {
        layout.setError("");
        layout.setErrorEnabled(false);
    }

    /**
     * Login submit. A blank email, a blank password or an email failing the strict check marks the
     * fields and stops; otherwise both errors are cleared and the credentials are sent with the
     * remember-me state.
     */
    private void validateLoginForm() {
        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        boolean rememberMe = keepLoginCheckBox.isChecked();

        boolean isStrictEmail = ValidationUtils.isStrictEmail(email);

        if (InputValidationUtils.isBlank(email) || InputValidationUtils.isBlank(password) || !isStrictEmail) {

            if (!InputValidationUtils.isBlank(email) && isStrictEmail) {
                clearFieldError(emailLayout);
            } else {
                // A blank email asks for an address. For example, an email that fails isEmailValid
                // gets enter_valid_email_id, while one that passes isEmailValid but fails the
                // stricter isStrictEmail gets email_id_format_not_valid.
                String emailValidationErrorMessage =
                        InputValidationUtils.isBlank(email)
                                ? hostActivity.getString(StringIds.enter_email_addrs)
                                : !isStrictEmail
                                ? !ValidationUtils.isEmailValid(email)
                                ? hostActivity.getString(StringIds.enter_valid_email_id)
                                : hostActivity.getString(StringIds.email_id_format_not_valid)
                                : "";

                showFieldError(emailLayout, emailValidationErrorMessage);
            }

            if (InputValidationUtils.isBlank(password)) {
                showFieldError(passwordLayout, hostActivity.getString(StringIds.enter_paswrd));
            } else {
                clearFieldError(passwordLayout);
            }

            return;
        }

        clearFieldError(emailLayout);
        clearFieldError(passwordLayout);

        loginWithEmail(email, password, rememberMe);
    }

    @Override
    public void onRegisterResult(int loginType, RegisterModel registerModel) {
        if (registerModel != null) {
            if ((registerModel.isNewRegistration() && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0")) ||
                    (loginType == 1 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0")) ||
                    (loginType == 2 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0"))) {
                this.completeLogin(loginType, registerModel.isNewRegistration(), registerModel.getEmail(), registerModel.getAuth(), registerModel.getUserId(), this.sessionToken);
                // Returns without hiding progress because the spinner stays up until the profile
                // fetch started by completeLogin finishes.
                return;
            } else {
                String errorMessage = registerModel.getErrorMessage();
                // A blank or missing server message falls back to error_1014, so the banner never
                // shows empty.
                if (errorMessage == null || errorMessage.trim().length() == 0) {
                    errorMessage = this.getString(StringIds.error_1014);
                }
                this.errorTextView.setVisibility(View.VISIBLE);
                this.errorTextView.setText(errorMessage);
            }
        } else {
            this.onLoginFailed("MODEL_NULL", 130);
        }
        // Reached on every rejected or null result; in the null case onLoginFailed has already
        // hidden progress, so it is hidden twice there.
        this.parentListener.hideProgress();
    }

    @Override
    public void onStarted() {
    }

    /**
     * Shows progress and submits through RegisterRequestHelper. Success stores the token and
     * continues in onRegisterResult as type 0; failure hides progress and shows the message in the
     * banner.
     */
    public void registerWithEmail(String email, String name, String strInterstedCategory, String dob, String gender, int tryingToConceive, String interestedE, String password2) {
        parentListener.showProgress();
        registerTask = new RegisterRequestHelper(new RegisterRequestHelper.RegisterListener() {
            @Override
            public void onRegisterSuccess(RegisterModel registerModel, String token, int statusCode) {
                sessionToken = token;
                onRegisterResult(0, registerModel);
            }

            @Override
            public void onRegisterFailure(String errorMessage, int errorCode) {
                parentListener.hideProgress();
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText(errorMessage);
            }
        }
        );
        registerTask.register(dob, gender, name, email, strInterstedCategory, tryingToConceive, interestedE, password2, true);
    }

    /**
     * Creates a fresh fetcher and CallbackManager and asks for the public-profile and email
     * permissions named by string resources. It then registers the result callback on the SDK
     * button and clicks the button on the UI thread to start the SDK login.
     */
    public void loginWithFacebook(final boolean isLoginFlow) {
        fbLoginHelper = new FacebookDetailsFetcher();
        callbackManager = CallbackManager.Factory.create();

        List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add(getString(StringIds.comm_profile_public_profile));
        permissionNeeds.add(getString(StringIds.comm_profile_email));
        fbLoginButton.setReadPermissions(permissionNeeds);

        fbLoginButton.registerCallback(
                callbackManager,
                new FacebookCallback() {
                    // After the SDK reports success, the profile details are fetched. A user
                    // object has its data saved and goes to the presenter's social login, while a
                    // null user only gets a retry toast. Cancel, SDK error and fetch failures do
                    // nothing.
                    public void handleLoginResult(LoginResult loginResult) {
                        fbLoginHelper.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                            @Override
                            public void onDetailsSuccess(FacebookUser fbUser) {
                                if (fbUser != null) {
                                    UserProfileManager.getInstance(hostActivity)
                                            .saveFacebookUser(fbUser);
                                    String userId = fbUser.getFbID();
                                    String fbPic = "";

                                    // A missing or blank Facebook ID leaves the picture argument
                                    // empty instead of building a Graph picture URL from it.
                                    if (userId != null && userId.trim().length() > 0) {
                                        fbPic = "https://graph.facebook.com/" + userId + "/picture?type=large";
                                    }

                                    // Argument order matters: the picture goes fifth and the
                                    // current SDK access token seventh, while the Google path puts
                                    // its ID token sixth.
                                    loginPresenter.socialMediaLogin2(
                                            fbUser.getFirstName(),
                                            fbUser.getLastName(),
                                            fbUser.getEmail(),
                                            fbUser.getGender(),
                                            fbPic,
                                            "",
                                            AccessToken.getCurrentAccessToken().getToken(),
                                            "",
                                            userId,
                                            fbUser.getFullName()
                                    );
                                } else {
                                    // Duration 0 is Toast.LENGTH_SHORT.
                                    Toast.makeText(
                                            hostActivity,
                                            getString(StringIds.please_try_again),
                                            0
                                    ).show();
                                }
                            }

                            @Override
                            public void onDetailsError(String errorMsg, int errorCode) {
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleLoginResult((LoginResult) o);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException e) {

                    }
                }
        );
        // The click starts the SDK login with the callback registered just above; it is posted to
        // the UI thread.
        try {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    fbLoginButton.performClick();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only hides progress, checking parentListener for null first; errorType and errorCode change
     * nothing that is shown.
     */
    public void onLoginFailed(String errorType, int errorCode) {
        if (parentListener != null) {
            parentListener.hideProgress();
        }
    }

    @Override
    public String getAuthUrl() {
        return loginUrl;
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onNavbarChange(JSONObject jsonObject) {
        loginPresenter.handleResponse(jsonObject);
    }

    /**
     * Must be called before the login UI is used. progressListener receives the show, hide and
     * retry calls, and completeListener receives the final login outcome.
     */
    public void setListeners(ChildSelectView progressListener, LoginCompleteListener completeListener) {
        parentListener = progressListener;
        loginListener = completeListener;
    }

    /**
     * Registers the shared submit listener on the host's bottom button with the Login label and
     * then hides that button. Requires the host to be a MyProfileActivity, or the cast throws.
     */
    public void showLoginTitleBar() {
        ((MyProfileActivity) hostActivity).resetAppBarBehavior();
        ((MyProfileActivity) hostActivity).setBottomButtonAction(getString(StringIds.Login), titleBarClickListener);
        ((MyProfileActivity) hostActivity).hideBottomButton();
        ((MyProfileActivity) hostActivity).resetBottomToolBarBehaviorWithoutBottomPadding();
    }

    /**
     * Same steps as showLoginTitleBar, with the Register label.
     */
    public void showRegisterTitleBar() {
        ((MyProfileActivity) hostActivity).resetAppBarBehavior();
        ((MyProfileActivity) hostActivity).setBottomButtonAction(getString(StringIds.Register), titleBarClickListener);
        ((MyProfileActivity) hostActivity).hideBottomButton();
        ((MyProfileActivity) hostActivity).resetBottomToolBarBehaviorWithoutBottomPadding();
    }

    @Override
    public void onError(String json) {
    }

    @Override
    public void onReorder(String json) {
        loginPresenter.handleJsonResponse(json);
    }

    @Override
    public void onGoogleRegister() {
        if (AppUtils.isNetworkConnected(hostActivity)) {
            EventTracker.trackRegisterAttempt(2, true, loginSource);
            parentListener.showProgress();
            googleLoginHelper.signIn(getActivity(), this, false, "CommLoginRegisterFragment >> Login with G+ click");
        } else {
            DialogUtils.showNoConnectionDialog(hostActivity);
        }
    }

    /**
     * Switches to the email and password layout. The dial code, mobile and retype fields are
     * hidden, forgot password is shown, the fields are cleared and the host bar is set to Login.
     * Requires a BaseCommunityActivity host, and leaves loginSource unchanged.
     */
    public void showLoginMode() {
        ((BaseCommunityActivity) hostActivity).addBackNavigationAndTitle(
                getString(StringIds.Login),
                BaseCommunityActivity.ToolbarColor.PINK
        );

        this.isLoginMode = true;

        emailLayout.setVisibility(View.VISIBLE);
        emailLayout.requestFocus();

        passwordLayout.setVisibility(View.VISIBLE);

        mobileCodeLayout.setVisibility(View.GONE);
        mobileLayout.setVisibility(View.GONE);
        retypePasswordLayout.setVisibility(View.GONE);

        forgotPasswordTextView.setVisibility(View.VISIBLE);
        clearFormFields();
        showLoginTitleBar();
    }

    @Override
    public void onGoogleLogin() {
        if (AppUtils.isNetworkConnected(hostActivity)) {
            EventTracker.trackRegisterAttempt(2, true, loginSource);
            parentListener.showProgress();
            googleLoginHelper.signIn(getActivity(), this, false, "CommLoginRegisterFragment >> Login with G+ click");
        } else {
            DialogUtils.showNoConnectionDialog(hostActivity);
        }
    }

    /**
     * Sets loginSource so later register analytics carry the register|community source. It then
     * shows every field, including dial code, mobile and retype, hides forgot password and clears
     * the form.
     */
    public void showRegisterMode() {
        loginSource = "register|community";
        EventTracker.trackRawMessage("register|community");
        ((BaseCommunityActivity) hostActivity).addBackNavigationAndTitle(
                getString(StringIds.Register),
                BaseCommunityActivity.ToolbarColor.PINK
        );

        this.isLoginMode = false;

        emailLayout.setVisibility(View.VISIBLE);
        emailLayout.requestFocus();

        passwordLayout.setVisibility(View.VISIBLE);

        mobileCodeLayout.setVisibility(View.VISIBLE);
        mobileLayout.setVisibility(View.VISIBLE);
        retypePasswordLayout.setVisibility(View.VISIBLE);
        forgotPasswordTextView.setVisibility(View.GONE);
        clearFormFields();
        showRegisterTitleBar();
    }

    @Override
    public void onLoginResult(int loginType, Login login) {
        if (login.getErrorMsgApp() != null && !login.getErrorMsgApp().trim().equalsIgnoreCase("null") && !login.getErrorMsgApp().trim().equalsIgnoreCase("")) {
            this.showPasswordError(login.getErrorMsgApp().trim());
        } else if (login.getUserId() != null && !login.getUserId().equalsIgnoreCase("0")) {
            this.completeLogin(loginType, login.isNewRegistration(), login.getEmail(), login.getAuth(), login.getUserId(), this.sessionToken);
            // Progress stays up; the profile fetch started by completeLogin hides it.
            return;
        }
        this.parentListener.hideProgress();
    }

    @Override
    public void onFacebookRegister() {
        if (AppUtils.isNetworkConnected(hostActivity)) {
            EventTracker.trackRegisterAttempt(1, false, loginSource);
            loginWithFacebook(false);
        } else {
            DialogUtils.showNoConnectionDialog(hostActivity);
        }
    }

    @Override
    public void onAppLogin() {
    }

    @Override
    public void onError8(String errorMessage, int errorCode) {
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            parentListener.showProgress();
        } else {
            parentListener.hideProgress();
        }
    }

    @Override
    public void loadUrl(final String url) {
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginWebView.loadUrl(url);
                }
            });
        }
    }

    @Override
    public void onBackPressed2() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        googleLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btnLoginPage) {
            loginTabView.setTextColor(getResources().getColor(ColorResources.white));
            registerTabView.setTextColor(getResources().getColor(ColorResources.gray800));
            loginTabView.setBackgroundResource(DrawableIds.community_login_selected_left);
            registerTabView.setBackgroundResource(DrawableIds.community_login_unselected_right);
            loginArrow.setVisibility(View.VISIBLE);
            registerArrow.setVisibility(View.GONE);
            showLoginMode();
        } else if (view.getId() == ViewIds.btnRegisterPage) {
            loginTabView.setTextColor(getResources().getColor(ColorResources.gray800));
            registerTabView.setTextColor(getResources().getColor(ColorResources.white));
            loginTabView.setBackgroundResource(DrawableIds.community_login_unselected_left);
            registerTabView.setBackgroundResource(DrawableIds.community_login_selected_right);
            loginArrow.setVisibility(View.GONE);
            registerArrow.setVisibility(View.VISIBLE);
            showRegisterMode();
        } else if (view.getId() == ViewIds.llLoginWithFB) {
            if (AppUtils.isNetworkConnected(hostActivity)) {
                loginWithFacebook(isLoginMode);
            } else {
                DialogUtils.showNoConnectionDialog(hostActivity);
            }
        } else if (view.getId() == ViewIds.llLoginWithGPlus) {
            if (AppUtils.isNetworkConnected(hostActivity)) {
                EventTracker.trackRegisterAttempt(2, isLoginMode, loginSource);
                parentListener.showProgress();
                googleLoginHelper.signIn(getActivity(), this, false, "CommLoginRegisterFragment >> Login with G+ click");
            } else {
                DialogUtils.showNoConnectionDialog(hostActivity);
            }
        } else if (view.getId() == ViewIds.cbKeepMeLogin) {
            updateKeepLoginCheckbox();
        } else if (view.getId() == ViewIds.tvForgotPassword) {
            BootHelper.openResetPassword(hostActivity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        try {
            Intent i = new Intent();
            i.setAction("com.LoginReactActivity.finish");
            getActivity().sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

        localBroadcastManager = BroadcastSender.getInstance(getActivity());
        Intent intent = new Intent("LoginFragmentOpen");
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostActivity = getActivity();
        // onDestroy undoes this registration with a new WeakReference to the same activity.
        OtpVerifier.getInstance().register(new WeakReference<>(hostActivity), this);
        ((MyProfileActivity) hostActivity).hideSwitchCommunity();
        View rootView = inflater.inflate(LayoutIds.community_login_register, container, false);
        loginWebView = rootView.findViewById(ViewIds.wvLogin);
        mobileNoContainer = rootView.findViewById(ViewIds.llMobileNo);
        emailLayout = rootView.findViewById(ViewIds.itEmailId);
        mobileCodeLayout = rootView.findViewById(ViewIds.itMobCode);
        mobileLayout = rootView.findViewById(ViewIds.itMobileNo);
        passwordLayout = rootView.findViewById(ViewIds.itPassword);
        retypePasswordLayout = rootView.findViewById(ViewIds.itRetypPasswd);
        loginTabView = rootView.findViewById(ViewIds.btnLoginPage);
        registerTabView = rootView.findViewById(ViewIds.btnRegisterPage);
        emailEdit = rootView.findViewById(ViewIds.etEmailId);
        mobileCodeEdit = rootView.findViewById(ViewIds.etMobCode);
        mobileEdit = rootView.findViewById(ViewIds.etMobileNo);
        passwordEdit = rootView.findViewById(ViewIds.etPassword);
        // The show-password toggle appears only while the field has text; the retype field below
        // follows the same rule.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    passwordLayout.setPasswordVisibilityToggleEnabled(true);
                } else {
                    passwordLayout.setPasswordVisibilityToggleEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        retypePasswordEdit = rootView.findViewById(ViewIds.etRetypPasswd);
        retypePasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    retypePasswordLayout.setPasswordVisibilityToggleEnabled(true);
                } else {
                    retypePasswordLayout.setPasswordVisibilityToggleEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        keepLoginCheckBox = rootView.findViewById(ViewIds.cbKeepMeLogin);
        fbLoginTextView = rootView.findViewById(ViewIds.btnLogRegWithFb);
        gPlusLoginTextView = rootView.findViewById(ViewIds.btnLogRegWithGPlus);
        fbLoginContainer = rootView.findViewById(ViewIds.llLoginWithFB);
        gPlusLoginContainer = rootView.findViewById(ViewIds.llLoginWithGPlus);
        loginArrow = rootView.findViewById(ViewIds.ivLoginArrow);
        registerArrow = rootView.findViewById(ViewIds.ivRegisterArrow);
        welcomeTextView = rootView.findViewById(ViewIds.tvWelcomeMessage);
        loginLabelTextView = rootView.findViewById(ViewIds.tvLoginLabel);
        forgotPasswordTextView = rootView.findViewById(ViewIds.tvForgotPassword);
        errorTextView = rootView.findViewById(ViewIds.tvLoginRegisterErrorMessage);
        fbLoginButton = (LoginButton) rootView.findViewById(ViewIds.fb_login_button);
        loginRegisterTextView = rootView.findViewById(ViewIds.tvLoginRegister);
        hiddenSyncWebView = rootView.findViewById(ViewIds.hiddenWebViewLoginSync);
        cookieWebViewClient = new CookieMakerWebViewClient();
        hiddenSyncWebView.setWebViewClient(cookieWebViewClient);
        // JavaScript is enabled on the hidden view so that its page can call the LoginSync
        // interface added below.
        hiddenSyncWebView.getSettings().setJavaScriptEnabled(true);
        AppUtils.setWebViewUserAgent(hiddenSyncWebView);
        AppUtils.setWebViewUserAgent(loginWebView);
        hiddenSyncWebView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
        // Remember-me starts checked; completeLogin saves this state with the session.
        keepLoginCheckBox.setChecked(true);
        loginTabView.setOnClickListener(this);
        registerTabView.setOnClickListener(this);
        keepLoginCheckBox.setOnClickListener(this);
        fbLoginContainer.setOnClickListener(this);
        gPlusLoginContainer.setOnClickListener(this);
        forgotPasswordTextView.setOnClickListener(this);

        // Must run before the listener is attached below and before showLoginMode, which hands the
        // listener to the host's bottom button.
        initTitleClickListener();
        loginRegisterTextView.setOnClickListener(titleBarClickListener);

        // Indian numbers are limited to 10 digits, others to 16
        mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The limit is set when the number field gains focus, based on the dial code text
                // at that moment; a change to the code afterwards takes effect on the next focus.
                if (hasFocus) {
                    if (mobileCodeEdit.getText().toString().equals(hostActivity.getResources().getString(StringIds.country_code_91))) {
                        InputFilter[] fArray = {new InputFilter.LengthFilter(10)};
                        mobileEdit.setFilters(fArray);
                    } else {
                        InputFilter[] fArray = {new InputFilter.LengthFilter(16)};
                        mobileEdit.setFilters(fArray);
                    }
                }
            }
        });
        // Called before showLoginMode, and needs the host intent to have extras.
        showSubTitle();
        googleLoginHelper = GoogleLoginHelper.getInstance();
        // Login is the starting mode.
        showLoginMode();
        if (AppUtils.isNetworkConnected(hostActivity)) {
            loadLoginWebView();
        } else {
            // parentListener may still be null here if setListeners hasn't run yet, in which case
            // the retry request is skipped.
            if (parentListener != null) {
                parentListener.onRetry();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // page was started but never finished: report the cancelled load
        if (loadEndTime == -1L && loadStartTime != -1L) {
            // For example, a load started at 1000 ms and destroyed at 9000 ms is reported as
            // cancelled after 8000 ms, if that exceeds the configured threshold.
            loadEndTime = Calendar.getInstance().getTimeInMillis();
            long total = loadEndTime - loadStartTime;
            if (total > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                RequestHandler2.getInstance().logPageCancel("CommLoginRegisterFragment", loginUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(total));
            }
        }
        try {

            UserProfileManager us = UserProfileManager.getInstance(hostActivity);
            // A user who leaves without logging in keeps no Facebook or Google sign-in from this
            // screen.
            if (!us.isLoggedIn()) {
                try {
                    LoginManager.getInstance().logOut();
                    if (googleLoginHelper != null) {
                        googleLoginHelper.clearDefaultAccount(hostActivity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            GoogleLoginHelper.clearInstance();
            googleLoginHelper = null;
            cookieWebViewClient = null;
            OtpVerifier.getInstance().unregister(new WeakReference<>(hostActivity));
            hiddenSyncWebView.removeAllViews();
            hiddenSyncWebView.destroyDrawingCache();
            loginWebView.removeAllViews();
            loginWebView.destroyDrawingCache();

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int errorCode, String apiType) {
        parentListener.hideProgress();
    }

    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser googleUser, String idToken) {
        String email = googleUser.getEmail();
        if (email != null && email.trim().length() > 0) {
            loginPresenter.socialMediaLogin2(googleUser.getfName(), googleUser.getLstName(), email, "", AppConstants.emptyValue5, idToken, "", "", googleUser.getAccountId(), googleUser.getUserName());
        } else {
            parentListener.hideProgress();
            Toast.makeText(hostActivity, getString(StringIds.please_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {
        fetchUserDetails("onGoogleSmartLockSaveCredentialsComplete");
    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String username, String password) {
        emailEdit.setText(username);
        emailEdit.setSelection(username.length());
        passwordEdit.setText(password);
        passwordEdit.setSelection(password.length());
        keepLoginCheckBox.setChecked(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        hostActivity = getActivity();
        hostListener = (ChildSelectView) getActivity();
        if (hostListener != null) {
            hostListener.showMessage("CommLoginRegisterFragment");
        }
    }

    @Override
    public void onSmsReceived(final String otp) {
        if (loginPresenter != null) {
            try {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loginPresenter.verifyOtp(otp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Retry entry point: it reloads the cookie and login pages when online, and asks the parent
     * for a retry again otherwise.
     */
    public void refreshPage(String pageId) {
        if (!AppUtils.isNetworkConnected(hostActivity)) {
            parentListener.onRetry();
        } else {
            loadLoginWebView();
        }
    }

    @Override
    public void onFacebookLogin() {
        if (AppUtils.isNetworkConnected(hostActivity)) {
            EventTracker.trackRegisterAttempt(1, true, loginSource);
            loginWithFacebook(false);
        } else {
            DialogUtils.showNoConnectionDialog(hostActivity);
        }
    }

    @Override
    public void onLoginSkipped() {
        try {

            Intent intent = new Intent();
            intent.setAction("action_login_skip");
            getActivity().sendBroadcast(intent);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppRegister() {
    }

    @Override
    public void onPageEvent(PageTypeModel2 pageType) {
    }

    /**
     * Creates a new presenter, starts the cookie-maker page in the hidden view and prepares the
     * visible login view with its client, settings, hardware layer, MobileBridge interface and
     * console logger. The login page itself is loaded later by
     * CookieMakerWebViewClient.onPageFinished, which reads the loginUrl assigned at the end of
     * this method.
     */
    public void loadLoginWebView() {
        loginPresenter = new LoginPresenter(this);
        hiddenSyncWebView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
        loginWebView.setWebViewClient(new LoginWebViewClient());
        AppUtils.setupWebView(loginWebView);
        AppUtils.setWebViewUserAgent(loginWebView);
        loginWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        loginWebView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        loginWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    try {
                        // Each console message is logged with the original URL, the current
                        // cookies and the current page, and default handling then continues.
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, "CommLoginRegisterFragment", originalLoginUrl, "", "Console WV common login register", LoginSyncUtils.getCookieJson().toString(), loginWebView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);

            }
        });
        // An argument that is present but blank falls back to the default login URL, as a missing
        // argument does.
        if (getArguments() != null && getArguments().containsKey("key_login_url")) {
            loginUrl = getArguments().getString("key_login_url");
            if (loginUrl.trim().length() == 0) {
                loginUrl = ShoppingUrls.getInstance().getLoginUrl();
            }
        } else {
            loginUrl = ShoppingUrls.getInstance().getLoginUrl();
        }
        originalLoginUrl = loginUrl;
    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {
    }

    /**
     * Single callback that ends the flow; it receives whether the server marked the account as
     * newly registered.
     */
    public interface LoginCompleteListener {
        void onLoginComplete(boolean isNewUser);
    }

    /**
     * Client for the hidden cookie page: pages load inside the WebView, progress is shown on
     * start, and each finished page triggers the login sync push followed by the load of the login
     * page.
     */
    public class CookieMakerWebViewClient
            extends WebViewClient {
        private final String TAG = "LoginWebViewClient";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps navigation inside the WebView instead of handing it to another
            // app.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            // after the login state is pushed to the cookie page, the login page is loaded either way
            try {
                // The login page loads whether the push succeeds, fails or throws, so a sync
                // problem doesn't block the login page.
                LoginSyncUtils.pushSyncDataWithCallback(hiddenSyncWebView,
                        new LoginSyncUtils.LoginSyncListener() {
                            @Override
                            public void onSuccess() {
                                loadUrl(loginUrl);
                            }

                            @Override
                            public void onFailure() {
                                loadUrl(loginUrl);
                            }
                        });
            } catch (Exception e) {
                loadUrl(loginUrl);
                e.printStackTrace();
            }

            // Progress is hidden here; LoginWebViewClient.onPageStarted shows it again when the
            // login page begins.
            if (parentListener != null) {
                parentListener.hideProgress();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (parentListener != null) {
                parentListener.showProgress();
            }
        }
    }

    /**
     * Client for the visible login page: it times each load for slow-page logging, shows and hides
     * progress, and logs HTTP errors together with the cookies.
     */
    public class LoginWebViewClient
            extends WebViewClient {
        private final String TAG = "LoginWebViewClient";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // For example, a start at 5000 ms and a finish at 7500 ms give 2500 ms, which is
            // logged only if it exceeds the configured threshold. Setting loadEndTime also tells
            // onDestroy that this load finished.
            loadEndTime = Calendar.getInstance().getTimeInMillis();
            long total = loadEndTime - loadStartTime;
            if (total > AppConfig.getInstance().getGrayLogWebThresholdVal())
                RequestHandler2.getInstance().logRequestFailure(TAG, url, "", "WebView Failure", total + "");
            try {
                if (parentListener != null) {
                    parentListener.hideProgress();
                }
            } catch (Exception e) {
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (parentListener != null) {
                parentListener.showProgress();
            }
            // Each new page restarts the timing; resetting the end to -1 lets onDestroy detect a
            // load that is still running.
            loadStartTime = Calendar.getInstance().getTimeInMillis();
            loadEndTime = -1;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            try {
                // Logging errors are printed, and the default handling still runs afterwards.
                RequestHandler2.getInstance().logWebResourceResponse(request, errorResponse, TAG, LoginSyncUtils.getCookieJson().toString(), originalLoginUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }
}
