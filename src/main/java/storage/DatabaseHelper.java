package storage;

import app.AppManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Hands out the database from AppManager behind an open counter. Each acquire must be matched by
 * exactly one release on the same helper instance.
 */
public class DatabaseHelper {
    /**
     * The count is a plain int with no synchronization, kept per instance. CartDao and
     * RestrictedProductStore each create their own helper and count independently.
     */
    private int openCount = 0;
    private String TAG = "DBFacade";

    /**
     * uses to get access for update/insert/delete data from sqlite database.
     *
     * @return opened database
     */
    public SQLiteDatabase acquire() {
        // The count rises only when openDatabase returns a database. delete, insertRow, update and
        // clearCart call release only for a non-null db.
        SQLiteDatabase db = AppManager.getInstance().openDatabase();
        if (db != null) {
            openCount++;
        }
        return db;
    }

    /**
     * uses to close database once no caller holds it any more.
     *
     * @param db database to release
     */
    public void release(SQLiteDatabase db) {
        // Example: acquire, acquire, release leaves 1 and keeps it open; the next release reaches
        // 0 and calls releaseDatabase. An extra release goes below zero, and that many more
        // acquires are then needed before zero is reached again. A null db was never counted.
        if (db == null) return;
        openCount--;
        if (openCount == 0) {
            AppManager.getInstance().releaseDatabase(db);
        }
    }

    /**
     * @param db            object of database
     * @param dbTableName   name of table
     * @param columns       columns to be retrieved
     * @param selection     clause
     * @param selectionArgs arguments
     * @param groupBy       clause
     * @param having        clause
     * @param orderBy       clause
     * @return cursor containing result
     */
    public Cursor query(SQLiteDatabase db, String dbTableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        // Returns null when db is null or the query throws, so callers must check the cursor for
        // null.
        Cursor c = null;
        try {
            if (db != null) {

                c = db.query(dbTableName, columns, selection, selectionArgs, groupBy, having, orderBy);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * @param dbTableName   name of table
     * @param selection     clause
     * @param selectionArgs arguments
     * @return number of deleted rows
     */
    public int delete(String dbTableName, String selection, String[] selectionArgs) {
        // Returns 0 when no database was acquired or the delete throws.
        int count = 0;
        SQLiteDatabase db = acquire();
        if (db != null) {
            try {
                count = db.delete(dbTableName, selection, selectionArgs);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                release(db);
            }
        }
        return count;
    }

    /**
     * @param dbTableName name of table
     * @param values      contains values to inserted
     * @return row id of the inserted row, -1 if the insertion failed
     */
    public long insertRow(String dbTableName, ContentValues values) {

        // Starts at -1, so -1 means no database, an exception or a failure reported by
        // SQLiteDatabase.insert itself. If insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the insert back.
        long id = -1;
        SQLiteDatabase db = acquire();
        if (db != null) {

            try {
                db.beginTransaction();
                id = db.insert(dbTableName, null, values);
                db.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();

            } finally {

                try {
                    // endTransaction is skipped on a closed database. release sits in the same
                    // try, so it is skipped if endTransaction throws.
                    if (db.isOpen()) {
                        db.endTransaction();
                    }
                    release(db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
        return id;
    }

    /**
     * @param dbTableName   name of table
     * @param values        values to be updated
     * @param selection     clause
     * @param selectionArgs arguments
     * @return value which informs about result of update
     */
    public int update(String dbTableName, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;

        SQLiteDatabase db = acquire();
        if (db != null) {
            try {
                count = db.update(dbTableName, values, selection, selectionArgs);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                release(db);
            }
        }
        return count;
    }

    /**
     * Empties cart and table_cookie and sets row _id 1 of table_cart_cookies to "a". There is no
     * transaction, so a failure partway keeps the earlier deletes.
     */
    public void clearCart() {
        SQLiteDatabase db = acquire();
        if (db != null) {
            try {
                db.delete("cart", null, null);
                db.delete("table_cookie", null, null);

                ContentValues updateValues1 = new ContentValues();
                updateValues1.put("cookies", "a");
                db.update("table_cart_cookies", updateValues1, "_id=?", new String[]{"1"});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                release(db);
            }
        }
    }

    /**
     * Deletes cart and table_cookie rows before storing the cookies, just as clearCart does, but
     * writes the caller's value.
     */
    public void saveCookies(String cookies) {
        SQLiteDatabase db = acquire();
        if (db != null) {
            try {

                db.delete("cart", null, null);
                db.delete("table_cookie", null, null);

                ContentValues updateValues = new ContentValues();
                updateValues.put("cookies", cookies);
                db.update("table_cart_cookies", updateValues, "_id=?", new String[]{"1"});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                release(db);
            }
        }
    }

    /** Keeps a category landing's templates (all its pages' answer) under its category id, in place of older ones. */
    public void insertCatLandingTemplate(String categoryId, String templates) {
        delete("table_cat_landing_template", "catId=?", new String[]{categoryId});
        ContentValues values = new ContentValues();
        values.put("catId", categoryId);
        values.put("templates", templates);
        insertRow("table_cat_landing_template", values);
    }
}
