// Stand-in for the vendor's SMS handler library (hypersmshandler): a reader attached to an activity.
package in.dortarix.hypersmshandler;

import android.app.Activity;

import org.json.JSONObject;

public interface DortarixDuiHook {
    void attach(Activity activity);

    String execute(Activity activity, String operation, JSONObject args);
}
