/*
 * Returns the name of the package that installed this app, read from the install source info of
 * the context's own package; the name may be null.
 */
package `in`.dortarix.trident.core

import android.content.pm.PackageManager

class InstallingPackageProvider(private val packageManager: PackageManager, private val deviceDetails: DeviceInfoCollector) : () -> String? {
    override fun invoke(): String? =
        packageManager.getInstallSourceInfo(deviceDetails.context.packageName).installingPackageName
}
