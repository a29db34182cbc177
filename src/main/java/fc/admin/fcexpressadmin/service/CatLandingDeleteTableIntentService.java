package fc.admin.fcexpressadmin.service;

import android.app.IntentService;
import android.content.Intent;

public class CatLandingDeleteTableIntentService extends IntentService {


    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService needs a no-argument constructor; the name labels its worker thread.
        clearTable();
    }

    private void clearTable() {
    }

    public CatLandingDeleteTableIntentService() {
        super("CatLandingDeleteTableIntentService");
    }
}
