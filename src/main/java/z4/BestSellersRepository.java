/*
 * Loads the premium best-seller list. loadBestSellers() sends a request with this object as the
 * RequestCallback. onRequestSuccess builds a BestSellerProduct from each entry of the "products"
 * array and passes the list to showBestSellers, while errors go to onLoadError with the same
 * message and code.
 */
package z4;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.AppConfig;
import app.logging2.RequestHandler2;
import model.BestSellerProduct;

/** Loads the premium brands' best sellers ({"products": [...]}) and hands them back as BestSellerProducts. */
public class BestSellersRepository implements RequestCallback {

    public interface BestSellersCallback {
        void showBestSellers(ArrayList bestSellersList);

        void onLoadError(String message, int errorId);
    }

    private final BestSellersCallback callback;

    public BestSellersRepository(Context context, BestSellersCallback callback) {
        this.callback = callback;
    }

    public void loadBestSellers() {
        // The method value 0 is Volley's GET; no body and no extra headers are sent.
        RequestHandler2.getInstance().sendJsonRequest(0, AppConfig.getInstance().getPremiumBestSellersUrl(), null, this, null, null, "BestSellersRepository");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // A raw ArrayList, to match the raw type that showBestSellers takes.
        ArrayList products = new ArrayList();
        JSONArray list = ((JSONObject) object).optJSONArray("products");
        // A missing "products" array delivers an empty list rather than an error; each entry is
        // handed to BestSellerProduct as optJSONObject returns it.
        for (int i = 0; list != null && i < list.length(); i++) {
            products.add(new BestSellerProduct(list.optJSONObject(i)));
        }
        callback.showBestSellers(products);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onLoadError(errorMessage, errorCode);
    }
}
