/*
 * React screen for favourite name collections. Each launch or new intent opens the
 * "babynamesmyfavoritecollections" screen with empty props, without reading any extras. When a
 * child activity returns a result, the screen calls refreshData on the JavaScript module
 * "FavouriteNameCollectionListRefresh" so the list reloads, then passes the result on to the base
 * class.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

public class MyFavouriteNameCollectionsAcc extends BaseCommunityReactActivity {
    private final String activityName = "MyFavouriteNameCollectionsAcc";
    public String pageJson = "";

    private void handleLaunchIntent(Intent launchIntent) {
        startReactScreen("babynamesmyfavoritecollections", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunchIntent(getIntent());
        checkInAppNotificationToShow.showSimple("babynamesmyfavoritecollections");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (reactContext != null)
                reactContext = null;
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // reactContext may be null, for instance after onDestroy clears it, so it is read
            // again from the instance manager. If the React context is still not ready, the
            // refresh is skipped.
            if (reactContext == null) {
                reactContext = mReactInstanceManager.getCurrentReactContext();
            }
            if (reactContext != null) {
                reactContext.getCatalystInstance().callFunction("FavouriteNameCollectionListRefresh", "refreshData", null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
