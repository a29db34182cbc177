package `in`.dortarix.trident.core

import androidx.annotation.Keep
import org.json.JSONObject

/**
 * The host's log sink: the SDK hands each analytics entry and crash report to it, and the host
 * keeps them until it sends them on.
 */
@Keep
public interface Logger {

    public fun addLogToPersistedQueue(data: JSONObject)
}
