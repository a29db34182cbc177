/*
 * Posts the user id and auth token for the user's quick-reorder products and sorts the answer into
 * one of three view callbacks. A missing or empty Products array gives code 1; products whose
 * CrntStock is all zero or less give code 2; otherwise only the in-stock ones are wrapped as
 * ShortlistProduct and loaded. Request failures pass the server's message and code through, and a
 * failure to build the body reports code 100.
 */
package presenters;

import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import eltalia.commonlibrary.network.model.ShortlistProduct;

/**
 * Fetches the products of the user's past orders and hands those still in stock to the quick
 * reorder screen. Response code 1: no past products; 2: all of them out of stock.
 */
public class QuickReorderPresenter implements RequestCallback {

    public interface QuickReorderView {
        void onReorderProductsLoaded(ArrayList easyReOrderModelArrayList);

        void onReorderProductsUnavailable(int responseCode);

        void onReorderProductsError(String msg, int errorCode);
    }

    private final QuickReorderView view;

    public QuickReorderPresenter(QuickReorderView view) {
        this.view = view;
    }

    public void fetchReorderProducts(String userId, String authToken) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("ftk", authToken);
        } catch (Exception e) {
            view.onReorderProductsError(e.getMessage(), 100);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getUserQuickReorderUrl(), params,
                this, ApiHeaders.getDefaultHeaders(), null, "QuickReorderPresenter");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONArray products = ((JSONObject) object).optJSONArray("Products");
        if (products == null || products.length() == 0) {
            view.onReorderProductsUnavailable(1);
            return;
        }
        // An entry that is not an object, or has no CrntStock (optInt gives 0), is skipped; stocks
        // 3, 0 and 5 leave two products.
        ArrayList<ShortlistProduct> inStock = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (product != null && product.optInt("CrntStock") > 0) {
                inStock.add(new ShortlistProduct(product));
            }
        }
        // Reaching here means the array had entries but none passed the stock check.
        if (inStock.isEmpty()) {
            view.onReorderProductsUnavailable(2);
        } else {
            view.onReorderProductsLoaded(inStock);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        view.onReorderProductsError(errorMessage, errorCode);
    }
}
