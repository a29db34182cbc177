/*
 * Logs the outcome of the advertising id attribute update under the "networkframework.utils" tag.
 * Success text goes out at debug level, and the error code and message at error level. It keeps no
 * state.
 */
package eltalia.commonlibrary.network.utils;

import app.debug.AppLogger;
import app.engage2.EngageAttributeUpdater;

/**
 * Result of the attribute update that Utils.fetchAdvertisingId sends; only logged.
 */
class AdvertisingIdCallback implements EngageAttributeUpdater.AttributeUpdateListener {
    @Override
    public void onSuccess(String message) {
        AppLogger.getInstance().debug("networkframework.utils", "fetchAdvertisingId >> onSuccess: " + message);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        AppLogger.getInstance().error("networkframework.utils", "fetchAdvertisingId >> onFailure: " + errorCode + " >> " + errorMsg);
    }
}
