/*
 * Builds the single-select choices from a challenge response. Each option pair becomes a radio
 * button with its second value as the label and its first as the tag, styled from the challenge
 * content label customization and tinted with the submit button background when checked.
 * Afterwards the submit button text is set from the response's label. A null response or null
 * option list adds no buttons, but the button text is still applied with a null label.
 */
package `in`.dortarix.trident.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import `in`.dortarix.trident.core.AcsChallengeResponse
import `in`.dortarix.trident.customization.LabelCustomization

/**
 * Adds one styled radio button per challenge option and sets the submit button text.
 */
internal class RadioSelectionCallback(
    private val fragment: SingleSelectChallengeFragment,
    private val customization: LabelCustomization,
    private val group: RadioGroup
) : Function1<AcsChallengeResponse?, Unit> {

    override fun invoke(response: AcsChallengeResponse?) {
        response?.challengeSelectInfo?.forEach { option ->
            val radioButton = RadioButton(fragment.requireContext()).apply {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                layoutParams = LinearLayout.LayoutParams(
                    -1,
                    -2
                )
                ViewStyler.applyFontStyle(
                    this,
                    customization.challengeContent.fontStyle
                )
                text = option.second
                tag = option.first
                textSize = customization.challengeContent.fontSize.toFloat()

                val textColor =
                    Color.parseColor(customization.challengeContent.color)

                val colors = intArrayOf(
                    Color.parseColor(
                        fragment.viewModel.uiCustomization
                            .submitButtonCustomization
                            .backgroundColor
                    ),
                    textColor
                )

                // Order matters: the checked state is matched first, and the empty state matches
                // everything else and takes the content text colour.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf()
                )

                val colorStateList = ColorStateList(
                    states,
                    colors
                )

                buttonTintList = colorStateList
                setTextColor(textColor)
            }

            group.addView(radioButton)
        }

        ViewStyler.applyButtonText(
            fragment.binding.submitButton,
            response?.submitAuthenticationLabel,
            fragment.buttonCustomization.value
        )
    }
}
