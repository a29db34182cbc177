// Stand-in for Play Services auth's UserRecoverableAuthException: a turned-down token request the user could fix.
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {
    public UserRecoverableAuthException(String message) {
        super(message);
    }
}
