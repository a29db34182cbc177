/*
 * Builds a new CrashHandler from the parent's sdkHelper logger and tracker on every call.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.analytics.CrashHandler

internal class AnalyticsProviderFactory(private val parent: ThreeDS2ServiceImpl) : () -> Any? {

    override fun invoke(): Any? {
        return CrashHandler(parent.sdkHelper.logger, parent.tracker)
    }
}
