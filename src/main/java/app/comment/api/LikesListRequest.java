/*
 * Fetches a page of likes for a memory, optionally narrowed by comment id and reply id, and hands
 * them to a LikesListListener as MemoriesLikeModel objects. fetchLikes first obtains a community
 * access token. On success, sendRequest and postRequest send the filter and paging values with
 * session headers to the memory-likes URL. The request handler then calls back onRequestSuccess,
 * which parses the result, or onRequestErrorCode, which forwards the error. No state is kept
 * between calls other than the listener.
 */
package app.comment.api;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.memories.MemoriesLikeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.MemoryActivityType;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class LikesListRequest implements RequestCallback {
    private final String tag = "GetLikesListRequestHelper";
    /**
     * Fixed when the instance is built; every request goes to this one URL whatever postType is.
     */
    private String url = CommunityUrls.getInstance().getMemoryLikesUrl();
    private LikesListListener listener;

    public LikesListRequest(LikesListListener listener) {
        this.listener = listener;
    }

    /**
     * Static entry used by the token callback to send on the given instance.
     */
    static void sendRequest(LikesListRequest likesListRequest, String memoryId, String commentId, String replyId, int pagesize, int pageno, MemoryActivityType postType) {
        likesListRequest.postRequest(memoryId, commentId, replyId, pagesize, pageno, postType);
    }

    private void postRequest(String memoryId, String commentId, String replyId, int pagesize, int pageno, MemoryActivityType postType) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("memoryId", memoryId);

            // commentId and replyId are optional: a null or empty value leaves the key out of the
            // body rather than sending an empty string, so a request can carry the memory id
            // alone, add a comment id, add a reply id, or both.
            if (commentId != null && !commentId.equals("")) {
                jObj.put("commentId", commentId);
            }

            if (replyId != null && !replyId.equals("")) {
                jObj.put("replyId", replyId);
            }

            jObj.put("pagesize", pagesize);
            jObj.put("pageno", pageno);
            // postType is sent as its enum ordinal, so reordering or inserting MemoryActivityType
            // constants changes the number the server receives. postType must be non-null, since
            // ordinal() is called on it here.
            jObj.put("postType", postType.ordinal());

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException sends code 1003 to onLikesFail, and no request is made.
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
     * The arguments are captured by the anonymous callback and used only once the token request
     * succeeds. A token failure is reported as 1010 and nothing is sent.
     */
    public void fetchLikes(final String memoryId, final String commentId, final String replyId, final int pagesize, final int pageno, final MemoryActivityType postType) {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String tokenValue, String tokenTimestamp) {
                LikesListRequest.sendRequest(LikesListRequest.this, memoryId, commentId, replyId, pagesize, pageno, postType);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    public void parseResponse(JSONObject jObj) {

        ArrayList<MemoriesLikeModel> likeList = new ArrayList<>();
        if (jObj == null) {
            listener.onLikesReciveSuccess(likeList);
        } else {
            // Every response ends in onLikesReciveSuccess. A msg other than "1", a missing or
            // empty result, or a null jObj gives an empty list.
            String msg = jObj.optString("msg", "");
            if (msg.equals("1")) {
                JSONArray resultArray = jObj.optJSONArray("result");

                if (resultArray != null && resultArray.length() > 0) {

                    for (int i = 0; i < resultArray.length(); i++) {
                        // Per-item defaults are empty strings for text and ids, -1 for userGender,
                        // 0 for likeflag, "Bronze" for rank and "0" for badges. The picture key
                        // here is "userpic" in lower case.
                        JSONObject jsonObjLikeItem = resultArray.optJSONObject(i);
                        MemoriesLikeModel memoriesLikeModel = new MemoriesLikeModel();
                        memoriesLikeModel.setLikeByUserName(jsonObjLikeItem.optString("userName", ""));
                        memoriesLikeModel.setLikeByUserDesc(jsonObjLikeItem.optString("userDesc", ""));
                        memoriesLikeModel.setLikeByUserGender(jsonObjLikeItem.optInt("userGender", -1));
                        memoriesLikeModel.setLikeByUserpic(jsonObjLikeItem.optString("userpic", ""));
                        memoriesLikeModel.setCommentId(jsonObjLikeItem.optString("commentId", ""));
                        memoriesLikeModel.setUserDetailDesc(jsonObjLikeItem.optString("userDetailDesc", ""));
                        memoriesLikeModel.setLikeCreaterid(jsonObjLikeItem.optString("likeCreaterid", ""));
                        memoriesLikeModel.setLikeId(jsonObjLikeItem.optString("likeId", ""));
                        memoriesLikeModel.setLike_createdate(jsonObjLikeItem.optString("like_createdate", ""));
                        memoriesLikeModel.setLikeflag(jsonObjLikeItem.optInt("likeflag", 0));

                        // Empty by default; replaced by the topBadges value only when that key
                        // exists.
                        JSONArray toppersBadgesList = new JSONArray();
                        if (jsonObjLikeItem.has("topBadges"))
                            toppersBadgesList = jsonObjLikeItem.optJSONArray("topBadges");

                        memoriesLikeModel.setUserRank(jsonObjLikeItem.optString("rank","Bronze"));
                        memoriesLikeModel.setTopBadgesList(toppersBadgesList);
                        memoriesLikeModel.setUserLeadBy(jsonObjLikeItem.optString("badges", "0"));
                        memoriesLikeModel.setExpertAvailable(jsonObjLikeItem.optBoolean("is_specialist_available", false));

                        // A true is_specialist gives EXPERT; an absent or false value gives the
                        // NORMAL user type.
                        if (jsonObjLikeItem.optBoolean("is_specialist",false)) {
                            memoriesLikeModel.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                        }else{
                            memoriesLikeModel.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                        }
                        

                        likeList.add(memoriesLikeModel);
                    }
                }
                listener.onLikesReciveSuccess(likeList);
            } else {
                listener.onLikesReciveSuccess(likeList);
            }

        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Errors are forwarded once, with no retry, whatever the code.
        listener.onLikesFail(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object object) {
        // The handler must pass a JSONObject or null; null ends in onLikesReciveSuccess with an
        // empty list.
        JSONObject jObj = (JSONObject) object;
        parseResponse(jObj);
    }

    public interface LikesListListener {
        void onLikesReciveSuccess(ArrayList<MemoriesLikeModel> likesList);

        void onLikesFail(int errorCode, String errorMessage);
    }
}
