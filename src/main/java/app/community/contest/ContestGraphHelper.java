/*
 * Loads the chart data for one contest memory and hands it to a ContestGraphCallback as a
 * ModelContestGraph. fetchGraph first obtains an access token, and only then does requestGraph
 * post the contest id, memory id and source. The reply arrives on onRequestSuccess and is parsed
 * into start and end dates plus an ordered list of counts. Failures use code 1010 for a token
 * failure, 1003 for an unbuildable body, 1009 when msg is not "1", and 1001 for parse errors.
 */
package app.community.contest;

import eltalia.parenting.network.model.memory_contest.ModelContestGraph;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ContestGraphHelper implements RequestCallback {
    private ContestGraphCallback callback;
    private final String tag = "CommunityContestGraphHelper";
    private String requestUrl;
    /**
     * Rebuilt on every reply, so each success delivers a new graph object.
     */
    private ModelContestGraph graph;
    private ArrayList countList;

    public ContestGraphHelper(ContestGraphCallback callback) {
        this.callback = callback;
    }

    /**
     * The body keys are exactly "contestId", "memoryId" and "sorce"; the last key is spelled that
     * way in the request.
     */
    private void requestGraph(String contestId, String memoryId, String sorce) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("contestId", contestId);
            postParams.put("memoryId", memoryId);
            postParams.put("sorce", sorce);
        } catch (JSONException e) {
            postParams = null;
        }

        requestUrl = CommunityUrls.getInstance().getStatDataUrl();
        new StringBuilder().append("").append(requestUrl);
        if (null != postParams) {
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    private void parseGraphResponse(JSONObject response) {
        String msg = "";

        // When the reply is null, neither callback method is called.
        if (null != response) {
            try {
                graph = new ModelContestGraph();
                countList = new ArrayList();
                msg = response.optString("msg", "");
                if (msg.equals("1")) {
                    graph.setStart_date(response.getJSONObject("result").optString("startDate"));
                    graph.setEnd_date(response.getJSONObject("result").optString("endDate"));
                    // "dataCount" is read as an object keyed "1", "2", and so on up to its key
                    // count. Example: {"1":5,"2":7,"3":0} gives [5, 7, 0] in key order. Keys "1"
                    // and "3" alone would look up a missing "2" and end in 1001.
                    for (int j = 1; j <= response.getJSONObject("result").getJSONObject("dataCount").length(); j++) {
                        int count = response.getJSONObject("result").getJSONObject("dataCount").getInt("" + j);
                        countList.add(count);
                    }
                    graph.setCountData(countList);
                    callback.onSuccess(graph);
                } else {
                    callback.onFailure(1009, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including missing "result" or "dataCount", reports 1001 with the
                // msg read so far.
                callback.onFailure(1001, msg);
            }
        }
    }

    /**
     * Entry point. The token is fetched on each call, and the request runs only once the token
     * succeeds.
     */
    public void fetchGraph(final String contestId, final String memoryId, final String sorce) {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String code) {
                requestGraph(contestId, memoryId, sorce);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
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
        parseGraphResponse(response);
    }

    public interface ContestGraphCallback {
        void onSuccess(ModelContestGraph modelContestGraph);

        void onFailure(int errorCode, String msg);
    }
}
