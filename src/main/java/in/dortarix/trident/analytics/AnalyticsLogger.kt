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

    fun log(category: String, level: String, label: String, value: JSONObject) {
        val entry = JSONObject().apply {
            put("category", category)
            put("level", level)
            put("label", label)
            put("value", value)
            put("service", "trident_sdk")
            attributes.forEach { (key, attribute) -> put(key, attribute) }
        }
        logger.addLogToPersistedQueue(entry)
    }

    fun logEvent(category: String, level: String, label: String, value: JSONObject) =
        log(category, level, label, value)

    fun logUserEvent(category: String, level: String, label: String, value: JSONObject) =
        log(category, level, label, value)

    fun logTridentEvent(category: String, level: String, label: String, value: JSONObject) =
        log(category, level, label, value)

    fun trackEvent(category: String, level: String, label: String, value: JSONObject) =
        log(category, level, label, value)

    fun track(category: String, level: String, label: String, value: JSONObject) =
        log(category, level, label, value)

    fun logData(label: String, value: JSONObject) = log("trident", "info", label, value)

    fun logError(category: String, source: String, label: String, message: String, error: Throwable) =
        logException(category, source, label, message, error)

    fun track(category: String, subCategory: String, label: String, description: String, error: Throwable) =
        logException(category, subCategory, label, description, error)

    fun trackException(category: String, subCategory: String, label: String, description: String, error: Throwable) =
        logException(category, subCategory, label, description, error)

    fun logException(category: String, subCategory: String, label: String, description: String, error: Throwable) {
        log(category, "error", label, JSONObject().apply {
            put("subcategory", subCategory)
            put("message", description)
            put("stacktrace", Log.getStackTraceString(error))
        })
    }
}
