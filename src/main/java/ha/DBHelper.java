package ha;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import storage.DatabaseHelper;

/**
 * Keeps the accordion text and template details that the React screens hand over, one row per
 * key, in the app database. A null value leaves what is stored for that key as it is.
 */
public class DBHelper {

    private final DatabaseHelper helper = new DatabaseHelper();

    public void save(String key, String accordianTxt, String templateDetails) {
        SQLiteDatabase db = helper.acquire();
        if (db == null) {
            return;
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS react_page_data(data_key TEXT PRIMARY KEY, accordian TEXT, template TEXT)");
            ContentValues values = new ContentValues();
            if (accordianTxt != null) {
                values.put("accordian", accordianTxt);
            }
            if (templateDetails != null) {
                values.put("template", templateDetails);
            }
            if (values.size() > 0 && db.update("react_page_data", values, "data_key=?", new String[]{key}) == 0) {
                values.put("data_key", key);
                db.insert("react_page_data", null, values);
            }
        } finally {
            helper.release(db);
        }
    }
}
