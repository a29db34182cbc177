/*
 * Sends the header map given at construction, or Volley's default headers when that map is null,
 * and has its response wrapped by ParsingJsonRequest.
 */
package app.logging2;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CustomHeaderRequest extends RequestHandler2.ParsingJsonRequest {
    private final HashMap headers;

    CustomHeaderRequest(RequestHandler2 handler, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, HashMap headers) {
        // ParsingJsonRequest is an inner class of RequestHandler2, so the outer instance must be
        // supplied here.
        handler.super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        if (headers != null) {
            return headers;
        }
        return super.getHeaders();
    }
}
