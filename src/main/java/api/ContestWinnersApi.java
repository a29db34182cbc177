/*
 * Gets a community access token first, then posts the contest id and paging values to the
 * contest-winner URL. The response comes back to this object as its RequestCallback. Success means
 * msg equals "1". Token and parameter failures reach the caller through onRequestErrorCode with
 * codes 1010 and 1003, a non-"1" msg comes back as 1009, and request errors keep their own code.
 */
package api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community.contest.ContestWinnerRequestHelper;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * Fetches one page of a contest's winners, after a token. A non-"1" msg is reported as 1009.
 */
public class ContestWinnersApi implements RequestCallback {

    /**
     * Used both as the request tag and as the prefix of the error messages built here.
     */
    private final String tag = "CommunityContestWinnerListHelper";
    private Callback callback;

    public ContestWinnersApi(Callback callback) {
        this.callback = callback;
    }

    public void fetchWinners(final int pageSize, final int pageNumber, final String contestId) {
        // The POST is sent only inside the token callback, so nothing goes out until a token
        // exists.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String uid) {
                JSONObject postParams = new JSONObject();
                try {
                    postParams.put("contestId", contestId);
                    postParams.put("pageSize", pageSize);
                    postParams.put("pageNo", pageNumber);
                } catch (JSONException e) {
                    onRequestErrorCode(tag + " Post Params is null.", 1003);
                    return;
                }
                RequestHandler2.getInstance().sendJsonRequest(1, CommunityUrls.getInstance().getContestWinnerListUrl(), postParams, ContestWinnersApi.this, ApiHeaders.getSessionHeaders(), null, tag);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // A token failure is reported as 1010; the token's own error code and message are
                // not passed on.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject object = (JSONObject) response;
        String msg = object.optString("msg", "");
        // Any msg other than "1", a missing one included (read as ""), is treated as failure; the
        // response's msg text goes out as the message.
        if (!msg.equals("1")) {
            callback.onError(1009, msg);
            return;
        }
        ArrayList winners = new ArrayList();
        JSONArray result = object.optJSONArray("result");
        // A missing or non-array "result" gives an empty list, still passed to onSuccess.
        for (int i = 0; result != null && i < result.length(); i++) {
            // Each entry is parsed by ContestWinnerRequestHelper with "" as its second argument.
            winners.add(ContestWinnerRequestHelper.parseWinner(result.optJSONObject(i), ""));
        }
        callback.onSuccess(winners);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCode) {
        callback.onError(errorCode, msg);
    }

    public interface Callback {
        void onSuccess(ArrayList contestWinnerListResult);

        void onError(int statusCode, String errorMessage);
    }
}
