package `in`.dortarix.trident.core

import `in`.dortarix.trident.analytics.AnalyticsLogger

/** Constructs the SDK's default [AnalyticsLogger] from the SDK logger. */
internal class AnalyticsTrackerProvider(
    private val owner: ThreeDS2ServiceImpl
) : Function0<AnalyticsLogger> {
    /**
     * Builds a new AnalyticsLogger on every call, wrapping the helper's current logger.
     */
    override fun invoke(): AnalyticsLogger {
        val logger = owner.sdkHelper.logger

        return AnalyticsLogger(logger)
    }
}
