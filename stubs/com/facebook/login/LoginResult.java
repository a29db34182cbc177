// Stand-in for the Facebook SDK's LoginResult: what a finished login hands its callback; sign-in here ends in cancel,
// so none is ever made.
package com.facebook.login;

public final class LoginResult {
    private LoginResult() {
    }
}
