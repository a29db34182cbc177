package app.errorlog;

import java.util.Random;

import app.AppManager;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.engage2.EngageSessionHelper;

/**
 * Wrapper for EngageSessionHelper.
 */
public class FcEngageSessionHelperWrapper {
    private final String tag = "FcEngageSessionHelperWrapper";

    /**
     * Sends launch session event to FC Engage.
     * Errors are silently ignored as this is a fire-and-forget operation.
     */
    public void sendLaunchEvent() {
        try {
            // nextInt(Integer.MAX_VALUE) returns 0 to 2147483646. Adding 1 gives a positive id
            // from 1 to 2147483647 with no overflow; for example, 0 becomes "1".
            String sessionId = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
            String androidId = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());
            // Empty when no advertising id has been stored. It is passed on unchanged.
            String advId = ServiceFactory.getLocalPreferences().getString3(tag, "advertising_id", "");

            EngageSessionHelper engageSessionHelper = new EngageSessionHelper(new EngageSessionHelper.SessionErrorListener() {
                @Override
                public void onSessionError(String error, int errorCode) {
                    // Fire-and-forget: errors are silently ignored
                }
            }, true);

            engageSessionHelper.startSession("launch", UserProfileManager.getInstance().getAuth(), sessionId, androidId, advId);
        } catch (Exception e) {
            // Fire-and-forget: exceptions are silently ignored
        }
    }
}
