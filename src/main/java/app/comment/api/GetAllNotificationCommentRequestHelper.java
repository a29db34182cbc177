/*
 * Fetches a single comment with its replies for a notification, given the memory id, comment id,
 * first reply id, page size and page number. requestNotificationComment saves these and fetches an
 * access token; doGetNotification and buildAndSend then post them to the reply-details-by-comment
 * URL. The response goes through onRequestSuccess and handleResponse to parseComment, which builds
 * at most one MemoriesCommentModel. Unless parsing throws, parseComment ends with onSuccess and a
 * list, which is empty when nothing usable came back. Failures pass through onRequestErrorCode,
 * which replays the saved request on 115 or reports the error.
 */
package app.comment.api;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.memories.MemoriesCommentModel;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class GetAllNotificationCommentRequestHelper implements RequestCallback {

    private GetAllNotificationCommentCallback callback;
    private String memoryId;
    private String commentId;
    private int pageSize;
    private int pageNo;
    /**
     * Stored with the other arguments so a 115 retry sends the same firstReplyId.
     */
    private String firstReplyId;

    private String endpointUrl = CommunityUrls.getInstance().getReplyDetailsByCommentUrl();
    private int retryCount = 0;

    public interface GetAllNotificationCommentCallback {
        void onSuccess(ArrayList commentList);
        void onError(int errorCode, String msg);
    }

    public GetAllNotificationCommentRequestHelper(GetAllNotificationCommentCallback callback) {
        this.callback = callback;
    }

    private void buildAndSend(String memoryId, String commentId, String firstReplyid, int pageSize, int pageNo) {
        JSONObject postParams = new JSONObject();
        // Only firstReplyId is defaulted to an empty string. A null commentId or memoryId goes to
        // put, which with org.json drops the key.
        String fRepId = "";
        if(null != firstReplyid){
            fRepId = firstReplyid;
        }

        try {
            postParams.put("memoryId", memoryId);
            postParams.put("commentId", commentId);
            // The paging keys here are lowercase pagesize and pageno, unlike the camel-case keys
            // of the all-comments request.
            postParams.put("pagesize", pageSize);
            postParams.put("pageno", pageNo);
            postParams.put("firstReplyId", fRepId);

        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        if (postParams != null) {
            RequestHandler2 requestHandler2 = RequestHandler2.getInstance();
            requestHandler2.sendJsonRequest(1, endpointUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, "GetAllNotificationCommentRequestHelper");
        } else {
            onRequestErrorCode("GetAllNotificationCommentRequestHelper Post Params is null.", 1003);
        }
    }

    public void requestNotificationComment(final String memoryId, final String commentId, final String firstReplyId,
                                           final int pageSize, final int pageNo){
        // Fields are saved before the token request so onRequestErrorCode can replay the call
        // after any failure.
        this.memoryId = memoryId;
        this.commentId = commentId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.firstReplyId = firstReplyId;
        // Every attempt, retries included, waits for a token first; a token failure reports 1010
        // without retrying.
        CommunityHeaderManager.getInstance().requestAccessToken("GetAllNotificationCommentRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                onRequestErrorCode("GetAllNotificationCommentRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                doGetNotification(GetAllNotificationCommentRequestHelper.this, memoryId, commentId, firstReplyId, pageSize, pageNo);
            }
        });
    }

    static void doGetNotification(final GetAllNotificationCommentRequestHelper requestHelper, final String memoryId, final String commentId, final String firstReplyId,
                                          final int pageSize, final int pageNo){
        requestHelper.buildAndSend(memoryId, commentId, firstReplyId, pageSize, pageNo);
    }

    /**
     * A null response reports error 20, and any exception from parseComment is reported as 116
     * with the exception's message.
     */
    public void handleResponse(JSONObject obj) {
        if (obj != null) {
            try {
                parseComment(obj);
            } catch (Exception e) {
                callback.onError(116, e.getMessage());
            }
        }else{
            callback.onError(20, "response null");
        }
    }

    private void parseComment(JSONObject obj) {
        String msg = obj.optString("msg", "");
        ArrayList<MemoriesCommentModel> commentList = new ArrayList<>();
        MemoriesCommentModel data;
        // msg is compared ignoring case; any other value skips parsing and reports success with an
        // empty list.
        if (msg.equalsIgnoreCase("1")) {
            // result is a single object here, not an array, and it is used only if it carries
            // commentId, so the list holds zero or one comment.
            JSONObject tempObj = obj.optJSONObject("result");
            if (null != tempObj) {
                if (tempObj.has("commentId")) {
                    data = new MemoriesCommentModel();
                    data.setExpertAvailable(tempObj.optBoolean("is_specialist_available", false));
                    if (tempObj.optBoolean("is_specialist", false)) {
                        data.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                    } else {
                        data.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                    }
                    data.setUserPic(tempObj.optString("userPic", ""));
                    data.setCommentId(tempObj.optString("commentId", ""));
                    data.setCommentByUserName(tempObj.optString("userName", ""));
                    data.setUserDetailDesc(tempObj.optString("userDetailDesc", ""));
                    data.setLikeCount(tempObj.optInt("likeCount", 0));
                    data.setReplyCount(tempObj.optInt("replyCount", 0));
                    // Abuse status comes from commentAbuse and memoryAbuse and is only stored;
                    // unlike the all-comments parser, no comment is filtered out by it.
                    data.setCommentAbuseStatus(tempObj.optInt("commentAbuse", 0));
                    data.setMemoryAbuse(tempObj.optInt("memoryAbuse", 0));
                    data.setCommentDate(tempObj.optString("commentDate", ""));
                    data.setCommentText(tempObj.optString("comment", ""));
                    data.setCommentByUserGender(tempObj.optInt("userGender", -1));
                    data.setCommentByUserDesc(tempObj.optString("userDesc", ""));
                    data.setCommentCreatorId(tempObj.optString("commentCreatorId", ""));

                    // Parse Reply Details for comment
                    ArrayList<MemoriesReplyModel> replyData = new ArrayList<>();
                    // A missing, non-array or empty lastreply leaves replyData empty, so the model
                    // gets an empty list, not null.
                    if (tempObj.has("lastreply")) {

                        JSONArray replyArray = tempObj.optJSONArray("lastreply");
                        if (null != replyArray) {
                            if (replyArray.length() > 0) {
                                for (int j = 0; j < replyArray.length(); j++) {
                                    // For a non-object element, optJSONObject returns null and the
                                    // next access throws, which handleResponse reports as 116.
                                    JSONObject replyObj = replyArray.optJSONObject(j);
                                    MemoriesReplyModel replyMems = new MemoriesReplyModel();
                                    // Replies fill fewer fields than in the all-comments parser:
                                    // no badges, rank, sticker or reply-count values are set.
                                    replyMems.setExpertAvailableReply(replyObj.optBoolean("is_specialist_available", false));
                                    if (replyObj.optBoolean("is_specialist", false)) {
                                        replyMems.setIsAUserExpertReply(MyProfileDetailPage.UserType.EXPERT);
                                    } else {
                                        replyMems.setIsAUserExpertReply(MyProfileDetailPage.UserType.NORMAL);
                                    }
                                    replyMems.setReplyByUserDesc(replyObj.optString("userDesc", ""));
                                    replyMems.setReplyByUserGender(replyObj.optInt("userGender", -1));
                                    replyMems.setUserDetailDesc(replyObj.optString("userDetailDesc", ""));
                                    replyMems.setReplyCreatorId(replyObj.optString("replyCreatorId", ""));
                                    replyMems.setLikeCount(replyObj.optInt("likeCount", 0));
                                    replyMems.setReplyDate(replyObj.optString("replyDate", ""));
                                    replyMems.setReplyByUserName(replyObj.optString("userName", ""));
                                    replyMems.setReplyText(replyObj.optString("reply", ""));
                                    replyMems.setReplyId(replyObj.optString("replyId", ""));
                                    replyMems.setReplyByUserPic(replyObj.optString("userPic", ""));
                                    replyData.add(replyMems);

                                }
                            }
                        }
                    }
                    data.setReplyModelList(replyData);
                    commentList.add(data);
                }
            }
        }
        // Reached for every outcome that does not throw, including a msg other than 1 or a result
        // without commentId.
        callback.onSuccess(commentList);
    }

    @Override
    public void onRequestSuccess(Object o) {
        retryCount = 0;
        // Clearing retryCount first means a later 115 on a new request gets its full two retries.
        handleResponse((JSONObject) o);
    }

    @Override
    public void onRequestErrorCode(String s, int i) {
        // error code 115 repeats the request, at most twice
        if (i == 115 && retryCount < 2) {
            retryCount++;
            // Replays using the saved arguments, which repeats the token request as well.
            requestNotificationComment(memoryId, commentId, firstReplyId, pageSize, pageNo);

        } else {
            retryCount = 0;
            // Any code other than 115, or a third 115, resets the count and reaches the callback.
            callback.onError(i, s);
        }
    }
}
