/*
 * Gets a community access token, then POSTs discussionId and userId to the discussion details URL
 * through RetrofitRequestHelper. A reply with msg "1" has its result rebuilt into a fresh msg "1"
 * list and parsed by CommunityDiscussionDataHelper, and the first parsed entry becomes the detail.
 * Failures reach onError with 1010 for the token, 1003 for the body, 1009 for a reply that is not
 * accepted, 1001 for a JSONException, and otherwise the data helper's own code.
 */
package discussionrequests;

import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community.comment.CommunityDiscussionDataHelper;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

/**
 * Loads one discussion after a community access token is obtained; the result is parsed like a
 * discussion list entry. msg "1" without a result ends in onSuccess.
 */
public class DiscussionDetailRequestHelper implements RequestCallback {
    private final String TAG = "DiscussionDetailRequestHelper";
    private final DetailListener listener;

    public DiscussionDetailRequestHelper(DetailListener listener) {
        this.listener = listener;
    }

    public void requestDetail(final String discussionId, final String userId) {
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int requestID, String msg) {
                // The token request's code and message are dropped in favour of 1010 and the tag
                // text.
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String requestID, String msg) {
                JSONObject body = new JSONObject();
                try {
                    body.put("discussionId", discussionId);
                    body.put("userId", userId);
                } catch (JSONException e) {
                    // The return keeps the request from being sent after the body fails.
                    onRequestErrorCode(TAG + " Post Params is null.", 1003);
                    return;
                }
                RetrofitRequestHelper.getInstance().makeRequest(RetrofitRequestHelper.Method.POST,
                        CommunityUrls.getInstance().getDiscussionDetailsUrl(), body, ApiHeaders.getSessionHeaders(),
                        DiscussionDetailRequestHelper.this, TAG);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        listener.onError(errorCode, message);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // Anything that is not a JSONObject is treated as null, which gives 1009 with an empty
        // message instead of a cast failure.
        JSONObject response = result instanceof JSONObject ? (JSONObject) result : null;
        // msg must equal "1" exactly; for example, a reply with msg "0" gives onError(1009, "0").
        if (response == null || !"1".equals(response.optString("msg"))) {
            listener.onError(1009, response == null ? "" : response.optString("msg"));
            return;
        }
        JSONArray list = response.optJSONArray("result");
        // A single result object is wrapped into a one-entry array, so both reply shapes reach the
        // data helper the same way.
        if (list == null && response.optJSONObject("result") != null) {
            list = new JSONArray().put(response.optJSONObject("result"));
        }
        // An empty array or a missing result ends in onSuccess, not an error, so the caller must
        // handle a success with no detail.
        if (list == null || list.length() == 0) {
            listener.onSuccess();
            return;
        }
        try {
            new CommunityDiscussionDataHelper(new CommunityDiscussionDataHelper.DiscussionListener() {
                @Override
                public void onDiscussionsLoaded(ArrayList discussions, ArrayList dfpAdList) {
                    // Only the first parsed discussion is passed on; dfpAdList is ignored.
                    listener.onDetailLoaded((ModelDiscussionDetail) discussions.get(0));
                }

                @Override
                public void onError(int errorCode, String message) {
                    listener.onError(errorCode, message);
                }
            }).handleResponse(new JSONObject().put("msg", "1").put("result", list));
        } catch (JSONException e) {
            // A JSONException raised inside this try arrives as 1001, with the exception's message
            // as the text.
            listener.onError(1001, e.getMessage());
        }
    }

    public interface DetailListener {
        void onDetailLoaded(ModelDiscussionDetail model);

        void onSuccess();

        void onError(int code, String msg);
    }
}
