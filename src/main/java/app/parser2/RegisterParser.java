/*
 * Turns a register-user response into a RegisterModel, read from the nested "RegisterUserResult"
 * object, and reports it through RegisterListener. A null response or a parse failure goes to
 * onError instead.
 */
package app.parser2;

import eltalia.commonlibrary.network.model.RegisterModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class is useful to parsing received josn response from register parser.
 */
public class RegisterParser {
    private String logTag = "RegisterParser";

    /**
     * Makes exactly one listener call per invocation.
     */
    public void parse(JSONObject pRegisterResult, RegisterListener pRgisterRsultListener) {
        if (pRegisterResult != null) {

            try {
                // getJSONObject throws JSONException when the key is missing or not an object, so
                // that case reaches the catch and reports code 101.
                JSONObject jsonObject = pRegisterResult.getJSONObject("RegisterUserResult");
                if (jsonObject != null) {
                    RegisterModel registerModel = new RegisterModel();
                    registerModel.setAuth(jsonObject.optString("auth",""));
                    registerModel.setEmail(jsonObject.optString("email",""));
                    // UserId defaults to the string "0", not "", when absent.
                    registerModel.setUserId(jsonObject.optString("UserId","0"));
                    registerModel.setNewRegistration(jsonObject.optBoolean("NewRegistration", false));
                    registerModel.setErrorMessage(jsonObject.optString("ErrorMessage",""));

                    pRgisterRsultListener.onSuccess(registerModel);

                } else {
                    pRgisterRsultListener.onError(logTag + " CreateUserResult tag is null.", 20);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                pRgisterRsultListener.onError(logTag + " Exception while parsing register response.", 101);
            }


        } else {
            pRgisterRsultListener.onError(logTag + " Json Response is null.", 20);
        }
    }

    public interface RegisterListener {
        public void onSuccess(RegisterModel pRegisterModel);

        public void onError(String message, int errorCode);
    }
}
