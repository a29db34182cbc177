/*
 * A VolleyError subtype, built with or without the NetworkResponse that caused it.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class LogoutSessionError extends VolleyError {

  public LogoutSessionError(NetworkResponse response) {
    super(response);
  }

  public LogoutSessionError() {
  }
}
