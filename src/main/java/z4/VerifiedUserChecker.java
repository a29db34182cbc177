/*
 * Sends {ProductID, ftk} to the verified-buyer address with method code 1 and no extra headers,
 * and turns the answer into a yes or no. Both outcomes call onRequestFinished first, so a caller
 * can end its progress state before it handles onVerified or onError.
 */
package z4;

import android.content.Context;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/**
 * Asks whether the signed-in user may rate and review a product (a verified buyer): POST
 * {ProductID, ftk}, answer {"IsVerified": 1 or 0}.
 */
public class VerifiedUserChecker implements RequestCallback {

    public interface Callback {
        void onRequestFinished();

        void onError(String errorMessage);

        void onVerified(boolean verifiedStatus);
    }

    private final Callback callback;

    public VerifiedUserChecker(Callback callback) {
        this.callback = callback;
    }

    public void checkVerifiedUser(Context context, String productId, String ftk) {
        JSONObject body = new JSONObject();
        try {
            body.put("ProductID", productId);
            body.put("ftk", ftk);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestHandler2.getInstance().sendJsonRequest(1, ShoppingUrls.getInstance().getVerifiedBuyerUrl(), body, this, null, null, "VerifiedUserChecker");
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onRequestFinished();
        JSONObject response = (JSONObject) object;
        // Only IsVerified equal to 1 counts. A missing key reads as 0 and a null response as not
        // verified, so any other answer yields false rather than an error.
        callback.onVerified(response != null && response.optInt("IsVerified", 0) == 1);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onRequestFinished();
        callback.onError(errorMessage);
    }
}
