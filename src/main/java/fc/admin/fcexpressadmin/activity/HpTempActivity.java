/*
 * Hosts a React-rendered category landing page: on creation and on each new intent it copies
 * routing and banner-tracking extras from the intent, the stored personalization age id, and the
 * session's login state and ftk into one JSON props object. It then hands that object, with the
 * intent's PAGE_TYPE, to startReactPage. The analytics name, toolbar title and pending page are
 * set in onCreate after the page is started. The login, refresh and profile callbacks from the
 * base class are left empty, and onDestroy drops the base class's reactContext reference.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.os.Bundle;

import fc.admin.fcexpressadmin.react.BaseReactActivity;

import app.debug.AppLogger;
import callbacks2.ErrorCallback;
import yc.PreferenceStore;
import yc.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class HpTempActivity extends BaseReactActivity implements ErrorCallback {
    /**
     * Serves as the log tag, as a prefix in log messages, and as the preference group from which
     * the personalization age id is read.
     */
    public final String CAT_LANDING_TAG = "CatLandingReactActivity";
    public final String catIdKey = "CAT_ID";
    public final String personalizationAgeIdKey = "personalizationAgeid";
    public final String accordionJsonKey = "CATLANDING_ACCORDION_JSON";
    public final String templateJsonKey = "CATLANDING_TEMPELATE_JSON_STRING";

    /**
     * Left empty, so nothing happens when the base class asks for the profile to be sent.
     */
    @Override
    public void sendUserProfileToReact() {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isPageReady, boolean isOnline, int certificateErrorResId) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appendLogTag(CAT_LANDING_TAG);
        setScreenAnalytics("Catlanding");
        setPageName("");
        // Runs before setupToolbar, so the React page is requested with the launch intent's extras
        // before the toolbar and pending page are set.
        startCatLanding(getIntent());
        setupToolbar(false, "Catlanding", null);
        setPendingPage("catlanding");
        setLocationCallback(this);
    }


    private void startCatLanding(Intent intent) {
        JSONObject inititalProps = null;

        try {
            /* Catlanding intent params */
            String PAGE_TYPE = intent.getStringExtra("PAGE_TYPE");
            String CAT_ID = intent.getStringExtra("category_id");
            // Falls back to "0" when no age id has been stored, so the props carry a value for
            // personalizationAgeid even on first launch.
            String personalizationAgeID = PreferenceStore.getInstance().getString(CAT_LANDING_TAG, personalizationAgeIdKey, "0");
            String BANNER_NAME = intent.getStringExtra("banner_name_r");
            String BANNER_SEGMENT_ID = intent.getStringExtra("banner_segment_id_r");
            String START_DATE = intent.getStringExtra("start_date_r");
            String END_DATE =intent.getStringExtra("end_date_r");
            String VPOS = intent.getStringExtra("vpos_r");
            String HPOS = intent.getStringExtra("hpos_r");
            String COMPONENT_NAME = intent.getStringExtra("component_name_r");
            String CPID = intent.getStringExtra("cpid_r");
            String CATLANDING_ID = intent.getStringExtra("catlanding_id_r");
            String CATLANDING_NAME = intent.getStringExtra("catlanding_name_r");
            String PARAM11 = intent.getStringExtra("param11_r");

            personalizationAgeID.length();
            inititalProps = new JSONObject();
            try {

                inititalProps.put("indexNo", intent.getExtras().getString("indexNo", ""));

                // Banner dimensions are fixed at 650 high by 750 wide whatever the intent carries.
                inititalProps.put("bannerHeight", 650);
                inititalProps.put("bannerWidth", 750);

                // org.json's put removes the key when the value is null, so any extra missing from
                // the intent is left out of the props rather than sent as null.
                inititalProps.put("CAT_ID", CAT_ID);
                inititalProps.put("personalizationAgeid", personalizationAgeID);
                inititalProps.put("isLoggedIn", UserSession.getInstance(this).isLoggedIn());
                inititalProps.put("ftk", UserSession.getInstance(this).getFtk());
                inititalProps.put("banner_name_r", BANNER_NAME);
                inititalProps.put("banner_segment_id_r", BANNER_SEGMENT_ID);
                inititalProps.put("start_date_r", START_DATE);

                inititalProps.put("end_date_r", END_DATE);
                inititalProps.put("vpos_r", VPOS);
                inititalProps.put("hpos_r", HPOS);
                inititalProps.put("component_name_r", COMPONENT_NAME);
                inititalProps.put("cpid_r", CPID);
                inititalProps.put("catlanding_id_r", CATLANDING_ID);
                inititalProps.put("catlanding_name_r", CATLANDING_NAME);
                inititalProps.put("param11_r", PARAM11);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // optString renders the boolean as "true" or "false" in the log.
            AppLogger.getInstance().e("$$$$$$$$$$$$", CAT_LANDING_TAG + " startReactActivity isLoggedIn  :   " + inititalProps.optString("isLoggedIn"));

            startReactPage(PAGE_TYPE, inititalProps);
        } catch (Exception e) {
            AppLogger.getInstance().e("$$$$$$$$$$$$", CAT_LANDING_TAG + " startReactActivity Exception e  :   " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The superclass teardown runs first, then this screen's hold on the base class's React
        // context is released.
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
        // Rebuilds the props from the delivered intent; getIntent() still returns the intent the
        // activity was created with, since setIntent is not called.
        startCatLanding(intent);
    }
}
