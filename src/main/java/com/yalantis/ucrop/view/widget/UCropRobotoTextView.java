/*
 * A TextView that loads a Roboto typeface from the app's assets and can cut its text to a set
 * number of lines, ending it with "..." plus a postfix. The XML constructor reads the font, the
 * postfix and the line limit, and sets isValueComing to 1 when a limit is given. setText and
 * onMeasure share originalText, postfixAdded and isFromMeaseure. A caller's setText records the
 * raw text, while onMeasure rewrites the visible text through setText. Before each of those calls
 * it raises isFromMeaseure, so the override does not treat its own text as new caller text. The
 * other constructors read no attributes, so trimming stays off until setMaxLinesForEllipsize is
 * called.
 */
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yalantis.ucrop.R;

/**
 * This Class extends From TextView and
 * Handle All Roboto Fonts
 *
 */
public class UCropRobotoTextView extends TextView {

    /**
     * Font codes matched by setTextStyle and read from the font_name attribute. The XML default is
     * 1, ROBOTO_LIGHT.
     */
    public static final int ROBOTO_LIGHT = 1;
    public static final int ROBOTO_REGULAR = 2;
    public static final int ROBOTO_THIN = 3;
    public static final int ROBOTO_BOLD = 4;
    public static final int ROBOTO_BOLD_ITALIC = 5;
    public static final int ROBOTO_MEDIUM = 6;
    public static final int ROBOTO_ITALIC = 7;
    public static final int ROBOTO_LIGHT_ITALIC = 11;
    Context mContext;
    int mFontType = 1;
    int mFontStyle = 1;

    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_ITALIC = 2;
    public static final int STYLE_BOLD = 3;

    /**
     * Sentinel for "no line limit". onMeasure trims only when maxLinesForEllipsize differs from
     * it.
     */
    private static final int MAX_LINE = Integer.MAX_VALUE;
    private static final String ELLIPSIZE_STRING = "...";

    private int maxLinesForEllipsize = MAX_LINE;
    private String postfixForEllipsize = "";

    /**
     * True once onMeasure has appended the postfix to originalText. Each new caller text resets it
     * to false, so the postfix is added once per text.
     */
    private boolean postfixAdded = false;
    /**
     * One-shot flag raised just before onMeasure calls setText and cleared by the setText
     * override. It keeps onMeasure's own text from replacing originalText.
     */
    private boolean isFromMeaseure = false;
    /**
     * 1 when a line limit is set, 0 otherwise. setText records caller text only when it is 1.
     */
    private int isValueComing=0;

    public int getMaxLinesForEllipsize() {
        return maxLinesForEllipsize;
    }

    public String getPostfixForEllipsize() {
        return postfixForEllipsize;
    }

    /**
     * The working text for trimming. It grows by the postfix or the ellipsis as onMeasure rewrites
     * it.
     */
    private String originalText;

    public UCropRobotoTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Turns off the platform's own ellipsizing, so text is shortened only by onMeasure.
        setEllipsize(null);
        // The TypedArray is recycled in the finally block, even if reading an attribute throws.
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        try {
            mFontType = array.getInteger(R.styleable.TextViewPlus_font_name, 1);
            mFontStyle = array.getInteger(R.styleable.TextViewPlus_font_style, 1);

            setTextStyle(mFontType, mFontStyle);
            // A resource id of 0 means the attribute is absent. The postfix must be given as a
            // string resource reference.
            if (array.getResourceId(R.styleable.TextViewPlus_postfix_for_ellipsize, 0) != 0) {
                this.postfixForEllipsize = context.getString(array.getResourceId(R.styleable.TextViewPlus_postfix_for_ellipsize, 0));
            } else {
                this.postfixForEllipsize = "";
            }
            // If the attribute is absent, the limit stays MAX_LINE and trimming remains off.
            this.maxLinesForEllipsize = array.getInteger(R.styleable.TextViewPlus_maxLines_for_ellipsize, MAX_LINE);
            if(this.maxLinesForEllipsize != MAX_LINE)
            {
                isValueComing = 1;
            }else{
                isValueComing = 0;
            }
        } finally {
            array.recycle();
        }
    }

    public UCropRobotoTextView(Context context, int mResultStyle, int mFontStyle) {
        super(context);
        this.mContext = context;

    }

    public UCropRobotoTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // This constructor stores the context for asset loading in setTextStyle but reads no
        // custom attributes.
        mContext = context;
    }

    public UCropRobotoTextView(final Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure, so getLayout reflects the current text and width. It
        // can be null before the first layout.
        if (this.maxLinesForEllipsize != MAX_LINE) {
            Layout layout = getLayout();
            if (layout != null) {
                // Fills originalText from the displayed text when no caller setText recorded it,
                // for example text set while isValueComing was 0.
                if (originalText == null) {
                    originalText = getText().toString();
                }
                int lineCount = layout.getLineCount();
                // Example: with a limit of 2 and a layout of 4 lines, the trim branch runs; at 2
                // lines or fewer, the else branch runs.
                if (lineCount > maxLinesForEllipsize) {
                    String ellipsizeString = ELLIPSIZE_STRING + this.postfixForEllipsize;
                    // Each pass cuts 3 + ellipsizeString.length() chars and appends
                    // ellipsizeString, then re-measures until the lines fit. With postfix " more"
                    // the suffix is 8 chars, so a pass removes 11 and adds 8, leaving the text 3
                    // chars shorter. Text too short for that cut is left as is.
                    if (!TextUtils.isEmpty(originalText) && originalText.length() > ELLIPSIZE_STRING.length() + ellipsizeString.length()) {
                        // Trim the end of the text to leave room for the ellipsis and postfix
                        originalText = originalText.substring(0, originalText.length() - ELLIPSIZE_STRING.length() - ellipsizeString.length());
                        isFromMeaseure = true;
                        postfixAdded = true;
                        setText(originalText + ellipsizeString);
                        originalText = originalText + ellipsizeString;
                        // This nested measure re-enters onMeasure, so trimming repeats until the
                        // text fits or gets too short to cut.
                        measure(widthMeasureSpec, heightMeasureSpec);
                    }
                } else {
                    // The text fits. The first time, the postfix is appended once. If that pushes
                    // the text past the limit, a later measure takes the trim branch.
                    if (!postfixAdded) {
                        postfixAdded = true;
                        isFromMeaseure = true;
                        setText(originalText + this.postfixForEllipsize);
                        originalText = originalText + this.postfixForEllipsize;
                    } else {
                        // On later passes that fit, the same text is set again, flagged so setText
                        // keeps postfixAdded and originalText as they are.
                        isFromMeaseure = true;
                        setText(originalText);
                    }
                }
            }
        }
    }

    /**
     * This only stores the limit and updates isValueComing. The next measure pass applies it.
     */
    public void setMaxLinesForEllipsize(int maxLinesForEllipsize) {
        this.maxLinesForEllipsize = maxLinesForEllipsize;
        if(this.maxLinesForEllipsize != MAX_LINE)
        {
            isValueComing = 1;
        }else{
            isValueComing = 0;
        }
    }

    public void setPostfixForEllipsize(final String postfixForEllipsize) {
        // A null postfix becomes an empty string, so concatenating it never shows the text "null".
        if (postfixForEllipsize != null) {
            this.postfixForEllipsize = postfixForEllipsize;
        } else {
            this.postfixForEllipsize = "";
        }
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // With no line limit, text passes straight through and the flag is cleared.
        if(isValueComing == 1) {
            // Caller text is kept in originalText and handed to super; the setText calls in
            // onMeasure then set the visible text.
            if (!isFromMeaseure) {
                // New caller text replaces the working copy and allows the postfix to be appended
                // again on the next measure.
                originalText = String.valueOf(text);
                postfixAdded = false;
                super.setText(text, type);
            } else {
                super.setText(text, type);
                // Clearing the flag here makes it last for a single setText call.
                isFromMeaseure = false;
            }
        }else {
            super.setText(text, type);
            isFromMeaseure = false;
        }
    }

    /**
     * Only mFontType chooses the asset file. Any code without a case, such as 0 or 11, gets
     * Roboto-Regular.
     */
    public void setTextStyle(int mFontType, int mFontStyle) {
        Typeface tf;
        switch (mFontType) {
            case ROBOTO_LIGHT:
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
                break;
            case ROBOTO_REGULAR:
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
                break;
            case ROBOTO_THIN:
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
                break;
            case ROBOTO_BOLD:
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
                break;
            case ROBOTO_BOLD_ITALIC:
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
                break;
            case ROBOTO_MEDIUM:
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Medium.ttf");
                break;
            case ROBOTO_ITALIC:
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Italic.ttf");
                break;
            default:
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
                break;
        }
        // The typeface is applied with NORMAL style, so any weight or slant comes from the asset
        // file itself.
        setTypeface(tf, Typeface.NORMAL);

    }


}
