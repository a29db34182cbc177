/*
 * Posts token, user id and page number to the notify-me list URL, turns each object of the reply's
 * Products array into a RecentlyViewedProduct with Gson, and returns the list with the reply's
 * TotalCount. Errors pass through unchanged.
 */
package api;

import com.android.volley.Request;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import productlisting.RecentlyViewedProduct;

/** A page (from 1) of the products the signed-in user asked to be told of when they are back in stock, with their count. */
public class ProductListFetcher implements RequestCallback {

    public interface Callback {
        void onProductsLoaded(ArrayList productsList, int totalPage);

        void onError(String message, int code);
    }

    private final Callback callback;

    public ProductListFetcher(Callback callback) {
        this.callback = callback;
    }

    /**
     * pageNo is sent as given under PageNo; nothing here checks its range.
     */
    public void fetchProducts(String token, int pageNo, String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("ftk", token);
            params.put("UserID", userId);
            params.put("PageNo", pageNo);
        } catch (Exception e) {
            // Code 1003 marks a failure while building the body; no request goes out.
            callback.onError(e.getMessage(), 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getNotifyMeListUrl(), params, this,
                ApiHeaders.getAuthHeaders(), null, "ProductListFetcher");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject response = (JSONObject) object;
        // A missing Products array leaves the loop at zero steps, so an empty list is passed on.
        JSONArray products = response.optJSONArray("Products");
        ArrayList<RecentlyViewedProduct> list = new ArrayList<>();
        for (int i = 0; products != null && i < products.length(); i++) {
            // Each element is re-serialised to text and parsed by Gson, so the field names in the
            // JSON decide which RecentlyViewedProduct fields are set.
            list.add(new Gson().fromJson(products.optJSONObject(i).toString(), RecentlyViewedProduct.class));
        }
        // The number passed as totalPage is the reply's TotalCount; when it is absent, 0 is
        // passed.
        callback.onProductsLoaded(list, response.optInt("TotalCount"));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorMessage, errorCode);
    }
}
