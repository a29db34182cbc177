/*
 * Counts down a resend wait in one-second ticks, writing the remaining time as MM:SS into the view
 * model's phone text. On finishing it marks the challenge submitted and raises the code flag when
 * an action is pending.
 */
package `in`.dortarix.trident.ui

import android.content.Context
import android.os.CountDownTimer
import `in`.dortarix.trident.R_2 as ResourceIds
import kotlin.jvm.internal.Ref

class ResendTimer(
    private val viewModel: OtpViewModel,
    private val context: Context,
    private val buttonLabel: Ref.ObjectRef<String>,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Whole minutes and seconds come from the remaining milliseconds, zero-padded: 125000 ms
        // gives 125 s, so "02" and "05".
        val minutes = (millisUntilFinished / 1000) / 60
        val minutesText = (if (minutes < 10) "0" else "") + minutes
        val seconds = (millisUntilFinished / 1000) % 60
        val secondsText = if (seconds < 10) "0$seconds" else seconds

        // Keeps the unformatted template so later ticks can format it with the remaining time
        if (viewModel.pendingAction != null && viewModel.isTimerStarted.value != true) {
            val templateText = context.getString(ResourceIds.string.resend_timer, minutesText, secondsText)
            viewModel.mutablePhone.value = String.format(templateText)
            buttonLabel.element = context.getString(ResourceIds.string.resend_timer)
        } else if (viewModel.isTimerStarted.value == true) {
            viewModel.mutablePhone.value = String.format(buttonLabel.element, minutesText, secondsText)
        }
    }

    override fun onFinish() {
        // Finishing while a submit is in progress changes nothing.
        if (viewModel.title.value == OtpState.SUBMITTING) {
            return
        }
        viewModel.isSubmitted = true
        if (viewModel.pendingAction != null) {
            viewModel.mutableCode.value = true
        }
    }
}
