/*
 * Checks a pincode against the pincode-check endpoint and hands the parsed CheckPincodeModel, or
 * an error, to a callback. checkPincode saves the callback, sends {"pincode": pincode} and
 * registers this object for the reply. Successful replies go through ZoneMessageParser. Each call
 * overwrites the stored callback, so any reply is delivered to the callback given most recently.
 */
package app.errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser2.ZoneMessageParser;
import eltalia.commonlibrary.network.model.CheckPincodeModel;

public class CheckPincodeHelper implements RequestCallback {

    private CheckPincodeCallback callback;
    private RequestHandler2 networkManager;
    private String logTag = "CheckPincodeRequestHelper";

    public CheckPincodeHelper() {
        networkManager = RequestHandler2.getInstance();
    }

    public void checkPincode(String pincode, CheckPincodeCallback callback) {
        // Must be set before the request goes out, because every response path reads it.
        this.callback = callback;
        try {
            JSONObject params = new JSONObject();
            params.put("pincode", pincode);
            String url = ShoppingUrls.getInstance().getCheckPincodeUrl();

            networkManager.sendJsonRequest(1, url, params, this,
                    ApiHeaders.getDefaultHeaders(), null, logTag);
        } catch (JSONException e) {
            e.printStackTrace();
			// A failure while building the request is reported as code 0, apart from parser
			// failures (100) and network codes.
			callback.onPincodeError(e.getMessage(), 0);
        }
    }

    public void handlePincodeResponse(JSONObject response) {
        // Whether the reply counts as a result is left entirely to ZoneMessageParser. Any failure
        // it reports becomes code 100.
        new ZoneMessageParser().parse(response, new ZoneMessageParser.Callback() {
            @Override
            public void onSuccess(CheckPincodeModel model) {
                callback.onPincodeResult(model);
            }

            @Override
            public void onError(String message) {
                callback.onPincodeError(message, 100);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
		JSONObject jsonResponse = (JSONObject) response;
        handlePincodeResponse(jsonResponse);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Network failures keep their original code.
        callback.onPincodeError(errorMsg, errorCode);
    }

    public interface CheckPincodeCallback {
        void onPincodeResult(CheckPincodeModel checkPincodeModel);
        void onPincodeError(String errorMessage, int errorCode);
    }
}
