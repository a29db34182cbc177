package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** Whether a progress dialog shows while the SDK works, and which one. */
@Keep
data class LoaderCustomization(
    val useProgressDialog: Boolean = true,
    val useProgressDialogInChallengeScreen: Boolean = false,
)
