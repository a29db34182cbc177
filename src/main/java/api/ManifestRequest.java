/*
 * Builds a header map from DownloadConfig's static values and issues a request to the url at the
 * given index in FcDownloadManager's url list. The parsed JSON reply or the error goes straight to
 * the Callback. The DownloadConfig values must be set before request is called, since they are
 * read at that moment.
 */
package api;

import app.callback2.RequestCallback;
import app.download.FcDownloadManager;
import app.logging2.RequestHandler2;

import common.DownloadConfig;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches the manifest (file url -> version) of one of FcDownloadManager's urls, sending the
 * download run's app and session values as headers.
 */
public class ManifestRequest implements RequestCallback {
    private final Callback callback;

    public interface Callback {
        void onError(String message, int code);

        void onSuccess(JSONObject object);
    }

    public ManifestRequest(Callback callback) {
        this.callback = callback;
    }

    /**
     * index must be within getUrls(); the element is cast to String.
     */
    public void request(int index) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("versionCode", DownloadConfig.versionCode);
        headers.put("userId", DownloadConfig.userId);
        headers.put("sessionId", DownloadConfig.sessionId);
        headers.put("clientId", DownloadConfig.clientId);
        headers.put("appId", DownloadConfig.appId);
        String url = (String) FcDownloadManager.getInstance().getUrls().get(index);
        // Method code 0 with no body; the reply is handed on as a JSONObject.
        RequestHandler2.getInstance().sendJsonRequest(0, url, null, this, headers, null, "ManifestRequest");
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorMessage, errorCode);
    }
}
