/*
 * Shows an OTP entry screen as a bottom-sheet dialog, styles its views from sheet and text-box
 * customizations, and turns clicks, focus and text changes into state on two activity-scoped view
 * models. onCreateView inflates and binds the layout, loads the strings, sets the listeners and
 * registers observers on the message, title, phone and code LiveData. onViewCreated then expands
 * the sheet and, on Android 11 and above, animates the sheet's bottom padding whenever window
 * insets change. On Android 11 and above the OTP field can be edited and focusing it switches to
 * manual entry; on older versions the field is disabled. onDismiss clears local state, sets the
 * error flag and logs.
 */
package `in`.dortarix.trident.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.dortarix.trident.R
import `in`.dortarix.trident.core.JsonBuilder
import `in`.dortarix.trident.customization.OtpSheetCustomization
import `in`.dortarix.trident.customization.TextBoxCustomization
import `in`.dortarix.trident.databinding.FragmentChallengeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class AutoReadOtpFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; any member that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentChallengeBinding
    /**
     * Both view models are scoped to the host activity, so their values outlive this dialog and
     * are shared with other fragments of that activity.
     */
    val autoReadViewModel: ChallengeViewModel by activityViewModels()
    val otpStateViewModel: OtpViewModel by activityViewModels()

    /**
     * Height comes from borderWidth in onCreateView, and the focus listener switches its color
     * between focused and unfocused.
     */
    lateinit var underlineStroke: LinearLayout

    /**
     * Each delegate is computed on first access, which is the dim-amount read at the start of
     * onCreateView.
     */
    val sheetCustomization: OtpSheetCustomization by lazy(OtpSheetCustomizationProvider(this))
    val textBoxCustomization: TextBoxCustomization by lazy(TextBoxCustomizationGetter(this))

    /**
     * These localized strings are filled in onCreateView; reading them earlier throws.
     */
    lateinit var submittingOtpText: String
    lateinit var submitOtpText: String
    lateinit var enterOtpManuallyText: String
    lateinit var couldNotFetchText: String
    lateinit var processingPaymentText: String
    lateinit var otpSentText: String
    lateinit var subtextTryResend: String
    lateinit var resendOTPText: String
    lateinit var tapToEnterOtp: String

    /**
     * The focus listener checks it so the focus event is logged and the manual state set only when
     * the state is not already ENTER_OTP_MANUAL; onDismiss resets it to null.
     */
    var otpState: OtpState? = null

    /**
     * Views slid by animateViewsUp; updateResendVisibility removes the resend timer from it and
     * onDismiss empties it.
     */
    val animatedViews = ArrayList<View>()
    /** Content shown above the sheet's views; with it, views start lower before they slide up. */
    var topContent: View? = null
    /**
     * Added as "screen_name" to every tracker event sent from this class.
     */
    val screenName = "AutoReadOtpFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setDimAmount(sheetCustomization.dimAmount)
        }

        val root = inflater.inflate(R.layout.fragment_auto_read_otp, container, false)

        binding = FragmentChallengeBinding.bind(root)

        // Apply customizations to views
        ViewStyler.applyTextStyle(binding.headerText, sheetCustomization.headerText)
        ViewStyler.applyTextStyle(binding.subText, sheetCustomization.subText)
        ViewStyler.applyTextStyle(binding.resendText, sheetCustomization.subText)
        ViewStyler.applyTextStyle(binding.resendTimer, sheetCustomization.resendTimerText)
        ViewStyler.applyTextStyle(binding.stopAutoSubmit, sheetCustomization.stopSubmitText)
        ViewStyler.applyTextStyle(binding.processingText, sheetCustomization.subText)
        ViewStyler.applyButtonStyle(binding.submitAndPay, sheetCustomization.submitButton)

        // Style OTP cursor & stroke
        if (SDK_INT >= VERSION_CODES.Q) {
            // textCursorDrawable exists only from API 29; Color.parseColor throws
            // IllegalArgumentException if focusedColor is not a parsable color.
            binding.otpField.textCursorDrawable?.setTint(Color.parseColor(textBoxCustomization.focusedColor))
        }
        underlineStroke = binding.underlineStroke
        ViewStyler.setVisibleIf(underlineStroke, true)
        val density = underlineStroke.context.resources.displayMetrics.density
        // Converts borderWidth from dp to pixels and truncates the result, e.g. 1.5 at density
        // 2.75 gives 4.125, so 4 px.
        val height = (textBoxCustomization.borderWidth * density).toInt()
        underlineStroke.layoutParams.height = height

        // Soft input mode for Android 11+
        if (SDK_INT >= VERSION_CODES.R) {
            // From Android 11 neither window resizes for the keyboard; the insets listener in
            // onViewCreated pads the sheet instead. Older versions let both windows resize.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        otpStateViewModel.isProcessing = false

        ViewStyler.applyTextStyle(binding.otpField, sheetCustomization.otpHint)
        // A mutable box that starts at true and is handed to the watcher, so the watcher can read
        // and change the flag after this method returns.
        var isFirstTime = Ref.BooleanRef()
        isFirstTime.element = true
        binding.otpField.addTextChangedListener(
            OtpTextWatcher(this@AutoReadOtpFragment, isFirstTime)
        )
        // Clicks do nothing unless an OTP was submitted. The resend request is still made if
        // dismissNow throws, because that exception is swallowed.
        binding.resendText.setOnClickListener {
            if (otpStateViewModel.isSubmitted) {
                otpStateViewModel.isProcessing = true
                otpStateViewModel.isSubmitted = false
                try {
                    dismissNow()
                } catch (e: Exception) {
                }
                autoReadViewModel.resendChallenge()
            }
        }

        // String resources
        submittingOtpText = getString(R.string.submitting_otp)
        submitOtpText = getString(R.string.submit_otp)
        enterOtpManuallyText = getString(R.string.enter_otp_manually)
        couldNotFetchText = getString(R.string.could_not_fetch)
        processingPaymentText = getString(R.string.processing_your_payment)
        otpSentText = getString(R.string.opt_sent)
        subtextTryResend = getString(R.string.subtext_try_resend)
        resendOTPText = getString(R.string.resend_otp)
        tapToEnterOtp = getString(R.string.tap_to_enter_manually)

        // Observe ViewModel LiveData
        autoReadViewModel.message.observe(
            viewLifecycleOwner,
            Observer(SubtextUpdater(this@AutoReadOtpFragment))
        )
        // Cleared each time the view is created; onDismiss sets it back to true.
        otpStateViewModel.mutableError.value = false
        binding.stopAutoSubmit.setOnClickListener {
            // From Android 11 the click switches to manual entry, focuses the field and forces the
            // keyboard open. The isAdded check matters because requireContext throws once the
            // fragment is detached. Older versions, where the field is disabled, only set
            // STOP_AUTO_SUBMIT.
            if (SDK_INT >= VERSION_CODES.R) {
                otpStateViewModel.mutableTitle.value = OtpState.ENTER_OTP_MANUAL
                binding.otpField.requestFocus()
                try {
                    if (isAdded) {
                        ContextCompat.getSystemService(
                            requireContext(),
                            InputMethodManager::class.java
                        )?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    }
                } catch (_: Exception) {
                }
            } else {
                otpStateViewModel.mutableTitle.value = OtpState.STOP_AUTO_SUBMIT
            }
            autoReadViewModel.tracker.logEvent(
                "user",
                "info",
                "button_clicked",
                JsonBuilder.build(
                    "button_name",
                    "STOP_AUTO_SUBMIT"
                ).also { it.put("screen_name", screenName) }
            )

            // Moves the cursor to the end of the current message text; nothing happens when the
            // message is null.
            otpStateViewModel.message.value?.let { binding.otpField.setSelection(it.length) }
        }

        binding.submitAndPay.setOnClickListener {
            // The click only sets the SUBMITTING title and logs it; any further work is left to
            // whatever observes the title.
            otpStateViewModel.mutableTitle.value = OtpState.SUBMITTING
            autoReadViewModel.tracker.logEvent(
                "user", "info", "button_clicked",
                JsonBuilder.build("button_name", "SUBMIT_AND_PAY")
                    .also { it.put("screen_name", screenName) })
        }

        if (SDK_INT >= VERSION_CODES.R) {
            binding.otpField.hint = tapToEnterOtp
            // The underline color follows focus. On gaining focus with an empty field, the submit
            // button stops responding and is restyled with a copy of its style built from
            // "#8A8A8A".
            binding.otpField.setOnFocusChangeListener { _, hasFocus ->
                val borderColor = if (hasFocus) {
                    textBoxCustomization.focusedColor
                } else {
                    textBoxCustomization.borderColor
                }
                underlineStroke.setBackgroundColor(Color.parseColor(borderColor))
                if (hasFocus) {
                    if (binding.otpField.text.isEmpty()) {
                        binding.submitAndPay.isClickable = false
                        ViewStyler.applyButtonStyle(
                            binding.submitAndPay,
                            sheetCustomization.submitButton.copy("#8A8A8A")
                        )
                    }
                    binding.otpField.hint = "Enter OTP"
                    if (otpState != OtpState.ENTER_OTP_MANUAL) {
                        autoReadViewModel.tracker.logEvent(
                            "user",
                            "info",
                            "text_focused",
                            JsonBuilder.build(
                                "field_name",
                                "EDIT_TEXT"
                            ).also { it.put("screen_name", screenName) })
                        otpStateViewModel.mutableTitle.value =
                            OtpState.ENTER_OTP_MANUAL
                    }
                }
            }
        } else {
            // Below Android 11 the field takes neither focus nor typing, so its hint is cleared.
            binding.otpField.isFocusable = false
            binding.otpField.isEnabled = false
            binding.otpField.hint = ""
        }

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        otpStateViewModel.title.observe(
            viewLifecycleOwner,
            Observer(OtpStateHandler2(this))
        )
        otpStateViewModel.phone.observe(
            viewLifecycleOwner,
            Observer(BindingTextUpdateLambda(this))
        )
        otpStateViewModel.code.observe(
            viewLifecycleOwner,
            Observer(PopulatingStateLambda(this))
        )

        return binding.root
    }

    /**
     * Local state is reset and the error flag raised before super.onDismiss runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        otpState = null
        animatedViews.clear()
        otpStateViewModel.mutableError.value = true
        autoReadViewModel.tracker.logEvent(
            "user",
            "info",
            "on_dismiss",
            JSONObject().apply { put("screen_name", screenName) })
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Open bottom sheet fully
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (SDK_INT >= VERSION_CODES.R) {
            // Each insets dispatch first runs the default handling and then re-pads the sheet;
            // errors are swallowed, and the insets are returned unconsumed.
            dialog?.window?.decorView?.setOnApplyWindowInsetsListener { v, insets ->
                v.onApplyWindowInsets(insets)
                try {
                    adjustBottomPadding()
                } catch (_: Exception) {
                }
                insets
            }
        }

        autoReadViewModel.tracker.logEvent(
            "user",
            "info",
            "on_view_created",
            JSONObject().apply { put("screen_name", screenName) })

        behavior.addBottomSheetCallback(BottomSheetDimCallback(this@AutoReadOtpFragment))
    }

    /**
     * When the keyboard is visible, the target bottom padding is the keyboard inset minus the
     * navigation-bar inset, e.g. 900 − 48 = 852 px; otherwise it is 0. The padding is animated
     * from its current value over 200 ms with deceleration. The method returns without change if
     * visibleSheet or the root insets are missing.
     */
    fun adjustBottomPadding() {
        val childView = binding.root.findViewById<View>(R.id.visibleSheet) ?: return
        val insets = ViewCompat.getRootWindowInsets(childView) ?: return

        var targetPadding = 0
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            targetPadding = imeHeight - navHeight
        }

        val animator = ValueAnimator.ofInt(childView.paddingBottom, targetPadding).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener { applyPaddingAnimation(childView, it as ValueAnimator) }
        }
        animator.start()
    }

    /**
     * Sets only the bottom padding and zeroes the other three sides; a failed cast or update is
     * ignored.
     */
    fun applyPaddingAnimation(view: View, animation: ValueAnimator) {
        try {
            val animatedValue = animation.animatedValue as Int
            view.setPadding(0, 0, 0, animatedValue)
        } catch (_: Exception) {
        }
    }

    /**
     * One 300 ms fade from transparent to opaque is shared by all views, while each view's
     * translationY is animated from its current value to 0 over the given duration.
     */
    fun animateViewsIn(views: Array<View>, duration: Long) {
        val noOpAction = NoOpAction
        val noOpHandler = NoOpHandler
        val animation = AlphaAnimation(0.0f, 1.0f).apply {
            this.duration = 300L
            setAnimationListener(AnimationCallbacks(this@AutoReadOtpFragment, noOpAction, noOpHandler))
        }
        for (view in views) {
            val animator = ObjectAnimator.ofFloat(view, "translationY", 0f).apply {
                this.duration = duration
            }
            animator.start()
            view.startAnimation(animation)
        }
    }

    /**
     * Animates each listed view to an absolute translationY of −100 px over 300 ms, so a second
     * call does not move views further.
     */
    fun animateViewsUp() {
        for (view in animatedViews) {
            ObjectAnimator.ofFloat(view, "translationY", -100f).apply {
                duration = 300
            }.start()
        }
    }

    /**
     * Only true has an effect; false leaves both views as they are. The timer is removed from
     * animatedViews so later slide-ups skip the hidden view.
     */
    fun updateResendVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.resendText.visibility = View.VISIBLE
            binding.resendText.text = resendOTPText
            // The styling block is launched as a coroutine on the main dispatcher in the
            // fragment's lifecycle scope, so it is cancelled when that scope ends.
            lifecycleScope.launch(Dispatchers.Main, block = ApplyResendTextStyle(this@AutoReadOtpFragment))
            binding.resendTimer.visibility = View.GONE
            animatedViews.remove(binding.resendTimer)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Replaces the dialog window's enter and exit animations with the
            // BottomSheetDialogAnimation style.
            window?.setWindowAnimations(R.style.BottomSheetDialogAnimation)
        }
    }

    companion object {
        const val defaultCount = 0
    }
}
