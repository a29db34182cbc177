/*
 * Converts a cart-update JSON response into a ManipulateCartModel whose success flag comes from
 * the UserCartDetailResult field, and reports through CartCallback: onSuccess with the model,
 * onError with code 101 if building it throws, and code 20 for a null response.
 */
package app.parser;

import org.json.JSONObject;

import app.model4.ManipulateCartModel;

public class CartParser2 {

    private final String TAG = "ManipulateCartParcer";
    public interface CartCallback {
        void onSuccess(ManipulateCartModel response);
        void onError(String message, int errorCode);
    }


    public void parseCartResponse(JSONObject jsonObject, CartCallback callback) {
        if (jsonObject != null) {
            try {
                ManipulateCartModel manipulateCartResponseModel = new ManipulateCartModel();
                // optBoolean gives false when the key is missing or its value cannot be read as a
                // boolean.
                manipulateCartResponseModel.setSuccess(jsonObject.optBoolean("UserCartDetailResult", false));
                callback.onSuccess(manipulateCartResponseModel);
            } catch (Exception ex) {
                ex.printStackTrace();
                callback.onError(TAG + " Exception while parsing register response.",
                        101);
            }
        } else {
            callback.onError(TAG + " Json Response is null.",
                    20);
        }
    }


}
