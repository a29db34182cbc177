/*
 * Generic React screen that wraps the "subPageTypeJson" extra in a JSON object and opens the
 * "reactgenericparenting" screen with it. Both onCreate and onNewIntent rebuild the props from the
 * intent and show any in-app notification for that page type. onUserLoginStatusChange is
 * overridden with an empty body, so the base class's handling of login changes does not run for
 * this screen.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class ReactGenericParentingActivity extends BaseCommunityReactActivity {
    public final String activityName = "ReactGenericParentActivity";
    public String subPageTypeJson = "";
    public boolean fromNotification;
    private JSONObject subPageJson;

    /**
     * Builds a fresh object on each call. For example, the extra "{\"tab\":2}" becomes
     * {"subPageTypeJson":"{\"tab\":2}"}, a string nested in the object rather than parsed JSON. A
     * missing extra gives "" and a missing "from_notification" gives false.
     */
    private void handleLaunchIntent(Intent launchIntent) {

        subPageJson = new JSONObject();
        Bundle currentIntentdata = launchIntent.getExtras();
        subPageTypeJson = currentIntentdata.getString("subPageTypeJson", "");
        fromNotification = currentIntentdata.getBoolean("from_notification", false);
        try {
            subPageJson.put("subPageTypeJson", subPageTypeJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startReactScreen("reactgenericparenting", subPageJson.toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunchIntent(getIntent());
        checkInAppNotificationToShow.showSimple("reactgenericparenting");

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
        checkInAppNotificationToShow.showSimple("reactgenericparenting");
    }

    @Override
    public void onUserLoginStatusChange(boolean initial, boolean isOldReferalEnable, int isUserRegistered) {

    }
}
