/*
 * Sends Retrofit calls with up to three retries and turns each final outcome into a
 * RequestCallback result: either a success body or an error message paired with a numeric code.
 * The request method chains enqueueWithRetry, RetryCallback and an inner Callback that sorts
 * transport exceptions and unsuccessful responses into codes. getInstance keeps one lazily created
 * helper whose api proxy comes from RetrofitClient.
 */
package app.network2;

import com.melsaren.request_handler.RestInterface;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiRequestHelper {

    private RestInterface api;
    private static ApiRequestHelper instance;

    /**
     * Wraps callback so it sees only the outcome left once RetryCallback has used its retries;
     * retryCount is the retry limit, not the total number of sends, so 3 allows up to four sends.
     */
    public static void enqueueWithRetry(Call call, final int retryCount, Callback callback) {
        call.enqueue(new RetryCallback(call, retryCount) {

            @Override
            public void onFinalResponse(Call call, Response response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFinalFailure(Call call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Building the api proxy here means RetrofitClient.create runs once per helper, on the first
     * getInstance call.
     */
    private ApiRequestHelper() {
        api = (RestInterface) RetrofitClient.create(RestInterface.class);
    }

    /**
     * Creates the helper on the first call and returns that same one afterward.
     */
    public static ApiRequestHelper getInstance() {
        if (instance == null) {
            instance = new ApiRequestHelper();
        }
        return instance;
    }


    public void request(Call call, final RequestCallback callback) {
        enqueueWithRetry(call, 3, new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {
                // onFailure runs only after the retries are spent, so the code describes the
                // exception from the last attempt.
                if (e instanceof IOException) {
                    callback.onRequestErrorCode("this is an network failure", 112);
                } else if (e instanceof IllegalStateException) {
                    callback.onRequestErrorCode("this is an  Convertion failure", 116);
                } else {
                    callback.onRequestErrorCode("this is an Unknown Error", 110);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful accepts 200-299 only; a 3xx reply is delivered as final without a
                // retry, because RetryCallback counts it as success, and it then falls to the
                // default branch as 110.
                if (response.isSuccessful()) {

                    try {

                        if (response.body() != null) {
                            if (response.body() instanceof JsonObject) {
                                // A Gson JsonObject is re-parsed from its text into an org.json
                                // JSONObject; if that throws, the callback gets conversion failure
                                // 116.
                                callback.onRequestSuccess(new JSONObject(response.body().toString()));
                            } else {
                                callback.onRequestSuccess(response.body());
                            }
                        } else {
                            // A successful response with no body is reported as error 1009, not as
                            // a success.
                            notifyError(callback, 1009, "Response body return null");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onRequestErrorCode("this is an  Convertion failure", 116);
                    }

                } else {
                    // Codes such as 401, 403, 404 and 500 arrive here only after the retries are
                    // used up; the 111, 114, 115 and 117 cases match only if the server itself
                    // returns those status codes.
                    switch (response.code()) {
                        case 111:
                            notifyError(callback, 111, "RETROFIT_NETWORK_ERROR");
                            break;

                        case 117:
                            notifyError(callback, 117, "RETROFIT_TIMEOUT_ERROR");
                            break;

                        case 114:
                            notifyError(callback, 114, "RETROFIT_SERVER_ERROR");
                            break;

                        case 500:
                            notifyError(callback, 500, "Server Broken");
                            break;

                        case 115:
                            notifyError(callback, 115, "RETROFIT_AUTH_FAILURE_ERROR");
                            break;

                        case 403:
                            notifyError(callback, 403, "Request UnForbidden");
                            break;

                        case 401:
                            notifyError(callback, 401, "Request unAuthorised");
                            break;

                        case 404:
                            notifyError(callback, 404, "Request Not Found");
                            break;
                        default:
                            notifyError(callback, 110, "unknown error");
                            break;
                    }
                }
            }
        });

    }


    /**
     * Treats 200 through 399 as success, so 302 passes and 400 fails; RetryCallback uses this test
     * to decide whether to retry.
     */
    public static boolean isSuccessfulCode(Response response) {
        int responseCode = response.code();
        return (responseCode >= HttpURLConnection.HTTP_OK &&
                responseCode < 400);

    }


    /**
     * The message is passed first and the code second, in the callback's own parameter order.
     */
    void notifyError(RequestCallback callback, int code, String error) {
        callback.onRequestErrorCode(error, code);
    }
}
