// Stand-in for Play Services' GoogleSignInApi: the sign-in screen here ends cancelled, and its result is read back from the answer intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        Status status = data.getParcelableExtra(SignInHubActivity.EXTRA_STATUS);
        return new GoogleSignInResult(status != null ? status : Status.RESULT_INTERNAL_ERROR);
    }

    /** No account is ever signed in here, so signing out succeeds at once. */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }
}
