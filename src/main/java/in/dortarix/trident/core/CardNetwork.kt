package `in`.dortarix.trident.core

import androidx.annotation.Keep

/** The card networks whose directory servers the SDK knows. */
@Keep
enum class CardNetwork { VISA, MASTERCARD }
