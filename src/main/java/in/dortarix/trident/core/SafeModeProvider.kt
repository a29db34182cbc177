/*
 * Returns "true" when the device booted into safe mode, otherwise "false".
 */
package `in`.dortarix.trident.core

import android.content.pm.PackageManager

class SafeModeProvider(private val packageManager: PackageManager) : () -> String {
    override fun invoke(): String =
        packageManager.isSafeMode.toString()
}
