/*
 * Builds HTTP calls through a Retrofit service interface, attaches a common set of version, device
 * and session headers, and turns each call's outcome into one RequestCallback result. makeRequest
 * (GET and POST) and the upload overload that takes a progress callback create a Call from
 * restInterface and pass it to makeGenericCallbackHandlingRertofit. That method wraps the call in
 * a RetryPolicyCallback. While responses fall outside 200–399 or the call fails, the
 * RetryPolicyCallback re-enqueues clones of the call. The last response then becomes a success or
 * an error code, and the last failure becomes an error code plus a failure log entry. One lazily
 * created instance holds the service interface and a multipart boundary fixed at construction.
 */
package eltalia.commonlibrary.network.network.retrofit;

import android.os.Build;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.logging2.RequestHandler2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.session3.CommunityHeaderManager;

import app.config4.ServiceFactory;
import app.config4.CommunityUrls;
import app.config4.AppConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callback2.RequestCallback;

public class RetrofitRequestHelper {

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static RetrofitRequestHelper instance;
    private static String TAG = RetrofitRequestHelper.class.getSimpleName();

    private RestInterface restInterface;
    /**
     * Computed once from the clock when the instance is built, so getBodyContentType returns the
     * same boundary for as long as the singleton lives.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    /**
     * Number of re-sends allowed after the first attempt; with 3, a call that keeps failing is
     * sent four times in all.
     */
    private static final int apiRetryPolicyCount = 3;


    private RetrofitRequestHelper() {


        // Built once per instance; every request method here sends through this one service
        // object.
        restInterface = RestClient.buildService(RestInterface.class);

    }

    static String getTag() {
        return TAG;
    }

    /**
     * makeRequest acts only on GET and POST; any other value sends nothing and never calls the
     * listener.
     */
    public enum Method {
        GET, POST, PUT, DELETE, HEAD, PATCH, DEPRECATED_GET_OR_POST
    }

    /**
     * Puts the version entries and then the four custom entries into the given map and returns it;
     * a null map is replaced by a new one. Because the entries go into the same map object,
     * callers passing a non-null map can ignore the return value, as both upload methods do. Later
     * puts win on equal keys, so a caller's own "user-agent" entry is overwritten by the stored
     * one.
     */
    public static HashMap<String, String> addAppVersionToHeader(HashMap<String, String> param) {
        // add version header always

        if (param == null) {
            param = new HashMap<>();
        }
        // Adding Version header
        param.put("monstrous", "196");
        // The platform API level as a decimal string, for example 33 becomes "33".
        param.put("monstrous_os", Build.VERSION.SDK_INT + "");

        HashMap<String, String> customHeader = RetrofitRequestHelper.getCustomHeader();

        if (customHeader != null && customHeader.size() > 0) {
            param.putAll(customHeader);
        }


        return param;
    }

    /**
     * The given call is enqueued first; RetryPolicyCallback enqueues clones of it on retries and
     * forwards only its final outcome, so callback sees at most one onResponse or onFailure.
     */
    public static <T> void addRequestInQueueWithRetryPolicy(
            final Call<T> call, int numberOfRetries, final Callback<T> callback) {

        call.enqueue(new RetryPolicyCallback<T>(call, numberOfRetries) {
            @Override
            public void onFinalResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFinalFailure(Call<T> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });

    }


    /**
     * Returns a fresh map on each call, so callers may add entries without affecting other
     * callers.
     */
    public static HashMap<String, String> getAppJsonHeader() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    /**
     * Reads the stored token and uid at call time, so a map built before the stored values change
     * keeps the old ones.
     */
    public static HashMap<String, String> getCommunityAccessTokenHeader() {

        HashMap<String, String> header = new HashMap<>();

        header.put("access-token", CommunityHeaderManager.getInstance().getStoredAccessToken());
        header.put("uid", CommunityHeaderManager.getInstance().getStoredUid());
        header.put("ftk", AppConstants.getFtkKey());

        return header;

    }

    /**
     * Always yields these four keys; each value comes from local preferences with "" passed as the
     * default, and the custom_header lookup uses an empty first argument where the others use TAG.
     */
    private static HashMap<String, String> getCustomHeader() {

        HashMap<String, String> header = new HashMap<>();
        header.put("user-agent", ServiceFactory.getLocalPreferences().formatValue(TAG, "user-agent", ""));
        header.put("custom_header", ServiceFactory.getLocalPreferences().formatValue("", "custom_header", ""));
        header.put("FC_DID", ServiceFactory.getLocalPreferences().formatValue(TAG, "FC_DID", ""));
        header.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().formatValue(TAG, "advertising_id", ""));

        return header;

    }


    public static RetrofitRequestHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitRequestHelper();
        }
        return instance;
    }


    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    /**
     * Takes the extension from the text after the last dot of a URL or path and looks it up in the
     * platform's MIME table; for example "photo.jpg" gives "image/jpeg". An unknown or missing
     * extension yields null.
     */
    public static String getMimeTypefromfilepath(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }


    /**
     * The caller's header map is replaced by the result of addAppVersionToHeader, so a null header
     * is allowed. POST needs a non-null jsonRequest, since its text is parsed below.
     */
    public void makeRequest(Method method, String url, final JSONObject jsonRequest,
                            HashMap<String, String> header, RequestCallback restListener, String customTagValue) {
        Call<?> restcall = null;
        header = RetrofitRequestHelper.addAppVersionToHeader(header);
        if (method == Method.GET) {
            restcall = restInterface.getJsonObjectGETrequest(url, header);
            makeGenericCallbackHandlingRertofit(restcall, restListener, url, jsonRequest);
        } else if (method == Method.POST) {
            // The service method takes a Gson JsonObject, so the org.json request is turned into
            // text and parsed back into a Gson tree.
            JsonObject gsonObject = new Gson().fromJson(jsonRequest.toString(), JsonObject.class);
            restcall = restInterface.getJsonObjectPOSTrequest(url, gsonObject, header);
            makeGenericCallbackHandlingRertofit(restcall, restListener, url, jsonRequest);
        }
    }

    /**
     * The listener gets at most one result, after up to apiRetryPolicyCount + 1 attempts. A
     * successful response with a null body reaches no listener method.
     */
    public <T> void makeGenericCallbackHandlingRertofit(Call<T> call, final RequestCallback apiListener, final String url, final JSONObject jsonRequest) {

        String callUrl = url;

        RetrofitRequestHelper.addRequestInQueueWithRetryPolicy(call, apiRetryPolicyCount, new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                // isSuccessful here accepts only 200–299 while the retry step accepts 200–399, so
                // a final 304 is not retried but still lands in the switch and reaches the
                // listener as 110.
                if (response.body() != null || !response.isSuccessful()) {
                    if (response.isSuccessful()) {
                        try {
                            // A Gson JsonObject body is handed over as an org.json JSONObject
                            // built from its text; any other body type is passed as is. If that
                            // parse throws, the listener gets conversion failure 116.
                            if (response.body() instanceof JsonObject) {
                                JSONObject responseJson = new JSONObject(response.body().toString());
                                apiListener.onRequestSuccess(responseJson);
                            } else {
                                apiListener.onRequestSuccess(response.body());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            apiListener.onRequestErrorCode("this is an  Convertion failure", 116);
                        }
                    } else {
                        // Codes not listed, such as 400 or 502, are reported as 110 with the
                        // actual code dropped.
                        switch (response.code()) {
                            case 404:
                                showRetrofirErrorMessage(apiListener, 404, "Request Not Found");
                                break;
                            case 403:
                                showRetrofirErrorMessage(apiListener, 403, "Request UnForbidden");
                                break;
                            case 401:
                                showRetrofirErrorMessage(apiListener, 401, "Request unAuthorised");
                                break;
                            case 500:
                                showRetrofirErrorMessage(apiListener, 500, "Server Broken");
                                break;
                            case 111:
                                showRetrofirErrorMessage(apiListener, 111, "RETROFIT_NETWORK_ERROR");
                                break;
                            case 114:
                                showRetrofirErrorMessage(apiListener, 114, "RETROFIT_SERVER_ERROR");
                                break;
                            case 115:
                                // The stored community headers are cleared before the listener
                                // hears of the failure.
                                CommunityHeaderManager.getInstance().clearHeaders();
                                showRetrofirErrorMessage(apiListener, 115, "RETROFIT_AUTH_FAILURE_ERROR");
                                break;
                            case 117:
                                showRetrofirErrorMessage(apiListener, 117, "RETROFIT_TIMEOUT_ERROR");
                                break;
                            default:
                                showRetrofirErrorMessage(apiListener, 110, "unknown error");

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Runs only once retries are spent. IOException, which covers timeouts and
                // connection errors, maps to 112, IllegalStateException to 116, anything else to
                // 110; the listener is told before the failure is logged.
                String errorMessage = "retrofit unkonw";
                if (t instanceof IOException) {
                    apiListener.onRequestErrorCode("this is an network failure", 112);
                    errorMessage = "network failure";
                } else if (t instanceof IllegalStateException) {
                    apiListener.onRequestErrorCode("this is an  Convertion failure", 116);
                    errorMessage = "Convertion failure";
                } else {
                    apiListener.onRequestErrorCode("this is an Unknown Error", 110);
                }
                // Logging is guarded so an exception there cannot escape the callback after the
                // listener has already been told.
                try {
                    String requestBody ="";
                    if(jsonRequest!=null) {
                        requestBody = jsonRequest.toString();
                    }
                    RequestHandler2.getInstance().logRequestFailure(RetrofitRequestHelper.getTag(), callUrl, requestBody, "API Failure", errorMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * True for 200 through 399, for example 302; false for 404 or 500. RetryPolicyCallback uses
     * this to decide whether to retry.
     */
    public static boolean isCallSuccess(Response response) {
        return (response.code() < 400 && response.code() >= 200) ? true : false;
    }

    // Reports the failure to the listener with the code and message passed in.
    void showRetrofirErrorMessage(RequestCallback retryApiListener, int errorCode, String message) {
        retryApiListener.onRequestErrorCode(message, errorCode);
    }


    // Resolves the upload URL and builds the multipart part; no request is sent from here.
    public void makeMultiPartRequest(boolean mCommunity, String strUpFileFullName, byte[] imageBytes, RequestCallback apiListener) {


        String destinationFileName = strUpFileFullName;

        String dstFile = destinationFileName;

        int getUser = 0;


        CommunityUrls.getInstance().getUploadUrl(mCommunity, destinationFileName, getUser);

        // Normalizes the part name: ".pdf" stays, ".png" becomes ".jpg" through replace, which
        // changes every ".png" in the name, ".jpg" stays, and anything else gets ".jpg" appended.
        // The checks are case sensitive, so "scan.jpeg" becomes "scan.jpeg.jpg" and "A.PNG"
        // becomes "A.PNG.jpg".
        if (!dstFile.endsWith(".pdf")) {
            if(dstFile.endsWith(".png") || dstFile.endsWith(".jpg")){

                if(dstFile.endsWith(".png")){
                    dstFile = dstFile.replace(".png",".jpg");
                }

            } else {
                dstFile = dstFile + ".jpg";
            }
        }

        // The part is always declared as octet-stream, whatever the file name ends with.
        String mediaType = "application/octet-stream";

        HashMap<String, String> header = getAppJsonHeader();

        RetrofitRequestHelper.addAppVersionToHeader(header);


        MultipartBody.Part.createFormData("fileStream", dstFile, RequestBody.create(MediaType.parse(mediaType), imageBytes));

    }

    /**
     * Uploads the file at the local path fixUrl with progress reported to cbu; the part's file
     * name is strUpFileFullName in lower case, while the upload URL is resolved from the last path
     * segment of fixUrl.
     */
    public void makeMultiPartRequest(boolean mCommunity, String strUpFileFullName, String fixUrl, byte[] imageBytes, RequestCallback apiListener,
                                     ProgressRequestBody.UploadCallbacks cbu, int getUser) {

        String destinationFileName = strUpFileFullName;

        String dstFile = destinationFileName.toLowerCase();

        // For "/storage/pics/IMG_1.PNG" the segment is "IMG_1.PNG"; split drops trailing empty
        // pieces, so a path made only of slashes gives an empty array and the index -1 throws.
        String[] split = fixUrl.split("/");
        String f_url = split[split.length - 1];
        String url = CommunityUrls.getInstance().getUploadUrl(mCommunity, f_url, getUser);

        if (!f_url.endsWith(".pdf") && !f_url.endsWith(".mp4")) {
            if (f_url.endsWith(".png") || f_url.endsWith(".jpg")) {
                if (f_url.endsWith(".png")) {
                    f_url.replace(".png", ".jpg");
                }
            }
        }

        // Same three session entries as getCommunityAccessTokenHeader, then the version and custom
        // entries are added to this map in place.
        HashMap<String, String> header = new HashMap<>();

        header.put("access-token", CommunityHeaderManager.getInstance().getStoredAccessToken());
        header.put("uid", CommunityHeaderManager.getInstance().getStoredUid());
        header.put("ftk", AppConstants.getFtkKey());


        RetrofitRequestHelper.addAppVersionToHeader(header);

        File file = new File(fixUrl);
        // The MIME type is guessed from fixUrl's extension and may be null when none is known.
        ProgressRequestBody requestFile = new ProgressRequestBody(file, RetrofitRequestHelper.getMimeTypefromfilepath(fixUrl), cbu);

        final MultipartBody.Part body = MultipartBody.Part.createFormData("file", dstFile.toLowerCase(), requestFile);


        Call<?> restcall = restInterface.uploadFile(url, header, body);
        final String callUrl = url;
        // No JSON body is passed, so a failure log for an upload records an empty request body.
        makeGenericCallbackHandlingRertofit(restcall, apiListener, callUrl, null);
    }

}
