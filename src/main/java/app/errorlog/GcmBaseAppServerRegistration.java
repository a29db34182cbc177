/*
 * Registers a device's push token and profile details with an app server and reports success or
 * failure to a RegistrationCallback. The target defaults to the live app-server URL. When
 * community auth is requested, register switches to the community token URL and first obtains an
 * access token through CommunityHeaderManager, then posts with session headers. Both routes POST
 * the params built by RequestParamsBuilder with a 30-second retry policy, and replies return
 * through the RequestCallback methods.
 */
package app.errorlog;

import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.EnvironmentConfig;
import app.config4.RequestParamsBuilder;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.network.model.GaReferrer;

public class GcmBaseAppServerRegistration implements RequestCallback {

    private RegistrationCallback callback;
    private RequestHandler2 requestManager;
    private boolean isCommunityAuth;
    private String tag = "GcmBaseAppServerRegistration";
    /**
     * Once register switches this to the community URL, later calls on the same instance keep
     * using it, even with isCommunityAuth false.
     */
    private String baseUrl;

    public interface RegistrationCallback {
        void onRegistrationResult(boolean success);

        void onRegistrationFailure(int errorCode, String errorMessage);
    }

    public GcmBaseAppServerRegistration() {
        this.baseUrl = EnvironmentConfig.getInstance().getAppServerUrl(EnvironmentConfig.Environment2.LIVE);
        this.requestManager = RequestHandler2.getInstance();
    }

    /**
     * Used only on the community path, where session headers go with the request after the access
     * token is obtained.
     */
    private void sendRequest(JSONObject params, RetryPolicy policy) {
        requestManager.sendJsonRequest(Request.Method.POST, baseUrl, params,
                GcmBaseAppServerRegistration.this, ApiHeaders.getSessionHeaders(),
                policy, tag);
    }

    public void register(String deviceId, String userId, String userType, String token,
                         String action, String source, String userName, String osVersion,
                         GaReferrer gaReferrer, RegistrationCallback callback, boolean isCommunityAuth) {
        this.callback = callback;
        this.isCommunityAuth = isCommunityAuth;

        if (this.isCommunityAuth) {
            baseUrl = CommunityUrls.getInstance().getDoctorAppRegisterTokenUrl();
        }

        // A null result from the builder is reported below as error 1003 before any network call.
        JSONObject params = RequestParamsBuilder.getInstance().buildCommonParams(deviceId, userId, userType, token, action, source, userName, gaReferrer, osVersion, isCommunityAuth);

        if (params != null) {

            // Volley's DefaultRetryPolicy with a 30000 ms timeout, up to 3 retries and a backoff
            // multiplier of 1.0, so each attempt keeps the 30-second timeout.
            RetryPolicy policy = new DefaultRetryPolicy(30000, 3, 1.0F);

            if (this.isCommunityAuth) {
                // The POST waits for the token request. The token values passed back are not used
                // here, and a failure becomes error 1010 through onRequestErrorCode.
                CommunityHeaderManager.getInstance().requestAccessToken(this.tag, new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String token, String tokenExpiryTime) {
                        sendRequest(params, policy);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(int i, String errorMessage) {
                        onRequestErrorCode(tag + " Token Not generated", 1010);
                    }
                });
            } else {
                // The non-community route sends no extra headers, unlike sendRequest.
                requestManager.sendJsonRequest(Request.Method.POST, baseUrl, params,
                        this, null,
                        policy, tag);
            }

        } else {
            onRequestErrorCode(this.tag + " Post params are null.", 1003);
        }
    }

    public void handleSuccess(JSONObject jsonObject) {
        // The response body is ignored. Any successful reply counts as registered.
        callback.onRegistrationResult(true);
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleSuccess((JSONObject) result);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Errors produced in register and network failures both reach the caller here, with the
        // code first, as the callback signature expects.
        callback.onRegistrationFailure(errorCode, errorMessage);
    }
}
