/*
 * Fetches a page of parenting groups and reports the result to a GroupsCallback listener.
 * fetchGroups first asks CommunityHeaderManager for an access token. The groups request is built
 * and sent only when that succeeds. The reply comes back through this object's RequestCallback
 * methods: onRequestSuccess passes the JSON to parseGroups, which runs ParentingGroupsParser and
 * forwards its outcome. Token failures and transport failures both end in onGroupsFail.
 */
package app.community.expert;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.network.parser.ParentingGroupsParser;
import app.session3.CommunityHeaderManager;
import network.RequestHandler;

public class CommunityGroupsRequestHelper implements RequestCallback {

    /**
     * Receives every outcome, including token failure. It is called without a null check, so the
     * constructor must be given a non-null listener.
     */
    private GroupsCallback listener;

    public CommunityGroupsRequestHelper(GroupsCallback listener) {
        this.listener = listener;
    }

    private void requestGroups(String pagesize, String pageno) {
        JSONObject jsonObjRequest = new JSONObject();

        try {
            // Both paging values go into the body as the strings received, e.g. pageno "2" and
            // pagesize "10".
            jsonObjRequest.put("pageno", pageno);
            jsonObjRequest.put("pagesize", pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = CommunityUrls.getInstance().getParentingGroupsUrl();
        // Volley retry policy with a 20000 ms timeout and up to 5 retries. The backoff multiplier
        // of 1.0 keeps every retry at the same 20 s timeout.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(20000, 5, 1.0f);
        // Sent with method code 1, the session headers and this class name as the tag. The reply
        // returns to onRequestSuccess or onRequestErrorCode on this same object.
        RequestHandler.getInstance().sendJsonRequest(1, url, jsonObjRequest, this,
                ApiHeaders.getSessionHeaders(), retryPolicy, "CommunityGroupsRequestHelper");
    }

    public void fetchGroups(final String pagesize, final String pageno) {
        CommunityHeaderManager.getInstance().requestAccessToken("CommunityGroupsRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errMsg) {
                // The token's own error code and message are dropped. The listener always sees
                // code 1010 with a fixed message.
                onRequestErrorCode("CommunityGroupsRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String userId) {
                // The groups request is sent only after token success. On failure, no request goes
                // out.
                requestGroups(pagesize, pageno);
            }
        });
    }

    /**
     * A null or empty response is reported as an empty group list. Exceptions thrown by the parser or by
     * the listener are caught and only printed, so the caller may also hear nothing.
     */
    public void parseGroups(JSONObject response) {
        if (response != null && response.length() > 0) {
            try {
                ParentingGroupsParser parser = new ParentingGroupsParser();
                parser.parse(response, new ParentingGroupsParser.ParentingGroupsListener() {
                    @Override
                    public void onSuccess(ArrayList groupList) {
                        listener.onGroupsSuccess(groupList);
                    }

                    @Override
                    public void onError(int errorCode, String errMsg) {
                        listener.onGroupsFail(errorCode, errMsg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listener.onGroupsSuccess(new ArrayList());
        }
    }


    @Override
    public void onRequestErrorCode(String message, int errorcode) {
        listener.onGroupsFail(errorcode, message);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Expects the handler to deliver a JSONObject. Any other type throws ClassCastException at
        // this cast.
        parseGroups((JSONObject) response);
    }

    public interface GroupsCallback {
        public void onGroupsSuccess(ArrayList groupList);

        public void onGroupsFail(int error_code, String message);
    }

}
