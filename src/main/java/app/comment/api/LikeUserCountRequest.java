/*
 * Sends a paged request for one memory to the URL from getLikeUsersCountUrl and delivers the
 * Gson-mapped GetReactionResultResponse to a LikeUserCountListener. fetchLikeUserCount obtains a
 * community access token first, then sendRequest and postRequest send memoryId, pagesize and
 * pageno with session headers. The request handler answers through onRequestSuccess or
 * onRequestErrorCode. Errors go straight to the listener with no retry.
 */
package app.comment.api;

import com.google.gson.Gson;

import eltalia.parenting.app.memories.likes.Response.GetReactionResultResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class LikeUserCountRequest implements RequestCallback {
    private final String tag = "GetLikesListRequestHelper";
    private String url = CommunityUrls.getInstance().getLikeUsersCountUrl();
    private LikeUserCountListener listener;

    public LikeUserCountRequest(LikeUserCountListener listener) {
        this.listener = listener;
    }

    /**
     * Static entry called from the token callback; it sends on the given instance.
     */
    static void sendRequest(LikeUserCountRequest reactionCount, String memoryId, int pagesize, int pageno) {
        reactionCount.postRequest(memoryId, pagesize, pageno);

    }


    private void postRequest(String memoryId, int pagesize, int pageno) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("memoryId", memoryId);
            jObj.put("pagesize", pagesize);
            jObj.put("pageno", pageno);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException here becomes a local 1003 error reported to onLikeuserCountFail
            // instead of a network call.
            jObj = null;
        }

        if (jObj != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url,
                    jObj, this, ApiHeaders.getSessionHeaders(), null,
                    tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * Nothing but the listener is stored on the instance; the arguments live only in the token
     * callback until the token arrives.
     */
    public void fetchLikeUserCount(final String memoryId, final int pagesize, final int pageno) {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String tokenValue, String tokenTimestamp) {
                LikeUserCountRequest.sendRequest(LikeUserCountRequest.this, memoryId, pagesize, pageno);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // A failed token request is reported as code 1010 with a tag-prefixed message, and
                // nothing is sent.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    /**
     * The success method is called whatever "msg" holds. A null jObj is reported as success with
     * null. A Gson exception is not caught here, so it propagates to whoever called
     * onRequestSuccess, and the listener is not called.
     */
    public void parseResponse(JSONObject jObj) {

        ArrayList likeUserContainerModelArrayList = new ArrayList<>();

        if (jObj == null) {
            listener.onLikeuserCountReciveSuccess(null);
        } else {
            String msg = jObj.optString("msg", "");
            Gson gson = new Gson();
            // Gson maps the response by turning jObj back into text, so which keys land in which
            // fields is decided by GetReactionResultResponse.
            GetReactionResultResponse getReactionResultResponse = gson.fromJson(jObj.toString(), GetReactionResultResponse.class);

            if (msg.equals("1")) {
                listener.onLikeuserCountReciveSuccess(getReactionResultResponse);
            } else {
                listener.onLikeuserCountReciveSuccess(getReactionResultResponse);
            }

        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Every error, whether from the network, the token request or parameter building, is
        // passed on once, with code and message reordered to match the listener's signature.
        listener.onLikeuserCountFail(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object object) {
        // The handler must deliver a JSONObject or null here; any other type makes the cast throw
        // ClassCastException.
        JSONObject jObj = (JSONObject) object;
        parseResponse(jObj);
    }

    public interface LikeUserCountListener {
        void onLikeuserCountReciveSuccess(GetReactionResultResponse getReactionResultResponse);

        void onLikeuserCountFail(int errorCode, String errorMessage);
    }
}
