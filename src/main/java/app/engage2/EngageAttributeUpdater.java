/*
 * Sends custom user attributes to a configured endpoint and reports the outcome to an
 * AttributeUpdateListener. updateAttributes first requests an auth token. On success, the static
 * sendAttributes passes the token and the returned uid to postAttributes. postAttributes builds a
 * JSON body from the shared EngageConfig, adds headers and posts it through RequestManager, with
 * this object as the ResponseListener. onRequestSuccess hands the reply to onAttributesResponse,
 * and every failure path ends in the listener's onFailure.
 */
package app.engage2;

import com.syrorio.networkhelper.FcEngageRestInterface;
import com.google.gson.JsonObject;

import java.util.HashMap;

import app.engage.BaseConfig;
import app.engage.ConfigManager;
import app.engage.EngageConfig;
import app.engage.EngageManager;
import net.ellazo.ApiClient;
import net.ellazo.RequestManager;
import net.ellazo.ResponseListener;
import response.ResponseModel;

public class EngageAttributeUpdater implements ResponseListener {

    private final AttributeUpdateListener callback;
    private final RequestManager networkClient;
    /**
     * The endpoint is looked up once per instance from the live environment config, with an empty
     * string passed as the default.
     */
    private String url = ConfigManager.getInstance().getConfigValue(BaseConfig.Environment2.LIVE, ConfigManager.updateCustomAttributesKey, "");

    public EngageAttributeUpdater(AttributeUpdateListener callback) {
        this.callback = callback;
        this.networkClient = RequestManager.getInstance();
    }

    static void sendAttributes(EngageAttributeUpdater engageAttributeUpdater, final String advertisingID, final String apiKey, final String uid, final String dealerID) {
        engageAttributeUpdater.postAttributes(advertisingID, apiKey, uid, dealerID);
    }

    private void postAttributes(final String advertisingID, final String apikey, final String uid, final String deviceId) {
        EngageConfig engageConfig = EngageManager.getInstance().getConfig();
        JsonObject payload = new JsonObject();
        JsonObject jsonRequest = new JsonObject();
        try {
            // Location-style properties are added only when platform, device id and OS version are
            // all non-empty; otherwise the body holds just club_member. Exceptions while building
            // are swallowed, so whatever was added still goes out under newAttributes.
            if (engageConfig.getPlatform().length() > 0 && engageConfig.getDeviceId().length() > 0 && engageConfig.getOsVersion().length() > 0) {
                payload.addProperty("country_$string", "INDIA");
                payload.addProperty("city_$string", engageConfig.getDeviceId());
                payload.addProperty("state_$string", engageConfig.getOsVersion());
                payload.addProperty("postalcode_$string", engageConfig.getPlatform());
                payload.addProperty("lat_$number", engageConfig.getRegionCode());
                payload.addProperty("lng_$number", engageConfig.getScreenSize());
                payload.addProperty("club_member_$string", engageConfig.getCrashReporting());
            } else
                payload.addProperty("club_member_$string", engageConfig.getCrashReporting());
            jsonRequest.add("newAttributes", payload);
        } catch (Exception e) {
        }

        // The fourth argument becomes the adv_id header, and the request is sent only if it is
        // non-empty.
        HashMap headersMap = RequestManager.buildHeaders(apikey, uid, advertisingID);
        headersMap.put("adv_id",deviceId);
        if (deviceId != null && deviceId.length() > 0) {
            FcEngageRestInterface restInterface = (FcEngageRestInterface) ApiClient.createService(FcEngageRestInterface.class);
            networkClient.request(restInterface.postRequest(url, headersMap, jsonRequest), this);
            headersMap.size();
        } else {
            // Reported straight to the listener with code 0, and no request is made.
            callback.onFailure(0, "Ad Id is not availble");
        }

    }

    /**
     * A token is requested only for a non-empty deviceId. The uid returned with the token, not the
     * caller's, is used for the post, and a token failure becomes code 1010.
     */
    public void updateAttributes(final String advertisingID, final String uid, final String apikey, final String deviceId) {
        if (deviceId != null && deviceId.length() > 0) {
            AutoTokenRequestHelper autoTokenRequestHelper = new AutoTokenRequestHelper(new AutoTokenRequestHelper.AuthTokenCallback() {
                @Override
                public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                    onRequestErrorCode("FcEngageUpdateUserAttributeRequestHelper Token Not generated", 1010);
                }

                @Override
                public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                    EngageAttributeUpdater.sendAttributes(EngageAttributeUpdater.this, advertisingID, access_token, uid, deviceId);
                }
            });
            autoTokenRequestHelper.requestAuthToken(apikey, uid);
        } else {
            onRequestErrorCode("Ad Id is not availble", 0);
        }

    }

    public void onAttributesResponse(ResponseModel model) {
        if (model != null) {
            // Success needs msg equal to 1 and result equal to success, ignoring case; any other
            // reply, or a null model, reports code 1009 with an empty message.
            if (model.getMsg().equalsIgnoreCase("1") && model.getResult().equalsIgnoreCase("success")) {
                callback.onSuccess("");
            } else {
                onRequestErrorCode("", 1009);
            }
        } else {
            onRequestErrorCode("", 1009);
        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // All failures funnel through here, and the listener's onFailure takes the code first and
        // the message second.
        callback.onFailure(errorCode, message);

    }

    @Override
    public void onRequestSuccess(Object response) {
        onAttributesResponse((ResponseModel) response);
    }

    public interface AttributeUpdateListener {
        void onSuccess(String message);

        void onFailure(int errorCode, String errorMsg);
    }

}
