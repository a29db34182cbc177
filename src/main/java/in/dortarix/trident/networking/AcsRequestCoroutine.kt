/*
 * Sends one POST of a JOSE body to an ACS URL and maps the outcome to a CresResponse: the response
 * text on HTTP 200, otherwise an ErrorResult. Analytics logs the attempt before sending and again
 * on success or on a thrown failure, and once opened the connection is disconnected on every path.
 */
package `in`.dortarix.trident.networking

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import `in`.dortarix.trident.analytics.AnalyticsLogger
import `in`.dortarix.trident.core.CresResponse
import `in`.dortarix.trident.core.CresResult
import `in`.dortarix.trident.core.ErrorData
import `in`.dortarix.trident.core.ErrorKind
import `in`.dortarix.trident.core.ErrorResult
import java.net.SocketTimeoutException
import java.net.URL
import java.net.HttpURLConnection

internal class AcsRequestCoroutine(
    private val analytics: AnalyticsLogger,
    private val url: String,
    private val body: String
) {
    suspend fun execute(): CresResponse<String> {
        // Every ErrorData returned below carries this runtime kind.
        val errorKind = ErrorKind.RUNTIME_ERROR

        val startTime = System.currentTimeMillis()
        // Declared outside try so finally can disconnect it when a later step throws.
        var connection: HttpURLConnection? = null

        try {
            analytics.logEvent("before_request", null, url, startTime, null, null)
            // The cast assumes an HTTP(S) URL; any other scheme throws ClassCastException and ends
            // in the generic catch as code 405.
            val httpsConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            connection = httpsConnection
            httpsConnection.apply {
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/jose;charset=UTF-8")
                doOutput = true
                doInput = true
                // 10 s limits for connecting and for each read; exceeding either throws
                // SocketTimeoutException, caught below.
                connectTimeout = 10000
                readTimeout = 10000
            }
            val out = httpsConnection.outputStream
            out.use { it.write(body.toByteArray()) }

            val responseCode = httpsConnection.responseCode
            // Only 200 succeeds; e.g. a 500 returns ErrorResult with code "500".
            if (responseCode == 200) {
                val response = StreamReader.readStream(httpsConnection.inputStream)
                analytics.logEvent("network_call", 200, url, startTime, System.currentTimeMillis(), response)
                httpsConnection.disconnect()
                return CresResult(response)
            }
            val code = responseCode.toString()
            val message = "Request to ACS failed with response code: $responseCode"
            val errorData = ErrorData(code, "Request to ACS failed", message, false, errorKind)
            httpsConnection.disconnect()
            return ErrorResult(errorData)
        } catch (ste: SocketTimeoutException) {
            analytics.logError(startTime, System.currentTimeMillis(), url, "Request to ACS Timed out", ste)
            val errorData = ErrorData("402", "Timed out", "Request to ACS Timed out", true, errorKind)
            return ErrorResult(errorData)
        } catch (e: Exception) {
            analytics.logError(startTime, System.currentTimeMillis(), url, "Connection to ACS failed", e)
            val errorData = ErrorData("405", "Connection failure", "Connection to ACS failed", false, errorKind)
            return ErrorResult(errorData)
        } finally {
            connection?.disconnect()
        }
    }
}
