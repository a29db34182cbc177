/*
 * Empties both category landing tables, sections and templates, on the service's worker thread
 * each time an intent arrives; the intent itself is not read.
 */
package fc.admin.fcexpressadmin.service;

import android.app.IntentService;
import android.content.Intent;

import storage.DatabaseHelper;

public class CatLandingDeleteTableIntentService extends IntentService {


    @Override
    protected void onHandleIntent(Intent intent) {
        clearTable();
    }

    private void clearTable() {
        DatabaseHelper db = new DatabaseHelper();
        // A null where clause and null arguments delete every row of the table.
        db.delete("table_cat_landing_section", null, null);
        db.delete("table_cat_landing_template", null, null);
    }

    public CatLandingDeleteTableIntentService() {
        super("CatLandingDeleteTableIntentService");
    }
}
