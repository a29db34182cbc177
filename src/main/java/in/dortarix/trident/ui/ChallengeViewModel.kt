package `in`.dortarix.trident.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.dortarix.trident.core.AcsChallengeResponse
import `in`.dortarix.trident.core.AcsUiType
import `in`.dortarix.trident.core.ChallengeRequest
import `in`.dortarix.trident.core.ChallengeCompletionHandler
import `in`.dortarix.trident.core.ChallengeCompletionListener
import `in`.dortarix.trident.core.ChallengeSession
import `in`.dortarix.trident.core.SdkGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Shared by the challenge fragments through activityViewModels, so all of them see the same
 * LiveData state.
 */
class ChallengeViewModel : ViewModel() {

    val uiCustomization = SdkGlobals.getUiCustomization()
    val controller = SdkGlobals.challengeRepository
    val tracker = SdkGlobals.tracker

    /** The challenge response the screen and its fragments show. */
    val message: LiveData<AcsChallengeResponse?> get() = challengeResponse

    val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    private val _cancel = MutableLiveData<Boolean?>(null)
    val cancel: LiveData<Boolean?> = _cancel

    val _resend = MutableLiveData(false)
    val resend: LiveData<Boolean> = _resend

    /** Whether the submit button should be enabled. */
    private val _submitEnabled = MutableLiveData(false)
    val submitEnabled: LiveData<Boolean> = _submitEnabled

    /** Whether the challenge layout should be visible. */
    val _visible = MutableLiveData(true)
    val visible: LiveData<Boolean> = _visible

    /** True while a native challenge fragment shows, false for the HTML one. */
    val isNativeChallenge = MutableLiveData(false)
    val retry: LiveData<Boolean> = isNativeChallenge

    // What the challenge session reports (UiEventHandler posts each event here).
    val closeChallenge = MutableLiveData(false)
    val acsHtml = MutableLiveData<String?>(null)
    val acsHtmlRefresh = MutableLiveData<String?>(null)
    val isLoading = MutableLiveData(false)
    val challengeResponse = MutableLiveData<AcsChallengeResponse?>(null)
    var whitelistingDataEntry: String? = null

    /** The scope the session's events are handled in; it ends with the view model. */
    val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCleared() {
        viewModelScope.cancel()
    }

    /** The same logger as tracker, under the name the OTP screens use. */
    val analyticsLogger get() = tracker

    fun setVisible(visible: Boolean) {
        _visible.value = visible
    }

    /** Sent along with every subsequent challenge request. */
    var lastInput: String? = null


    /**
     * The session sends events back through this reference. The cast requires the repository to be
     * a ChallengeSession.
     */
    init {
        (controller as ChallengeSession).setEventListener(EventHandlerReference(this))
    }

    fun submitInput(userInput: String, challengeType: AcsUiType, resend: Boolean? = null, enableSubmitButton: Boolean? = true) {

        val controller = this.controller as ChallengeSession

        // lastInput is sent in this slot on every subsequent request, not only on decoupled ones.
        val lastDecoupledRetries = lastInput

        // The counter is shared with resendChallenge, so numbers keep rising across both kinds of
        // request.
        val resendNumber = controller.resendCount.incrementAndGet()

        val challengeRequest = ChallengeRequest(
            controller.challengeParameters.threeDSServerTransactionID,
            controller.challengeParameters.acsTransactionID,
            controller.messageVersion,
            ChallengeSession.formatThreeDigits(resendNumber),
            controller.sdkTransactionId,
            if (challengeType != AcsUiType.OOB && challengeType != AcsUiType.HTML && userInput.isNotBlank()) {
                // Text goes here only for non-OOB, non-HTML types with non-blank input. HTML input
                // goes to the later HTML slot instead.
                userInput
            } else null,
            resend,
            if (challengeType != AcsUiType.OOB && userInput.isBlank()) "Y" else null,
            null,
            null,
            lastDecoupledRetries,
            if (challengeType == AcsUiType.HTML && userInput.isNotBlank()) userInput else null,
            threeDSRequestorAppURL = controller.challengeParameters.threeDSRequestorAppURL
        )
        // The request, without the user's entered data, is logged before it is sent, so a send failure still leaves a record.
        controller.analyticsTracker.trackEvent("trident", "info", "subsequent_challenge_request", challengeRequest.copy(challengeDataEntry = null, challengeHTMLDataEntry = null).toJson())
        // A null enableSubmitButton is treated as true.
        controller.sendRequest(
            challengeRequest,
            enableSubmitButton ?: true,
            ChallengeCompletionListener(
                controller,
                challengeRequest
            )
        )
    }

    /** An HTML challenge's form submit: its page's data goes to the ACS as the HTML data entry. */
    fun loadPage(url: String, challengeType: AcsUiType) = submitInput(url, challengeType)

    /**
     * A resend carries only the ids, the counter and resendChallenge = "Y", with no user input. It
     * completes through ChallengeCompletionHandler rather than the request-holding listener.
     */
    fun resendChallenge() {

        val controller = this.controller as ChallengeSession

        val resendNumber = controller.resendCount.incrementAndGet()

        val challengeRequest = ChallengeRequest(
            controller.challengeParameters.threeDSServerTransactionID,
            controller.challengeParameters.acsTransactionID,
            controller.messageVersion,
            ChallengeSession.formatThreeDigits(resendNumber),
            controller.sdkTransactionId,
            threeDSRequestorAppURL = controller.challengeParameters.threeDSRequestorAppURL,
            resendChallenge = "Y"
        )
        controller.analyticsTracker.trackEvent("trident", "info", "resend_challenge_request", challengeRequest.toJson())
        controller.sendRequest(
            challengeRequest,
            true,
            ChallengeCompletionHandler(
                controller
            )
        )
    }
}
