/*
 * Pairs a reaction's drawable with the scale type used to display it.
 */
package app.reactions

import android.graphics.drawable.Drawable
import android.widget.ImageView

data class Reaction(
    val image: Drawable,
    val scaleType: ImageView.ScaleType
)
