package presenters;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/**
 * Asks the server to mail a password-reset link to an address. The view hears whether an account
 * with that address was found (onResetResult) or why the request failed (onResetError).
 */
public class ForgotPasswordPresenter implements RequestCallback {

    public interface ForgotPasswordView {
        void onResetResult(boolean isSuccess);

        void onResetError(int errorCode, String errorMessage);

        void onRetry();

        void onBaseEvent();
    }

    private final ForgotPasswordView view;

    public ForgotPasswordPresenter(ForgotPasswordView view) {
        this.view = view;
    }

    public void requestPasswordReset(String email, String tag) {
        JSONObject params = new JSONObject();
        try {
            params.put("EmailID", email);
        } catch (Exception e) {
            view.onResetError(100, e.getMessage());
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getForgotPasswordUrl(), params,
                this, ApiHeaders.getDefaultHeaders(), null, tag);
    }

    /** "1" in ForgotPasswordResult: the link was sent; anything else: no account has that address. */
    @Override
    public void onRequestSuccess(Object object) {
        view.onResetResult("1".equals(((JSONObject) object).optString("ForgotPasswordResult")));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        view.onResetError(errorCode, errorMessage);
    }
}
