/*
 * Fetches splash video data with one request through RequestHandler2 and hands either the JSON
 * reply or the error to a SplashVideoListener.
 */
package api.request;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

import org.json.JSONObject;

public class SplashVideoRequest implements RequestCallback {

    /**
     * Resolved once, when the class is first loaded, so later changes in ShoppingUrls are not
     * seen.
     */
    private final static String baseUrl = ShoppingUrls.getInstance().getSplashVideoUrl();
    private final SplashVideoListener listener;
    private final RequestHandler2 requestHandler;

    public SplashVideoRequest(SplashVideoListener listener) {
        this.listener = listener;
        this.requestHandler = RequestHandler2.getInstance();
    }

    public void requestVideo() {
        try{
            // The device and version query values are fixed, giving the base URL followed by
            // "?device=android&version=196".
            String url = baseUrl+ "?device=android" + "&version=" + "196";
            requestHandler.sendJsonRequest(0, url, null, this, null, null, "SplashVideoRequestHelper");
        }catch (Exception ex){
            // Exceptions thrown while starting the request reach onError with the exception's hash
            // code as the code, so that code is not a server status.
            listener.onError(ex.getMessage(), ex.hashCode());
        }
    }

    @Override
    public void onRequestErrorCode(String message, int code) {
        listener.onError(message, code);
    }

    @Override
    public void onRequestSuccess(Object response) {
        deliverResult((JSONObject) response);
    }

    public void deliverResult(JSONObject jsonObject){
        listener.onSuccess(jsonObject);
    }

    public interface SplashVideoListener {
        public void onSuccess(JSONObject jsonObject);
        public void onError(String message, int code);
    }
}
