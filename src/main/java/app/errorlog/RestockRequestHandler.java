/*
 * Fetches product restock data from the restock URL and passes the parsed RestockJsonModel to a
 * RestockListener. requestRestock sends the request with no body and no headers, with this object
 * as the callback. The response goes through RestockParser; parser errors and request errors both
 * reach onRestockFailure, with the code placed before the message.
 */
package app.errorlog;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import restock.RestockJsonModel;
import app.parser2.RestockParser;

import org.json.JSONObject;

public class RestockRequestHandler implements RequestCallback {

    /**
     * Read each time a handler is constructed, unlike the static endpoints in the other helpers.
     */
    private String restockEndpoint = ShoppingUrls.getInstance().getProductRestockUrl();

    private RequestHandler2 requestManager;
    private RestockListener listener;

    public RestockRequestHandler(RestockListener listener) {
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public void requestRestock() {
        requestManager.sendJsonRequest(0, restockEndpoint, null, this, null, null, "RestockJsonRequestHandler");
    }

    public void parseRestockResponse(JSONObject jsonObject) {
        // A null response produces neither a success nor a failure callback.
        if(jsonObject != null) {
            RestockParser parser = new RestockParser();
            parser.parse(jsonObject, new RestockParser.RestockListener() {

                @Override
                public void onError(String message, int errorCode) {
                    // The parser gives the message first, but the listener takes the code first,
                    // so the order is swapped here and in onRequestErrorCode.
                    listener.onRestockFailure(errorCode, message);
                }

                @Override
                public void onSuccess(RestockJsonModel responseModel) {
                    listener.onRestockSuccess(responseModel);
                }
            });
        }
    }

    public interface RestockListener {
        public void onRestockSuccess(RestockJsonModel responseModel);
        public void onRestockFailure(int errorCode, String errorMessage);
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        parseRestockResponse(jsonObject);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        listener.onRestockFailure(errorCode, error);
    }
}
