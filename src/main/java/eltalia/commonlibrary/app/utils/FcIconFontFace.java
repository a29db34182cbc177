/*
 * A text view that draws its text in the app icon typeface from TypefaceCache2, so icon glyphs can
 * be placed as plain text in layouts. The one- and two-argument constructors pass a null attribute
 * set and a zero default style down to the three-argument one, which does all the setup.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.Serializable;

import app.resources.AttrIds;

public class FcIconFontFace extends AppCompatTextView implements Serializable {
    public FcIconFontFace(Context context) {
        this(context, null);
    }

    public FcIconFontFace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FcIconFontFace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout editor preview skips the attribute lookup and the typeface cache, and shows
        // the default font.
        if (isInEditMode()) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.FontText);
        if (array != null) {
            String fontAsset = array.getString(AttrIds.FontText_typefaceAsset);
            // The attribute array is released as soon as its one string has been read, before the
            // typeface lookup.
            array.recycle();
            Typeface tf = TypefaceCache2.getInstance3().getAppIconFont(context);
            // When the cache gives no typeface, the view keeps its default font.
            if (tf != null) {
                setTypeface(tf);
            } else {
                String.format("Could not create a font from asset: %s", fontAsset);
            }
        }
    }
}
