/*
 * Sends a like or unlike action for an article and reports the outcome to a
 * BlogLikeUnlikeListener. sendLikeAction requests an access token, and then startRequest and
 * postRequest post the article id, action status and module type. fplModuleType and stageId are
 * added only when the three-argument constructor set both. The reply goes through handleResponse
 * to parseResponse, which checks msg. Errors are passed to the listener unchanged, with no retry.
 */
package app.blog.request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * class used for handling like/unlike functionality commn for main blog feed as well as blog detail
 */
public class BlogLikeUnlikeRequestHelper implements RequestCallback {
    private final String tag = "BlogLikeUnlikeRequestHelper";
    private String url;
    private BlogLikeUnlikeListener listener;
    /**
     * Action status of the most recently built request. It is echoed to onSuccess, so the listener
     * learns which action succeeded from this field rather than from the reply.
     */
    private int actionStatus;
    /**
     * Set only by the three-argument constructor. With the one-argument constructor both stay null
     * and are never sent.
     */
    private String stageId, fplModuleType;

    public BlogLikeUnlikeRequestHelper(BlogLikeUnlikeListener listener) {
        url = CommunityUrls.getInstance().getSaveFeedArticlesLikeActionUrl();
        this.listener = listener;
    }

    // start request
    static void startRequest(BlogLikeUnlikeRequestHelper helper, String articleId, int actionStatus, String moduleType){
        helper.postRequest(articleId, actionStatus, moduleType);
    }

    // post parameters for request
    private void postRequest(String articleId, int actionStatus, String moduleType) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("articleId", articleId);
            jsonObject.put("actionStatus", actionStatus);
            jsonObject.put("moduleType", moduleType);
            // Both values must be non-null; if only one is set, neither is sent.
            if (fplModuleType != null && stageId != null) {
                jsonObject.put("fplModuleType", fplModuleType);
                jsonObject.put("stageId", stageId);
            }

            // Stored only after all puts succeed, so a failed build leaves the previous value in
            // place.
            this.actionStatus = actionStatus;
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        if (jsonObject != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url, jsonObject, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }

    }

    // parsing response
    private void parseResponse(JSONObject response) {
        String strMsg = "";
        if (response != null) {
            try {
                strMsg = response.optString("msg", "");
                // Any msg other than "1", including "" when it is missing, is reported as 1009
                // carrying that msg.
                if (strMsg.equals("1")) {
                    listener.onSuccess(actionStatus);
                } else {
                    listener.onError(1009, strMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(1001, strMsg);
            }
        } else {
            // A null response is reported as 1001 with an empty message.
            listener.onError(1001, "");
        }
    }

    //publicly available method for start like unlike request
    public void sendLikeAction(final String articleId, final int actionStatus, final String moduleType) {

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int code, String message) {
                BlogLikeUnlikeRequestHelper.this.onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String uid, String authToken) {
                startRequest(BlogLikeUnlikeRequestHelper.this, articleId, actionStatus, moduleType);
            }
        });

    }

    public void handleResponse(JSONObject response) {
        parseResponse(response);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Every error, including token failure 1010 and build failure 1003, goes straight to the
        // listener.
        listener.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object response) {
        handleResponse((JSONObject) response);
    }

    // blog like/unlike listener
    public interface BlogLikeUnlikeListener {
        public void onError(int errorCode, String errorMessage);

        public void onSuccess(int actionStatus);
    }

    /**
     * Constructor that also sets the values sent as fplModuleType and stageId.
     */
    public BlogLikeUnlikeRequestHelper(BlogLikeUnlikeListener listener, String fplModuleType, String stageId) {
        url = CommunityUrls.getInstance().getSaveFeedArticlesLikeActionUrl();
        this.listener = listener;
        this.fplModuleType = fplModuleType;
        this.stageId = stageId;
    }
}
