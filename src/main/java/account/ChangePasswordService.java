package account;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/**
 * Sends the user's current and new password to the server. The listener hears whether the change
 * was made, with the auth token that goes with the new password (onPasswordChangeResult), or why
 * the request failed (onPasswordChangeFailed).
 */
public class ChangePasswordService implements RequestCallback {

    public interface Listener {
        void onPasswordChangeResult(boolean isSuccessful, String changedToken);

        void onPasswordChangeFailed(int errorCode, String msg);
    }

    private final Listener listener;

    public ChangePasswordService(Listener listener) {
        this.listener = listener;
    }

    public void changePassword(String userId, String currentPassword, String newPassword, String tag, String authToken) {
        JSONObject params = new JSONObject();
        try {
            params.put("UserID", userId);
            params.put("OldPassword", currentPassword);
            params.put("NewPassword", newPassword);
            params.put("FC_AUTH", authToken);
        } catch (Exception e) {
            listener.onPasswordChangeFailed(100, e.getMessage());
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getChangePasswordUrl(), params,
                this, ApiHeaders.getDefaultHeaders(), null, tag);
    }

    /** "1" in ChangePasswordResult: changed, and AUTH is the session's token from now on. */
    @Override
    public void onRequestSuccess(Object object) {
        JSONObject result = (JSONObject) object;
        listener.onPasswordChangeResult("1".equals(result.optString("ChangePasswordResult")), result.optString("AUTH"));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onPasswordChangeFailed(errorCode, errorMessage);
    }
}
