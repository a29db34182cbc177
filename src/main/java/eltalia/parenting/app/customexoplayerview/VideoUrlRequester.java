/*
 * Resolves a video id into a playable URL in two steps: it obtains a community access token, then
 * posts {"videoId": id} to the configured video URL endpoint. Replies are parsed by
 * handleResponse. Every failure, local or remote, goes through onRequestErrorCode, which retries
 * error 115 by restarting the whole token-then-post chain and otherwise reports through
 * VideoUrlCallback. The id and retryCount are kept as fields so that each retry reuses the same id
 * and shares one counter.
 */
package eltalia.parenting.app.customexoplayerview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class VideoUrlRequester implements RequestCallback {
    private VideoUrlCallback callback;
    private int retryCount = 0;
    private String videoId;

    public VideoUrlRequester(VideoUrlCallback callback) {
        this.callback = callback;
    }

    /**
     * The id is stored so that a retry can repeat the request. A token failure is reported as
     * error 1010 and is never retried.
     */
    public void requestVideoUrl(String videoId) {
        this.videoId = videoId;
        CommunityHeaderManager.getInstance().requestAccessToken("CommunityGetVideoUrlReq", new CommunityAuthTokenRequest.Callback2() {

            @Override
            public void onCommunityAuthTokenRequestFailure(int i, String message) {
                onRequestErrorCode("CommunityGetVideoUrlReq Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessTokenVal, String expireIn) {
                postVideoRequest(videoId);
            }
        });
    }

    /**
     * If the JSON body cannot be built or the endpoint URL is blank, the request is not sent and
     * error 1003 is raised.
     */
    public void postVideoRequest(String videoId){
        String url = CommunityUrls.getInstance().getVideoUrl();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        if(jsonObject!=null && url.trim().length()>0){
            RequestHandler2.getInstance().sendJsonRequest(1,url,jsonObject, this, ApiHeaders.getSessionHeaders(),null, "CommunityGetVideoUrlReq");
        }else onRequestErrorCode("CommunityGetVideoUrlReq Post Params is null.", 1003);
    }
    @Override
    public void onRequestSuccess(Object resultObj) {
        // Any reply that reaches this point clears the retry budget. The cast assumes the handler
        // delivers a JSONObject.
        retryCount = 0;
        handleResponse((JSONObject) resultObj);
    }

    /**
     * Success needs msg equal to "1" and a non-empty "result" array, and only the first element's
     * videoUrl is used. optString returns "" when that key is missing, and onSuccess is still
     * called with "". A null response gives error 20, while a missing array throws JSONException
     * and gives error 1009.
     */
    public void handleResponse(JSONObject response) {
        try {
            JSONArray resultJSONArray;
            JSONObject resultJSONObject;
            if (response != null) {
                String msg = response.optString("msg", "");
                if (msg != null && msg.equals("1")) {
                    resultJSONArray = response.getJSONArray("result");

                    if (resultJSONArray.length() != 0) {
                        resultJSONObject = resultJSONArray.getJSONObject(0);
                        callback.onSuccess(true,resultJSONObject.optString("videoUrl"));
                    } else {
                        onRequestErrorCode("CommunityGetVideoUrlReq msg != 1", 1009);
                    }
                } else {
                    onRequestErrorCode("CommunityGetVideoUrlReq msg != 1", 1009);
                }
            } else {
                onRequestErrorCode("CommunityGetVideoUrlReq Response is null", 20);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onRequestErrorCode("CommunityGetVideoUrlReq msg != 1", 1009);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // retry a token failure up to two times before reporting it
        if(errorCode == 115) {
            // Code 115 allows up to three attempts in all. The counter resets when the error is
            // finally reported, on any other error and on a successful reply.
            if (retryCount < 2) {
                retryCount++;
                // This re-enters requestVideoUrl, so a retry also fetches a new token before
                // posting again.
                requestVideoUrl(videoId);
            } else {
                retryCount = 0;
                callback.onError(errorCode, errorMessage);
            }
        }else {
            retryCount = 0;
            callback.onError(errorCode, errorMessage);
        }
    }

    public interface VideoUrlCallback{
        void onSuccess(boolean status, String videoUrl);
        void onError(int errorCode, String errorMessage);
    }
}
