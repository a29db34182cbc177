// Stand-in for Play Services' GoogleSignInAccount: the signed-in user's details; no sign-in succeeds here, so none is ever made.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public abstract class GoogleSignInAccount {
    public abstract String getId();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract Uri getPhotoUrl();
}
