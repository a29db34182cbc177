package `in`.dortarix.trident.utils

import android.util.Base64
import `in`.dortarix.trident.exception.InvalidInputException

/** base64url without padding, as JOSE objects carry their parts. */
object Base64Utils {
    fun decode(data: String): ByteArray = Base64.decode(data, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    /** A compact JOSE object is dot-separated base64url: padding, '+', '/' or blanks are refused. */
    fun checkFormat(data: String) {
        if (data.isEmpty() || data.contains("=") || data.contains("+") || data.contains("/") || data.any { it.isWhitespace() }) {
            throw InvalidInputException("203")
        }
    }
}
