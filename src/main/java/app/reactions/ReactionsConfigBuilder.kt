/*
 * Collects reaction popup settings through chained setters and turns them into a ReactionsConfig.
 * Pixel defaults are read from dimension resources when the builder is created. build loads a text
 * background, text padding or text size from resources when the field is left unset. Reactions
 * must be set before build, either directly or from drawable ids, because build rejects an empty
 * collection.
 */
package app.reactions

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.resources2.DimenIds
import app.resources2.DrawableIds
import kotlin.math.roundToInt

class ReactionsConfigBuilder(private val context: Context) {
    private var typeface: Typeface? = null
    private var reactions: Collection<Reaction> = emptyList()
    private var reactionSize: Int = context.resources.getDimensionPixelSize(DimenIds._28sdp)
    private var horizontalMargin: Int = context.resources.getDimensionPixelSize(DimenIds._8sdp)
    private var verticalMargin: Int = context.resources.getDimensionPixelSize(DimenIds._8sdp)
    private var popupGravity: PopupGravity = PopupGravity.DEFAULT
    /**
     * Copies horizontalMargin's value at construction time.
     */
    private var popupMargin: Int = horizontalMargin
    private var popupCornerRadius: Int = 90
    @ColorInt
    private var popupColor: Int = Color.WHITE
    private var popupAlphaValue: Int = 230
    private var reactionTextProvider: (Int) -> CharSequence? = { null }
    /**
     * Null means build loads reactions_text_background instead.
     */
    private var textBackground: Drawable? = null
    @ColorInt
    private var textColor: Int = Color.WHITE
    /**
     * A zero value counts as unset, so build swaps it for a resource value and an explicit zero
     * can't be kept.
     */
    private var textHorizontalPadding: Int = 0
    private var textVerticalPadding: Int = 0
    private var textSize: Float = 0f

    fun setPopupGravity(popupGravity: PopupGravity) = apply {
        this.popupGravity = popupGravity
    }

    fun setReactionSize(reactionSize: Int) = apply {
        this.reactionSize = reactionSize
    }

    fun setReactionTextProvider(reactionTextProvider: (Int) -> CharSequence?) =
        apply { this.reactionTextProvider = reactionTextProvider }

    fun setReactions(reactions: Collection<Reaction>) = apply {
        this.reactions = reactions
    }

    /**
     * The vararg ids are passed on as an IntArray with the default FIT_CENTER scale.
     */
    fun setReactionResources(@DrawableRes vararg res: Int) =
        setReactionResourcesWithScale(res)

    /**
     * There is no JvmOverloads, so Java callers must pass both arguments.
     */
    @JvmName("setReactionResourcesWithScale")
    fun setReactionResourcesWithScale(
        @DrawableRes res: IntArray,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    ) =
        setReactions(res.map {
            // Each id becomes one Reaction, in array order; the !! throws a NullPointerException
            // if a drawable can't be loaded.
            Reaction(ContextCompat.getDrawable(context, it)!!, scaleType)
        })

    fun build(): ReactionsConfig {
        // Throws IllegalArgumentException("Empty reactions") when nothing was set, for example
        // after setReactionResources() with no ids.
        require(reactions.isNotEmpty()) { "Empty reactions" }
        return ReactionsConfig(
            reactions,
            reactionSize,
            horizontalMargin,
            verticalMargin,
            popupGravity,
            popupMargin,
            popupCornerRadius,
            popupColor,
            popupAlphaValue,
            reactionTextProvider,
            textBackground
                ?: ContextCompat.getDrawable(context, DrawableIds.reactions_text_background)!!,
            textColor,
            if (textHorizontalPadding == 0) {
                // getDimension gives a Float in pixels; roundToInt turns 7.5 into 8 for the Int
                // field.
                context.resources.getDimension(DimenIds.reactions_text_horizontal_padding)
                    .roundToInt()
            } else textHorizontalPadding,
            if (textVerticalPadding == 0) {
                // Same rounding as the horizontal padding.
                context.resources.getDimension(DimenIds.reactions_text_vertical_padding)
                    .roundToInt()
            } else textVerticalPadding,
            if (textSize != 0f) textSize else context.resources.getDimension(DimenIds.reactions_text_size),
            typeface
        )
    }
}
