/*
 * Looks up the city and state for a pincode and passes the parsed CityStateInfo, or an error, to a
 * callback. checkDeliverable stores the callback, sends {"id": pincode} to the city-state URL and
 * registers this object for the reply. A successful reply is handed to CityStateParser, whose
 * result or error is forwarded. Each call replaces the stored callback, so every later response or
 * error goes to the callback set most recently.
 */
package app.errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser2.CityStateParser;
import eltalia.commonlibrary.network.model.CityStateInfo;

public class CheckDeliverablePincodeHelper implements RequestCallback {

    private CheckDeliverablePincodeCallback callback;
    private RequestHandler2 networkManager;
    private String logTag = "CheckDeliverablePincodeRequestHelper";

    public CheckDeliverablePincodeHelper() {
        networkManager = RequestHandler2.getInstance();
    }

    public void checkDeliverable(String pincode, CheckDeliverablePincodeCallback callback) {
        // Stored before sending because all later replies read this field.
        this.callback = callback;
        try {
            JSONObject params = new JSONObject();
            params.put("id", pincode);
            String url = ShoppingUrls.getInstance().getCityStateByPinUrl();

            networkManager.sendJsonRequest(1, url, params, this,
                    ApiHeaders.getDefaultHeaders(), null, logTag);
        } catch (JSONException e) {
            e.printStackTrace();
			// A failure while building the body is reported with code 0. That keeps it apart from
			// parser errors, which use 100, and from the codes the network layer passes through.
			callback.onDeliverableError(e.getMessage(), 0); 
        }
    }

    public void handleDeliverableResponse(JSONObject response) {
        // The parser decides between success and failure. Its failures reach the caller as code
        // 100, whatever the cause.
        new CityStateParser().parse(response, new CityStateParser.Callback() {
            @Override
            public void onSuccess(CityStateInfo info) {
                callback.onDeliverableResult(info);
            }

            @Override
            public void onError(String message) {
                callback.onDeliverableError(message,100);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        handleDeliverableResponse(jsonResponse);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Network errors keep the code the network layer gave, unchanged.
        callback.onDeliverableError(errorMsg, errorCode);
    }

    public interface CheckDeliverablePincodeCallback {
        void onDeliverableResult(CityStateInfo checkPincodeModel);
        void onDeliverableError(String errorMessage, int errorCode);
    }
}
