/*
 * Presents a multi-select challenge. An observer of the view model's message renders the options
 * under checkboxWrapper, and Submit gathers the checked options into one comma-joined value. The
 * view model's factory is the hosting activity's default one, and the submit button is styled from
 * a lazily read ButtonCustomization.
 */
package `in`.dortarix.trident.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import `in`.dortarix.trident.R
import `in`.dortarix.trident.core.AcsUiType
import `in`.dortarix.trident.core.JsonBuilder
import `in`.dortarix.trident.customization.ButtonCustomization
import `in`.dortarix.trident.databinding.FragmentMultiSelectChallengeBinding

internal class MultiSelectChallengeFragment : Fragment() {

    internal val viewModel by ViewModelLazy(
        ChallengeViewModel::class,
        ActivityViewModelStoreSupplier(this),
        RequireActivityViewModelFactory(this),
        ActivityCreationExtrasSupplier(this)
    )

    internal lateinit var binding: FragmentMultiSelectChallengeBinding

    /**
     * Each checkbox's tag must hold a String option value, because onSubmitClicked casts it and a
     * non-String tag fails with ClassCastException.
     */
    val checkBoxes = arrayListOf<CheckBox>()

    internal val buttonCustomization: ButtonCustomization by lazy(SubmitButtonGetter(this@MultiSelectChallengeFragment))

    private val screenName = "MultiSelectChallengeFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_multi_select_challenge, container, false)
        binding = FragmentMultiSelectChallengeBinding.bind(view)

        ViewStyler.applyButtonStyle(binding.submitButton,buttonCustomization)

        viewModel.uiCustomization.let { challengeViewUi ->
            val labelUi = challengeViewUi.labelCustomization
            // The observer is bound to viewLifecycleOwner, so updates stop when the fragment's
            // view is destroyed and resume with the next view.
            viewModel.message.observe(viewLifecycleOwner, ChallengeOptionsObserver(
                ChallengeOptionsUpdater(
                    this,
                    labelUi,
                    binding.checkboxWrapper
                )
            ))
        }

        binding.submitButton.setOnClickListener {
            onSubmitClicked(it)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This reset runs on every resume, including a return from the background, not only on
        // first display.
        viewModel._visible.value = false
    }

    private fun onSubmitClicked(view: View) {
        val items = arrayListOf<String>()
        checkBoxes.forEach {
            if(it.isChecked){
                items.add(it.tag as String)
            }
        }

        viewModel.tracker.logEvent("user","info","button_clicked",JsonBuilder.create("button_name","SUBMIT").put("screen_name",screenName))
        // Checked tags "a" and "c" give "a,c", in checkBoxes order; with nothing checked an empty
        // string is submitted.
        viewModel.submitInput(items.joinToString(","), AcsUiType.MULTI_SELECT)
    }

}
