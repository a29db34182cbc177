/*
 * Downloads a JSON configuration file and forwards it, or the error, to a ConfigListener.
 * fetchConfig sets the static isFetching flag before the request. handleConfig or
 * onRequestErrorCode clears the flag after notifying the listener. Because the flag is static,
 * every instance shares it.
 */
package app.engage2;

import com.syrorio.networkhelper.FcEngageRestInterface;

import org.json.JSONObject;

import net.ellazo.ApiClient;
import net.ellazo.RequestManager;
import net.ellazo.ResponseListener;

public class EngageConfigFetcher implements ResponseListener {

    /**
     * Static, so the flag reflects the most recent fetch started or finished by any instance.
     */
    public static boolean isFetching=false;
    private ConfigListener listener;
    private RequestManager networkClient;

    public EngageConfigFetcher(ConfigListener listener) {
        this.listener = listener;
        this.networkClient = RequestManager.getInstance();
    }

    public void fetchConfig() {
        isFetching = true;
        FcEngageRestInterface restInterface = (FcEngageRestInterface) ApiClient.createService(FcEngageRestInterface.class);
        networkClient.request(restInterface.getUrl("https://cdn.example/apps/engageUrlConfig.json"), this);
    }

    public void handleConfig(JSONObject response) {
        listener.onSuccess(response);
        isFetching = false;
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        listener.onError(message, errorCode);
        isFetching = false;
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The response is cast to JSONObject; any other type throws ClassCastException before
        // isFetching is cleared.
        handleConfig((JSONObject) response);
    }

    public interface ConfigListener {
        void onSuccess(JSONObject response);

        void onError(String message, int errorCode);
    }
}
