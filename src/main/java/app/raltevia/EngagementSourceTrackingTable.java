/*
 * Stores and reads engagement source strings in the table_engagement_source_tracking SQLite table.
 * It uses one lazily created instance and relies on SqliteHelper's insert, delete, query and
 * open/close helpers. Callers add a source with insertSource and remove every row matching it
 * exactly with deleteBySource. getSources reads all non-blank values back.
 */
package app.raltevia;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database2.SqliteHelper;

import java.util.ArrayList;

public class EngagementSourceTrackingTable extends SqliteHelper {
    private static EngagementSourceTrackingTable instance;

    private EngagementSourceTrackingTable() {
    }

    /**
     * Created on the first call and the same object returned afterwards.
     */
    public static EngagementSourceTrackingTable getInstance() {
        if (instance == null) {
            instance = new EngagementSourceTrackingTable();
        }
        return instance;
    }

    public long insertSource(String engagementSource) {

        // Null or whitespace-only input returns -1 without touching the database. Other values are
        // stored as given, untrimmed, so " web " keeps its spaces.
        if (engagementSource == null)
            return -1;

        if (engagementSource.trim().length() == 0)
            return -1;

        ContentValues values = new ContentValues();
        values.put("engagement_source", engagementSource);
        // The last argument is a label for this operation, passed through to SqliteHelper.
        return insert("table_engagement_source_tracking", values,"EngagementRalteViaTable_insertEngagementData");
    }

    public int deleteBySource(String engagementSource) {
        // The same -1 guard as insertSource applies, so a blank source never issues a delete.
        if (engagementSource == null)
            return -1;

        if (engagementSource.trim().length() == 0)
            return -1;
        // Matches the stored string exactly, so deleting "web" leaves a row saved as " web ".
        String selection = "engagement_source=?";
        return delete("table_engagement_source_tracking", selection, new String[]{engagementSource},"EngagementRalteViaTable_deleteEngagementData");
    }

    public ArrayList getSources() {
        SQLiteDatabase db = null;
        ArrayList sourceList = new ArrayList();

        db = openDatabase();
        // No selection or ordering, so every row is read, in whatever order the query returns.
        Cursor mCursor = query(db, "table_engagement_source_tracking", null, null, null, null, null, null,"EngagementRalteViaTable_getEngagementData");

        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    String engagementSource = mCursor.getString(mCursor.getColumnIndex("engagement_source"));
                    // Rows whose value is null or blank are skipped rather than returned.
                    if (engagementSource != null) {
                        if (engagementSource.trim().length() > 0) {
                            sourceList.add(engagementSource);
                        }
                    }
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        }

        // Runs after the cursor is closed, and also when the query gave no cursor.
        closeDatabase(db);
        return sourceList;
    }
}
