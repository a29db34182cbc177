/*
 * Runs on the UI thread to pass the page's finish-window flag to the cart activity's web back
 * handling; it is only posted when that flag is true.
 */
package fc.admin.fcexpressadmin.activity;

import eltalia.commonlibrary.network.model.PageTypeModel2;

class FinishWindowTask implements Runnable {
    final PaymentResultCallback callback;
    final PageTypeModel2 response;

    FinishWindowTask(PaymentResultCallback callback, PageTypeModel2 response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.cartActivity.onWebBackPressed(response.isFinishWindow());
    }
}
