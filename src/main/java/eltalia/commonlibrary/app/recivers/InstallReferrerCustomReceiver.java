/*
 * Handles the install broadcast that carries a referrer string, records it and reports the install
 * to several analytics trackers. onReceive first writes timestamps and a normalised referrer into
 * AppDataStore, then passes the same intent on to two library receivers. Inside a catch-all block
 * it rebuilds the EngageManager config with the stored advertising id and notification token, and
 * registers the advertising id with Mixpanel. Last, it reads the stored referrer back, splits it
 * into UTM fields and sends an "install_tracker" event.
 */
package eltalia.commonlibrary.app.recivers;

import app.AppManager;

import app.engage.EngageConfig;
import app.engage.EngageManager;

import app.engage2.EngageEventTracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.SingleInstallBroadcastReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import eltalia.commonlibrary.network.model.GaReferrer;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ServiceFactory;
import app.config4.SharedPrefsBase;
import app.config4.UserProfileManager;
import app.config4.CommonUtils;
import app.config4.AppDataStore;
import app.config4.DeviceUtils2;

import app.analytics2.MixpanelTracker;
import app.analytics2.MoengageTracker;

public class InstallReferrerCustomReceiver extends BroadcastReceiver {
    /**
     * Passed as the first argument to every preference read and write in this receiver.
     */
    private String tag = "InstallReferrerCustomReceiver";
    /**
     * Holds the UTM fields parsed from the stored referrer; it is only assigned in onReceive, just
     * before the install event is built.
     */
    private GaReferrer referrerParams = null;

    @Override
    public void onReceive(final Context context, Intent intent) {
        SharedPrefsBase sharedPref = new AppDataStore(context);
        // Saves when the install broadcast arrived and resets the first-open time to 0, so a later
        // first open can record its own time.
        sharedPref.putLong(tag, "REFERRER_INSTALL_CALLED_AT_TIME", System.currentTimeMillis());
        sharedPref.putLong(tag, "REFERRER_INSTALL_APP_FIRST_OPEN_AT_TIME", 0L);
        System.out.println("Eltalia: App Installed.");
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
            }
        }

        if (intent.hasExtra("referrer")) {
            String referrer = intent.getStringExtra("referrer");

            if (referrer != null && referrer.trim().length() > 0) {
                // The organic check runs first, so a referrer holding both strings keeps its
                // gclid. For example "utm_source=google-play&utm_medium=organic&utm_term=x"
                // becomes "utm_source=google-play&utm_medium=direct&utm_term=x".
                if (referrer.contains("utm_source=google-play&utm_medium=organic")) {
                    referrer = referrer.replace("utm_source=google-play&utm_medium=organic", "utm_source=google-play&utm_medium=direct");
                } else if (referrer.contains("gclid")) {
                    // Any other referrer holding "gclid" is replaced as a whole, dropping its
                    // other parameters.
                    referrer = "utm_source=google&utm_medium=cpc";
                }
                sharedPref.putString(tag, "REFERRER_INSTALL_FOR_OLD_DB", referrer.trim());
                sharedPref.putString(tag, "REFERRER_INSTALL", referrer.trim());
            } else {
                // A blank or null referrer, like a missing extra below, stores empty strings, so
                // both keys are always rewritten on each broadcast.
                sharedPref.putString(tag, "REFERRER_INSTALL_FOR_OLD_DB", "");
                sharedPref.putString(tag, "REFERRER_INSTALL", "");
            }
        } else {
            sharedPref.putString(tag, "REFERRER_INSTALL_FOR_OLD_DB", "");
            sharedPref.putString(tag, "REFERRER_INSTALL", "");
        }

        // Marks that the stored referrer came from installation rather than from some other
        // redirection.
        sharedPref.putString(tag, "REFERRER_REDIRECTION_FROM", "REDIRECTION_FROM_INSTALLATION");

        // Both library receivers get the same intent, after the normalised referrer has already
        // been stored; the intent itself is left unchanged.
        CampaignTrackingReceiver gaR = new CampaignTrackingReceiver();
        gaR.onReceive(context, intent);

        new SingleInstallBroadcastReceiver().onReceive(context, intent);
        MoengageTracker.resumeSession(context);
        // Only the code from here down sits in the try; an exception is printed and swallowed,
        // while the preference writes and forwarding above stay done.
        try {
            String advId = "", mad = "", androidID = "", deviceName = "", tokenID = "";
            advId = ServiceFactory.getLocalPreferences().getString3(tag, "advertising_id", "");
            tokenID = ServiceFactory.getLocalPreferences().getString3(tag, "KEY_NOTI_TOKEN", "");
            mad = DeviceUtils2.getMacAddress2(context);
            // nextInt(Integer.MAX_VALUE) returns 0 to MAX_VALUE-1, so adding 1 gives 1 to
            // MAX_VALUE without overflow.
            deviceName = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
            androidID = DeviceUtils2.fetchAndroidId(context);

            // The config is rebuilt only when both the manager and an existing config are present;
            // otherwise this step is skipped.
            if(EngageManager.getInstance() != null){
                EngageConfig existingConfig = EngageManager.getInstance().getConfig();
                if(existingConfig != null) {

                    // Copy the existing config, replacing the advertising id and notification token
                    EngageConfig updatedConfig = new EngageConfig.Builder()
                            .setBundleId(existingConfig.getBundleId())
                            .setCarrier(existingConfig.getCarrier())
                            .setAppVersion(existingConfig.getAppVersion())
                            .setUserId(advId)
                            .setApiKey(tokenID)
                            .setLanguage(existingConfig.getLanguage())
                            .setSdkVersion(existingConfig.getSdkVersion())
                            .setDebugMode(false)
                            .setDeviceId(existingConfig.getDeviceId())
                            .setPlatform(existingConfig.getPlatform())
                            .setOsVersion(existingConfig.getOsVersion())
                            .setRegionCode(existingConfig.getRegionCode())
                            .setScreenSize(existingConfig.getScreenSize())
                            .setCrashReporting(existingConfig.getCrashReporting())
                            .setInstallReferrer(existingConfig.getInstallReferrer())
                            .setTimeoutSeconds(existingConfig.getTimeoutSeconds())
                            .setUserAgent(existingConfig.getUserAgent())
                            .build();

                    // The copy also forces debug mode off, whatever the old config held.
                    EngageManager.getInstance().setConfig(updatedConfig);
                }
            }

            JSONObject obj = new JSONObject();
            // The JSONException is caught here so a failure in this step does not skip the
            // referrer tracking below.
            try {
                obj.put("device_adv_id", advId);
                MixpanelTracker.registerSuperProperties(obj, "mixpanelInitialization");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The install event is sent only when this stored value is non-blank and
            // parseUtmParams returns non-null.
            String oldGoogleReferrer = ServiceFactory.getLocalPreferences().getString3(tag, "REFERRER_INSTALL_FOR_OLD_DB", "");
            if (oldGoogleReferrer != null && oldGoogleReferrer.trim().length() > 0) {
                referrerParams = CommonUtils.parseUtmParams(oldGoogleReferrer);
                if (referrerParams != null) {

                    Map<String, String> params = new HashMap<>();
                    // The "mad" key carries the value from DeviceUtils2.getMacAddress2; the five
                    // track_* keys copy the parsed UTM fields.
                    params.put("mad", mad);
                    params.put("track_source", referrerParams.getUtmSource());
                    params.put("track_medium", referrerParams.getUtmMedium());
                    params.put("track_term", referrerParams.getUtmTerm());
                    params.put("track_content", referrerParams.getUtmContent());
                    params.put("track_campaign", referrerParams.getUtmCampaign());

                    EngageEventTracker tracker = new EngageEventTracker(new EngageEventTracker.EventCallback() {
                        @Override
                        public void onEventSuccess(String eventName) {

                        }

                        @Override
                        public void onEventError(String error, int responseCode) {

                        }
                    });
                    // The event sends the auth from UserProfileManager for the app context, along
                    // with the random deviceName, androidID and advertising id gathered above.
                    tracker.trackEvent("install_tracker", params,
                            UserProfileManager.getInstance(AppManager.getInstance().getContext()).getAuth(),
                            deviceName,
                            androidID,
                            advId);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
