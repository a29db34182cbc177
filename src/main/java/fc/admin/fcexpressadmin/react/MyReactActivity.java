/*
 * Collects category-landing launch extras and a stored age preference into one JSON object, then
 * hands it with the intent's PAGE_TYPE value to startReactPage. This runs on first creation and
 * again for every later intent delivered to a running instance. onCreate calls handleIntent before
 * it sets up the toolbar, the pending page and the location callback, so the React page is
 * requested first. An exception anywhere in handleIntent is printed and swallowed, which leaves
 * the activity open with no page started.
 */
package fc.admin.fcexpressadmin.react;

import android.content.Intent;
import android.os.Bundle;

import callbacks2.ErrorCallback;

import org.json.JSONException;
import org.json.JSONObject;

import config.LocalPreferences;
import app.config4.UserProfileManager;

/**
 * Category landing page rendered in React Native.
 */
public class MyReactActivity extends BaseReactActivity implements
        ErrorCallback {

    /**
     * Also used as the preference group when reading the age id, so changing this string changes
     * which stored value is read.
     */
    public final String screenName = "CatLandingReactActivity";

    /**
     * Used as field names in the JSON sent to React; ageIdKey is also the preference key read
     * below.
     */
    public final String catIdKey = "CAT_ID";
    public final String ageIdKey = "personalizationAgeid";
    public final String accordionJsonKey = "CATLANDING_ACCORDION_JSON";
    public final String templateJsonKey = "CATLANDING_TEMPELATE_JSON_STRING";

    //region Intent Handling
    private void handleIntent(Intent intent) {
        try {
            String isDefaultListing = intent.getStringExtra("PAGE_TYPE");
            String catId = intent.getStringExtra("category_id");
            // Read under screenName and ageIdKey, and sent under that same key, so React receives
            // it as personalizationAgeid.
            String ageId = LocalPreferences.getInstance().getString3(
                    screenName, ageIdKey, "0");
            String bannerName = intent.getStringExtra("banner_name_r");
            String bannerSegmentId = intent.getStringExtra("banner_segment_id_r");
            String startDate = intent.getStringExtra("start_date_r");
            String endDate = intent.getStringExtra("end_date_r");
            String vPos = intent.getStringExtra("vpos_r");
            String hPos = intent.getStringExtra("hpos_r");
            String section = intent.getStringExtra("component_name_r");
            String cpId = intent.getStringExtra("cpid_r");
            String refId = intent.getStringExtra("catlanding_id_r");
            String refName = intent.getStringExtra("catlanding_name_r");
            String param11 = intent.getStringExtra("param11_r");

            // Fails on a null preference value, so the page is not started
            ageId.length();

            JSONObject params = new JSONObject();
            // A JSONException here is only printed, and the page still starts with whatever fields
            // were put before it.
            try {
                // getExtras() returns null for an intent without extras; the resulting
                // NullPointerException escapes this inner catch and reaches the outer one, so no
                // page is started.
                String indexNo = intent.getExtras().getString("indexNo", "");
                params.put("indexNo", indexNo);
                // Fixed banner size, 650 high by 750 wide, sent whatever the device.
                params.put("bannerHeight", 650);
                params.put("bannerWidth", 750);
                // org.json drops a key whose value is null, so a missing extra becomes an absent
                // field in React rather than a null one.
                params.put(catIdKey, catId);
                params.put(ageIdKey, ageId);
                params.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
                params.put("ftk", UserProfileManager.getInstance(this).getAuth());
                params.put("banner_name_r", bannerName);
                params.put("banner_segment_id_r", bannerSegmentId);
                params.put("start_date_r", startDate);
                params.put("end_date_r", endDate);
                params.put("vpos_r", vPos);
                params.put("hpos_r", hPos);
                params.put("component_name_r", section);
                params.put("cpid_r", cpId);
                params.put("catlanding_id_r", refId);
                params.put("catlanding_name_r", refName);
                params.put("param11_r", param11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // PAGE_TYPE may be null when the extra is absent; it is passed through unchanged.
            startReactPage(isDefaultListing, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Lifecycle
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appendLogTag("CatLandingReactActivity");

        setScreenAnalytics("Catlanding");
        setPageName("");

        handleIntent(getIntent());

        setupToolbar(false, "Catlanding", null);

        setPendingPage("catlanding");

        // Registers this activity, whose ErrorCallback.onRetry does nothing.
        setLocationCallback(this);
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
    //endregion

    //region NewIntent Handler
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the params from the new intent and re-reads the age preference before starting
        // the page again.
        handleIntent(intent);
    }
    //endregion

    //region React Data Sending
    @Override
    public void sendUserProfileToReact() {
    }
    //endregion

    //region Login Callback
    @Override
    public void onUserLoginStatusChange(boolean wasLoggedIn, boolean isNowLoggedIn, int type) {
    }
    //endregion

    @Override
    public void onRetry() {
    }
}
