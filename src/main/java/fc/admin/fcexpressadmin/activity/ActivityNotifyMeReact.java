/*
 * Opens one of two React pages, mynotifyme or quickreorder, chosen by the notifyreorderreacttype
 * intent extra. It passes the login state and auth token as the payload, and opens the page again
 * from each new intent.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.os.Bundle;

import fc.admin.fcexpressadmin.react.BaseReactActivity;

import org.json.JSONObject;

import app.config4.UserProfileManager;

public class ActivityNotifyMeReact extends BaseReactActivity {

    public final String logTag2 = "ActivityNotifyMeReact";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appendLogTag("ActivityNotifyMeReact");

        setScreenTag("ActivityNotifyMeReact");
        initViews();
        setupReactRoot();
        setRefreshOnResume(true);
        setFullHeight(true);
        Intent intent = getIntent();
        openReactFromIntent(intent);
        // The pending page follows the page the extra opened, defaulting to quickreorder.
        setPendingPage("mynotifyme".equalsIgnoreCase(intent.getStringExtra("notifyreorderreacttype"))
                ? "mynotifyme" : "quickreorder");
    }

    /**
     * 🔹 Common function to open React page based on intent extras
     */
    private void openReactFromIntent(Intent intent) {

        JSONObject payload = new JSONObject();
        // Values other than mynotifyme or quickreorder, compared ignoring case, start no page.
        String reactPageType = intent.getStringExtra("notifyreorderreacttype");
        try {
            payload.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            // If either put throws, the page still starts with whatever fields were already added.
            payload.put("ftk", UserProfileManager.getInstance(this).getAuth());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // NotifyMe page
        if (reactPageType.equalsIgnoreCase("mynotifyme")) {
            startReactPage("mynotifyme", payload);

            // Quick reorder page
        } else if (reactPageType.equalsIgnoreCase("quickreorder")) {
            startReactPage("quickreorder", payload);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Drops this activity's reference to the inherited React context after the base class
            // has been destroyed.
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
        // The new intent is read directly; getIntent and the pending page set in onCreate are left
        // unchanged.
        openReactFromIntent(intent);
    }
}
