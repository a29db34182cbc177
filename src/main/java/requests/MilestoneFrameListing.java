/*
 * Fetches one page of milestone frames in two steps. fetchFrames first asks CommunityHeaderManager
 * for an access token. Only when the token is granted does it build the body and POST it with the
 * session headers, and this object receives the result. A successful reply goes through
 * MilestoneLandingParser, and the parsed list and the raw reply are both passed to the callback. A
 * body that cannot be built is reported as 1003.
 */
package requests;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import parsers.MilestoneLandingParser;

/**
 * Fetches one page of milestone frames for a child (and a category, or "" for all): gets a token,
 * then POSTs. A token failure is 1010 and a parse failure 1001.
 */
public class MilestoneFrameListing implements RequestCallback {

    /**
     * Serves as the token request's tag, the network request's tag and the prefix of locally made
     * error messages.
     */
    private final String tag = "CommunityMilestoneFrameListingHelper";
    private MilestoneListingCallback callback;

    public MilestoneFrameListing(MilestoneListingCallback callback) {
        this.callback = callback;
    }

    public void fetchFrames(final String childId, final int pageSize, final int pageNo, final String catId) {
        // The body is built only inside the success callback, so no POST goes out when the token
        // request fails.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String uid) {
                JSONObject postParams = new JSONObject();
                try {
                    // An empty catId asks for every category; Android's JSONObject.put leaves the
                    // key out when the value is null.
                    postParams.put("categoryId", catId);
                    postParams.put("pageSize", pageSize);
                    postParams.put("pageNo", pageNo);
                    postParams.put("childId", childId);
                } catch (JSONException e) {
                    // Routed through onRequestErrorCode, so the callback sees code 1003 with the
                    // tag-prefixed text.
                    onRequestErrorCode(tag + " Post Params is null.", 1003);
                    return;
                }
                // Method 1 is Volley's Request.Method.POST.
                RequestHandler2.getInstance().sendJsonRequest(1, CommunityUrls.getInstance().getMilestonesDataUrl(), postParams, MilestoneFrameListing.this, ApiHeaders.getSessionHeaders(), null, tag);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // The token service's own code and message are not passed on; the callback always
                // sees 1010 and the fixed text.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Final so that the parser callback can pass the untouched reply along with the parsed
        // list.
        final JSONObject jsonResponse = (JSONObject) response;
        MilestoneLandingParser.parse(jsonResponse, new MilestoneLandingParser.ParsingCallback() {
            @Override
            public void onParsingSuccess(ArrayList arrayList) {
                callback.OnCommunityMilestoneFrameListingSuccess(arrayList, jsonResponse);
            }

            @Override
            public void onParsingError(String error) {
                // A parse failure is always reported as 1001, with the parser's own error text.
                callback.OnCommunityMilestoneFrameListingFail(1001, error);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The callback takes the code first and the message second, the reverse of this method's
        // parameters.
        callback.OnCommunityMilestoneFrameListingFail(errorCode, errorMessage);
    }

    public interface MilestoneListingCallback {
        void OnCommunityMilestoneFrameListingSuccess(ArrayList arrayList, JSONObject response);

        void OnCommunityMilestoneFrameListingFail(int errorCode, String errorMsg);
    }
}
