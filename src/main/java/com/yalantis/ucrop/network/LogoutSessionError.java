/*
 * A Volley error type that RequestHandler.getErrorCode maps to code 426, which triggers the forced
 * re-login broadcast.
 */
package com.yalantis.ucrop.network;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class LogoutSessionError extends VolleyError {
    public LogoutSessionError(NetworkResponse response) {
        super(response);
    }

    public LogoutSessionError() {
    }
}
