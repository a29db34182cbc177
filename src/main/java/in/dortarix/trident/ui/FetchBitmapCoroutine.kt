package `in`.dortarix.trident.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Downloads a [Bitmap] from the given HTTPS URL.
 * Returns null if the fetch fails or the URL doesn't resolve to a valid image.
 */
internal fun fetchBitmap(url: String): Bitmap? {
    return try {
        // The cast throws for a non-HTTPS URL. That, any network error or undecodable data yields
        // null.
        val connection = URL(url).openConnection() as HttpsURLConnection
        try {
            connection.doInput = true
            connection.connect()
            val inputStream = connection.inputStream
            inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }
}
