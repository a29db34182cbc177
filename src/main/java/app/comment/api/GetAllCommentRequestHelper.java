/*
 * Loads one page of comments for a memory, each with its latest replies. requestComments saves
 * memoryId, pageSize and pageNo and fetches an access token; doGetAll and buildAndSend then post
 * them to the memory-comments URL. The reply passes through onRequestSuccess and handleResponse
 * into parseComments. parseComments turns the JSON result array into MemoriesCommentModel objects
 * holding MemoriesReplyModel lists, and hands them to the callback together with the server's
 * comment count. Token and network failures go through onRequestErrorCode, which replays the saved
 * page request on error 115 or reports the error.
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
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class GetAllCommentRequestHelper implements RequestCallback {

    private final String logTag = "GetAllCommentRequestHelper";
    private GetAllCommentCallback callback;
    private String memoryId;
    /**
     * pageSize and pageNo are kept so a retry asks for the same page.
     */
    private int pageSize;
    private int pageNo;

    private String endpointUrl = CommunityUrls.getInstance().getMemoryCommentsUrl();
    private int retryCount = 0;

    public interface GetAllCommentCallback {
        void onSuccess(ArrayList commentList, String count);
        void onError(int errorCode, String msg);
    }

    public GetAllCommentRequestHelper(GetAllCommentCallback callback) {
        this.callback = callback;
    }

    private void buildAndSend(String memoryId, int pageSize, int pageNo) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("memoryId", memoryId);
            // Sent as numbers under the camel-case keys pageSize and pageNo.
            postParams.put("pageSize", pageSize);
            postParams.put("pageNo", pageNo);

        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        // Any exception while sending, including one raised on the 1003 error path, is only
        // printed, and the caller receives no callback for it.
        try {
            if (postParams != null) {
                RequestHandler2 requestHandler2 = RequestHandler2.getInstance();
                requestHandler2.sendJsonRequest(1, endpointUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, logTag);
            } else {
                onRequestErrorCode(logTag +" Post Params is null.", 1003);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Fields are stored before the token request so onRequestErrorCode can replay them after any
     * failure.
     */
    public void requestComments(final String memoryId, final int pageSize, final int pageNo){
        this.memoryId = memoryId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                doGetAll(GetAllCommentRequestHelper.this, memoryId, pageSize, pageNo);
            }
        });
    }

    static void doGetAll(final GetAllCommentRequestHelper requestHelper, final String memoryId, final int pageSize, final int pageNo){
        requestHelper.buildAndSend(memoryId, pageSize, pageNo);
    }

    /**
     * A null response reports error 20, and an exception from parseComments reports 116 with its
     * message. Exceptions thrown by those error callbacks are caught by the outer block and
     * discarded.
     */
    public void handleResponse(JSONObject obj) {
        try {
            if (obj != null) {

                AppLogger.getInstance().logTrace(logTag, "CommentDetailsJson : " + obj.toString());

                try {
                    parseComments(obj);
                } catch (Exception e) {
                    callback.onError(116, e.getMessage());
                }

            } else {
                callback.onError(20, "response null");
            }
        } catch (Exception e) {

        }
    }

    /**
     * commentCount is read once here with an empty-string default and passed to the callback
     * unchanged, whatever number of comments survives filtering. Any msg other than "1" is not an
     * error: the callback gets an empty list and that count.
     */
    private void parseComments(JSONObject obj) {
        String msg = obj.optString("msg", "");
        String commentCount = obj.optString("commentCount", "");
        ArrayList<MemoriesCommentModel> commentList = new ArrayList<>();
        if (msg.equals("1")) {
            try {
                // A missing or non-array result is treated as no comments and still ends in
                // onSuccess with an empty list.
                JSONArray commentArray = obj.optJSONArray("result");
                if (null != commentArray) {
                    if (commentArray.length() > 0) {
                        for (int i = 0; i < commentArray.length(); i++) {
                            // optJSONObject returns null for an element that is not an object, and
                            // the next line then throws; the catch below turns that into error
                            // 1001.
                            JSONObject tempObj = commentArray.optJSONObject(i);
                            // A missing abuseStatus counts as 0. For example, three comments with
                            // abuseStatus 0, 1 and 0 yield a list of two, while the count passed
                            // to onSuccess stays whatever commentCount the server sent.
                            int commentAbuseStatus = tempObj.optInt("abuseStatus", 0);
                            // only comments with abuse status 0 are listed
                            if(commentAbuseStatus == 0) {
                                MemoriesCommentModel data = new MemoriesCommentModel();
                                data.setExpertAvailable(tempObj.optBoolean("is_specialist_available", false));
                                // A missing is_specialist flag yields UserType.NORMAL.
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
                                data.setCommentAbuseStatus(tempObj.optInt("abuseStatus", 0));

                                // Defaults to an empty array when topBadges is absent. If the key
                                // is present but not an array, optJSONArray yields null and that
                                // null is stored.
                                JSONArray jsonArray = new JSONArray();
                                if (tempObj.has("topBadges")) {
                                    jsonArray = tempObj.optJSONArray("topBadges");
                                }

                                // Fallbacks when the server omits a field: rank Bronze, isSticker
                                // -1, badges "0", userGender -1.
                                data.setUserRank(tempObj.optString("rank", "Bronze"));
                                data.setIsSticker(tempObj.optInt("isSticker", -1));
                                data.setLiked(tempObj.optBoolean("isLiked", false));
                                data.setReplied(tempObj.optBoolean("isReplied", false));
                                data.setTopBadgesList(jsonArray);
                                data.setUserLeadBy(tempObj.optString("badges","0"));
                                data.setCommentDate(tempObj.optString("commentDate", ""));
                                data.setCommentText(tempObj.optString("comment", ""));
                                data.setCommentByUserGender(tempObj.optInt("userGender", -1));
                                data.setCommentByUserDesc(tempObj.optString("userDesc", ""));
                                data.setCommentCreatorId(tempObj.optString("commentCreatorId", ""));
                                // Each comment copies the page-level commentCount, here with
                                // default "0" rather than the empty string handed to the callback.
                                data.setCommentCount(obj.optString("commentCount", "0"));

                                // Parse Reply Details for comment
                                JSONArray replyArray = tempObj.optJSONArray("lastreply");
                                ArrayList<MemoriesReplyModel> replyData = new ArrayList<>();

                                // A missing, non-array or empty lastreply gives the comment an
                                // empty reply list rather than null.
                                if (null != replyArray && replyArray.length() > 0) {
                                    for (int j = 0; j < replyArray.length(); j++) {
                                        JSONObject replyObj = replyArray.optJSONObject(j);

                                        MemoriesReplyModel replyMems = new MemoriesReplyModel();
                                        // Reply fields mirror the comment's, but the reply count
                                        // is read from lowercase replycount, while the comment
                                        // uses replyCount.
                                        replyMems.setExpertAvailableReply(replyObj.optBoolean("is_specialist_available", false));
                                        if (replyObj.optBoolean("is_specialist", false)) {
                                            replyMems.setIsAUserExpertReply(MyProfileDetailPage.UserType.EXPERT);
                                        } else {
                                            replyMems.setIsAUserExpertReply(MyProfileDetailPage.UserType.NORMAL);
                                        }

                                        replyMems.setReplyByUserGender(replyObj.optInt("userGender", -1));
                                        replyMems.setReplyByUserPic(replyObj.optString("userPic", ""));
                                        replyMems.setLikeCount(replyObj.optInt("likeCount", 0));
                                        replyMems.setReplyId(replyObj.optString("replyId", ""));
                                        replyMems.setUserDetailDesc(replyObj.optString("userDetailDesc", ""));
                                        replyMems.setReplyByUserName(replyObj.optString("userName", ""));
                                        replyMems.setReplyDate(replyObj.optString("replyDate", ""));
                                        replyMems.setReplyText(replyObj.optString("reply", ""));
                                        replyMems.setReplyCreatorId(replyObj.optString("replyCreatorId", ""));
                                        replyMems.setReplyByUserDesc(replyObj.optString("userDesc", ""));
                                        // jsonArray is reset for each reply, so a reply without
                                        // topBadges does not inherit badges from the previous
                                        // comment or reply.
                                        jsonArray = new JSONArray();
                                        if (replyObj.has("topBadges")) {
                                            jsonArray = replyObj.optJSONArray("topBadges");
                                        }

                                        replyMems.set_Replied(replyObj.optBoolean("isReplied", false));
                                        replyMems.setReply_count(replyObj.optInt("replycount", 0));
                                        replyMems.setIsSticker(replyObj.optInt("isSticker", -1));
                                        replyMems.setUserRank(replyObj.optString("rank", "Bronze"));

                                        replyMems.setTopBadgesList(jsonArray);
                                        replyMems.setUserLeadBy(replyObj.optString("badges","0"));
                                        replyData.add(replyMems);

                                    }
                                    data.setReplyModelList(replyData);
                                } else {
                                    data.setReplyModelList(new ArrayList<MemoriesReplyModel>());
                                }

                                commentList.add(data);
                            }
                        }
                    }
                }

                callback.onSuccess(commentList, commentCount);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during parsing, such as one from a null list element, becomes
                // error 1001 with a fixed message, and the partial list is discarded.
                callback.onError(1001, "GetAllCommentRequestHelper >> Exception on parsing");
            }
        } else {
            callback.onSuccess(commentList, commentCount);
        }
    }

    @Override
    public void onRequestErrorCode(String s, int i) {
        // error code 115 repeats the request, at most twice
        if (i == 115 && retryCount < 2) {
            retryCount++;
            try {
                // Replays the saved page request; an exception from it is only printed, with no
                // callback.
                requestComments(memoryId, pageSize, pageNo);
            }catch(Exception ex){
                ex.printStackTrace();
            }

        } else {
            retryCount = 0;
            callback.onError(i, s);
        }
    }

    @Override
    public void onRequestSuccess(Object o) {
        retryCount = 0;
        // retryCount is cleared first so the next request starts a fresh count; a response that is
        // not a JSONObject throws ClassCastException at this cast.
        handleResponse((JSONObject) o);
    }
}
