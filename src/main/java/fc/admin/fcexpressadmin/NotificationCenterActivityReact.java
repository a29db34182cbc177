/*
 * React host activity for the notification center. onCreate sets up the base views and flags,
 * sends data, tracks the "Notifications Open" screen and sets the pending page; onNewIntent sends
 * data again. Each send builds a JSON object with login state, the auth value, the advertising ID
 * and a stored access token, then starts the "notificationcenterreact" page.
 */
package fc.admin.fcexpressadmin;

import android.content.Intent;
import android.os.Bundle;

import fc.admin.fcexpressadmin.react.BaseReactActivity;

import org.json.JSONObject;

import config.DeviceUtils;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;

public class NotificationCenterActivityReact extends BaseReactActivity {

    public final String screenTag = "NotificationCenterActivityReact";
    /**
     * Starts empty and is updated by the capture callback in sendCenterData.
     */
    private String advertisingId = "";
    private final String ftkKey = "ftk";
    private final String isLoggedInKey = "isLoggedIn";
    private final String advertisingIdKey = "advertisingID";
    @Override
    public void onUserLoginStatusChange(boolean z, boolean z2, int i) {
    }
    @Override
    public void sendUserProfileToReact() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appendLogTag(this.screenTag);
        setScreenName("NotificationCenterActivityReact");
        initToolbar();
        initBaseViews();
        setRefreshOnResume(true);
        setFullHeight(true);
        sendCenterData(getIntent());
        AnalyticsUtils.trackScreenName("Notifications Open");
        setPendingPage("notifications");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendCenterData(intent);
    }

    private void sendCenterData(Intent intent) {
        JSONObject jSONObject = new JSONObject();
        // The JSON below takes advertisingId as it stands when put runs. If the callback fires
        // later, this send carries the earlier value, which is empty on the first call.
        DeviceUtils.captureAdvertisingId(new DeviceUtils.DataCaptureCallback() {
            @Override
            public void onDataCaptured(String str) {
                NotificationCenterActivityReact.this.advertisingId = str;
            }
        });
        try {
            jSONObject.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            jSONObject.put("ftk", UserProfileManager.getInstance(this).getAuth());
            jSONObject.put("advertisingID", advertisingId);
            // Read from local preferences with an empty first argument, defaulting to an empty
            // string.
            jSONObject.put("access-token", ServiceFactory.getLocalPreferences().getString3("", "access-token", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        startReactPage("notificationcenterreact", jSONObject);
    }

    /**
     * Drops the inherited reactContext reference after the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (reactContext != null) {
                reactContext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
