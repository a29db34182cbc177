/*
 * Reloads the cart web view's current URL through the page loader after login, passing false where
 * registration passes true.
 */
package fc.admin.fcexpressadmin.activity;

class LoginSuccessTask implements Runnable {
    final PaymentResultCallback callback;

    LoginSuccessTask(PaymentResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CartActivity.getPageLoader(callback.cartActivity).loadPage(CartActivity.getWebView(callback.cartActivity).getUrl(), 0, false);
    }
}
