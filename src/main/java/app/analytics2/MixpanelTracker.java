/*
 * Wraps a lazily created Mixpanel SDK instance behind static helpers that send events, register
 * super properties, set people properties and bind the user identity. Every helper reaches the SDK
 * through getInstance, so whichever helper runs first creates the instance and also starts
 * AppsFlyerTracker with Mixpanel's current distinct id. Identity changes re-run that AppsFlyer
 * setup so it follows the new distinct id. resetAndReinit clears the SDK state and then rebuilds
 * the default super properties. Most helpers catch their own exceptions and only print them, so a
 * tracking failure does not stop the caller.
 */
package app.analytics2;

import org.json.JSONException;
import org.json.JSONObject;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.AppManager;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.config4.DeviceUtils2;
import app.debug.AppLogger;

public abstract class MixpanelTracker {

    /**
     * Stays null until the first getInstance call, then holds one instance for the rest of the
     * process.
     */
    private static MixpanelAPI instance;

    public static MixpanelAPI getInstance() {
        // AppsFlyer is set up here only once, together with the first creation, using the distinct
        // id the new instance starts with.
        if (instance == null) {
            instance = MixpanelAPI.getInstance(AppManager.getInstance().getAppContext(), ShoppingUrls.getInstance().getDefaultUrl(), true);
            AppsFlyerTracker.getInstance().initAppsFlyer(instance.getDistinctId(), AppManager.getInstance().getAppContext());
        }
        return instance;
    }

    public static void trackAppOpen() {
        final JSONObject jsonObject = new JSONObject();
        // Sent with an empty property object, so only super properties registered earlier travel
        // with this event.
        MixpanelTracker.trackEvent("fc_app_open", jsonObject, "sendEventAppOpen");
    }

    public static void trackSplashScreenSkip(String offerCode) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // A null offerCode leaves the key out, because org.json treats a null value as
            // removing the mapping.
            jsonObject.put("offer_code", offerCode);
        } catch (final JSONException jse) {
            jse.printStackTrace();
        }
        MixpanelTracker.trackEvent("splash_screen_skip", jsonObject, "sendEventOnSplashScreenSkip");
    }

    /**
     * methodName is used only in the trace log, to record which helper sent the event.
     */
    public static void trackEvent(String eventName, JSONObject param, String methodName) {
        try {
            MixpanelTracker.getInstance().track(eventName, param);
            // The log text is built after track. If param is null, track still runs, the toString
            // here then fails, and the catch below swallows the error, so the event goes unlogged.
            final String s = "\n\n\t\t\tEventName = " + eventName + "\n\t\t\tparam = " + param.toString() + "\n\t\t\tFrom Method = " + methodName;
            AppLogger.getInstance().logTrace("MixpanelAnalytics", s);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private static void setUserProperties() {
        String city = "";
        String state = "";
        String pincode = "";
        final JSONObject param = new JSONObject();
        // A one-element array lets the anonymous callback write back a value from a local that
        // must be effectively final. If the callback has not run by the time of the put below, the
        // empty default is sent.
        final String[] advertisingId = {""};
        try {
            DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
                @Override
                public void onDataCaptured(String data) {
                    advertisingId[0] = data;
                }
            });

            // The profile lookups have their own try, so a failure there still registers the other
            // keys with empty location fields.
            try {
                city = UserProfileManager.getInstance().getLocality();
                state = UserProfileManager.getInstance().getEmirates();
                pincode = UserProfileManager.getInstance().getPincode();
            } catch (final Exception e) {
                e.printStackTrace();
            }

            param.put("business_domain", "shopping");
            param.put("platform", "android");
            param.put("device_adv_id", advertisingId[0]);
            param.put("club_membership", "no");
            param.put("fc_city", city);
            param.put("fc_state", state);
            param.put("fc_pincode", pincode);
            param.put("active_profile_id", "0");
            param.put("new_user", "");
            param.put("new_user", "");


            // Stores the business domain in local preferences next to the registered properties.
            ServiceFactory.getLocalPreferences().putString("MixpanelAnalytics", "domain", "shopping");

        } catch (final JSONException jse) {
            jse.printStackTrace();
        }
        // Also runs after a JSONException, registering whatever keys were added before the
        // failure.
        MixpanelTracker.registerSuperProperties(param, "mixpanelInitialization");
    }

    public static void identifyUser(final String id, final String phoneNo) {
        try {
            // A null or empty id skips every step, so the current anonymous identity stays in
            // place.
            if (id != null && !id.equalsIgnoreCase("")) {
                // Unlike setUserIdentity, this path also calls alias with the ID before identify.
                MixpanelTracker.getInstance().alias(id, null);
                MixpanelTracker.getInstance().getPeople().identify(id);
                MixpanelTracker.getInstance().identify(id);
                // Runs after identify, so AppsFlyer receives the distinct id that now equals id.
                AppsFlyerTracker.getInstance().initAppsFlyer(MixpanelTracker.getInstance().getDistinctId(),
                        AppManager.getInstance().getAppContext());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserIdentity(final String id, final String phoneNo) {
        try {
            // Same steps as identifyUser without the alias call, and here identify runs on the
            // instance before the people profile.
            if (id != null && !id.equalsIgnoreCase("")) {
                MixpanelTracker.getInstance().identify(id);
                MixpanelTracker.getInstance().getPeople().identify(id);
                AppsFlyerTracker.getInstance().initAppsFlyer(MixpanelTracker.getInstance().getDistinctId(),
                        AppManager.getInstance().getAppContext());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mixpanel's reset clears the registered super properties and the stored identity.
     * setUserProperties then puts the default set back for the new anonymous user.
     */
    public static void resetAndReinit(String tag) {
        try {
            // reset runs before the super properties are registered again. If it throws,
            // setUserProperties is skipped.
            MixpanelTracker.getInstance().reset();
            MixpanelTracker.setUserProperties();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered properties are attached to every later event from this instance. Errors are
     * printed and not thrown.
     */
    public static void registerSuperProperties(final JSONObject param, String tag) {
        try {
            MixpanelTracker.getInstance().registerSuperProperties(param);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserProperty(final String key, final String value, String tag) {
        try {
            // Writes one people-profile property for the current distinct id.
            MixpanelTracker.getInstance().getPeople().set(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
