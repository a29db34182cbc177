/*
 * Fires a tracking pixel in the background: each queued intent's "pixel_fire_mid" extra is turned
 * into a URL by ShoppingUrls, and the shared RequestHandler2 sends a request to it. Neither the
 * response nor the error code is used. IntentService handles its intents one at a time on a worker
 * thread. Any exception thrown while building or sending the request is printed and swallowed.
 */
package fc.admin.fcexpressadmin.service;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;

import app.callback2.RequestCallback;

import app.logging2.RequestHandler2;

import app.config4.ShoppingUrls;

public class ServiceLotamePixelFire extends IntentService {

    public ServiceLotamePixelFire() {

        // The string passed to super names the IntentService worker thread.
        super("ServiceLotamePixelFire");

    }

    @Override

    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            try {

                String strPfm = intent.getStringExtra("pixel_fire_mid");
                String pixelUrl = ShoppingUrls.getInstance().getLotamePixelUrl(strPfm);

                // The method argument is 0, which is GET in Volley's Request.Method. The request
                // body is empty, and a default Volley retry policy and a request tag are passed.
                RequestHandler2.getInstance().sendJsonBodyRequest(0, pixelUrl, "", new RequestCallback() {
                    @Override
                    public void onRequestSuccess(Object objRes) {
                        handleSuccess((String) objRes);
                    }

                    public void handleSuccess(String requestData) {
                    }

                    @Override
                    public void onRequestErrorCode(String response, int error_code) {
                    }

                }, new DefaultRetryPolicy(), "ServiceLotamePixelFire");

            } catch (Exception ex) {

                ex.printStackTrace();

            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
