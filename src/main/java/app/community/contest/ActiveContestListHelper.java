/*
 * Fetches the active contests for a caller-supplied type and video flag and hands them to a
 * ContestListListener as ModelActiveContest items. fetchContests first asks CommunityHeaderManager
 * for an access token. On success, sendContestRequest builds the JSON body and sends it through
 * RequestHandler2, with this object as the RequestCallback. On token failure, the listener gets
 * error 1010. The reply comes back through onRequestSuccess, which hands it to parseContests.
 * Errors reported by the request handler reach the listener unchanged through onRequestErrorCode.
 */
package app.community.contest;

import eltalia.parenting.network.model.memory_contest.ModelActiveContest;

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

public class ActiveContestListHelper implements RequestCallback
{

    /**
     * Passed to the token manager and to RequestHandler2, and used as the prefix of this helper's
     * own error messages.
     */
    private final String tag = "CommunityActiveContestListHelper";
    private String authToken;
    private ContestListListener listener;
    /**
     * Replaced with a new list on every parsed response, and that same list object is what the
     * listener receives.
     */
    private ArrayList contests;


    public ActiveContestListHelper(ContestListListener listener)
    {
        this.listener = listener;
    }

    private void sendContestRequest(String type, int isContestVideo)
    {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", type);
            jSONObject.put("isContestVideo", isContestVideo);

        } catch (JSONException e) {
            // A null body sends nothing; the else branch below reports error 1003 instead.
            jSONObject = null;
        }

        // The authToken field holds the active-contests URL here and is passed as the request
        // address.
        authToken = CommunityUrls.getInstance().getActiveContestsUrl();
        if (jSONObject != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, authToken, jSONObject, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    private void parseContests(JSONObject response)
    {
        String msg = "";
        if (response != null) {
            try {
                contests = new ArrayList();
                msg = response.optString("msg", "");

                // Only msg "1" counts as success. Any other value, including the empty default
                // when the key is absent, reaches the listener as error 1009 with that msg.
                if (msg.equals("1")) {
                    JSONArray array = response.optJSONArray("result");
                    // An absent or empty result array still calls onContestsLoaded, with an empty
                    // list.
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // An element that isn't an object makes optJSONObject return null, so
                            // the next call throws; the catch then reports 1001 with msg, which is
                            // "1" at that point.
                            JSONObject obj = array.optJSONObject(i);
                            ModelActiveContest modelActiveContest = new ModelActiveContest();
                            modelActiveContest.setContestId(obj.optString("contestId"));
                            modelActiveContest.setLeaderboardShow(obj.optInt("isShowLeaderboard"));
                            modelActiveContest.setTitle(obj.optString("title"));
                            // isContestVideo defaults to 0 and hashtag to "" when absent; the
                            // other fields use optString and optInt defaults.
                            modelActiveContest.setIsContestVideo(obj.optInt("isContestVideo",0));
                            modelActiveContest.setHashtag(obj.optString("hashtag",""));
                            contests.add(modelActiveContest);
                        }
                    }
                    listener.onContestsLoaded(contests);
                } else {
                    listener.onError(1009, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(1001,msg);
            }
        }else {
            // A null response is reported as 1001 with an empty message.
            listener.onError(1001,"");
        }
    }

    // Obtains a community auth token first, then posts the contest list request.
    public void fetchContests(final String type, final int isContestVideo)
    {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2()
        {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String uid)
            {
                sendContestRequest(type, isContestVideo);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message)
            {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    public void handleResponse(JSONObject object)
    {
        parseContests(object);
    }

    public interface ContestListListener
    {
        public void onContestsLoaded(ArrayList object);

        public void onError(int errorCode, String errorMsg);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCode)
    {
        listener.onError(errorCode, msg);
    }

    @Override
    public void onRequestSuccess(Object object)
    {
        // Assumes the request handler delivers a JSONObject on success.
        handleResponse((JSONObject) object);
    }
}
