/*
 * Stores and reads installation source strings in the table_installation_source_tracking SQLite
 * table. It uses a single lazily created instance built on SqliteHelper's insert, delete, query
 * and open/close helpers. insertSource adds a row and deleteBySource removes every row with
 * exactly that value. getSources returns all non-blank values currently stored.
 */
package app.raltevia;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database2.SqliteHelper;

import java.util.ArrayList;

public class InstallationSourceTrackingTable extends SqliteHelper {
    private static InstallationSourceTrackingTable instance;

    private InstallationSourceTrackingTable() {
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static InstallationSourceTrackingTable getInstance() {
        if (instance == null) {
            instance = new InstallationSourceTrackingTable();
        }
        return instance;
    }

    public long insertSource(String installationSource) {

        // Null or whitespace-only input returns -1 with no database access. Any other value is
        // stored untrimmed, so " store " is saved with its spaces.
        if (installationSource == null)
            return -1;

        if (installationSource.trim().length() == 0)
            return -1;

        ContentValues values = new ContentValues();
        values.put("installation_source", installationSource);
        // The last argument is an operation label passed through to SqliteHelper.
        return insert("table_installation_source_tracking", values,"InstallationRalteViaTable_insertInstallationData");
    }

    public int deleteBySource(String installationSource) {
        // The same -1 guard as insertSource, so a blank value never reaches delete.
        if (installationSource == null)
            return -1;

        if (installationSource.trim().length() == 0)
            return -1;
        // Matches the stored value exactly; "store" does not remove a row saved as " store ".
        String selection = "installation_source=?";
        return delete("table_installation_source_tracking", selection, new String[]{installationSource},"InstallationRalteViaTable_deleteInstallationData");
    }

    public ArrayList getSources() {
        SQLiteDatabase db = null;
        ArrayList sourceList = new ArrayList();

        db = openDatabase();
        // No selection or ordering, so every row is read, in the order the query returns.
        Cursor mCursor = query(db, "table_installation_source_tracking", null, null, null, null, null, null,"InstallationRalteViaTable_getInstallationData");

        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    String installationSource = mCursor.getString(mCursor.getColumnIndex("installation_source"));
                    // Null or blank values are skipped rather than returned.
                    if (installationSource != null) {
                        if (installationSource.trim().length() > 0) {
                            sourceList.add(installationSource);
                        }
                    }
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        }

        // Called after the cursor is closed, and also when no cursor came back.
        closeDatabase(db);
        return sourceList;
    }
}
