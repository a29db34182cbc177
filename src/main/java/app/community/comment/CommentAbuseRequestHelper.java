/*
 * Reports a comment as abuse in two steps: each public call first asks CommunityHeaderManager for
 * a community access token, then posts the comment id, optionally with group, discussion and
 * module values, to the report-abuse URL with this object as the request callback. Replies come
 * back through onRequestSuccess, which hands them to parseResponse and processResponse. Errors
 * come back through onRequestErrorCode, which sends them to AbuseReportListener. Error 115 instead
 * replays whichever public call stored the current arguments.
 */
package app.community.comment;

import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * Reports a comment as abuse once a community token is obtained. Keeps the last commentId, any
 * report details and a retry counter for error 115.
 */
public class CommentAbuseRequestHelper implements RequestCallback {
    private final String TAG = "DisccusinMarkCommnetAbuseRequestHelper";
    private String requestUrl;
    /**
     * Counts replays triggered by error 115 for the current report and is compared against 2 in
     * onRequestErrorCode.
     */
    private int retryCount = 0;
    private AbuseReportListener listener;
    /**
     * This field and the detail fields below hold the arguments of the latest public call so that
     * a 115 retry can replay it; a new call before a reply overwrites them, so a retry then
     * resends the newest report.
     */
    private String commentId;
    /**
     * Chooses which public method a retry replays.
     */
    private boolean withDetails;
    private String detailGroupId;
    private String detailDiscussionId;
    private String detailModuleType;

    public CommentAbuseRequestHelper(AbuseReportListener callback) {
        // The URL is read once here, and every report from this instance posts to it.
        requestUrl = CommunityUrls.getInstance().getReportAbuseUrl();
        listener = callback;
    }

    /**
     * The body holds only the comment id. If building it fails, the failure goes through
     * onRequestErrorCode as 1003, which reaches the listener because only 115 is retried.
     */
    private void postCommentId(String cId) {
        JSONObject jObj = new JSONObject();
        try {

            jObj.put("commentId", cId);
        } catch (JSONException e) {
            e.printStackTrace();
            jObj = null;
        }
        if (jObj != null) {
            // The reply returns to this instance's onRequestSuccess or onRequestErrorCode.
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, jObj,
                    CommentAbuseRequestHelper.this, ApiHeaders.getSessionHeaders(), null, "DisccusinMarkCommnetAbuseRequestHelper");
        } else {
            onRequestErrorCode("DisccusinMarkCommnetAbuseRequestHelper Post Params is null.", 1003);

        }
    }

    /**
     * Same flow as postCommentId with three more keys; all four values come from the
     * reportCommentWithDetails call that captured them.
     */
    private void postAbuseDetails(String cId, String gId, String dId, String moduleType) {
        JSONObject jObj = new JSONObject();
        try {

            jObj.put("commentId", cId);
            jObj.put("groupId", gId);
            jObj.put("discussionId", dId);
            jObj.put("moduleType", moduleType);
        } catch (JSONException e) {
            e.printStackTrace();
            jObj = null;
        }
        if (jObj != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, jObj,
                    CommentAbuseRequestHelper.this, ApiHeaders.getSessionHeaders(), null, "DisccusinMarkCommnetAbuseRequestHelper");
        } else {
            onRequestErrorCode("DisccusinMarkCommnetAbuseRequestHelper Post Params is null.", 1003);

        }
    }

    /**
     * Only a msg equal to "1" counts as success. A missing msg becomes "" and, like any other
     * value, is passed to onError with code 116.
     */
    private void processResponse(JSONObject mResponse) {
        String msg = "";
        ModelDiscussionDetail modelDiscussurion = new ModelDiscussionDetail();

        msg = mResponse.optString("msg", "");

        if (msg.equals("1")) {
            // An exception thrown by the listener's onSuccess is caught and reported to the same
            // listener as error 1001.
            try {
                listener.onSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(1001, TAG + " >> Exception on parsing");
            }
        } else {
            listener.onError(116, msg);
        }

    }

    /**
     * Stores the id and clears withDetails before asking for a token, so a 115 retry replays this
     * form; a token failure becomes error 1010 and nothing is posted.
     */
    public void reportComment(final String commentId) {
        this.commentId = commentId;
        this.withDetails = false;
        CommunityHeaderManager.getInstance().requestAccessToken("DisccusinMarkCommnetAbuseRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int requestID, String msg) {
                onRequestErrorCode("DisccusinMarkCommnetAbuseRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String requestID, String msg) {
                // Uses the argument captured at call time, not the field.
                postCommentId(commentId);
            }
        });
    }

    /**
     * Stores all four values and sets withDetails so that a retry resends the full details.
     */
    public void reportCommentWithDetails(final String commentId, final String gId, final String dId, final String moduleType) {
        this.commentId = commentId;
        this.withDetails = true;
        this.detailGroupId = gId;
        this.detailDiscussionId = dId;
        this.detailModuleType = moduleType;
        CommunityHeaderManager.getInstance().requestAccessToken("DisccusinMarkCommnetAbuseRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int requestID, String msg) {
                onRequestErrorCode("DisccusinMarkCommnetAbuseRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String requestID, String msg) {
                postAbuseDetails(commentId, gId, dId, moduleType);
            }
        });
    }

    /**
     * A null reply gives error 20. An exception escaping processResponse, such as one thrown by
     * listener.onError, gives 116 with the exception's message.
     */
    public void parseResponse(JSONObject mResponse) {
        if (mResponse != null) {
            try {
                processResponse(mResponse);
            } catch (Exception ex) {
                listener.onError(116, ex.getMessage());
            }
        } else {
            listener.onError(20, "response null");
        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorId) {
        // error 115: request a new token and retry, at most twice
        if (errorId == 115 && retryCount < 2) {
            // Trace: the first 115 sets retryCount to 1 and replays, and the second sets it to 2
            // and replays. A third finds 2 < 2 false, resets the count to 0 and passes 115 to the
            // listener.
            retryCount++;
            // A retry resends through the same method that started the report.
            if (withDetails) {
                reportCommentWithDetails(commentId, detailGroupId, detailDiscussionId, detailModuleType);
            } else {
                reportComment(commentId);
            }
            return;
        }
        // Reset when an error is passed on and when a response arrives.
        retryCount = 0;
        listener.onError(errorId, message);
    }

    @Override
    public void onRequestSuccess(Object result) {
        retryCount = 0;
        // result must be a JSONObject or null; null ends as error 20.
        parseResponse((JSONObject) result);
    }

    public interface AbuseReportListener {
        void onSuccess();

        void onError(int errorCode, String message);
    }
}
