/*
 * Sends a JSON request for one address by its ID and turns the reply into one of three listener
 * outcomes: no address, an address found, or an error. requestAddress hands itself to
 * RequestHandler2 as the callback, so the reply comes back through onRequestSuccess or
 * onRequestErrorCode. A successful reply goes to handleResponse, which passes the address object
 * to AddressParser and reports only the first parsed entry.
 */
package app.address;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.address2.AddressParser;
import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import model.DeliveryDetails;

public class AddressRequestHelper implements RequestCallback {

    private final String tag = "GetAddressRequestHelper";
    private RequestHandler2 requestManager;
    private String url;
    private AddressRequestListener listener;

    public AddressRequestHelper(String url, AddressRequestListener listener) {
        this.url = url;
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    public void requestAddress(String fcAuth, String addressId) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("FC_AUTH", fcAuth);
            requestData.put("AddressID", addressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passing this as the callback routes the reply to onRequestSuccess or onRequestErrorCode,
        // and the helper's tag is sent along with the request.
        requestManager.sendJsonRequest(
            1,
            url,
            requestData,
            this,
            ApiHeaders.getDefaultHeaders(),
            null,
            tag
        );
    }

    public void handleResponse(JSONObject response) {
        AppLogger.getInstance().logTrace(tag, "Get Address Details Response: " + response);
        // A null or empty response, or one without an "address" key, is reported through onError.
        if (response != null && response.length() > 0 && response.has("address")) {
            try {
                // If the key is present with a JSON null value, the reply is reported through
                // onNoAddress, unlike a missing key, which goes to onError.
                if (response.isNull("address")) {
                    listener.onNoAddress();
                } else {
                    JSONObject addressJson = response.getJSONObject("address");
                    new AddressParser().parse(
                        addressJson,
                        new AddressParser.AddressListener() {
                            @Override
                            public void onParsed(ArrayList addresses, int status) {
                                if (addresses != null && !addresses.isEmpty()) {
                                    listener.onAddressFound((DeliveryDetails) addresses.get(0));
                                } else {
                                    listener.onError("No Address Found", 0);
                                }
                            }
                        }
                    );
                }
            } catch (JSONException e) {
                // getJSONObject throws when the address value is not a JSON object, for example a
                // string, so that case ends here with code 0.
                e.printStackTrace();
                listener.onError("JSONException Error " + e.getLocalizedMessage(), 0);
            }
        } else {
            listener.onError("No Address Found", 0);
        }
    }

    @Override
    public void onRequestErrorCode(String msg, int code) {
        AppLogger.getInstance().logTrace(tag, "Get Address Details Error: " + msg + " Code: " + code);
        listener.onError(msg, code);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Assumes the request handler delivers a JSONObject; any other type fails the cast.
        handleResponse((JSONObject) response);
    }

    public interface AddressRequestListener {
        void onNoAddress();

        void onAddressFound(DeliveryDetails addressEntity);

        void onError(String msg, int code);
    }
}
