/*
 * Runs one rotation pass as the producer block for a CertificateStatus channel. It resets the
 * one-shot flag, starts a timeout coroutine, loads the last saved certificate JSON and installs
 * its keys, preferring a temp file that parses. It then fetches a new document with a conditional
 * GET based on the saved "modified-at". A 200 response whose "certs" string is non-empty and
 * correctly signed is installed and handed to CertFileWriter to be saved through the temp file;
 * each other outcome sends one failure status through reportStatusOnce. File tasks go to
 * manager.dispatcher, so they run one after another.
 */
package `in`.dortarix.trident.security

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import `in`.dortarix.trident.core.JsonBuilder
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Implements the suspend function type itself, so an instance can be called like a suspend lambda
 * that takes the producer scope.
 */
internal class CertificateRotationTask(
    private val manager: CertificateManager,
    private val certUrl: String,
    private val delayMillis: Long
) : suspend (ProducerScope<CertificateStatus>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<CertificateStatus>) = run(scope)


    suspend fun run(scope: ProducerScope<CertificateStatus>) {
        // Reset before anything else, so the first reportStatusOnce call of this run is able to
        // send.
        manager.started.set(false)
        // An independent scope, so the timeout coroutine is not a child of the producer scope and
        // is not cancelled with it.
        val timeoutScope = CoroutineScope(Dispatchers.Default)

        timeoutScope.launch(block = CertRotationTimeout(delayMillis, manager, scope))

        // Lives under the app-private "dortarix" directory; the result of mkdirs is not checked.
        val certificateDir = File(manager.context.getDir("dortarix", Context.MODE_PRIVATE), "3DS2/certs/")
        if (!certificateDir.exists()) {
            certificateDir.mkdirs()
        }

        val tempCertFile = File(certificateDir, "Temp_Certificates.json")
        val destinationFile = File(certificateDir, "Certificates.json")

        // A temp file that parses is treated as the newest content and a CertFileRenamer is queued
        // with both files; one that does not parse is queued for deletion and Certificates.json is
        // read instead. Example: an unreadable leftover temp file is removed and the saved copy is
        // used.
        val existingCertificateObject = when {
            tempCertFile.exists() -> {
                val temporaryJsonObject = manager.readJsonFile(tempCertFile)
                if (temporaryJsonObject != null) {
                    scope.launch(
                        manager.dispatcher,
                        block = CertFileRenamer(destinationFile, tempCertFile, manager)
                    )
                    temporaryJsonObject
                } else {
                    scope.launch(
                        manager.dispatcher,
                        block = TempCertFileDeleter(tempCertFile, manager)
                    )
                    manager.readJsonFile(destinationFile)
                }
            }
            else -> manager.readJsonFile(destinationFile)
        }

        // Installs the saved keys before the network call, so the store holds them even if the
        // fetch fails.
        existingCertificateObject?.let(manager::updateCardNetworkKeys)
        // Null when there is no saved file; empty when the field is missing, and then no header is
        // sent.
        val lastModifiedAt = existingCertificateObject?.optString("modified-at")

        // Any response other than 200 leaves the result null
        var httpsConn: HttpsURLConnection? = null
        val certificateJsonObject = try {
            // Formats the request time as an HTTP-style date in GMT; it is stored as "modified-at"
            // and sent back as If-Modified-Since on the next run.
            val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            val currentDateTime = simpleDateFormat.format(Date(System.currentTimeMillis())) + " GMT"

            val certUrl = URL(certUrl)
            // A URL that does not yield an HttpsURLConnection fails the cast and falls into the
            // generic catch, giving null.
            httpsConn =
                FirebasePerfUrlConnection.instrument(certUrl.openConnection()) as HttpsURLConnection
            httpsConn.requestMethod = "GET"

            if (lastModifiedAt != null && lastModifiedAt != "") {
                httpsConn.setRequestProperty("if-modified-since", lastModifiedAt)
            }
            httpsConn.connect()

            val responseCode = httpsConn.responseCode
            var certJson: JSONObject? = null

            val responseCodeJsonObject = JSONObject().apply {
                put("API response code ", responseCode)
            }
            manager.tracker.track("system", "info", "certificate_rotation", responseCodeJsonObject)

            // Only 200 sets a result; a 304 Not Modified also leaves null, so an unchanged
            // document reports API_RESPONSE_NULL.
            when (responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    val bufferedReader = BufferedReader(InputStreamReader(httpsConn.inputStream))
                    val sb = StringBuilder()
                    var line: String?

                    while (bufferedReader.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                    bufferedReader.close()

                    certJson = JSONObject(sb.toString())

                    val certCtJsonObject = JSONObject().apply {
                        put("Certificate Content ", certJson)
                    }
                    manager.tracker.track("system", "info", "certificate_rotation", certCtJsonObject)
                    // The stamp is the local request time, not a server header.
                    certJson?.put("modified-at", currentDateTime)
                }
            }
            certJson
        } catch (sslException: SSLHandshakeException) {
            manager.tracker.trackException(
                "lifecycle",
                "trident",
                "cert_rotation_exception",
                "SSLHandshakeException while fetching certificate",
                sslException
            )
            null
        } catch (timeOutException: SocketTimeoutException) {
            manager.tracker.trackException(
                "lifecycle",
                "trident",
                "cert_rotation_exception",
                "SocketTimeoutException while fetching certificate",
                timeOutException
            )
            null
        } catch (ioException: IOException) {
            manager.tracker.trackException(
                "lifecycle",
                "trident",
                "cert_rotation_exception",
                "IOException while fetching certificate",
                ioException
            )
            null
        } catch (exception: Exception) {
            manager.tracker.trackException(
                "lifecycle",
                "trident",
                "cert_rotation_exception",
                "Exception while fetching certificate",
                exception
            )
            null
        } finally {
            httpsConn?.disconnect()
        }

        if (certificateJsonObject == null) {
            manager.reportStatusOnce(scope, CertificateStatus.API_RESPONSE_NULL)
            return
        }

        // Missing fields become "". Example: a response without "certs" gives "" and ends with
        // EMPTY_CERTIFICATE.
        val signature = certificateJsonObject.optString("signature")
        val fileVersion = certificateJsonObject.optString("modified-at")
        val certificates = certificateJsonObject.optString("certs")

        if (certificates == "") {
            val certificateStatus = JsonBuilder.of("Certificate content", "Empty")
            manager.tracker.trackEvent("trident", "info", "certificate_rotation", certificateStatus)

            manager.reportStatusOnce(scope, CertificateStatus.EMPTY_CERTIFICATE)
            return
        }

        // The signature covers the exact "certs" string as received, so it is checked before that
        // string is parsed.
        val verificationStatus = manager.verifySignature(certificates, signature)

        if (!verificationStatus) {
            val certificateStatus = JsonBuilder.of("Signature Verification of Certificate", "Failed")
            manager.tracker.trackEvent("trident", "info", "certificate_rotation", certificateStatus)

            manager.reportStatusOnce(scope, CertificateStatus.VERIFICATION_FAILED)
            return
        }

        val certificateStatus = JsonBuilder.of("Signature Verification of Certificate", "Verified")
        manager.tracker.trackEvent("trident", "info", "certificate_rotation", certificateStatus)

        // The certs string is parsed into the object whose network-named entries
        // updateCardNetworkKeys reads; version is added so the rotation event can log it.
        val certsObject = JSONObject(certificates)
        certsObject.put("version", certificateJsonObject.optString("version"))

        manager.updateCardNetworkKeys(certsObject)
        // Added after the update so the saved file carries the stamp for the next
        // If-Modified-Since header.
        certsObject.put("modified-at", fileVersion)

        // Opening the stream creates or truncates the temp file on the IO dispatcher; the write
        // then runs on manager.dispatcher after any rename or delete queued earlier in this run.
        val tempCertFileOutputStream = withContext(Dispatchers.IO) { FileOutputStream(tempCertFile) }
        scope.launch(
            manager.dispatcher,
            block = CertFileWriter(tempCertFileOutputStream, certsObject, destinationFile, tempCertFile, manager, scope)
        )
    }
}
