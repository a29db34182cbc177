package `in`.dortarix.trident.core

import org.json.JSONObject

/** One-entry JSON objects for the SDK's log entries. */
object JsonBuilder {
    fun build(key: String, value: Any?): JSONObject = JSONObject().put(key, value)

    fun of(key: String, value: Any?): JSONObject = build(key, value)

    fun create(key: String, value: Any?): JSONObject = build(key, value)
}
