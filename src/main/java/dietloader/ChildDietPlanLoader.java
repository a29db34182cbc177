/*
 * Fetches one child's diet plan in three steps: request a community access token, POST the child's
 * details to the diet plan URL, then hand the reply to DietPlanParser. The class is itself the
 * RequestCallback for the POST. A single Listener receives the outcome of every step: 1010 for a
 * token failure, 1003 for a body that cannot be built, and otherwise the request's or the parser's
 * own code.
 */
package dietloader;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.network.parser.DietPlanParser;
import app.session3.CommunityHeaderManager;

/** Loads the diet plan of one child (articles, stages and weeks) after a community token is had. */
public class ChildDietPlanLoader implements RequestCallback {

    public interface Listener {
        void onError(int errorCode, String msg);

        void onSuccess(ArrayList articles, ArrayList stages, ArrayList weeks, int startStageNo);
    }

    private final String tag = "ChildDietPlanLoader";
    private final Listener listener;

    public ChildDietPlanLoader(Listener listener) {
        this.listener = listener;
    }

    /**
     * The five values are captured and sent only once the token arrives; none of them is checked
     * here.
     */
    public void load(final String childId, final String childDob, final String gender, final String childName, final String stageId) {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // The token request's own code and message are dropped; the listener gets 1010 and
                // the tag text.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String cauth, String session) {
                JSONObject params = new JSONObject();
                try {
                    params.put("childId", childId);
                    params.put("childDob", childDob);
                    params.put("gender", gender);
                    params.put("childName", childName);
                    params.put("stageId", stageId);
                } catch (JSONException e) {
                    // The return stops the POST, so a body that cannot be built ends in this one
                    // error.
                    onRequestErrorCode(tag + " Post Params is null.", 1003);
                    return;
                }
                // The token is not put in the body; the headers come from
                // ApiHeaders.getSessionHeaders.
                RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, CommunityUrls.getInstance().getDietPlanUrl(), params,
                        ChildDietPlanLoader.this, ApiHeaders.getSessionHeaders(), null, tag);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object object) {
        new DietPlanParser().parse((JSONObject) object, new DietPlanParser.DietPlanCallback() {
            @Override
            public void onSuccess(ArrayList articles, ArrayList stages, ArrayList weeks, int currentStageId) {
                // The parser's currentStageId is what the listener receives as startStageNo.
                listener.onSuccess(articles, stages, weeks, currentStageId);
            }

            @Override
            public void onError(int statusCode, String message) {
                listener.onError(statusCode, message);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The request's message and code are passed on with their order swapped to match the
        // Listener.
        listener.onError(errorCode, errorMessage);
    }
}
