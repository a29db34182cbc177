/*
 * Requests reaction data for one memory page by page and delivers it to a ReactionCountListener as
 * a Gson-mapped GetReactionResultResponse. fetchReactionCount obtains a community access token
 * first. postRequest then builds the same memoryId, pagesize and pageno body for every reaction
 * type and picks the URL from the ReactionType: ALL goes to the reaction-count-details URL, and
 * each other type goes to its own users-count URL. The request handler answers through
 * onRequestSuccess or onRequestErrorCode, and errors go to the listener without retry.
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

public class ReactionCountRequest implements RequestCallback {
    private final String tag = "GetLikesListRequestHelper";
    /**
     * All six URLs are read from CommunityUrls once per instance. likeUrl comes from the same
     * getLikeUsersCountUrl call that LikeUserCountRequest uses.
     */
    private String allUrl = CommunityUrls.getInstance().getMemoryReactionCountDetailsUrl();

    private String likeUrl = CommunityUrls.getInstance().getLikeUsersCountUrl();
    private String loveUrl = CommunityUrls.getInstance().getLoveUsersCountUrl();
    private String wowUrl = CommunityUrls.getInstance().getWowUsersCountUrl();
    private String niceUrl = CommunityUrls.getInstance().getNiceUsersCountUrl();
    private String careUrl = CommunityUrls.getInstance().getCareUsersCountUrl();
    private ReactionCountListener listener;

    public ReactionCountRequest(ReactionCountListener listener) {
        this.listener = listener;
    }

    /**
     * Static entry used from the token callback to send on the given instance.
     */
    static void sendRequest(ReactionCountRequest reactionCount, String memoryId, int pagesize, int pageno, ReactionCountRequest.ReactionType reactionType) {
        reactionCount.postRequest(memoryId, pagesize, pageno, reactionType);

    }


    private void postRequest(String memoryId, int pagesize, int pageno, ReactionCountRequest.ReactionType reactionType) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("memoryId", memoryId);
            jObj.put("pagesize", pagesize);
            jObj.put("pageno", pageno);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException yields a local 1003 error through onAllreactionCountFail, and the
            // URL choice is skipped.
            jObj = null;
        }

        if (jObj != null) {
            // Branches compare by identity, one per enum constant. With a null reactionType no
            // branch matches, so nothing is sent and no listener method is called.
            if (reactionType == ReactionType.ALL) {
                RequestHandler2.getInstance().sendJsonRequest(1, allUrl,
                        jObj, this, ApiHeaders.getSessionHeaders(), null,
                        tag);
            } else if (reactionType == ReactionType.LIKE) {
                RequestHandler2.getInstance().sendJsonRequest(1, likeUrl,
                        jObj, this, ApiHeaders.getSessionHeaders(), null,
                        tag);
            } else if (reactionType == ReactionType.LOVE) {
                RequestHandler2.getInstance().sendJsonRequest(1, loveUrl,
                        jObj, this, ApiHeaders.getSessionHeaders(), null,
                        tag);
            } else if (reactionType == ReactionType.WOW) {
                RequestHandler2.getInstance().sendJsonRequest(1, wowUrl,
                        jObj, this, ApiHeaders.getSessionHeaders(), null,
                        tag);
            } else if (reactionType == ReactionType.NICE) {
                RequestHandler2.getInstance().sendJsonRequest(1, niceUrl,
                        jObj, this, ApiHeaders.getSessionHeaders(), null,
                        tag);
            } else if (reactionType == ReactionType.CARE) {
                RequestHandler2.getInstance().sendJsonRequest(1, careUrl,
                        jObj, this, ApiHeaders.getSessionHeaders(), null,
                        tag);
            }

        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void fetchReactionCount(final String memoryId, final int pagesize, final int pageno, final ReactionType reactionType) {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String tokenValue, String tokenTimestamp) {
                ReactionCountRequest.sendRequest(ReactionCountRequest.this, memoryId, pagesize, pageno, reactionType);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // A token failure reaches onAllreactionCountFail as 1010, and no request is sent.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    /**
     * Gson maps the whole response onto GetReactionResultResponse, and the success method is
     * called whatever "msg" holds. A mapping exception is reported as success with null, so
     * listeners must accept null. A null jObj is also reported as success with null.
     */
    public void parseResponse(JSONObject jObj) {

        ArrayList likeUserContainerModelArrayList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append(jObj);
        sb.append("");
        if (jObj == null) {
            listener.onAllreactionCountReciveSuccess(null);
        } else {
            String msg = jObj.optString("msg", "");
            Gson gson = new Gson();
            try {
                // An exception thrown by the listener's own success method inside this block is
                // caught as well, which then calls that method a second time with null.
                GetReactionResultResponse getReactionResultResponse = gson.fromJson(jObj.toString(), GetReactionResultResponse.class);

                if (msg.equals("1")) {
                    listener.onAllreactionCountReciveSuccess(getReactionResultResponse);
                } else {
                    listener.onAllreactionCountReciveSuccess(getReactionResultResponse);
                }
            } catch (Exception ex) {
                listener.onAllreactionCountReciveSuccess(null);
            }
        }

    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Code and message are forwarded in the listener's order, with no retry.
        listener.onAllreactionCountFail(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object object) {
        // The handler must deliver a JSONObject or null here; any other type makes the cast throw
        // ClassCastException.
        JSONObject jObj = (JSONObject) object;
        parseResponse(jObj);
    }

    public interface ReactionCountListener {
        void onAllreactionCountReciveSuccess(GetReactionResultResponse getReactionResultResponse);

        void onAllreactionCountFail(int errorCode, String errorMessage);
    }

    /**
     * Constants are matched by identity in postRequest rather than by ordinal, so reordering them
     * changes no request. A new constant needs its own branch there, or nothing is sent.
     */
    public enum ReactionType {
        ALL,
        LIKE,
        LOVE,
        WOW,
        NICE,
        CARE
    }
}
