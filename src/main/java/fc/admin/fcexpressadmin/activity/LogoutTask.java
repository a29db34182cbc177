/*
 * Handles a logout message on the UI thread. It opens the home screen, broadcasts a login-update
 * intent carrying the page's redirect URL and a logout marker, then finishes the cart activity.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.network.model.PageTypeModel2;

class LogoutTask implements Runnable {
    final PaymentResultCallback callback;
    final PageTypeModel2 response;

    LogoutTask(PaymentResultCallback callback, PageTypeModel2 response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        BootHelper.openHome(callback.cartActivity, false, "");
        // The broadcast action comes from a string resource, so receivers must register for that
        // same value.
        Intent e = new Intent(callback.cartActivity.getString(R.string.VAL_KEY_INTENT_FILTER_USER_LOGIN_UPDATE));
        e.putExtra("Key_redirect_url_after_login", response.getRedirectUrlAfterLogin());
        e.putExtra("KEY_FROM_LOGUT_CALLBACK", 1);
        callback.cartActivity.sendBroadcast(e);
        callback.cartActivity.finish();
    }
}
