/*
 * Reads an input stream to its end in 1 KB chunks and decodes all bytes as UTF-8; closing the
 * buffered wrapper through use also closes the caller's stream.
 */
package `in`.dortarix.trident.networking

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

internal object StreamReader {
    @JvmStatic
    @Throws(IOException::class)
    fun readStream(stream: InputStream): String {
        BufferedInputStream(stream).use { bis ->
            ByteArrayOutputStream().use { baos ->
                val buffer = ByteArray(1024)
                while (true) {
                    val read = bis.read(buffer, 0, buffer.size)
                    // -1 marks end of stream; a partial read copies only its count of bytes.
                    if (read != -1) {
                        baos.write(buffer, 0, read)
                    } else {
                        break
                    }
                }
                val bytes = baos.toByteArray()
                baos.flush()
                return bytes.toString(Charsets.UTF_8)
            }
        }
    }
}
