/*
 * Screen that opens the React page "fccorner" with props built from login state, ftk and two
 * stored personalization values, gathered once in onCreate after the base class has created the
 * root view.
 */
package fc.admin.fcexpressadmin.react;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ServiceFactory;
import app.config4.UserProfileManager;

public class FCCornerActivity extends BaseReactActivity {
    public final String personalizationKey = "personalizationAgeid";
    public final String selectedChildKey = "selectedChildObj";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initToolbar();
        setScreenName("FCCornerActivity");
        // Runs after super.onCreate, which builds the root view and manager that startReactPage
        // mounts into.
        handleIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (this.reactContext != null) {
                this.reactContext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void handleIntent() {
        // Both values come from preferences grouped under "FCCornerActivity"; with nothing stored
        // the age id is "0" and the child detail an empty string, and both reach React as strings.
        String ageId = ServiceFactory.getLocalPreferences().getString("FCCornerActivity", "personalizationAgeid", "0");
        String childDetail = ServiceFactory.getLocalPreferences().getString("FCCornerActivity", "selectedchilddetail", "");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            jSONObject.put("ftk", UserProfileManager.getInstance(this).getFtk());
            jSONObject.put("personalizationAgeid", ageId);
            jSONObject.put("selectedChildObj", childDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startReactPage("fccorner", jSONObject);
    }
}
