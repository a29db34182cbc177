package `in`.dortarix.trident.core

import android.content.pm.PackageManager

/** Returns the count of system available features. */
internal class FeatureCountProvider(
    private val packageManager: PackageManager
) : Function0<Any?> {
    /**
     * Only the count is sent, as decimal text; for example, 42 features give "42".
     */
    override fun invoke(): Any? = packageManager.systemAvailableFeatures.size.toString()
}
