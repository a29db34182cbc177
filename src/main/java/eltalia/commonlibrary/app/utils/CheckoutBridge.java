/*
 * Bridge object exposed to a checkout WebView's JavaScript that parses JSON strings from the page
 * and hands them to a CheckoutListener. Navbar updates report failures through onError8, while
 * payment results report them through onPaymentError.
 */
package eltalia.commonlibrary.app.utils;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.CommonUtils;

public class CheckoutBridge {

    private String tag = "CheckoutBridgeInterface";
    private CheckoutListener listener;

    /**
     * Navbar failures arrive through onError8 and payment failures through onPaymentError, both
     * using code 1001 for exceptions and 20 for a null argument.
     */
    public interface CheckoutListener {
        void onPaymentSuccess(JSONObject json);
        void onNavbarChange(JSONObject json) ;
        void onError8(String message, int errorCode);
        void onPaymentError(String message, int errorCode);
    }

    public CheckoutBridge(CheckoutListener listener) {
        this.listener = listener;
    }


    @JavascriptInterface
    public void changeNavbarBackground(String jsonString) {
        System.out.println("Checkout Eltalia: AndroidBridge.");
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                listener.onNavbarChange(jsonObject);
            } catch (Exception e) {
                AnalyticsUtils.trackException(e);
                e.printStackTrace();
                listener.onError8(CommonUtils.getExceptionLocation(e),1001);
            }
        } else {
            listener.onError8("AndroidBridge jsonString response is null", 20);
        }
    }

    /**
     * Only a JSONException is caught, so an exception thrown inside onPaymentSuccess propagates
     * back to the bridge caller instead of reaching onPaymentError.
     */
    @JavascriptInterface
    public void paymentSuccessful(String jsonString) {
        System.out.println("Eltalia: Payment Successful.");
        if(jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                listener.onPaymentSuccess(jsonObject);

            } catch (JSONException e) {
                AnalyticsUtils.trackException(e);
                e.printStackTrace();
                listener.onPaymentError(CommonUtils.getExceptionLocation(e),1001);
            }
        } else {
            // A null argument still produces a callback, reported as a payment error with code 20.
            listener.onPaymentError("Payment Successful but jsonString response is null",20);
        }
    }


}
