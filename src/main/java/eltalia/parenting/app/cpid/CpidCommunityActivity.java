package eltalia.parenting.app.cpid;

import android.content.Intent;
import android.os.Bundle;

import eltalia.parenting.app.react.BaseCommunityReactActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the React screen "communitycpid" with JSON built from intent extras.
 */
public class CpidCommunityActivity extends BaseCommunityReactActivity {

    private final String logTag5 = "CpidCommunityActivity";
    public String jsonData = "";
    public boolean fromNotification;

    /**
     * Default constructor for CpidCommunityActivity.
     * Initializes a new instance of the CpidCommunityActivity.
     */
    public CpidCommunityActivity() {
    }

    /**
     * Processes the intent extras to extract necessary data.
     *
     * @param intent The intent containing the extras.
     */
    private void handleIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String cpId = intent.getStringExtra("key_community_cpid");
        String ref2 = intent.getStringExtra("key_community_ref2");

        // With org.json, putting a null value drops the key, so a missing cpid gives
        // {"community_ref2":"x"} only.
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("community_cpid", cpId);
            jsonObject1.put("community_ref2", ref2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A "jsonData" extra takes precedence; the built object is only the fallback.
        jsonData = bundle.getString("jsonData", jsonObject1.toString());
        fromNotification = bundle.getBoolean("from_notification", false);

        // Also reached from onNewIntent, so each new intent restarts the screen with its own data.
        startReactScreen("communitycpid", jsonData);
    }


    /**
     * Goes to the landing page when opened from a notification without a redirection URL.
     */
    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl always means a normal back, even when opened from a
        // notification.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingPageBabyName();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets up the activity when created.
     *
     * @param savedInstanceState The previously saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showActionBarView();
        setBottomBarHidden(true);

        Intent intent = getIntent();
        handleIntentExtras(intent);

        // Runs after the extras are read, so the screen is already started.
        checkInAppNotificationToShow.showSimple("communitycpid");
    }

    /**
     * Cleans up resources when the activity is destroyed.
     */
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

    /**
     * Handles new intents received by the activity.
     *
     * @param intent The new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentExtras(intent);
    }

    /**
     * Handles changes in the user's login status.
     *
     * @param prevLoginStatus The previous login status.
     * @param newLoginStatus  The new login status.
     * @param changeType      The type of login status change.
     */
    @Override
    public void onUserLoginStatusChange(boolean prevLoginStatus, boolean newLoginStatus, int changeType) {
        super.onUserLoginStatusChange(prevLoginStatus, newLoginStatus, changeType);
    }
}
