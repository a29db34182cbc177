/*
 * Stores the week, asks the community header manager for an access token, and on success posts
 * {"week": week} to the pregnancy guide URL with this object as the request callback. A successful
 * reply is parsed; the model goes to onLoaded, and a parse failure to onLoadError with 1001. A
 * token failure goes through onRequestErrorCode with 1010. Error 115 reruns the whole load, token
 * included, for the same week.
 */
package loader;

import app.belvedor.PregnancyGuideParser;
import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import eltalia.parenting.network.model.pregnancy_guide.PregnancyGuideModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the week-by-week pregnancy guide for one week (an empty week asks for the current one)
 * after a community access token is at hand, and hands the parsed model to the listener.
 */
public class PregnancyGuideLoader implements RequestCallback {

    private static final String TAG = "PregnancyGuideLoader";
    private final LoadListener listener;
    private String week = "";
    /**
     * Retries of the current load; reset to 0 on success or when an error is finally reported.
     */
    private int retryCount = 0;

    public interface LoadListener {
        void onLoadError(int errorCode, String errorMessage);

        void onLoaded(PregnancyGuideModel data);
    }

    public PregnancyGuideLoader(LoadListener listener) {
        this.listener = listener;
    }

    public void load(String week) {
        // Kept so a retry asks for the same week.
        this.week = week;
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                JSONObject body = new JSONObject();
                try {
                    // If the put fails, the body is sent without a week.
                    body.put("week", PregnancyGuideLoader.this.week);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestHandler2.getInstance().sendJsonRequest(1, CommunityUrls.getInstance().getWeekByWeekPregnancyGuideUrl(), body, PregnancyGuideLoader.this, ApiHeaders.getSessionHeaders(), null, TAG);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // Code 1010 is not 115, so a token failure is reported at once without retrying.
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;
        new PregnancyGuideParser().parseResponse((JSONObject) response, new PregnancyGuideParser.ParseCallback() {
            @Override
            public void onSuccess(PregnancyGuideModel guideModel) {
                listener.onLoaded(guideModel);
            }

            @Override
            public void onParsingError(String message) {
                // Parse failures reach the listener as code 1001.
                listener.onLoadError(1001, message);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // An expired token (115) is fetched again and the week asked for once more, at most twice.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            load(week);
        } else {
            // Example: a third 115 in a row arrives with retryCount at 2, lands here, resets the
            // count and is reported.
            retryCount = 0;
            listener.onLoadError(errorCode, errorMessage);
        }
    }
}
