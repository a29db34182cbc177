/*
 * Drives the auto-read OTP screen from a stream of OtpState values. Each incoming state is logged
 * to the tracker. The fragment's views are then shown, hidden, given new text or faded, based on
 * both the new state and the previous one still held in fragment.otpState. fragment.animatedViews
 * is the shared record of views that are on screen and should take part in the next fade-out, so
 * each branch clears, extends or prunes it to match what it just displayed. The new state is
 * written back to fragment.otpState only after the views are updated; SUBMITTED writes it early
 * and also hands the OTP to the view model for submission.
 */
package `in`.dortarix.trident.ui

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import `in`.dortarix.trident.R
import `in`.dortarix.trident.core.AcsUiType
import `in`.dortarix.trident.ui.OtpState.*
import org.json.JSONObject

internal class OtpStateHandler2(private val fragment: AutoReadOtpFragment) : Function1<OtpState?, Unit> {
    // Read on every use so that the binding is only touched by states that need it
    private val binding get() = fragment.binding

    override fun invoke(state: OtpState?) {
        val tracker = fragment.autoReadViewModel.tracker
        val json = JSONObject().apply {
            // JSONObject.put with a null value removes the mapping, so a null state is logged as
            // an empty object.
            put("upcoming_state", state)
        }
        tracker.log("user", "info", "otp_state", json)

        // States not matched below, including null, are logged but return before the write-back at
        // the end, so the previous state stays in fragment.otpState.
        when (state) {
            POPULATING -> {
                fragment.animatedViews.clear()
                // These four views replace whatever was tracked before, so a later fade-out covers
                // exactly what POPULATING shows.
                setOf(binding.headerText, binding.subText, binding.autoReadHint, binding.phoneNumberText).forEach {
                    it.visible()
                    fragment.animatedViews.add(it)
                }
                binding.microLoader.visible()

                // requireContext throws IllegalStateException when the fragment is detached;
                // swallowing it leaves the loader visible but not spinning instead of crashing.
                try {
                    binding.microLoader.startAnimation(
                        AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.rotate_icon)
                            .also { it.interpolator = LinearInterpolator() }
                    )
                } catch (_: Exception) {
                }

                // sent phone number
                binding.phoneNumberText.text = fragment.otpStateViewModel.phone.value
                if (fragment.otpStateViewModel.isSubmitted) {
                    fragment.updateResendVisibility(true)
                }
            }
            SUBMITTING -> {
                // Branches on the state being left; otpState still holds it here because the
                // write-back happens after the when.
                when (fragment.otpState) {
                    POPULATING, STOP_AUTO_SUBMIT -> {
                        binding.otpField.setText(fragment.otpStateViewModel.message.value)
                        // Moves the cursor to the end of the text just filled in.
                        binding.otpField.setSelection(binding.otpField.length())
                        if (fragment.otpState == STOP_AUTO_SUBMIT) {
                            fragment.otpStateViewModel.mutableTitle.value = STOP_AUTO_SUBMIT
                        }
                    }
                    // A null previous state means nothing is on screen yet, so the submitting
                    // views are shown immediately with no fade.
                    null -> {
                        setOf(
                            binding.headerText,
                            binding.microLoader,
                            binding.otpField,
                            binding.stopAutoSubmit,
                        ).forEach { it.visible() }

                        fragment.animatedViews.clear()
                        setOf(
                            binding.headerText,
                            binding.microLoader,
                            binding.otpField,
                            binding.stopAutoSubmit
                        ).forEach { fragment.animatedViews.add(it) }

                        binding.headerText.text = fragment.submittingOtpText
                        binding.otpField.setText(fragment.otpStateViewModel.message.value)

                        try {
                            binding.microLoader.startAnimation(
                                AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.rotate_icon)
                                    .also { it.interpolator = LinearInterpolator() }
                            )
                        } catch (_: Exception) {
                        }
                    }
                    else -> {
                        // From any other previous state the tracked views fade out first, and the
                        // follow-up is left to the actions passed to AnimationCallbacks.
                        val animationListener = AnimationCallbacks(fragment, OnRetryAction(fragment), ShowSubmittingStateLambda(fragment))

                        // create a fade out animation
                        val fadeOut =
                            AlphaAnimation(1f, 0f).apply {
                                duration = 300
                                this.setAnimationListener(animationListener)
                            }

                        // fade out previous views
                        fragment.animatedViews.forEach {
                            // One AlphaAnimation instance is started on every tracked view, so
                            // they all fade together over 300 ms.
                            it.startAnimation(fadeOut)
                        }
                    }
                }
            }
            SUBMITTED -> {
                binding.stopAutoSubmit.gone()
                val viewsToAnimate = arrayListOf<View>()

                // Empty actions: this first fade has no follow-up of its own, and only the header
                // fade below carries the retry and processing actions.
                val animationListener = AnimationCallbacks(fragment, {}, {})
                val fadeOut =
                    AlphaAnimation(1f, 0f).apply {
                        duration = 300
                        this.setAnimationListener(animationListener)
                    }

                // fade out previous views except the header
                fragment.animatedViews.add(binding.submitView)
                fragment.animatedViews.forEach {
                    if (it != binding.headerText) {
                        // Collects every view faded in this pass so the processing step can be
                        // given them.
                        viewsToAnimate.add(it)
                        it.startAnimation(fadeOut)
                    }
                }

                // Once these fades start, only the header stays tracked, and its own fade drives
                // what happens next.
                fragment.animatedViews.clear()
                fragment.animatedViews.add(binding.headerText)

                val fadeOut2 =
                    AlphaAnimation(1f, 0f).apply {
                        duration = 300
                        // Both fades start at once with equal durations, but only this listener
                        // gets the retry and processing actions.
                        this.setAnimationListener(AnimationCallbacks(fragment, OnRetryAction(fragment), ShowProcessingStateLambda(fragment, viewsToAnimate)))
                    }

                // fade out the header
                fragment.animatedViews.forEach {
                    it.startAnimation(fadeOut2)
                }

                // The state is written before submitInput runs, because the return below skips the
                // write-back at the end of invoke.
                fragment.otpState = state
                fragment.autoReadViewModel.submitInput(
                    fragment.otpStateViewModel.message.value ?: "",
                    AcsUiType.TEXT
                )
                return
            }
            FETCHING -> {
                // Coming from POPULATING, the header is already tracked, so the OTP field is
                // added and the views not shown here are dropped.
                if (fragment.otpState == POPULATING) {
                    fragment.animatedViews.add(binding.otpField)
                    fragment.animatedViews.remove(binding.stopAutoSubmit)
                    fragment.animatedViews.remove(binding.microLoader)
                } else {
                    setOf(binding.headerText, binding.otpField).forEach {
                        fragment.animatedViews.add(it)
                    }
                }

                binding.headerText.text = fragment.submitOtpText
                // Shows the fetched OTP from the view model in the field.
                binding.otpField.setText(fragment.otpStateViewModel.message.value)
                binding.microLoader.gone()
                binding.microLoader.clearAnimation()
                // On a repeated fetch or a fetch after a failure, subText becomes INVISIBLE, which
                // keeps its layout space, and is untracked so it is not faded later.
                if (fragment.otpState == FETCHING || fragment.otpState == FETCH_FAIL) {
                    binding.subText.invisible()
                    fragment.animatedViews.remove(binding.subText)
                }
                binding.headerText.visible()
                binding.otpField.visible()
                // The hint and phone number are tracked for fading, but their visibility is not
                // changed here, except for the phone number below.
                setOf(binding.autoReadHint, binding.phoneNumberText).forEach {
                    fragment.animatedViews.add(it)
                }
                if (fragment.otpStateViewModel.isSubmitted) {
                    fragment.updateResendVisibility(true)
                } else {
                    binding.phoneNumberText.visible()
                }

                // The resend view is shown and tracked so the next transition fades it with the
                // rest.
                binding.resendView.visible()
                binding.stopAutoSubmit.gone()
                fragment.animatedViews.add(binding.resendView)
            }
            FETCH_FAIL -> {
                // A repeated FETCH_FAIL changes no views; it is only logged and written back.
                if (fragment.otpState != FETCH_FAIL) {
                    binding.headerText.text = fragment.couldNotFetchText
                    binding.subText.text = fragment.subtextTryResend
                    binding.microLoader.gone()
                    if (fragment.otpStateViewModel.isSubmitted) {
                        fragment.updateResendVisibility(true)
                    }

                    // From null nothing is tracked yet, so the tracked set is rebuilt; from any
                    // other state the tracked views stay, and only the loader is stopped and
                    // dropped.
                    if (fragment.otpState == null) {
                        fragment.animatedViews.clear()
                        setOf(binding.headerText, binding.subText, binding.autoReadHint).forEach { it.visible(); fragment.animatedViews.add(it) }
                    } else {
                        binding.microLoader.clearAnimation()
                        fragment.animatedViews.remove(binding.microLoader)
                        // remove loader
                    }
                }
            }
            ENTER_OTP_MANUAL -> {
                binding.headerText.text = fragment.enterOtpManuallyText
                binding.stopAutoSubmit.gone()
                // Cleanup depends on the state being left; the loader is hidden only after
                // POPULATING or SUBMITTING.
                when (fragment.otpState) {
                    POPULATING -> {
                        binding.microLoader.clearAnimation()
                        binding.microLoader.gone()
                    }
                    SUBMITTING -> {
                        binding.stopAutoSubmit.gone()
                        binding.subText.text = fragment.otpSentText
                        binding.microLoader.clearAnimation()
                        binding.microLoader.gone()
                        // gone() followed by invisible() leaves the loader INVISIBLE, so it keeps
                        // its layout space.
                        binding.microLoader.invisible()
                    }
                    FETCH_FAIL, FETCHING, null -> {
                        binding.subText.text = fragment.otpSentText
                    }
                    else -> {}
                }

                // wire otp to text box
                binding.otpField.setText(fragment.otpStateViewModel.message.value)

                // show resend otp and otp field
                fragment.animatedViews.clear()
                // The tracked set is rebuilt from scratch: these four views are made visible,
                // while the hint and phone number are only tracked.
                setOf(binding.headerText, binding.subText, binding.otpField, binding.resendView).forEach { it.visible(); fragment.animatedViews.add(it) }
                setOf(binding.autoReadHint, binding.phoneNumberText).forEach { fragment.animatedViews.add(it) }
                // When the OTP was already submitted, resend visibility is updated; otherwise the
                // phone number is shown and refreshed from the view model.
                if (fragment.otpStateViewModel.isSubmitted) {
                    fragment.updateResendVisibility(true)
                } else {
                    binding.phoneNumberText.visible()
                    binding.phoneNumberText.text = fragment.otpStateViewModel.phone.value
                }
            }
            else -> return
        }
        fragment.otpState = state
    }
}

private fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE hides the view but keeps its layout space, unlike GONE, which removes it from layout.
 */
private fun View.invisible() {
    visibility = View.INVISIBLE
}

private fun View.gone() {
    visibility = View.GONE
}
