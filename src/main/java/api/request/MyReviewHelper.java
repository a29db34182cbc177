/*
 * Requests one page of the user's rating-review records, filtered by post status, and hands the
 * parsed ReviewResponse to a ReviewsListener. requestReviews stores the listener, builds the body
 * and posts it through the shared RequestHandler2 with this object as the callback. The reply goes
 * through parseResponse and RatingReviewsParser. Every error path, whether local, transport or
 * parse, ends in onError2, which carries only a message.
 */
package api.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.AppConstants;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.model4.ReviewResponse;
import app.parser.RatingReviewsParser;

public class MyReviewHelper implements RequestCallback {
    /**
     * Set on each requestReviews call, so callbacks go to the listener of the most recent request.
     */
    public ReviewsListener listener;
    private String tag = "MyReviewRequestHelper";
    public RequestHandler2 requestManager = RequestHandler2.getInstance();

    public interface ReviewsListener {
        void onReviewsLoaded(ReviewResponse response);
        void onError2(String msg);
    }

    public void requestReviews(ReviewsListener listener, AppConstants.PostStatus postStatus, String userAuth, int page, String ftk) {
        this.listener = listener;
        // A null userAuth returns without sending anything or calling the listener. userAuth
        // itself is not added to the body.
        if (userAuth != null) {
            // POSTED maps to notrated 0, and any other status maps to 1.
            int not = postStatus == AppConstants.PostStatus.POSTED ? 0 : 1;
            JSONObject jData = new JSONObject();
            try {
                jData.put("ftk", ftk);
                jData.put("notrated", not);
                jData.put("pgno", page);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing jData here sends the flow to the local error branch below.
                jData = null;
            }
            if (jData != null) {
                String url = ShoppingUrls.getInstance().getRatingReviewsByUserUrl();
                requestManager.sendJsonRequest(
                        1,
                        url,
                        jData,
                        this,
                        null,
                        null,
                        tag
                );
            } else {
                // The code 1003 is lost on the way, because onRequestErrorCode forwards only the
                // message.
                this.onRequestErrorCode(tag + " POst params is Null.", 1003);
            }
        }
    }

    public void parseResponse(JSONObject jObject) {
        // isNull is true both when the key is absent and when it holds JSON null. Either case
        // reports the fixed message without calling the parser.
        if (jObject == null || jObject.isNull("GetRatingReviewsResult")) {
            listener.onError2("GetRatingReviewsResult:null");
            return;
        }
        new RatingReviewsParser().parse(
                jObject,
                new RatingReviewsParser.RatingReviewsListener() {
                    @Override
                    public void onSuccess(ReviewResponse response) {
                        listener.onReviewsLoaded(response);
                    }

                    @Override
                    public void onError(String msg) {
                        listener.onError2(msg);
                    }
                }
        );
    }

    @Override
    public void onRequestErrorCode(String error, int code) {
        listener.onError2(error);
    }

    @Override
    public void onRequestSuccess(Object objResponse) {
        parseResponse((JSONObject) objResponse);
    }
}
