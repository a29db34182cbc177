package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.CartDatabaseHelper;
import shopping.CartDataDb;

/**
 * Rows of table_cookie: the items of the signed-in user's server cart, keyed by product info id
 * and offer type, with the cart line's order id in product_offer_id. Also keeps the cart cookie and
 * the gift card details of the current cart.
 */
public class CartCookieDbHelper {

    private final CartDatabaseHelper helper;

    public CartCookieDbHelper(Context context) {
        helper = new CartDatabaseHelper(context.getApplicationContext());
    }

    /** An empty productId matches any product id. */
    private String where(String productId) {
        return "product_info_id=? AND offer_type=?" + (productId == null || productId.isEmpty() ? "" : " AND product_id=?");
    }

    private String[] args(String productId, String productInfoId, String offerType) {
        return productId == null || productId.isEmpty() ? new String[]{productInfoId, offerType}
                : new String[]{productInfoId, offerType, productId};
    }

    public boolean isCookieItemPresent(String productId, String productInfoId, String offerType) {
        return getCookieItem(productId, productInfoId, offerType) != null;
    }

    /** The first matching row, or null when there is none. */
    public CartDataDb getCookieItem(String productId, String productInfoId, String offerType) {
        try (Cursor cursor = helper.getReadableDatabase().query("table_cookie", null, where(productId),
                args(productId, productInfoId, offerType), null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new CartDataDb(cursor.getString(cursor.getColumnIndexOrThrow("product_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("offer_type")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_info_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_offer_id")));
        }
    }

    private ContentValues values(CartDataDb item) {
        ContentValues values = new ContentValues();
        values.put("product_id", item.getProductId());
        values.put("offer_type", item.getOfferType());
        values.put("product_quantity", item.getProductQuantity());
        values.put("product_info_id", item.getProductInfoId());
        values.put("product_offer_id", item.getProductList());
        return values;
    }

    public long insertCookieItem(CartDataDb item) {
        return helper.getWritableDatabase().insert("table_cookie", null, values(item));
    }

    public int updateCookieItem(CartDataDb item) {
        return helper.getWritableDatabase().update("table_cookie", values(item), where(""),
                args("", item.getProductInfoId(), item.getOfferType()));
    }

    /** The order id of the assembly ("GC") line added with this product, or null. */
    public String getAssemblyOrderId(String productId) {
        CartDataDb item = getCookieItem("", productId, "GC");
        return item == null ? null : item.getProductList();
    }

    /** Keeps the cart cookie in the single row of table_cart_cookies. */
    public void storeCookie(String cookie) {
        ContentValues values = new ContentValues();
        values.put("cookies", cookie);
        helper.getWritableDatabase().update("table_cart_cookies", values, "_id=?", new String[]{"1"});
    }

    private SQLiteDatabase gcpTable() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS table_gcp_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT, gcp_id TEXT, gcp_amount TEXT)");
        return db;
    }

    public long saveGcpDetail(String gcpAmount, String gcpId) {
        ContentValues values = new ContentValues();
        values.put("gcp_id", gcpId);
        values.put("gcp_amount", gcpAmount);
        return gcpTable().insert("table_gcp_detail", null, values);
    }

    /** Drops the gift card details kept so far; key is the cart they are replaced for. */
    public void clearRecord(String key) {
        gcpTable().delete("table_gcp_detail", null, null);
    }
}
