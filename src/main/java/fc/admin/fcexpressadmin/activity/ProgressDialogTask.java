/*
 * Shows or hides the cart activity's progress indicator as the web page asks. A display value of
 * "0" hides it and logs the elapsed time through RequestHandler2 when it exceeds the AppConfig
 * threshold. Any other value, including a missing one, shows it.
 */
package fc.admin.fcexpressadmin.activity;

import java.util.Calendar;

import org.json.JSONObject;

import app.config4.AppConfig;
import app.config4.CommonUtils;
import app.logging2.RequestHandler2;

import eltalia.commonlibrary.network.model.PageTypeModel2;

class ProgressDialogTask implements Runnable {
    final PaymentResultCallback callback;
    final PageTypeModel2 response;

    ProgressDialogTask(PaymentResultCallback callback, PageTypeModel2 response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // A null display falls to the else branch, so it shows the indicator.
        if (response.getDisplay() != null && response.getDisplay().equalsIgnoreCase("0")) {
            try {
                callback.cartActivity.dismissProgressIndicator();
                // Milliseconds since the stored page start. For example, a start 4000 ms ago
                // against a threshold of 3000 is logged, while exactly 3000 ms is not.
                long timeTaken = Calendar.getInstance().getTimeInMillis() - CartActivity.getPageStartTime(callback.cartActivity);
                if (timeTaken
                        > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    // Same cookie choice as the page-log branch in PaymentResultCallback: the
                    // activity's cookie JSON, or "{}" when it is null.
                    if (CartActivity.getCookieJson(callback.cartActivity) != null) {
                        RequestHandler2.getInstance().logWebViewError(
                                "CartActivity",
                                CartActivity.getRedirectTarget(callback.cartActivity),
                                "", "Cart WV ProgressBar Hide",
                                timeTaken + "",
                                "",
                                "",
                                "",
                                "",
                                CartActivity.getCookieJson(callback.cartActivity).toString(),
                                "",
                                "",
                                CommonUtils.getLocalIpv4Address(),
                                CommonUtils.formatTimestamp(CartActivity.getPageStartTime(callback.cartActivity)),
                                CommonUtils.getCurrentTimestamp(), "");
                    } else {
                        RequestHandler2.getInstance().logWebViewError(
                                "CartActivity",
                                CartActivity.getRedirectTarget(callback.cartActivity),
                                "", "Cart WV ProgressBar Hide",
                                timeTaken + "",
                                "",
                                "",
                                "",
                                "",
                                new JSONObject().toString(),
                                "",
                                "",
                                CommonUtils.getLocalIpv4Address(),
                                CommonUtils.formatTimestamp(CartActivity.getPageStartTime(callback.cartActivity)),
                                CommonUtils.getCurrentTimestamp(), "");
                    }
                }
            } catch (Exception e) {
                // Exceptions from hiding or logging are printed here instead of propagating out of
                // the posted task.
                e.printStackTrace();
            }

        } else {
            callback.cartActivity.showProgressIndicator();
        }
    }
}
