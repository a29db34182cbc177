package app.cart.cookie;

import base.BaseView;

import eltalia.commonlibrary.network.model.Login;

/**
 * Callbacks through which CartCookieBuilder reports results.
 */
public interface CartCookieView extends BaseView {
    // Called with the result of loading the cart
    void onCartLoaded(boolean result);

    void showProgress(boolean show);

    /**
     * whoCallMe is passed through unchanged from the caller's flag.
     */
    void onUserInfoUpdated(int whoCallMe, Login mLoginData);
}
