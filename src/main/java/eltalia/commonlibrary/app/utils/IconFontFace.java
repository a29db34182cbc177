/*
 * A text view that draws its text in the community icon typeface from TypefaceCache2. The shorter
 * constructors pass a null attribute set and a zero default style to the three-argument one.
 * Unlike its sibling, it looks the typeface up first and releases the attribute array afterwards.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.AttrIds;

public class IconFontFace extends AppCompatTextView {
    public IconFontFace(Context context) {
        this(context, null);
    }

    public IconFontFace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public IconFontFace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout editor preview skips attribute and typeface loading.
        if (isInEditMode()) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.FontText);
        if (array != null) {
            String fontAsset = array.getString(AttrIds.FontText_typefaceAsset);
            Typeface tf = TypefaceCache2.getInstance3().getCommunityIconFont(context);
            // A null typeface leaves the default font in place.
            if (tf != null) {
                setTypeface(tf);
            } else {
                String.format("Could not create a font from asset: %s", fontAsset);
            }
            array.recycle();
        }
    }
}
