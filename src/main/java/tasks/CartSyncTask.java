package tasks;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Counts the device cart after a guest's add: its parameters are the user id, the cart's lines as JSON
 * (AppUtils.toCartJson), the count so far, where it came from and the product added; the count (the lines'
 * quantities added up) is reported on the main thread.
 */
public class CartSyncTask implements Runnable {

    public interface CartSyncCallback {
        void onCountUpdated(int count);
    }

    private final CartSyncCallback callback;
    private final ArrayList<String> params;

    public CartSyncTask(CartSyncCallback callback, ArrayList<String> params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        int count = 0;
        try {
            JSONArray lines = new JSONArray(params.get(1));
            for (int i = 0; i < lines.length(); i++) {
                count += Integer.parseInt(lines.getJSONObject(i).optString("quantity", "0"));
            }
        } catch (Exception e) {
            count = Integer.parseInt(params.get(2));
        }
        final int total = count;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCountUpdated(total));
    }
}
