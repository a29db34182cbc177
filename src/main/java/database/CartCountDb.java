package database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import models.CartOfferItem;

/**
 * The device's offer cart lines (CartOfferItem), one per product id, info id and offer type ("NO" a product, "CC" a
 * combo), kept in the app's preferences.
 */
public class CartCountDb {

    private final SharedPreferences prefs;

    public CartCountDb(Context context) {
        prefs = context.getSharedPreferences("cart_count_db", Context.MODE_PRIVATE);
    }

    private static String key(String productId, String productInfoId, String type) {
        return productId + "|" + productInfoId + "|" + type;
    }

    public boolean isPresent(String productId, String productInfoId, String type) {
        return prefs.contains(key(productId, productInfoId, type));
    }

    /** The line, or null when there is none. */
    public CartOfferItem getItem(String productId, String productInfoId, String type) {
        String json = prefs.getString(key(productId, productInfoId, type), null);
        return json == null ? null : new Gson().fromJson(json, CartOfferItem.class);
    }

    public void insertItem(CartOfferItem item) {
        prefs.edit().putString(key(item.getType().equals("CC") ? "" : item.getProductId(), item.getProductInfoId(), item.getType()),
                new Gson().toJson(item)).apply();
    }

    public void updateItem(CartOfferItem item) {
        insertItem(item);
    }
}
