/*
 * Reacts to edits of the OTP field. A pending insertion enables and styles the submit button, an
 * empty field disables it with a grey background, and the shared flag makes the first edit while
 * focused be logged once. Each change also launches a main-thread coroutine that switches the
 * field between hint styling and spaced OTP styling, and publishes the text to the OTP state view
 * model.
 */
package `in`.dortarix.trident.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Keeps the submit button state and the OTP field style in sync with the entered OTP.
 */
internal class OtpTextWatcher(
    private val viewModel: AutoReadOtpFragment,
    private val focusPending: Ref.BooleanRef
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        // after counts the characters about to replace the changed range, so any insertion enables
        // the button before the text changes.
        if (after > 0) {
            with(viewModel.binding.submitAndPay) {
                isClickable = true
                ViewStyler.applyButtonStyle(
                    this,
                    viewModel.sheetCustomization.submitButton
                )
            }
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // Deleting the last character disables the button; the next insertion re-enables it.
        if (text.length == 0) {
            with(viewModel.binding.submitAndPay) {
                isClickable = false
                ViewStyler.applyButtonStyle(
                    this,
                    viewModel.sheetCustomization.submitButton.copy(
                        backgroundColor = "#8A8A8A"
                    )
                )
            }
        }

        // The first edit made while the OTP field has focus is logged once.
        if (focusPending.element && viewModel.binding.otpField.hasFocus()) {
            focusPending.element = false

            viewModel.autoReadViewModel.tracker.logUserEvent(
                "user",
                "info",
                "text_changed",
                JSONObject().put(
                    "field_name",
                    "OTP_FIELD"
                ).put(
                    "screen_name",
                    viewModel.screenName
                )
            )
        }

        val coroutineBlock: suspend (CoroutineScope) -> Unit =
            if (text.length == 0) {
                OtpHintLetterSpacingCoroutine(viewModel)
            } else {
                OtpTextLetterSpacingCoroutine(viewModel)
            }

        viewModel.lifecycleScope.launch(
            Dispatchers.Main,
            block = coroutineBlock
        )

        // Publishes the full current text on every change, including an empty string.
        viewModel.otpStateViewModel.mutableMessage.value = text.toString()
    }

    override fun afterTextChanged(editable: Editable) {

    }
}
