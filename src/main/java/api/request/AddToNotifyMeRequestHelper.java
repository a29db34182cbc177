/*
 * Posts a notify-me request body built by the caller and reports the server's yes/no answer
 * through an AddToNotifyMeCallback. submit hands the body to the shared RequestHandler2 with this
 * object as listener. onRequestSuccess feeds the reply to handleResponse, and onRequestErrorCode
 * passes transport errors straight on.
 */
package api.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class AddToNotifyMeRequestHelper implements RequestCallback {
	/**
	 * Resolved once when the class loads, so every instance posts to the same URL.
	 */
	private static final String notifyMeUrl = ShoppingUrls.getInstance().getNotifyMeUrl();
	private AddToNotifyMeCallback callback;
	private RequestHandler2 requestManager;

	public interface AddToNotifyMeCallback{
		void onNotifyMeResult(boolean complete);
		void onError(String errorMessage,int errorCode);
	}

	public AddToNotifyMeRequestHelper(AddToNotifyMeCallback callback){
		this.callback = callback;
		requestManager = RequestHandler2.getInstance();
	}

	/**
	 * A null or empty body never reaches the network; the caller gets error 100 at once, on the
	 * calling thread.
	 */
	public void submit(JSONObject jsonObject){
		if(jsonObject != null && jsonObject.length() > 0){
			requestManager.sendJsonRequest(1, notifyMeUrl, jsonObject, this, null, null,"AddToNotifyMeRequestHelper");
		}else{
			callback.onError("NULL_POINTER_EXCEPTION",100);
		}
	}

	public void handleResponse(JSONObject response){
		if(response.length() > 0){			
			if(response.has("NotifyMeResult")){
				// A present key whose value is not a boolean reads as false through optBoolean.
				boolean complete = response.optBoolean("NotifyMeResult");
				callback.onNotifyMeResult(complete);
			}else{
				callback.onNotifyMeResult(false);
			}
		}else{
			callback.onError("NULL_RESPONSE", 100);
		}
	}

	@Override
	public void onRequestErrorCode(String errorMessage, int errorCode) {
		callback.onError(errorMessage, errorCode);
	}

	@Override
	public void onRequestSuccess(Object object) {
		handleResponse((JSONObject) object);
	}

}
