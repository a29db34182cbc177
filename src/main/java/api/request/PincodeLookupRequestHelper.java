/*
 * Looks up city, state and pincode for a latitude/longitude pair and reports them through a
 * PincodeLookupCallback. requestPincode posts the coordinates via RequestHandler2, and
 * onRequestSuccess passes the reply to handleResponse, which accepts only status 1.
 */
package api.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class PincodeLookupRequestHelper implements RequestCallback {
	private PincodeLookupCallback callback;
	private RequestHandler2 requestManager;
	private String url = ShoppingUrls.getInstance().getNearestDistanceUrl();
	public interface PincodeLookupCallback{
		void onSuccess(String city,String state,String pincode);
		void onError(int errorCode,String errorMessage);
	}

	public PincodeLookupRequestHelper(PincodeLookupCallback callback){
		this.callback = callback;
		requestManager = RequestHandler2.getInstance();
	}

	public void requestPincode(String lat,String lng){
			JSONObject params = new JSONObject();
			try{
				params.put("lat", lat);
				params.put("lon", lng);
			}catch (Exception e){

			}
			requestManager.sendJsonRequest(1, url, params, this, null, null,"GetPincodeFromLatLongRequestHelper");
	}

	public void handleResponse(JSONObject jsonObject){
			// optInt yields 0 when "status" is missing, so such replies take the error path with
			// code 1009 and an empty message.
			int status = jsonObject.optInt("status");
			if(status == 1){
				JSONObject jobj = jsonObject.optJSONObject("distance");
				String city="";
				String state="";
				String pincode="";
				// Status 1 without a "distance" object still counts as success, with all three
				// values empty.
				if(jobj != null) {
					city = jobj.optString("city");
					state = jobj.optString("state");
					pincode = jobj.optString("pcode");
				}
				callback.onSuccess(city, state, pincode);
			}else{
				onRequestErrorCode("",1009);
			}
	}

	@Override
	public void onRequestErrorCode(String errorMessage, int errorCode) {
		// The arguments swap places because this callback takes the code first.
		callback.onError(errorCode, errorMessage);
	}

	@Override
	public void onRequestSuccess(Object object) {
		handleResponse((JSONObject)object);
	}
}
