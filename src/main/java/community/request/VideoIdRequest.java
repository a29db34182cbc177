/*
 * Records that a video was viewed: fetchWithToken takes the video id, requests an access token,
 * and hands that id to sendRequest from the success callback, so the id is captured by the
 * anonymous callback rather than stored in a field. sendRequest posts a body with the single key
 * videoId to the save-video-view URL through RequestHandler2, and replies come back to this object
 * and are relayed to the VideoIdListener.
 */
package community.request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * Request helper for sending video view details.
 *
 */
public class VideoIdRequest implements RequestCallback {

    private final String tag = VideoIdRequest.class.getSimpleName();
    private VideoIdListener listener;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getFplSaveVideoViewActivityUrl();

    public VideoIdRequest(VideoIdListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    /**
     * Each call captures its own videoId, so one instance can serve several ids, with all results
     * going to the same listener.
     */
    public void fetchWithToken(String videoId) {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                sendRequest(videoId);
            }
        });
    }

    /** Send request based on fetchWithToken **/
    public void sendRequest(String videoId) {
        try {
            JSONObject body = new JSONObject();
            body.put("videoId", videoId);
            // Inside the try, so a JSONException from put means nothing is sent and the listener
            // is not notified.
            requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handleResponse(JSONObject response) {
        listener.onSuccess(response);
    }

    @Override
    public void onRequestSuccess(Object object) {
        handleResponse((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int Code) {
        listener.onError(Code, errorMsg);
    }

    public interface VideoIdListener {
        void onSuccess(JSONObject response);

        void onError(int errorCode, String errorMessage);
    }

}
