/*
 * Writes the certificate JSON as UTF-8 through the given stream, then replaces certFile with
 * tempFile and reports RENEWED through the manager's reportStatusOnce. Any exception is logged by
 * the manager's tracker and reported as WRITE_FAILED.
 */
package `in`.dortarix.trident.security

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import java.io.FileOutputStream
import org.json.JSONObject

class CertFileWriter(
    private val stream: FileOutputStream,
    private val certJson: JSONObject,
    private val certFile: File,
    private val tempFile: File,
    private val rotator: CertificateManager,
    private val block: ProducerScope<CertificateStatus>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        try {
            stream.write(certJson.toString().toByteArray(Charsets.UTF_8))
            if(certFile.exists()) certFile.delete()
            // renameTo returns false instead of throwing, so this turns a failed rename into an
            // exception that the catch block handles.
            if (!tempFile.renameTo(certFile)) throw java.io.IOException("Could not rename temp file to cert file")
            rotator.reportStatusOnce(block, CertificateStatus.RENEWED)
        } catch (e: Exception) {
            rotator.tracker.log("lifecycle", "trident", "cert_rotation_exception", "Exception while writing to temp file/renaming temp file", e)
            rotator.reportStatusOnce(block, CertificateStatus.WRITE_FAILED)
        }
    }
}
