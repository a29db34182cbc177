/*
 * React host activity for the profile page. On create and on each new intent it builds a JSON
 * object holding login state, the auth value and, when present, the user's details. It then starts
 * the React page named by the intent's PAGE_TYPE extra.
 */
package fc.admin.fcexpressadmin;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import fc.admin.fcexpressadmin.react.BaseReactActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.UserProfileManager;

public class MyProfileReactActivity extends BaseReactActivity {

    public final String screenTag = "MyProfileReactActivity";

    /**
     * Both hooks are empty, so login changes are not pushed to React from this activity.
     */
    @Override
    public void onUserLoginStatusChange(boolean z, boolean z2, int i) {
    }

    @Override
    public void sendUserProfileToReact() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appendLogTag(this.screenTag);
        setScreenName("");
        sendProfileData(getIntent());
        setPendingPage("myprofilereact");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendProfileData(intent);
    }

    private void sendProfileData(Intent intent) {
        String stringExtra = intent.getStringExtra("PAGE_TYPE");
        JSONObject jSONObject = new JSONObject();
        try {
            if (UserProfileManager.getInstance().getUserDetails() != null) {
                // userDetail is a JSON string produced by Gson and stored as a string value, not
                // as a nested object.
                jSONObject.put("userDetail", new Gson().toJson(UserProfileManager.getInstance().getUserDetails()));
            }
            jSONObject.put("isLoggedIn", UserProfileManager.getInstance().isLoggedIn());
            jSONObject.put("ftk", UserProfileManager.getInstance().getAuth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startReactPage(stringExtra, jSONObject);
    }
}
