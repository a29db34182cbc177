/*
 * Fetches one page of replies to a comment on a memory and hands them to an EarlierReplyListener
 * as MemoriesReplyModel objects. fetchEarlierReplies first obtains a community access token. On
 * success, sendRequest and postRequest send memoryId, commentId, pagesize and pageno with session
 * headers, and the request handler calls back onRequestSuccess or onRequestErrorCode on this
 * object. The last request's parameters are kept in fields so that error 115 can replay the whole
 * sequence, token step included.
 */
package app.comment.api;

import eltalia.parenting.app.community.MyProfileDetailPage;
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

public class EarlierReplyRequest implements RequestCallback {
    private final String tag = "GetEarlierReplyHelper";
    /**
     * Read once when the instance is created, so every request from one instance goes to the same
     * URL.
     */
    private String url = CommunityUrls.getInstance().getReplyByCommentUrl();
    private EarlierReplyListener listener;

    /**
     * These four fields hold the parameters of the latest fetchEarlierReplies call and are read
     * only when a retry replays it.
     */
    private String memoryId;
    private String commentId;
    private int pagesize;
    private int pageno;
    /**
     * Counts consecutive 115 retries. The count lives on the instance, so fetches started on the
     * same instance share it.
     */
    private int retryCount = 0;

    public EarlierReplyRequest(EarlierReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Static entry used from the token callback to send on the given instance.
     */
    static void sendRequest(EarlierReplyRequest earlierReplyRequest, String memoryId, String commentId, int pagesize, int pageno) {
        earlierReplyRequest.postRequest(memoryId, commentId, pagesize, pageno);
    }

    private void postRequest(String memoryId, String commentId, int pagesize, int pageno) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("memoryId", memoryId);
            jObj.put("commentId", commentId);
            jObj.put("pagesize", pagesize);
            jObj.put("pageno", pageno);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException leaves jObj null, which turns the request into a local 1003 error
            // routed through onRequestErrorCode instead of a network call.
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
     * Stores the arguments before asking for a token, because onRequestErrorCode reads these
     * fields to replay the request.
     */
    public void fetchEarlierReplies(final String memoryId, final String commentId, final int pagesize, final int pageno) {
        this.memoryId = memoryId;
        this.commentId = commentId;
        this.pagesize = pagesize;
        this.pageno = pageno;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String tokenValue, String tokenTimestamp) {
                EarlierReplyRequest.sendRequest(EarlierReplyRequest.this, memoryId, commentId, pagesize, pageno);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // A token failure is reported as 1010, which is not 115, so it always reaches
                // onEarlierReplyFail without a retry.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    public void parseResponse(JSONObject jObj) {

        // A null response calls neither listener method.
        if (jObj == null) {

        } else {
            String msg = jObj.optString("msg", "");


            ArrayList<MemoriesReplyModel> arrMemoriesReplyModel = new ArrayList<>();
            // When msg is "1", the listener receives the replies parsed from "result"; a missing or
            // empty result gives an empty list. Any other msg reports success with an empty list.
            if (msg.equals("1")) {
                JSONArray resultArray = jObj.optJSONArray("result");
                if (resultArray != null && resultArray.length() > 0) {
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject jsonObjReplyListItem = resultArray.optJSONObject(i);
                        MemoriesReplyModel memoriesReplyModel = new MemoriesReplyModel();
                        // Each field falls back to a default when absent: empty strings for text,
                        // -1 for gender, reply count and sticker flag, 0 for likes, "Bronze" for
                        // rank and "0" for badges.
                        memoriesReplyModel.setExpertAvailableReply(jsonObjReplyListItem.optBoolean("is_specialist_available", false));

                        // A true is_specialist selects the EXPERT user type; an absent or false
                        // value gives NORMAL.
                        if (jsonObjReplyListItem.optBoolean("is_specialist",false)) {
                            memoriesReplyModel.setIsAUserExpertReply(MyProfileDetailPage.UserType.EXPERT);
                        }else{
                            memoriesReplyModel.setIsAUserExpertReply(MyProfileDetailPage.UserType.NORMAL);
                        }

                        memoriesReplyModel.set_Replied(jsonObjReplyListItem.optBoolean("isReplied", false));
                        memoriesReplyModel.setReplyId(jsonObjReplyListItem.optString("replyId", ""));
                        memoriesReplyModel.setReplyText(jsonObjReplyListItem.optString("reply", ""));
                        memoriesReplyModel.setReplyByUserName(jsonObjReplyListItem.optString("userName", ""));
                        memoriesReplyModel.setReplyByUserDesc(jsonObjReplyListItem.optString("userDesc", ""));
                        memoriesReplyModel.setReplyByUserPic(jsonObjReplyListItem.optString("userPic", ""));
                        memoriesReplyModel.setReplyByUserGender(jsonObjReplyListItem.optInt("userGender", -1));
                        memoriesReplyModel.setLikeCount(jsonObjReplyListItem.optInt("likeCount", 0));
                        memoriesReplyModel.setReplyDate(jsonObjReplyListItem.optString("replyDate", ""));
                        memoriesReplyModel.setReplyCreatorId(jsonObjReplyListItem.optString("replyCreatorId", ""));
                        memoriesReplyModel.setUserDetailDesc(jsonObjReplyListItem.optString("userDetailDesc", ""));

                        // topBadges defaults to an empty array and is replaced only when the key
                        // is present.
                        JSONArray toppersBadgesList = new JSONArray();
                        if (jsonObjReplyListItem.has("topBadges"))
                            toppersBadgesList = jsonObjReplyListItem.optJSONArray("topBadges");

                        memoriesReplyModel.setReply_count(jsonObjReplyListItem.optInt("replycount", -1));
                        memoriesReplyModel.setIsSticker(jsonObjReplyListItem.optInt("isSticker", -1));
                        memoriesReplyModel.setUserRank(jsonObjReplyListItem.optString("rank","Bronze"));
                        memoriesReplyModel.setTopBadgesList(toppersBadgesList);
                        memoriesReplyModel.setUserLeadBy(jsonObjReplyListItem.optString("badges", "0"));

                        arrMemoriesReplyModel.add(memoriesReplyModel);
                    }
                }
                listener.onEarlierReplySuccess(arrMemoriesReplyModel);
            } else {
                listener.onEarlierReplySuccess(arrMemoriesReplyModel);
            }

        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // error 115 repeats the whole request, at most two times in a row
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            // Worked example: the first 115 raises retryCount to 1 and replays, and the second
            // raises it to 2 and replays. A third 115 fails the check, resets the count to 0 and
            // reaches the listener.
            fetchEarlierReplies(memoryId, commentId, pagesize, pageno);
        } else {
            // retryCount is reset when a failure reaches the listener and when a response
            // succeeds.
            retryCount = 0;
            listener.onEarlierReplyFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        // Resetting here means a later 115 on this instance gets two fresh retries.
        retryCount = 0;
        JSONObject jObj = (JSONObject) object;
        parseResponse(jObj);
    }

    public interface EarlierReplyListener {
        void onEarlierReplySuccess(ArrayList<MemoriesReplyModel> arrayList);

        void onEarlierReplyFail(int errorCode, String errorMessage);
    }
}
