/*
 * Downloads the restricted-product list and passes the parsed models, together with the raw reply,
 * to a RestrictedListener. requestRestrictedProducts sends a request with the default headers and
 * a custom Volley retry policy through the shared RequestHandler2. The reply comes back through
 * onRequestSuccess and is parsed by RestrictedProductsParser. Transport errors and parse errors
 * both end in listener.onError.
 */
package api.request;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser.RestrictedProductsParser;

public class RestrictedProductHelper implements RequestCallback {
    private Context context;
    private RestrictedListener listener;
    private RequestHandler2 requestManager;

    public interface RestrictedListener {
        void onProductsLoaded(ArrayList productModelArrayList, JSONObject jResponse);

        void onError(String msg, int errorCode);
    }

    public RestrictedProductHelper(Context context, RestrictedListener listener) {
        this.context = context;
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    public void requestRestrictedProducts() {
        String url = ShoppingUrls.getInstance().getDataCartRestUrl();

        // DefaultRetryPolicy with 20000 ms, 5 retries and a multiplier of 1 doubles the timeout
        // after each failure (20 s, then 40 s, then 80 s), for up to six attempts.
        int time = 20000, num = 5;
        float backoff = 1f;

        com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(
                time,
                num,
                backoff
        );

        requestManager.sendJsonRequest(
                0,
                url,
                null,
                this,
                ApiHeaders.getDefaultHeaders(),
                retryPolicy,
                "RestictedProductRequestHelper"
        );

    }

    public void parseResponse(JSONObject jResponse) {
        // No null check is made before parsing, so RestrictedProductsParser receives whatever
        // onRequestSuccess cast.
        new RestrictedProductsParser().parse(jResponse, new RestrictedProductsParser.RestrictedProductsListener() {
            @Override
            public void onError(String error, int code) {
                listener.onError(error, code);
            }

            @Override
            public void onSuccess(ArrayList modelArrayList) {
                // Only a null list is rejected, with code 130. An empty list still counts as
                // success and reaches onProductsLoaded.
                if (modelArrayList != null) {
                    listener.onProductsLoaded(modelArrayList, jResponse);
                } else {
                    listener.onError("After Parsing RestrictedProductModel is null.", 130);
                }
            }
        });
    }

    @Override
    public void onRequestErrorCode(String error, int code) {
        listener.onError(error, code);
    }

    @Override
    public void onRequestSuccess(Object objResponse) {
        parseResponse((JSONObject) objResponse);
    }
}
