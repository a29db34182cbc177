/*
 * Hosts the baby-name collection detail React screen and refreshes it when child screens return.
 * Creation and new intents start "babynamescollectiondetailslist" with the "jsonData" extra and
 * record whether a notification opened it. onActivityResult checks request and result code pairs
 * in order. Each match calls refreshData on one of two JS modules, with a JSON object naming the
 * source, an empty object, or no argument; unmatched pairs go to the base class.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.WritableNativeArray;

import org.json.JSONObject;

public class BabyNamesCollectionDetailActivity extends BaseCommunityReactActivity {
    private final String screenName="BabyNamesCollectionDetailActivity";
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
        startReactScreen("babynamescollectiondetailslist", jsonData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 4340 with result 201 sends {"from":"collectionDetail"}. Unlike the 3347 branch,
        // this one uses only the cached context and does nothing when it is null.
        if (requestCode == 4340 && resultCode == 201) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from","collectionDetail");
                if (reactContext != null) {

                    CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                    WritableNativeArray args = new WritableNativeArray();
                    args.pushString(jsonObject.toString());
                    catalystInstance.callFunction("BabyNameCollectionDetailListRefresh", "refreshData", args);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 3347 && resultCode == 200) {
            try {
                if (reactContext == null) {
                    reactContext = mReactInstanceManager.getCurrentReactContext();
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from","commentList");

                if (reactContext != null) {
                    CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                    WritableNativeArray args = new WritableNativeArray();
                    args.pushString(jsonObject.toString());
                    catalystInstance.callFunction("BabyNameCollectionDetailListRefreshCount", "refreshData", args);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (requestCode == 4450) {
            if (reactContext != null) {
                CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                catalystInstance.callFunction("BabyNameCollectionDetailListRefresh", "refreshData", null);
            }

        } else if (requestCode == 7777 && resultCode == 22) {
            JSONObject jsonObject = new JSONObject();
            if (reactContext != null) {

                CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                WritableNativeArray args = new WritableNativeArray();
                args.pushString(jsonObject.toString());
                catalystInstance.callFunction("BabyNameCollectionDetailListRefresh", "refreshData", args);
            }
        } else {
            // Any other pair, for example request 4340 with result 200, goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        // A set redirection URL takes the base back behaviour. Otherwise a notification launch
        // goes to the baby-name landing page, and any other launch finishes.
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
        checkInAppNotificationToShow.showSimple("babynamescollectiondetailslist");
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

}
