/*
 * Fetches the server cart on a background executor, parses it into a ShoppingCartMaster and
 * reports it twice: first as parsed cart items, then as the raw JSON with the server cart count.
 * requestCart stores the ship pin and product so the later parse and callbacks can use them, then
 * runs a RequestHandler2.AsyncPost with this object as Listener. The answer arrives as text in
 * onSuccess2. The RequestCallback path, onRequestSuccess to handleResponse, repeats the same parse
 * for a JSONObject delivered directly.
 */
package api.request;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.model4.ShoppingCartMaster;
import app.parser.CartParser;

import com.android.volley.DefaultRetryPolicy;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

public class GetCartRequestHelper implements RequestCallback,RequestHandler2.AsyncPost.Listener{
	private final String tag = "GetCartRequestHelper";
	private CartCallback callback;
	private RequestHandler2  requestManager;
	/**
	 * Shared by all instances and sent as "Android-" plus this value, so an unset version goes out
	 * as just "Android-".
	 */
	public static String appVersion = "";
	private String url = "";
	private ArrayList cartItems;
	private String shipPin;
	private String product;
	private boolean fromCart;
	private Context context;

	public interface CartCallback{
		void onSuccess(JSONObject jsonObject,String product, String cartCount, String temp);
		void onCartItems(ShoppingCartMaster cartMaster, boolean fromCart);
		void onError(String errorMessage,int errorCode);
	}

	public GetCartRequestHelper(Context context,CartCallback callback,ArrayList cartItems, boolean fromCart){
		this.callback = callback;
		this.cartItems = cartItems;
		this.requestManager = RequestHandler2.getInstance();
		this.fromCart = fromCart;
		this.context = context;

		url = ShoppingUrls.getInstance().getCartNewUrl();
	}

	public void requestCart(String shipPin, String product, String fcAuth, String assemblymap){
		this.shipPin = shipPin;
		// Null ship pin, product and auth become empty strings so the body always carries those
		// keys; assemblymap is passed as given, and with org.json a null one leaves its key out.
		if(this.shipPin== null) { this.shipPin = ""; shipPin = "";}
		if(product == null) product = "";
		if(fcAuth == null) fcAuth = "";
		this.product = product;


		JSONObject params = new JSONObject();
		try {
			params.put("shipPin",shipPin);
			params.put("pro", product);
			params.put("SiteType", 0);
			params.put("FC_AUTH", fcAuth);
			params.put("AssemblyMap", assemblymap);
			params.put("AppVersion", "Android-"+appVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 3, 1);
		BackgroundExecutor async = BackgroundExecutor.getInstance();
		async.execute(new RequestHandler2.AsyncPost(context, url, params, this));
	}

	public void handleResponse(final JSONObject cartJson){
		/*Parsing cart response and converting it to ShoppingCartMaster object*/
		CartParser parser = new CartParser();
		parser.parseCart(shipPin,cartJson, cartItems, "", new CartParser.ParseCallback() {
			@Override
			public void onSuccess(ShoppingCartMaster cartMaster) {
				// Marks the cart as not built from a database response before it is handed on.
				cartMaster.setFromDbResponse(false);
				callback.onCartItems(cartMaster,fromCart);
				// onCartItems always runs before onSuccess; the count is passed as text, e.g. 3
				// becomes "3", and the last argument is always empty.
				callback.onSuccess(cartJson, product, cartMaster.getServerCartCount()+"","");
			}

			@Override
			public void onError(String errorMessage, int errorCode) {
				callback.onError(errorMessage, errorCode);
			}
		});
	}

	@Override
	public void onRequestErrorCode(String errorMessage, int errorCode) {
		callback.onError(errorMessage, errorCode);
	}

	@Override
	public void onRequestSuccess(Object object) {
		handleResponse((JSONObject)object);
	}

	@Override
	public void onError(String message) {
		callback.onError(message,-1);
	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void onSuccess2(String s) throws JSONException {
		// Text that is not a JSON object throws JSONException out of this method instead of
		// reaching the callback.
		final JSONObject cartJson = new JSONObject(s);
		CartParser parser = new CartParser();
		parser.parseCart(shipPin,cartJson, cartItems, "", new CartParser.ParseCallback() {
			@Override
			public void onSuccess(ShoppingCartMaster cartMaster) {
				cartMaster.setFromDbResponse(false);
				callback.onCartItems(cartMaster,fromCart);
				callback.onSuccess(cartJson, product, cartMaster.getServerCartCount()+"","");
			}

			@Override
			public void onError(String errorMessage, int errorCode) {
				callback.onError(errorMessage, errorCode);
			}
		});
	}
}
