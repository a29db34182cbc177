/*
 * Fetches the stored deep-link value for a short-link id. fetchLongLink sends a GET to the
 * configured base URL with the id appended, and the shared request handler later answers on this
 * object through onRequestSuccess or onRequestErrorCode. Success responses are reduced to their
 * deep_link_value before they reach the stored LongLinkCallback, so fetchLongLink must run before
 * either response method.
 */
package app.errorlog;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class AppFlyerLongLinkRequest implements RequestCallback {

    private final RequestHandler2 networkManager = RequestHandler2.getInstance();
    private String tag = "GetAppFlyerLongLinkRequestHelper";
    private LongLinkCallback callback;
    String baseUrl = ShoppingUrls.getInstance().getOnelinkUrl();

    public interface LongLinkCallback {
        void onSuccess(String deepLinkValue);
        void onError(String errorMessage, int errorCode);
    }

    /**
     * Returns an empty string for null, blank or unparseable input and when the key is missing;
     * for example {"deep_link_value":"x"} gives x.
     */
    public static String extractDeepLinkValue(String jsonResponse) {
        if (jsonResponse == null || jsonResponse.trim().isEmpty()) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            return jsonObject.optString("deep_link_value", "");
        } catch (Exception e) {
            return "";
        }
    }


    public void fetchLongLink(String id, LongLinkCallback callback) {
        // A null or empty id fails with code 0 and sends no request, and the callback is not
        // stored in that case.
        if (id == null || id.isEmpty()) {
            if (callback != null) {
                callback.onError("Invalid parameters", 0);
            }
            return;
        }

        this.callback = callback;
        try {
            // 0 = GET
            networkManager.sendJsonBodyWithHeaders(0,
                    baseUrl + id, "",
                    this, ApiHeaders.getAuthHeaders(), null, tag);
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
    }

    public void notifySuccess(String longLink) {
        callback.onSuccess(extractDeepLinkValue(longLink));
    }

    @Override
    public void onRequestSuccess(Object jsonObject) {
        notifySuccess((String) jsonObject);

    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorMessage,errorCode);

    }

}
