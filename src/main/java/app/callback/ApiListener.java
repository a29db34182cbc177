/*
 * Receives the outcome of a Volley request: either the parsed JSON body or the VolleyError.
 */
package app.callback;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface ApiListener {
    void onJsonResponse(JSONObject jsonObject);
    void onError(VolleyError error);
}
