/*
 * Follows the same token, POST and parse path as ChildDietPlanLoader, against the same diet plan
 * URL. The body carries only moduleType instead of a child's details. Of the three lists the
 * parser returns, only articles and stages reach the Listener; weeks is dropped. Token failures
 * arrive as 1010 and body failures as 1003; request and parser errors keep their own codes.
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

/** Loads the diet plan for pregnant mothers (articles and stages, no weeks) after a community token is had. */
public class StageDietPlanLoader implements RequestCallback {

    public interface Listener {
        void onError(int errorCode, String msg);

        void onSuccess(ArrayList articles, ArrayList stages, int startStageNo);
    }

    private final String tag = "StageDietPlanLoader";
    private final Listener listener;

    public StageDietPlanLoader(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // The token failure's code and message are dropped; the listener sees 1010 and the
                // tag text.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String cauth, String session) {
                JSONObject params = new JSONObject();
                try {
                    // This is the only body key; the same URL receives a child's details from
                    // ChildDietPlanLoader.
                    params.put("moduleType", "momdietplan");
                } catch (JSONException e) {
                    // The return keeps the POST from being sent after the body fails.
                    onRequestErrorCode(tag + " Post Params is null.", 1003);
                    return;
                }
                RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, CommunityUrls.getInstance().getDietPlanUrl(), params,
                        StageDietPlanLoader.this, ApiHeaders.getSessionHeaders(), null, tag);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object object) {
        new DietPlanParser().parse((JSONObject) object, new DietPlanParser.DietPlanCallback() {
            @Override
            public void onSuccess(ArrayList articles, ArrayList stages, ArrayList weeks, int currentStageId) {
                // weeks is discarded here, and currentStageId is passed on as startStageNo.
                listener.onSuccess(articles, stages, currentStageId);
            }

            @Override
            public void onError(int statusCode, String message) {
                listener.onError(statusCode, message);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The message and code are swapped into the Listener's order, with no retry.
        listener.onError(errorCode, errorMessage);
    }
}
