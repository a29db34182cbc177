/*
 * Deletes the given file when invoked with a scope. File.delete returns false on failure instead
 * of throwing, so only thrown exceptions, such as SecurityException, reach the tracker log.
 */
package `in`.dortarix.trident.security

import java.io.File
import kotlinx.coroutines.CoroutineScope

class TempCertFileDeleter(private val certFile: File, private val rotator: CertificateManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    // deletes the temp file
    suspend fun execute() {
        try {
            certFile.delete()
        } catch (e: Exception) {
            rotator.tracker.log("lifecycle", "trident", "cert_rotation_exception", "Exception while deleting temp file", e)
        }
    }
}
