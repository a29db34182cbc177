/*
 * Hosts the "babynamespostcomment" React screen, turning the intent's "jsonData" into launch data
 * with a PageType marker, and repeats that on each new intent.
 */
package eltalia.parenting.app.react;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class BabyNamesReplyCommentActivity extends BaseCommunityReactActivity {
    private final String logTag = "BabyNamesReplyCommentActivity";
    public String jsonData = "";
    private JSONObject pageData;

    private void loadFromIntent(Intent intent) {
        jsonData = intent.getExtras() != null ? intent.getExtras().getString("jsonData", "") : "";
        try {
            pageData = new JSONObject(jsonData);
            // Example: pagetype "BabyNamePostComment" (case ignored) adds PageType "1", and any
            // other or missing pagetype adds "2".
            if (pageData.optString("pagetype", "").equalsIgnoreCase("babynamepostcomment")) {
                pageData.put("PageType", "1");
            } else {
                pageData.put("PageType", "2");
            }
        } catch (JSONException e) {
            // Missing extras give an empty string, which fails to parse, so the screen starts with
            // "{}". That non-empty string still reaches the screen as defaultData.
            e.printStackTrace();
            pageData = new JSONObject();
        }
        startReactScreen("babynamespostcomment", pageData.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and community switch are adjusted before the React screen starts.
        setBottomToolBarBehavior();
        hideSwitchCommunity();
        loadFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadFromIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (reactContext != null)
                reactContext = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
