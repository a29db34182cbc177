/*
 * Watches the challenge input field. After each edit it enables both submit and resend at full
 * opacity if text exists, and otherwise disables them and dims them to half opacity. These changes
 * run on the main dispatcher in the fragment's lifecycle scope. Each non-empty edit is also copied
 * into the view model's mutableMessage.
 */
package `in`.dortarix.trident.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InputTextWatcher(private val inputFragment: TextChallengeFragment) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
        if (p0.isNullOrEmpty()) {
            inputFragment.lifecycleScope.launch(
                Dispatchers.Main
            ) {
                with(inputFragment) {
                    submitButton.isEnabled = false
                    resendButton.isEnabled = false
                    submitButton.alpha = 0.5f
                    resendButton.alpha = 0.5f
                }
            }
        } else {
            inputFragment.lifecycleScope.launch(
                Dispatchers.Main
            ) {
                with(inputFragment) {
                    submitButton.isEnabled = true
                    resendButton.isEnabled = true
                    submitButton.alpha = 1.0f
                    resendButton.alpha = 1.0f
                }
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, start: Int, p2: Int, count: Int) {
        if (p0 != null && p0.isNotEmpty()) {
            // Posts only when the text differs from the string form of message, so clearing the
            // field never posts. postValue delivers the value later on the main thread.
            if (p0.toString() != inputFragment.challengeViewModel.message.toString())
                inputFragment.challengeViewModel.mutableMessage.postValue(p0.toString())
        }
    }

}
