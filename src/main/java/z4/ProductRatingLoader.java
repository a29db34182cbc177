/*
 * Fetches one user's category ratings for one product. load() keeps the callback in a field and
 * posts the ids with ftk. onRequestSuccess then wraps the "ratings" object in a RatingSummary, and
 * errors pass only their message on. One instance holds one callback, so a second load replaces
 * the callback used by every later answer.
 */
package z4;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import f5.RatingSummary;

/**
 * Loads the signed-in user's category ratings of a product: POST {ProductID, UserID, ftk},
 * answer {"ratings": {category: stars}}.
 */
public class ProductRatingLoader implements RequestCallback {

    public interface Callback {
        void onError(String errorMessage);

        void onLoaded(RatingSummary ratingSummary);
    }

    private Callback callback;

    public void load(String productId, String userId, String ftk, Callback callback) {
        // Stored before sending because the answer arrives in onRequestSuccess, which has no other
        // way to reach it.
        this.callback = callback;
        JSONObject body = new JSONObject();
        // JSONObject.put declares a checked JSONException; if it is thrown, the request is still
        // sent with whatever keys were set.
        try {
            body.put("ProductID", productId);
            body.put("UserID", userId);
            body.put("ftk", ftk);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method value 1 is Volley's POST, carrying the body built above.
        RequestHandler2.getInstance().sendJsonRequest(1, ShoppingUrls.getInstance().getProductRatingsUrl(), body, this, null, null, "ProductRatingLoader");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject ratings = ((JSONObject) object).optJSONObject("ratings");
        // A response without "ratings" reaches onLoaded as null, not onError, so callbacks must
        // handle null.
        callback.onLoaded(ratings == null ? null : new RatingSummary(ratings));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The error code is dropped; only the message reaches the callback.
        callback.onError(errorMessage);
    }
}
