/*
 * Handles the result of a permission request on the OTP screen. A null result does nothing. A true
 * result refreshes the OTP UI only when no fetch is in progress, the state is not SUBMITTING, and
 * either every SMS permission is granted or an auto-read is pending.
 */
package `in`.dortarix.trident.ui

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Updates the OTP UI once permissions are granted (or an auto-read is pending),
 * then drops the dialog reference when allowed.
 */
internal class PermissionRequestHandler(
    private val otpFragment: TextChallengeFragment
) : (Boolean?) -> Unit {
    override fun invoke(requested: Boolean?) {
        requested
            ?.also { allowed ->
                try {
                    val shouldAutoRead = TextChallengeFragment
                        .SMS_PERMISSIONS
                        .let {
                            // isAdded is checked before requireContext, which would throw on a
                            // detached fragment. Any exception in this block, including from
                            // updateOtpStateUi, is swallowed.
                            !otpFragment.challengeViewModel.isFetching && allowed &&
                                otpFragment.otpState != OtpState.SUBMITTING &&
                                (TextChallengeFragment
                                    .SMS_PERMISSIONS
                                    .all { permission ->
                                        (otpFragment.isAdded &&
                                            ContextCompat.checkSelfPermission(
                                                otpFragment.requireContext(),
                                                permission
                                            ) == PackageManager.PERMISSION_GRANTED)
                                    } || otpFragment.autoReadPending)
                        }
                    if (shouldAutoRead) otpFragment.updateOtpStateUi()
                } catch (_: Exception) {
                }
                // This runs outside the try, so a true result clears the bottom sheet reference
                // even when no refresh happened, for example while isFetching is true.
                if (allowed) otpFragment.otpBottomSheet = null
            }
    }
}
