/*
 * Base for database helpers that wraps insert, delete and query calls in exception handling and
 * keeps a per-instance open counter. insert and delete each open a database through the app
 * manager, do their work and close it again. The database goes back to the app manager only when
 * the counter returns to zero. query works on a database the caller passes in and leaves the
 * counter alone.
 */
package app.database2;

import app.AppManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class SqliteHelper {
    /**
     * Number of openDatabase calls on this instance not yet matched by closeDatabase.
     */
    private int openCount = 0;

    /**
     * Each openDatabase call must be matched by exactly one closeDatabase call. With two nested
     * opens, the first close takes the count from 2 to 1, and only the second one releases the
     * database.
     */
    public void closeDatabase(SQLiteDatabase db) {
        openCount--;
        if (openCount == 0)
        {
            AppManager.getInstance().releaseDatabase(db);
        }
    }

    /**
     * Returns null when db is null or the query throws, so callers must check for null before
     * reading the cursor.
     */
    public Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String orderGroup){
        try {
            if (db != null) {
                return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public long insert(String table, ContentValues values, String tag){
        SQLiteDatabase db = openDatabase();
        // Stays 0 if no database was returned or the insert threw; SQLiteDatabase.insert itself
        // returns -1 when the row cannot be inserted.
        long rowid = 0;

        if (db != null) {
            try {
                db.beginTransaction();
                rowid = db.insert(table, null, values);
                // The transaction commits only if this line is reached; if insert throws, it is
                // skipped and endTransaction rolls the transaction back.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction is called only while the database is still open.
                if (db.isOpen()) {
                    db.endTransaction();
                }
                // Inside finally, so the open count goes down whether the insert succeeded or
                // threw.
                closeDatabase(db);
            }
        }

        return rowid;
    }

    public int delete(String table, String whereClause, String[] whereArgsString, String tag) {
        SQLiteDatabase db = openDatabase();
        // Stays 0 if no database was returned or the delete threw.
        int rows = 0;

        if (db != null) {
            try {
                // Unlike insert, the delete runs without an explicit transaction.
                rows = db.delete(table, whereClause, whereArgsString);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }

        return rows;
    }

    public SQLiteDatabase openDatabase()
    {
        // Counted before the app manager is asked, so closeDatabase can tell when the last user is
        // done.
        openCount++;
        return AppManager.getInstance().openDatabase();
    }
}
