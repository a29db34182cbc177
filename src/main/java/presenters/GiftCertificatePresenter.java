/*
 * Validates a gift certificate form and, only when every check passes, posts it with the signed-in
 * user's id and auth token; the answer's cookie name and value go back to the view. All failing
 * fields are reported before returning, so the user sees every error at once. The view gets
 * showLoading just before the request and hideLoading in both callbacks, so the loading state
 * always ends once the request answers.
 */
package presenters;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import fc.admin.fcexpressadmin.presenter.ValidationError;
import fc.admin.fcexpressadmin.view.GiftCertificateView;
import helpers.EmailValidator;
import helpers.StringUtils;
import models.GiftCertificateModel;
import yc.UserSession;

/**
 * Checks the gift certificate form (recipient's name and address, message, sender), shows each field that fails, and
 * buys a filled one for the signed-in user; the server's answer is the cookie that carries the certificate to the web
 * checkout, which the form hands to its hidden web view.
 */
public class GiftCertificatePresenter implements RequestCallback {

    private final Context context;
    private final GiftCertificateView view;

    public GiftCertificatePresenter(Context context, GiftCertificateView view) {
        this.context = context;
        this.view = view;
    }

    public void submitGiftCertificate(GiftCertificateModel model) {
        // Each failing check clears valid instead of returning early, so a form with an empty name
        // and a bad address shows both errors; an empty amount goes to onAmountError rather than a
        // ValidationError.
        boolean valid = true;
        if (StringUtils.isEmpty(model.getRecipientName())) {
            view.showValidationError(ValidationError.INVALID_RECIPIENT_NAME);
            valid = false;
        }
        if (!EmailValidator.isValidEmail(model.getRecipientEmail())) {
            view.showValidationError(ValidationError.INVALID_RECEIPIENT_EMAIL);
            valid = false;
        }
        if (StringUtils.isEmpty(model.getMessage())) {
            view.showValidationError(ValidationError.INVALID_MESSAGE);
            valid = false;
        }
        if (StringUtils.isEmpty(model.getGiftFrom())) {
            view.showValidationError(ValidationError.INVALID_RECEIPIENT_TO);
            valid = false;
        }
        if (StringUtils.isEmpty(model.getAmount())) {
            view.onAmountError();
            valid = false;
        }
        if (!valid) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("UserID", UserSession.getInstance(context).getUserId());
            params.put("ftk", UserSession.getInstance(context).getAuthToken());
            params.put("RecipientName", model.getRecipientName());
            params.put("RecipientEmail", model.getRecipientEmail());
            params.put("Message", model.getMessage());
            params.put("GiftFrom", model.getGiftFrom());
            params.put("Amount", model.getAmount());
            params.put("GiftValueId", model.getGiftValueId());
        } catch (Exception e) {
            // A failed put ends here before showLoading, so the view hears nothing and no loading
            // state is left open.
            return;
        }
        // Loading starts only once the body is built, so every path that shows it also sends a
        // request whose callbacks hide it.
        view.showLoading();
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getBuyGiftCertificateUrl(), params, this,
                ApiHeaders.getAuthHeaders(), null, "GiftCertificatePresenter");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject response = (JSONObject) object;
        // A missing cookie field still reaches the web view, as optString's default rather than as
        // an exception.
        view.hideLoading();
        view.onSubmitSuccess();
        view.submitCookieToWebView(response.optString("cookieName"), response.optString("cookieValue"));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        view.hideLoading();
        // The server's message is only toasted; the form gets no error callback of its own.
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
