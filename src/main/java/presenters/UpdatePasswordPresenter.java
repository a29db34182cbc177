package presenters;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/**
 * Sets a new password for the account a reset link (its pid) was mailed to. The view hears
 * whether it was set (onPasswordUpdated) or why the request failed (onPasswordUpdateError).
 */
public class UpdatePasswordPresenter implements RequestCallback {

    public interface UpdatePasswordView {
        void onPasswordUpdated(boolean updated);

        void onPasswordUpdateError(int responseCode, String responseMsg);

        /** The account screens' hook for an expired session; a reset by link carries none, so nothing calls it here. */
        default void onSessionExpired() {
        }
    }

    private final UpdatePasswordView view;

    public UpdatePasswordPresenter(UpdatePasswordView view) {
        this.view = view;
    }

    public void updatePassword(String pid, String newPassword) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("NewPassword", newPassword);
        } catch (Exception e) {
            view.onPasswordUpdateError(100, e.getMessage());
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getUpdatePasswordUrl(), params,
                this, ApiHeaders.getDefaultHeaders(), null, "UpdatePasswordPresenter");
    }

    /** "1" in UpdatePasswordResult: the new password is set. */
    @Override
    public void onRequestSuccess(Object object) {
        view.onPasswordUpdated("1".equals(((JSONObject) object).optString("UpdatePasswordResult")));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        view.onPasswordUpdateError(errorCode, errorMessage);
    }
}
