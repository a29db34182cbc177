/*
 * Fetches the type-filter data with no request body and passes the reply JSONObject unchanged to a
 * TypeFilterCallback. Errors are forwarded with code and message swapped to fit the callback's
 * argument order.
 */
package api.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class TypeFilterRequestHelper implements RequestCallback {

	private TypeFilterCallback callback;
	private RequestHandler2 requestManager;
	private String url = ShoppingUrls.getInstance().getTypeFiltersUrl();

	public interface TypeFilterCallback{
		void onSuccess(JSONObject filter);
		void onError(int errorCode, String erorMessage);
	}
	
	public TypeFilterRequestHelper(TypeFilterCallback callback){
		this.callback = callback;
		requestManager = RequestHandler2.getInstance();
	}
	
	public void fetchTypeFilter(){
		requestManager.sendPostRequest(0, url, null, this, null, null,"TypeFilterRequestHandle");
	}
	
	public void handleResponse(JSONObject response){
		callback.onSuccess(response);
	}
	
	@Override
	public void onRequestErrorCode(String errorMessage, int errorCode) {
		callback.onError(errorCode, errorMessage);
	}

	@Override
	public void onRequestSuccess(Object object) {
		// The reply must arrive as a JSONObject; any other type fails this cast.
		handleResponse((JSONObject)object);
	}
}
