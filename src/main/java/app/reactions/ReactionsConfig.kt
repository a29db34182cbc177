/*
 * Holds the finished settings for a reaction popup: the reactions, icon size and spacing, popup
 * placement and look, and label text style. ReactionsConfigBuilder.build fills every field, using
 * defaults for unset ones.
 */
package app.reactions

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

data class ReactionsConfig(
    val reactions: Collection<Reaction>,
    val reactionSize: Int,
    val horizontalMargin: Int,
    val verticalMargin: Int,
    val popupGravity: PopupGravity,
    val popupMargin: Int,
    val popupCornerRadius: Int,
    @ColorInt val popupColor: Int,
    val popupAlphaValue: Int,
    val reactionTextProvider: (Int) -> CharSequence?,
    val textBackground: Drawable,
    @ColorInt val textColor: Int,
    val textHorizontalPadding: Int,
    val textVerticalPadding: Int,
    val textSize: Float,
    val typeface: Typeface?
)
