package `in`.dortarix.trident.core

import android.content.pm.PackageManager

/** Returns the count of system shared libraries as string, or null. */
internal class SharedLibraryCountProvider(
    private val packageManager: PackageManager
) : Function0<Any?> {
    /**
     * Both safe calls make a missing library list yield null rather than "0".
     */
    override fun invoke(): Any? =
        packageManager.systemSharedLibraryNames?.size?.toString()
}
