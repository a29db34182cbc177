/*
 * Starts a cart-generation post on a background executor and turns the server's cart JSON into a
 * GenCartModel for a GenerateCartCallback. generateCart builds the body and runs a
 * RequestHandler2.AsyncPost with this object as its Listener. The text answer comes back through
 * onSuccess2, which parses it and chooses a parser method by whether a Context was supplied. The
 * pincode field, set by generateCart, is passed to every parse. The RequestCallback methods give a
 * second entry, where a JSONObject delivered to onRequestSuccess goes through handleResponse.
 */
package api.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.model4.GenCartModel;
import app.parser.GenCartParser;

import com.android.volley.DefaultRetryPolicy;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

public class GenerateCartRequestHelper implements RequestCallback,RequestHandler2.AsyncPost.Listener {
	private final String tag = "GenerateCartRequestHelper";
	private final String url = ShoppingUrls.getInstance().getGenerateCartDataUrl();
	private GenerateCartCallback callback;
	private RequestHandler2 requestManager;
	private String pincode;
	private Context context;

	public interface GenerateCartCallback{
		void onSuccess(GenCartModel model);
		void onError(String errorMessage,int errorCode);
	}

	public GenerateCartRequestHelper(Context context,GenerateCartCallback callback){
		this.callback= callback;
		this.requestManager = RequestHandler2.getInstance();
		this.context = context;
	}


	public void generateCart(String clientId,String shipPin,String ftk){
		// A null or blank clientId makes the call a no-op with no callback at all; clientId only
		// gates the request and is never put in the body.
		if(clientId != null && clientId.trim().length() != 0) {
			
			JSONObject post = new JSONObject();
			try {
				post.put("device", "android_196");
				// With org.json a null ftk removes the key, so the body then carries only
				// "device".
				post.put("ftk", ftk);
			} catch (Exception e) {
				e.printStackTrace();
			}

			/*request timeout*/
			DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 3, 1);
			if (clientId.trim().length() > 0) {
				BackgroundExecutor async = BackgroundExecutor.getInstance();
				async.execute(new RequestHandler2.AsyncPost(context, url, post, this));
			}

			pincode = shipPin;
		}
	}
	
	public void handleResponse(JSONObject response){
		GenCartParser parser = new GenCartParser();
		parser.parseCartResponse(context, response, pincode, new GenCartParser.GenCartCallback() {
            @Override
            public void onSuccess(GenCartModel model) {
                callback.onSuccess(model);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                callback.onError(errorMsg, errorCode);
            }
        });
		
	}

	@Override
	public void onRequestErrorCode(String errorMessage, int errorCode) {
		callback.onError(errorMessage, errorCode);
	}

	@Override
	public void onRequestSuccess(Object object) {
		handleResponse((JSONObject) object);
	}

	@Override
	public void onError(String message) {
		// Listener errors carry no code, so -1 is reported with the message.
		callback.onError(message, -1);
	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void onSuccess2(String response) throws JSONException {
		// A failed post arrives as its status text ("0" when no answer came, or "500"), which is
		// no JSON object, so it is reported through onError like any malformed text.
		JSONObject jsonResponse;
		try {
			jsonResponse = new JSONObject(response);
		} catch (JSONException e) {
			onError(response);
			return;
		}

		GenCartParser parser = new GenCartParser();
		// Without a Context the parser's parseCartJson is used instead, since it needs none.
		if (context != null) {
			parser.parseCartResponse(context, jsonResponse, pincode, new GenCartParser.GenCartCallback() {
				@Override
				public void onSuccess(GenCartModel model) {
					callback.onSuccess(model);
				}

				@Override
				public void onError(String errorMsg, int errorCode) {
					callback.onError(errorMsg, errorCode);
				}
			});
		} else {
			parser.parseCartJson(jsonResponse, pincode, new GenCartParser.GenCartCallback() {
				@Override
				public void onSuccess(GenCartModel model) {
					callback.onSuccess(model);
				}

				@Override
				public void onError(String errorMsg, int errorCode) {
					callback.onError(errorMsg, errorCode);
				}
			});
		}
	}
}
