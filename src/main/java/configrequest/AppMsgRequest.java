/*
 * Sends one request to the message config URL and is its own callback: a response goes through
 * DeliveryMessageParser to onResponse, while request and parse failures both end in onError.
 */
package configrequest;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser.DeliveryMessageParser;
import eltalia.commonlibrary.network.model.AppMsgConfigurationModel;

/**
 * Loads the delivery and availability messages of the product pages (the message config URL) and
 * hands them over parsed.
 */
public class AppMsgRequest implements RequestCallback {

    public interface AppMsgCallback {
        void onResponse(AppMsgConfigurationModel appConfigurationModel);

        void onError(String msg, int errCode);
    }

    private final AppMsgCallback callback;

    public AppMsgRequest(AppMsgCallback callback) {
        this.callback = callback;
    }

    public void sendRequest() {
        // Returns at once; the answer comes later through onRequestSuccess or onRequestErrorCode
        // on this object.
        RequestHandler2.getInstance().sendJsonRequest(0, ShoppingUrls.getInstance().getVersionMsgConfigUrl(), null, this, null, null, "AppMsgRequest");
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The response must be a JSONObject; any other type throws ClassCastException here before
        // the parser runs.
        new DeliveryMessageParser().parseDeliveryMessages((JSONObject) response, new DeliveryMessageParser.DeliveryMessageCallback() {
            @Override
            public void onSuccess(AppMsgConfigurationModel model) {
                callback.onResponse(model);
            }

            @Override
            public void onError(String message, int errorCode) {
                callback.onError(message, errorCode);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String message, int code) {
        // Request errors share onError with parse errors, so only the message and code tell them
        // apart.
        callback.onError(message, code);
    }
}
