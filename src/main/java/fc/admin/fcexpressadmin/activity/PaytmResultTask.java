/*
 * Runs on the UI thread to start the payment flow in CartActivity with the parsed message, after
 * PaymentResultCallback has recorded the payment method.
 */
package fc.admin.fcexpressadmin.activity;

import eltalia.commonlibrary.network.model.PageTypeModel2;

class PaytmResultTask implements Runnable {
    final PaymentResultCallback callback;
    final PageTypeModel2 response;

    PaytmResultTask(PaymentResultCallback callback, PageTypeModel2 response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.cartActivity.startPaytmPayment(response);
    }
}
