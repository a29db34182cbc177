/*
 * Requests the app configuration for the installed version code and passes the outcome to an
 * ApiCallback. execute sends the request through RequestHandler2 with this object as its
 * RequestCallback. A successful reply goes through AppConfigParser, whose model or error goes to
 * the callback; a failed request goes straight to onError.
 */
package network;

import android.content.Context;

import app.callback2.RequestCallback;
import app.context.ContextHolder;
import app.logging2.RequestHandler2;
import app.parser.AppConfigParser;

import com.yalantis.ucrop.util.BaseUrl;

import eltalia.commonlibrary.network.model.AppConfigurationModel;

import org.json.JSONObject;

/**
 * Fetches the app configuration for this build's version and hands the parsed model, or the
 * failure, to the callback on the main thread.
 */
public class ApiRequest implements RequestCallback {

    public interface ApiCallback {
        void onSuccess(AppConfigurationModel data);

        void onError(String error, int status);
    }

    private final ApiCallback callback;

    public ApiRequest(ApiCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        // If the package info cannot be read, version stays "" and the request goes to the bare
        // configuration URL.
        String version = "";
        try {
            Context context = ContextHolder.getInstance().getContext();
            version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version code is appended directly to the URL: version code 42 gives
        // getConfigurationUrl() followed by "42".
        RequestHandler2.getInstance().sendJsonRequest(0, BaseUrl.getInstance().getConfigurationUrl() + version,
                null, this, null, null, "ApiRequest");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // The reply is cast to JSONObject, so any other object type here throws
        // ClassCastException.
        new AppConfigParser().parseAppConfig((JSONObject) object, new AppConfigParser.AppConfigCallback() {
            @Override
            public void onSuccess(AppConfigurationModel model) {
                callback.onSuccess(model);
            }

            @Override
            public void onError(String message, int errorCode) {
                callback.onError(message, errorCode);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Network failures skip the parser and reach the caller with the handler's own message and
        // code.
        callback.onError(errorMessage, errorCode);
    }
}
