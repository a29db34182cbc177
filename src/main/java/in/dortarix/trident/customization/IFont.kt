package `in`.dortarix.trident.customization

import android.graphics.Typeface
import androidx.annotation.Keep

/** A font for a FontStyle: the host's typeface, or the view's own. */
@Keep
sealed class IFont {
    data class TypefaceFont(val typeface: Typeface) : IFont()

    object SystemFont : IFont()
}
