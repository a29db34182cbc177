/*
 * Submits a written product review with its rating by posting JSON on a background thread, and
 * tells a ReviewListener whether the server accepted it. submitReview packs the review fields into
 * a rate object beside ftk and hands a RequestHandler2.AsyncPost to BackgroundExecutor. AsyncPost
 * reports back through the Listener methods, and onSuccess2 decides the outcome from the exact
 * reply text.
 */
package api.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

public class ProductReviewHelper implements RequestHandler2.AsyncPost.Listener {
    private String url;
    private ReviewListener listener;
    private RequestHandler2 requestManager;

    public interface ReviewListener {
        void onResult(boolean isDone);

        void onError(String msg);

        void onStart();
    }

    @Override
    public void onError(String msg) {
        listener.onError(msg);
    }

    @Override
    public void hideProgress() {
        listener.onStart();
    }

    @Override
    public void onSuccess2(String response) {
        if (response != null && response.trim().length() > 0) {
            // Only a trimmed body equal to the quoted string "1" counts as accepted. For example,
            // "1" with its quotes and surrounding spaces gives true, while 1 without quotes gives
            // false. A null or blank body is an error, not a false result.
            if (response.trim().equalsIgnoreCase("\"1\"")) {
                listener.onResult(true);
            } else {
                listener.onResult(false);
            }
        } else {
            listener.onError("Response is null or blank");
        }
    }

    public ProductReviewHelper(ReviewListener listener) {
        this.url = ShoppingUrls.getInstance().getSaveRatingReviewDetailsUrl();
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }


    public void submitReview(Context context, String productId, String productName, String strUsername, String strReviewTitle, String strReviewText, String subCatId, String rating, String gender, String ftk) {
        JSONObject jData = null, rate = null;
        try {
            rate = new JSONObject();
            jData = new JSONObject();

            // The rate object carries productid, strusername, reviewtitle, reviewtext, subcatid
            // and rating, and ftk goes at the top level.
            rate.put("productid", productId);
            rate.put("strusername", strUsername);
            rate.put("reviewtitle", strReviewTitle);
            rate.put("reviewtext", strReviewText);
            rate.put("subcatid", subCatId);
            rate.put("rating", rating);

            jData.put("rate", rate);
            jData.put("ftk", ftk);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // rate is assigned first inside the try, so it stays null only if creating it failed. That
        // case reports an error instead of posting.
        if (rate != null) {
            BackgroundExecutor.getInstance().execute(new RequestHandler2.AsyncPost(
                    context,
                    url,
                    jData,
                    this
            ));
        } else {
            listener.onError("Request parameter is null");
        }
    }
}
