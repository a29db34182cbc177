/*
 * Posts a cart-merge request carrying a cookie, a gcoffer value and ftk, and reports the server's
 * boolean merge result to a MergeCartListener. mergeCart builds the body and sends it with the
 * default API headers through the shared RequestHandler2. The handler calls back into
 * onRequestSuccess, and parseResponse reads a single flag from the reply.
 */
package api.request;

import android.content.Context;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class MergeCartHelper implements RequestCallback {
    private final String tag = "MergeCartRequestHelper", url = ShoppingUrls.getInstance().getMergeCartDataUrl();
    private MergeCartListener listener;
    private RequestHandler2 requestManager;

    public interface MergeCartListener {

        void onMergeResult(boolean result);

        void onError(String errorMsg, int errorCode);
    }

    public MergeCartHelper(Context context, MergeCartListener listener) {
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public void mergeCart(String action, String fcAuth, String cookie, String gcOffer, String ftk) {
        // A null cookie is sent as an empty string, so the body always carries the cookie key.
        if (cookie == null) {
            cookie = "";
        }

        JSONObject objdd = new JSONObject();
        try {
            objdd.put("action", action = "add");
            objdd.put("cookie", cookie);
            // A null or whitespace-only gcOffer is sent as "" as well.
            if (gcOffer != null && gcOffer.trim().length() > 0)
                objdd.put("gcoffer", gcOffer);
            else objdd.put("gcoffer", "");
            objdd.put("ftk", ftk);
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onError("Post params are null.", 100);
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

    public void parseResponse(JSONObject jResponse) {
        // optBoolean returns false when the key is missing or not boolean-like, so a malformed
        // reply reads as a failed merge rather than as an error. A string value "true" also counts
        // as true.
        boolean result = jResponse.optBoolean("UserCartMergeResult");
        listener.onMergeResult(result);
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
