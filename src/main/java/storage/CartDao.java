/*
 * Reads and writes cart rows in the "cart" table and cookie data in "table_cookie_response" and
 * "table_cart_cookies" through one DatabaseHelper per instance. Read methods acquire a database,
 * query it through the helper, walk and close the cursor, then release. Write methods hand
 * ContentValues to helper calls that acquire and release on their own, so the helper's open count
 * is balanced after each method that ends without an exception. Lookups fall back to "", "0" or an
 * empty list when nothing matches. addToCart and addOrIncrementCart read the stored product_list
 * first to choose between inserting a new row and appending to an existing one.
 */
package storage;

import app.debug.AppLogger;
import shopping.AddToCartModel;
import shopping.CartCookieResponse;
import shopping.CartDataDb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/*
this class provide cart datatbase interaction to check cartitem , operation on cookies etc
* */
public class CartDao {
    /**
     * Log tag, used only by getAllNonLoginCartItems when its read throws.
     */
    private String TAG = "DBMethods";

    /**
     * Projection for whole-row cart reads; mapCartItem reads six of these columns and leaves _id
     * out, and getCartItemsByOfferType and getProductIds read fewer still.
     */
    private String[] CART_COLUMNS = {
            "_id",
            "product_id",
            "offer_type",
            "product_quantity",
            "product_info_id",
            "product_list",
            "uniqueId"
    };

    /**
     * Each CartDao builds its own DatabaseHelper, so that helper's open count tracks only the
     * acquires and releases made through this instance.
     */
    DatabaseHelper dbHelper = new DatabaseHelper();

    private CartDataDb mapCartItem(Cursor cursor) {
        // Expects the cursor on a row whose projection holds these six columns, as CART_COLUMNS
        // does; the uniqueId column goes into notes, the mapping that insertCartItem reverses.
        CartDataDb item = new CartDataDb();
        item.setNotes(cursor.getString(cursor.getColumnIndex("uniqueId")));
        item.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
        item.setOfferType(cursor.getString(cursor.getColumnIndex("offer_type")));
        item.setProductQuantity(cursor.getString(cursor.getColumnIndex("product_quantity")));
        item.setProductInfoId(cursor.getString(cursor.getColumnIndex("product_info_id")));
        item.setProductList(cursor.getString(cursor.getColumnIndex("product_list")));
        return item;
    }


    /*
    Clear cookies of cart
 */
    public void clearCart(String restoreId) {

        // The helper deletes every row of "cart" and "table_cookie", then writes the cookies value
        // of row _id 1 in "table_cart_cookies".
        if (dbHelper != null) {
            dbHelper.clearCart();
        }
    }

    /*
    Save cookies in cart
 */
    public void saveCookies(String userId, String cookies) {

        // The helper also empties "cart" and "table_cookie" before writing cookies into row _id 1
        // of "table_cart_cookies", so saving cookies drops every local cart row.
        if (dbHelper != null)
            dbHelper.saveCookies(cookies);
    }

    /*
    Get All non login cart  items from db
 */
    public List getAllNonLoginCartItems() {

        // Stays empty when the helper is null or no database is acquired, since query then yields
        // a null cursor; if the read throws, the message is logged and the rows mapped so far are
        // returned.
        List<CartDataDb> CartList = new ArrayList<>();
        if (dbHelper != null) {

            try {
                SQLiteDatabase db = dbHelper.acquire();
                Cursor cursor = dbHelper.query(db, "cart", CART_COLUMNS, null, null, null, null, null);

                if (cursor != null) {
                    // On an empty cursor moveToFirst leaves it after the last row, so isAfterLast
                    // is true at once and the loop adds nothing.
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        CartDataDb cartItems = mapCartItem(cursor);
                        CartList.add(cartItems);
                        cursor.moveToNext();
                    }
                    // Make sure to close the cursor
                    cursor.close();
                }

                dbHelper.release(db);
            } catch (Exception e) {
                AppLogger.getInstance().logVerbose(TAG, "Exception in getAllNonLoginCartDatas(): " + e.getMessage());
            }

        }
        return CartList;
    }

    /*

this method is used to get all cart product ids from db
 */
    public List getProductIds() {

        // Collects product_id from every cart row in query order; the same id can appear more than
        // once, since addToCart and insertCartItem can add several rows for one product.
        List<String> ids = new ArrayList<>();
        if (dbHelper != null) {

            SQLiteDatabase db = dbHelper.acquire();
            Cursor cursor = dbHelper.query(db, "cart", CART_COLUMNS, null, null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String pID = cursor.getString(cursor.getColumnIndex("product_id"));
                    ids.add(pID);
                    cursor.moveToNext();
                }
                // Make sure to close the cursor
                cursor.close();
            }
            dbHelper.release(db);
        }

        return ids;
    }

    /*
        This method is used to get cookie value  from table_cookie_response sqlite
     */
    public String getCookieValue(String cookieId) {
        // Returns the cookie of the first row whose _id equals cookieId, or "" when the helper is
        // null, no row matches, the column is null or the read throws; a thrown exception is sent
        // to AnalyticsUtils and printed.
        String cookie = "";

        if (dbHelper != null) {

            SQLiteDatabase db = dbHelper.acquire();
            String[] columns = {"cookie"};
            String whereclause = "_id=?";

            Cursor cursor = dbHelper.query(db, "table_cookie_response", columns, whereclause, new String[]{cookieId}, null, null, null);
            if (cursor != null) {

                cursor.moveToFirst();
                try {
                    // isAfterLast guards the empty result and isNull the null column, so getString
                    // is reached only for a non-null value.
                    cookie = (!cursor.isAfterLast() && !cursor.isNull(cursor.getColumnIndexOrThrow("cookie")) ? cursor.getString(cursor.getColumnIndex("cookie")) : "");

                    if (cookie == null) {
                        cookie = "";
                    }
                } catch (Exception e) {
                    AnalyticsUtils.trackException(e);
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            dbHelper.release(db);
        }
        return cookie;
    }

    /*
        get cart product count from sqlite db table
     */
    public String getCookieProductCount(String cookieId) {
        // Returns productcount from the first row whose _id equals cookieId, or "" when the helper
        // is null or nothing matches.
        String productCount = "";
        if (dbHelper != null) {

            SQLiteDatabase db = dbHelper.acquire();
            String[] column = {"productcount"};
            String selection = "_id=?";

            Cursor cursor = dbHelper.query(db, "table_cookie_response", column, selection, new String[]{cookieId}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String count = cursor.getString(cursor.getColumnIndex("productcount"));
                    if (cursor.getCount() > 0) {
                        productCount = count;
                    }
                }
                cursor.close();
            }
            dbHelper.release(db);
        }
        return productCount;
    }

    /*
    Get cookie id from cookie sqlite table
 */
    public String getCookieId() {
        // With no selection this takes _id of the first row the query yields from
        // "table_cookie_response", or "" when the table is empty.
        String cookieId = "";
        if (dbHelper != null) {

            SQLiteDatabase db = dbHelper.acquire();
            String[] column = {"_id"};
            String selection = null;


            Cursor cursor = dbHelper.query(db, "table_cookie_response", column, selection, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    if (cursor.getCount() > 0) {
                        cookieId = id;
                    }
                }
                cursor.close();
            }
            dbHelper.release(db);
        }
        return cookieId;
    }

    /*
    get cookies from sqlite cart table
 */
    public String getCookies() {
        // Reads "cookies" from the first row of "table_cart_cookies" with no filter, while
        // updateCartCookies, clearCart and saveCookies write row _id 1; "" comes back on an empty
        // table, a null value or an exception.
        String cookies = "";
        if (dbHelper != null) {

            SQLiteDatabase db = dbHelper.acquire();
            String[] colums = {"cookies"};
            Cursor cursor = dbHelper.query(db, "table_cart_cookies", colums, null, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                try {
                    cookies = (!cursor.isAfterLast() ? cursor.getString(cursor.getColumnIndex("cookies")) : "");
                    if (cookies == null) {
                        cookies = "";
                    }
                } catch (Exception e) {
                    AnalyticsUtils.trackException(e);
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }

            }
            dbHelper.release(db);
        }

        return cookies;
    }

    /*
    get Cart Items from sqlite  by offer type
 */
    public List getCartItemsByOfferType(String offerType) {
        // Returns a raw list of CartDataDb rows whose offer_type equals offerType, empty when the
        // helper is null or nothing matches.
        List Items = new ArrayList();
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.acquire();
            String selection = "offer_type=?";
            String[] selectionArgs = {offerType};


            Cursor cursor = dbHelper.query(db, "cart", CART_COLUMNS, selection, selectionArgs, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Only quantity, product_list and uniqueId (as notes) are filled; product id,
                    // offer type and product info id are not set here.
                    CartDataDb item = new CartDataDb();
                    item.setProductQuantity(cursor.getString(cursor.getColumnIndex("product_quantity")));
                    item.setProductList(cursor.getString(cursor.getColumnIndex("product_list")));
                    item.setNotes(cursor.getString(cursor.getColumnIndex("uniqueId")));
                    Items.add(item);
                    cursor.moveToNext();
                }
                cursor.close();

            }
            dbHelper.release(db);
        }
        return Items;
    }

    /*
    get product quantity fro sqlite db
 */
    public String getProductQuantity(String productId) {
        // Defaults to "0" when the helper is null or no row has this product_id, so
        // addOrIncrementCart can parse the result; with several matching rows only the first is
        // read.
        String productQuantity = "0";
        if (dbHelper != null) {

            SQLiteDatabase db = dbHelper.acquire();
            String s = "product_id=?";
            Cursor cursor = dbHelper.query(db, "cart", new String[]{"product_quantity"}, s, new String[]{productId}, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String quantity = cursor.getString(cursor.getColumnIndex("product_quantity"));
                    if (cursor.getCount() > 0) {
                        productQuantity = quantity;
                    }
                }
                cursor.close();
            }
            dbHelper.release(db);
        }
        return productQuantity;
    }

    /*
    get product cart list from sqlite
 */
    public String getProductList(String productId) {
        // Returns product_list of the first row with this product_id, or "" when none exists;
        // addToCart and addOrIncrementCart treat "" as no previous list.
        String productList = "";

        if (dbHelper != null) {

            SQLiteDatabase db = dbHelper.acquire();
            String selection = "product_id=?";
            Cursor cursor = dbHelper.query(db, "cart", new String[]{"product_list"}, selection, new String[]{productId}, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String list = cursor.getString(cursor.getColumnIndex("product_list"));
                    if (cursor.getCount() > 0) {
                        productList = list;
                    }
                }
                cursor.close();
            }
            dbHelper.release(db);
        }
        return productList;
    }

    /*

this method is used to insert product to cart table
* */
    public long insertCartItem(CartDataDb cData) {
        // New row id, -1 when the insert fails or no database was acquired, or 0 when the helper
        // is null.
        long id = 0;
        ContentValues values = new ContentValues();
        values.put("product_id", cData.getProductId());
        values.put("offer_type", cData.getOfferType());
        values.put("product_quantity", cData.getProductQuantity());
        values.put("product_info_id", cData.getProductInfoId());
        values.put("product_list", cData.getProductList());
        // notes is stored in uniqueId, the column mapCartItem reads back into notes.
        values.put("uniqueId", cData.getNotes());

        if (dbHelper != null) {
            id = dbHelper.insertRow("cart", values);
        }
        return id;
    }

    /*
       this method is used to add product to cart
    * */
    public long addToCart(AddToCartModel model) {
        // Holds a new row id (-1 on failure) when a row is inserted, or the number of rows updated
        // when the list is appended.
        long id = 0;
        ContentValues values = new ContentValues();
        values.put("product_id", model.getProductId());
        values.put("offer_type", model.getProductOfferType());
        values.put("product_quantity", model.getProductQuantity());
        values.put("product_info_id", model.getProductInfoId());
        values.put("product_list", model.getProductList());
        values.put("uniqueId", model.getUniqueIdGCP());

        // Only offer type "NO", ignoring case, inserts straight away, even when a row for this
        // product already exists.
        if (dbHelper != null && model.getProductOfferType() != null && model.getProductOfferType().equalsIgnoreCase("NO")) {
            id = dbHelper.insertRow("cart", values);

        } else {
            String previousList = getProductList(model.getProductId());
            // A new row is inserted when no list is stored for this product id or the offer type
            // is "GC" in any letter case; otherwise the new list is joined after the stored one
            // with a comma, e.g. stored "a" and model "b" give "a,b", written by
            // updateProductList.
            if (previousList == null || previousList.length() <= 0 || model.getProductOfferType().equalsIgnoreCase("GC")) {
                id = dbHelper.insertRow("cart", values);

            } else {
                previousList = previousList + "," + model.getProductList();

                id = updateProductList(model.getProductId(), previousList);
            }
        }
        return id;
    }

    /*
     this method is used to add product id available in cart its product quantity will increases othervise product will add as new to cart
  * */
    public long addOrIncrementCart(AddToCartModel model) {
        long id = 0;
        ContentValues values = new ContentValues();
        values.put("product_id", model.getProductId());
        values.put("offer_type", model.getProductOfferType());
        values.put("product_quantity", model.getProductQuantity());
        values.put("product_info_id", model.getProductInfoId());
        values.put("product_list", model.getProductList());
        values.put("uniqueId", model.getUniqueIdGCP());

        int qty = 0;

        if (dbHelper != null && model.getProductOfferType() != null && model.getProductOfferType().equalsIgnoreCase("NO")) {
            List<String> ids;
            getProductIds();
            // ids holds every stored product_id, and the check below matches it against the
            // model's product info id, not its product id.
            ids = getProductIds();
            if (ids.contains(model.getProductInfoId())) {
                // getProductQuantity looks up that same id in product_id; parseInt throws
                // NumberFormatException for a stored quantity that is not an integer, and nothing
                // here catches it.
                String typeQuantity = getProductQuantity(model.getProductInfoId());
                qty = Integer.parseInt(typeQuantity);
                // Example: a stored quantity of "2" writes 3.
                qty = qty + 1;
                values.put("product_quantity", qty);
                // The update writes the whole values set, so besides the new quantity it
                // overwrites each row whose product_id equals the info id with the model's product
                // id, offer type, info id, list and uniqueId.
                dbHelper.update("cart", values, "product_id=?", new String[]{model.getProductInfoId()});
                // The increment path returns 0 whatever number of rows the update changed.
                id = 0;
            } else {
                id = dbHelper.insertRow("cart", values);
            }
        } else {
            // Same append-or-insert choice as in addToCart.
            String previousList = getProductList(model.getProductId());
            if (previousList == null || previousList.length() <= 0 || model.getProductOfferType().equalsIgnoreCase("GC")) {
                id = dbHelper.insertRow("cart", values);

            } else {
                previousList = previousList + "," + model.getProductList();
                id = updateProductList(model.getProductId(), previousList);
            }
        }
        return id;
    }

    /*

method is used to update cart prreviously inserted product quantity, removing the row when the quantity is zero
* */
    public int updateAssemblyQuantity(CartDataDb cData) {
        int id = 0;
        new StringBuilder().append("updateAssemblyQunatity() called with: cData = [").append(cData.getNotes()).append("]");

        ContentValues values = new ContentValues();
        // Only quantity and uniqueId are written, and rows are matched by uniqueId, which holds
        // the item's notes.
        values.put("product_quantity", cData.getProductQuantity());
        values.put("uniqueId", cData.getNotes());

        if (dbHelper != null) {
            // parseInt runs before any write, so a non-integer quantity throws and leaves the
            // table unchanged. Example: "0" deletes the rows with this uniqueId, after which the
            // update finds none and returns 0; "3" updates each matching row and returns their
            // count.
            int quantity = Integer.parseInt(cData.getProductQuantity());

            if (quantity == 0) {
                dbHelper.delete("cart", "uniqueId=?", new String[]{cData.getNotes()});
            }

            id = dbHelper.update("cart", values, "uniqueId=?", new String[]{cData.getNotes()});
        }
        return id;
    }

    /*

    This method is used to update cookie tsble with its responce data and product  count information
* */
    public int updateCookieResponse(CartCookieResponse cResponse) {
        int id = 0;
        ContentValues values = new ContentValues();
        // Writes cookie, jsonResponse and productcount to the row whose _id equals getDbId;
        // returns the rows changed, or 0 when the helper is null or an exception is caught.
        values.put("cookie", cResponse.getCookie());
        values.put("jsonResponse", cResponse.getJsonResponse());
        values.put("productcount", cResponse.getProductCount());
        try {
            if (dbHelper != null) {

                // This outer acquire keeps the open count above zero while update acquires and
                // releases inside it: from zero it goes to 1, then 2, back to 1, and the release
                // below takes it to 0 and releases the database.
                SQLiteDatabase db = dbHelper.acquire();

                id = dbHelper.update("table_cookie_response", values, "_id=?", new String[]{cResponse.getDbId()});
                dbHelper.release(db);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /*
this method is used to update product count from cookie tsble
* */
    public int updateProductCount(CartCookieResponse cResponse) {
        int id = 0;
        ContentValues values = new ContentValues();
        // Writes only productcount to the row whose _id equals getDbId, with the same outer
        // acquire and release as updateCookieResponse.
        values.put("productcount", cResponse.getProductCount());

        try {
            if (dbHelper != null) {

                SQLiteDatabase db = dbHelper.acquire();

                id = dbHelper.update("table_cookie_response", values, "_id=?", new String[]{cResponse.getDbId()});
                dbHelper.release(db);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /*
this method is used to update cookies for cart
* */
    public void updateCartCookies(final String cookies) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("cookies", cookies);

        if (dbHelper != null) {
            // Only row _id 1 is written; if it does not exist nothing changes, and the update
            // count is not returned.
            dbHelper.update("table_cart_cookies", updateValues, "_id=?", new String[]{"1"});
        }
    }

    /*
this method is used to update cart table product information
* */
    public int updateCartItemByProductId(CartDataDb cData) {
        int id = 0;
        // Matches rows by product_id and rewrites all six columns from cData.
        ContentValues values = new ContentValues();
        values.put("product_id", cData.getProductId());
        values.put("offer_type", cData.getOfferType());
        values.put("product_quantity", cData.getProductQuantity());
        values.put("product_info_id", cData.getProductInfoId());
        values.put("product_list", cData.getProductList());
        values.put("uniqueId", cData.getNotes());

        if (dbHelper != null) {
            // As in updateAssemblyQuantity, a quantity of "0" deletes the matching rows, the
            // update then changes none and 0 is returned; a non-integer quantity throws before any
            // write.
            int quantity = Integer.parseInt(cData.getProductQuantity());
            if (quantity == 0) {
                dbHelper.delete("cart", "product_id=?", new String[]{cData.getProductId()});
            }
            id = dbHelper.update("cart", values, "product_id=?", new String[]{cData.getProductId()});
        }
        return id;
    }

    /*
this method is used to update product cartlist information
* */
    public int updateProductList(String productInfoId, String productList) {
        int id = 0;
        // productInfoId is matched against the product_id column; addToCart and addOrIncrementCart
        // pass the model's product id. Every row with that id gets productList, and the number of
        // changed rows is returned, 0 when the helper is null.
        ContentValues values = new ContentValues();
        values.put("product_list", productList);
        if (dbHelper != null) {
            id = dbHelper.update("cart", values, "product_id=?", new String[]{productInfoId});
        }
        return id;
    }
}
