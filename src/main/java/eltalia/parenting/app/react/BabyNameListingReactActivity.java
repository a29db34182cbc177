/*
 * Hosts the baby-name search listing React screen and pushes changes from child screens into it.
 * Creation and new intents start "babynamesearchlisting" with the "jsonData" extra and record the
 * notification flag. onActivityResult first caches the current React context if needed, then calls
 * named JS modules. A filter result carries the "defaultData" string, a shortlist result triggers
 * a refresh, and a login result sends an empty JSON object.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.WritableNativeArray;

import org.json.JSONObject;

public class BabyNameListingReactActivity extends BaseCommunityReactActivity {
    private final String screenName="BabyNameListingReactActivity";
    public String jsonData = "";
    public boolean fromNotification;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        routeIntentToReact(intent);

    }

    private void routeIntentToReact(Intent intent) {
        // Requires an intent that carries extras, since getExtras returns null otherwise.
        Bundle props = intent.getExtras();
        jsonData = props.getString("jsonData","");
        fromNotification = props.getBoolean("from_notification", false);
        startReactScreen("babynamesearchlisting", jsonData);
    }

    /**
     * Only forwards to the base class; no extra handling happens on login changes here.
     */
    @Override
    public void onUserLoginStatusChange(boolean previousStatus, boolean newStatus, int reason) {
        super.onUserLoginStatusChange(previousStatus,newStatus,reason);
    }

    @Override
    public void onBackPressed() {
        // A set redirection URL takes the base back behaviour. Otherwise a notification launch
        // goes to the baby-name landing page, and any other launch just finishes.
        if(redirectionUrl !=null && redirectionUrl.length()>0) {
            super.onBackPressed();
        } else {
            if(fromNotification)
            finishActivityAndGoToLandingPageBabyName();
            else
                finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent screenIntent = getIntent();
        routeIntentToReact(screenIntent);
        checkInAppNotificationToShow.showSimple("babynamesearchlisting");
        onHideCleanView();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The cached context is null after onDestroy clears it, so the current one is fetched from
        // the instance manager before any branch uses it.
        if (reactContext == null) {
            reactContext = getReactInstanceManager().getCurrentReactContext();
        }
        try {
            // RESULT_OK on request 5000 sends the "defaultData" extra, the same one
            // BabyNamesFilterActivity.returnDefaultData sets, to refreshDataAfterFilterApply on
            // the onFilterApply module.
            if (resultCode == RESULT_OK && requestCode == 5000) {
                if (reactContext != null) {
                    try {
                        CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                        BabyNamesFilterActivity obj = new BabyNamesFilterActivity();
                        WritableNativeArray args = new WritableNativeArray();
                        args.pushString(data.getStringExtra("defaultData"));
                        catalystInstance.callFunction("onFilterApply", "refreshDataAfterFilterApply", args);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // Request 4450 refreshes the shortlisted item whatever the result code. This check
            // runs after the 5000 check and independently of it.
            if (requestCode== 4450) {
                try {
                    if (reactContext != null) {
                        CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                        catalystInstance.callFunction("onShortlistedName", "refreshShortlistedItem", null);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 7777 && resultCode == 22) {
                // The argument is an empty JSON object, so refreshData on onUserLogin receives the
                // string "{}".
                JSONObject customDimensions = new JSONObject();
                if (reactContext != null) {
                    CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                    WritableNativeArray args = new WritableNativeArray();
                    args.pushString(customDimensions.toString());
                    catalystInstance.callFunction("onUserLogin", "refreshData", args);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
