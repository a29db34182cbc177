/*
 * Fetches a product's brand, category, item and subcategory ids and its type by product id with a
 * GET request, and reports them as a ProductFilter to the callback passed to the constructor. The
 * shared request handler returns the response to onRequestSuccess, which parses it in
 * parseProductInfo, or to onRequestErrorCode.
 */
package app.errorlog;

import android.content.Context;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import restock.ProductFilter;

public class ProductInfoRequest implements RequestCallback {

    private ProductInfoCallback callback;
    private RequestHandler2 networkManager;
    private String productId;
    private Context context;

    public interface ProductInfoCallback {
        void onProductInfo(ProductFilter productFilter);
        void onError(String errorMessage, int errorCode);
    }

    public ProductInfoRequest(Context context, ProductInfoCallback callback) {
        this.callback = callback;
        this.context = context;
        this.networkManager = RequestHandler2.getInstance();
    }

    public void requestProductInfo(String pid) {
        // A null id is sent as an empty string in the URL instead of failing.
        if (pid == null) pid = "";
        productId = pid;
        String url = ShoppingUrls.getInstance().getProductInfoUrl(productId);
        // 0 = GET
        networkManager.sendJsonRequest(0, url, null, this, null, null, "GetProductInfoRequestHelper");
    }

    public void parseProductInfo(JSONObject object) {
        ProductFilter productFilter = new ProductFilter();
        if (object != null) {
            // Missing or non-numeric ids become 0 through optInt and a missing type becomes an
            // empty string, so the callback always gets a filter for a non-null response. A null
            // response gives code 334.
            productFilter.setBrandId(object.optInt("brand_id"));
            productFilter.setCatId(object.optInt("cat_id"));
            productFilter.setItemId(object.optInt("item_id"));
            productFilter.setScatId(object.optInt("scat_id"));
            productFilter.setType(object.optString("type"));
            callback.onProductInfo(productFilter);
        } else {
            callback.onError("", 334);
        }
    }

    @Override
    public void onRequestSuccess(Object jsonObject) {
        parseProductInfo((JSONObject) jsonObject);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorMessage, errorCode);
    }
}
