/*
 * Posts the user id and ftk token as soon as it is constructed and hands the reply to a
 * CreditsCallback as text. The body is serialised with body.toString() and sent through
 * sendJsonBodyRequest with no extra headers.
 */
package requests;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/** The signed-in user's total invite credits, as the server's text (a JSON string such as "200"). */
public class CreditsApi implements RequestCallback {

    public interface CreditsCallback {
        void onSuccess(String creditsResponse);

        void onError(String errorMessage, int errorCode);
    }

    private final CreditsCallback callback;

    public CreditsApi(String userId, String ftk, CreditsCallback callback) {
        this.callback = callback;
        JSONObject body = new JSONObject();
        try {
            body.put("UserID", userId);
            body.put("ftk", ftk);
        } catch (Exception e) {
            // If the body cannot be built, the failure is reported as code 1003 and no request is
            // made.
            callback.onError(e.getMessage(), 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonBodyRequest(Request.Method.POST, ShoppingUrls.getInstance().getInvitesCreditsUrl(), body.toString(), this, null, "CreditsApi");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // String.valueOf turns whatever object the handler delivers into text, so a null reply
        // arrives as "null".
        callback.onSuccess(String.valueOf(object));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorMessage, errorCode);
    }
}
