package common;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Added to a WebView as "MobileBridge": the page hands its navigation JSON and its converted
 * strings to the listener. The WebView calls these methods on its own background thread.
 */
public class JavascriptBridge {

    public interface Listener {
        void onJsonResponse(JSONObject jResObj);

        void onStringResponse(String resObj);

        void onError(String sErrorMsg, int iErrorCode);
    }

    private final Listener listener;

    public JavascriptBridge(Listener listener) {
        this.listener = listener;
    }

    /** A null message reports code 20, one that is not JSON reports 1001. */
    @JavascriptInterface
    public void changeNavbarBackground(String jsonString) {
        if (jsonString == null) {
            listener.onError("JavascriptBridge jsonString response is null", 20);
            return;
        }
        try {
            listener.onJsonResponse(new JSONObject(jsonString));
        } catch (JSONException e) {
            listener.onError(e.getMessage(), 1001);
        }
    }

    @JavascriptInterface
    public void onConvertingJson(String data) {
        listener.onStringResponse(data);
    }
}
