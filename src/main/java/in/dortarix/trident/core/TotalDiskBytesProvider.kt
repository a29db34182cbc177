/*
 * Returns the total size in bytes of the filesystem mounted at root as text.
 */
package `in`.dortarix.trident.core

import android.os.StatFs

object TotalDiskBytesProvider : () -> String {
    override fun invoke(): String {
        val stat = StatFs("/")
        return stat.totalBytes.toString()
    }
}
