/*
 * Builds a payload from the two campaign extras, login state, auth token and an AppManager
 * timestamp, and names screen analytics after the cpid. It then starts the React page type given
 * by PAGE_TYPE. This runs from onCreate and again for each new intent.
 */
package fc.admin.fcexpressadmin.react;

import app.AppManager;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.UserProfileManager;

/**
 * Offer zone page rendered in React Native.
 */
public class NewActivityOfferZoneReact extends BaseReactActivity {

    public final String screenName = "NewActivityOfferZoneReact";

    //region Intent Handling
    private void handleIntent(Intent intent) {
        String isDefaultListing = intent.getStringExtra("PAGE_TYPE");
        String fc_cpid = intent.getStringExtra("key_fc_cpid");
        String fc_ref2 = intent.getStringExtra("key_fc_ref2");
        JSONObject mJsonToSend = new JSONObject();
        try {
            mJsonToSend.put("fc_cpid", fc_cpid);
            mJsonToSend.put("fc_ref2", fc_ref2);
            mJsonToSend.put("isLoggedIn", UserProfileManager.getInstance().isLoggedIn());
            mJsonToSend.put("ftk", UserProfileManager.getInstance().getAuth());
            // Despite the field name, this carries whatever getDefaultTimestamp returns; nothing
            // here turns it into a boolean.
            mJsonToSend.put("isLoadNativeListing", AppManager.getInstance().getDefaultTimestamp());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if building the JSON failed. A cpid of "123" gives "cpid-123", and a missing
        // extra gives "cpid-null" through string concatenation.
        setScreenAnalytics("cpid-" + fc_cpid);
        // PAGE_TYPE is passed through as is, so a missing extra gives a null page type.
        startReactPage(isDefaultListing, mJsonToSend);
    }
    //endregion

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appendLogTag(screenName);
        setPageName("");
        handleIntent(getIntent());
        // Set after the page start, just as the other React screens do.
        setPendingPage("featuredoffernewreact");
    }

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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    //region React Data Sending
    @Override
    public void sendUserProfileToReact() {
    }
    //endregion

    //region Login Callback (BaseReactActivity)
    @Override
    public void onUserLoginStatusChange(boolean isNowLoggedIn, boolean wasLoggedIn, int type) {
        // No-op.
    }
    //endregion
}
