/*
 * Posts an invitation each time sendInvitations is called, with the auth headers, rather than when
 * the object is constructed. Each call first stores its callback in the shared field, so a result
 * that arrives is always delivered to the callback stored by the most recent call.
 */
package requests;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/** Sends the user's invitation to the addresses given (comma separated); the server answers what it sent. */
public class InvitationSender implements RequestCallback {

    public interface InvitationCallback {
        void onInvitationSent(String successMessage);

        void onInvitationError(String errorMessage, int errorCode);
    }

    /**
     * Not final, because each sendInvitations call replaces it.
     */
    private InvitationCallback callback;

    public void sendInvitations(String userEmail, String emails, String message, InvitationCallback callback, String authToken) {
        this.callback = callback;
        JSONObject params = new JSONObject();
        try {
            params.put("EmailAddress", userEmail);
            params.put("ftk", authToken);
            // The addresses are sent as the single string the caller gives; they are not split
            // here.
            params.put("FriendsEmail", emails);
            params.put("Message", message);
        } catch (Exception e) {
            // If the body cannot be built, the failure is reported as code 1003 and no request is
            // made.
            callback.onInvitationError(e.getMessage(), 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getSendInvitationsUrl(), params, this,
                ApiHeaders.getAuthHeaders(), null, "InvitationSender");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // optString gives "" when the reply has no "Message".
        callback.onInvitationSent(((JSONObject) object).optString("Message"));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onInvitationError(errorMessage, errorCode);
    }
}
