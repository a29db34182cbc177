/*
 * Hosts the baby-name category list React screen. Creation and each new intent read "jsonData"
 * (default "") and the notification flag from the extras, then start "babynamecategorylist".
 * onCreate then asks the in-app notification helper to show anything queued for that screen name.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

public class BabyNameCategoryListActivity extends BaseCommunityReactActivity {
    private final String screenName="BabyNameCategoryListActivity";
    public String jsonData = "";
    public boolean fromNotification;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        routeIntentToReact(intent);

    }

    private void routeIntentToReact(Intent intent) {
        // Requires an intent that carries extras, since getExtras returns null otherwise.
        Bundle props = intent.getExtras();
        jsonData = props.getString("jsonData","");
        fromNotification = props.getBoolean("from_notification", false);
        startReactScreen("babynamecategorylist", jsonData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent screenIntent = getIntent();
        routeIntentToReact(screenIntent);
        checkInAppNotificationToShow.showSimple("babynamecategorylist");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears the cached React context after the base class has handled destruction.
            if (reactContext != null) {
                reactContext = null;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
