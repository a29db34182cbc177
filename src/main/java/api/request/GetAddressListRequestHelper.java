/*
 * Fetches one page of saved addresses and passes the parsed ProductDeliveryModel list plus a store
 * type to a GetAddressListCallback. requestAddressPage posts the auth token and paging values
 * through RequestHandler2 with the default headers. The reply reaches handleResponse via
 * onRequestSuccess, and AddressListParser's Callback2 decides between success and error.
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

public class GetAddressListRequestHelper implements RequestCallback {
	private GetAddressListCallback callback;
	private RequestHandler2 requestManager;
	private String url;

	public interface GetAddressListCallback{
		void onSuccess(ArrayList<ProductDeliveryModel> addressList,int storeType);
		void onError(String errorMessage,int errorCode);
	}

	public GetAddressListRequestHelper(GetAddressListCallback callback,String url){
		this.callback = callback;
		requestManager = RequestHandler2.getInstance();
		this.url = url;
	}

	public void requestAddressPage(String fcAuth,int pageSize,int pageIndex){
		JSONObject postParams = new JSONObject();
		try {
			postParams.put("FC_AUTH", fcAuth);
			// Paging values are sent as strings, e.g. pageSize 20 goes out as "20".
			postParams.put("PageSize", pageSize+"");
			postParams.put("PageIndex", pageIndex+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.sendJsonRequest(1, url,postParams, this,ApiHeaders.getDefaultHeaders(),null,"GetAddressRequestHelper");
		AppLogger.getInstance().logTrace("GetAddressRequestHelper","Get Address Request: " + postParams.toString());
	}

	public void handleResponse(JSONObject response){
		AppLogger.getInstance().logTrace("GetAddressRequestHelper","Get Address Response: " + response);
		if(response != null) {
			AddressListParser parser = new AddressListParser();
			parser.parseAddressList(response, new AddressListParser.Callback2() {
				@Override
				public void onSuccess(ArrayList addressList,int storeType) {
					// The raw list is passed on unchecked; its items are whatever the parser put
					// in it.
					callback.onSuccess(addressList, storeType);
				}

				@Override
				public void onFailure() {
					// A parse failure is reported with the fixed code 1002 and no parser detail.
					callback.onError("parse error", 1002);
				}
			});
		}else{
			// A null reply is routed through onRequestErrorCode so it reaches the caller like a
			// transport error, with code 20.
			onRequestErrorCode("GetAddressRequestHelper >> Json response is null", 20);
		}
	}

	@Override
	public void onRequestErrorCode(String errorMessage, int errorCode) {
		callback.onError(errorMessage, errorCode);
	}

	@Override
	public void onRequestSuccess(Object object) {
		handleResponse((JSONObject)object);
	}
}
