/*
 * Bridges a React Native login and registration screen to native sign-in by email and password,
 * email registration, Facebook and Google. Each React method stores the JavaScript success and
 * error callbacks in shared fields, so results always go to the callbacks of the latest call. A
 * login with a valid user id, or a registration that passes the checks in onRegisterSuccess,
 * reaches onAuthenticationComplete. That method saves the session, logs analytics and starts merge
 * and scheduled work, then checkSmartLockAndFinishActivity fetches user details, may push a
 * profile photo, broadcasts the login status and invokes the success callback. Social sign-ins end
 * in makeRequestForRegistration with type 1 for Facebook or 2 for Google, and activity results are
 * forwarded to the Google helper and the Facebook callback manager.
 */
package eltalia.parenting.app.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.WorkScheduler;
import eltalia.commonlibrary.network.model.FacebookUser;
import eltalia.commonlibrary.network.model.GooglePlusUser;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import java.util.ArrayList;
import java.util.List;

import addchild.AddChildDialog;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventTracker;
import app.analytics2.NoOpEventTracker;
import app.config4.AppConstants;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import app.errorlog.GoogleLoginHelper;
import app.errorlog.LoginRequestHandler;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.RegisterRequestHelper;
import app.errorlog.UserDetailRequestHelper;
import support.FacebookDetailsFetcher;
import app.resources2.StringIds;
import app.session3.CommunityHeaderManager;

/**
 * Registered with React Native as a native module. It also serves as the Google sign-in listener,
 * so the helper's callbacks arrive in the on-GooglePlus and on-GoogleSmartLock methods below.
 */
public class LoginRegisterModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener, GoogleLoginHelper.GoogleLoginListener {

    Context context;
    /**
     * getName returns this value, so it is also the module name JavaScript uses. It also tags
     * request submissions and the login-status broadcast extra.
     */
    public String TAG = "LoginRegisterModule";
    private GoogleLoginHelper loginWithGPlusReqHelper;
    private LoginRequestHandler loginRequestHelper;
    private RegisterRequestHelper registerRequestHelper;


    /**
     * Holds the ReactApplicationContext passed to the constructor, not an Activity. It is used for
     * string lookups and broadcasts, and onHostDestroy sets it to null.
     */
    private Context mActivity;
    private UserProfileManager userProfileData;
    /**
     * Set by the Facebook and Google handlers from the two values below. It stays empty until one
     * of them runs, so an attempt tracked before that passes an empty screen name.
     */
    private String screenNameForGA = "";
    private String screenNameForGALogin = "Login Via Popup|Community";
    private String screenNameForGARegistration = "Register Via Popup|Community";

    /**
     * Guards the user-detail request so only one is in flight. It is set when the request is
     * submitted and cleared on each terminal path: the broadcast in onUserDetails, both
     * photo-update callbacks, and onError12.
     */
    private boolean fetchUserDetailRequestCalled = false;
    /**
     * Chooses between the register and login analytics category in the Google callbacks. When
     * JavaScript passes null or an empty string, the value from the previous call is kept, and the
     * first value is false.
     */
    private boolean isFromRegisterGooglePlus = false;
    private boolean isFromRegisterFacebook = false;
    /**
     * Limits success analytics to one event a second. It is set when an event is sent and a
     * Handler clears it 1000 ms later, so a second success within that window sends nothing.
     */
    private boolean fireOneTime = false;
    /**
     * Stored as a field because the broadcasts built later in asynchronous callbacks read it.
     */
    private boolean isNewUser;

    /**
     * Created with the field, so it is never null. The Facebook LoginButton registers on it, and
     * the activity-result listener feeds it.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    public FacebookDetailsFetcher fbGraphRequestHelper;
    private Callback successCallBack;
    private Callback errorCallBack;

    /**
     * The listener registered here is an anonymous one that null-checks both targets and swallows
     * exceptions. It is not this module's own onActivityResult.
     */
    public LoginRegisterModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                try {
                    if (loginWithGPlusReqHelper != null) {
                        loginWithGPlusReqHelper.onActivityResult(requestCode, resultCode, data);
                    }
                    if (callbackManager != null) {
                        callbackManager.onActivityResult(requestCode, resultCode, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // From here on, mActivity refers to the application-wide React context.
        mActivity = reactContext;
    }

    /**
     * Builds a user-detail request whose callback saves the details, announces the login, fires
     * user-info analytics and shows any pending add-child prompt. It submits the request only if
     * none is already outstanding; the from argument is not read.
     */
    private void checkSmartLockAndFinishActivity(String from) {

        userProfileData = UserProfileManager.getInstance(mActivity);

        UserDetailRequestHelper userDetailSaveWorker = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String response, final UserDetailsModel2 userDetails) {

                // The response and personal details are saved under the auth token that
                // onAuthenticationComplete stored just before.
                userProfileData.saveUserDetails(response, userDetails.getPersonalDetails(), true);

                // A null child list counts as zero. A list of two children gives 2, and that count
                // is sent in the broadcast extra.
                final int childrenCount = userDetails.getChildDetailsList() != null ? userDetails.getChildDetailsList().size() : 0;
                // When saveSocialMediaProfileImg starts a photo update, the broadcast and the flag
                // reset happen in its callback instead, along with the successCallBack call.
                if (!saveSocialMediaProfileImg(userProfileData, childrenCount)) {
                    // Announces the login, with new-user and child-count extras, to receivers of
                    // the action named by this string resource.
                    Intent intent = new Intent(mActivity.getString(StringIds.action_status_change_login_logout));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from",  TAG + " commLoginRegisterUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childrenCount);
                    mActivity.sendBroadcast(intent);

                    // JavaScript hears of success only after the details are saved. The guard is
                    // then cleared so a later login can fetch again.
                    successCallBack.invoke("Success");
                    fetchUserDetailRequestCalled = false;
                }


                try {
                    // Wrapped on its own so an analytics failure cannot stop the add-child dialog
                    // below.
                    sendLotaMeEvent();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Both outcomes of the dialog go through finishCurrentActivity, so the screen
                    // closes 2 seconds after the user proceeds or the dialog errors.
                    AddChildDialog childDialog = new AddChildDialog(getCurrentActivity(), new AddChildDialog.AddChildCallback() {
                        @Override
                        public void onProceed() {
                            finishCurrentActivity();
                        }

                        @Override
                        public void onError9() {
                            finishCurrentActivity();
                        }
                    }, screenNameForGA);
                    childDialog.showPendingChildren();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError12(int errorCode, String errorMessage) {
                // Failure reaches JavaScript as the raw error message. The guard is cleared so
                // another attempt can submit again.
                errorCallBack.invoke(errorMessage);
                fetchUserDetailRequestCalled = false;
            }
        });

        // When a request is already outstanding, the helper and callback built above are dropped
        // and nothing is sent.
        if (!fetchUserDetailRequestCalled) {

            fetchUserDetailRequestCalled = true;
            // Authenticated with the token from the profile manager, which
            // onAuthenticationComplete saved before it called this method.
            userDetailSaveWorker.submitRequest(userProfileData.getAuth(), TAG);
        }
    }

    /**
     * Posts the finish with a Handler bound to the calling thread's Looper. The current activity
     * is looked up when the runnable runs, 2000 ms later, so whichever activity is current at that
     * moment is finished, and nothing happens if there is none.
     */
    private void finishCurrentActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getCurrentActivity() !=null){
                    getCurrentActivity().finish();}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);


    }

    /**
     * Call from Login With App Call
     *
     * @param email
     * @param password
     * @param rememberMe
     */
    private void makeRequestForLogin(final String email, final String password, final boolean rememberMe) {
        // The listener turns the login response into exactly one JavaScript callback per path: an
        // error on request failure, on a server message or on a missing or zero user id, and
        // success only later through onAuthenticationComplete.
        loginRequestHelper = new LoginRequestHandler(mActivity, new LoginRequestHandler.LoginListener() {
            @Override
            public void onLoginError(String errorMsg, int errorCode) {
                errorCallBack.invoke(errorMsg);
                try {
                    AnalyticsUtils.sendEvent("login_community", "app login", "fail", errorMsg, screenNameForGALogin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoginSuccess(final Login login, String UUID, boolean isSavePathRequired) {

                // A server message counts as failure even on the success path unless it is null,
                // the literal text "null" or blank after trimming. For example, " null " trims to
                // "null" and is treated as no message.
                if (login.getErrorMsgApp() != null && !login.getErrorMsgApp().trim().equalsIgnoreCase("null") && !login.getErrorMsgApp().trim().equalsIgnoreCase("")) {


                    // This one message is reworded for the user, compared case-insensitively.
                    // Every other message is passed on trimmed.
                    if (login.getErrorMsgApp().trim().equalsIgnoreCase("Invalid email address or password")) {
                        errorCallBack.invoke("Email Address and Password does not match");
                    } else {
                        errorCallBack.invoke(login.getErrorMsgApp().trim());
                    }
                    try {
                        AnalyticsUtils.sendEvent("login_community", "app login", "fail", login.getErrorMsgApp().trim(), screenNameForGALogin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (login.getUserId() != null && !login.getUserId().equalsIgnoreCase("0")) {

                    // Auth type 0 selects the email analytics names. The UUID from the listener
                    // goes in as socialMediaId and is stored through setPassword.
                    onAuthenticationComplete(0, login.isNewRegistration(), login.getEmail(), login.getAuth(), login.getUserId(),
                            UUID, rememberMe);


                    // One second later, if AddChildDialog.shouldShowPopup is set and an activity
                    // is current, that activity is finished and the flag cleared. With no current
                    // activity, the flag stays set.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (AddChildDialog.shouldShowPopup ) {
                                        if (getCurrentActivity() != null) {
                                            getCurrentActivity().finish();
                                            AddChildDialog.shouldShowPopup = false;
                                        }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1000);

                    try {
                        if (!fireOneTime) {
                            fireOneTime = true;
                            AnalyticsUtils.sendEvent("login_community", "app login", "success", "", screenNameForGALogin);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fireOneTime = false;
                                }
                            }, 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A user id that is null or "0" with no server message ends here with the
                    // generic retry text.
                    errorCallBack.invoke(mActivity.getString(StringIds.please_try_again));
                    try {
                        AnalyticsUtils.sendEvent("login_community", "app login", "fail", "", screenNameForGALogin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Sends the request; every result comes back through the listener above.
        loginRequestHelper.login(email, password, rememberMe);
    }


    // authType: 0 = email, 1 = facebook, 2 = google
    private void onAuthenticationComplete(final int authType, boolean newUser, String emailId, String auth, String userId,
                                          final String socialMediaId, boolean isRememberMe) {

        // Read later by the login-status broadcasts in onUserDetails and in the photo-update
        // callbacks.
        isNewUser = newUser;

        CommunityHeaderManager.getInstance().clearHeaders();

        // The logout broadcast and header clearing come before the new login is saved, so
        // receivers see the old session end before the new one starts.
        Intent intentLogOut = new Intent();
        intentLogOut.setAction(mActivity.getString(StringIds.action_logout));
        mActivity.sendBroadcast(intentLogOut);

        // The user id is concatenated into a String; callers pass it only after checking it is
        // non-null and not "0".
        Login loginData = new Login(auth, emailId, "" + userId);
        userProfileData = UserProfileManager.getInstance(mActivity);
        userProfileData.setRememberMe(isRememberMe);
        userProfileData.saveLoginResponse(loginData);
        // Stores whatever the caller passed as socialMediaId. For login and registration this is
        // the UUID handed back by the request listener.
        userProfileData.setPassword(socialMediaId);

        NoOpEventTracker.logToggle("" + userId, true);
        AnalyticsEvents2.logUserLogin(mActivity, "" + userId);

        // Maps the auth type to an analytics label; for example, 2 gives "g_plus", and any value
        // other than 0, 1 or 2 gives an empty label.
        String authTypeName = "";
        if (authType == 1) {
            authTypeName = "facebook";
        } else if (authType == 2) {
            authTypeName = "g_plus";
        } else if (authType == 0) {
            authTypeName = "email";
        } else {
            authTypeName = "";
        }

        // A new registration and a returning login send different events with the same label,
        // source and user id.
        if (isNewUser) {
            AnalyticsEvents2.sendNewUserRegisteredParenting(mActivity, authTypeName, "community", "" + userId);
        } else {
            AnalyticsEvents2.sendUserLoginEvent(mActivity, authTypeName, "community", "" + userId);
        }

        // The shortlist, recently-viewed and cart merge services are started with the newly saved
        // session.
        BootHelper.startMergeShortlistService(mActivity);
        BootHelper.startMergeShortlistServiceWithData(mActivity, ProductListType.RECENTYL_VIEWED_LIST);
        BootHelper.startMergeCartService(mActivity);

        WorkScheduler.scheduleRegistrationWork(mActivity, true, TAG);

        // Runs last, so the user-detail fetch uses the auth token saved above.
        checkSmartLockAndFinishActivity("onAuthenticationComplete");
    }


    /**
     * Returns true only when it starts an update, which happens when the saved profile has no
     * photo and AppConstants.emptyValue5 is non-empty. In that case the caller skips its own
     * broadcast and success call, because the update callbacks do them instead.
     */
    private boolean saveSocialMediaProfileImg(final UserProfileManager userProfileData, final int childrenCount) {

        if (TextUtils.isEmpty(userProfileData.getUserPhoto()) && !TextUtils.isEmpty(AppConstants.emptyValue5)) {


            // The update carries the saved profile values together with the new photo, so the
            // other fields are sent back unchanged.
            PersonalDetails details = new PersonalDetails();
            details.setFirstName(userProfileData.getFullName());
            details.setUserPhoto(AppConstants.emptyValue5);
            details.setSex(userProfileData.getGender());
            // The saved mobile number fills both the pm and mobile-number fields.
            details.setPmNo(userProfileData.getMobile());
            details.setMobileNo(userProfileData.getMobile());
            details.setDateOfBirth(userProfileData.getDob());
            details.setMaritalStatus(userProfileData.getMaritalStatus());
            details.setAuth(userProfileData.getAuth());
            details.setTryingToConceive(userProfileData.isTryingToConceive());

            PersonalDetailsUpdateHelper req = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                @Override
                public void onUpdateResult(boolean result, PersonalDetails personalDetails) {

                    // The photo is stored and AppConstants.emptyValue5 cleared whatever the result
                    // flag says, so the value is used once. onError clears neither.
                    userProfileData.setUserPhoto(AppConstants.emptyValue5);
                    AppConstants.emptyValue5 = "";

                    Intent intent = new Intent(mActivity.getString(StringIds.action_status_change_login_logout));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", TAG + " commLoginRegisterUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childrenCount);
                    mActivity.sendBroadcast(intent);

                    successCallBack.invoke("Success");
                    fetchUserDetailRequestCalled = false;
                }

                @Override
                public void onError(int errorCode, String message) {
                    // A failed photo update still broadcasts the login and reports success, so the
                    // login is never failed because of the photo.
                    Intent intent = new Intent(mActivity.getString(StringIds.action_status_change_login_logout));
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", TAG + " commLoginRegisterUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childrenCount);
                    mActivity.sendBroadcast(intent);

                    successCallBack.invoke("Success");
                    fetchUserDetailRequestCalled = false;
                }
            });
            req.updateDetails(details, TAG);
            return true;
        }
        return false;
    }

    /**
     * Uses the no-argument getInstance and tracks user info only when the profile reports a
     * logged-in user.
     */
    private void sendLotaMeEvent() {
        UserProfileManager userProfile = UserProfileManager.getInstance();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        if (userProfile.isLoggedIn()) {
            analyticsTracker.trackUserInfo();
        }
    }


    /**
     * React Native exposes the module to JavaScript under this name.
     */
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Call from Register With App Call
     * @param emailId
     * @param password
     * @param mobile
     * @param firstName
     * @param lastName
     * @param type
     * @param socialAuth
     * @param socialMediaId
     */
    public void makeRequestForRegistration(String emailId, String password, String mobile, String firstName, String lastName, final int type, String socialAuth, final String socialMediaId) {

        registerRequestHelper = new RegisterRequestHelper(new RegisterRequestHelper.RegisterListener() {
            @Override
            public void onRegisterSuccess(RegisterModel registerModel, String uuid, int mAuthenType) {

                if (registerModel != null) {

                    // A valid user id, meaning non-null and not "0", is needed in every case. A
                    // new registration passes, and so does any Facebook or Google result, so a
                    // social sign-in to an existing account acts as a login. For example, type 0
                    // with isNewRegistration false and user id "42" falls to the error branch.
                    if ((registerModel.isNewRegistration() && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0") ||
                            mAuthenType == 1 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0") ||
                            mAuthenType == 2 && registerModel.getUserId() != null && !registerModel.getUserId().equalsIgnoreCase("0"))) {

                        // Registration never sets remember-me.
                        onAuthenticationComplete(mAuthenType, registerModel.isNewRegistration(), registerModel.getEmail(), registerModel.getAuth(), registerModel.getUserId(),
                                uuid, false);

                        // Social types skip the registration event here because the Facebook and
                        // Google handlers send their own success events.
                        if (mAuthenType == 1 || mAuthenType == 2) {

                        } else {
                            try {
                                if (!fireOneTime) {
                                    fireOneTime = true;
                                    AnalyticsUtils.sendEvent("register_community", "app register", "success", "", screenNameForGARegistration);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            fireOneTime = false;
                                        }
                                    }, 1000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A null or blank server message is replaced by the error_1014 string
                        // resource.
                        String errorMsg = registerModel.getErrorMessage();
                        if (errorMsg == null || errorMsg.trim().length() == 0) {
                            errorMsg = mActivity.getString(StringIds.error_1014);
                        }

                        // Three duplicate-account messages, compared case-insensitively, collapse
                        // into one user-facing message.
                        if (errorMsg.equalsIgnoreCase("An account already exists with the same email id & mobile no.") ||
                                errorMsg.equalsIgnoreCase("An account already exists with the same email id.") ||
                                errorMsg.equalsIgnoreCase("An account already exists with the same mobile no.")) {

                            errorMsg = "An EltaLia account already exists with the same E-Mail id & Mobile Number.";

                        } else if (errorMsg.equalsIgnoreCase("Invalid mobile no.")) {
                            errorMsg = "Please enter valid mobile number";
                        }
                        errorCallBack.invoke(errorMsg);
                        try {
                            AnalyticsUtils.sendEvent("register_community", "app register", "fail", "", screenNameForGARegistration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                        // A null model reaches JavaScript as the text "MODEL_NULL" through the
                        // failure path below.
                        onRegisterFailure("MODEL_NULL", 130);
                }
            }

            @Override
            public void onRegisterFailure(String errorMsg, int errorCode) {
                errorCallBack.invoke(errorMsg);
                try {
                    AnalyticsUtils.sendEvent("register_community", "app register", "fail", errorMsg, screenNameForGARegistration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sends the request; the listener above receives the result.
        registerRequestHelper.register(firstName, lastName, mobile, emailId, password, type, socialAuth, socialMediaId, true);
    }

    /**
     * Lets this module replace another native module registered under the same name.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    /**
     * Forwards the result to the Google helper and then the Facebook callback manager. The helper
     * field is set only by onLoginPress, onLoginWithGooglePlusPressed and onRegisterPress.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        loginWithGPlusReqHelper.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * After credentials are saved, the flow goes on to the user-detail fetch, and the request
     * guard keeps it from submitting twice.
     */
    @Override
    public void onGoogleSmartLockSaveCredentialsComplete() {
        checkSmartLockAndFinishActivity("onGoogleSmartLockSaveCredentialsComplete");
    }

    @Override
    public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser model, String uuid) {
        // A Google account with no email sends no registration request, so no JavaScript callback
        // is invoked. The success analytics event below is still sent.
        String email = model.getEmail();

        if (email != null && email.trim().length() > 0) {
            // Registers with type 2, empty password, mobile and social auth, and the Google UUID
            // as socialMediaId.
            makeRequestForRegistration(email, "", "", model.getfName(), model.getLstName(), 2, "", uuid);
        }
        try {
            String category = "";
            // Also sets screenNameForGA, which the add-child dialog later receives.
            if (isFromRegisterGooglePlus) {
                category = "register_community";
                screenNameForGA = screenNameForGARegistration;
            } else {
                category = "login_community";
                screenNameForGA = screenNameForGALogin;
            }
            AnalyticsUtils.sendEvent(category, "google", "success", "", screenNameForGA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGooglePlusGetUserDetailsFailure(int errorCode, String errorMessage) {
        // JavaScript receives the fixed text "Failure"; the real error message only goes to
        // analytics.
        errorCallBack.invoke("Failure");
        try {
            String category = "";
            if (isFromRegisterGooglePlus) {
                category = "register_community";
                screenNameForGA = screenNameForGARegistration;
            } else {
                category = "login_community";
                screenNameForGA = screenNameForGALogin;
            }
            AnalyticsUtils.sendEvent(category, "google", "fail", errorMessage, screenNameForGA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGoogleSmartLockFetchSelectionFailure() {
    }

    @Override
    public void onGoogleSmartLockSelectionSuccess(String username, String uuid) {
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        if (loginRequestHelper != null) {
            loginWithGPlusReqHelper = null;
        }
        // Drops the context reference when the host is destroyed.
        if (mActivity != null) {
            mActivity = null;
        }
    }

    @ReactMethod
    public void onLoginPress(String username, String password, boolean shouldRememberMeChecked,Callback onSuccess, Callback onError) {
        successCallBack = onSuccess;
        errorCallBack = onError;
        makeRequestForLogin(username, password, shouldRememberMeChecked);// Making Request here
        // The Google helper is also started here with this module as listener and the flag true;
        // its results arrive in the Google callbacks above.
        loginWithGPlusReqHelper = GoogleLoginHelper.getInstance();
        try {
            if (getCurrentActivity() != null) {
                loginWithGPlusReqHelper.signIn(getCurrentActivity(), LoginRegisterModule.this, true, TAG + " >> onCreate");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void onLoginWithFacebookPressed(String isFromRigs, Callback onSuccess, Callback onError) {
        String category = "";
        if (isFromRigs != null && isFromRigs.length() > 0) {
            try {
                if (isFromRigs.trim().equalsIgnoreCase("true")) {
                    isFromRegisterFacebook = true;
                    category = "register_community";
                    screenNameForGA = screenNameForGARegistration;
                } else {
                    isFromRegisterFacebook = false;
                   screenNameForGA = screenNameForGALogin;
                    category = "login_community";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final String finalCategory = category;
        Activity currentActivity = getCurrentActivity();
        // The button is built in code and clicked at the end to start the Facebook login. Its
        // result returns through callbackManager, which the constructor's listener feeds.
        final LoginButton loginButton = new LoginButton(currentActivity);
        successCallBack = onSuccess;
        errorCallBack = onError;
        List<String> permissions = new ArrayList<>();
        // Public profile and email read permissions, with their names taken from string resources.
        permissions.add(currentActivity.getString(StringIds.comm_profile_public_profile));
        permissions.add(currentActivity.getString(StringIds.comm_profile_email));
        loginButton.setReadPermissions(permissions);
        fbGraphRequestHelper = new FacebookDetailsFetcher();

        // If you are using in a fragment, call loginButton.setFragment(this);
        loginButton.registerCallback(callbackManager, new FacebookCallback() {

            // After Facebook login succeeds, the user details are fetched and handed to the
            // callback below.
            public void handleLoginResult(LoginResult loginResult) {
                fbGraphRequestHelper.fetchDetails(loginResult, new FacebookDetailsFetcher.DetailsCallback() {
                    @Override
                    public void onDetailsError(String errorMsg, int errorCode) {
                        try {
                            // Always logged under the login category and login screen name
                            // whatever isFromRigs was, and no JavaScript callback is invoked.
                            AnalyticsUtils.sendEvent("login_community", "facebook", "fail", errorMsg, screenNameForGALogin);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDetailsSuccess(FacebookUser model) {

                        if (model != null) {
                            // With an email, the Facebook user is saved and registration runs with
                            // type 1 and the current access token as socialAuth. Without one, the
                            // app logs out of Facebook and JavaScript is not called back.
                            if (model.getEmail() != null && model.getEmail().trim().length() > 0) {
                                UserProfileManager.getInstance(currentActivity).saveFacebookUser(model);
                                makeRequestForRegistration(model.getEmail(), "", "", model.getFirstName(), model.getLastName(), 1, AccessToken.getCurrentAccessToken().getToken(), "");
                            } else {
                                CommonUtils.logOutFacebook();
                            }
                        } else {
                            try {
                                // A null model only shows a retry toast.
                                Toast.makeText(getCurrentActivity(),currentActivity.getString(StringIds.please_try_again), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            // Sent after every branch above, including the null-model and no-email
                            // cases.
                            AnalyticsUtils.sendEvent(finalCategory, "facebook", "success", "", screenNameForGA);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                try {
                    AnalyticsUtils.sendEvent(finalCategory, "facebook", "fail", e.getMessage(), screenNameForGA);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object o) {
                // The raw Object is cast to LoginResult before detail fetching.
                handleLoginResult((LoginResult) o);
            }
        });
        // Type 1 matches the Facebook registration type. The event is sent before the click starts
        // the login.
        EventTracker.trackRegisterAttempt(1, true, screenNameForGA);
        loginButton.performClick();
    }

    @ReactMethod
    public void onLoginWithGooglePlusPressed(String isFromRigs, Callback onSuccess, Callback onError) {
        if (isFromRigs != null && isFromRigs.length() > 0) {
            if (isFromRigs.trim().equalsIgnoreCase("true")) {
                this.isFromRegisterGooglePlus = true;
            } else {
                this.isFromRegisterGooglePlus = false;
            }
        }
        try {
            if (isFromRegisterGooglePlus) {
                // The second argument is false for a registration and true for a login attempt.
                EventTracker.trackRegisterAttempt(2, false, screenNameForGA);
            } else {
                EventTracker.trackRegisterAttempt(2, true, screenNameForGA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        successCallBack = onSuccess;
        errorCallBack = onError;
        loginWithGPlusReqHelper = GoogleLoginHelper.getInstance();
        try {
            if (getCurrentActivity() != null) {
                // Sign-in uses the flag false here, unlike onLoginPress and onRegisterPress, which
                // pass true.
                loginWithGPlusReqHelper.signIn(getCurrentActivity(), LoginRegisterModule.this, false, TAG + " >> Login with G+ click");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void onClosePressed() {
        try {

            if (getCurrentActivity() != null){
                // The popup flag is cleared only when an activity is current to finish.
                LoginReactActivity.loginPopupVisible=false;
                getCurrentActivity().finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void onRegisterPress(String UserEmail, String Password, String mobileNumber,Callback onSuccess, Callback onError) {
        successCallBack = onSuccess;
        errorCallBack = onError;
        makeRequestForRegistration(UserEmail, Password, "", "", "", 0, "", "");
        loginWithGPlusReqHelper = GoogleLoginHelper.getInstance();
        try {
            if (getCurrentActivity() != null) {
                loginWithGPlusReqHelper.signIn(getCurrentActivity(), LoginRegisterModule.this, true, TAG + " >> onCreate");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
