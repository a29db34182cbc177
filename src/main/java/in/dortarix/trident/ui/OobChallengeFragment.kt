package `in`.dortarix.trident.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import `in`.dortarix.trident.R
import `in`.dortarix.trident.core.AcsUiType
import `in`.dortarix.trident.core.JsonBuilder
import `in`.dortarix.trident.customization.ButtonCustomization
import `in`.dortarix.trident.databinding.SubmitLayoutBinding
import org.json.JSONObject

/**
 * Fragment responsible for displaying the OOB (Out of Band) challenge UI.
 *
 * It initializes the UI by inflating the corresponding layout, applies custom
 * button styling, observes challenge data through [ChallengeViewModel], and
 * handles the continue button action to resume the challenge flow.
 *
 * When the fragment resumes after having been paused, it logs the refresh and
 * raises the resend flag if the current challenge response carries a resend URL.
 *
 * UI lifecycle:
 * - **View Creation**: Inflates layout and binds UI components.
 * - **Observing Challenge Data**: Updates UI based on OOB challenge response.
 * - **User Interaction**: Handles continue button action to resume the challenge flow.
 */
internal class OobChallengeFragment : Fragment() {
    internal lateinit var binding: SubmitLayoutBinding
    private val viewModel: ChallengeViewModel by ViewModelLazy(ChallengeViewModel::class, FragmentViewModelStoreSupplier(this), ViewModelFactorySupplier(this), CreationExtrasSupplier(this))
    internal val buttonCustomization: ButtonCustomization by lazy {
        viewModel.uiCustomization.submitButtonCustomization
    }
    private val screenName = "OOBChallengeFragment"

    /**
     * Inflates the fragment UI, initializes view binding, observes OOB
     * challenge state updates, and applies the submit button customization.
     *
     * @param inflater LayoutInflater used to create the fragment view.
     * @param container Parent ViewGroup where the fragment view will be attached.
     * @param savedInstanceState Previous saved state of the fragment.
     *
     * @return The inflated and configured root view of the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_oob_challenge, container, false)
        // Fails fast, naming the resource, if the layout lacks submit_button, instead of a later
        // null dereference.
        val submitButton = ViewBindings.findChildViewById<Button>(view, R.id.submit_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.submit_button)
            )
        // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        binding = SubmitLayoutBinding(
            view as ConstraintLayout,
            submitButton
        )

        ViewStyler.applyButtonStyle(submitButton, buttonCustomization)

        // Tied to viewLifecycleOwner, so the observer goes with the view and a recreated view does
        // not stack duplicate observers.
        viewModel.message.observe(viewLifecycleOwner, Observer(SubmitButtonBinder(this)))

        binding.submitButton.setOnClickListener { onContinueClicked(it) }
        return binding.root
    }

    /**
     * Called when the fragment becomes visible again.
     *
     * If the `loading` live data is true (set when the fragment was paused), the
     * refresh is logged and, when the current challenge response has a resend URL,
     * the resend flag is raised. `visible` is always reset to false.
     */
    override fun onResume() {
        super.onResume()
        // loading is true only once onPause has run, so the first resume skips this block.
        // Comparing with true also treats a null value as false.
        if (viewModel.loading.value == true) {
            viewModel.tracker.logUserEvent(
                "user",
                "info",
                "oob_refresh_ui",
                JSONObject().put("value", true)
            )
            // Resend is raised only when the current response carries a resend URL. Without a
            // response, nothing is raised.
            if (viewModel.message.value?.oobAppURL != null) {
                viewModel._resend.value = true
            }
        }
        // This runs on every resume, including the first one.
        viewModel._visible.value = false
    }

    /**
     * Called when the fragment is about to lose focus.
     *
     * Marks the loading flag so that [onResume] can tell the fragment is coming back.
     */
    override fun onPause() {
        // This is set on every pause. onResume reads it to tell a return from the first display.
        viewModel._loading.value = true
        super.onPause()
    }

    /**
     * Handles the behavior when the continue button is clicked.
     * 
     * Logs the button click event and proceeds to submit the challenge for 
     * out-of-band (OOB) validation.
     *
     * @param it The View that was clicked.
     */
    private fun onContinueClicked(it: View) {
        viewModel.tracker.logUserEvent(
            "user",
            "info",
            "button_clicked",
            JsonBuilder.create(
                "button_name",
                "CONTINUE"
            ).put("screen_name", screenName)
        )
        // OOB sends an empty string as the challenge data, since this screen collects no typed
        // input.
        viewModel.submitInput("", AcsUiType.OOB, true)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
