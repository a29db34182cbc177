/*
 * Extension functions apply UI customization values to buttons, text boxes and text views. They
 * convert dp sizes to pixels with the display density and parse color strings with
 * Color.parseColor, which throws on an unparseable string. Every helper that sets text style takes
 * its font from the global font customization. The ViewStyler object forwards to the same helpers
 * with the view as the first argument.
 */
package `in`.dortarix.trident.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import `in`.dortarix.trident.core.SdkGlobals
import `in`.dortarix.trident.customization.ButtonCustomization
import `in`.dortarix.trident.customization.FontStyle
import `in`.dortarix.trident.customization.IFont
import `in`.dortarix.trident.customization.TextBoxCustomization
import `in`.dortarix.trident.customization.TextCustomization
import java.util.Locale

fun Button.applyButtonStyle(customization: ButtonCustomization) {
    textSize = customization.fontSize.toFloat()
    setTextColor(Color.parseColor(customization.textColor))
    applyFontStyle(customization.fontStyle)

    backgroundTintList = ColorStateList.valueOf(Color.parseColor(customization.backgroundColor))
    val density = context.resources.displayMetrics.density
    // mutate() keeps the radius change off drawable state other views may share; a background that
    // is not a GradientDrawable is replaced by a new one. At density 2.0, an 8 dp radius gives 16
    // px.
    background = (background.mutate() as? GradientDrawable ?: GradientDrawable()).apply {
        cornerRadius = (customization.cornerRadius * density).toFloat()
    }
}

fun EditText.applyTextBoxStyle(customization: TextBoxCustomization) {
    applyFontStyle(customization.textFontStyle)
    textSize = customization.textFontSize.toFloat()
    setTextColor(Color.parseColor(customization.textColor))
    // The cursor drawable getter exists only from API 29, so older devices keep the default cursor
    // color.
    if (Build.VERSION.SDK_INT >= 29) {
        textCursorDrawable?.setTint(Color.parseColor(customization.focusedColor))
    }
    setHintTextColor(Color.parseColor(customization.hintTextColor))
    val density = context.resources.displayMetrics.density
    // An existing GradientDrawable is reused without mutate() and any other background is
    // replaced; the border below draws on this same drawable.
    background = (background as? GradientDrawable ?: GradientDrawable()).apply {
        cornerRadius = (customization.cornerRadius * density).toFloat()
    }
    if (customization.useBoxedLayout) {
        applyBorder(customization.borderWidth, customization.borderColor)
    }
}

fun TextView.applyTextStyle(customization: TextCustomization) {
    textSize = customization.fontSize.toFloat()
    applyFontStyle(customization.fontStyle)
    setTextColor(Color.parseColor(customization.color))
}

fun TextView.applyFontStyle(fontStyle: FontStyle) {
    val customization = SdkGlobals.getUiCustomization().fontCustomization
    // Each style maps to one of the three configured fonts; a system font leaves the current
    // typeface untouched.
    val font = when (fontStyle) {
        FontStyle.REGULAR -> customization.regular
        FontStyle.BOLD -> customization.bold
        FontStyle.SEMI_BOLD -> customization.semiBold
    }
    when (font) {
        is IFont.TypefaceFont -> typeface = font.typeface
        IFont.SystemFont -> { }
    }
}

fun ViewGroup.setHorizontalPadding(padding: Int) {
    // Converted to pixels and truncated: 5 dp at density 1.5 gives 7 px; top and bottom padding
    // stay as they are.
    val paddingInPixels = (padding * context.resources.displayMetrics.density).toInt()
    setPadding(paddingInPixels, paddingTop, paddingInPixels, paddingBottom)
}

fun EditText.applyBorder(width: Double, strokeColor: String)  {
    val density = context.resources.displayMetrics.density
    background = (background as? GradientDrawable ?: GradientDrawable()).apply {
        mutate()
        // Stroke width is truncated to whole pixels, so 0.5 dp at density 1.0 gives a 0 px width.
        setStroke((density * width).toInt(), Color.parseColor(strokeColor))
    }
}

fun View.setVisibleIf(condition: Boolean?) {
    // Only true shows the view; false and null both remove it from layout with GONE.
    visibility = if (condition == true) View.VISIBLE else View.GONE
}

fun Button.applyButtonText(text: String?, customization: ButtonCustomization) {
    // A null text leaves the button's current text unchanged.
    text?.let {
        // Retitling applies only when capitalization is enabled and the whole text is uppercase:
        // "RESEND OTP" becomes "Resend OTP", while "Resend otp" is kept as given. Splitting on
        // single spaces keeps repeated spaces as empty segments.
        val buttonText = if (customization.showCapitalizedText && it.isNotEmpty()) {
            if (it == it.uppercase(Locale.ROOT)) {
                it.split(" ").map { segment ->
                        if (segment.equals("OTP", true)) {
                            "OTP"
                        } else {
                            segment.lowercase(Locale.getDefault()).replaceFirstChar { c ->
                                if (c.isLowerCase()) {
                                    c.titlecase(Locale.getDefault())
                                } else {
                                    "$c"
                                }
                            }
                        } }.joinToString(" ")
            } else {
                it
            }
        } else {
            it
        }
        setText(buttonText)
    }
}

/**
 * Will treat the text as an HTML string and decode it using [android.text.Html] when it starts with "<".
 */
fun TextView.setHtmlText(text: String?) {
    text?.let {
        // Leading whitespace before "<" skips decoding; if Html.fromHtml throws, the raw string is
        // shown instead.
        val html = if (text.startsWith("<")) {
            try {
                Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
            } catch (e: Exception) {
                text
            }
        } else {
            text
        }
        setText(html)
    }
}

/**
 * The styling helpers above as the screens call them, with the view first: ViewStyler.applyTextStyle(view, ...).
 */
object ViewStyler {
    fun applyButtonStyle(button: Button, customization: ButtonCustomization) = button.applyButtonStyle(customization)
    fun applyTextBoxStyle(editText: EditText, customization: TextBoxCustomization) = editText.applyTextBoxStyle(customization)
    fun applyTextStyle(textView: TextView, customization: TextCustomization) = textView.applyTextStyle(customization)
    /**
     * Under this name only the font is applied; size and color are left as they are.
     */
    fun applyTextStyle(textView: TextView, fontStyle: FontStyle) = textView.applyFontStyle(fontStyle)
    fun applyFontStyle(textView: TextView, fontStyle: FontStyle) = textView.applyFontStyle(fontStyle)
    fun setHorizontalPadding(viewGroup: ViewGroup, padding: Int) = viewGroup.setHorizontalPadding(padding)
    fun applyBorder(editText: EditText, width: Double, strokeColor: String) = editText.applyBorder(width, strokeColor)
    fun setVisibleIf(view: View, condition: Boolean?) = view.setVisibleIf(condition)
    fun setHtmlText(textView: TextView, text: String?) = textView.setHtmlText(text)
    fun applyButtonText(button: Button, text: String?, customization: ButtonCustomization) = button.applyButtonText(text, customization)
}

/** setVisibleIf as the challenge screen's updaters call it. */
fun View.setVisible(visible: Boolean?) = setVisibleIf(visible)
