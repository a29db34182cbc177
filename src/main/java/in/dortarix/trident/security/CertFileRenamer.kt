package `in`.dortarix.trident.security

import java.io.File
import kotlinx.coroutines.CoroutineScope

class CertFileRenamer(private val certFile: File, private val tempFile: File, private val rotator: CertificateManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()
    // it deletes the certFile if it exists
    // and renames the tempFile to certFile
    suspend fun execute() {
        try {
            // delete() and renameTo() return false rather than throw, so a failed rename falls
            // back to a copy, which throws (and is logged) if it also fails.
            certFile.delete()
            if (!tempFile.renameTo(certFile)) {
                tempFile.copyTo(certFile, overwrite = true)
                tempFile.delete()
            }
        } catch (e: Exception) {
            rotator.tracker.log("lifecycle", "trident", "cert_rotation_exception", "Exception while deleting/renaming file", e)
        }
    }
}
