/*
 * Requests one saved address by id and reports it as a single ProductDeliveryModel, a no-address
 * signal, or an error, through a GetAddressCallback. requestAddress posts the auth token and id
 * via RequestHandler2, and onRequestSuccess forwards the reply to handleResponse. handleResponse
 * checks the "address" entry and hands its JSON object to AddressListParser.parseSingleAddress.
 * Only the first element of the parsed list is delivered.
 */
package api.request;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import app.model4.ProductDeliveryModel;
import app.parser.AddressListParser;

public class GetAddressRequestHelper implements RequestCallback {
	private final String tag = "GetAddressRequestHelper";
	private GetAddressCallback callback;
	private RequestHandler2 requestManager;
	private String url;
	
	public interface GetAddressCallback{
		void onSuccess(ProductDeliveryModel address);
		void onError(String errorMessage,int errorCode);
		void onNoAddress();
	}
	
	public GetAddressRequestHelper(String url, GetAddressCallback callback){
		this.url = url;
		this.callback = callback;
		requestManager = RequestHandler2.getInstance();
	}
	
	public void requestAddress(String fcAuth,String address_id){
		JSONObject postParams = new JSONObject();
		try {
			postParams.put("FC_AUTH", fcAuth);
			postParams.put("AddressID", address_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.sendJsonRequest(1, url,postParams, this,ApiHeaders.getDefaultHeaders(),null,"GetAddressRequestHelper");
	}
	
	public void handleResponse(JSONObject object){
		AppLogger.getInstance().logTrace(tag, "Get Address Details Response: " + object);
		// A null or empty response, or one lacking an "address" key, is reported as an error with
		// code 0.
		if(object != null && object.length() > 0){
			if(object.has("address")) {
				try {
					// A present "address" key holding JSON null is the one case reported as
					// onNoAddress rather than as an error.
					if(object.isNull("address")){
						callback.onNoAddress();
						return;
					}
					// Throws JSONException when the value is not an object, e.g. a plain string,
					// and the catch below turns that into an error with code 0.
					JSONObject addObj = object.getJSONObject("address");
					AddressListParser parser = new AddressListParser();
					parser.parseSingleAddress(addObj, new AddressListParser.Callback2() {
						@Override
						public void onSuccess(ArrayList addressList, int storeType) {
							// A null or empty parsed list is reported as "No Address Found" rather
							// than as success.
							if (addressList != null && !addressList.isEmpty()) {
								callback.onSuccess((ProductDeliveryModel) addressList.get(0));
							} else {
								callback.onError("No Address Found", 0);
							}

						}

						@Override
						public void onFailure() {
							callback.onError("Parsing Error", 0);
						}
					});

				} catch (JSONException e) {
					e.printStackTrace();
					callback.onError("JSONException Error " + e.getLocalizedMessage(), 0);
				}
			} else {
				callback.onError("No Address Found", 0);
			}
		} else {
			callback.onError("Empty Response", 0);
		}
	}

	@Override
	public void onRequestErrorCode(String errorMessage, int errorCode) {
		// Transport errors are logged with their code before being forwarded unchanged.
		AppLogger.getInstance().logTrace(tag, "Get Address Details Error: " + errorMessage + " Code: " + errorCode);
		callback.onError(errorMessage, errorCode);
	}

	@Override
	public void onRequestSuccess(Object object) {
		handleResponse((JSONObject)object);
	}
}
