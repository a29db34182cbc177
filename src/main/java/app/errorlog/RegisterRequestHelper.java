/*
 * Registers a user by posting the form fields to the register endpoint with the default headers,
 * then reporting the parsed RegisterModel to a RegisterListener. register stores the mobile number
 * as userId along with the register type, so that both can be echoed back with a successful
 * result. A failure from the request layer or from RegisterParser is passed on with its own
 * message and code. A null parse result is reported as 130, and parameters that cannot be built
 * are reported as 100.
 */
package app.errorlog;

import eltalia.commonlibrary.network.model.RegisterModel;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.RequestParamsBuilder;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser2.RegisterParser;

import org.json.JSONObject;

public class RegisterRequestHelper implements RequestCallback {

    /**
     * Read once when the class loads, so every instance posts to the same URL.
     */
    private static final String registerEndpoint = ShoppingUrls.getInstance().getRegisterUserUrl();

    private String logTag = "RegisterRequestHelper";
    private RequestHandler2 requestManager;
    private RegisterListener listener;
    private String userId;
    private int registerType;
    /**
     * Stays false for each call in this class and is passed to the params builder next to the
     * caller's optIn value.
     */
    private boolean includeOptIn = false;

    public RegisterRequestHelper(RegisterListener listener) {
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public void register(String firstName, String lastName, String mobile, String email, String password, int registerType, String dob, String source, boolean optIn) {
        // The mobile number, not the email, is what comes back as userId in onRegisterSuccess.
        this.userId = mobile;
        this.registerType = registerType;
        JSONObject postParams = RequestParamsBuilder.getInstance().buildRegisterParams(email, mobile, password, firstName, lastName, dob, source, includeOptIn, optIn);
        if(postParams != null) {
            // The response arrives through onRequestSuccess or onRequestErrorCode on this object,
            // which is registered as the callback.
            requestManager.sendJsonRequest(1, registerEndpoint, postParams, this, ApiHeaders.getDefaultHeaders(), null, "");
        } else {
            listener.onRegisterFailure("Register Post parameter is null.", 100);
        }
    }

    public void parseRegisterResponse(JSONObject jsonObject) {
        RegisterParser parser = new RegisterParser();
        parser.parse(jsonObject, new RegisterParser.RegisterListener() {
            @Override
            public void onError(String message, int errorCode) {
                listener.onRegisterFailure(message, errorCode);
            }

            @Override
            public void onSuccess(RegisterModel registerResponseModel) {
                if(registerResponseModel != null) {
                    // Both values come from the last register call, so overlapping calls on one
                    // helper would report the later call's mobile and type.
                    listener.onRegisterSuccess(registerResponseModel, userId, registerType);
                } else {
                    listener.onRegisterFailure("After Parsing RegisterModel is null.", 130);
                }
            }
        });
    }

    public interface RegisterListener {
        public void onRegisterSuccess(RegisterModel responseModel, String userId, int registerType);
        public void onRegisterFailure(String message, int errorCode);
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        parseRegisterResponse(jsonObject);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        listener.onRegisterFailure(error, errorCode);
    }
}
