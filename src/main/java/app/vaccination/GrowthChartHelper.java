/*
 * Fetches the growth chart of one child, or a sample chart, and gives the parsed GrowthChartModel
 * to a GrowthChartListener. requestChart stores the child fields and gets an access token, and
 * then postChartRequest sends the child id, gender and date of birth. loadChart requests the
 * sample chart address directly, without the token step. Both replies come in through
 * onRequestSuccess and go through GrowthChartParser. Token, body, parse and request errors all
 * reach onRequestErrorCode, which repeats requestChart up to twice on status 115.
 */
package app.vaccination;

import eltalia.parenting.network.model.vaccination.GrowthChartModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.network.parser.GrowthChartParser;
import app.session3.CommunityHeaderManager;

public class GrowthChartHelper implements RequestCallback {
    private final GrowthChartListener listener;
    private int retryCount = 0;
    private String childId;
    private String gender;
    private String dob;
    /**
     * Read once when the instance is created and used again for every chart request and retry.
     */
    private final String url = CommunityUrls.getInstance().getChartGrowthDetailsUrl();

    public GrowthChartHelper(GrowthChartListener listener) {
        this.listener = listener;
    }

    public void requestChart(final String childId, final String gender, final String dob) {
        this.childId = childId;
        this.gender = gender;
        this.dob = dob;

        CommunityHeaderManager.getInstance().requestAccessToken("VaccinationGrowthChartHelper", new CommunityAuthTokenRequest.Callback2() {

            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                onRequestErrorCode("VaccinationGrowthChartHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String responseCode, String responseDesc) {
                postChartRequest(childId, gender, dob);
            }
        });
    }

    /**
     * Public, so a caller can post without first getting a token. If a JSONException happens while
     * the body is built, nothing is sent and error 1003 is reported.
     */
    public void postChartRequest(String childId, String gender, String dob) {
        JSONObject jsPost = new JSONObject();
        try {
            jsPost.put("chid", childId);
            jsPost.put("gender", gender);
            jsPost.put("dob", dob);
        } catch (JSONException e) {
            e.printStackTrace();
            jsPost = null;
        }

        if (jsPost != null)
            RequestHandler2.getInstance().sendJsonRequest(1
                    , url, jsPost, this, ApiHeaders.getSessionHeaders(), null, "VaccinationGrowthChartHelper");
        else {
            final String message = "VaccinationGrowthChartHelper Post Params is null.";
            onRequestErrorCode(message, 1003);
        }
    }

    /**
     * Passes 0 instead of 1 as the first argument, with no body and no session headers. It shares
     * the callback and retry counter with requestChart. A 115 here is retried through requestChart
     * with the child fields stored last, which are null if requestChart was never called.
     */
    public void loadChart() {
        String sampleChartUrl = CommunityUrls.getInstance().getSampleGrowthChartUrl();
        RequestHandler2.getInstance().sendJsonRequest(0
                , sampleChartUrl, null, this, null, null, "VaccinationGrowthChartHelper");
    }

    public void parseResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            // On success the parser's model goes to the listener as it is. A parse failure becomes
            // error 1001, with the parser's message added straight after the prefix.
            new GrowthChartParser().parse(jsonObject, new GrowthChartParser.Listener() {
                @Override
                public void onGrowthChartParsed(GrowthChartModel model) {
                    listener.onChartLoaded(model);
                }

                @Override
                public void onParsingError(String errorMessage) {
                    onRequestErrorCode("VaccinationGrowthChartHelper" + errorMessage, 1001);
                }

            });
        } else {
            onRequestErrorCode("VaccinationGrowthChartHelper Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The counter is shared by chart and sample requests, so both count toward the same limit
        // of two repeats.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            requestChart(childId, gender, dob);
        } else {
            retryCount = 0;
            listener.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        retryCount = 0;
        // The cast assumes a JSONObject. A null reaches parseResponse and is reported as error 20.
        parseResponse((JSONObject) object);
    }

    public interface GrowthChartListener {
        void onChartLoaded(GrowthChartModel growthChartModel);

        void onError(int errorCode, String message);
    }
}
