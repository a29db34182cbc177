/*
 * Sets a memory's privacy on the community service. updatePrivacy stores the memory id and the
 * chosen PrivacyType, obtains an access token, then posts the id together with a boolean
 * privacyOption. The response is checked by handlePrivacyResponse, and error 115 replays
 * updatePrivacy from the stored fields.
 */
package app.comment.api;

import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class MemoryPrivacyRequestHelper implements RequestCallback {

    private final String tag = "MemoryPrivacyOptionRequestHelper";
    private PrivacyCallback callback;
    private String url = CommunityUrls.getInstance().getSetPrivacyOptionUrl();
    private String memoryId;
    /**
     * Stored with memoryId so that a 115 retry can resend the same change.
     */
    MemoriesFilterActivity.PrivacyType privacyOption;
    private int retryCount =0;

    public MemoryPrivacyRequestHelper(PrivacyCallback callback) {
        this.callback = callback;
    }

    /**
     * A token failure is reported as error 1010, which goes straight to the callback.
     */
    public void updatePrivacy(final String memoryId, final MemoriesFilterActivity.PrivacyType privacyOption){
        this.memoryId = memoryId;
        this.privacyOption = privacyOption;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                postPrivacyRequest(memoryId,privacyOption);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String msg) {
                onRequestErrorCode( tag + " Token Not generated", 1010);
            }
        });
    }

    private void postPrivacyRequest(String memoryId,MemoriesFilterActivity.PrivacyType privacyOption){
        JSONObject postParam = new JSONObject();
        try{
            postParam.put("memoryId", memoryId);
            // Only PRIVATE sends true, and any other PrivacyType, including null, sends false.
            if(privacyOption == MemoriesFilterActivity.PrivacyType.PRIVATE) {
                postParam.put("privacyOption", true);
            }else {
                postParam.put("privacyOption", false);
            }
        }catch (JSONException e){
           e.printStackTrace();
            postParam = null;
        }

        if(postParam != null){
            RequestHandler2.getInstance().sendJsonRequest(1,this.url,postParam,this, ApiHeaders.getSessionHeaders(),null,tag);
        }else{
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * Only a "result" of "success", in any case, calls onSuccess. Any other result is reported
     * through the error path; a null response produces no callback.
     */
    public void handlePrivacyResponse(JSONObject response){
        if(response != null){
            String status = response.optString("result","");
            if(status.equalsIgnoreCase("success")){
                callback.onSuccess();
            }else {
                // Code -1 is not 115, so a rejected update is reported at once with the server's
                // result text appended to the message.
                onRequestErrorCode(tag + " Privacy not updated: " + status, -1);
            }
        }
    }

    public interface PrivacyCallback{
        void onError(int errorCode, String msg);
        void onSuccess();
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The retry budget is reset on any response, even one that handlePrivacyResponse then
        // turns into an error.
        retryCount =0;
        handlePrivacyResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCode) {
        // An invalid token (115) is retried up to twice before the error is reported
        if (errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                // Replays the whole flow, including a new token request, with the stored memory id
                // and option.
                updatePrivacy(this.memoryId,this.privacyOption);
                return;
            }
        }
        retryCount =0;
        callback.onError(errorCode, msg);
    }
}
