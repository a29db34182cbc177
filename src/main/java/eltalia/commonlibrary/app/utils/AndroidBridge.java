/*
 * Receives calls from JavaScript in a WebView and turns them into callbacks on the single
 * BridgeListener given at construction. Methods marked @JavascriptInterface are the ones the page
 * can call once an instance is registered on the WebView. The page passes plain strings, usually
 * JSON, which are parsed here before the listener sees them. Only the blank-page call hops to the
 * UI thread; the reorder and navbar calls reach the listener on the thread the WebView uses for
 * bridge calls.
 */
package eltalia.commonlibrary.app.utils;

import android.webkit.JavascriptInterface;

import com.facebook.react.bridge.UiThreadUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config4.CommonUtils;
import app.debug.AppLogger;

public class AndroidBridge {

    private String tag = "AndroidBridge";
    /**
     * Every callback goes to this listener, so it must be non-null or each bridge call fails with
     * NullPointerException.
     */
    private BridgeListener listener;

    public interface BridgeListener {
        void onNavbarChange(JSONObject json);

        /**
         * Has an empty default so implementers that ignore blank pages need not override it.
         */
        default void onBlankPage() {}

        void onReorder(String orderNo);

        void onError8(String message, int errorCode);
    }

    public AndroidBridge(BridgeListener listener) {
        this.listener = listener;
    }

    private void notifyBlankPage() {
        listener.onBlankPage();
    }

    /**
     * A null, empty or whitespace-only order number is dropped without any callback or error
     * report.
     */
    @JavascriptInterface
    public void callBackReorder(String orderNo) {
        if (orderNo != null && orderNo.trim().length() > 0) {
            listener.onReorder(orderNo);
        }
    }


    @JavascriptInterface
    public void checkapploginstatus(String jsonString) {
    }

    /**
     * Called when blank page is loaded in webview
     */
    @JavascriptInterface
    public void onBlankPageLoad() {
        // Bridge methods run off the main thread, so the listener is posted to the UI thread
        // before it can touch views.
        AppLogger.getInstance().logTrace(tag, "onBlankPageLoad: Blank page loaded in webview");
        // Run on UI thread when blank page loads
        UiThreadUtil.runOnUiThread(() -> notifyBlankPage());
    }

    /**
     * Expects a body shaped like {"loginSync":[{"fcAuth":…,"loginId":…,"userId":…,"NewUser":…}]},
     * and only the first array element is read.
     */
    @JavascriptInterface
    public void syncLoginStateInApp(String jsonString) {
        System.out.println("Eltalia: AndroidBridge for sync");

        String fcAuth = "";
        String loginId = "";

        if (jsonString != null && jsonString.trim().length() > 0) {
            try {
                // Expect top-level "loginSync" as an array with a single object
                JSONObject root = new JSONObject(jsonString);

                // Get the array and pick the first object
                JSONArray loginSyncArr = root.optJSONArray("loginSync");
                // A missing array or a first element that is not an object ends the call silently,
                // with no error sent to the listener.
                if (loginSyncArr == null) return;

                JSONObject first = loginSyncArr.optJSONObject(0);
                if (first == null) return;

                // Missing keys fall back to empty strings, to 0 for userId, and to "false" for
                // NewUser.
                fcAuth  = first.optString("fcAuth", "");
                loginId = first.optString("loginId", "");
                int userId = first.optInt("userId", 0);
                String newUserStr = first.optString("NewUser", "false");
                // Whitespace is trimmed and the comparison ignores case, so " TRUE " counts as a
                // new user and any other text counts as not new.
                boolean isNewUser = newUserStr.trim().toLowerCase().equalsIgnoreCase("true");
            } catch (JSONException e) {
                // Malformed JSON is only printed; the listener is not told.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The synced login values are read but not acted on
        if (fcAuth.trim().length() > 0 && loginId.trim().length() > 0) {
        }
    }

    @JavascriptInterface
    public void changeNavbarBackground(String jsonString) {
        System.out.println("Eltalia: AndroidBridge.");
        AppLogger.getInstance().logTrace(tag, "changeNavbarBackground: jsonString: " + jsonString);
        if (jsonString != null) {
            AppLogger.getInstance().logTrace(tag, "AndroidBridge : changeNavbarBackground json " + jsonString);
            // The try also covers onNavbarChange itself, so an exception thrown by the listener is
            // reported through onError8 with code 1001 just like a parse error.
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                listener.onNavbarChange(jsonObject);
            } catch (Exception e) {
                AnalyticsUtils.trackException(e);
                e.printStackTrace();
                listener.onError8(CommonUtils.getExceptionLocation(e), 1001);
            }
        } else {
            // A null argument is reported with code 20 instead of the 1001 used for exceptions.
            listener.onError8("AndroidBridge jsonString response is null", 20);
        }
    }

}
