/*
 * Sends a video call's end or decline to the consultation server and hands the outcome to the
 * caller's callback. endVideoCall builds a JSON body from the call identifiers and resolves the
 * live "endvideocall" URL. It posts the body with the community access-token header through the
 * shared Retrofit helper. Because this object is the helper's RequestCallback, the answer comes
 * back through onRequestSuccess or onRequestErrorCode, which forward it to the callback given at
 * construction.
 */
package bc;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.CommunityUrls;
import app.config4.BaseUrlConfig.ServerType;
import eltalia.commonlibrary.app.video_call.retrofit.DrAppRestInterface;
import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;

/**
 * Tells the consultation server that a video call ended (or was declined); its answer, or the
 * failure, goes to the callback.
 */
public class EndVideoCallApi implements RequestCallback {

    public interface EndVideoCallCallback {
        void onSuccess(JSONObject jsonObject);

        void onError(int code, String message);
    }

    private final EndVideoCallCallback callback;

    public EndVideoCallApi(EndVideoCallCallback callback) {
        this.callback = callback;
    }

    /**
     * The two int flags go into the body as JSON numbers, not strings.
     */
    public void endVideoCall(String sessionId, String chatId, String userId, String cUserId, int isCallDecline, int isWithSlot, String techId) {
        JsonObject body = new JsonObject();
        body.addProperty("sessionId", sessionId);
        body.addProperty("chatId", chatId);
        body.addProperty("userId", userId);
        body.addProperty("cUserId", cUserId);
        body.addProperty("isCallDecline", isCallDecline);
        body.addProperty("isWithSlot", isWithSlot);
        body.addProperty("techId", techId);
        String url = CommunityUrls.getInstance().getEnvironmentURL(ServerType.LIVE, "endvideocall");
        // An org.json copy of the same body goes to the helper beside the Gson body; if parsing
        // fails, it stays null and the request is still sent.
        JSONObject request = null;
        try {
            request = new JSONObject(body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DrAppRestInterface service = RestClient.buildService(DrAppRestInterface.class);
        RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(service.endVideoCall(url,
                RetrofitRequestHelper.getCommunityAccessTokenHeader(), body), this, url, request);
    }

    @Override
    public void onRequestSuccess(Object object) {
        // The cast expects the helper to deliver a JSONObject; any other type would throw
        // ClassCastException here.
        callback.onSuccess((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The helper gives the message first, but the callback takes the code first, so the
        // arguments are swapped.
        callback.onError(errorCode, errorMessage);
    }
}
