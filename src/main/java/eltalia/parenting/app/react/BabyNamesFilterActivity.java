/*
 * Hosts the baby-name filter React screen over a transparent window and returns the chosen filter
 * data to the activity that opened it. returnDefaultData sets RESULT_OK with a "defaultData" extra
 * and finishes; BabyNameListingReactActivity reads that extra for request 5000. Back with no
 * redirection URL finishes with RESULT_CANCELED and an empty intent.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public class BabyNamesFilterActivity extends BaseCommunityReactActivity {
    private final String screenName="BabyNamesDetailReactActivity";
    public String jsonData = "";
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        routeIntentToReact(intent);

    }

    private void routeIntentToReact(Intent intent) {
        // A null intent starts nothing. A non-null one must carry extras, and a missing "jsonData"
        // extra passes null to the React screen.
        if (intent != null) {
            Bundle props = intent.getExtras();
            jsonData = props.getString("jsonData");
            startReactScreen("babynamefilters", jsonData);
        }
    }

    /**
     * The result is set before finish, so the caller's onActivityResult receives RESULT_OK with
     * the data string under "defaultData".
     */
    public void returnDefaultData(String data) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("defaultData", data);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if(redirectionUrl !=null && redirectionUrl.length()>0) {
            super.onBackPressed();
        } else {
            // Sets RESULT_CANCELED, so a caller that checks for RESULT_OK, such as
            // BabyNameListingReactActivity, skips its filter refresh.
            Intent resultIntent = new Intent();
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomToolBar();
        Intent screenIntent = getIntent();
        routeIntentToReact(screenIntent);
        // The transparent background lets the activity underneath show through, and the soft
        // keyboard stays hidden whenever this window gains focus.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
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
    protected void onResume() {
        super.onResume();
        // Resume and pause reach the React instance manager only when it exists, after the base
        // class has handled each event.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

}
