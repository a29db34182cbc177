/*
 * Turns a list of MergeGroup into a JSON body {"ftk": auth, "groups": [{"name", "values"}]} and
 * sends it through RequestHandler2 with the default headers, with this object as the callback. The
 * request handler then calls onRequestSuccess or onRequestErrorCode, which become onMergeComplete
 * or onMergeError on the listener. If building the body or handing it over throws, the listener
 * gets code 100 instead.
 */
package merge;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/**
 * Posts the device's groups to the signed-in account (child information update, with the user's
 * auth) and tells the listener whether the server took them.
 */
public class ItemMerger implements RequestCallback {
    private final ArrayList<MergeGroup> groups;
    private final String auth;
    private final MergeListener listener;

    public interface MergeListener {
        void onMergeComplete();

        void onMergeError(int code, String message);
    }

    public ItemMerger(ArrayList<MergeGroup> groups, String auth, MergeListener listener) {
        this.groups = groups;
        this.auth = auth;
        this.listener = listener;
    }

    public void start() {
        try {
            JSONArray list = new JSONArray();
            for (MergeGroup group : groups) {
                // Each group becomes {"name": ..., "values": [...]}, with its values copied into a
                // JSON array in list order.
                list.put(new JSONObject().put("name", group.name).put("values", new JSONArray(group.values)));
            }
            JSONObject body = new JSONObject().put("ftk", auth).put("groups", list);
            HashMap<String, String> headers = ApiHeaders.getDefaultHeaders();
            RequestHandler2.getInstance().sendJsonRequest(1, ShoppingUrls.getInstance().getUpdateChildInformationUrl(),
                    body, this, headers, null, "ItemMerger");
        } catch (Exception e) {
            // Code 100 marks an exception thrown here, before any server answer, as distinct from
            // the server error codes passed on by onRequestErrorCode.
            listener.onMergeError(100, e.getMessage());
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        // The response body is not inspected, so any success callback counts as a completed merge.
        listener.onMergeComplete();
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onMergeError(errorCode, errorMessage);
    }
}
