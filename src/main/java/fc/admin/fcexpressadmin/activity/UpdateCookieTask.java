/*
 * Runs on the UI thread for updateCookiee page messages, passing the parsed message to
 * CartActivity.applyCartResponseOnUi.
 */
package fc.admin.fcexpressadmin.activity;

import eltalia.commonlibrary.network.model.PageTypeModel2;

class UpdateCookieTask implements Runnable {
    final PaymentResultCallback callback;
    final PageTypeModel2 response;

    UpdateCookieTask(PaymentResultCallback callback, PageTypeModel2 response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        CartActivity.applyCartResponseOnUi(callback.cartActivity, response);
    }
}
