/*
 * Finds products to suggest alongside one product: execute() asks the search-filter service for
 * the first ten products of the given category, with the product's own id sent as an exclusion.
 * RequestHandler2 answers through this object's RequestCallback methods. On success, products()
 * turns the "ProductList" array into ProductItems, skipping the excluded id once more, and passes
 * them to YmlCallback.onSuccess. Errors reach onFailure with the error code in the requestType
 * slot.
 */
package w9;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.AppConfig;
import app.logging2.RequestHandler2;
import f5.ProductItem;

/** Loads products like one product ("you may also like"): other products of its category. */
public class YmlLoader implements RequestCallback {

    public interface YmlCallback {
        void onSuccess(ArrayList ymlList);

        void onFailure(String message, int requestType);
    }

    private final String productId;
    private final String categoryId;
    private final YmlCallback callback;

    public YmlLoader(Context context, String productId, String categoryId, YmlCallback callback) {
        this.productId = productId;
        this.categoryId = categoryId;
        this.callback = callback;
    }

    public void execute() {
        // The query is appended straight onto the configured base, so that base must already end
        // where a parameter can follow; Uri.encode keeps an id such as "a&b" from splitting into
        // an extra parameter ("a%26b").
        String url = AppConfig.getInstance().getSearchFilterUrl() + "PageNo=1&PageSize=10&CatId=" + Uri.encode(categoryId) + "&exclude=" + Uri.encode(productId);
        RequestHandler2.getInstance().sendJsonRequest(0, url, null, this, null, null, "YmlLoader");
    }

    /**
     * A missing "ProductList" gives an empty list, not an error, and entries that are not objects
     * are skipped; a null exclude matches nothing, so every object entry is kept.
     */
    static ArrayList<ProductItem> products(JSONObject response, String exclude) {
        ArrayList<ProductItem> items = new ArrayList<>();
        JSONArray list = response.optJSONArray("ProductList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            if (json != null && !json.optString("productId").equals(exclude)) {
                items.add(new ProductItem(json));
            }
        }
        return items;
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess(products((JSONObject) object, productId));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onFailure(errorMessage, errorCode);
    }
}
