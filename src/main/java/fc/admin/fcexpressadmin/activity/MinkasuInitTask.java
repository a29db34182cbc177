/*
 * Posted on the UI thread for the MinkasuIntialisation page type; it passes the parsed message to
 * CartActivity.applyLoginUserInfo.
 */
package fc.admin.fcexpressadmin.activity;

import eltalia.commonlibrary.network.model.PageTypeModel2;

class MinkasuInitTask implements Runnable {
    final PaymentResultCallback callback;
    final PageTypeModel2 response;

    MinkasuInitTask(PaymentResultCallback callback, PageTypeModel2 response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        CartActivity.applyLoginUserInfo(callback.cartActivity, response);
    }
}
