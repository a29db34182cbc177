package presenters;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/**
 * Asks the server whether the pid of a password-reset link is still valid. The view hears the
 * answer (onPidValidated) or why the request failed (onPidValidationError).
 */
public class ResetPasswordPresenter implements RequestCallback {

    public interface ResetPasswordView {
        void onPidValidated(boolean verified);

        void onPidValidationError(int responseCode, String responseMsg);
    }

    private final ResetPasswordView view;

    public ResetPasswordPresenter(ResetPasswordView view) {
        this.view = view;
    }

    public void validatePid(String pid) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
        } catch (Exception e) {
            view.onPidValidationError(100, e.getMessage());
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getValidateResetPasswordUrl(), params,
                this, ApiHeaders.getDefaultHeaders(), null, "ResetPasswordPresenter");
    }

    /** "1" in ValidatePidResult: the link is still good. */
    @Override
    public void onRequestSuccess(Object object) {
        view.onPidValidated("1".equals(((JSONObject) object).optString("ValidatePidResult")));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        view.onPidValidationError(errorCode, errorMessage);
    }
}
