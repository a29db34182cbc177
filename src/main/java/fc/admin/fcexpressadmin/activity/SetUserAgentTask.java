/*
 * Reapplies the app's user agent to the cart web view on the UI thread. Only when AppConfig's
 * Minkasu initialisation value is positive does it also apply BranotiaSDK's user agent.
 */
package fc.admin.fcexpressadmin.activity;

import com.minkasu.android.twofa.sdk.BranotiaSDK;

import app.config4.AppConfig;

import eltalia.commonlibrary.app.utils.AppUtils;

class SetUserAgentTask implements Runnable {
    final PaymentResultCallback callback;

    SetUserAgentTask(PaymentResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Exceptions from either call are caught and discarded.
        try {
            AppUtils.setWebViewUserAgent(CartActivity.getWebView(callback.cartActivity));
            if (AppConfig.getInstance().getMinkasuInitialisation() > 0) {
                BranotiaSDK.setBranotiaUserAgent(CartActivity.getWebView(callback.cartActivity));
            }
        } catch (Exception e) {
        }
    }
}
