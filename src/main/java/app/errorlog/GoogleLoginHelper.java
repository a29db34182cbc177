/*
 * Runs Google sign-in and Smart Lock credential results through a single shared helper that a host
 * activity drives. signIn records the activity, listener and force flag. It builds the sign-in
 * options and an auto-managed GoogleApiClient only when either is missing, then starts the sign-in
 * intent with request code 11. The host must forward its activity results to onActivityResult,
 * which dispatches by request code. A sign-in result goes to handleSignInResult, which builds a
 * GooglePlusUser and fetches an OAuth token in GoogleProfileTask before calling the listener.
 * signOut2 and onConnected share the signOutOnConnect flag, so a sign-out requested while
 * disconnected finishes once the client connects.
 */
package app.errorlog;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.config4.AppConstants;
import app.debug.AppLogger;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import eltalia.commonlibrary.network.model.GooglePlusUser;

import java.io.IOException;

public class GoogleLoginHelper implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    public static GoogleLoginHelper instance = null;
    private GoogleLoginListener listener;
    private GoogleSignInOptions signInOptions;
    private GoogleApiClient apiClient;
    /**
     * Creates the helper on the first call and returns the same object afterwards; after
     * clearInstance the next call builds a fresh helper that has no client, options or listener.
     */
    public static GoogleLoginHelper getInstance() {
        if(instance == null) {
            instance = new GoogleLoginHelper();
        }
        return instance;
    }

    public static interface GoogleLoginListener {

        public void onGooglePlusGetUserDetailsSuccess(GooglePlusUser userDetails, String accessToken);
        public void onGooglePlusGetUserDetailsFailure(int errorCode, String message);

        public void onGoogleSmartLockSelectionSuccess(String userId, String password);
        public void onGoogleSmartLockFetchSelectionFailure();
        public void onGoogleSmartLockSaveCredentialsComplete();
    }

    private String logTag = "LoginWithGPlusReqHelper";

    private GoogleLoginHelper() {

    }

    private Activity activity;

    private boolean resultPending;
    /**
     * Set when signOut2 finds the client disconnected; onConnected reads it to finish the sign-out
     * after connecting, and signOut2 clears it once a connected sign-out is issued.
     */
    private boolean signOutOnConnect = false;

    /**
     * While true, onActivityResult stays silent for request codes it does not recognise; it is set
     * by signIn and cleared by clearForceSignIn on connect.
     */
    private boolean forceSignIn = false;

    /**
     * Built from the signed-in email in handleSignInResult, before GoogleProfileTask is queued,
     * because that task reads this field to request the token.
     */
    private Account account;

    /**
     * onActivityResult compares incoming request codes against these values, so each must stay
     * distinct from the host activity's own request codes.
     */
    private final int signInRequestCode = 11;
    private final int credentialRequestCode = 12;
    private final int smartLockRequestCode = 13;
    private final int saveCredentialsRequestCode = 14;

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // A connect either finishes a sign-out that signOut2() deferred and then clears the default
        // account, or resets forceSignIn.
        if(signOutOnConnect) {
            signOut2();
            // Passing null only reconnects the client with its default account cleared; the
            // GoogleSignIn client sign-out is skipped because there is no activity.
            clearDefaultAccount(null);
        } else {
            clearForceSignIn("onConnected");
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Three outcomes: a null result reports failure 1009; an unsuccessful result reports 1009 as
     * signed out; a successful one builds the user and fetches a token. A non-null result arriving
     * while apiClient is null triggers no callback.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if(result != null) {
            if(apiClient != null) {
                if (result.isSuccess()) {
                    GoogleSignInAccount account = result.getSignInAccount();
                    String email = account.getEmail();

                    String profileUrl = "";
                    if(account.getPhotoUrl() != null) {
                        profileUrl = account.getPhotoUrl().toString();
                    }
                    this.account = new Account(email, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);

                    String userName = account.getDisplayName();
                    // Two empty defaults keep names[1] valid for one-word names. "Ada Lovelace"
                    // gives ["Ada","Lovelace"]; "Ada" gives ["Ada",""]; "Mary Ann Smith" splits
                    // into three parts, so the last name becomes "Ann".
                    String[] names = { "", "" };
                    if (userName != null && userName.trim().length() > 0) {
                        if (userName.contains(" ")) {
                            names = userName.split(" ", -1);
                        } else {
                            names[0] = userName;
                        }
                    }
                    if(profileUrl != null && profileUrl.trim().length() > 0) {
                        // The photo URL is stored globally only when it is non-blank, so a blank
                        // URL leaves any earlier value in place.
                        AppConstants.emptyValue5 = profileUrl;
                    }

                    GooglePlusUser user = new GooglePlusUser();
                    user.setfName(names[0]);
                    user.setLstName(names[1]);
                    user.setEmail(email);
                    user.setUserName(userName);
                    user.setAccountId(account.getId());

                    // The token is fetched only for a non-blank email. When no listener is set,
                    // the user built above is dropped without any callback.
                    if (email != null && email.trim().length() > 0) {
                        if(listener != null) {
                            // GoogleAuthUtil.getToken blocks on the network and is not allowed on
                            // the main thread, so the lookup is handed to the background executor.
                            BackgroundExecutor.getInstance().execute(new GoogleProfileTask(activity, user, email));
                        }
                    } else {
                        if (listener != null ) {
                            listener.onGooglePlusGetUserDetailsFailure(1009,
                                    "Email not found at Google Login.");
                        }
                    }

                }
                else {
                    if (listener != null ) {
                        listener.onGooglePlusGetUserDetailsFailure(1009,
                                "User is Signed out (unauthenticated)");
                    }
                }
            }
        } else {
            if (listener != null ) {
                listener.onGooglePlusGetUserDetailsFailure(1009,
                        "Google sign In result is null.");
            }
        }
    }

    private class GoogleProfileTask extends AsyncWorker {

        Context context;
        GooglePlusUser userDetails;
        String email;

        public GoogleProfileTask(Context context, GooglePlusUser userDetails, String email) {
            this.context = context;
            this.userDetails = userDetails;
            this.email = email;
        }

        @Override
        protected String doWork() {

            String accessToken = null;
            // On any failure the token stays null.
            try {
                // Requests the profile and email scopes for the shared account field, not for the
                // email passed to the constructor.
                accessToken = GoogleAuthUtil.getToken(context,
                        account, "oauth2:profile email");
            } catch (IOException e) {
            } catch (UserRecoverableAuthException e) {
            } catch (GoogleAuthException e) {
            }

            return accessToken;
        }

        @Override
        protected void thenDoUiRelatedWork(Object result) {
            // This runs even when doWork returned null after an exception, so the listener's
            // success callback has to accept a null token.
            notifySuccess((String)result);
        }

        protected void notifySuccess(String accessToken) {
            listener.onGooglePlusGetUserDetailsSuccess(userDetails, accessToken);
        }
    }

    private void handleCredential(Credential credential) {

        String userName = credential.getId();
        String password = credential.getPassword();
        // The id must be non-blank after trimming, but the password is not trimmed, so a password
        // of a single space still counts as a selection.
        if(userName != null && userName.trim().length() > 0 && password != null && password.length() > 0) {
            listener.onGoogleSmartLockSelectionSuccess(userName, password);
        } else {
            listener.onGoogleSmartLockFetchSelectionFailure();
        }
    }

    private void clearForceSignIn(String source) {
        // forceSignIn is cleared only while the client is connected; the source argument does not
        // affect the result.
        if(apiClient.isConnected()) {
            if (forceSignIn) {
                forceSignIn = false;
            }
        }
    }

    public static void clearInstance() {
        if(instance != null) {
            instance = null;
        }
    }

    /**
     * Clears the default account in two steps: it reconnects the API client without a default
     * account, then, when an activity is given, signs out through a GoogleSignIn client built from
     * the same options. Exceptions in the second step are only logged.
     */
    public void clearDefaultAccount(Activity activity) {
        if(apiClient != null) {
            apiClient.clearDefaultAccountAndReconnect();
        }
        if(activity != null) {
            try {
                if (signInOptions != null) {
                    if (GoogleSignIn.getClient(activity, signInOptions) != null) {
                        GoogleSignIn.getClient(activity, signInOptions).signOut();
                    }
                }
            } catch (Exception exc) {
                AppLogger.getInstance().logVerbose(logTag, "Exception in clearDefaultAccountAndReconnect: " + exc.getMessage());
            }
        }
    }

    public void signOut2() {

        if (apiClient != null) {

            // A connected client signs out at once and the result status is ignored. Otherwise the
            // flag is set and connect() is called, and onConnected calls back into this method
            // once connected.
            if (apiClient.isConnected()) {
                signOutOnConnect = false;
                Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new ResultCallback() {

                            @Override
                            public void onResult(Result result) {
                                handleStatus((Status)result);
                            }

                            public void handleStatus(Status status) {
                            }
                });
            } else {
                signOutOnConnect = true;
                apiClient.connect();
            }
        }
    }

    /**
     * Overwrites activity, listener and forceSignIn on each call. Because the client is built only
     * once, later calls reuse the client tied to the activity that was passed on the first build.
     */
    public void signIn(final Activity activity, GoogleLoginListener listener, final boolean forceSignIn, String logTag) {

        this.activity = activity;

        this.listener = listener;

        this.forceSignIn = forceSignIn;

        boolean reinitializeApiClient = false;

        if(apiClient == null || signInOptions == null) {
            reinitializeApiClient = true;
        }

        try {
            if(reinitializeApiClient) {
                signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
                // enableAutoManage needs an AppCompatActivity. A failed cast or build is reported
                // by the catch below.
                apiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
                        .enableAutoManage((AppCompatActivity)activity,this)
                        .addConnectionCallbacks(this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                        .addApi(Auth.CREDENTIALS_API)
                        .build();
            }
        } catch (Exception e) {
            // The client is left as it was and the failure is reported.
            AppLogger.getInstance().logVerbose(this.logTag, "Exception in signIn: " + e.getMessage());
            if (this.listener != null) {
                this.listener.onGooglePlusGetUserDetailsFailure(1009,
                        "Google sign in client could not be built.");
            }
            return;
        }

        // Request code 11 routes the returned intent to handleSignInResult in onActivityResult.
        activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(apiClient), signInRequestCode);
    }

    /**
     * The host activity forwards every result here, including those for its own request codes,
     * which reach the final else branch.
     */
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {

        if (requestCode == signInRequestCode) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            handleSignInResult(result);
        } else if(requestCode == smartLockRequestCode) {
            // Only RESULT_OK carries a credential extra; any other response, such as a cancel, is
            // reported as a failed selection.
            if (responseCode == Activity.RESULT_OK) {
                Credential credential = intent.getParcelableExtra(Credential.EXTRA_KEY);
                handleCredential(credential);
            } else {
                listener.onGoogleSmartLockFetchSelectionFailure();
            }
        } else if(requestCode == saveCredentialsRequestCode) {
            // Save completion is reported whatever the response code, so the listener cannot tell
            // a saved credential from a declined one.
            listener.onGoogleSmartLockSaveCredentialsComplete();
        } else {
            if(listener != null) {
                if(!forceSignIn) {
                    listener.onGooglePlusGetUserDetailsFailure(1009,
                            "Request code is different from Google+.");
                }
            }
        }

        resultPending = false;
    }
}
