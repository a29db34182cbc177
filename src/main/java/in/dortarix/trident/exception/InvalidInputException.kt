package `in`.dortarix.trident.exception

import androidx.annotation.Keep

/**
 * Thrown for input the SDK cannot accept. The message is the 3-D Secure error code where one
 * applies ("201" missing, "203" badly formatted); sendErrorToACS tells whether the ACS is told.
 */
@Keep
class InvalidInputException(message: String? = null, val sendErrorToACS: Boolean = true) : RuntimeException(message)
