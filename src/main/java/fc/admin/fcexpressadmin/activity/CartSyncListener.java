package fc.admin.fcexpressadmin.activity;

import data.cart.api.handler.UserInfoHandler;

/** The checkout's user, as the user details name it: kept on the screen until it leaves. */
public class CartSyncListener implements UserInfoHandler.Listener {

    private final CheckoutWebView activity;

    public CartSyncListener(CheckoutWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(String auth, String name, String email) {
        activity.authKey = auth == null ? "" : auth;
        activity.userName = name == null ? "" : name;
        activity.userEmail = email == null ? "" : email;
    }
}
