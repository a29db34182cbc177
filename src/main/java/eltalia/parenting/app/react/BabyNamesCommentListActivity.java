/*
 * Hosts the baby-name comment list React screen, starting it with "jsonData" from the intent, and
 * refreshes it after child screens return. onActivityResult caches the current React context if
 * needed. It then maps three request/result pairs to refreshData calls on JS modules and reports
 * result 200 to its own caller. Other pairs go to the base class only when a context exists.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.CatalystInstance;

public class BabyNamesCommentListActivity extends BaseCommunityReactActivity {
    private final String screenName="BabyNamesCommentListActivity";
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
        startReactScreen("babynamecommentlist", jsonData);
    }

    @Override
    public void onBackPressed() {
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
        checkInAppNotificationToShow.showSimple("babynamecommentlist");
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
            // With no React context, no branch runs and the result is not passed to the base class
            // either.
            if (reactContext != null) {
                CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                // Requests 4000/201 and 3787/202 both refresh the whole list, while 4334/202 calls
                // the update-reply module. Each match then sets result 200.
                if (requestCode == 4000 && resultCode == 201) {
                    catalystInstance.callFunction("BabyNameCommentListRefresh", "refreshData", null);
                    // Result 200 is the code BabyNamesCollectionDetailActivity matches on request
                    // 3347 to refresh its comment count.
                    setResult(200);
                } else if (requestCode == 4334 && resultCode == 202) {
                    catalystInstance.callFunction("BabyNameCommentListUpdateReply", "refreshData", null);
                    setResult(200);
                } else if (requestCode == 3787 && resultCode == 202) {
                    catalystInstance.callFunction("BabyNameCommentListRefresh", "refreshData", null);
                    setResult(200);
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
