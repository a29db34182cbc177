// Stand-in for the Facebook SDK's LoginButton: a button whose sign-in reports cancel to the registered callback.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * A click reports cancel at once, while the Facebook SDK's button opens its sign-in flow
     * instead.
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (callback != null) {
            callback.onCancel();
        }
        return handled;
    }
}
