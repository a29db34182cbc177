/*
 * Posts one cart change as a JSON body, with auth headers, to the save-cart address, and reports
 * back through a CartRequestCallback: a reply becomes a CartActionResult, and a request error
 * passes its message and code through unchanged.
 */
package requests;

import android.app.Activity;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import results.CartActionResult;

/** A cart action ("add") of a quantity of a product for the signed-in user, one line of a combo under its key and cart line id. */
public class CartRequest implements RequestCallback {

    public interface CartRequestCallback {
        void onResult(CartActionResult result);

        void onError(String message, int errorType);
    }

    private final CartRequestCallback callback;

    /**
     * The activity is not kept; only the callback is stored, and the replies of every post go to
     * it.
     */
    public CartRequest(Activity activity, CartRequestCallback callback) {
        this.callback = callback;
    }

    public void postCartAction(String userId, String productId, String action, int quantity, String offerKey, String offerCartId, String notes, String authToken) {
        JSONObject params = new JSONObject();
        try {
            // Keys are the server's field names; offerKey and offerCartId go out as offertype and
            // offercartid, and quantity is sent as a number.
            params.put("UserID", userId);
            params.put("ftk", authToken);
            params.put("productid", productId);
            params.put("action", action);
            params.put("quantity", quantity);
            params.put("offertype", offerKey);
            params.put("offercartid", offerCartId);
            params.put("notes", notes);
        } catch (Exception e) {
            // The body could not be built, so 1003 is reported as the error type and no request is
            // sent.
            callback.onError(e.getMessage(), 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getCommonSvcSaveCartDetailUrl(), params, this,
                ApiHeaders.getAuthHeaders(), null, "CartRequest");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // A missing UserCartDetailResult reads as false, giving (false, "not added"); true gives
        // (true, "added").
        boolean done = ((JSONObject) object).optBoolean("UserCartDetailResult");
        callback.onResult(new CartActionResult(done, done ? "added" : "not added"));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorMessage, errorCode);
    }
}
