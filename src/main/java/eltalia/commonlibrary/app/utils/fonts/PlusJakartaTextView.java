/*
 * Shows text in one of several bundled font weights and can trim the text to a line limit, ending
 * it with "..." plus an optional postfix. Typefaces are loaded once and kept in a static LRU cache
 * shared by all instances. When ellipsizing is on, setText stores the caller's text, and onMeasure
 * compares the laid-out line count with the limit. While the text is too long, onMeasure cuts
 * characters, sets the shorter text and measures again. Before each of its own setText calls,
 * onMeasure sets ignoreNextSetText so that the override shows the text without replacing the
 * stored value, and postfixApplied records whether the postfix has already been added.
 */
package eltalia.commonlibrary.app.utils.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.appcompat.widget.AppCompatTextView;

import eltalia.commonlibrary.app.utils.TypefaceCache;

import app.resources.AttrIds;

public class PlusJakartaTextView extends AppCompatTextView {
    /**
     * Kept from the constructor so setTextStyle can load typefaces with it.
     */
    Context context;
    /**
     * Attribute codes read in the two-argument constructor, where 1 selects the light face;
     * fontStyle is stored, but setTextStyle always applies Typeface.NORMAL.
     */
    int fontName = 1, fontStyle = 1;
    /**
     * Static, so every instance shares it, keyed by font file name; each constructor replaces it
     * with a fresh 12-entry cache.
     */
    private static LruCache<String, Typeface> fontCache;
    /**
     * Integer.MAX_VALUE means ellipsizing is off, and onMeasure then skips all trimming.
     */
    private int maxLinesForEllipsize = Integer.MAX_VALUE;
    private String postfixForEllipsize = "";
    private boolean postfixApplied = false;
    /**
     * Holds the caller's full text, then whatever trimmed or postfixed text onMeasure last set; it
     * stays null until setText or the first measure pass fills it.
     */
    private String text;
    /**
     * Set just before each internal setText call so the override passes the text straight to
     * super; the override clears it again.
     */
    private boolean ignoreNextSetText = false;
    /**
     * 1 when maxLinesForEllipsize holds a real limit, otherwise 0; setMaxLinesForEllipsize and the
     * attribute constructor keep it in step.
     */
    private int ellipsizeEnabled = 0;


    public PlusJakartaTextView(Context context) {
        super(context);
        fontCache = new LruCache<>(12);
        this.context = context;
    }

    public int getMaxLinesForEllipsize() {
        return maxLinesForEllipsize;
    }

    public String getPostfixForEllipsize() {
        return postfixForEllipsize;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super pass builds the layout first, so getLayout reflects the current text and
        // width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxLinesForEllipsize != Integer.MAX_VALUE) {
            Layout layout = getLayout();
            if (layout != null) {
                // Text set before ellipsizing was turned on is read back from the view here.
                if (text == null) {
                    text = getText().toString();
                }
                final int lineCount = layout.getLineCount();
                // Example: a postfix of " more" makes postfixValue "... more" (8 chars), so each
                // pass cuts 11 characters and adds 8. A 40-character text becomes 37, then 34,
                // shrinking by 3 per pass until it fits or is 11 characters or fewer.
                if (lineCount > maxLinesForEllipsize) {
                    String postfixValue = "...";
                    postfixValue += postfixForEllipsize;

                    if (!TextUtils.isEmpty(text) && text.length() > 3 + postfixValue.length()) {
                        text = text.substring(0, text.length() - 3 - postfixValue.length());
                        ignoreNextSetText = true;
                        postfixApplied = true;
                        // ignoreNextSetText is already set, so this call does not overwrite the
                        // stored text; the next line updates the stored text by hand to match.
                        setText(text + postfixValue);
                        text += postfixValue;
                        // Re-measures until the text fits or the stored text is too short to cut.
                        measure(widthMeasureSpec, heightMeasureSpec);
                    }
                } else if (!postfixApplied) {
                    // Text fits and no postfix has been added since the last external setText: the
                    // postfix is appended once, without the dots.
                    postfixApplied = true;
                    ignoreNextSetText = true;
                    setText(text + postfixForEllipsize);
                    text += postfixForEllipsize;
                } else {
                    // Text fits and already carries its postfix, so the stored text, which matches
                    // what the trimming passes left, is shown again.
                    ignoreNextSetText = true;
                    setText(text);
                }
            }
        }
    }

    /**
     * Also switches ellipsizeEnabled, which setText checks, so text must be set after this call
     * for it to be stored for trimming.
     */
    public void setMaxLinesForEllipsize(int value) {
        maxLinesForEllipsize = value;
        if (maxLinesForEllipsize != Integer.MAX_VALUE) {
            ellipsizeEnabled = 1;
        } else
            ellipsizeEnabled = 0;
    }

    /**
     * A null postfix is stored as empty, so concatenation in onMeasure never appends the word
     * "null".
     */
    public void setPostfixForEllipsize(String postfix) {
        if (postfix != null) {
            postfixForEllipsize = postfix;
        } else {
            postfixForEllipsize = "";
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // With ellipsizing on, the text is stored and handed to super; a measure pass then sets
        // the visible text. Calls flagged by ignoreNextSetText go to super.
        if (ellipsizeEnabled == 1 && !ignoreNextSetText) {
            // Clearing postfixApplied lets the next fitting measure pass append the postfix to
            // this new text.
            this.text = String.valueOf(text);
            postfixApplied = false;
            super.setText(text, type);
        } else {
            super.setText(text, type);
            ignoreNextSetText = false;
        }
    }

    /**
     * Looks up the face for the code in fontCache and, on a miss, loads fonts/<name>.ttf through
     * TypefaceCache and caches it; any code other than 1, 4, 6 or 7 gives the regular face, and
     * fontStyleVal is not used.
     */
    public void setTextStyle(int fontNameVal, int fontStyleVal) {

        Typeface typeface = null;

        switch (fontNameVal) {

            case 1:   // LIGHT
                typeface = fontCache.get("PlusJakartaSans_Light");
                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context, "fonts/" + "PlusJakartaSans_Light" + ".ttf");
                    fontCache.put("PlusJakartaSans_Light", typeface);
                }
                break;

            case 2:  // REGULAR
                typeface = fontCache.get("PlusJakartaSans_Regular");
                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context, "fonts/" + "PlusJakartaSans_Regular" + ".ttf");
                    fontCache.put("PlusJakartaSans_Regular", typeface);
                }
                break;

            case 4:  // BOLD
                typeface = fontCache.get("PlusJakartaSans_Bold");
                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context, "fonts/" + "PlusJakartaSans_Bold" + ".ttf");
                    fontCache.put("PlusJakartaSans_Bold", typeface);
                }
                break;

            case 6:  // MEDIUM
                typeface = fontCache.get("PlusJakartaSans_Medium");
                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context, "fonts/" + "PlusJakartaSans_Medium" + ".ttf");
                    fontCache.put("PlusJakartaSans_Medium", typeface);
                }
                break;

            case 7:  //SEMI BOLD
                typeface = fontCache.get("PlusJakartaSans_SemiBold");
                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context, "fonts/" + "PlusJakartaSans_SemiBold" + ".ttf");
                    fontCache.put("PlusJakartaSans_SemiBold", typeface);
                }
                break;

            default:
                typeface = fontCache.get("PlusJakartaSans_Regular");
                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context, "fonts/" + "PlusJakartaSans_Regular" + ".ttf");
                    fontCache.put("PlusJakartaSans_Regular", typeface);
                }

                break;
        }
        setTypeface(typeface, Typeface.NORMAL);


    }

    public PlusJakartaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        fontCache = new LruCache<>(12);
        // Reads the font codes, an optional postfix string resource and the line limit from the
        // TextViewPlus styleable; the finally block recycles the array even if reading throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.TextViewPlus);
        try {
            fontName = a.getInteger(AttrIds.TextViewPlus_font_name, 1);
            fontStyle = a.getInteger(AttrIds.TextViewPlus_font_style, 1);
            setTextStyle(fontName, fontStyle);

            // A resource id of 0 means the attribute is absent, so no postfix is used.
            if (a.getResourceId(AttrIds.TextViewPlus_postfix_for_ellipsize, 0) != 0) {
                postfixForEllipsize = context.getString(a.getResourceId(AttrIds.TextViewPlus_postfix_for_ellipsize, 0));

            } else {
                postfixForEllipsize = "";
            }
            maxLinesForEllipsize = a.getInteger(AttrIds.TextViewPlus_maxLines_for_ellipsize, Integer.MAX_VALUE);
            if (maxLinesForEllipsize != Integer.MAX_VALUE) {
                ellipsizeEnabled = 1;
            } else
                ellipsizeEnabled = 0;
        } finally {
            a.recycle();
        }
    }

    /**
     * Reads no styled attributes, so font and ellipsizing stay at the field defaults until the
     * setters are called.
     */
    public PlusJakartaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fontCache = new LruCache<>(12);
        this.context = context;
    }

}
