/*
 * Shows a bottom sheet that asks the user to confirm leaving, styled entirely from a
 * CancelDialogCustomization read lazily on first use. onCreateView inflates and styles the texts
 * and buttons, draws the exit button's outlined wrapper and wires both clicks. onViewCreated then
 * dims the window and opens the sheet fully. Exit asks the shared view model's controller to
 * cancel, logs the click and closes the sheet, while Continue only logs and closes.
 */
package `in`.dortarix.trident.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.dortarix.trident.R
import `in`.dortarix.trident.customization.CancelDialogCustomization
import `in`.dortarix.trident.databinding.FragmentCancelBottomSheetDialogBinding
import org.json.JSONObject

internal class CancelBottomSheetFragment
    : BottomSheetDialogFragment() {

    // Resolved on first access through ViewModelLazy from the three suppliers given here; the
    // click handlers use its controller and tracker.
    internal val viewModel by ViewModelLazy(ChallengeViewModel::class, FragmentViewModelStoreSupplier(this), ViewModelFactorySupplier(this), CreationExtrasSupplier(this))

    private lateinit var binding: FragmentCancelBottomSheetDialogBinding

    internal val cancelCustomization: CancelDialogCustomization by lazy(CancelDialogGetter(this@CancelBottomSheetFragment))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_cancel_bottom_sheet_dialog, container, false)
        binding = FragmentCancelBottomSheetDialogBinding.bind(view)

        ViewStyler.applyTextStyle(binding.headerText, cancelCustomization.headerTextCustomization)
        binding.headerText.text = cancelCustomization.headerText

        ViewStyler.applyTextStyle(binding.contentText, cancelCustomization.contentTextCustomization)
        binding.contentText.text = cancelCustomization.contentText


        // Outline the exit button's wrapper in the exit button's text colour
        val background = binding.exitButtonWrapper
        val density = background.context.resources.displayMetrics.density
        // Reuses the wrapper's existing background when it is a GradientDrawable, mutated so the
        // changes don't reach other views sharing that drawable, and otherwise starts a new one.
        val drawable = (background.background?.mutate() as? GradientDrawable) ?: GradientDrawable()
        // Color.parseColor throws IllegalArgumentException for an unparseable colour string, which
        // would abort view creation.
        drawable.setColor(ColorStateList.valueOf(Color.parseColor(cancelCustomization.exitButtonCustomization.backgroundColor)))
        // The corner radius is in dp and scaled by density, so 8 dp on a density-2.75 screen gives
        // 22 px.
        drawable.cornerRadius = (cancelCustomization.exitButtonCustomization.cornerRadius * density).toFloat()
        val defaultStrokeWidth = 2
        // With the default width of 2 this is 0, so each side is padded 2 px, exactly the stroke
        // width; the stroke and padding are raw pixels, not scaled by density.
        val strokePadding = 2 - defaultStrokeWidth
        background.setPadding(defaultStrokeWidth + strokePadding,defaultStrokeWidth + strokePadding,defaultStrokeWidth + strokePadding,defaultStrokeWidth + strokePadding)
        drawable.setStroke(defaultStrokeWidth,Color.parseColor(cancelCustomization.exitButtonCustomization.textColor))
        background.background = drawable

        ViewStyler.applyButtonStyle(binding.exitButton, cancelCustomization.exitButtonCustomization)
        binding.exitButton.text = cancelCustomization.exitButtonText
        ViewStyler.applyButtonStyle(binding.continueButton, cancelCustomization.continueButtonCustomization)
        binding.continueButton.text = cancelCustomization.continueButtonText


        binding.exitButton.setOnClickListener {
            onExitClicked(it)
        }
        binding.continueButton.setOnClickListener {
            onContinueClicked(it)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, and then no dim is applied.
        dialog?.window?.setDimAmount(cancelCustomization.dimAmount)
        val parent = view.parent as View
        // The behaviour belongs to this view's parent container; BottomSheetBehavior.from throws
        // if that parent has none.
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(SheetDimCallback(this))
    }

    private fun onExitClicked(view: View) {
        viewModel.controller.onCancelRequest()
        viewModel.tracker.logEvent("user","info","button_clicked", JSONObject().put("button_name","EXIT").put("screen_name","CancelBottomSheetDialog"))
        // Any exception from dismiss is discarded, so the cancel request and log above still
        // stand.
        try {
            dismiss()
        } catch (e: Exception){
        }
    }

    private fun onContinueClicked(view: View) {
        viewModel.tracker.logEvent("user","info","button_clicked", JSONObject().put("button_name","CONTINUE").put("screen_name","CancelBottomSheetDialog"))
        try {
            dismiss()
        } catch (e: Exception){
        }
    }
}
