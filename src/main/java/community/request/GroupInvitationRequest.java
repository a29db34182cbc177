/*
 * Sends a group invitation request for one group: fetchWithToken gets an access token, and its
 * success callback calls sendRequest, which posts a JSON body holding the group id to the
 * invite-people URL through RequestHandler2. Replies come back to this object as the registered
 * callback and are forwarded to the GroupInvitationListener, while a token failure is reported as
 * code 1010.
 */
package community.request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * Request helper for inviting people to groups.
 *
 * Fetches invitation-related data using a valid authentication token.
 */
public class GroupInvitationRequest implements RequestCallback {

    private final String tag = "CommunityFPLGroupInvitationRequestHelper";
    private GroupInvitationListener listener;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getFplGroupInvitePeopleUrl();
    private int retryCount = 0;
    /**
     * Fixed at construction and sent under the lowercase key groupid.
     */
    private final String groupId;

    public GroupInvitationRequest(String groupId, GroupInvitationListener listener) {
        this.groupId = groupId;
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    /** Fetches API using token. */
    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // The token manager's errorCode and errorMessage are discarded in favour of a
                // tag-prefixed message.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                sendRequest();
            }
        });
    }


    /** Send request based on fetchWithToken **/
    public void sendRequest()
    {
        JSONObject body = new JSONObject();
        try {
            body.put("groupid" ,groupId);
            // Sits inside the try, so if putting the group id throws a JSONException no request is
            // sent and the listener is never called.
            requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);
        }
        catch (JSONException e)
        {

            e.printStackTrace();
        }
    }

    public void handleResponse(JSONObject response)
    {
        listener.onSuccess(response);
    }

    @Override
    public void onRequestSuccess(Object object)
    {
        handleResponse((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int Code)
    {
        listener.onError(Code, errorMsg);
    }

    public interface GroupInvitationListener {
        void onSuccess(JSONObject response);

        void onError(int errorCode, String errorMessage);
    }
}
