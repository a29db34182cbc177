/*
 * Immutable warning record holding an id, message text and DeviceSeverity.
 */
package `in`.dortarix.trident.data

import androidx.annotation.Keep

@Keep
data class Warning(
    val id: String,
    val message: String,
    val severity: DeviceSeverity
)
