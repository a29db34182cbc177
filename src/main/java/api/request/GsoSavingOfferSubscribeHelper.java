/*
 * Requests the saving-offer subscription list and delivers it, with an fcAuth value supplied by
 * the parser, to a SubscribeListener. subscribe sends a request to a fixed URL with no payload
 * through the shared RequestHandler2 and registers this object as the callback. On success the
 * reply is cast to JSONObject and run through GsoParser. Transport errors and parse errors both
 * end in listener.onError.
 */
package api.request;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser.GsoParser;

public class GsoSavingOfferSubscribeHelper implements RequestCallback {
    /**
     * Resolved once when the class is first loaded, so ShoppingUrls must be able to answer before
     * this class is touched; later configuration changes are not picked up.
     */
    private static final String subscribeUrl = ShoppingUrls.getInstance().getGsoSubscribeUrl();
    private Context context;
    private SubscribeListener listener;
    private RequestHandler2 requestManager;

    public interface SubscribeListener {
        void onDataReceived(ArrayList list, String fcAuth);

        void onError(String msg, int errorCode);
    }

    public GsoSavingOfferSubscribeHelper(Context context, SubscribeListener listener) {
        this.context = context;
        this.requestManager = RequestHandler2.getInstance();
        this.listener = listener;
    }

    public void subscribe() {
        requestManager.sendJsonRequest(
                0,
                subscribeUrl,
                null,
                this,
                null,
                null,
                "GsoSavingOfferSubscribeRequestHelper"
        );
    }

    public void parseResponse(JSONObject jResponse) {
        // A null response is dropped without calling the listener.
        if (jResponse != null) {
            new GsoParser().parse(jResponse, new GsoParser.GsoListener() {
                @Override
                public void onError(String error, int code) {
                    listener.onError(error, code);
                }

                @Override
                public void onSuccess(ArrayList modelArrayList, String fcAuth) {
                    // A null or empty list becomes onError with "NULL" and code 100, so
                    // onDataReceived never sees an empty list.
                    if (modelArrayList != null && modelArrayList.size() > 0) {
                        listener.onDataReceived(modelArrayList, fcAuth);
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
