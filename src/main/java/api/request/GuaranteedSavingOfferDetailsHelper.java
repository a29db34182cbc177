/*
 * Posts a caller-built JSON payload to the saving-offer detail URL and returns the parsed list to
 * a GuaranteedDetailsListener. requestDetails passes the payload and this object to the shared
 * RequestHandler2. The handler's success callback is cast to JSONObject and parsed by GsodParser,
 * and the result is checked for emptiness before it reaches the listener. Transport errors and
 * parser errors both surface through listener.onError.
 */
package api.request;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser.GsodParser;

public class GuaranteedSavingOfferDetailsHelper implements RequestCallback {
    /**
     * Public and static, and resolved at class load from ShoppingUrls, so every instance posts to
     * the same URL.
     */
    public static final String detailsUrl = ShoppingUrls.getInstance().getSavingOfferDetailUrl();
    private Context context;
    private GuaranteedDetailsListener listener;
    private RequestHandler2 requestManager;

    public interface GuaranteedDetailsListener {
        void onDataReceived(ArrayList list);

        void onError(String msg, int errorCode);
    }

    public GuaranteedSavingOfferDetailsHelper(Context context, GuaranteedDetailsListener listener) {
        this.context = context;
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    public void requestDetails(JSONObject jData) {
        // A null payload sends nothing and reports nothing, so the listener gets no callback in
        // that case.
        if (jData != null) {
            requestManager.sendJsonRequest(
                    1,
                    detailsUrl,
                    jData,
                    this,
                    null,
                    null,
                    "GuaranteedSavingOfferDetailsRequestHelper"
            );
        }
    }

    public void parseResponse(JSONObject jResponse) {
        if (jResponse != null) {
            new GsodParser().parse(jResponse, new GsodParser.GsodListener() {
                @Override
                public void onError(String error, int code) {
                    listener.onError(error, code);
                }

                @Override
                public void onSuccess(ArrayList modelArrayList) {
                    // Null or empty results are reported as onError("NULL", 100) rather than as an
                    // empty success.
                    if (modelArrayList != null && modelArrayList.size() > 0) {
                        listener.onDataReceived(modelArrayList);
                    } else {
                        listener.onError("NULL", 100);
                    }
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
