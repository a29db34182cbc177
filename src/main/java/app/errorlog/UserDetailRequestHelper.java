/*
 * Fetches user details for an auth code, parses them with UserDetailsParser2, and passes the raw
 * JSON and the model to UserDetailCallback. submitRequest runs a RequestHandler2.AsyncPost on the
 * BackgroundExecutor, whose listener methods here receive a string body or an error.
 * handleResponse serves JSON objects arriving through RequestCallback instead. Both paths parse
 * the same way, and parse failures reach onError12 through onRequestErrorCode.
 */
package app.errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.commonlibrary.network.model.UserDetailsModel2;

import app.callback2.RequestCallback;
import app.config4.RequestParamsBuilder;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser2.UserDetailsParser2;

public class UserDetailRequestHelper implements RequestCallback, RequestHandler2.AsyncPost.Listener {

    private String tag = "UserDetailReqHelper";
    private UserDetailCallback callback;
    private RequestHandler2 manager;
    private String url = ShoppingUrls.getInstance().getUserDetailAppUrl();
    private boolean useCache = false;

    public UserDetailRequestHelper(UserDetailCallback callback) {
        this.callback = callback;
        manager = RequestHandler2.getInstance();
    }

    @Override
    public void onError(String msg) {
        // Errors from AsyncPost are reported with the fixed code 110.
        callback.onError12(110, msg);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onSuccess2(String result) throws JSONException {
        // A body that is not a JSON object makes this throw JSONException out of onSuccess2, and
        // the callback is not notified.
        final JSONObject json = new JSONObject(result);
        new UserDetailsParser2().parse(json, new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 model) {
                callback.onUserDetails(json.toString(), model);
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(errorMsg, errorCode);
            }
        }, useCache);
    }

    /**
     * useCache is read when a response is parsed, so this must be set before the response arrives.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void submitRequest(String authCode, String sessionCookie) {
        JSONObject jsonObject = RequestParamsBuilder.getInstance().buildAuthParams(authCode);

        // The parameters are checked before the auth code, so buildAuthParams runs even for a null
        // or empty code. Both failures report code 1003 with different messages, and no request is
        // sent.
        if (jsonObject != null) {
            if (authCode != null && !authCode.isEmpty()) {

                BackgroundExecutor.getInstance().execute(new RequestHandler2.AsyncPost(manager.getContext(), url, jsonObject, this));
            } else {
                onRequestErrorCode(tag + " Post Params is null auth empty or null.", 1003);
            }
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void handleResponse(JSONObject json) {
        new UserDetailsParser2().parse(json, new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 model) {
                callback.onUserDetails(json.toString(), model);
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(errorMsg, errorCode);
            }
        }, useCache);
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleResponse((JSONObject) result);
    }

    @Override
    public void onRequestErrorCode(String msg, int code) {
        callback.onError12(code, msg);
    }

    public interface UserDetailCallback {
        void onUserDetails(String json, UserDetailsModel2 model);

        void onError12(int code, String msg);
    }
}
