/*
 * Logs loader show and hide events to the transaction's tracker at info level. The event's JSON
 * holds the given loader type and a fixed loader_position of doChallenge, and the caller's label
 * names the event.
 */
package `in`.dortarix.trident.core

import org.json.JSONObject

internal class LoaderEventLogger(private val transaction: ThreeDsTransaction) :
    (String, String) -> Unit {
    override fun invoke(label: String, type: String) {
        val loaderEventJson = JSONObject().apply {
            put("loader_position", "doChallenge")
            put("loader_type", type)
        }
        transaction.tracker.log(
            category = "trident",
            level = "info",
            label = label,
            loaderEventJson
        )
    }
}
