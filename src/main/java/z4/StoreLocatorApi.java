/*
 * Sends a GET for the store locator with the default headers the moment it is constructed, and
 * reports through StoreLocatorCallback. On success the response is split into two StoreInfo lists,
 * one from "Stores" and one from "FranchiseeStores", plus the ShowDistance flag. On error the
 * message and code pass through unchanged. The callback field is assigned before the request is
 * sent, so it is in place when the answer comes.
 */
package z4;

import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import f5.StoreInfo;

/**
 * Fetches the store list for the store locator as soon as it is made: the stores, the franchisee stores and
 * whether distances are to be shown.
 */
public class StoreLocatorApi implements RequestCallback {

    public interface StoreLocatorCallback {
        void onSuccess(ArrayList storeData, ArrayList franchiseeStore, boolean showDistance);

        void onFailure(String errorMessage, int networkTag);
    }

    private final StoreLocatorCallback callback;

    public StoreLocatorApi(StoreLocatorCallback callback) {
        this.callback = callback;
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.GET, ShoppingUrls.getInstance().getStoreLocatorUrl(), null,
                this, ApiHeaders.getDefaultHeaders(), null, "StoreLocatorApi");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject result = (JSONObject) object;
        // ShowDistance falls back to true when the key is missing or unreadable, so distances show
        // unless the server sends false.
        callback.onSuccess(stores(result.optJSONArray("Stores")), stores(result.optJSONArray("FranchiseeStores")),
                result.optBoolean("ShowDistance", true));
    }

    private static ArrayList<StoreInfo> stores(JSONArray list) {
        ArrayList<StoreInfo> stores = new ArrayList<>();
        // A missing array gives an empty list, not null. optJSONObject returns null for an entry
        // that is not an object, and that null is handed to StoreInfo as is.
        for (int i = 0; list != null && i < list.length(); i++) stores.add(new StoreInfo(list.optJSONObject(i)));
        return stores;
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onFailure(errorMessage, errorCode);
    }
}
