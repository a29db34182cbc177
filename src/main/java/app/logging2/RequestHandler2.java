/*
 * Sends app HTTP requests through a shared Volley queue and reports failures to a background log
 * worker. Most send methods add default headers and set a 35-second retry policy. They map Volley
 * errors to numeric codes through errorCodeOf, log network, timeout, server and auth failures
 * through logRequestFailure, and broadcast a relogin intent on code 426. init should run first to
 * set the context, since popup broadcasts, failure logging and relogin broadcasts do nothing
 * without it. Two static AsyncWorker subclasses post JSON over HttpURLConnection instead of
 * Volley. The web-page logging methods pack WebView errors into WorkManager input data for
 * LogApiFailureIntentServiceWorker, enqueued only when the network is connected.
 */
package app.logging2;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;
import app.resources.StringIds;
import app.config4.AppConfig;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.ServiceFactory;
import app.debug.AppLogger;
import app.callback2.RequestCallback;
import app.session3.CommunityHeaderManager;
import app.VolleyManager;
import com.example.fc_thread_executor.executor.AsyncWorker;
import eltalia.commonlibrary.app.utils.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.yalantis.ucrop.network.LogoutSessionError;

import eltalia.commonlibrary.network.utils.LogApiFailureIntentServiceWorker;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestHandler2 {
    /**
     * Created lazily by getInstance and then shared, so every caller works on the same context and
     * queue.
     */
    private static RequestHandler2 instance;
    /**
     * Set only by init; while it is null, the popup broadcasts, relogin broadcasts and failure log
     * methods skip their work.
     */
    private Context context;
    /**
     * Static, so it is shared even though init assigns it through this; addToRequestQueue fills it
     * from VolleyManager when init has not run.
     */
    private static RequestQueue requestQueue;
    private static Tracker tracker;

    /**
     * Private so that instances come only from getInstance.
     */
    private RequestHandler2() {

    }

    /**
     * Sends the popup broadcast about two seconds later from a new thread, adding
     * refreshReactPage=true so the receiver can tell it apart from the broadcast of
     * showPopUpDelayed.
     */
    public void showPopUpRefreshed(final String extraData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt only cuts the wait short; the broadcast is still sent
                    // afterward.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // context is read when the thread wakes rather than when the method is called, so
                // a context set by init during the wait is the one used.
                if (context!=null) {
                    Intent intentObj = new Intent();
                    intentObj.setAction(context.getString(StringIds.action_show_gamification_pop_up));
                    intentObj.putExtra("extraData", extraData);
                    intentObj.putExtra("refreshReactPage", true);
                    context.sendBroadcast(intentObj);
                }
            }
        }).start();
    }

    /**
     * Posts the popup broadcast two seconds later through a Handler; unlike showPopUpRefreshed it
     * adds no refreshReactPage extra.
     */
    private void showPopUpDelayed(final String extraData) {
        // The no-argument Handler binds to the calling thread's Looper, so the caller's thread
        // must have one; here it is reached from the Volley response listener through parsePopup.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if (context != null) {
                            Intent intentObj = new Intent();
                            intentObj.setAction(context.getString(StringIds.action_show_gamification_pop_up));
                            intentObj.putExtra("extraData", extraData);
                            context.sendBroadcast(intentObj);
                        }
                    }
                },
                2000);
    }

    /**
     * Looks for a top-level fplPOPUP object in a response; when its popupArr array is non-empty,
     * the array text is either saved for later or shown after a delay, depending on
     * showPopUpAfterLogin and the stored child details.
     */
    private void parsePopup(JSONObject jsonObject) {
        try {
            JSONObject fplPopup = jsonObject.optJSONObject("fplPOPUP");
            if (fplPopup != null) {
                JSONArray popupArr = fplPopup.optJSONArray("popupArr");
                if (popupArr != null && popupArr.length() > 0) {
                    // The array is forwarded as one JSON string rather than item by item.
                    String extraData = popupArr.toString();
                    boolean isShowPopUpAfterLogin = fplPopup.optBoolean("showPopUpAfterLogin", false);

                    if (isShowPopUpAfterLogin) {
                        // A missing childdetail preference defaults to an empty JSON array, which
                        // leads to the popup being shown now.
                        String childDetails = ServiceFactory.getLocalPreferences().getString3("RequestHandler", "childdetail", "[]");
                        JSONArray array=new JSONArray(childDetails);
                        // with stored child details the popup data is kept for later instead of shown now
                        if(array.length()>0){
                            ServiceFactory.getLocalPreferences().putString("RequestHandler", "fpl_popup_data", extraData);
                        }else {
                            showPopUpDelayed(extraData);
                        }
                    } else {
                        showPopUpDelayed(extraData);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as stored child details that are not a JSON array, is printed, and
            // the popup is then neither stored nor shown.
            e.printStackTrace();
        }
    }

    /**
     * Fills the caller's map itself, not a copy, so a map passed in also gains these entries; a
     * null map is replaced by a new one.
     */
    private HashMap addDefaultHeaders(HashMap overrideHeaders) {
        HashMap headers = overrideHeaders;
        if (overrideHeaders == null) {
            headers = new HashMap<>();
        }
        // Fixed header values go on every request built through this helper; monstrous_os carries
        // the device API level as text, e.g. "33".
        headers.put("monstrous", "196");
        headers.put("monstrous_os", "" + Build.VERSION.SDK_INT);
        HashMap defaultHeaders = defaultHeaders();
        if (defaultHeaders != null && defaultHeaders.size() > 0) {
            // The defaults are put after the caller's entries, so they win on shared keys, e.g. a
            // caller's own user-agent is replaced by the stored one.
            headers.putAll(defaultHeaders);
        }
        return headers;
    }

    /**
     * Reads the four header values from local preferences on each call, so a value changed in
     * preferences is picked up by the next request.
     */
    private HashMap defaultHeaders() {
        HashMap hashMap = new HashMap<>();
        hashMap.put("user-agent", ServiceFactory.getLocalPreferences().getString3("RequestHandler", "user-agent", ""));
        // custom_header is read with an empty first argument, whereas the other three reads pass
        // "RequestHandler".
        hashMap.put("custom_header", ServiceFactory.getLocalPreferences().getString3("", "custom_header", ""));
        hashMap.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("RequestHandler", "FC_DID", ""));
        hashMap.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("RequestHandler", "advertising_id", ""));
        return hashMap;
    }

    /**
     * Creates the instance on the first call and returns that same instance afterward.
     */
    public static RequestHandler2 getInstance() {
        if (instance == null) {
            instance = new RequestHandler2();
        }
        return instance;
    }

    /**
     * Sets the context used for broadcasts and failure logging, and the queue used by
     * addToRequestQueue; call it before sending for those to take effect.
     */
    public void init(Context context, RequestQueue requestQueue, Tracker tracker) {
        this.context = context;
        // requestQueue and tracker are static, so this assignment is seen by every use of the
        // class.
        this.requestQueue = requestQueue;
        this.tracker = tracker;
    }

    /** Drops the requests sent under tag that haven't answered yet; their callbacks are not called. */
    public void cancelRequests(String tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Tags the request and adds it to the shared queue, so cancelRequests with the same tag can
     * drop it later.
     */
    public void addToRequestQueue(Request req, String tag) {
        req.setTag(tag);
        try {
            if (this.requestQueue == null) {
                // Without init, the queue is fetched from VolleyManager once and kept for later
                // calls.
                this.requestQueue = VolleyManager.getInstance2().getRequestQueue();
            }
            this.requestQueue.add(req);
        } catch (Exception e) {
            // An exception here is printed and not rethrown, so the caller is not told that
            // queuing failed.
            e.printStackTrace();
        }
    }

    /**
     * Looks up the MIME type from the file extension in url, e.g. "scan.jpg" gives image/jpeg;
     * returns null when no type is known.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Returns the context passed to init, or null before init.
     */
    public Context getContext() {
        return context;
    }


    // wraps the response body as "data" and the response headers as "headers"
    abstract class ParsingJsonRequest extends JsonObjectRequest {

        public ParsingJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(method, url, jsonRequest, listener, errorListener);
        }


        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset comes from the response Content-Type header, falling back to UTF-8
                // when none is given.
                String jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                JSONObject result = new JSONObject();
                // The body must be a JSON object; an array or an empty body throws JSONException
                // and yields a ParseError, which errorCodeOf maps to 116.
                result.put("data", new JSONObject(jsonString));
                // Response headers become a JSON object, giving e.g.
                // {"data":{"ok":true},"headers":{"Content-Type":"application/json"}}.
                result.put("headers", new JSONObject(response.headers));

                // Cache headers are parsed here, but the send methods in this class turn caching
                // off on their requests.
                return Response.success(result,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }
    }

    /**
     * Sends a JSON request whose success callback gets the body object exactly as the server
     * returned it, after any popup in it has been handled.
     */
    public void sendJsonRequest(int method, final String url, final JSONObject params, final RequestCallback callback, final HashMap header, final RetryPolicy dialogShower, final String tag) {

        // 35000 ms first timeout, one retry, backoff 1.0: Volley grows the timeout by itself times
        // the multiplier, so the retry waits 70000 ms, two attempts at most.
        DefaultRetryPolicy apiPolicy = new DefaultRetryPolicy(
                35 * 1000, 1, 1.0f);

        // When the caller passes a header map, that map is filled in place with the defaults.
        final HashMap finalHeaders = addDefaultHeaders(header);
        // Writes the URL, params and final headers, including the stored header values, at warning
        // level before sending.
        AppLogger.getInstance().logWarning("RequestHandler", tag + " request Url: " + url);
        AppLogger.getInstance().logWarning("RequestHandler", tag + " request Json Params: " + params);
        AppLogger.getInstance().logWarning("RequestHandler", tag + " request Header: " + finalHeaders);

        Response.Listener<JSONObject> responseJsonObjectListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        // The popup is handled before the callback, and any failure there is
                        // printed so the callback still runs.
                        parsePopup(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onRequestSuccess(response);
                } else {
                    String errorMessage = "JSON Response is Null";
                    // Code 20 marks a null body and is kept apart from the Volley codes of
                    // errorCodeOf.
                    callback.onRequestErrorCode(errorMessage, 20);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String err = "";
                if (error != null) {
                    err = error.getMessage();
                }
                // e.g. a TimeoutError gives 117 and is logged as TIMEOUT_ERROR, while a
                // NoConnectionError gives 112 and goes to the callback without a log entry.
                int errCode = errorCodeOf(error);

                // Only these four codes reach the failure log; 110, 112, 116, 426 and 0 go
                // straight to the callback.
                if (errCode == 111 || errCode == 117 || errCode == 114 || errCode == 115) {
                    String json = "";
                    if (params != null) {
                        json = params.toString();
                    }

                    String errorType = "";
                    if (errCode == 111) {
                        errorType = "NETWORK_ERROR";
                    } else if (errCode == 117) {
                        errorType = "TIMEOUT_ERROR";
                    } else if (errCode == 114) {
                        errorType = "SERVER_ERROR";
                    } else if (errCode == 115) {
                        // An auth failure also clears the headers held by CommunityHeaderManager
                        // before logging.
                        CommunityHeaderManager.getInstance().clearHeaders();
                        errorType = "AUTH_FAILURE_ERROR";
                    }
                    // The request params go into the log as JSON text, or as empty text when there
                    // were none.
                    logRequestFailure(tag, url, json, "API Failure", errorType);
                }

                // The message reads "tag -> Volley message", e.g. "profile -> null" when the error
                // carries no message.
                String errorMessage = tag + " -> " + err;
                callback.onRequestErrorCode(errorMessage, errCode);
                // Runs after the callback and broadcasts only for code 426, which errorCodeOf
                // gives for LogoutSessionError.
                sendReloginBroadcast(context, errCode);
            }
        };

        Request<JSONObject> jsonobjectRequest = new JsonObjectRequest(method, url, params, responseJsonObjectListener, errorListener) {

            @Override
            public Map getHeaders() throws AuthFailureError {

                // finalHeaders comes from addDefaultHeaders, which returns a map in every case, so
                // these headers replace Volley's own.
                if (finalHeaders != null) {
                    return finalHeaders;
                }
                return super.getHeaders();
            }


        };

        jsonobjectRequest.setRetryPolicy(apiPolicy);
        // Responses are not stored in Volley's cache, so a repeated call goes to the network
        // again.
        jsonobjectRequest.setShouldCache(false);
        // A null or blank tag falls back to "RequestHandler", so cancelRequests("RequestHandler")
        // cancels all such untagged calls at once.
        if (tag != null && tag.trim().length() > 0) {
            addToRequestQueue(jsonobjectRequest, tag);
        } else {
            addToRequestQueue(jsonobjectRequest, "RequestHandler");
        }
    }

    /**
     * Broadcasts the relogin action when errCode is 426; any other code, or a null context, does
     * nothing.
     */
    public static void sendReloginBroadcast(Context context, int errCode) {
        if (context == null) {
            return;
        }
        if (errCode == 426) {
            Intent intent = new Intent("fc.admin.fcexpressadmin_action_relogin_user");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Works like sendJsonRequest, but the callback gets the body wrapped together with the
     * response headers, no popup is parsed and nothing is logged before sending.
     */
    public void sendPostRequest(int method, final String url, final JSONObject params, final RequestCallback callback, final HashMap headers, final RetryPolicy dialogShower, final String tag) {

        DefaultRetryPolicy apiPolicy = new DefaultRetryPolicy(
                35 * 1000, 1, 1.0f);
        final HashMap finalHeaders = addDefaultHeaders(headers);

        Response.Listener<JSONObject> responseJsonObjectListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // response here is the {"data":...,"headers":...} object built by
                    // ParsingJsonRequest, not the raw body.
                    callback.onRequestSuccess(response);
                } else {
                    String errorMessage = "JSON Response is Null";
                    callback.onRequestErrorCode(errorMessage, 20);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String err = "";
                if (error != null) {
                    err = error.getMessage();
                }
                int errCode = errorCodeOf(error);

                if (errCode == 111 || errCode == 117 || errCode == 114 || errCode == 115) {
                    String json = "";
                    if (params != null) {
                        json = params.toString();
                    } else {
                        // Without params, the failure log records "No Post Params" instead of
                        // empty text.
                        json = "No Post Params";
                    }
                    String errorType = "";
                    if (errCode == 111) {
                        errorType = "NETWORK_ERROR";
                    } else if (errCode == 117) {
                        errorType = "TIMEOUT_ERROR";
                    } else if (errCode == 114) {
                        errorType = "SERVER_ERROR";
                    } else if (errCode == 115) {
                        CommunityHeaderManager.getInstance().clearHeaders();
                        errorType = "AUTH_FAILURE_ERROR";
                    }
                    logRequestFailure(tag, url, json, "API Failure", errorType);
                }

                String errorMessage = tag + " -> " + err;

                callback.onRequestErrorCode(errorMessage, errCode);
                sendReloginBroadcast(context, errCode);
            }
        };

        // CustomHeaderRequest sends finalHeaders and parses through ParsingJsonRequest, which
        // gives the wrapped response.
        Request<JSONObject> jsonobjectRequest = new CustomHeaderRequest(this, method, url, params, responseJsonObjectListener, errorListener, finalHeaders);

        jsonobjectRequest.setRetryPolicy(apiPolicy);
        jsonobjectRequest.setShouldCache(false);

        if (tag != null && tag.trim().length() > 0) {
            addToRequestQueue(jsonobjectRequest, tag);
        } else {
            addToRequestQueue(jsonobjectRequest, "RequestHandler");
        }
    }

    /**
     * Uploads one file as a multipart POST to a URL from CommunityUrls and passes the JSON reply
     * to the callback.
     */
    public void uploadFile(boolean shouldSecure, String filename, byte[] fileContent, final RequestCallback callback, final HashMap headers, final RetryPolicy dialogShower, final String tag, int isCustId) {
        // A null filename throws here, before any request is built.
        String fileNameTier = filename.toLowerCase();
        DefaultRetryPolicy apiPolicy = new DefaultRetryPolicy(
                35 * 1000, 1, 1.0f);

        // The URL is chosen from the lowercased name before the extension is rewritten below.
        String url = CommunityUrls.getInstance().getUploadUrl(shouldSecure, fileNameTier, isCustId);
        // images are always uploaded with a .jpg name
        if (!(fileNameTier.endsWith(".pdf") || fileNameTier.endsWith(".mp4"))) {
            if (fileNameTier.endsWith(".png") || fileNameTier.endsWith(".jpg")) {

                if (fileNameTier.endsWith(".png")) {
                    // replace changes every ".png" in the name, e.g. "a.png.png" becomes
                    // "a.jpg.jpg"; "Photo.PNG" was lowered to "photo.png" above and ends as
                    // "photo.jpg".
                    fileNameTier = fileNameTier.replace(".png", ".jpg");
                }
            } else {
                // Any other name gets ".jpg" appended, e.g. "scan.jpeg" becomes "scan.jpeg.jpg"
                // and "notes" becomes "notes.jpg".
                fileNameTier = fileNameTier + ".jpg";
            }
        }

        MultipartRequest.FilePart myFilePart;
        // The MIME type is taken from the rewritten name, so a renamed file is sent as image/jpeg.
        myFilePart = new MultipartRequest.FilePart(fileNameTier, fileContent, getMimeType(fileNameTier));

        final HashMap finalHeaders = addDefaultHeaders(headers);

        Response.Listener<NetworkResponse> listener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                if (response != null) {
                    try {
                        // The reply is decoded as UTF-8 and must be a JSON object; anything else
                        // ends in code 1001.
                        String json = new String(response.data, "UTF-8");

                        JSONObject jsonObj = new JSONObject(json);

                        callback.onRequestSuccess(jsonObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onRequestErrorCode("Error While PArsing Response", 1001);
                    }
                } else {
                    callback.onRequestErrorCode("Response is null", 20);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String err = "";
                if (error != null) {
                    err = error.getMessage();
                }
                int errCode = errorCodeOf(error);

                if (errCode == 111 || errCode == 117 || errCode == 114 || errCode == 115) {
                    // An upload has no JSON body to log, so fixed text is recorded instead.
                    String json = "No Post Params";
                    String errorType = "";
                    if (errCode == 111) {
                        errorType = "NETWORK_ERROR";
                    } else if (errCode == 117) {
                        errorType = "TIMEOUT_ERROR";
                    } else if (errCode == 114) {
                        errorType = "SERVER_ERROR";
                    } else if (errCode == 115) {
                        CommunityHeaderManager.getInstance().clearHeaders();
                        errorType = "AUTH_FAILURE_ERROR";
                    }
                    logRequestFailure(tag, url, json, "API Failure", errorType);
                }

                String errorMessage = tag + " -> " + err;

                callback.onRequestErrorCode(errorMessage, errCode);
                sendReloginBroadcast(context, errCode);
            }
        };

        // Method 1 is Volley's POST.
        Request<NetworkResponse> request = new MultipartRequest(
                1, url, listener, errorListener) {

            @Override
            protected Map getFileParts() {
                Map params = new HashMap();
                // The file is sent under the part name "file".
                params.put("file", myFilePart);
                return params;
            }

            @Override
            public Map getHeaders() {
                // Content-Type is written into finalHeaders itself, which may be the map the
                // caller passed in.
                Map params = finalHeaders;
                if (params == null) {
                    params = new HashMap<>();
                }
                params.put("Content-Type", getBodyContentType());
                return params;
            }

        };

        request.setRetryPolicy(apiPolicy);
        request.setShouldCache(false);
        if (tag != null && tag.trim().length() > 0) {
            addToRequestQueue(request, tag);
        } else {
            addToRequestQueue(request, "RequestHandler");
        }
    }

    /**
     * Sends a raw string body as JSON and returns the reply text; it adds none of the default
     * headers and, unlike the other senders, sends no relogin broadcast on code 426.
     */
    public void sendJsonBodyRequest(int method, String url, final String body, final RequestCallback callback, final RetryPolicy dialogShower, final String tag) {

        DefaultRetryPolicy apiPolicy = new DefaultRetryPolicy(
                35 * 1000, 1, 1.0f);

        Response.Listener<String> responseStringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    callback.onRequestSuccess(response);
                } else {
                    String errorMessage = "String Response is Null";
                    callback.onRequestErrorCode(errorMessage, 20);
                }
            }
        };


        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String err = "";
                if (error != null) {
                    err = error.getMessage();
                }
                int errCode = errorCodeOf(error);

                if (errCode == 111 || errCode == 117 || errCode == 114 || errCode == 115) {
                    // The raw body is logged as sent, or as empty text when it is null or blank.
                    String json = "";
                    if (body != null) {
                        if (body.trim().length() > 0) {
                            json = body;
                        } else {
                            json = "";
                        }
                    } else {
                        json = "";
                    }
                    String errorType = "";
                    if (errCode == 111) {
                        errorType = "NETWORK_ERROR";
                    } else if (errCode == 117) {
                        errorType = "TIMEOUT_ERROR";
                    } else if (errCode == 114) {
                        errorType = "SERVER_ERROR";
                    } else if (errCode == 115) {
                        CommunityHeaderManager.getInstance().clearHeaders();
                        errorType = "AUTH_FAILURE_ERROR";
                    }
                    logRequestFailure(tag, url, json, "API Failure", errorType);
                }

                String errorMessage = tag + " -> " + err;

                callback.onRequestErrorCode(errorMessage, errCode);
            }
        };

        final String mRequestBody = body;

        Request<String> stringRequest = new StringRequest(method, url, responseStringListener, errorListener) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                // Volley's own headers are used, so none from addDefaultHeaders are sent.
                Map params = super.getHeaders();
                return params;
            }

            @Override
            public byte[] getBody() {
                try {
                    // A null body sends no request body; the bytes are UTF-8 to match the charset
                    // named in the content type.
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf(
                            "Unsupported Encoding while trying to get the bytes of %s using %s",
                            mRequestBody, "utf-8");
                    return null;
                }
            }

        };
        stringRequest.setRetryPolicy(apiPolicy);
        stringRequest.setShouldCache(false);
        if (tag != null && tag.trim().length() > 0) {
            addToRequestQueue(stringRequest, tag);
        } else {
            addToRequestQueue(stringRequest, "RequestHandler");
        }
    }

    /**
     * Works like sendJsonBodyRequest, but attaches the default and caller headers and sends the
     * relogin broadcast on 426.
     */
    public void sendJsonBodyWithHeaders(int method, String url, final String body, final RequestCallback callback, final HashMap headers, final RetryPolicy dialogShower, final String tag) {
        DefaultRetryPolicy apiPolicy = new DefaultRetryPolicy(
                35 * 1000, 1, 1.0f);
        final HashMap finalHeaders = addDefaultHeaders(headers);

        Response.Listener<String> responseStringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    callback.onRequestSuccess(response);
                } else {
                    String errorMessage = "String Response is Null";
                    callback.onRequestErrorCode(errorMessage, 20);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String err = "";
                if (error != null) {
                    err = error.getMessage();
                }
                int errCode = errorCodeOf(error);

                if (errCode == 111 || errCode == 117 || errCode == 114 || errCode == 115) {
                    String json = "";
                    if (body != null) {
                        if (body.trim().length() > 0) {
                            json = body;
                        } else {
                            json = "";
                        }
                    } else {
                        json = "";
                    }
                    String errorType = "";
                    if (errCode == 111) {
                        errorType = "NETWORK_ERROR";
                    } else if (errCode == 117) {
                        errorType = "TIMEOUT_ERROR";
                    } else if (errCode == 114) {
                        errorType = "SERVER_ERROR";
                    } else if (errCode == 115) {
                        CommunityHeaderManager.getInstance().clearHeaders();
                        errorType = "AUTH_FAILURE_ERROR";
                    }
                    logRequestFailure(tag, url, json, "API Failure", errorType);
                }
                String errorMessage = tag + " -> " + err;

                callback.onRequestErrorCode(errorMessage, errCode);
                sendReloginBroadcast(context, errCode);
            }
        };
        final String mRequestBody = body;

        Request<String> stringRequest = new StringRequest(method, url, responseStringListener, errorListener) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                // These headers take the place of Volley's; the fallback below is reached only if
                // finalHeaders were null.
                if (finalHeaders != null) {
                    return finalHeaders;
                }
                return super.getHeaders();
            }

            @Override
            public byte[] getBody() {
                try {
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf(
                            "Unsupported Encoding while trying to get the bytes of %s using %s",
                            mRequestBody, "utf-8");
                    return null;
                }
            }

        };

        stringRequest.setRetryPolicy(apiPolicy);
        stringRequest.setShouldCache(false);

        if (tag != null && tag.trim().length() > 0) {
            addToRequestQueue(stringRequest, tag);
        } else {
            addToRequestQueue(stringRequest, "RequestHandler");
        }

    }

    /**
     * Posts JSON over HttpURLConnection outside Volley; doWork makes the request, and
     * thenDoUiRelatedWork passes its string result to deliverResult.
     */
    public static class AsyncPost
            extends AsyncWorker<String> {

        /**
         * Passed as the first argument of the preference reads in executePost, where the Volley
         * path passes "RequestHandler".
         */
        private String tag = "AsyncRequestHandler";

        private Context context;
        private String url;

        private JSONObject postParams;

        public interface Listener {
            public void onError(String message);

            public void onSuccess2(String response) throws JSONException;

            public void hideProgress();
        }

        private Listener listener;

        public AsyncPost(Context context, String postUrl, JSONObject postParams, Listener listener) {
            this.postParams = postParams;
            this.listener = listener;
            this.url = postUrl;
            this.context = context;
        }

        /**
         * Returns the reply text, or "" after reporting a missing URL or null params to the
         * listener.
         */
        @Override
        protected String doWork() {
            String response = "";
            if (url != null && url.trim().length() > 0 && postParams != null) {
                response = executePost(url, postParams);
            } else {
                if (url == null || url.trim().length() == 0) {
                    // After this error, the empty result still reaches deliverResult, which
                    // reports its own error message.
                    listener.onError("Url is not provided.");
                } else if (postParams == null) {
                    listener.onError("Post Params are null.");
                }
            }
            return response;
        }

        /**
         * Hides progress, then reports an empty result as a timeout; any other result goes to
         * onSuccess2, including a bare status code such as "500".
         */
        protected void deliverResult(String result) {
            listener.hideProgress();
            try {
                if (result.equalsIgnoreCase("")) {
                    listener.onError("Time out ,Please try Again");
                } else if (result.equalsIgnoreCase("")) {
                    listener.onError("Something went wrong, Please try again");
                } else {
                    // A JSONException from the listener is printed and does not stop the relogin
                    // check below.
                    listener.onSuccess2(result);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A result of exactly "426" after trimming also triggers the relogin broadcast, after
            // onSuccess2 has already received it.
            if (result != null && result.trim().length() > 0) {
                String error = result.trim();
                if (error.equalsIgnoreCase("426")) {
                    sendReloginBroadcast(context, CommonUtils.parseIntOrNegative(result));
                }
            }
        }

        // returns the response body, or the HTTP status code when the body is empty
        private String executePost(String targetURL, JSONObject postParams) {

            // Stays 0 unless the server answered, so a failure before the status line ends as "0".
            int response = 0;
            String responseResult = "";
            URL url;
            HttpURLConnection connection = null;
            try {
                url = new URL(targetURL);
                // Firebase Performance wraps the connection to measure the request; the returned
                // object is still used as an HttpURLConnection.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);

                // Both timeouts are 40 seconds, given in milliseconds: one for connecting and one
                // for reading.
                connection.setConnectTimeout(40000);
                connection.setReadTimeout(40000);

                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestProperty("monstrous", "196");
                connection.setRequestProperty("monstrous_os", "" + Build.VERSION.SDK_INT);
                // These headers match those of addDefaultHeaders, with Content-Type added because
                // the body is written by hand.
                connection.setRequestProperty("user-agent", ServiceFactory.getLocalPreferences().getString3(tag, "user-agent", ""));
                connection.setRequestProperty("custom_header", ServiceFactory.getLocalPreferences().getString3("", "custom_header", ""));

                connection.setRequestProperty("FC_DID", ServiceFactory.getLocalPreferences().getString3(tag, "FC_DID", ""));
                connection.setRequestProperty("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3(tag, "advertising_id", ""));

                // The body must be written and closed before getResponseCode, which completes the
                // request and reads the reply status.
                OutputStream os = connection.getOutputStream();
                os.write(postParams.toString().getBytes("UTF-8"));
                os.close();
                response = connection.getResponseCode();
                // HttpURLConnection throws from getInputStream for status 400 and above, so an
                // error reply lands in the catch and its body is not read.
                BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                responseResult = readStream(bufferedInputStream);
            } catch (SocketTimeoutException e) {
                // A timeout leaves an empty body, which is replaced below by the status code.
                responseResult = "";
            } catch (Exception e) {
                e.printStackTrace();
                responseResult = "";
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // An empty body becomes the status code as text, e.g. a 204 reply gives "204", a 500
            // gives "500", and a failure before any status gives "0".
            if (responseResult == null || responseResult.trim().length() == 0) {
                responseResult = response + "";
            }
            return responseResult;
        }

        /**
         * Reads byte by byte until end of stream, then decodes the whole buffer as UTF-8, so
         * multi-byte characters are decoded only once complete.
         */
        public String readStream(InputStream stream) throws IOException {

            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try {
                int i = stream.read();
                while (i != -1) {
                    bo.write(i);
                    i = stream.read();
                }
                byte[] finalResponse = bo.toByteArray();
                String responseResult = new String(finalResponse, Charset.forName("UTF-8"));
                return responseResult;
            } finally {
                // Only the output buffer is closed here; the input stream is not.
                bo.close();
            }
        }

        @Override
        protected void thenDoUiRelatedWork(String result) {
            // Hands the string produced by doWork to deliverResult.
            deliverResult(result);
        }
    }

    /**
     * Works like AsyncPost, but calls showProgress before the request, writes the URL and params
     * to the trace log, and passes every result, even an empty one, to onSuccess.
     */
    public static class AsyncPostWithProgress
            extends AsyncWorker<String> {

        private String tag = "AsyncRequestHandler";

        private Context context;
        private String url;

        private JSONObject postParams;

        public interface ProgressListener2 {
            public void showProgress();

            public void onError(String message);

            public void onSuccess(String response) throws JSONException;

            public void hideProgress();
        }

        private ProgressListener2 listener;

        public AsyncPostWithProgress(Context context, String postUrl, JSONObject postParams, ProgressListener2 listener) {
            this.postParams = postParams;
            this.listener = listener;
            this.url = postUrl;
            this.context = context;
        }

        @Override
        protected String doWork() {
            // showProgress is called from doWork, on whatever thread AsyncWorker runs it.
            listener.showProgress();
            String response = "";
            if (url != null && url.trim().length() > 0 && postParams != null) {
                response = executePost(url, postParams);
            } else {
                if (url == null || url.trim().length() == 0) {
                    listener.onError("Url is not provided.");
                } else if (postParams == null) {
                    listener.onError("Post Params are null.");
                }
            }
            return response;
        }

        protected void deliverResult(String result) {
            listener.hideProgress();
            try {
                // No empty or error check is made here: a missing URL leads to onSuccess("") after
                // onError, and a failed request to a status code string such as "0".
                listener.onSuccess(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (result != null && result.trim().length() > 0) {
                String error = result.trim();
                if (error.equalsIgnoreCase("426")) {
                    sendReloginBroadcast(context, CommonUtils.parseIntOrNegative(result));
                }
            }
        }

        // returns the response body, or the HTTP status code when the body is empty
        private String executePost(String targetURL, JSONObject postParams) {

            // The URL and the full JSON params are written to the trace log before sending.
            AppLogger.getInstance().logTrace(tag, "serviceUrl: " + targetURL);
            AppLogger.getInstance().logTrace(tag, "json params: " + postParams);
            int response = 0;
            String responseResult = "";
            URL url;
            HttpURLConnection connection = null;
            try {
                url = new URL(targetURL);
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);

                connection.setConnectTimeout(40000);
                connection.setReadTimeout(40000);

                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestProperty("monstrous", "196");
                connection.setRequestProperty("monstrous_os", "" + Build.VERSION.SDK_INT);
                connection.setRequestProperty("user-agent", ServiceFactory.getLocalPreferences().getString3(tag, "user-agent", ""));

                connection.setRequestProperty("FC_DID", ServiceFactory.getLocalPreferences().getString3(tag, "FC_DID", ""));
                connection.setRequestProperty("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3(tag, "advertising_id", ""));
                // The same headers as in AsyncPost, set in a different order.
                connection.setRequestProperty("custom_header", ServiceFactory.getLocalPreferences().getString3("", "custom_header", ""));

                OutputStream os = connection.getOutputStream();
                os.write(postParams.toString().getBytes("UTF-8"));
                os.close();
                response = connection.getResponseCode();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                responseResult = readStream(bufferedInputStream);
            } catch (SocketTimeoutException e) {
                responseResult = "";
            } catch (Exception e) {
                e.printStackTrace();
                responseResult = "";
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Same fallback as AsyncPost: an empty body becomes the status code as text, "0" when
            // no status was received.
            if (responseResult == null || responseResult.trim().length() == 0) {
                responseResult = response + "";
            }
            return responseResult;
        }

        /**
         * Same byte-by-byte UTF-8 read as AsyncPost.readStream.
         */
        public String readStream(InputStream stream) throws IOException {

            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try {
                int i = stream.read();
                while (i != -1) {
                    bo.write(i);
                    i = stream.read();
                }
                byte[] finalResponse = bo.toByteArray();
                String responseResult = new String(finalResponse, Charset.forName("UTF-8"));
                return responseResult;
            } finally {
                bo.close();
            }
        }

        @Override
        protected void thenDoUiRelatedWork(String result) {
            deliverResult(result);
        }
    }



    // maps the Volley error type to the numeric error code passed to callbacks
    public int errorCodeOf(VolleyError error) {
        int errorCode = 0;
        // e.g. a NoConnectionError matches the first test and gets 112, not the 111 of its parent
        // NetworkError, which keeps it out of the failure log in the send methods.
        if (error != null) {
            // The first matching type wins, so a subclass is checked before its parent type. A null
            // error gives 0 and any unlisted type gives 110.
            errorCode = (error instanceof NoConnectionError) ? 112 :
                    (error instanceof NetworkError) ? 111 :
                            (error instanceof ServerError) ? 114 :
                                    (error instanceof AuthFailureError) ? 115 :
                                            (error instanceof TimeoutError) ? 117 :
                                                    (error instanceof ParseError) ? 116 :
                                                            (error instanceof LogoutSessionError) ? 426 :
                                                                    110;
        }
        return errorCode;
    }







    /**
     * Returns true when the message, ignoring case, contains any non-empty entry of the
     * comma-separated tag list from AppConfig; a null message or one of one character or less
     * never matches.
     */
    public boolean containsExcludedText(String webConsoleMsg) {
        String[] tags = AppConfig.getInstance().getTagsWebConsoleMsgs().split(",");
        if (tags != null && tags.length > 0 && webConsoleMsg != null && webConsoleMsg.length() > 1) {
            for (int i = 0; i < tags.length; i++) {
                // Entries are not trimmed, e.g. with "error, warn" the second entry is " warn" and
                // matches only text that has that leading space.
                if (tags[i].length() > 0 && webConsoleMsg.toLowerCase().contains(tags[i].toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * Queues a WebView error report for LogApiFailureIntentServiceWorker; it is skipped when
     * fullUrl is empty or "about:blank", or when context is unset.
     */
    public void logWebError(String linkUrl, String fullUrl,
                            String httpStatusCode, String errorDescription, String errorMessage,
                            String messageLevel, String messageLineNo, String userMobile, String userEmail,
                            String cookieObject, String sourceID, String currentURL) {
        try {
            if (fullUrl != null && !fullUrl.equalsIgnoreCase("") && !fullUrl.equalsIgnoreCase("about:blank") && context != null) {
                // Keys do not follow the parameter names: httpStatusCode goes under params,
                // errorDescription under error and linkUrl under tag.
                androidx.work.Data data = new androidx.work.Data.Builder()
                        .putString("url", fullUrl)
                        .putString("params", httpStatusCode)
                        .putString("error", errorDescription)
                        .putString("errorMessage", errorMessage)
                        .putString("tag", linkUrl)
                        .putString("message_level", messageLevel)
                        .putString("message_line_no", messageLineNo)
                        .putString("user_mobile", userMobile)
                        .putString("user_email", userEmail)
                        .putString("message_cookie_object", cookieObject)
                        .putString("sourceID", sourceID)
                        .putString("currentURL", currentURL)
                        .putString("custom_tag", "Ind_Android_Web")
                        .build();
                // The worker class's simple name is the WorkManager tag, shared by every log
                // request in this class.
                WorkRequest apiFailureLogRequest =
                        new OneTimeWorkRequest.Builder(LogApiFailureIntentServiceWorker.class)
                                .setInputData(data)
                                .addTag(LogApiFailureIntentServiceWorker.class.getSimpleName())
                                .build();
                // Reports made while offline are dropped rather than queued for WorkManager to
                // send later.
                if (AppUtils.isNetworkConnected(context)) {
                    WorkManager.getInstance(context).enqueue(apiFailureLogRequest);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a WebView resource reply through logHttpResponse; any exception, such as one from a
     * null request, is swallowed without a trace.
     */
    public void logWebResourceResponse(WebResourceRequest request, WebResourceResponse errorResponse, String currentURL, String cookies,
                                       String currentURL2) {
        try {
            // The request method fills the httpStatusCode slot, which logHttpResponse stores as
            // requestMethod, and cookies fill preURL, stored as message_cookie_object.
            logHttpResponse(currentURL, currentURL2, request.getMethod(), request.getRequestHeaders().toString(),
                    errorResponse.getResponseHeaders().toString(), errorResponse.getStatusCode(), cookies);
        } catch (Exception e) {
        }
    }

    /**
     * Logs a console message at ERROR level or one containing a configured tag. cookies is not
     * sent.
     */
    public void logConsoleMessage(android.webkit.ConsoleMessage cm, String currentURL, String nextURL, String httpStatusCode, String errorMessage,
                                  String cookies, String currentURL2, String customerMobile, final String customerEmail) {
        try {
            boolean consoleReceived = false;

            // currentURL is sent as tag and nextURL as url; errorMessage fills the
            // errorDescription slot and the console text fills the errorMessage slot.
            if (cm != null) {
                String consoleMsg = cm.message();
                consoleReceived = containsExcludedText(consoleMsg);
            }
            if (cm.messageLevel().equals(android.webkit.ConsoleMessage.MessageLevel.ERROR) || consoleReceived) {
                // The page's cookies, which hold the sign-in, are not sent with a console message.
                logWebError(currentURL, nextURL, httpStatusCode, errorMessage, cm.message(),
                        "" + cm.messageLevel(), "" + cm.lineNumber(),
                        customerMobile, customerEmail, "", cm.sourceId(), currentURL2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Queues a cart page error report; when errorMessage marks a user cancel, or the cancel reason
     * is empty, the error description is replaced before sending.
     */
    public void logCartError(String linkUrl, String fullUrl,
                             String httpStatusCode, String errorDescription, String errorMessage, String cartPageCancelReason, String cartPageCancelIpAddress,
                             String cartPageLoadStartTime, String cartPageErrorLogTime, String cookieObject) {
        try {
            String webViewLoadAfterMilSec = "";
            if (cookieObject != null) {
                // Removes every "_$FC$_" from the cookie text before it is logged.
                cookieObject = cookieObject.replace("_$FC$_", "");
            }
            if (fullUrl != null && !fullUrl.equalsIgnoreCase("") && !fullUrl.equalsIgnoreCase("about:blank") && context != null) {
                try {
                    if (errorMessage != null && errorMessage.length() > 0) {
                        // The match ignores case, e.g. "webviewloadcacnel" also gives "WebView
                        // Load Cancel By User".
                        if (errorMessage.equalsIgnoreCase("WebViewLoadCacnel")) {
                            errorDescription = "WebView Load Cancel By User";
                        } else if (cartPageCancelReason != null && cartPageCancelReason.length() == 0) {
                            errorDescription = "Webview time exceeds";
                            webViewLoadAfterMilSec = errorMessage;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // cartPageCancelReason is sent under pageCancelTime; unlike logWebError, this
                // report carries no custom_tag.
                androidx.work.Data data = new androidx.work.Data.Builder()
                        .putString("url", fullUrl)
                        .putString("params", httpStatusCode)
                        .putString("error", errorDescription)
                        .putString("errorMessage", errorMessage)
                        .putString("tag", linkUrl)
                        .putString("message_cookie_object", cookieObject)
                        .putString("ip_address", cartPageCancelIpAddress)
                        .putString("cart_page_load_start_time", cartPageLoadStartTime)
                        .putString("cart_page_error_log_time", cartPageErrorLogTime)
                        .putString("pageCancelTime", cartPageCancelReason)
                        .putString("webViewLoadAfterMilSec", webViewLoadAfterMilSec)
                        .build();
                WorkRequest apiFailureLogRequest =
                        new OneTimeWorkRequest.Builder(LogApiFailureIntentServiceWorker.class)
                                .setInputData(data)
                                .addTag(LogApiFailureIntentServiceWorker.class.getSimpleName())
                                .build();
                if (AppUtils.isNetworkConnected(context)) {
                    WorkManager.getInstance(context).enqueue(apiFailureLogRequest);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues an HTTP error report for a page; the parameter names do not match the keys they fill.
     */
    public void logHttpError(String linkUrl, String fullUrl,
                             String httpStatusCode, String errorDescription, String errorMessage, int statusCode, String preURL, String cartPageCancelIpAddress, String cartPageLoadStartTime,
                             String cartPageErrorLogTime) {
        // preURL must not be null: it is cleaned before the try, so a null throws to the caller.
        preURL = preURL.replace("_$FC$_", "");
        if (fullUrl != null && !fullUrl.equalsIgnoreCase("") && !fullUrl.equalsIgnoreCase("about:blank") && context != null) {
            try {
                // httpStatusCode goes under requestMethod, errorDescription under requestHeader,
                // errorMessage under responseHeader, the int statusCode under httpStatusCode and
                // preURL under message_cookie_object, matching how logWebResourceError fills them.
                androidx.work.Data data = new androidx.work.Data.Builder()
                        .putString("url", fullUrl)
                        .putString("httpStatusCode", String.valueOf(statusCode))
                        .putString("requestMethod", httpStatusCode)
                        .putString("requestHeader", errorDescription)
                        .putString("responseHeader", errorMessage)
                        .putString("message_cookie_object", preURL)
                        .putString("tag", linkUrl)
                        .putString("ip_address", cartPageCancelIpAddress)
                        .putString("cart_page_load_start_time", cartPageLoadStartTime)
                        .putString("cart_page_error_log_time", cartPageErrorLogTime)
                        .putString("custom_tag", "Ind_Android_Web")
                        .build();
                WorkRequest apiFailureLogRequest =
                        new OneTimeWorkRequest.Builder(LogApiFailureIntentServiceWorker.class)
                                .setInputData(data)
                                .addTag(LogApiFailureIntentServiceWorker.class.getSimpleName())
                                .build();
                if (AppUtils.isNetworkConnected(context)) {
                    WorkManager.getInstance(context).enqueue(apiFailureLogRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same report as logHttpError without the IP address and cart timing fields; preURL
     * must not be null.
     */
    public void logHttpResponse(String linkUrl, String fullUrl,
                                String httpStatusCode, String errorDescription, String errorMessage, int statusCode, String preURL) {
        preURL = preURL.replace("_$FC$_", "");
        if (fullUrl != null && !fullUrl.equalsIgnoreCase("") && !fullUrl.equalsIgnoreCase("about:blank") && context != null) {
            try {
                androidx.work.Data data = new androidx.work.Data.Builder()
                        .putString("url", fullUrl)
                        .putString("httpStatusCode", String.valueOf(statusCode))
                        .putString("requestMethod", httpStatusCode)
                        .putString("requestHeader", errorDescription)
                        .putString("responseHeader", errorMessage)
                        .putString("message_cookie_object", preURL)
                        .putString("tag", linkUrl)
                        .putString("custom_tag", "Ind_Android_Web")
                        .build();
                WorkRequest apiFailureLogRequest =
                        new OneTimeWorkRequest.Builder(LogApiFailureIntentServiceWorker.class)
                                .setInputData(data)
                                .addTag(LogApiFailureIntentServiceWorker.class.getSimpleName())
                                .build();
                if (AppUtils.isNetworkConnected(context)) {
                    WorkManager.getInstance(context).enqueue(apiFailureLogRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues a page-cancel report with the same cancel and time-overrun rewrite as logCartError,
     * but without cookie or cart timing fields.
     */
    public void logPageCancel(
            String linkUrl,
            String fullUrl,
            String httpStatusCode,
            String errorDescription,
            String errorMessage,
            String cartPageCancelReason
    ) {
        String webViewLoadAfterMilSec = "";
        if (fullUrl != null && !fullUrl.equalsIgnoreCase("") && !fullUrl.equalsIgnoreCase("about:blank") && context != null) {
            try {
                try {
                    if (errorMessage != null && errorMessage.length() > 0) {
                        // e.g. errorMessage "WebViewLoadCacnel" makes the error "WebView Load
                        // Cancel By User" and leaves webViewLoadAfterMilSec empty.
                        if (errorMessage.equalsIgnoreCase("WebViewLoadCacnel")) {
                            errorDescription = "WebView Load Cancel By User";
                        } else if (cartPageCancelReason != null && cartPageCancelReason.length() == 0) {
                            errorDescription = "Webview time exceeds";
                            webViewLoadAfterMilSec = errorMessage;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                androidx.work.Data data = new androidx.work.Data.Builder()
                        .putString("url", fullUrl)
                        .putString("params", httpStatusCode)
                        .putString("error", errorDescription)
                        .putString("errorMessage", errorMessage)
                        .putString("tag", linkUrl)
                        .putString("pageCancelTime", cartPageCancelReason)
                        .putString("webViewLoadAfterMilSec", webViewLoadAfterMilSec)
                        .build();
                WorkRequest apiFailureLogRequest =
                        new OneTimeWorkRequest.Builder(LogApiFailureIntentServiceWorker.class)
                                .setInputData(data)
                                .addTag(LogApiFailureIntentServiceWorker.class.getSimpleName())
                                .build();
                if (AppUtils.isNetworkConnected(context)) {
                    WorkManager.getInstance(context).enqueue(apiFailureLogRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues a console or WebView error together with the cart timing fields.
     */
    public void logWebViewError(String linkUrl, String fullUrl,
                                String httpStatusCode, String errorDescription,
                                String errorMessage,
                                String messageLevel,
                                String messageLineNo,
                                String userMobile,
                                String userEmail,
                                String cookieObject,
                                String sourceID,
                                String currentURL,
                                String cartPageCancelIpAddress,
                                String cartPageLoadStartTime,
                                String cartPageErrorLogTime,
                                String httpStatusCodeNo) {
        try {
            if (cookieObject != null) {
                cookieObject = cookieObject.replace("_$FC$_", "");
            }
            if (fullUrl != null && !fullUrl.equalsIgnoreCase("") && !fullUrl.equalsIgnoreCase("about:blank") && context != null) {
                // httpStatusCode is sent as params, while httpStatusCodeNo is the value stored
                // under the httpStatusCode key.
                androidx.work.Data data = new androidx.work.Data.Builder()
                        .putString("url", fullUrl)
                        .putString("params", httpStatusCode)
                        .putString("error", errorDescription)
                        .putString("errorMessage", errorMessage)
                        .putString("tag", linkUrl)
                        .putString("message_level", messageLevel)
                        .putString("message_line_no", messageLineNo)
                        .putString("user_mobile", userMobile)
                        .putString("user_email", userEmail)
                        .putString("message_cookie_object", cookieObject)
                        .putString("sourceID", sourceID)
                        .putString("currentURL", currentURL)
                        .putString("ip_address", cartPageCancelIpAddress)
                        .putString("cart_page_load_start_time", cartPageLoadStartTime)
                        .putString("cart_page_error_log_time", cartPageErrorLogTime)
                        .putString("httpStatusCode", httpStatusCodeNo)
                        .putString("custom_tag", "Ind_Android_Web")
                        .build();
                WorkRequest apiFailureLogRequest =
                        new OneTimeWorkRequest.Builder(LogApiFailureIntentServiceWorker.class)
                                .setInputData(data)
                                .addTag(LogApiFailureIntentServiceWorker.class.getSimpleName())
                                .build();
                if (AppUtils.isNetworkConnected(context)) {
                    WorkManager.getInstance(context).enqueue(apiFailureLogRequest);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a WebView resource error with cart timing through logHttpError; exceptions are
     * swallowed without a trace.
     */
    public void logWebResourceError(WebResourceRequest request, WebResourceResponse errorResponse, String currentURL, String cookies,
                                    String currentURL2, String cartPageCancelIpAddress, String cartPageLoadStartTime, String cartPageErrorLogTime) {
        try {
            // Fills the slots the same way as logWebResourceResponse: the method as requestMethod,
            // the two header maps as text and cookies as the cookie object.
            logHttpError(currentURL, currentURL2, request.getMethod(), request.getRequestHeaders().toString(), errorResponse.getResponseHeaders().toString(),
                    errorResponse.getStatusCode(), cookies, cartPageCancelIpAddress, cartPageLoadStartTime, cartPageErrorLogTime);
        } catch (Exception e) {
        }
    }

    /**
     * Shorter form that passes empty strings for the IP address and both cart times.
     */
    public void logWebResourceError(WebResourceRequest request, WebResourceResponse errorResponse, String currentURL, String cookies, String currentURL2) {
        logWebResourceError(request, errorResponse, currentURL, cookies, currentURL2, "", "", "");
    }

    /**
     * Uses the same filter as the shorter logConsoleMessage but reports through logWebViewError
     * with cart timing and a status number; cookies are not sent here either.
     */
    public void logConsoleMessage(android.webkit.ConsoleMessage cm, String currentURL, String nextURL, String httpStatusCode, String errorMessage,
                                  String cookies, String currentURL2, String customerMobile, final String customerEmail, String cartPageCancelIpAddress,
                                  String cartPageLoadStartTime, String cartPageErrorLogTime, String httpStatusCodeNo) {
        try {
            boolean consoleReceived = false;

            if (cm != null) {
                String consoleMsg = cm.message();
                consoleReceived = containsExcludedText(consoleMsg);
            }
            // An ERROR-level message is always reported; lower levels are reported only when
            // containsExcludedText found a configured tag.
            if (cm.messageLevel().equals(android.webkit.ConsoleMessage.MessageLevel.ERROR) || consoleReceived) {
                logWebViewError(currentURL, nextURL, httpStatusCode, errorMessage, cm.message(),
                        "" + cm.messageLevel(), "" + cm.lineNumber(),
                        customerMobile, customerEmail, "", cm.sourceId(), currentURL2, cartPageCancelIpAddress, cartPageLoadStartTime, cartPageErrorLogTime, httpStatusCodeNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to logHyperSdkCallback: the httpStatusCode argument becomes fullUrl, so it is the
     * value checked and sent as url; the status sent is 0 and both header fields are empty.
     */
    public void logHyperSdkError(String currentURL, String cookies, String httpStatusCode, String cartPageCancelIpAddress, String cartPageLoadStartTime,
                                 String cartPageErrorLogTime, String hyperSdkCallback, String hyperSdkParamterJson, String hyperSdkResponseJson, String customerEmail, String customerMobile) {

        try {
            logHyperSdkCallback(currentURL, httpStatusCode, "", "", "", 0, cookies, cartPageCancelIpAddress, cartPageLoadStartTime, cartPageErrorLogTime,
                    hyperSdkCallback, hyperSdkParamterJson, hyperSdkResponseJson, customerEmail, customerMobile);
        } catch (Exception e) {
        }
    }

    /**
     * Queues a report carrying the callback name with its parameter and response JSON; the
     * errorMessage argument goes under responseHeader, while the errorMessage key holds fixed
     * text.
     */
    public void logHyperSdkCallback(String linkUrl, String fullUrl,
                                    String httpStatusCode, String errorDescription,
                                    String errorMessage,
                                    int statusCode, String preURL,
                                    String cartPageCancelIpAddress,
                                    String cartPageLoadStartTime,
                                    String cartPageErrorLogTime,
                                    String hyperSdkCallback,
                                    String hyperSdkParamterJson,
                                    String hyperSdkResponseJson,
                                    String userEmail,
                                    String userMobile) {

        // preURL must not be null; logHyperSdkError passes its cookies argument here.
        preURL = preURL.replace("_$FC$_", "");
        if (fullUrl != null && !fullUrl.equalsIgnoreCase("") && !fullUrl.equalsIgnoreCase("about:blank") && context != null) {
            try {
                // linkUrl is sent as tag, fullUrl as url and the int statusCode as httpStatusCode
                // text.
                androidx.work.Data data = new androidx.work.Data.Builder()
                        .putString("url", fullUrl)
                        .putString("httpStatusCode", String.valueOf(statusCode))
                        .putString("requestMethod", httpStatusCode)
                        .putString("requestHeader", errorDescription)
                        .putString("responseHeader", errorMessage)
                        .putString("message_cookie_object", preURL)
                        .putString("tag", linkUrl)
                        .putString("ip_address", cartPageCancelIpAddress)
                        .putString("tag", linkUrl)
                        .putString("hyperSDKCallback", hyperSdkCallback)
                        .putString("hyperSDKParamterJson", hyperSdkParamterJson)
                        .putString("hyperSDKResponseJson", hyperSdkResponseJson)
                        .putString("cart_page_load_start_time", cartPageLoadStartTime)
                        .putString("cart_page_error_log_time", cartPageErrorLogTime)
                        .putString("user_email", userEmail)
                        .putString("user_mobile", userMobile)
                        .putString("custom_tag", "Ind_Android_Web")
                        .putString("errorMessage", "Cart HyperSDK Logs")
                        .build();
                WorkRequest apiFailureLogRequest =
                        new OneTimeWorkRequest.Builder(LogApiFailureIntentServiceWorker.class)
                                .setInputData(data)
                                .addTag(LogApiFailureIntentServiceWorker.class.getSimpleName())
                                .build();
                if (AppUtils.isNetworkConnected(context)) {
                    WorkManager.getInstance(context).enqueue(apiFailureLogRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues an API failure record; the send methods call it with "API Failure" as error and the
     * error type, e.g. TIMEOUT_ERROR, as errorMessage.
     */
    public void logRequestFailure(String tag, String url, String params, String error, String errorMessage) {
        try {
            // A null or empty url, "about:blank" or an unset context means no record is made.
            if (url != null && !url.equalsIgnoreCase("") && !url.equalsIgnoreCase("about:blank") && context != null) {
                androidx.work.Data data = new androidx.work.Data.Builder()
                        .putString("url", url)
                        .putString("params", params)
                        .putString("error", error)
                        .putString("errorMessage", errorMessage)
                        .putString("tag", tag)
                        .build();
                WorkRequest apiFailureLogRequest =
                        new OneTimeWorkRequest.Builder(LogApiFailureIntentServiceWorker.class)
                                .setInputData(data)
                                .addTag(LogApiFailureIntentServiceWorker.class.getSimpleName())
                                .build();
                // A failure is recorded only if the device counts as connected when the error
                // arrives, so many NETWORK_ERROR cases are not recorded.
                if (AppUtils.isNetworkConnected(context)) {
                    WorkManager.getInstance(context).enqueue(apiFailureLogRequest);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
