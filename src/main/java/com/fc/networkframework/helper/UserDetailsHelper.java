/*
 * fetchUserDetails sends one request through UserDetailRequestHelper with the given auth value,
 * then reports back through the listener: either the reply's JSON text parsed into a JSONObject,
 * or an error message with a code.
 */
package com.fc.networkframework.helper;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.errorlog.UserDetailRequestHelper;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

/** Fetches the signed-in user's details (through UserDetailRequestHelper) and hands the listener their JSON. */
public class UserDetailsHelper {

    public interface Listener {
        void onUserInfoReceived(JSONObject json);

        void onUserInfoError(String errorMessage, int errorCode);
    }

    private final Listener listener;

    /**
     * Only the listener is kept; the context is not stored.
     */
    public UserDetailsHelper(Context context, Listener listener) {
        this.listener = listener;
    }

    public void fetchUserDetails(String auth) {
        new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String json, UserDetailsModel2 model) {
                // The parsed model is ignored; the raw JSON string is parsed again here.
                try {
                    listener.onUserInfoReceived(new JSONObject(json));
                } catch (JSONException e) {
                    // JSON that fails to parse becomes an error with code 1001 and the parser's
                    // message, so the listener hears it on the same path as a failed request.
                    listener.onUserInfoError(e.getMessage(), 1001);
                }
            }

            @Override
            public void onError12(int errorCode, String message) {
                // A failed request passes the helper's code and message through unchanged.
                listener.onUserInfoError(message, errorCode);
            }
        }).submitRequest(auth, "UserDetailsHelper");
    }
}
