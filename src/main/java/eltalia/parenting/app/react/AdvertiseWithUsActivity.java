/*
 * Hosts the advertise-with-us React screen. Creation and each new intent both pass through
 * routeIntentToReact, which stores the notification flag and the "jsonData" extra and starts the
 * "communityadvertisewithus" screen with that data. Back then defers to the base class when a
 * redirection URL is set. Otherwise it returns to the baby-name landing page for notification
 * launches, or just finishes.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

import app.resources2.StringIds;

public class AdvertiseWithUsActivity extends BaseCommunityReactActivity {
    private final String screenName="AdvertiseWithUsActivity";
    public String jsonData = "";
    public boolean fromNotification;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        routeIntentToReact(intent);

    }

    private void routeIntentToReact(Intent intent) {
        // A null intent keeps the previous flag and JSON, so the screen starts again with the last
        // data, or with "" on first use.
        if (intent != null) {
            fromNotification = intent.getBooleanExtra("from_notification", false);
            String data = intent.getStringExtra("jsonData");
            // getStringExtra returns null for a missing extra; null is replaced by "" so the React
            // screen always receives a string.
            jsonData = data != null ? data : "";
        }
        startReactScreen("communityadvertisewithus", jsonData);
    }

    @Override
    public void onBackPressed() {
        if(redirectionUrl !=null && redirectionUrl.length()>0) {
            super.onBackPressed();
        } else {
            if(fromNotification)
                finishActivityAndGoToLandingPageBabyName();
            else
                finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNestedScroll();
        showActionbar();
        ShowListingTitle(getResources().getString(StringIds.comm_adv_with_us_title),null);
        Intent screenIntent = getIntent();

        routeIntentToReact(screenIntent);
        checkInAppNotificationToShow.showSimple("communityadvertisewithus");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached React context reference after the base class has handled destruction.
        try {
            if (reactContext != null) {
                reactContext = null;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
