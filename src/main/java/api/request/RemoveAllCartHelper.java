/*
 * Clears the user's whole cart on the server and reports a boolean result to a RemoveAllListener.
 * removeAllItems posts a one-field body with the default API headers through the shared
 * RequestHandler2 and registers this object as the callback. onRequestSuccess then reads the
 * result flag, and transport errors reach onError10.
 */
package api.request;

import android.content.Context;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class RemoveAllCartHelper implements RequestCallback {
    private final String tag = "RemoveAllCartHelper", url = ShoppingUrls.getInstance().getDeleteAllUserCartDetailUrl();
    private RemoveAllListener listener;
    private RequestHandler2 requestManager;

    public interface RemoveAllListener {

        void onRemoveResult(boolean result);

        void onError10(String errorMsg, int errorCode);
    }

    public RemoveAllCartHelper(Context context, RemoveAllListener listener) {
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public void removeAllItems(String fcAuth) {
        // A null fcAuth is sent as an empty string, so the fcauth key is always present.
        if (fcAuth == null) {
            fcAuth = "";
        }
        JSONObject objdd = new JSONObject();
        try {
            objdd.put("fcauth", fcAuth);
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onError10("Post params are null.", 100);
        }

        requestManager.sendJsonRequest(
                1,
                url,
                objdd,
                this,
                ApiHeaders.getDefaultHeaders(),
                null,
                ""
        );
    }

    public void parseResponse(JSONObject jObject) {
        // optString turns a missing key into "" and a number into its text. So a result of "1" or
        // 1 gives true, while "0", "true" or a missing key gives false.
        boolean result = jObject.optString("DeleteAll_UserCartDetail_appResult").equals("1");
        listener.onRemoveResult(result);
    }

    @Override
    public void onRequestErrorCode(String error, int code) {
        listener.onError10(error, code);
    }

    @Override
    public void onRequestSuccess(Object objResponse) {
        parseResponse((JSONObject) objResponse);
    }
}
