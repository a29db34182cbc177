/*
 * Notification inbox screen built on BaseActivity. onCreate sets its layout, requests portrait
 * except on API 26, and then calls initViews before loadNotifications. The three callback
 * overrides are empty, so a load failure, an empty state or a login or scroll change triggers
 * nothing here.
 */
package fc.admin.fcexpressadmin;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class NotificationInboxActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif_inbox);

        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        loadNotifications();
    }


    @Override
    public void onDataLoadFailed() {

    }

    @Override
    public void onEmptyStateShown() {

    }

    @Override
    public void onUserLoginStatusChange(boolean scrollUp, boolean scrollDown, int totoalItemCOunt) {

    }


}
