/*
 * Hosts the React "communityvideolanding" screen with JSON from the launching intent and registers
 * itself through registerChildDataUpdatedBroadCastListener. parseIntent runs on create and on each
 * new intent; it registers this activity as the DataListener and restarts the React screen. When
 * data is cleared, onDataCleared fetches the user's details, picks the child with the highest id
 * and emits it to JavaScript as a "getRecentlyChildAdded" event. Every back press first sends an
 * analytics event with the top menu name.
 */
package eltalia.parenting.app.community;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import app.analytics2.AnalyticsEvents2;
import listeners.DataListener;
import app.parser2.UserDetailsParser2;
import app.config4.UserProfileManager;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import eltalia.parenting.app.react.BaseCommunityReactActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class CommunityVideosActivity extends BaseCommunityReactActivity implements DataListener {

    private final String tag = "CommunityVideosActivity";

    public boolean fromNotification;

    public String jsonData = "";

    /**
     * Read without a default, so it is null when the extra is missing and is passed to
     * sendButtonBackPressEvents that way.
     */
    private String topMenuName = "";

    private void parseIntent(Intent intent) {
        // Called on every parse, including each onNewIntent.
        registerChildDataUpdatedBroadCastListener(this);
        Bundle extras = intent.getExtras();
        jsonData = extras.getString("jsonData", "");
        fromNotification = extras.getBoolean("from_notification", false);
        topMenuName = extras.getString("key_personalization_top_menu_name");
        startReactScreen("communityvideolanding", jsonData);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stores the current React context when none is held, so later emits in onDataCleared have
        // one.
        if (reactContext == null) {
            reactContext = getReactInstanceManager().getCurrentReactContext();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only API level 26 leaves the orientation unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        showActionbar();
        parseIntent(getIntent());
        checkInAppNotificationToShow.showSimple("communityvideolanding");

        onHideCleanView();
        AnalyticsEvents2.sendToolLandingViewed(this, "Video", "");
        AnalyticsEvents2.sendEvent(this, "video_tab_viewed");

    }

    @Override
    public void onUserLoginStatusChange(boolean loginStatus, boolean sendUserDetails, int fromPage) {
        super.onUserLoginStatusChange(loginStatus, sendUserDetails, fromPage);
    }

    @Override
    public void onBackPressed() {


        // Sent before any branch, so every back press is logged, including those that end in a
        // redirect or the notification handling.
        sendButtonBackPressEvents(topMenuName);

        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            // When opened from a notification, back returns to the landing home page instead of
            // the previous screen.
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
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

    @Override
    public void onDataCleared() {
        UserProfileManager.getInstance().fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel) {
                // Null details and users without children are skipped; the failure callback below
                // does nothing.
                if (userDetailsModel != null && !userDetailsModel.getChildDetailsList().isEmpty()) {
                    ArrayList<ChildDetailsModel2> childList = userDetailsModel.getChildDetailsList();

                    try {
                        // newest child (highest id) first
                        Collections.sort(childList, (item1, item2) -> Integer.compare(item2.getChildId(), item1.getChildId()));
                        // After the descending sort, index 0 holds the largest id: ids 3, 7 and 5
                        // sort to 7, 5, 3, and child 7 is sent.
                        ChildDetailsModel2 child = childList.get(0);

                        JSONObject childObject = new JSONObject();
                        childObject.put("childname", child.getChildName());
                        childObject.put("childid", child.getChildId());
                        childObject.put("dob", child.getDateOfBirth());
                        childObject.put("childgender", child.getGender());
                        // ageRange and age are always sent empty, and selected is always true.
                        childObject.put("ageRange","");
                        childObject.put("age", "");
                        childObject.put("childImageUrl", child.getChildPhoto());
                        childObject.put("selected", true);
                        childObject.put("isExpected", child.isExpected());
                        // Any failure while building or emitting the event, including a null React
                        // context, is caught below, and then no event is sent.
                        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("getRecentlyChildAdded", childObject.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onUserDetailsParseFailure(int errCode, String msg) {

            }
        });
    }

    @Override
    public void onDataLoaded() {

    }
}
