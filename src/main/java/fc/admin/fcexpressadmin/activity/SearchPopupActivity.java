/*
 * Opens a React-rendered shortcut search page. onCreate sets up the React layout, builds a JSON
 * object from the launch intent's extras, a stored preference and the user profile, and passes it
 * to startReactPage. The collapsing toolbar is then hidden and the pending page set to the same
 * page name. Back navigation finishes the screen with a slide-down exit animation.
 */
package fc.admin.fcexpressadmin.activity;

import app.AppManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.react.BaseReactActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.AppConfig;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.debug.AppLogger;

public class SearchPopupActivity extends BaseReactActivity {

    /**
     * Passed as the first argument to getString3 and also used as the prefix of the log trace.
     */
    private String logTag3 = "SearchPopupActivity";
    public final String personalizationAgeKey = "personalizationAgeid";
    private String searchTerm = "";
    private Handler handler = new Handler();
    /**
     * These keep "" and "0" when the intent lacks the matching extras.
     */
    String navigationSource = "";
    String isQwikCom = "0";

    @Override
    public void onCloseRequested() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set up before sendShortcutSearch starts the page.
        setupReactLayout();
        sendShortcutSearch(getIntent());
        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar.setVisibility(View.GONE);

        setPendingPage("shortcutsearch");

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isLoginEvent, int isWhat) {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Checks the extras on getIntent() but reads them from data; onCreate passes getIntent(), so
     * both are the same intent there.
     */
    private void sendShortcutSearch(Intent data) {


        if (getIntent().hasExtra("navigation_source")) {
            navigationSource = data.getStringExtra("navigation_source");
        }
        if (getIntent().hasExtra("key_isqwikcom")) {
            isQwikCom = data.getStringExtra("key_isqwikcom");
        }

        try {

            // Falls back to "0" when no age id is stored.
            String personalizedAgeId = ServiceFactory.getLocalPreferences().getString3(logTag3, personalizationAgeKey, "0");
            if (personalizedAgeId.length() > 0) {
            } else {
            }


            JSONObject object = new JSONObject();

            try {
                object.put("isLoggedIn",UserProfileManager.getInstance(this).isLoggedIn());
                // ftk carries the auth value; it is stripped from the logged copy below but still
                // sent to the page.
                object.put("ftk",UserProfileManager.getInstance(this).getAuth());
                object.put("personalizationAgeid", personalizedAgeId);
                object.put("navigation_source", navigationSource);
                object.put("isLoadNativeListing", AppManager.getInstance().getDefaultTimestamp());
                object.put("navigation_source", navigationSource);
                object.put("unboxd_flag", AppManager.getInstance().getZeroString());
                object.put("useridunbox", UserProfileManager.getInstance().getUserIdUnbox());
                object.put("locality", UserProfileManager.getInstance().getLocality());
                object.put("emarites", UserProfileManager.getInstance().getEmirates());
                object.put("latitude", UserProfileManager.getInstance().getLatitude());
                object.put("longitude", UserProfileManager.getInstance().getLongitude());
                object.put("vectorsearch_flag", AppManager.getInstance().getUserId());
                // A non-empty emirates value sets country to "India"; an empty one sends an empty
                // country.
                if(!UserProfileManager.getInstance().getEmirates().equalsIgnoreCase("")) {
                    object.put("country", "India");
                } else {
                    object.put("country", "");
                }

                object.put("isqwikcom", isQwikCom);
                // The same flag is also stored in AppConfig.
                AppConfig.getInstance().setQwikCom(isQwikCom);


                // The log copy is parsed afresh from the string, so removing ftk from it leaves
                // the object sent to React untouched.
                JSONObject logObject = new JSONObject(object.toString());
                logObject.remove("ftk");
                AppLogger.getInstance().logTrace(logTag3 + " SearchPopupActivity ", " startReactActivity obj :   " + logObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            startReactPage("shortcutsearch", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Drops the inherited React context reference after the base teardown has run.
            if (reactContext != null)
                reactContext = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base handling, handleBackNavigation runs, then finish; the transition uses no
        // enter animation and slide_down for this screen's exit.
        handleBackNavigation();
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }


}
