/*
 * Gets an auth token for a client id and user id and reports the result through an
 * AuthTokenCallback. If the static values on EngageManager already hold a token for the same user,
 * that token is returned without a network call. Otherwise the class posts to the configured
 * auth-token URL with itself as the ResponseListener. onRequestSuccess passes the AppConfig to
 * onTokenResponse, which refreshes those static values (defaultKey holds the trimmed token,
 * defaultToken the user id) and then calls back. A null response, a blank token or a network error
 * goes through onRequestErrorCode to the callback's failure method.
 */
package app.engage2;

import app.engage.BaseConfig;
import app.engage.ConfigManager;
import app.engage.EngageManager;
import com.syrorio.networkhelper.FcEngageRestInterface;
import com.google.gson.JsonObject;
import net.ellazo.ApiClient;
import net.ellazo.RequestManager;
import net.ellazo.ResponseListener;
import response.AppConfig;

public class AutoTokenRequestHelper implements ResponseListener {

    private AuthTokenCallback callback;
    /**
     * Set by each requestAuthToken call so the response handler can report and cache it; a second
     * call on the same instance overwrites it before the first response arrives.
     */
    private String userId = "";
    private final RequestManager requestManager;
    private String baseUrl = "";


    public interface AuthTokenCallback{
        public void onCommunityAuthTokenRequestSuccess(String authToken, String userId);
        public void onCommunityAuthTokenRequestFailure(int errorCode_, String errorMessage_);
    }

    public AutoTokenRequestHelper(AuthTokenCallback callback){
        this.callback = callback;
        requestManager = RequestManager.getInstance();
        // Read once per instance from the LIVE environment configuration.
        baseUrl = ConfigManager.getInstance().getConfigValue(BaseConfig.Environment2.LIVE,ConfigManager.authTokenKey,"");
    }


    public void requestAuthToken(String clientId, String userId){
        this.userId = userId;

        // The cache is used only when both values are non-blank after trimming and the cached user id
        // equals userId. No request is made then, and the cached user id is reported.
        if (EngageManager.defaultKey != null && EngageManager.defaultKey.trim().length() > 0){
            if (EngageManager.defaultToken != null && EngageManager.defaultToken.trim().length() > 0
                    && EngageManager.defaultToken.equals(userId)){
                callback.onCommunityAuthTokenRequestSuccess(EngageManager.defaultKey, EngageManager.defaultToken);
                return;
            }
        }
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("clientId",clientId);
            jsonObject.addProperty("uID",userId);
        } catch (Exception ignored) {

        }


        FcEngageRestInterface feri = (FcEngageRestInterface) ApiClient.createService(FcEngageRestInterface.class);
        requestManager.request(feri.getAuthToken(
                    baseUrl,
                    RequestManager.buildDefaultHeaders(),
                    jsonObject
            ),
                this);
        if (RequestManager.buildDefaultHeaders() != null)
            RequestManager.buildDefaultHeaders().size();

    }

    @Override
    public void onRequestSuccess(Object response) {
        onTokenResponse((AppConfig) response);
    }

    public void onTokenResponse(AppConfig authResponse) {
        if (authResponse != null) {
            // The static values are written before the token is checked, so a blank token is
            // stored too; the next call then finds defaultKey blank and sends a new request.
            String token = authResponse.getAccessToken().trim();
            EngageManager.defaultKey = token;
            EngageManager.defaultToken = userId;
            if (token.length() > 0) {
                callback.onCommunityAuthTokenRequestSuccess(token, userId);
            } else {
                onRequestErrorCode("AutoTokenRequestHelper Access Token is Blank", 1004);
            }
        } else {
            // Code 20 marks a null response and 1004 a blank token, as reported to the callback.
            onRequestErrorCode("AutoTokenRequestHelper Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onCommunityAuthTokenRequestFailure(errorCode,errorMessage);
    }
}
