/*
 * On API 26 and later, returns canRequestPackageInstalls as text, or null when INSTALL_PACKAGES is
 * not granted, because checkSelfPermission returns 0 only for granted. Older versions read the
 * "install_non_market_apps" secure setting instead.
 */
package `in`.dortarix.trident.core

import android.os.Build
import androidx.core.content.ContextCompat

internal class InstallUnknownAppsLookup(
    private val owner: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? {
        if (Build.VERSION.SDK_INT >= 26) {
            if (ContextCompat.checkSelfPermission(owner.context, "android.permission.INSTALL_PACKAGES") != 0) {
                return null
            }
            return owner.context.packageManager.canRequestPackageInstalls().toString()
        }
        return getSecureSetting(owner, "install_non_market_apps")
    }
}
