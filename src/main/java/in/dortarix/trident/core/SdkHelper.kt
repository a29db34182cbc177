package `in`.dortarix.trident.core

import androidx.annotation.Keep
import `in`.dortarix.trident.analytics.AnalyticsLogger
import `in`.dortarix.trident.analytics.CrashHandler

/** What the host gives the SDK: where its log entries go and how its bundle file is kept. */
@Keep
open class SdkHelper(
    val logger: Logger,
    val fileHelper: FileHelper
) {
    open fun getAnalyticsTracker(attributes: Map<String, String>): AnalyticsLogger =
        AnalyticsLogger(logger, attributes)

    internal fun getCrashHandler(tracker: AnalyticsLogger): CrashHandler = CrashHandler(logger, tracker)
}
