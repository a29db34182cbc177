/*
 * Builds the multi-select option list from a challenge response, then sets the submit button
 * label. Each option pair becomes a check box that is added to the given layout and also recorded
 * in the fragment's checkBoxes list. Each call appends new boxes and does not remove earlier ones.
 */
package `in`.dortarix.trident.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.CheckBox
import android.widget.LinearLayout
import `in`.dortarix.trident.core.AcsChallengeResponse
import `in`.dortarix.trident.customization.LabelCustomization

/**
 * Adds one styled check box per challenge option and updates the submit button text.
 */
internal class ChallengeOptionsUpdater(
    private val challengeFragment: MultiSelectChallengeFragment,
    private val customization: LabelCustomization,
    private val optionsLayout: LinearLayout
) : (AcsChallengeResponse?) -> Unit {
    override fun invoke(response: AcsChallengeResponse?) {
        // A null response or null option list adds no boxes, but the submit button label below is
        // still applied, with a null label.
        response
            ?.challengeSelectInfo
            ?.forEach { option ->
                val context = challengeFragment.requireContext()
                val checkBox = CheckBox(context)
                checkBox.layoutParams = LinearLayout
                    .LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                checkBox.text = option.second
                // The pair's first element is kept as the view tag, and the second element is the
                // visible text.
                checkBox.tag = option.first

                ViewStyler.applyFontStyle(
                    checkBox,
                    customization.challengeContent.fontStyle
                )

                checkBox.textSize = customization.challengeContent.fontSize.toFloat()
                // Color.parseColor throws IllegalArgumentException when the customization holds an
                // unparseable color string.
                val color = Color.parseColor(customization.challengeContent.color)
                checkBox.setTextColor(color)

                // A ColorStateList uses the first spec that matches, and the empty spec matches
                // every state, so the checked spec must come first or it would never apply.
                val styles = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf()
                )
                // Checked boxes are tinted with the submit button's background color, and
                // unchecked boxes reuse the label text color.
                val colors = intArrayOf(
                    Color.parseColor(challengeFragment.viewModel
                        .uiCustomization
                        .submitButtonCustomization
                        .backgroundColor),
                    color
                )
                checkBox.buttonTintList = ColorStateList(styles, colors)

                optionsLayout.addView(checkBox)
                challengeFragment.checkBoxes.add(checkBox)
            }
        ViewStyler.applyButtonText(
            challengeFragment.binding.submitButton,
            response?.submitAuthenticationLabel,
            challengeFragment.buttonCustomization
        )
    }
}
