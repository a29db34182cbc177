package storage;

import app.core.AppController2;
import app.model4.RestrictedProductsModel;
import app.shopping.notify.ShortListLoader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;

/*
    this class is define to read and write restricted product information
 */
public class RestrictedProductStore {

    private Context context;
    DatabaseHelper database;
    private boolean matched = false;
    /**
     * matched and cachedValue are shared by every lookup on this instance. matched is set to true
     * on a hit and set back to false at the start of isRestricted and by the loader's onError.
     */
    private int cachedValue = 0;

    public RestrictedProductStore(Context context) {
        this.context = context;
        this.database = new DatabaseHelper();
    }

    /**
     * Starts a ShortListLoader and returns cachedValue as it stands when loadShortList returns.
     * The result reflects this product only if onLoaded has already run by then.
     */
    private int fetchProductValue(final String productId) {
        new ShortListLoader(context, new ShortListLoader.ShortListLoadCallback() {
            @Override
            public void onLoaded(ArrayList arrayList) {
                // Stores the whole list and today's date in AppController2, so later
                // getCachedValue and isRestricted calls read memory instead of loading again.
                AppController2.getInstance().setItems(arrayList);
                AppController2.getInstance().setLabel(AppUtils.getCurrentDateSlashed());

                for (int i = 0; i < arrayList.size(); i++) {
                    // Product IDs are compared case-insensitively, and the first matching entry
                    // wins.
                    if (productId.equalsIgnoreCase(((RestrictedProductsModel) arrayList.get(i)).getProductId())) {
                        matched = true;
                        cachedValue = ((RestrictedProductsModel) arrayList.get(i)).getQuantity();
                        break;
                    }
                }
            }

            @Override
            public void onError(String s, int i) {
                matched = false;
            }
        }).loadShortList();

        return cachedValue;
    }

    /*
    this method is used to get list of restricted product as string json  from sqlite table tableRestrictedProduct
   */
    public String getRestrictedJson(String rID) {
        // Returns "" when the helper is null or no row has this restrictedID. Only the first row
        // is read.
        String jsonArrayString = "";
        String[] columns = {"restrictedJsonString"};

        DatabaseHelper dbFacade = database;
        if (dbFacade != null) {

            SQLiteDatabase db = dbFacade.acquire();

            String whereClause = "restrictedID =  ?";
            String[] whereArgs = {rID};

            Cursor cursor = dbFacade.query(db, "tableRestrictedProduct", columns, whereClause, whereArgs, null, null, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    jsonArrayString = cursor.getString(cursor.getColumnIndex("restrictedJsonString"));
                }
                cursor.close();
            }
            // Pairs with acquire above. DatabaseHelper only hands the database back when its count
            // returns to zero, so the two must stay balanced.
            dbFacade.release(db);
        }

        return jsonArrayString;
    }

    /**
     * Looks up the row by restrictedID, the same key as getRestrictedJson. Returns "" when no row
     * matches.
     */
    public String getUpdatedDate(String activityName) {
        String date = "";
        if (database != null) {
            String[] projection = {"updatedDate"};
            String selection = "restrictedID= ?";
            String[] selectionArgs = {activityName};

            SQLiteDatabase db = database.acquire();

            if (database != null) {
                Cursor cursor = database.query(db, "tableRestrictedProduct", projection, selection, selectionArgs, null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        date = cursor.getString(cursor.getColumnIndex("updatedDate"));
                    }
                    cursor.close();
                }

            }
            database.release(db);
        }
        return date;
    }

    /**
     * Reads the in-memory list and gives 0 when the id is not in it. It falls back to
     * fetchProductValue only when that list is null or empty.
     */
    public int getCachedValue(String id) {

        int quantity = 0;
        ArrayList<RestrictedProductsModel> cachedList = AppController2.getInstance().getItems();
        if (cachedList != null && cachedList.size() > 0) {
            for (int i = 0; i < cachedList.size(); i++) {
                if (cachedList.get(i).getProductId().equalsIgnoreCase(id)) {
                    quantity = cachedList.get(i).getQuantity();
                    break;
                }
            }
        } else {
            quantity = fetchProductValue(id);
        }

        return quantity;
    }

    /*
    Write Restricted product list as  json string details to sqlite tableRestrictedProduct
*/
    public boolean saveRestrictedJson(String productId, String result) {
        // Stays true when the helper is null. insertRow returns -1 when no database was acquired,
        // so that case counts as not saved.
        boolean saved = true;

        ContentValues values = new ContentValues();

        values.put("restrictedID", productId);
        // result must be non-null, since toString() is called on it.
        values.put("restrictedJsonString", result.toString());
        values.put("updatedDate", AppUtils.getCurrentDateSlashed());

        DatabaseHelper dbFacade = database;
        if (dbFacade != null) {
            long id = dbFacade.insertRow("tableRestrictedProduct", values);
            if (id == -1)
                saved = false;
        }

        return saved;
    }

    /**
     * Returns the shared matched field, not a value computed for this id alone. It is cleared at
     * the start of each call.
     */
    public boolean isRestricted(String id) {
        matched = false;

        ArrayList<RestrictedProductsModel> cachedList = AppController2.getInstance().getItems();
        if (cachedList != null && cachedList.size() > 0) {
            for (int i = 0; i < cachedList.size(); i++) {
                if (id.equalsIgnoreCase(cachedList.get(i).getProductId())) {
                    matched = true;
                    break;
                }
            }
        } else {
            fetchProductValue(id);
        }

        return matched;
    }

    /*
    This method is used to updated/write json string details of restricted product to sqlite  tableRestrictedProduct
 */
    public int updateRestrictedJson(String restrictedId, String result) {

        // Number of rows changed. It is 0 when the helper is null or nothing matched.
        int rowsAffected = 0;

        ContentValues values = new ContentValues();
        values.put("restrictedJsonString", result);
        values.put("updatedDate", AppUtils.getCurrentDateSlashed());

        // NOCASE makes SQLite compare ASCII letters case-insensitively here.
        String selection = "restrictedID = ? COLLATE NOCASE";
        String[] selectionArgs = {String.valueOf(restrictedId)};

        DatabaseHelper dbFacade = database;
        if (dbFacade != null)
            rowsAffected = dbFacade.update("tableRestrictedProduct", values, selection, selectionArgs);

        return rowsAffected;
    }


}
