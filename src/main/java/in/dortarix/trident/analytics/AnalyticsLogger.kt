/*
 * Turns each call into one JSON entry for the host's Logger: every public method ends in
 * log(category, level, label, data), which adds a fixed service field and the constructor's
 * attributes. The many aliases differ only in their parameter names or in defaulting the category
 * to trident and the level to info. The exception variants go through logException, which sets the
 * level to error and puts the subcategory, message and stack trace into the value. The network
 * variants build the value from a call's URL, its times and its outcome.
 */
package `in`.dortarix.trident.analytics

import android.util.Log
import `in`.dortarix.trident.core.Logger
import org.json.JSONObject

/**
 * Builds the SDK's analytics entries (category, level, label, value) and hands each to the host's
 * logger, with the fields the calling service attached (for example the sdkTransactionId).
 */
class AnalyticsLogger(
    private val logger: Logger,
    private val attributes: Map<String, String> = emptyMap()
) {

    fun log(category: String, level: String, label: String, data: JSONObject) {
        val entry = JSONObject().apply {
            put("category", category)
            put("level", level)
            put("label", label)
            put("value", data)
            put("service", "trident_sdk")
            // Attributes are put last, so one keyed category, level, label, value or service
            // replaces the field set above.
            attributes.forEach { (key, attribute) -> put(key, attribute) }
        }
        // Nothing is sent from here; the entry only joins the host's persisted queue.
        logger.addLogToPersistedQueue(entry)
    }

    fun logEvent(category: String, level: String, label: String, value: JSONObject) =
        log(category, level, label, value)

    fun logUserEvent(category: String, level: String, label: String, value: JSONObject) =
        log(category, level, label, value)

    fun logTridentEvent(category: String, level: String, label: String, value: JSONObject) =
        log(category, level, label, value)

    fun trackEvent(eventCategory: String, eventType: String, eventName: String, eventData: JSONObject) =
        log(eventCategory, eventType, eventName, eventData)

    fun logEvent(label: String, value: JSONObject) = log("trident", "info", label, value)

    fun track(label: String, value: JSONObject) = log("trident", "info", label, value)

    fun log(category: String, subCategory: String, label: String, description: String, error: Throwable) =
        logException(category, subCategory, label, description, error)

    /** A call to the ACS: when it started and ended, its status and what came back. */
    fun logEvent(label: String, status: Int?, url: String, startTime: Long, endTime: Long?, response: String?) =
        log("network", "info", label, JSONObject().apply {
            put("url", url)
            // JSONObject.put with a null value removes the key, so a call with no status, end time
            // or response leaves those keys out of the entry.
            put("status_code", status)
            put("start_time", startTime)
            put("end_time", endTime)
            put("response", response)
        })

    fun logError(startTime: Long, endTime: Long, url: String, message: String, error: Throwable) =
        log("network", "error", "network_call", JSONObject().apply {
            put("url", url)
            put("start_time", startTime)
            put("end_time", endTime)
            put("message", message)
            // The throwable's whole trace goes in as text.
            put("stacktrace", Log.getStackTraceString(error))
        })

    fun track(category: String, level: String, label: String, value: JSONObject) =
        log(category, level, label, value)

    fun logData(label: String, value: JSONObject) = log("trident", "info", label, value)

    fun logError(category: String, source: String, label: String, message: String, error: Throwable) =
        logException(category, source, label, message, error)

    fun track(category: String, subCategory: String, label: String, description: String, error: Throwable) =
        logException(category, subCategory, label, description, error)

    fun trackException(category: String, subCategory: String, label: String, description: String, error: Throwable) =
        logException(category, subCategory, label, description, error)

    /**
     * For example, logException("network", "acs", "cres", "bad json", e) logs category network,
     * level error and label cres, with value {subcategory: acs, message: bad json, stacktrace:
     * ...}.
     */
    fun logException(category: String, subCategory: String, label: String, description: String, error: Throwable) {
        log(category, "error", label, JSONObject().apply {
            put("subcategory", subCategory)
            put("message", description)
            put("stacktrace", Log.getStackTraceString(error))
        })
    }
}
