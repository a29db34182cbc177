/*
 * Loads one page of a contest's leaderboard and hands it to a ContestLeaderboardCallback as
 * ModelContestLeaderboard items. fetchLeaderboard records the page arguments in fields and obtains
 * an access token. requestLeaderboard then posts the contest id, page size and page number, and
 * the reply is parsed by parseLeaderboard. That method has no exception handler, and it signals
 * outcomes differently from the other contest helpers: a non-"1" msg gives code 1001, an empty
 * result gives onSuccess(null), and a null reply calls nothing.
 */
package app.community.contest;

import eltalia.parenting.network.model.memory_contest.ModelContestLeaderboard;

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

public class ContestLeaderboardHelper implements RequestCallback {
    /**
     * These three fields record the arguments of the latest fetch. requestPageSize always equals
     * pageSize, and none of them is read back in this class.
     */
    int pageNo;
    int pageSize;
    int requestPageSize;
    private ContestLeaderboardCallback callback;
    private final String tag = "CommunityContestLeaderboardHelper";
    private String requestUrl;
    /**
     * Rebuilt for every reply, with the current user's entry placed first.
     */
    private ArrayList leaderboard;
    private String contestId;

    public ContestLeaderboardHelper(ContestLeaderboardCallback callback) {
        this.callback = callback;
    }

    private void requestLeaderboard(int pageSize, int pageNo, String contestId) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("contestId", contestId);
            postParams.put("pagesize", pageSize);
            postParams.put("pageno", pageNo);
        } catch (JSONException e) {
            // A body that cannot be built is logged, and the error path then reports code 1003.
            e.printStackTrace();
            postParams = null;
        }

        requestUrl = CommunityUrls.getInstance().getLeaderboardUrl();
        if (null != postParams) {
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    private void parseLeaderboard(JSONObject response) {
        if (null != response) {

                leaderboard = new ArrayList();
                String msg = response.optString("msg","");
                // A msg other than "1" reports 1001 here, not the 1009 used by the other contest
                // helpers.
                if (msg.equals("1")) {
                    ModelContestLeaderboard contest;

                    JSONArray array = response.optJSONArray("result");
                    // A missing or empty result produces onSuccess(null) rather than an empty
                    // list, so the callback must handle null.
                    if (null != array && array.length() > 0) {
                        JSONObject object;

                        for (int i = 0; i < array.length(); i++) {
                            object = array.optJSONObject(i);

                            // Elements that are not JSON objects are skipped without failing the
                            // page.
                            if (object != null) {
                                contest = new ModelContestLeaderboard();
                                contest.setMemoryId(object.optString("memoryId"));
                                contest.setUserId(object.optString("userId"));
                                contest.setImageUrl(object.optString("imageUrl"));
                                contest.setImageWidth(object.optInt("imageWidth"));
                                contest.setImageHeight(object.optInt("imageHeight"));
                                contest.setUserPhoto(object.optString("userPhoto"));
                                contest.setUserName(object.optString("userName"));
                                contest.setLikeCount(object.optInt("likeCount"));
                                contest.setCommentCount(object.optInt("commentCount"));
                                contest.setReplyCount(object.optInt("replyCount"));
                                contest.setAbuseCount(object.optInt("abuseCount"));
                                contest.setMemoryImage(object.optString("memoryImage"));
                                contest.setPrivacyStatus(object.optInt("privacyStatus"));
                                contest.setContestId(object.optString("contestId"));
                                contest.setIsActive(object.optInt("isActive"));
                                contest.setContestName(object.optString("contestName"));
                                contest.setIsVideo(object.optInt("isVideo", 0));
                                // A missing "videoUrl" becomes "" and a missing "isVideo" becomes
                                // 0.
                                contest.setVideoUrl(object.optString("videoUrl",""));
                                contest.setUserRank(object.optString("userRank"));

                                // the current user's entry is highlighted and moved to the top
                                if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(object.optString("userId"))) {
                                    // The comparison ignores case. Example: results [X, Me, Y]
                                    // become [Me, X, Y], and the other entries keep their order.
                                    contest.setIsHighlighted(1);
                                    leaderboard.add(0,contest);
                                } else {
                                    contest.setIsHighlighted(0);
                                    leaderboard.add(contest);
                                }
                            }
                        }

                        // The list can still be empty here if every element was skipped as a
                        // non-object.
                        callback.onSuccess(leaderboard);
                    } else {
                        callback.onSuccess(null);
                    }
                }
                else
                {
                    callback.onFailure(1001,msg);
                }

        }
    }

    public void fetchLeaderboard(final int pageSize, final int pageNo, final String contestId) {
        // These fields are overwritten before the token arrives, so they always reflect the most
        // recent call.
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.contestId = contestId;
        requestPageSize = pageSize;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String code) {
                // pageSize, pageNo and contestId come from the arguments of this call, so a
                // second fetch before the token arrives does not change this request.
                requestLeaderboard(pageSize, pageNo, contestId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // A token failure reports 1010 through the normal error path.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
        onResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCOde) {
        callback.onFailure(errorCOde, msg);
    }

    public void onResponse(JSONObject response) {
        parseLeaderboard(response);
    }

    /**
     * onSuccess may receive null when the page has no entries.
     */
    public interface ContestLeaderboardCallback {
        void onSuccess(ArrayList leaderboard);

        void onFailure(int errorCode, String msg);
    }
}
