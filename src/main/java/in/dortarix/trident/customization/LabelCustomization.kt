package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** The challenge screen's texts: its header, its content and the input's label. */
@Keep
data class LabelCustomization(
    val challengeHeader: TextCustomization = TextCustomization(18, FontStyle.BOLD),
    val challengeContent: TextCustomization = TextCustomization(),
    val challengeLabel: TextCustomization = TextCustomization(14, FontStyle.SEMI_BOLD),
)
