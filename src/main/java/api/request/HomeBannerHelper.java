/*
 * Loads the home-screen banners as soon as an instance is built and passes the parsed models, plus
 * the raw response text, to a BannerListener. The constructor picks the URL, and sendRequest
 * issues it with a custom Volley retry policy. The shared RequestHandler2 calls back into
 * onRequestSuccess, which feeds DeviceBannerParser. Parser failures are routed through
 * onRequestErrorCode, so the listener sees a single error path.
 */
package api.request;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser2.DeviceBannerParser;

public class HomeBannerHelper implements RequestCallback {
    private String logTag;
    private BannerListener listener;
    private RequestHandler2 requestManager;

    public interface BannerListener {
        void onBannersLoaded(ArrayList arrJsBanners, String banner);

        void onError(String errorMsg, int errorCode);
    }

    /**
     * The listener must be ready before construction, because the request starts inside the
     * constructor. A null, empty or whitespace-only url, such as "  ", falls back to the default
     * home banners URL.
     */
    public HomeBannerHelper(BannerListener listener, String url) {
        logTag = "HomeBannerRequestHelper";
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
        if (url == null || url.trim().length() == 0) {
            url = ShoppingUrls.getInstance().getHomeBannersUrl();
        }
        sendRequest(url);
    }

    private void sendRequest(String url) {
        // Volley's DefaultRetryPolicy gets a 20000 ms initial timeout, 5 retries and a backoff
        // multiplier of 1. Each retry therefore doubles the timeout (20 s, 40 s, 80 s and so on),
        // for up to six attempts in all.
        int timeOut = 20000, num = 5;
        float b = 1f;

        com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(
                timeOut,
                num,
                b
        );

        requestManager.sendJsonRequest(
                0,
                url,
                null,
                this,
                null,
                retryPolicy,
                logTag
        );
    }

    public void parseResponse(JSONObject response) {
        if (response != null) {
            new DeviceBannerParser(response, new DeviceBannerParser.Callback2() {
                @Override
                public void onError(int errorCode) {
                    onRequestErrorCode("Parsing Error", errorCode);
                }

                @Override
                public void onSuccess(ArrayList arrModels) {
                    // The raw response JSON is handed over as text alongside the parsed models.
                    listener.onBannersLoaded(arrModels, response.toString());
                }
            });
        }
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
