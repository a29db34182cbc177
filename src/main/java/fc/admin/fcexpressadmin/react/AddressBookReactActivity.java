/*
 * Screen that hosts the React page "addressbook": on creation and on each new intent it packs
 * login state, ftk and user name into props and starts the page through the base class. It closes
 * itself on resume once a logout reported through onUserLoginStatusChange still holds.
 */
package fc.admin.fcexpressadmin.react;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import app.config4.UserProfileManager;

public class AddressBookReactActivity extends BaseReactActivity {
    public final String activityTag = "AddressBookReactActivity";
    boolean isLoggedOut = false;

    /**
     * Left empty, so this screen never pushes profile updates to its React page.
     */
    @Override
    public void sendUserProfileToReact() {
    }

    @Override
    public void onUserLoginStatusChange(boolean loggedIn, boolean changed, int code) {
        this.isLoggedOut = !loggedIn;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appendLogTag("AddressBookReactActivity");
        setScreenName(this.activityTag);
        initToolbar();
        setRefreshOnResume(true);
        setFullHeight(true);
        sendAddressBookData(getIntent());
        // Set after the page is started; the base onResume shows this page through its
        // notification helper once the root view is attached, then clears it.
        setPendingPage("addressbook");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendAddressBookData(intent);
    }

    private void sendAddressBookData(Intent intent) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            jSONObject.put("ftk", UserProfileManager.getInstance(this).getFtk());
            jSONObject.put("userName", UserProfileManager.getInstance(this).getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        startReactPage("addressbook", jSONObject);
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
    protected void onResume() {
        super.onResume();
        // Finishes only when a logout was seen and the user has not logged back in meanwhile.
        if (this.isLoggedOut && !UserProfileManager.getInstance().isLoggedIn()) {
            finish();
        }
    }
}
