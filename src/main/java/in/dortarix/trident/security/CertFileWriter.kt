package `in`.dortarix.trident.security

import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

class CertFileWriter(
    private val stream: FileOutputStream,
    private val certJson: JSONObject,
    private val certFileRef: kotlin.jvm.internal.Ref.ObjectRef<File>,
    private val tempFile: File,
    private val rotator: CertificateManager,
    private val block: Lg.o_2<*>
) {
    /**
     * The order is write, then replace the cert file, then report RENEWED. Any exception reports
     * WRITE_FAILED instead.
     */
    suspend fun execute() {
        try {
            stream.write(certJson.toString().toByteArray(Charsets.UTF_8))
            // certFileRef.element is read when execute runs, so the ref's latest target is the one
            // replaced.
            if(certFileRef.element.exists()) certFileRef.element.delete()
            tempFile.renameTo(certFileRef.element)
            CertificateManager.reportStatusOnce(rotator, block, CertificateStatus.RENEWED)
        } catch (e: Exception) {
            rotator.tracker.log("lifecycle", "trident", "cert_rotation_exception", "Exception while writing to temp file/renaming temp file", e)
            CertificateManager.reportStatusOnce(rotator, block, CertificateStatus.WRITE_FAILED)
        }
    }
}
