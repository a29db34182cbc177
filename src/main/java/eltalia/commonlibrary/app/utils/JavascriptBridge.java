package eltalia.commonlibrary.app.utils;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

/**
 * The checkout page's bridge: the page's navigation JSON goes to the listener (onBridgeResponse);
 * a message that is no JSON is reported as a failed result of that call.
 */
public class JavascriptBridge {

    public interface BridgeListener {
        void onBridgeResponse(JSONObject jsonObject);

        void onResultReceived(String contextType, int isSuccess);
    }

    private final BridgeListener listener;

    public JavascriptBridge(BridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void changeNavbarBackground(String jsonString) {
        try {
            listener.onBridgeResponse(new JSONObject(jsonString));
        } catch (Exception e) {
            listener.onResultReceived("changeNavbarBackground", 0);
        }
    }
}
