package loaders;

import android.content.Context;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.logging2.RequestHandler2;
import listeners.FilterDataListener;

/**
 * Fetches the filters of a filtered search (GET on the full address the filter screen built) and
 * hands the response to the filter screen with the group it was asked for. The context is the
 * screen's own.
 */
public class FilterLoader {

    private final FilterDataListener listener;

    public FilterLoader(FilterDataListener listener, Context context) {
        this.listener = listener;
    }

    public void fetch(String url, final int index) {
        RequestHandler2.getInstance().sendJsonRequest(0, url, null, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object object) {
                listener.onFiltersLoaded((JSONObject) object, index);
            }

            @Override
            public void onRequestErrorCode(String errorMessage, int errorCode) {
                listener.onError(errorMessage);
            }
        }, null, null, "FilterLoader");
    }
}
