// Stand-in for Play Services' sign-in screen: Google accounts can't be reached here, so it answers at once as a user who cancelled (status 12501, SIGN_IN_CANCELLED).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_STATUS = "googleSignInStatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, new Status(12501, "Sign in cancelled")));
        finish();
    }
}
