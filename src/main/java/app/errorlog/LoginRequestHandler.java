/*
 * Logs a user in by posting URL-encoded credentials to the login endpoint and passing the parsed
 * Login model to a LoginListener. login turns null arguments into empty strings and keeps the raw
 * password and rememberMe for the success callback. It then encodes both values, builds the
 * parameters, and queues a RequestHandler2.AsyncPost on the background executor with this object
 * as its listener. A response can arrive as a raw string through onSuccess2 or as a JSONObject
 * through onRequestSuccess. Both are parsed with LoginParser and report the same way: a Login
 * model gives success, a null model gives 130, and parser errors pass through unchanged.
 */
package app.errorlog;

import android.content.Context;

import app.callback2.RequestCallback;
import app.config4.RequestParamsBuilder;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser2.LoginParser;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.commonlibrary.app.utils.ValidationUtils;
import eltalia.commonlibrary.network.model.Login;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequestHandler implements RequestCallback, RequestHandler2.AsyncPost.Listener {

    /**
     * Resolved once, when the class is first loaded, so URL changes made later in ShoppingUrls do
     * not reach this handler.
     */
    private static final String loginEndpoint = ShoppingUrls.getInstance().getLoginUserUrl();

    private Context context;
    private RequestHandler2 requestManager;
    private LoginListener listener;
    private boolean rememberMe;
    private String password;

    public LoginRequestHandler(Context context, LoginListener listener) {
        this.context = context;
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public void login(String username, String password, boolean rememberMe) {
        username = username == null ? "" : username;
        password = password == null ? "" : password;
        this.rememberMe = rememberMe;
        // The password is kept before URL-encoding, so onLoginSuccess receives what the user typed
        // rather than the encoded form.
        this.password = password;
        username = ValidationUtils.urlEncode(username);
        password = ValidationUtils.urlEncode(password);
        JSONObject postParams = RequestParamsBuilder.getInstance().buildLoginParams(username, password);
        if(postParams != null) {
            BackgroundExecutor.getInstance().execute(new RequestHandler2.AsyncPost(context, loginEndpoint, postParams, this));
        } else {
            // Code 100 marks parameters that could not be built; no request is sent.
            listener.onLoginError("Post params are null.", 100);
        }
    }

    @Override
    public void hideProgress() {

    }

    /**
     * Handles the JSONObject path from onRequestSuccess, reusing the password and rememberMe saved
     * by the last login call.
     */
    public void parseLoginResponse(JSONObject jsonObject) {
        LoginParser parser = new LoginParser();
        parser.parse(jsonObject, new LoginParser.Callback2() {
            @Override
            public void onSuccess(Login login) {
                if(login != null) {
                    listener.onLoginSuccess(login, password, rememberMe);
                } else {
                    listener.onLoginError("After Parsing LoginModel is null.", 130);
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                listener.onLoginError(message, errorCode);
            }
        });
    }

    public interface LoginListener {
        public void onLoginSuccess(Login responseModel, String password, boolean rememberMe);
        public void onLoginError(String message, int errorCode);
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        parseLoginResponse(jsonObject);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        listener.onLoginError(error, errorCode);
    }

    @Override
    public void onSuccess2(String result) throws JSONException {
        // A body that is not valid JSON throws JSONException out of this method to the caller, and
        // the listener gets no callback.
        JSONObject jsonObject = new JSONObject(result);
        LoginParser parser = new LoginParser();
        parser.parse(jsonObject, new LoginParser.Callback2() {
            @Override
            public void onSuccess(Login login) {
                if(login != null) {
                    listener.onLoginSuccess(login, password, rememberMe);
                } else {
                    listener.onLoginError("After Parsing LoginModel is null.", 130);
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                listener.onLoginError(message, errorCode);
            }
        });
    }

    @Override
    public void onError(String error) {
        // String-only failures from AsyncPost carry no code of their own, so they are reported
        // with the fixed code 110.
        listener.onLoginError(error, 110);
    }
}
