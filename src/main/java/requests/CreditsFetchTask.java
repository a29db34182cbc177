/*
 * Posts the user id and token as soon as it is constructed, with the auth headers, and turns the
 * reply's "Credits" array into a list of CreditItem for the callback. A network error passes
 * through with its message and code.
 */
package requests;

import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import models.CreditItem;

/** The friends the signed-in user invited, each with the credit earned from them (CreditItem). */
public class CreditsFetchTask implements RequestCallback {

    public interface CreditsFetchCallback {
        void onFailure(String errMessage, int errorCode);

        /**
         * Declared as a raw ArrayList, but onRequestSuccess always passes an ArrayList of
         * CreditItem.
         */
        void onSuccess(ArrayList creditList);
    }

    private final CreditsFetchCallback callback;

    public CreditsFetchTask(String userId, String authToken, CreditsFetchCallback callback) {
        this.callback = callback;
        JSONObject params = new JSONObject();
        try {
            params.put("UserID", userId);
            params.put("ftk", authToken);
        } catch (Exception e) {
            // If the body cannot be built, the failure is reported as code 1003 and no request is
            // made.
            callback.onFailure(e.getMessage(), 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getInvitesCreditListUrl(), params, this,
                ApiHeaders.getAuthHeaders(), null, "CreditsFetchTask");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // Null when "Credits" is missing or is not an array.
        JSONArray credits = ((JSONObject) object).optJSONArray("Credits");
        ArrayList<CreditItem> items = new ArrayList<>();
        // The null test sits in the loop condition, so a missing array gives the callback an empty
        // list, not an error. For example, a reply with 3 entries yields 3 items.
        for (int i = 0; credits != null && i < credits.length(); i++) {
            // optJSONObject returns null for an entry that is not an object, so CreditItem may be
            // built from null.
            items.add(new CreditItem(credits.optJSONObject(i)));
        }
        callback.onSuccess(items);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onFailure(errorMessage, errorCode);
    }
}
