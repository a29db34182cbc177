/*
 * Builds the single-select screen. onCreateView inflates the binding, styles the submit button,
 * and observes the challenge response through RadioSelectionCallback for the view's lifetime. A
 * submit click logs the press, then sends the checked option's tag through submitInput.
 */
package `in`.dortarix.trident.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import `in`.dortarix.trident.core.AcsUiType
import `in`.dortarix.trident.core.JsonBuilder
import `in`.dortarix.trident.databinding.FragmentSingleSelectChallengeBinding

/**
 * SINGLE_SELECT challenge: shows the options in a RadioGroup and submits the selected one.
 */
class SingleSelectChallengeFragment(
) : Fragment() {

    internal lateinit var binding: FragmentSingleSelectChallengeBinding

    /**
     * ViewModelLazy resolves the view model on first access, using the store, factory and extras
     * that the three suppliers give.
     */
    internal val viewModel: ChallengeViewModel by ViewModelLazy(ChallengeViewModel::class, FragmentViewModelStoreSupplier(this), ViewModelFactorySupplier(this), CreationExtrasSupplier(this))

    /**
     * Reads the selected radio button's `tag` and submits it as the user input.
     */
    private fun onSubmitClicked(inputText: RadioGroup, fragment: SingleSelectChallengeFragment, view: View) {
        val selectedButton = inputText.findViewById<RadioButton>(inputText.checkedRadioButtonId)!!
        // The tag, not the visible text, is what gets submitted, and a tag that is not a String
        // makes this cast throw.
        val selectedInput = selectedButton.tag as String
        fragment.viewModel.tracker.track("user", "info", "button_clicked", JsonBuilder.create("button_name", "SUBMIT").put("screen_name", fragment.screenName))
        // SINGLE_SELECT is neither OOB nor HTML, so a non-blank tag reaches the ACS as ordinary
        // challenge data rather than HTML data entry.
        fragment.viewModel.submitInput(selectedInput, AcsUiType.SINGLE_SELECT)
    }

    private val screenName = "SingleSelectChallengeFragment"
    internal val buttonCustomization = lazy(ButtonCustomizationProvider(this))
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSingleSelectChallengeBinding.inflate(inflater, container, false).also {

        binding = it

        ViewStyler.applyButtonStyle(binding.submitButton, buttonCustomization.value)

        val inputText = binding.singleSelection

        val labelConfig = viewModel.uiCustomization.labelCustomization
        viewModel.message.observe(viewLifecycleOwner, RadioSelectionCallback(this, labelConfig, inputText))

        binding.submitButton.setOnClickListener { view ->
            onSubmitClicked(inputText, this@SingleSelectChallengeFragment, view)
        }

    }.root

    override fun onResume() {
        super.onResume()
        // postValue hands the change to the main thread, so observers see it after the current
        // task rather than immediately.
        viewModel._visible.postValue(false)
    }

}
