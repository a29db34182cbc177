/*
 * Hosts the "babynameslikelist" React screen in the shared base activity, handing it the intent's
 * "jsonData" extra on create and again whenever a new intent arrives. From the second resume on,
 * it asks the JS module BabyNameLikeListFollowUserRefresh to refresh follow status. The
 * resumedOnce flag stops the first resume, which directly follows creation, from making that call.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.CatalystInstance;

public class BabyNamesLikeDetailActivity extends BaseCommunityReactActivity {
    private final String logTag = "BabyNamesLikeDetailActivity";
    public String jsonData = "";
    boolean resumedOnce = false;

    private void loadFromIntent(Intent intent) {
        // The intent must carry extras. A missing "jsonData" key gives an empty string, which
        // startReactScreen leaves out of the launch properties.
        jsonData = intent.getExtras().getString("jsonData", "");
        startReactScreen("babynameslikelist", jsonData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadFromIntent(intent);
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh the follow status on the JS side when coming back to this screen
        if (resumedOnce) {
            try {
                if (reactContext == null) {
                    reactContext = mReactInstanceManager.getCurrentReactContext();
                }
                if (reactContext != null) {
                    CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                    catalystInstance.callFunction("BabyNameLikeListFollowUserRefresh", "refreshFolloUserStatus", null);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set only after the check, so the refresh runs from the second resume onward.
        resumedOnce = true;
    }
}
