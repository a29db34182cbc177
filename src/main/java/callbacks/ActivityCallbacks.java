package callbacks;

import org.json.JSONObject;

/**
 * What a product list screen hears from its rows and its list; a screen overrides the ones it acts on.
 */
public interface ActivityCallbacks {
    default void onProductShared(int position) {
    }

    default void onShareClicked(int position) {
    }

    default void onShareEvent(int position) {
    }

    default void onListRefreshed() {
    }

    default void onDataReset() {
    }

    default void onRefresh() {
    }

    default void onLoginSuccess() {
    }

    default void onLogout() {
    }

    default void onResponse(JSONObject data) {
    }

    default void onMessage(String message) {
    }

    default void onEmpty() {
    }
}
