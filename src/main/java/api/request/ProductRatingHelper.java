/*
 * Submits a product star rating by posting JSON on a background thread and reports a yes/no
 * outcome to a RatingListener. submitRating builds a body with a nested rate object plus ftk, then
 * hands a RequestHandler2.AsyncPost to BackgroundExecutor. AsyncPost reports back through onError,
 * hideProgress and onSuccess2, which this class translates into RatingListener calls.
 */
package api.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

public class ProductRatingHelper implements RequestHandler2.AsyncPost.Listener {
    private String url;
    private RatingListener listener;
    private RequestHandler2 requestManager;

    public interface RatingListener {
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
            // Success means the trimmed body is exactly the quoted JSON string "1", quotes
            // included. A body of "1" with its quotes gives true, while a bare 1 or "0" gives
            // false. A blank body goes to onError instead.
            if (response.trim().equalsIgnoreCase("\"1\"")) {
                listener.onResult(true);
            } else {
                listener.onResult(false);
            }
        } else {
            listener.onError("Response is null or blank");
        }
    }


    public ProductRatingHelper(RatingListener listener) {
        this.url = ShoppingUrls.getInstance().getSaveRatingsUrl();
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public void submitRating(Context context, String prodId, String strUsername, String rating, String ftk) {
        JSONObject jData = null;
        try {
            JSONObject rate = new JSONObject();
            jData = new JSONObject();

            rate.put("ProductID", prodId);
            rate.put("Rating", rating);

            // The rate object holds ProductID and Rating, and ftk sits beside it at the top level.
            jData.put("rate", rate);
            jData.put("ftk", ftk);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request runs on BackgroundExecutor, so outcomes arrive later through the Listener
        // methods above.
        BackgroundExecutor.getInstance().execute(new RequestHandler2.AsyncPost(
                context,
                url,
                jData,
                this
        ));
    }
}
