/*
 * Adapts the SMS handler's Tracker interface to the SDK's analytics logger held in SdkGlobals,
 * which must be initialised before any call.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.hypersmshandler.Tracker
import org.json.JSONObject

class TrackerAdapter : Tracker {
    override fun trackAction(
        subCategory: String,
        level: String,
        label: String,
        key: String?,
        value: Any,
    ) {
        // The key and value are wrapped in a one-entry JSON object, and a null key is replaced
        // with an empty key.
        SdkGlobals.tracker.logEvent(subCategory, level, label, JSONObject().apply { put(key ?: "", value) })
    }

    override fun trackAndLogException(
        tag: String,
        category: String,
        subCategory: String,
        label: String,
        description: String,
        throwable: Throwable,
    ) {
        // The tag is not forwarded; only the other five fields reach logException.
        SdkGlobals.tracker.logException(category, subCategory, label, description, throwable)
    }
}
