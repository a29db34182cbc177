/*
 * Runs a one-time-code text challenge screen: it inflates a portrait or landscape entry layout,
 * styles it, and sends typed codes and resend taps to the view model. With auto-read on, SMS text
 * from a permitted receiver or from the user-consent activity goes through a JavaScript extraction
 * script in a JsBridge, whose result goes to helper callbacks. Progress is kept in otpState,
 * mirrored to the view model and shown in a bottom sheet and a custom snackbar. Launchers are
 * registered in onCreateView, before onResume asks for permissions and starts the receiver,
 * timeout and resend timer; onDestroy cancels the pending callbacks.
 */
package `in`.dortarix.trident.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import `in`.dortarix.hypersmshandler.DortarixDuiHook
import `in`.dortarix.hypersmshandler.OnResultHook
import `in`.dortarix.hypersmshandler.SmsEventInterface
import `in`.dortarix.hypersmshandler.SmsServices
import `in`.dortarix.trident.R
import `in`.dortarix.trident.core.AcsUiType
import `in`.dortarix.trident.core.JsonBuilder
import `in`.dortarix.trident.core.SdkGlobals
import `in`.dortarix.trident.customization.TextBoxCustomization
import `in`.dortarix.trident.customization.UiCustomization
import `in`.dortarix.trident.databinding.EntryLayoutBinding
import `in`.dortarix.trident.databinding.InputLayoutBinding
import `in`.dortarix.trident.databinding.MessageLayoutBinding
import `in`.dortarix.trident.jseval.JsBridge
import org.json.JSONObject

/**
 * Implements SmsEventInterface so that SdkGlobals.smsEventListener can deliver receiver, consent
 * and activity-result events here; the sent and retriever events are accepted and ignored.
 */
class TextChallengeFragment : Fragment(), SmsEventInterface {

    /**
     * Kept from onCreateView, together with the container below, so onConfigurationChanged can
     * later inflate the other orientation's layout with the same inflater and parent.
     */
    private lateinit var inflater: LayoutInflater
    private var container: ViewGroup? = null
    /**
     * Orientation of the layout currently inflated, written by inflateLayout;
     * onConfigurationChanged compares it with the new orientation so a layout is only swapped on a
     * real change.
     */
    private var isLandscape: Boolean = false
    /**
     * These view fields are reassigned on every inflateLayout call, so their listeners must be set
     * again through wireInputViews after each new layout.
     */
    internal lateinit var otpField: EditText
    internal lateinit var submitButton: Button
    internal lateinit var resendButton: Button
    private lateinit var underlineStroke: LinearLayout
    /**
     * Both view models are activity-scoped, so any fragment of the same activity asking for these
     * types gets the same instances; otpViewModel holds a ChallengeViewModel and
     * challengeViewModel holds an OtpViewModel.
     */
    internal val otpViewModel: ChallengeViewModel by activityViewModels()
    internal val challengeViewModel: OtpViewModel by activityViewModels()
    /**
     * setOtpState shows a new sheet only while this is null; onStop removes the sheet from the
     * fragment manager but leaves the field set.
     */
    internal var otpBottomSheet: AutoReadOtpFragment? = null
    /**
     * Local copy of the challenge state; updateOtpStateUi reads it to choose the snackbar text and
     * icon, and ENTER_OTP_MANUAL makes SMS and consent events be ignored.
     */
    internal var otpState: OtpState? = null
    private var snackbar: Snackbar? = null
    internal var binding: MessageLayoutBinding? = null

    /**
     * Set once auto-read has begun, by onResume, handleSmsPermission or a snackbar tap, so later
     * resumes do not start a second receiver, timeout and timer.
     */
    internal var autoReadStarted = false
    internal var autoReadPending = false

    /**
     * Lazy so the activity-scoped view model is only read after the fragment is attached, on first
     * use in applyCustomization or wireInputViews.
     */
    internal val customization: UiCustomization by lazy {
        getOtpViewModel().uiCustomization
    }
    private val textBoxCustomization: TextBoxCustomization by lazy {
        customization.textBoxCustomization
    }

    /**
     * Main-thread handler for the auto-read timeout, the delayed FETCHING state, the auto-submit
     * step and hiding the snackbar; onDestroy removes the timeout and auto-submit callbacks from
     * it.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Snackbar messages loaded from string resources in onCreateView, and only when auto-read is
     * enabled; they stay null otherwise.
     */
    private var autoReadingText: String? = null
    private var otpReadSuccessText: String? = null
    private var couldNotFetchText: String? = null
    private var enterOtpManuallyText: String? = null

    /**
     * Posted by onResume or handleSmsPermission with a delay of autoReadTimeInSeconds and removed
     * in onDestroy; when it fires, the fetch is marked as failed.
     */
    internal val autoReadTimeoutRunnable = Runnable {
        onFetchFailed()
    }

    /**
     * Both launchers are registered only when auto-read is enabled, so with it off they stay null
     * and their launch calls do nothing.
     */
    private var consentLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Created in onCreateView only when auto-read is on; the SMS callbacks call it through safe
     * calls, so without a bridge they skip the extraction.
     */
    private var jsEvaluator: JsBridge? = null
    private var smsServices: SmsServices? = null
    /**
     * Request code from the last onSmsConsentEvent, replayed to the hook's onActivityResult when
     * the consent activity returns, because the launcher callback only carries the result code and
     * data.
     */
    var consentResultCode = 0
    /**
     * Receiver hook from SmsServices, set in onResume or handleSmsPermission; onResume reads null
     * here as meaning that no receiver exists yet.
     */
    private var smsHook: DortarixDuiHook? = null

    /**
     * Hides the soft keyboard through the code field's window token; it does nothing while the
     * fragment is detached, and any failure is swallowed so a button tap cannot crash here.
     */
    private fun hideKeyboard() {
        try {
            if (isAdded) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(otpField.windowToken, 0)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Handles raw SMS text from the receiver: unless the user has switched to manual entry, the
     * text and SdkGlobals.defaultJson go to the script's getOtp, and OtpResponseParser passes the
     * result on to OtpReceivedHandler.
     */
    override fun onSmsReceiverEvent(data: String) {
        getOtpViewModel().tracker.log(
            "system", "info", "otp", JsonBuilder.build("detected", "true")
        )
        if (otpState == OtpState.ENTER_OTP_MANUAL) return
        val callback = OtpReceivedHandler(this@TextChallengeFragment)
        jsEvaluator?.callGetOtp(arrayOf(data, SdkGlobals.defaultJson), OtpResponseParser(this@TextChallengeFragment, callback))
    }

    /**
     * Handles the user-consent result: "DENIED" is logged and stops here, while any other value is
     * treated as the message text, logged as granted and sent to the script with OtpPopulateAction
     * as the callback.
     */
    override fun onActivityResultEvent(result: String) {
        getOtpViewModel().tracker.log(
            "system", "info", "otp", JsonBuilder.build("detected", "true")
        )
        try {
            smsHook?.attach(requireActivity())
            if (result == "DENIED") {
                getOtpViewModel().tracker.log(
                    "user", "info", "sms_consent", JSONObject().apply { put("sms_consent", "denied") })
                return
            }
        } catch (_: Exception) {
        }
        getOtpViewModel().tracker.log(
            "user", "info", "sms_consent", JsonBuilder.build("sms_consent", "granted"))
        // Wraps the single message in square brackets so the script receives it in list form.
        val messagePayload = "[$result]"
        val callback = OtpPopulateAction(this@TextChallengeFragment)
        jsEvaluator?.callGetOtp(arrayOf(messagePayload, SdkGlobals.defaultJson), OtpResponseParser(this@TextChallengeFragment, callback))
    }

    override fun onSentReceiverEvent(sendSmsResult: Int) {}

    override fun onSmsRetrieverEvent(event: SmsEventInterface.RetrieverEvents, data: String) {}

    /**
     * Starts the consent activity that the receiver asks for; it is skipped when the fragment is
     * detached, being removed or in manual entry mode, and any launch error is swallowed.
     */
    override fun onSmsConsentEvent(intent: Intent, resultCode: Int, result: Bundle?) {
        try {
            if (!isAdded || isRemoving || otpState == OtpState.ENTER_OTP_MANUAL) return
            // Saved before launching so the consent launcher callback can pass it on as the
            // request code.
            consentResultCode = resultCode
            consentLauncher?.launch(intent)
        } catch (_: Exception) {
        }
    }

    internal fun getUiCustomization() = customization
    private fun getOtpViewModel() = otpViewModel
    private fun getChallengeViewModel() = challengeViewModel

    private fun applyCustomization() {
        // Apply text box and button customization
        ViewStyler.applyTextBoxStyle(otpField, getUiCustomization().textBoxCustomization)

        // With useBoxedLayout the stroke view is shown with a height of borderWidth dp, for
        // example 1.5 at density 3.0 gives 4 px because toInt truncates 4.5; otherwise the stroke
        // is hidden.
        if (getUiCustomization().textBoxCustomization.useBoxedLayout) {
            ViewStyler.setVisibleIf(underlineStroke, true)
            val density = underlineStroke.context.resources.displayMetrics.density
            val pixels = (getUiCustomization().textBoxCustomization.borderWidth * density).toInt()
            underlineStroke.layoutParams.height = pixels
        } else {
            ViewStyler.setVisibleIf(underlineStroke, false)
        }

    ViewStyler.applyButtonStyle(submitButton, getUiCustomization().submitButtonCustomization)
    ViewStyler.applyButtonStyle(resendButton, getUiCustomization().resendButtonCustomization)

        // Safely apply layout params for the resend button
        run {
            val view = resendButton
            // The margin is given in dp and scaled by the display density, for example marginTop 8
            // at density 2.75 gives 22 px; if the parent's params are not margin params, the cast
            // fails and the margin is left unchanged.
            val definedMargin = getUiCustomization().resendButtonCustomization.marginTop
            try {
                val scale = view.context.resources.displayMetrics.density
                val pixels = (definedMargin * scale).toInt()
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, pixels, 0, 0)
                view.requestLayout()
            } catch (_: Exception) {
                // ignore styling failures for robustness
            }
        }
    }

    /**
     * Inflates the layout for one orientation, rebinds submitButton, resendButton, otpField and
     * underlineStroke to its views, then styles them. Both bindings expose the same four views, so
     * the rest of the class does not care which one was used. The new views have no listeners, so
     * the caller must run wireInputViews afterwards.
     */
    private fun inflateLayout(isLandscape: Boolean): ViewBinding {
        this.isLandscape = isLandscape
    getOtpViewModel().tracker.log(
            "system", "info", "screen_orientation",
            JSONObject().apply { put("value", if (isLandscape) "landscape" else "portrait") })

        val binding: ViewBinding = if (isLandscape) {
            InputLayoutBinding.inflate(inflater, container, false).also {
                submitButton = it.submitButton
                resendButton = it.resendButton
                otpField = it.otpField
                underlineStroke = it.underlineStroke
            }
        } else {
            EntryLayoutBinding.inflate(inflater, container, false).also {
                submitButton = it.submitButton
                resendButton = it.resendButton
                otpField = it.otpField
                underlineStroke = it.underlineStroke
            }
        }

        applyCustomization()
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.inflater = inflater
        this.container = container

        // Only SCREEN_ORIENTATION_LANDSCAPE gives the landscape layout; any other requested
        // orientation, including unspecified or sensor-based values, gives the portrait layout.
        val orientation = requireActivity().requestedOrientation
        val binding = if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            inflateLayout(isLandscape = true)
        } else {
            inflateLayout(isLandscape = false)
        }

        smsServices = SdkGlobals.smsServices

        // Resets the shared challenge state so a new screen starts unsubmitted, with the code flag
        // false, an empty message and the FETCHING state.
        getChallengeViewModel().isSubmitted = false
        getChallengeViewModel().mutableCode.value = false
        getChallengeViewModel().mutableMessage.value = ""
    val isAutoRead = SdkGlobals.otpConfigs.enableAutoRead
    getChallengeViewModel().setOtpState(OtpState.FETCHING)
        // Registers this fragment as the global receiver of SMS events.
        SdkGlobals.smsEventListener = this

        if (isAutoRead) {
            // Load the OTP extraction script
            val bridge = JsBridge(requireContext())
            jsEvaluator = bridge
            // Without a file helper the script text is empty, and it is executed as is.
            val jsCode = SdkGlobals.fileHelper?.readFromFile("trident/v1-index_bundle.jsa") ?: ""
            bridge.execute(jsCode)
        }

        // Observing on the view lifecycle owner stops ResendButtonUpdater when the view is
        // destroyed.
        getOtpViewModel().message.observe(viewLifecycleOwner, Observer(ResendButtonUpdater(this@TextChallengeFragment)))

    // Wire submit/resend buttons
        wireInputViews()
        
        if (SdkGlobals.otpConfigs.enableAutoRead) {
            autoReadingText = getString(R.string.auto_reading_otp)
            otpReadSuccessText = getString(R.string.otp_read_success)
            couldNotFetchText = getString(R.string.could_not_fetch)
            enterOtpManuallyText = getString(R.string.enter_otp_manually)

            // This message layout is not added to the fragment's own view; it becomes the content
            // of the snackbar built below.
            this.binding = MessageLayoutBinding.inflate(inflater, container, false)
            // The "sb" argument must hold the id of a CoordinatorLayout in the activity; without
            // it the id is -1 and the non-null assertion throws.
            val snackRootId = arguments?.getInt("sb") ?: -1
            val coordinator = requireActivity().findViewById<CoordinatorLayout>(snackRootId)!!
            // The snackbar is indefinite and cannot be swiped away, so it stays up until code
            // dismisses it or the user taps its content.
            snackbar = Snackbar.make(coordinator, "", Snackbar.LENGTH_INDEFINITE).setBehavior(
                object : BaseTransientBottomBar.Behavior() {
                    override fun canSwipeDismissView(child: View): Boolean = false
                }
            )
            // A zero alpha makes the snackbar's own background transparent, so only the custom
            // layout is visible.
            snackbar?.setBackgroundTint(Color.parseColor("#00ffffff"))
            val snackBarText = getOtpViewModel().uiCustomization.otpSheetCustomization.snackBarText
            this.binding?.messageText?.let { ViewStyler.applyTextStyle(it, snackBarText) }

            val view1 = snackbar?.view
            view1?.let {
                val snackbarLayout = it as ViewGroup
                // Replaces the snackbar's default children with the message layout and removes its
                // padding.
                snackbarLayout.removeAllViews()
                snackbarLayout.addView(this.binding?.root)
                snackbarLayout.setPadding(0, 0, 0, 0)
                val layoutParams = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
                // The 32 dp bottom margin lifts the snackbar off the screen edge, for example 64
                // px at density 2.0.
                val marginPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    32F,
                    requireContext().getResources().getDisplayMetrics()
                ).toInt()
                layoutParams.bottomMargin = marginPx
                snackbarLayout.layoutParams = layoutParams
            }
        }

        val enableAutoRead = SdkGlobals.otpConfigs.enableAutoRead

        if (enableAutoRead) {
            // registerForActivityResult has to run before the fragment is started, which is why
            // the launchers are registered here and not in onResume.
            registerLaunchers()
        }

        if (enableAutoRead) {
            // These two observers are added only with auto-read on, while the message observer
            // below is added in both modes.
            getChallengeViewModel().title.observe(viewLifecycleOwner, Observer(OtpStateHandler(this@TextChallengeFragment)))
            getChallengeViewModel().error.observe(viewLifecycleOwner, Observer(PermissionRequestHandler(this@TextChallengeFragment)))
        }
        getChallengeViewModel().message.observe(
            viewLifecycleOwner,
            Observer(OtpTextUpdater(this@TextChallengeFragment))
        )

        return binding.root
    }

    /**
     * Attaches listeners to whichever views inflateLayout last bound; it is called from
     * onCreateView and after each orientation swap.
     */
    private fun wireInputViews() {
        // Submits the typed text, as is, as a TEXT challenge answer.
        submitButton.setOnClickListener {
            hideKeyboard()
            val entered = otpField.text.toString()
            getOtpViewModel().submitInput(entered, AcsUiType.TEXT)
        }

        // Logs the RESEND tap, then asks the view model to resend the challenge.
        resendButton.setOnClickListener {
            hideKeyboard()
            val logPayload = JSONObject()
            logPayload.put("button_name", "RESEND")
            logPayload.put("screen_name", "TextChallengeFragment")
            getOtpViewModel().tracker.log("user", "info", "button_clicked", logPayload)
            getOtpViewModel().resendChallenge()
        }

        otpField.addTextChangedListener(InputTextWatcher(this@TextChallengeFragment))

        // A numeric field brings up a number keypad; otherwise any text can be typed.
        otpField.inputType = if (textBoxCustomization.useNumericInputField) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT

        otpField.setOnEditorActionListener { _, actionId, event ->
            var handled = false
            // Submits on the keyboard's Done action or on an Enter key press; only the ACTION_DOWN
            // of Enter counts, so the matching key-up does not submit a second time, and returning
            // true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                val ev = JSONObject()
                ev.put("button_name", "SUBMIT")
                ev.put("screen_name", "TextChallengeFragment")
                getOtpViewModel().tracker.log("user", "info", "button_clicked", ev)
                hideKeyboard()
                val code = otpField.text.toString()
                getOtpViewModel().submitInput(code, AcsUiType.TEXT)
                handled = true
            }
            handled
        }

        // Recolors on focus changes, using focusedColor while focused and borderColor otherwise;
        // boxed layouts redraw the field's border, and other layouts recolor the underline stroke.
        otpField.setOnFocusChangeListener { _, hasFocus ->
            val borderColorHex = if (hasFocus) {
                textBoxCustomization.focusedColor
            } else {
                textBoxCustomization.borderColor
            }
            if (textBoxCustomization.useBoxedLayout) {
                ViewStyler.applyBorder(otpField, textBoxCustomization.borderWidth, borderColorHex)
            } else {
                underlineStroke.setBackgroundColor(Color.parseColor(borderColorHex))
            }
        }
    }

    override fun onStop() {
        getOtpViewModel().tracker.log(
            "user", "info", "on_stop",
            JsonBuilder.build("screen_name", "TextChallengeFragment")
        )
        try {
            // commitAllowingStateLoss lets the bottom sheet be removed even after the activity has
            // saved its state, where a normal commit would throw; any other failure is only
            // logged.
            parentFragmentManager.beginTransaction().apply {
                otpBottomSheet?.let(this::remove)
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            getOtpViewModel().tracker.log("user", "info", "on_stop", "Exception while removing OTP fragment", e)
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        getOtpViewModel().setVisible(false)
        getOtpViewModel().tracker.log(
            "user", "info", "on_resume",
            JsonBuilder.build("screen_name", "TextChallengeFragment")
        )
        try {
            if (SdkGlobals.otpConfigs.enableAutoRead) {
                // If either SMS permission is missing, the first resume asks for both. isResending
                // marks that the request was already made. Later resumes go to
                // handleSmsPermission(false), the consent flow, when no receiver exists yet.
                // Either way the return skips starting auto-read here.
                for (permission in SMS_PERMISSIONS) {
                    // When the fragment is detached the check yields -1, which counts as not
                    // granted.
                    val errorCode = if (isAdded) ContextCompat.checkSelfPermission(requireContext(), permission) else -1

                    if (errorCode != PackageManager.PERMISSION_GRANTED) {
                        if (!getChallengeViewModel().isResending) {
                            getChallengeViewModel().isResending = true
                            permissionLauncher?.launch(SMS_PERMISSIONS)
                        } else if (smsHook == null) {
                            handleSmsPermission(false)
                        }
                        return
                    }
                }
            }

            // Runs once: it moves to FETCHING after a short delay, arms the timeout, starts the
            // resend timer, and creates and attaches the SMS receiver.
            if (!autoReadStarted && SdkGlobals.otpConfigs.enableAutoRead) {
                autoReadStarted = true
                scheduleStartFetching()

                if (SdkGlobals.otpConfigs.autoReadTimeInSeconds > 0) {
                    // Multiplying by 1000L does the math in Long, for example 30 s gives a 30000
                    // ms delay; zero or a negative value means no timeout is set.
                    mainHandler.postDelayed(
                        autoReadTimeoutRunnable,
                        SdkGlobals.otpConfigs.autoReadTimeInSeconds * 1000L
                    )
                }
                val currentChallenge = getOtpViewModel().message.value
                // The resend timer is started only for challenges that carry resend information.
                if (currentChallenge?.resendInformationLabel != null) {
                    if (isAdded) {
                        getChallengeViewModel().startTimerIfEnabled(requireContext(), SdkGlobals.otpConfigs.resendTimeInSeconds)
                    }
                }
                smsHook = smsServices?.createSMSReceiver()
                smsHook?.attach(requireActivity())
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Delays the FETCHING state by 200 ms; through setOtpState this also shows the bottom sheet.
     */
    private fun scheduleStartFetching() {
        mainHandler.postDelayed({ setOtpState(OtpState.FETCHING) }, 200L)
    }

    /**
     * Moves to SUBMITTING only while the view model's code flag is not true, setting both the
     * shared and the local state and logging the auto-submit; updateOtpStateUi removes this
     * runnable once the OTP is shown as read.
     */
    internal val autoSubmitRunnable = Runnable {
        if (getChallengeViewModel().code.value != true) {
            getChallengeViewModel().setOtpState(OtpState.SUBMITTING)
            otpState = OtpState.SUBMITTING
            val payload = JsonBuilder.build("auto_submit", "true")
            getOtpViewModel().tracker.log("system", "info", "auto_submit", payload)
        }
    }

    /**
     * Updates the local state first, shows the bottom sheet if none is held, then publishes the
     * state to the view model; errors while showing the sheet are swallowed so the state is still
     * published.
     */
    private fun setOtpState(state: OtpState) {
        otpState = state
        try {
            if (otpBottomSheet == null && isAdded) {
                val sheet = AutoReadOtpFragment()
                otpBottomSheet = sheet
                sheet.show(requireActivity().supportFragmentManager, "OtpBottomSheet")
            }
        } catch (_: Exception) {
        }
        getChallengeViewModel().setOtpState(state)
    }


    /**
     * This callback only arrives when the activity handles configuration changes itself instead of
     * being recreated. The layout is swapped only when the new orientation differs from the
     * inflated one, and the new layout replaces the children of the current root view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getOtpViewModel().tracker.log(
            "system", "info", "screen_configuration",
            JSONObject().apply { put("configuration", newConfig) })
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && isLandscape) {
            val binding = inflateLayout(false)
            wireInputViews()
            (view as? ViewGroup)?.apply {
                removeAllViews()
                addView(binding.root)
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !isLandscape) {
            val binding = inflateLayout(true)
            wireInputViews()
            (view as? ViewGroup)?.apply {
                removeAllViews()
                addView(binding.root)
            }
        }
    }

    override fun onPause() {
        getOtpViewModel().tracker.log(
            "user", "info", "on_pause",
            JsonBuilder.build("screen_name", "TextChallengeFragment")
        )
        super.onPause()
    }

    /**
     * Logs the current thread's stack trace as a critical event, then tears down: it dismisses the
     * snackbar, cancels the view model's pending action and removes the timeout and auto-submit
     * callbacks so they cannot run on a destroyed fragment.
     */
    override fun onDestroy() {
        try {
            val threadStackTrace = Thread.currentThread().stackTrace
            val stackTraceBuilder = StringBuilder()
            for (stackTraceElement in threadStackTrace) {
                stackTraceBuilder.append(stackTraceElement.toString()).append("\n")
            }
            getOtpViewModel().tracker.logEvent(
                "android",
                "critical",
                "on_destroy",
                JSONObject().apply { put("stackTrace", stackTraceBuilder.toString()) }
            )
        } catch (_: Exception) {
        }
        getOtpViewModel().tracker.log(
            "user", "info", "on_destroy",
            JsonBuilder.build("screen_name", "TextChallengeFragment")
        )
        try {
            snackbar?.dismiss()
        } catch (_: Exception) {
        }
        getChallengeViewModel().cancelPendingAction()
        mainHandler.removeCallbacks(autoReadTimeoutRunnable)
        mainHandler.removeCallbacks(autoSubmitRunnable)
        super.onDestroy()
    }

    /**
     * Posted 3000 ms after the OTP is shown as read, to close the snackbar.
     */
    private val hideSnackbarRunnable = Runnable {
        try {
            snackbar?.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * Redraws the snackbar for the current otpState and shows it; the soft input mode is set to
     * ADJUST_NOTHING even when the method returns early because the fragment is hidden or
     * detached.
     */
    internal fun updateOtpStateUi() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        if (!isVisible || !isAdded) return

        // FETCHING shows the auto-reading text with a rotating loader, FETCH_FAIL shows a static
        // indicator and the could-not-fetch text, and manual mode hides the icon; any other state
        // only shows the snackbar again.
        when (otpState) {
            OtpState.ENTER_OTP_MANUAL -> {
                binding?.messageText?.text = enterOtpManuallyText
                binding?.iconImage?.clearAnimation()
                binding?.iconImage?.isVisible = false
            }
            OtpState.FETCH_FAIL -> {
                binding?.messageText?.text = couldNotFetchText
                binding?.iconImage?.clearAnimation()
                binding?.iconImage?.setImageResource(R.drawable.ic_challenge_indicator)
            }
            OtpState.FETCHING -> {
                binding?.messageText?.text = autoReadingText
                binding?.iconImage?.setImageResource(R.drawable.ic_micro_loader)
                try {
                    val rotation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_icon)
                    rotation.interpolator = LinearInterpolator()
                    binding?.iconImage?.startAnimation(rotation)
                } catch (_: Exception) {}
            }
            OtpState.POPULATING, OtpState.STOP_AUTO_SUBMIT -> {
                binding?.messageText?.text = otpReadSuccessText
                binding?.iconImage?.isVisible = true
                binding?.iconImage?.clearAnimation()
                binding?.iconImage?.setImageResource(R.drawable.ic_tick)
                // Cancels a pending auto-submit, since a read code has been filled in.
                mainHandler.removeCallbacks(autoSubmitRunnable)
                mainHandler.postDelayed(hideSnackbarRunnable, 3000)
                // POPULATING becomes STOP_AUTO_SUBMIT, and a later redraw takes this same branch
                // with the new state.
                if (otpState == OtpState.POPULATING) otpState = OtpState.STOP_AUTO_SUBMIT
            }
            else -> {}
        }

        // Tapping the message closes the snackbar, marks auto-read as started and applies the
        // current state again, which shows a bottom sheet if none is held.
        binding?.root?.setOnClickListener {
            snackbar?.dismiss()
            otpState?.let {
                autoReadStarted = true
                setOtpState(it)
            }
        }

        snackbar?.show()
    }

    /**
     * Called by the timeout: records FETCH_FAIL locally and in the view model, and redraws the
     * snackbar only when the view model's code flag is true.
     */
    private fun onFetchFailed() {
        try {
            otpState = OtpState.FETCH_FAIL
            getChallengeViewModel().setOtpState(OtpState.FETCH_FAIL)
            if (getChallengeViewModel().code.value == true) {
                updateOtpStateUi()
            }
        } catch (_: Exception) {
        }
    }
    /**
     * The permission callback passes true only when every requested permission was granted; an
     * empty result map also counts as granted, because all() is true on an empty collection.
     */
    private fun registerLaunchers() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionResults ->
            val allGranted = permissionResults.values.all { it }
            handleSmsPermission(allGranted)
        }

        // The consent result reaches the hook only if it implements OnResultHook, and the request
        // code is the one saved in onSmsConsentEvent.
        consentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            getOtpViewModel().tracker.log(
                "system", "info", "sms_consent", JsonBuilder.build("activity_result", "received in register for activity result"))
            val hook =
                if (smsHook is OnResultHook) {
                    smsHook as OnResultHook
                } else {
                    null
                }
            hook?.onActivityResult(consentResultCode, result.resultCode, result.data)
        }
    }

    /**
     * When granted, it marks auto-read as started, enters FETCHING, arms the timeout and the
     * resend timer, and creates a normal SMS receiver. When denied, it creates a receiver for the
     * consent flow. In both cases the new hook is attached to the activity at the end.
     */
    private fun handleSmsPermission(granted: Boolean) {
        try {
            smsHook = if (granted) {
                getOtpViewModel().tracker.log(
                    "user", "info", "sms_read_permission",
                    JSONObject().apply { put("sms_read_permission", "granted") })
                autoReadStarted = true
                setOtpState(OtpState.FETCHING)
                if (SdkGlobals.otpConfigs.autoReadTimeInSeconds > 0) {
                    mainHandler.postDelayed(
                        autoReadTimeoutRunnable,
                        SdkGlobals.otpConfigs.autoReadTimeInSeconds * 1000L
                    )
                }
                val currentChallenge = getOtpViewModel().message.value
                if (currentChallenge?.resendInformationLabel != null) {
                    if (isAdded) {
                        getChallengeViewModel().startTimerIfEnabled(requireContext(), SdkGlobals.otpConfigs.resendTimeInSeconds)
                    }
                }
                smsServices?.createSMSReceiver()
            } else {
                getOtpViewModel().tracker.log(
                    "user", "info", "sms_read_permission",
                    JSONObject().apply { put("sms_read_permission", "denied") })
                smsServices?.createSmsReceiverForConsent()
            }

            // With a saved SMS read start time, fetch the messages received since then
            if (granted && SdkGlobals.timeout != null) {
                val smsRaw = smsHook?.execute(requireActivity(), "",
                    JSONObject().apply { put("smsReadStartTime", SdkGlobals.timeout.toString()) })
                // Clear the saved start time
                SdkGlobals.timeout = null
                // An empty string or "[]" means no messages were found, so nothing is passed on to
                // the extraction.
                smsRaw?.takeIf { it.isNotEmpty() && it != "[]" }?.let(::onSmsReceiverEvent)
            }
            
            smsHook?.attach(requireActivity())
        } catch (_: Exception) {
        }
    }

    companion object {
        /**
         * Both permissions are required; onResume stops at the first missing one and requests the
         * whole array.
         */
        internal val SMS_PERMISSIONS = arrayOf(
            android.Manifest.permission.READ_SMS,
            android.Manifest.permission.RECEIVE_SMS
        )
    }
}
