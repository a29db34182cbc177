/*
 * Reads the LoginUserResult object of a login response into a Login model and reports it through
 * Callback2, or reports a tagged error message with code 20 or 101.
 */
package app.parser2;

import eltalia.commonlibrary.network.model.Login;

import org.json.JSONObject;

public class LoginParser {
    private String tag = "LoginParser";

    public void parse(JSONObject response, Callback2 callback) {
        if (response != null) {

            try {
                // getJSONObject throws rather than returning null when the key is missing or not
                // an object, so that case reaches the catch and code 101.
                JSONObject bodyJsonObj = response.getJSONObject("LoginUserResult");
                if (bodyJsonObj != null) {
                    Login loginModel = new Login();
                    // optString without a default gives an empty string for a missing key;
                    // IsNewRegistration defaults to false.
                    loginModel.setAuth(bodyJsonObj.optString("AUTH"));
                    loginModel.setEmail(bodyJsonObj.optString("EmailID"));
                    loginModel.setErrorMsg(bodyJsonObj.optString("ErrorMsg"));
                    loginModel.setErrorMsgApp(bodyJsonObj.optString("ErrorMsgApp"));
                    loginModel.setExpiry(bodyJsonObj.optString("Expiry"));
                    loginModel.setUserId(bodyJsonObj.optString("UserId"));
                    loginModel.setNewRegistration(bodyJsonObj.optBoolean("IsNewRegistration"));

                    callback.onSuccess(loginModel);
                } else {
                    callback.onError(tag + " AuthenticateUserResult tag is null", 20);

                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // This also catches exceptions thrown inside onSuccess, which then leads to an
                // onError call after it.
                callback.onError(tag + " Exception while parsing login response.", 101);
            }

        } else {
            callback.onError(tag + " Json Response is null.", 20);
        }
    }

    /**
     * This interface will act as the callback listener for the Lower Layer.
     */
    public interface Callback2 {
        /**
         * @param msg will provide the error message.
         * @param code will provide the error code.
         */
        void onError(String msg, int code);

        /**
         * @param loginModel will return the login object.
         */
        void onSuccess(Login loginModel);
    }
}
