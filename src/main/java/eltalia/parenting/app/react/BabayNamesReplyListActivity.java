/*
 * Hosts the baby-name reply list React screen and refreshes it after a child screen reports back.
 * Creation and each new intent start "babynamereplylist" with the intent's "jsonData" extra, which
 * defaults to "". onActivityResult caches the current React context if none is held. For request
 * code 3430 with result 202, it calls refreshData on the BabyNameReplyListRefresh JS module and
 * sets result 202 for its own caller; other results go to the base class.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.CatalystInstance;

public class BabayNamesReplyListActivity extends BaseCommunityReactActivity {
    private final String screenName="BabayNamesReplyListActivity";
    public String jsonData="";
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        routeIntentToReact(intent);
    }

    private void routeIntentToReact(Intent intent) {
        // Requires an intent that carries extras, since getExtras returns null for an intent
        // without any.
        Bundle props = intent.getExtras();
        jsonData = props.getString("jsonData","");
        startReactScreen("babynamereplylist", jsonData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent screenIntent = getIntent();

        routeIntentToReact(screenIntent);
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

        try {
            if (reactContext == null) {
                reactContext = mReactInstanceManager.getCurrentReactContext();
            }

            if (reactContext != null) {
                CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                if (requestCode == 3430 && resultCode == 202) {
                    catalystInstance.callFunction("BabyNameReplyListRefresh", "refreshData", null);
                    // Passes result code 202 on to whichever activity started this one.
                    setResult(202);
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
