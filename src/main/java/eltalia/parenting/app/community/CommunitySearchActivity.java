/*
 * Hosts the React screen "communitysearch" and feeds it a JSON string taken from the launching
 * intent. onCreate and onNewIntent both run parseIntent, so each new intent restarts the screen
 * with fresh data. On back, a set redirection URL goes to the base handler. A notification launch
 * returns to the landing home page. Otherwise the React instance handles back, or the activity
 * finishes when there is none.
 */
package eltalia.parenting.app.community;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import eltalia.parenting.app.react.BaseCommunityReactActivity;

public class CommunitySearchActivity extends BaseCommunityReactActivity {

    private final String tag = "CommunitySearchActivity";

    public boolean fromNotification;

    public String jsonData = "";

    /**
     * An intent without extras reads as an empty bundle. Missing keys default to an empty string
     * and false.
     */
    private void parseIntent(Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        jsonData = extras.getString("jsonData", "");
        fromNotification = extras.getBoolean("from_notification", false);
        startReactScreen("communitysearch", jsonData);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picks up the current React context when none has been stored yet.
        if (reactContext == null) {
            reactContext = getReactInstanceManager().getCurrentReactContext();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate gets null instead of savedInstanceState, so no saved state reaches it.
        super.onCreate(null);

        // Only API level 26 (Android 8.0) leaves the orientation unspecified; every other level is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        hideNestedScroll();
        parseIntent(getIntent());
        checkInAppNotificationToShow.showSimple("communitysearch");
        onHideCleanView();
    }

    @Override
    public void onUserLoginStatusChange(boolean loginStatus, boolean sendUserDetails, int fromPage) {
        super.onUserLoginStatusChange(loginStatus, sendUserDetails, fromPage);
    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl takes precedence over both the notification and the React
        // back handling.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {

                // With a live React instance, back is handed to it instead of finishing this
                // activity.
                if (mReactInstanceManager != null) {
                    mReactInstanceManager.onBackPressed();
                } else {
                    finish();
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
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

}
