/*
 * Immutable record of a runtime error, as code and message strings.
 */
package `in`.dortarix.trident.data

import androidx.annotation.Keep

@Keep
data class RuntimeErrorEvent(
    val errorCode: String,
    val errorMessage: String
)
