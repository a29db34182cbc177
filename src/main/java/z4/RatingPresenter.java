package z4;

import android.content.Context;

import api.request.ProductRatingHelper;

/**
 * Saves the overall star rating of a product (the rating-only request) and reports the result.
 */
public class RatingPresenter {

    public interface Callback {
        void onRatingSaved(boolean ratingSaved);

        void onRatingSaveFailed(String errorMessage);

        void onRequestFinished();
    }

    private final Callback callback;

    public RatingPresenter(Callback callback) {
        this.callback = callback;
    }

    public void saveRating(Context context, String productId, String userId, String rating, String ftk) {
        new ProductRatingHelper(new ProductRatingHelper.RatingListener() {
            @Override
            public void onResult(boolean isDone) {
                callback.onRatingSaved(isDone);
            }

            @Override
            public void onError(String msg) {
                callback.onRatingSaveFailed(msg);
            }

            @Override
            public void onStart() {
                // The helper passes the request's end on as onStart.
                callback.onRequestFinished();
            }
        }).submitRating(context, productId, userId, rating, ftk);
    }
}
