/*
 * Hosts the baby-name details React screen with the intent's "jsonData" and forwards this
 * activity's resume and pause to the React instance manager. Back navigation defers to the base
 * class when a redirection URL is set. Otherwise it returns to the baby-name landing page for
 * notification launches, or finishes.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

public class BabyNamesDetailReactActivity extends BaseCommunityReactActivity {
    private final String screenName="BabyNamesDetailReactActivity";
    public String jsonData = "";
    public boolean fromNotification;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        routeIntentToReact(intent);
    }

    private void routeIntentToReact(Intent intent) {
        Bundle props = intent.getExtras();
        // Without a default here, a missing "jsonData" extra passes null to startReactScreen
        // rather than "". The intent must also carry extras, since getExtras returns null
        // otherwise.
        jsonData = props.getString("jsonData");
        fromNotification = props.getBoolean("from_notification", false);
        startReactScreen("babynamesdetails", jsonData);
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
        Intent screenIntent = getIntent();
        routeIntentToReact(screenIntent);
        checkInAppNotificationToShow.showSimple("babynamesdetails");
        onHideCleanView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (reactContext != null) {
                reactContext = null;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume is forwarded only when an instance manager exists, and only after the base class
        // has handled the event.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause is forwarded the same way, after the base class and only when an instance manager
        // exists.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }
}
