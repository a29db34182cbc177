// Stand-in for Play Services auth's GoogleAuthException: a token request that Google's auth service turned down.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
