package `in`.dortarix.trident.core

import androidx.annotation.Keep

/** How the OTP screen reads and submits codes and when it offers a resend. */
@Keep
data class OTPConfigs(
    val enableAutoRead: Boolean = false,
    val autoReadTimeInSeconds: Int = 30,
    val enableAutoSubmit: Boolean = false,
    val autoSubmitTimeInSeconds: Int = 5,
    val resendTimeInSeconds: Int = 30,
)
