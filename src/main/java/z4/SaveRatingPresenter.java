/*
 * Builds a JSON body {rate: {ProductID, RatingType, Rating}, ftk} for one product's category
 * rating and hands it to a RequestHandler2.AsyncPost that runs on the shared BackgroundExecutor.
 * The presenter is its own listener. An error message goes to onCategoryRatingSaveFailed, a reply
 * goes to onCategoryRatingSaved, and hideProgress is relayed as onRequestFinished. This class sets
 * no order between these callbacks; that order is left to AsyncPost.
 */
package z4;

import android.content.Context;

import org.json.JSONObject;

import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

/**
 * Saves the rating of one category of a baby-gear product (quality, safety...) with the rating
 * request, the category named in RatingType. Only the quoted answer "1" counts as saved.
 */
public class SaveRatingPresenter implements RequestHandler2.AsyncPost.Listener {

    public interface Callback {
        void onCategoryRatingSaved(boolean ratingSaved);

        void onCategoryRatingSaveFailed(String errorMessage);

        void onRequestFinished();
    }

    private final Callback callback;

    public SaveRatingPresenter(Callback callback) {
        this.callback = callback;
    }

    /**
     * Every argument is put as given. JSONObject.put with a null value removes that key, so a null
     * argument yields a body without that field rather than a null entry.
     */
    public void saveCategoryRating(Context context, String productId, String category, String rating, String ftk) {
        JSONObject body = new JSONObject();
        try {
            JSONObject rate = new JSONObject();
            rate.put("ProductID", productId);
            rate.put("RatingType", category);
            rate.put("Rating", rating);
            body.put("rate", rate);
            body.put("ftk", ftk);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passing this as the listener is why the class implements AsyncPost.Listener: the outcome
        // arrives only through the three overrides below.
        BackgroundExecutor.getInstance().execute(new RequestHandler2.AsyncPost(context, ShoppingUrls.getInstance().getSaveRatingsUrl(), body, this));
    }

    @Override
    public void onError(String message) {
        callback.onCategoryRatingSaveFailed(message);
    }

    @Override
    public void onSuccess2(String response) {
        // The reply is compared as raw text after trimming, so only the JSON string "1" with its
        // quotes matches. A bare 1, "true", any other text or a null reply all report false
        // instead of failing.
        callback.onCategoryRatingSaved(response != null && response.trim().equals("\"1\""));
    }

    @Override
    public void hideProgress() {
        callback.onRequestFinished();
    }
}
