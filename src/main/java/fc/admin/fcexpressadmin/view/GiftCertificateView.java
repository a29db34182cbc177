package fc.admin.fcexpressadmin.view;

import java.util.List;

import fc.admin.fcexpressadmin.presenter.ValidationError;

/**
 * The gift certificate form as its presenters see it: the gift values to pick from, a field's error, the wait while the
 * certificate is bought, and the cookie the bought certificate hands to the web checkout.
 */
public interface GiftCertificateView {

    void showGiftValues(List valuesItem);

    void showValidationError(ValidationError error);

    void onAmountError();

    void onSubmitSuccess();

    void showLoading();

    void hideLoading();

    void submitCookieToWebView(String key, String value);
}
