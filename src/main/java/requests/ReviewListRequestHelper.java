package requests;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import models.ReviewListResponse;
import sorting.ReviewSortType;

/**
 * Requests a product's reviews in a sort order (the first 10, or all of them) with the user's own
 * rating and review state: POST {ProductID, GroupID, UserID, SortBy, AllReviews, RequestType}.
 * ForCount asks after a review was written, for the user's new rating and state.
 */
public class ReviewListRequestHelper implements RequestCallback {

    public enum RequestType {
        All, ForCount
    }

    public interface Callback {
        void onSuccess(ReviewListResponse value, JSONObject responseStr);

        void onFailure(String error, int errorType);
    }

    private final Callback callback;

    public ReviewListRequestHelper(Callback callback) {
        this.callback = callback;
    }

    public void fetch(RequestType type, String productId, String groupId, String userId, boolean allReviews, ReviewSortType sort) {
        JSONObject body = new JSONObject();
        try {
            body.put("ProductID", productId);
            body.put("GroupID", groupId == null ? "" : groupId);
            body.put("UserID", userId);
            body.put("SortBy", sort.name());
            body.put("AllReviews", allReviews);
            body.put("RequestType", type.name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestHandler2.getInstance().sendJsonRequest(1, ShoppingUrls.getInstance().getProductReviewsUrl(), body, this, null, null, "ReviewListRequestHelper");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject response = (JSONObject) object;
        callback.onSuccess(new ReviewListResponse(response), response);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onFailure(errorMessage, errorCode);
    }
}
