/*
 * Sends a product review and reports back. Each saveReview call builds a new ProductReviewHelper
 * whose listener passes each helper event on to this presenter's Callback. The result flag goes to
 * onReviewSaved, an error message to onReviewSaveFailed, and the helper's onStart to
 * onRequestFinished. The presenter keeps no state except the callback.
 */
package z4;

import android.content.Context;

import api.request.ProductReviewHelper;

/**
 * Submits a product review (name, title, text and rating) and reports whether it was saved.
 */
public class ReviewPresenter {

    public interface Callback {
        void onReviewSaved(boolean reviewSaved);

        void onReviewSaveFailed(String errorMessage);

        void onRequestFinished();
    }

    private final Callback callback;

    public ReviewPresenter(Callback callback) {
        this.callback = callback;
    }

    public void saveReview(Context context, String productId, String userId, String name, String title, String text, String subCatId, String rating, String email, String ftk) {
        // A fresh helper and anonymous listener per call, so reviews sent back to back each report
        // through their own listener.
        new ProductReviewHelper(new ProductReviewHelper.ReviewListener() {
            @Override
            public void onResult(boolean isDone) {
                // isDone is passed on as given, so a false result arrives as onReviewSaved(false)
                // and not as a failure.
                callback.onReviewSaved(isDone);
            }

            @Override
            public void onError(String msg) {
                // The helper's error message is forwarded unchanged.
                callback.onReviewSaveFailed(msg);
            }

            @Override
            public void onStart() {
                // The helper passes the request's end on as onStart.
                callback.onRequestFinished();
            }
        }).submitReview(context, productId, userId, name, title, text, subCatId, rating, email, ftk);
    }
}
