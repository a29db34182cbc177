/*
 * Logs the outcome of the profile request under the "networkframework.utils" tag. Each line names
 * the advertising id the request carried: the returned data goes out at debug level, and the error
 * code and message at error level.
 */
package eltalia.commonlibrary.network.utils;

import app.debug.AppLogger;
import app.engage2.EngageProfileTracker;

/**
 * Result of the profile request that Utils.sendPersonalData sends with an advertising id; only logged.
 */
class PersonalDataCallback implements EngageProfileTracker.ProfileCallback {
    /**
     * Set once at construction and read only by the two log calls.
     */
    private final String advertisingId;

    PersonalDataCallback(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    @Override
    public void onProfileSuccess(String data) {
        AppLogger.getInstance().debug("networkframework.utils", "sendPersonalData >> " + advertisingId + " >> onSuccess: " + data);
    }

    @Override
    public void onProfileError(String message, int errorCode) {
        AppLogger.getInstance().error("networkframework.utils", "sendPersonalData >> " + advertisingId + " >> onError: " + errorCode + " >> " + message);
    }
}
