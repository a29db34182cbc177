/*
 * Reloads the cart web view's current URL through the page loader after registration, passing true
 * where login success passes false.
 */
package fc.admin.fcexpressadmin.activity;

class RegisterSuccessTask implements Runnable {
    final PaymentResultCallback callback;

    RegisterSuccessTask(PaymentResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CartActivity.getPageLoader(callback.cartActivity).loadPage(CartActivity.getWebView(callback.cartActivity).getUrl(), 0, true);
    }
}
