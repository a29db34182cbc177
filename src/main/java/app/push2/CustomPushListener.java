/*
 * Push message listener that sends push payloads to the app's home activity, started by component
 * name. z resolves a payload string from the click bundle and starts the activity with it, adding
 * the "af" value when one is present. The payload comes from the rich-push JSON when the
 * default-action flag is set, and otherwise from the extras of a navigation action. r starts the
 * same activity with the string it receives. afValue is shared instance state written by the
 * resolver helpers and read by z, so resolvePayload must run before it is read. The remaining
 * overrides only delegate to the superclass.
 */
package app.push2;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.moengage.pushbase.push.PushMessageListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.debug.AppLogger;
import app.push3.PushMessage;

import app.navigation.NavAction;

public class CustomPushListener extends PushMessageListener {

    /**
     * Reset to "" at the start of z and then overwritten by the helper that runs; Bundle.getString
     * leaves it null when the key is absent.
     */
    private String afValue;
    @Override
    public void B(Context context, Bundle bundle) {
        super.B(context, bundle);
    }

    @Override
    public void k(Notification notification, Context context, Bundle bundle) {
        super.k(notification, context, bundle);
    }

    @Override
    public void m(NotificationCompat.Builder e, Context context, PushMessage pushMessage) {
        super.m(e, context, pushMessage);
    }

    @Override
    public void r(Context context, String s) {
        super.r(context, s);
        AppLogger.getInstance().logTrace("CustomPushMessageListener", "handleCustomAction" + s);
        // An empty string starts nothing.
        if (!s.isEmpty()) {
            ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.HomeActivity");
            Intent activity = new Intent().setComponent(cn);
            activity.putExtra("payload", s);
            // Starting an activity from a plain Context, outside an Activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activity);
        }
    }

    @Override
    public boolean t(Context context, Bundle bundle) {
        return super.t(context, bundle);
    }

    @Override
    public void x(Context context, Bundle bundle) {
        super.x(context, bundle);
    }

    @Override
    public boolean z(Activity activity, Bundle bundle) {
        // Resetting first keeps a value from an earlier notification from being attached to this
        // one.
        afValue = "";
        String payload = resolvePayload(bundle);
        // true is returned only after the activity has been started; a null or empty payload
        // returns false and starts nothing.
        if (payload != null && !payload.isEmpty()) {
            ComponentName cn = new ComponentName(activity, "fc.admin.fcexpressadmin.HomeActivity");
            Intent intent = new Intent().setComponent(cn);
            intent.putExtra("payload", payload);
            if(afValue != null && !afValue.isEmpty()) {
                intent.putExtra("af",afValue);
            }
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    private String resolvePayload(Bundle bundle) {
        String payload = bundle.getString("payload");
        if (bundle.getBoolean("moe_isDefaultAction", false)) {
            return payloadFromRichPush(bundle);
        } else {
            return payloadFromNavAction(bundle);
        }
    }
    private String payloadFromNavAction(Bundle bundle) {
        // The bundle value is cast to NavAction; its extras supply both payload and af.
        NavAction navAction = (NavAction) bundle.get("moe_navAction");
        if (navAction != null && navAction.extras != null) {
            String payload = navAction.extras.getString("payload");
            afValue = navAction.extras.getString("af");
            if (payload != null && !payload.isEmpty()) {
                return payload;
            }
        }
        return null;
    }

    private String payloadFromRichPush(Bundle bundle) {
        // Reads moeFeatures, then richPush, then the first entry of defaultActions, then its
        // kvPairs; for example
        // {"richPush":{"defaultActions":[{"kvPairs":{"payload":"x","af":"y"}}]}} returns "x" with
        // afValue "y". Any later actions are ignored.
        String moeFeatures = bundle.getString("moeFeatures");
        if (moeFeatures != null) {
            try {
                JSONObject root = new JSONObject(moeFeatures);
                JSONObject richPush = root.optJSONObject("richPush");

                if (richPush != null) {
                    JSONArray actions = richPush.optJSONArray("defaultActions");
                    if (actions != null && actions.length() > 0) {
                        JSONObject firstAction = actions.optJSONObject(0);

                        if (firstAction != null) {
                            JSONObject kvPairs = firstAction.optJSONObject("kvPairs");

                            if (kvPairs != null) {
                                // The null fallback makes a missing key return null instead of an
                                // empty string.
                                String payload = kvPairs.optString("payload", null);
                                // Without a fallback, optString gives "" when af is absent.
                                afValue = kvPairs.optString("af");
                                if (payload != null && !payload.isEmpty()) {
                                    return payload;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }else{
            // Without moeFeatures, the payload and af are read from the top level of the bundle.
            String payload = bundle.getString("payload");
            afValue =  bundle.getString("af");
            if(payload != null && !payload.isEmpty()) {
                return payload;
            }
        }
        return null;
    }
}
