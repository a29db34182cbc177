/*
 * Posts a product review deletion and hands the server's raw text reply to a ReviewDeleteCallback.
 * The callback is supplied with each deleteReview call rather than in the constructor, so
 * deleteReview must run before any reply or error can be delivered.
 */
package api.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class ReviewDeleteRequestHelper implements RequestCallback {
	ReviewDeleteCallback callback=null;
	RequestHandler2 requestManager = null;
	
	public interface ReviewDeleteCallback{
		void onSuccess(String response);
		void onError(String errorMsg);
	}
	
	public ReviewDeleteRequestHelper(){
		requestManager = RequestHandler2.getInstance();
	}
	
	public void deleteReview(ReviewDeleteCallback callback,final String productId,final String reviewId,final String ftk){
		this.callback = callback;
		
		JSONObject params = new JSONObject();
		try {
			params.put("productid", productId);
			params.put("ftk", ftk);
		} catch (Exception e) {
			e.printStackTrace();
			// Nulling params after a failed put sends the call to the error branch instead of
			// posting a partial body.
			params = null;
		}
		if(params != null){
			String deleteProductReviewUrl = ShoppingUrls.getInstance().getDeleteProductReviewUrl();
			requestManager.sendJsonBodyWithHeaders(1,deleteProductReviewUrl, params.toString(), this,ApiHeaders.getDefaultHeaders(),null,"AccReviewDeleteReqHelper");
		}else{
			onRequestErrorCode("AccReviewDeleteReqHelper POst params is Null.", 1003);
		}
	}

	public void handleResponse(String response){
		callback.onSuccess(response);
	}
	
	@Override
	public void onRequestErrorCode(String errorMessage, int errorCode) {
		// The error code is dropped; only the message reaches the callback.
		callback.onError(errorMessage);
	}

	@Override
	public void onRequestSuccess(Object object) {
		handleResponse((String) object);
	}
}
