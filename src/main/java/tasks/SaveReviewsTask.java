/*
 * When run, stores a product's reviews JSON as text under its product id, then reports success or
 * error through the callback on the thread that ran it.
 */
package tasks;

import android.content.Context;

import org.json.JSONObject;

/**
 * Keeps the last reviews answer of a product (preferences "product_reviews", keyed by product id),
 * run off the main thread.
 */
public class SaveReviewsTask implements Runnable {

    public interface Callback {
        void onSuccess();

        void onError();
    }

    private final Context context;
    private final String productId;
    private final JSONObject response;
    private final Callback callback;

    public SaveReviewsTask(Context context, String productId, JSONObject response, Callback callback) {
        this.context = context.getApplicationContext();
        this.productId = productId;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (productId == null || response == null) {
            callback.onError();
            return;
        }
        // apply() writes to disk later, so onSuccess can run before the write finishes, and a
        // later save for the same id replaces this one.
        context.getSharedPreferences("product_reviews", Context.MODE_PRIVATE).edit().putString(productId, response.toString()).apply();
        callback.onSuccess();
    }
}
