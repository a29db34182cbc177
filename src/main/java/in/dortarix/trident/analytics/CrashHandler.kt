/*
 * Records an uncaught exception as a critical lifecycle entry in the logger's persisted queue,
 * then passes the same thread and exception on to the handler stored in previousHandler.
 */
package `in`.dortarix.trident.analytics

import android.util.Log
import `in`.dortarix.trident.core.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

internal class CrashHandler(
    private val logger: Logger,
    private val tracker: AnalyticsLogger
) :
    Thread.UncaughtExceptionHandler {

    /**
     * Stays null until a caller sets it; while null, the crash is only logged and no other handler
     * sees it.
     */
    var previousHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Logging runs on a new IO coroutine, and the previous handler is called once that coroutine
     * has finished.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        // A fresh scope is created here, so the logging job is not tied to any other SDK scope.
        val job = CoroutineScope(Dispatchers.IO).launch {

            val value = JSONObject().apply {
                put("message", "Trident SDK Crashed, Uncaught exception handler. ${e.localizedMessage}")
                put("stacktrace", Log.getStackTraceString(e))
            }

            val data = JSONObject().apply {
                put("category", "lifecycle")
                put("subcategory", "trident")
                put("level", "critical")
                put("label", "sdk_crashed")
                put("value", value)
                put("service", "trident_sdk")
                put("trident_sdk_version", "1.0.5")
            }

            logger.addLogToPersistedQueue(data)
        }
        // Blocks the crashing thread until the queue write completes, so the entry exists before
        // control moves to the previous handler.
        runBlocking { job.join() }
        previousHandler?.uncaughtException(t, e)
    }
}
