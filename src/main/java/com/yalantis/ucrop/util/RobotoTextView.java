/*
 * Text view that sets one of five bundled font assets by an integer code and can cap its text at a
 * number of lines, adding a postfix. setTextStyle looks the face up in a static LruCache and loads
 * misses through Typefaces. For the cap, setText keeps outside text in originalText while a cap is
 * set. onMeasure then replaces the visible text with a shortened one ending in "..." plus the
 * postfix, and measures again until it fits. isFromMeaseure marks the setText calls made by
 * onMeasure, so they leave originalText alone.
 */
package com.yalantis.ucrop.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.LruCache;

import com.yalantis.ucrop.R;

public class RobotoTextView extends AppCompatTextView {
    /**
     * Font codes read by setTextStyle; a code its switch does not list, STYLE_BOLD's 3 among them,
     * loads the regular face.
     */
    public static final int ROBOTO_LIGHT = 1;
    public static final int ROBOTO_REGULAR = 2;
    public static final int ROBOTO_BOLD = 4;
    public static final int ROBOTO_MEDIUM = 6;
    public static final int ROBOTO_ITALIC = 7;


    /*
     * Styles for fonts
     */
    public static final int STYLE_BOLD = 3;

    /**
     * Shared by all instances and keyed by face name; every constructor replaces it with a new
     * 12-entry cache, so faces cached by earlier views are dropped from it.
     */
    private static LruCache sTypefaceCache;


    Context mContext;

    private static final int MAX_LINE = Integer.MAX_VALUE; // MAX LINE to Not Set
    private static final String ELLIPSIZE_STRING = "..."; // Default string for ellipsize
    private int maxLinesForEllipsize = Integer.MAX_VALUE;
    private String postfixForEllipsize = "";
    private boolean postfixAdded = false;
    private boolean isFromMeaseure = false;
    /**
     * 1 while a cap is set, 0 otherwise; only when it is 1 does setText store outside text in
     * originalText.
     */
    private int isValueComing = 0;
    int mFontType = ROBOTO_LIGHT;
    int mFontStyle = ROBOTO_LIGHT;

    public RobotoTextView(Context context) {
        super(context);
        sTypefaceCache = new LruCache(12);
        this.mContext = context;
    }

    public int getMaxLinesForEllipsize() {
        return maxLinesForEllipsize;
    }

    public String getPostfixForEllipsize() {
        return postfixForEllipsize;
    }

    /**
     * Full text to shorten or, after a cut, the cut text with its postfix; null until set by
     * setText under a cap or by the first capped measure.
     */
    private String originalText;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxLinesForEllipsize != MAX_LINE) {
            Layout layout = getLayout();
            if (layout != null) {
                // Text that reached setText while isValueComing was 0 was not stored, so it is
                // taken from the view here.
                if (originalText == null) {
                    originalText = getText().toString();
                }
                int lineCount = layout.getLineCount();
                if (lineCount > maxLinesForEllipsize) {
                    // Each pass cuts "..." plus Finalpostfix from originalText and appends
                    // Finalpostfix back, a net loss of three characters: with postfix " more",
                    // Finalpostfix is "... more" (8 chars), so a 40-character text loses 11 and
                    // becomes 29 + 8 = 37 characters.
                    String Finalpostfix = ELLIPSIZE_STRING+postfixForEllipsize;
                    // Empty text, or text too short to cut "..." and Finalpostfix from, is left
                    // as it is.
                    if (TextUtils.isEmpty(originalText) || originalText.length() <= ELLIPSIZE_STRING.length() + Finalpostfix.length()) {
                        return;

                    }
                    originalText = originalText.substring(0, originalText.length() - ELLIPSIZE_STRING.length() - Finalpostfix.length());
                    // Set before setText so the override does not take this shortened text as new
                    // outside text and reset postfixAdded.
                    isFromMeaseure = true;
                    postfixAdded = true;
                    setText(originalText + Finalpostfix);
                    //sets original text
                    originalText = originalText + Finalpostfix;


                    // Measures again with the same specs; this recursion repeats the cut until the
                    // line count is within the cap or the text is too short to cut.
                    measure(widthMeasureSpec, heightMeasureSpec);
                } else {
                    // The text fits: on the first fitting pass after new outside text the bare
                    // postfix is appended once; later passes set the stored text again unchanged.
                    if (!postfixAdded) {
                        postfixAdded = true;
                        isFromMeaseure = true;
                        setText(originalText + postfixForEllipsize);
                        originalText = originalText + postfixForEllipsize;
                    } else {
                        isFromMeaseure = true;
                        setText(originalText);

                    }
                }
            }

        }
    }

    /**
     * Leaves the current text as it is; onMeasure applies the cap from the next measure, and
     * setText captures outside text only in calls made after this.
     */
    public void setMaxLinesForEllipsize(int maxLinesForEllipsize) {
        this.maxLinesForEllipsize = maxLinesForEllipsize;
        if (maxLinesForEllipsize != MAX_LINE) {
            isValueComing = 1;

        } else {
            isValueComing = 0;

        }
    }

    public void setPostfixForEllipsize(String postfixForEllipsize) {
        if (postfixForEllipsize != null) {
            this.postfixForEllipsize = postfixForEllipsize;
        } else {
            this.postfixForEllipsize = "";
        }
    }

    /**
     * While a limit is set, outside text is stored and handed to the superclass; onMeasure then
     * sets the visible text.
     */
    @Override
    public void setText(final CharSequence text, final BufferType type) {

        if ((isValueComing == 1) && !isFromMeaseure) {
            originalText = String.valueOf(text);
            // Resetting postfixAdded makes the next fitting measure append the postfix to this new
            // text.
            this.postfixAdded = false;
            super.setText(text, type);
        } else {
            super.setText(text, type);
            // Clears the flag after one use, so only the setText call right after onMeasure sets
            // it skips the capture.
            isFromMeaseure = false;

        }

    }

    public RobotoTextView(Context context, int font, int style) {
        super(context);
        sTypefaceCache = new LruCache(12);
        this.mContext = context;

    }


    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        sTypefaceCache = new LruCache(12);

        // Reads font, postfix and cap from the TextViewPlus attributes; the TypedArray is recycled
        // in finally even if a read throws.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.TextViewPlus);
        try {

            // Read fontname from Layout xml
            mFontType = ta.getInteger(
                    R.styleable.TextViewPlus_font_name, ROBOTO_LIGHT);
            mFontStyle = ta.getInteger(
                    R.styleable.TextViewPlus_font_style, ROBOTO_LIGHT);
            setTextStyle(mFontType, mFontStyle);
            int postfixResourceId = R.styleable.TextViewPlus_postfix_for_ellipsize;
            if (ta.getResourceId(postfixResourceId, 0) != 0) {
                postfixForEllipsize = mContext.getString(ta.getResourceId(postfixResourceId, 0));
            } else {
                postfixForEllipsize = "";
            }
            maxLinesForEllipsize = ta.getInteger(R.styleable.TextViewPlus_maxLines_for_ellipsize, MAX_LINE);
            if (maxLinesForEllipsize != MAX_LINE) {
                isValueComing = 1;

            } else {
                isValueComing = 0;

            }
        } finally {
            ta.recycle();
        }
    }

    public void setTextStyle(int fontName, int fontStyle) {
        Typeface font = null;

        switch (fontName) {

            case ROBOTO_LIGHT:
                font = (Typeface) sTypefaceCache.get("Roboto-Light");
                if (font == null) {
                    font = Typefaces.get(mContext,
                            "fonts/Roboto-Light.ttf");
                    sTypefaceCache.put("Roboto-Light", font);
                }
                break; // light

            case ROBOTO_REGULAR:
            // default shares the regular branch, so 0, 3 or any unknown code gives Roboto-Regular.
            default:

                font = (Typeface) sTypefaceCache.get("Roboto-Regular");
                if (font == null) {
                    font = Typefaces.get(mContext, "fonts/Roboto-Regular.ttf");
                    sTypefaceCache.put("Roboto-Regular", font);
                }
                break; // regular

            case ROBOTO_BOLD:
                font = (Typeface) sTypefaceCache.get("Roboto-Bold");
                if (font == null) {
                    font = Typefaces.get(mContext, "fonts/Roboto-Bold.ttf");
                    sTypefaceCache.put("Roboto-Bold", font);
                }

                break; // bold

            case ROBOTO_MEDIUM:
                font = (Typeface) sTypefaceCache.get("Roboto-Medium");
                if (font == null) {
                    font = Typefaces.get(mContext, "fonts/Roboto-Medium.ttf");
                    sTypefaceCache.put("Roboto-Medium", font);
                }

                break;
            case ROBOTO_ITALIC:
                font = (Typeface) sTypefaceCache.get("Roboto-Italic");
                if (font == null) {
                    font = Typefaces.get(mContext, "fonts/Roboto-Italic.ttf");
                    sTypefaceCache.put("Roboto-Italic", font);
                }

                break;

        }

        setTypeface(font, 0);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sTypefaceCache = new LruCache(12);
        this.mContext = context;
    }
}
