/*
 * Fetches the user's registered children for the FPL feature and remembers one of them locally:
 * after fetchWithToken obtains an access token, sendRequest posts an empty JSON object to the
 * registered-child URL, and the reply returns to this object as the request callback.
 * handleResponse reads the result array, writes the chosen child id into local preferences under
 * fpl_registered_child_id, and then passes the full response to the listener.
 */
package community.request;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.ServiceFactory;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * Request helper for fetching FPL registered child IDs.
 *
 */
public class RegisteredChildIdRequest implements RequestCallback {

    private final String tag = "CommunityGetFplRegisteredChildIdRequestHelper";
    private RegisteredChildIdListener listener;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getFplRegisteredChildUrl();
    private int retryCount = 0;

    public RegisteredChildIdRequest(RegisteredChildIdListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    /** Fetches API using token.*/

    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag,
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                        onRequestErrorCode(tag + " Token Not generated", 1010);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                        sendRequest();
                    }
                });
    }

    public void sendRequest() {
        JSONObject body = new JSONObject();
        requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            // optJSONArray yields null when result is missing or not an array, and then the stored
            // preference is left as it was.
            JSONArray jsonArray = response.optJSONArray("result");
            if (jsonArray != null && jsonArray.length() > 0) {
                // Stores the first child whose FPL status is active
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObectTemp = jsonArray.optJSONObject(i);
                    int fplStatus = jsonObectTemp.optInt("fplStatus", 0);
                    // Example: for result [{fplStatus:0, childId:"a"}, {fplStatus:1, childId:"b"},
                    // {fplStatus:1, childId:"c"}] only "b" is stored; a missing fplStatus counts
                    // as 0, and if no entry has 1 nothing is written.
                    if(fplStatus == 1)
                    {
                        // optString with a null fallback stores null when the active entry has no
                        // childId.
                        ServiceFactory.getLocalPreferences().put(tag, "fpl_registered_child_id", jsonObectTemp.optString("childId", null));
                        break;
                    }
                }
            } else if (jsonArray != null && jsonArray.length() == 0) {
                // An empty result array clears the stored id by writing null.
                ServiceFactory.getLocalPreferences().put(tag, "fpl_registered_child_id", null);
            }
        }
        // Reached whether or not an id was stored, and also for a null response, so the listener
        // still gets onSuccess.
        listener.onSuccess(response);
    }

    @Override
    public void onRequestSuccess(Object object) {
        handleResponse((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int Code) {
        listener.onError(Code, errorMsg);
    }

    public interface RegisteredChildIdListener {
        void onSuccess(JSONObject response);

        void onError(int errorCode, String errorMessage);
    }

}
