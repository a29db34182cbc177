/*
 * Sends a bookmark status for a video after obtaining an access token, then reports the outcome to
 * a BookmarkListener. requestBookmark asks CommunityHeaderManager for a token, and on success
 * postStatus POSTs the videoId and status to the bookmark URL while remembering the status. The
 * reply flows through onRequestSuccess to handleResponse. A success hands back the remembered
 * status, and every failure path calls the listener's onError with a code.
 */
package app.community.expert;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * This is a helper class for Bookmark Request
 */

public class BookmarkRequestHelper implements RequestCallback {

    /**
     * Used both as the request and token tag and as the prefix of error messages.
     */
    private final String tag = "VideoBookmarkRequestHelper llvideoBookmark";
    private BookmarkListener listener;
    /**
     * Resolved once, when the helper is constructed.
     */
    private String url = CommunityUrls.getInstance().getSetVideoBookmarkUrl();
    /**
     * Holds the status of the last posted request; because there is one field, overlapping
     * requests report whichever status was posted last.
     */
    private int status;


    public BookmarkRequestHelper(BookmarkListener listener) {
        this.listener = listener;
    }

    private void postStatus(String videoId, int status){
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("videoId", videoId);
            postParams.put("status", status);
            // Stored only after both puts succeed, so a failed body keeps the previous status.
            this.status = status;
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }
        if(postParams != null){
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, url, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        }else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * This method will handle success response
     * */
    private void handleResponse(JSONObject response) {
        String lsMsgMain = "";
        if (response != null) {
            try {
                JSONObject responseObj = response;
                lsMsgMain = responseObj.optString("msg", "");

                if (lsMsgMain.equals("1")) {
                    // A msg of exactly "1" means success and echoes the stored status, e.g. the
                    // value that was passed as alert.
                    listener.onSuccess(status);
                } else {
                    // Any other msg is passed on with code 1009.
                    listener.onError(1009,  lsMsgMain);
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(1001, lsMsgMain);
            }
        } else {
            // A null body reports 1001 with an empty message.
            listener.onError(1001,  lsMsgMain);
        }
    }

    /**
     * This method will obtain token and make request for Bookmark.
     * */
    public void requestBookmark(String videoId, int alert) {
            CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
                @Override
                public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                    onRequestErrorCode(tag + " Token Not generated", 1010);
                }

                @Override
                public void onCommunityAuthTokenRequestSuccess(String cauth, String session) {
                    // The alert argument is the value sent as "status".
                    postStatus(videoId, alert);
                }
            });
    }

    /**
     * <p> This interface will have method for response null or error due to wrong data.
     */
    public interface BookmarkListener {

        void onSuccess(int status);

        void onError(int errorCode, String errorMsg);
    }

    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object result) {
        onResponse((JSONObject) result);
    }
}
