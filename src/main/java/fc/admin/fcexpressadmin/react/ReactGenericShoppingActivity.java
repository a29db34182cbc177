/*
 * Starts the fixed "reactgenericshopping" React page, passing login state, auth token and the
 * subPageTypeJson extra string to React unchanged. handleIntent runs from onCreate and again for
 * each new intent. Each run replaces pageParams and the two public fields with values from the
 * latest intent.
 */
package fc.admin.fcexpressadmin.react;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.UserProfileManager;

/**
 * Generic shopping page rendered in React Native.
 */
public class ReactGenericShoppingActivity extends BaseReactActivity {

    public final String screenName = "ReactGenericShoppingActivity";

    /**
     * Replaced with a new object on every intent, so no fields carry over from an earlier one.
     */
    JSONObject pageParams;
    public String subPageTypeJson = "";
    public boolean fromNotification;

    //region Intent Handling
    private void handleIntent(Intent intent) {
        pageParams = new JSONObject();
        // Callers must supply extras, because getExtras() returns null otherwise and the next line
        // throws, with nothing here to catch it.
        Bundle bundle = intent.getExtras();
        // Defaults to an empty string when the extra is absent, so React always receives the
        // field.
        subPageTypeJson = bundle.getString("subPageTypeJson", "");
        // Stored for other code to read; it is not added to the payload.
        fromNotification = bundle.getBoolean("from_notification", false);

        // Send page data to React Native
        try {
            pageParams.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            pageParams.put("ftk", UserProfileManager.getInstance(this).getAuth());
            pageParams.put("subPageTypeJson", subPageTypeJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Start the dynamic React Native page
        startReactPage("reactgenericshopping", pageParams);
    }
    //endregion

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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        setPendingPage("reactgenericshopping");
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
}
