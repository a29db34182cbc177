/*
 * Fetches week-by-week fetus development data from the images URL in two steps. fetchImages first
 * requests a community access token, and only on success posts an empty JSON body. The JSON
 * response is parsed into a development model that goes to onSuccess. Token failures, parser
 * errors and null responses all go through onRequestErrorCode, which for code 115 restarts from
 * fetchImages, so each retry requests a token again. retryCount is the only state carried between
 * attempts.
 */
package cysavo.handler;

import app.network.parser.WeekByWeekFetusDevelopmentParser;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import eltalia.parenting.network.model.week_by_week_fetus_development.WeekByWeekFetusDevelopmentModel;

import org.json.JSONObject;

public class FetusImagesRequestHandler implements RequestCallback {

    private static final String TAG_REQUEST = "CysaVoFetusDevGetImagesRequestHandler";
    private String endpoint;
    private ImagesCallback listener;


    /**
     * Counts retries for error 115; it goes back to 0 whenever the listener gets a result or an error.
     */
    private int retryCount = 0;

    public FetusImagesRequestHandler(ImagesCallback listener) {
        this.endpoint= CommunityUrls.getInstance().getWeekByWeekFetusDevelopmentImagesUrl();
        this.listener=listener;
    }


    /**
     * Entry point and retry target; calling it again repeats the token request before resending.
     */
    public void fetchImages(){
        CommunityHeaderManager.getInstance().requestAccessToken(TAG_REQUEST, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int responseCode, String uid) {
                // Token failure reports code 1010, which is not retried, so retryCount resets and
                // the listener gets the error.
                onRequestErrorCode(TAG_REQUEST+" Token Not generated",1010);
            }
            @Override
            public void onCommunityAuthTokenRequestSuccess(String responseCode, String uid) {
                sendRequest();
            }
        });
    }

    private void sendRequest() {

        JSONObject jsonObject = new JSONObject();

        // The body is an empty JSON object with session headers attached, and this handler
        // receives the outcome.
        RequestHandler2.getInstance().sendJsonRequest(1, endpoint, jsonObject, this, ApiHeaders.getSessionHeaders(), null, TAG_REQUEST);
    }

    @Override
    public void onRequestSuccess(Object object) {
        // A response of any type other than JSONObject throws ClassCastException at this cast.
        handleResponse((JSONObject) object);
    }

    public void handleResponse(JSONObject response) {
         if (response != null) {

             new WeekByWeekFetusDevelopmentParser().parse(response, new WeekByWeekFetusDevelopmentParser.Listener() {
                 @Override
                 public void onWeekFetusDevelopmentParsed(WeekByWeekFetusDevelopmentModel weekByWeekFetusDevelopmentModel) {
                     // A parsed model ends the cycle, so the retry budget is restored before the
                     // listener hears of it.
                     retryCount = 0;
                     listener.onSuccess(weekByWeekFetusDevelopmentModel);
                 }

                 @Override
                 public void onError(int errorCode, String errorMessage) {
                     // Parser errors share the network error path, so a parser error code of 115
                     // also triggers a retry.
                     onRequestErrorCode(TAG_REQUEST + errorMessage, errorCode);
                 }
             });

         } else {
            // A null response is reported as code 20, which is never retried.
            onRequestErrorCode(TAG_REQUEST+" >> Response is null",20);
        }
    }

    @Override
    public void onRequestErrorCode(String err, int code) {
        // Error code 115 is retried up to twice before the listener is told
        if (code == 115 && retryCount < 2) {
            retryCount++;
            fetchImages();
        } else {
            // Any other code, or a 115 with the budget spent, ends the cycle. For example,
            // retryCount goes 0 to 1 to 2 over two retries, and the next 115 resets it to 0 and
            // reaches the listener, giving at most three attempts.
            retryCount = 0;
            listener.onError(code, err);
        }
    }

    /**
     * onError receives the final code and message once retries are spent or skipped.
     */
    public interface ImagesCallback{
        void onSuccess(WeekByWeekFetusDevelopmentModel model);
        void onError(int code, String status);
    }

}
