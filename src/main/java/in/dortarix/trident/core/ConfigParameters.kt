package `in`.dortarix.trident.core

import androidx.annotation.Keep

/** The host's settings for initialise. */
@Keep
data class ConfigParameters(
    val otpConfigs: OTPConfigs = OTPConfigs(),
    /** Fills in what a CRes leaves out (header, labels) instead of refusing it. */
    val fixOrIgnoreInvalidCRes: Boolean = true,
    /** Shows an OOB CRes that carries only a submit label as a text challenge. */
    val fixTextMasqueradingAsOobIssue: Boolean = true,
    /** How long the certificate rotation may take before transactions go ahead, in ms. */
    val certificateAPITimeout: Long = 5000,
)
