/*
 * Sends Volley JSON requests and turns their outcomes into callbacks, analytics failure logs and
 * app broadcasts. setVolleyReqQueue, called from the application controller's init, supplies the
 * shared context, queue and tracker. makeJsonRequest adds fixed version, OS and stored custom
 * headers, sets a 35 s timeout with one retry, and queues the request through addToRequestQueue. A
 * successful body is checked for a parenting pop-up before the callback runs. On error the Volley
 * error is mapped to a numeric code, chosen failure kinds are queued to a WorkManager logging
 * worker, the callback receives the code, and code 426 broadcasts a re-login.
 */
package com.yalantis.ucrop.network.network;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.work.Data;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melsaren.request_handler.LogApiFailureIntentServiceWorker;
import com.google.android.gms.analytics.Tracker;
import com.yalantis.ucrop.AppResources;
import com.yalantis.ucrop.helper.IRequest;
import com.yalantis.ucrop.network.LogoutSessionError;
import com.yalantis.ucrop.network.listeners.IFcRequestListener;
import com.yalantis.ucrop.network.sharedpref.CommunityHeaderSharedPref;
import com.yalantis.ucrop.util.FcSharedPref;
import com.yalantis.ucrop.util.Utils;
import app.VolleyManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestHandler implements IRequest {


    // timeout for volley req.
    public static final int timeout = 35000;
    /**
     * Passed to DefaultRetryPolicy as maxNumRetries, so a failing request is attempted at most
     * twice.
     */
    public static final int RETRY = 1;
    private static final String TAG = "RequestHandler";
    public static final int RETRY_FOR_ACCESS_TOKEN_COMMUNITY = 2;
    private static RequestHandler instance;
    /**
     * Static, and replaced by setVolleyReqQueue; if it is still null when a request is queued,
     * addToRequestQueue fetches the queue from VolleyManager.
     */
    private static RequestQueue mRequestQueue;
    private static Tracker mTracker;
    /**
     * Null until setVolleyReqQueue runs. Until then sendEventToGA returns early, and the pop-up
     * and re-login broadcasts are skipped.
     */
    private Context mContext;

    private RequestHandler() {
    }

    public static RequestHandler getInstance() {
        if (instance == null) {
            instance = new RequestHandler();
        }
        return instance;
    }

    /**
     * Fills the caller's map in place, or a new map when it is null, with version "160" and the
     * SDK level. The stored custom headers are copied in last, so a caller-supplied key such as
     * "user_agent" is overwritten by the stored value.
     */
    private HashMap<String, String> addAppVersionToHeader(HashMap<String, String> header) {
        if (header == null) {
            header = new HashMap<>();
        }
        header.put("monstrous", "160");
        header.put("monstrous_os", Build.VERSION.SDK_INT + "");

        HashMap<String, String> headerCustom = getCustomHeader();
        if (headerCustom != null && headerCustom.size() > 0) header.putAll(headerCustom);

        return header;
    }

    /**
     * Reads four values from persistent preferences and puts them under header names;
     * advertising_id is sent as FC_ADV_ID. A missing value becomes an empty string, so all four
     * headers are always present, though some may be empty.
     */
    private HashMap<String, String> getCustomHeader() {
        HashMap<String, String> headerCustom = new HashMap<>();
        String ua = FcSharedPref.appPersistentData().getString(TAG, "user_agent", "");
        headerCustom.put("user_agent", ua);

        String customHeader = FcSharedPref.appPersistentData().getString("", "custom_header", "");
        headerCustom.put("custom_header", customHeader);

        String fc_did = FcSharedPref.appPersistentData().getString(TAG, "FC_DID", "");
        headerCustom.put("FC_DID", fc_did);

        String fc_adv_id = FcSharedPref.appPersistentData().getString(TAG, "advertising_id", "");
        headerCustom.put("FC_ADV_ID", fc_adv_id);

        return headerCustom;
    }

    /**
     * Broadcasts a re-login request when the server forces a logout.
     */
    public static void logoutUserSession(Context context, int errorCode) {
        // Only code 426 acts here; getErrorCode produces it for LogoutSessionError. Receivers must
        // register for this exact action string.
        if (errorCode == 426) {
            if (context != null) {
                context.sendBroadcast(new Intent("fc.admin.fcexpressadmin_action_relogin_user"));
            }
        }
    }

    private Context getContextFrom(RequestHandler requestHandler) {
        return requestHandler.mContext;
    }

    /**
     * Static package-level entry that forwards to the private showParentingPopUp on the given
     * instance; the response listener passes RequestHandler.this.
     */
    static void handleParentingPopUp(RequestHandler requestHandler, JSONObject response) {
        requestHandler.showParentingPopUp(response);
    }


    /**
     * Acts only when fplPOPUP holds a non-empty popupArr. If showPopUpAfterLogin is true and the
     * stored childdetail array has at least one entry, the pop-up data is saved under
     * fpl_popup_data instead of being shown. In every other case it is broadcast, including when
     * the flag is false or absent. Example: flag true and childdetail "[]" shows the pop-up now;
     * flag true with one stored child stores it.
     */
    private void showParentingPopUp(JSONObject response) {
        JSONObject fplPOPUP = null;
        try {
            fplPOPUP = response.optJSONObject("fplPOPUP");
            if (fplPOPUP != null) {
                JSONArray popArray = fplPOPUP.optJSONArray("popupArr");
                if (popArray != null && popArray.length() > 0) {
                    String popDataJson = popArray.toString();

                    if (fplPOPUP.optBoolean("showPopUpAfterLogin", false)) {
                        String childJsonData = FcSharedPref.appPersistentData().getString(TAG, "childdetail", "[]");
                        JSONArray checkChild = new JSONArray(childJsonData);
                        if (checkChild.length() > 0) {
                            FcSharedPref.appPersistentData().setString(TAG, "fpl_popup_data", popDataJson);
                        } else {
                            showFplPopUp(popDataJson);
                        }

                    } else {
                        showFplPopUp(popDataJson);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFplPopUp(final String jsonData) {

        // The Handler binds to the calling thread's Looper; Volley delivers responses on the main
        // thread, so the broadcast fires there 2000 ms later. The context is read again when the
        // delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContextFrom(RequestHandler.this) != null) {
                    Intent intent = new Intent();
                    intent.setAction(getContextFrom(RequestHandler.this).getString(AppResources.string.ucrop_action_show_gamification_pop_up));
                    intent.putExtra("extraData", jsonData);
                    getContextFrom(RequestHandler.this).sendBroadcast(intent);
                }
            }
        }, 2000);


    }

    /**
     * Adding request to request queue.
     *
     * @param request - Request.
     * @param tag     - tag for request.
     */
    public <T> void addToRequestQueue(Request request, String tag) {
        // The tag lets callers cancel the request with RequestQueue.cancelAll(tag).
        request.setTag(tag);
        try {
            if (mRequestQueue == null) {
                mRequestQueue = VolleyManager.getInstance2().getRequestQueue();
            }

            mRequestQueue.add(request);

        } catch (Exception e) {
            // If adding fails, the exception is only printed, and the request's listeners never
            // fire.
            e.printStackTrace();
        }
    }

    /**
     * Parsing Volley error codes to custom error codes.
     */
    public int getErrorCode(VolleyError error) {
        // Checks run in order and the first match wins. This matters because NoConnectionError is
        // a subclass of NetworkError: reversed, a missing connection would report 111 instead of
        // 112. A null error gives 0, and any other VolleyError subclass gives 110.
        int status = 0;
        if (error != null) {
            if (error instanceof NoConnectionError) {
                status = 112;
            } else if (error instanceof NetworkError) {
                status = 111;
            } else if (error instanceof ServerError) {
                status = 114;
            } else if (error instanceof AuthFailureError) {
                status = 115;
            } else if (error instanceof TimeoutError) {
                status = 117;
            } else if (error instanceof ParseError) {
                status = 116;
            } else if (error instanceof LogoutSessionError) {
                status = 426;
            } else {
                status = 110;
            }
        }
        return status;
    }

    @Override
    public void makeStringRequest(int method, String strUrl, String body, IFcRequestListener<String> callback, RetryPolicy errorListener, String tag) {
    }

    @Override
    public void makeStringRequest(int method, String strUrl, String body, IFcRequestListener<String> callback, HashMap<String, String> strHeader, RetryPolicy errorListener, String tag) {
    }


    @Override
    public void makeJsonRequest(final int method, final String strUrl, final JSONObject jsonObject, final IFcRequestListener<JSONObject> callback, HashMap<String, String> addHeader, final RetryPolicy errorListener, final String tag) {
        // On a retry Volley adds the current timeout times the multiplier to the timeout. With 1.0
        // the first attempt waits 35000 ms and the single retry waits 70000 ms.
        final DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(RequestHandler.timeout, RequestHandler.RETRY, 1.0f);

        // Built once here and returned by getHeaders on every attempt, including the retry.
        final HashMap<String, String> hashMap = addAppVersionToHeader(addHeader);
        Request request = new JsonObjectRequest(method, strUrl, jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // A null body is reported as code 20, a value that getErrorCode never returns.
                if (response != null) {
                    // The pop-up check runs before the caller's success callback.
                    handleParentingPopUp(RequestHandler.this, response);
                    callback.onRequestSuccess(response);
                } else {
                    callback.onRequestErrorCode("JSON Response is Null", 20);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The message is prefixed with the tag; for example, tag "login" and message
                // "timeout" give "login -> timeout", and a null message gives "login -> null".
                String originalErrorMsg = error != null ? error.getMessage() : "";
                String errorMESSAGE = tag + " -> " + originalErrorMsg;
                int errorCode = getErrorCode(error);
                // Only network, timeout, server and auth failures are logged. No-connection,
                // parse, logout and unknown errors go straight to the callback.
                if (errorCode == 111 || errorCode == 117 || errorCode == 114 || errorCode == 115) {
                    String requestBody = jsonObject != null ? jsonObject.toString() : "";
                    String errorType = "";
                    if (errorCode == 111) {
                        errorType = "NETWORK_ERROR";
                    } else if (errorCode == 117) {
                        errorType = "TIMEOUT_ERROR";
                    } else if (errorCode == 114) {
                        errorType = "SERVER_ERROR";
                    } else if (errorCode == 115) {
                        // An auth failure also clears the stored community access token before the
                        // failure is logged.
                        CommunityHeaderSharedPref.getInstance().clearAccessToken();
                        errorType = "AUTH_FAILURE_ERROR";
                    }
                    sendEventToGA(tag, strUrl, requestBody, "API Failure", errorType);
                }
                callback.onRequestErrorCode(errorMESSAGE, errorCode);

                // Runs after the callback, so the caller has already received code 426 when the
                // re-login broadcast goes out.
                logoutUserSession(getContextFrom(RequestHandler.this), errorCode);
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (hashMap != null) {
                    return hashMap;
                } else {
                    return super.getHeaders();
                }
            }

        };

        request.setRetryPolicy(retryPolicy);
        // Responses are not stored in Volley's cache, so each call goes to the network.
        request.setShouldCache(false);

        // A null, empty or whitespace-only tag falls back to the class TAG, so all such requests
        // share one cancel tag.
        if (tag != null && tag.trim().length() > 0) {
            addToRequestQueue(request, tag);
        } else {
            addToRequestQueue(request, RequestHandler.TAG);
        }
    }


    @Override
    public void makeJsonRequestToGetRespHeaders(final int method, final String strUrl, final JSONObject jsonObject,
                                                final IFcRequestListener<JSONObject> listenerString,
                                                final HashMap<String, String> headerMap,
                                                RetryPolicy errorListener, final String tag) {
    }

    @Override
    public void makeMultiPartRequest(boolean isGet, String url, byte[] imageBody, IFcRequestListener<JSONObject> callbackMultiPart, HashMap<String, String> headers, RetryPolicy errorListener, String tag) {
    }


    /**
     * Register the VolleyReqQueue.
     */
    public void setVolleyReqQueue(Context context, RequestQueue requestQueue, Tracker tracker) {
        // Sets shared state for later requests. Requests queued before this call use
        // VolleyManager's queue and have no context for logging or broadcasts.
        this.mContext = context;
        mRequestQueue = requestQueue;
        mTracker = tracker;

    }

    /**
     * Logs an API failure through LogApiFailureIntentServiceWorker.
     */
    public void sendEventToGA(final String tag, final String strUrl, final String param, final String category, final String errorMessage) {

        try {
            // Skips logging for a null, empty or about:blank URL, and whenever no context has been
            // set.
            if (strUrl == null || strUrl.equalsIgnoreCase("") || strUrl.equalsIgnoreCase("about:blank") || mContext == null) {
                return;
            }
            // The worker reads these keys. The category goes under "error" and the error type
            // under "errorMessage", for example "API Failure" and "TIMEOUT_ERROR".
            Data data = new Data.Builder()
                    .putString("url", strUrl)
                    .putString("params", param).putString("error", category)
                    .putString("errorMessage", errorMessage)
                    .putString("tag", tag)
                    .build();

            OneTimeWorkRequest outWorkRequest = new OneTimeWorkRequest.Builder(LogApiFailureIntentServiceWorker.class).setInputData(data).addTag("LogApiFailureIntentServiceWorker").build();

            // Getting instance of WorkManager and enqueuing the request
            if (Utils.isConnected(mContext)) {
                WorkManager.getInstance(mContext).enqueue(outWorkRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
