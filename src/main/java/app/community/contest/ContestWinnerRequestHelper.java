/*
 * Requests one page of finished contests from the winners tab URL and turns the reply into
 * ModelContestWinnerLanding objects, each holding its parsed winners. makeRequest first asks
 * CommunityHeaderManager for an access token, and only on success posts pageSize and pageNo with
 * the session headers, this object being the RequestCallback. Every outcome reaches the
 * ResponseListener: a token failure as 1010, a parameter failure as 1003, a reply whose msg is not
 * "1" as 1009, and request errors with the code RequestHandler2 passes.
 */
package app.community.contest;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.memory_contest.ModelContestWinner;
import eltalia.parenting.network.model.memory_contest.ModelContestWinnerLanding;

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

/**
 * Fetches one page of the winners tab: finished contests, each with its winners. Like the other
 * contest helpers it gets a token first, and reports a non-"1" msg as 1009.
 */
public class ContestWinnerRequestHelper implements RequestCallback {

    private final String tag = "CommunityContestWinnerRequestHelper";
    /**
     * Success and every failure path call this listener, so it must be set.
     */
    private ResponseListener listener;

    public ContestWinnerRequestHelper(ResponseListener listener) {
        this.listener = listener;
    }

    public void makeRequest(final int noOfContests, final int pageNo) {
        // The post is built only inside the token success callback, so nothing is sent until a
        // token request has succeeded.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String uid) {
                JSONObject postParams = new JSONObject();
                try {
                    postParams.put("pageSize", noOfContests);
                    postParams.put("pageNo", pageNo);
                } catch (JSONException e) {
                    // The JSON failure goes through this class's own error path, so the listener
                    // receives it like any request error, with code 1003.
                    onRequestErrorCode(tag + " Post Params is null.", 1003);
                    return;
                }
                RequestHandler2.getInstance().sendJsonRequest(1, CommunityUrls.getInstance().getWinnersTabUrl(), postParams, ContestWinnerRequestHelper.this, ApiHeaders.getSessionHeaders(), null, tag);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    /** One winner as the contest services send it (keys as in the contest detail). */
    public static ModelContestWinner parseWinner(JSONObject object, String contestTitle) {
        // Public and static so a single winner object can be parsed without a request.
        ModelContestWinner winner = new ModelContestWinner();
        winner.setId(object.optString("id"));
        winner.setImage_url(object.optString("image_url"));
        winner.setUserName(object.optString("userName"));
        winner.setUser_id(object.optString("user_id"));
        winner.setUser_photo(object.optString("user_photo"));
        // Keys missing from the object read as "" for strings and 0 for numbers, so a sparse
        // winner still parses.
        winner.setRank(object.optInt("rank"));
        winner.setPrize(object.optString("description"));
        winner.setUserDescription(object.optString("userDescription"));
        winner.setUserGender(object.optString("userGender"));
        winner.setIs_video(object.optInt("is_video", 0));
        winner.setWinnerbased(object.optInt("isWinnerbased"));
        // The winner's own contestTitle is used when present; otherwise the enclosing contest's
        // title, passed in by the caller, fills in.
        winner.setContestTitle(object.optString("contestTitle", contestTitle));
        // Only an isExpert of exactly 1 marks an expert; any other value, including a missing key,
        // gives a normal user.
        winner.setIsAUserExpert(object.optInt("isExpert") == 1 ? MyProfileDetailPage.UserType.EXPERT : MyProfileDetailPage.UserType.NORMAL);
        return winner;
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject object = (JSONObject) response;
        String msg = object.optString("msg", "");
        // msg defaults to "", so a reply without it also fails with 1009, and the msg text becomes
        // the failure message.
        if (!msg.equals("1")) {
            listener.onFailure(1009, msg);
            return;
        }
        // A raw list of ModelContestWinnerLanding, matching the raw type onSuccess takes.
        ArrayList contests = new ArrayList();
        JSONArray result = object.optJSONArray("result");
        // A missing result array yields an empty list passed to onSuccess, not a failure; a
        // contest with no winners array keeps an empty winner list.
        for (int i = 0; result != null && i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            ModelContestWinnerLanding contest = new ModelContestWinnerLanding();
            contest.setContest_id(item.optString("contestId"));
            contest.setTitle(item.optString("title"));
            JSONArray winners = item.optJSONArray("winners");
            for (int k = 0; winners != null && k < winners.length(); k++) {
                // Each winner gets the contest title read just above as its fallback title.
                contest.getModelContestWinnersList().add(parseWinner(winners.optJSONObject(k), contest.getTitle()));
            }
            contests.add(contest);
        }
        listener.onSuccess(contests);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCode) {
        listener.onFailure(errorCode, msg);
    }

    public interface ResponseListener {
        void onSuccess(ArrayList winners);

        void onFailure(int errorCode, String failureMsg);
    }
}
