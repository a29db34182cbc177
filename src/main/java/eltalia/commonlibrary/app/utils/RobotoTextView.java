/*
 * A text view that picks its font from an integer code, set in XML or through setTextStyle, and
 * can cut its text to a maximum number of lines, ending it with "..." and a postfix. While
 * ellipsizing is on, setText records the caller's text in originalText. onMeasure then checks the
 * layout's line count and, as long as it exceeds the limit, shortens the text and measures again.
 * The textSetInternally flag marks text that onMeasure sets itself, so setText does not take it
 * for new caller text.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.LruCache;

import app.resources.AttrIds;

public class RobotoTextView extends AppCompatTextView {

    Context context;
    /**
     * Static, but every constructor replaces it with an empty cache; the fonts themselves stay
     * cached in TypefaceCache.
     */
    private static LruCache<String, Typeface> typefaceCache;
    int fontName = 1;
    int fontStyle = 1;
    /**
     * Integer.MAX_VALUE means no limit; any other value turns ellipsizing on.
     */
    private int maxLinesForEllipsize = 2147483647;
    private String postfix = "";
    /**
     * The caller's text, which later includes the appended suffix; it stays null until setText or
     * the first measure fills it.
     */
    private String originalText;
    /**
     * True once the suffix has been appended for the current caller text; each new external
     * setText clears it.
     */
    private boolean ellipsizeApplied = false;
    private boolean textSetInternally = false;
    /**
     * 1 when a line limit is set and 0 otherwise, following maxLinesForEllipsize.
     */
    private int ellipsizeEnabled = 0;

    public int getMaxLinesForEllipsize()
    {
        return this.maxLinesForEllipsize;
    }

    public String getPostfixForEllipsize()
    {
        return this.postfix;
    }

    public RobotoTextView(Context context)
    {
        super(context);
        typefaceCache = new LruCache(12);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas paramCanvas)
    {
        super.onDraw(paramCanvas);
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2)
    {
        super.onMeasure(paramInt1, paramInt2);
        if (this.maxLinesForEllipsize != 2147483647)
        {
            Layout localLayout = getLayout();
            if (localLayout != null)
            {
                // Text set from XML during the superclass constructor arrives before
                // ellipsizeEnabled is set, so it is picked up here instead of in setText.
                if (this.originalText == null)
                {
                    this.originalText = getText().toString();
                }
                if (localLayout.getLineCount() > this.maxLinesForEllipsize)
                {
                    String str = "..." + this.postfix;

                    // Each pass drops 3 + str.length characters and appends str again, so the body
                    // shrinks by three characters per measure. With no postfix, abcdefghij becomes
                    // abcd... and then a...; text no longer than 3 + str.length is left alone,
                    // which ends the recursion.
                    if(!TextUtils.isEmpty(this.originalText) && originalText.length()>3+str.length()) {
                        this.originalText = (this.originalText.substring(0,
                                this.originalText.length() -3-str.length()));
                        // Set just before setText so that the override treats this call as
                        // internal and keeps originalText.
                        textSetInternally = true;
                        this.ellipsizeApplied = true;
                        setText(this.originalText+str);

                        this.originalText+=str;

                        // Re-measures with the new text; the recursion repeats until the text fits
                        // or is too short to trim.
                        measure(paramInt1, paramInt2);
                    }
                }
                else if (!this.ellipsizeApplied)
                {
                    // Text that already fits still gets the postfix, once, without the "...".
                    this.ellipsizeApplied = true;
                    textSetInternally = true;

                    setText(this.originalText+this.postfix);

                    this.originalText +=this.postfix;
                }
                else {
                    // Already processed: the stored text is set again without change.
                    textSetInternally = true;
                    setText(this.originalText);
                }
            }
        }

    }

    /**
     * Also turns ellipsizeEnabled on or off; the limit applies from the next measure.
     */
    public void setMaxLinesForEllipsize(int paramInt)
    {
        this.maxLinesForEllipsize = paramInt;
        if (paramInt != 2147483647){
            this.ellipsizeEnabled =1;
        }else {
            this.ellipsizeEnabled =0;
        }
    }

    public void setPostfixForEllipsize(String paramString)
    {
        if (paramString != null)
        {
            this.postfix = paramString;
            return;
        }
        this.postfix = "";
    }

    @Override
    public void setText(CharSequence paramCharSequence, TextView.BufferType paramBufferType)
    {
        // With ellipsizing on, caller text is stored and handed to super; onMeasure then sets the
        // visible text.
        if (this.ellipsizeEnabled ==1 && !textSetInternally) {
            this.originalText = String.valueOf(paramCharSequence);
            this.ellipsizeApplied = false;
            super.setText(paramCharSequence, paramBufferType);
        } else {
            super.setText(paramCharSequence, paramBufferType);
            textSetInternally = false;
        }
    }

    /**
     * Codes 1 Light, 2 Regular, 4 Bold, 6 Medium, 7 Italic and 8 PlusJakartaSans SemiBold; any
     * other code gets Regular. Each font is looked up in the static cache first and otherwise
     * loaded from fonts/ through TypefaceCache. The second argument does not affect the choice.
     */
    public void setTextStyle(int paramInt1, int paramInt2)
    {
        Typeface typeface=null;
        switch (paramInt1)
        {
            case 1:
                typeface = typefaceCache.get("Roboto-Light");

                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context,"fonts/Roboto-Light.ttf");
                    typefaceCache.put("Roboto-Light", typeface);
                }
                break;
            case 2:
                typeface = typefaceCache.get("Roboto-Regular");

                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context,"fonts/Roboto-Regular.ttf");
                    typefaceCache.put("Roboto-Regular", typeface);
                }
                break;
            case 4:
                typeface = typefaceCache.get("Roboto-Bold");

                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context,"fonts/Roboto-Bold.ttf");
                    typefaceCache.put("Roboto-Bold", typeface);
                }

                break;
            case 6:
                typeface = typefaceCache.get("Roboto-Medium");

                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context,"fonts/Roboto-Medium.ttf");
                    typefaceCache.put("Roboto-Medium", typeface);
                }
                break;
            case 7:
                typeface = typefaceCache.get("Roboto-Italic");

                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context,"fonts/Roboto-Italic.ttf");
                    typefaceCache.put("Roboto-Italic", typeface);
                }
                break;
            case 8:
                typeface = typefaceCache.get("PlusJakartaSans-SemiBold");

                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context,"fonts/PlusJakartaSans-SemiBold.ttf");
                    typefaceCache.put("PlusJakartaSans-SemiBold", typeface);
                }
                break;
            default:
                typeface = typefaceCache.get("Roboto-Regular");

                if (typeface == null) {
                    typeface = TypefaceCache.loadTypeface(context,"fonts/Roboto-Regular.ttf");
                    typefaceCache.put("Roboto-Regular", typeface);
                }
                break;
        }
        // Style 0 uses the loaded font as is, with no synthetic bold or italic.
        setTypeface(typeface, 0);
    }

    public RobotoTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        typefaceCache = new LruCache(12);
        // Reads the TextViewPlus attributes; the array is recycled in finally even if reading
        // fails.
        TypedArray typedarray = getContext().obtainStyledAttributes(attrs, AttrIds.TextViewPlus);
        try
        {
            // Without a font_name attribute the code is 1, so Light is used.
            fontName = typedarray.getInteger(AttrIds.TextViewPlus_font_name, 1);
            fontStyle = typedarray.getInteger(AttrIds.TextViewPlus_font_style, 1);
            setTextStyle(fontName, fontStyle);

            // The postfix is read only from a string resource; an id of 0 means there is none.
            if (typedarray.getResourceId(AttrIds.TextViewPlus_postfix_for_ellipsize, 0) != 0)
            {
                this.postfix = context.getString(typedarray.getResourceId(AttrIds.TextViewPlus_postfix_for_ellipsize,0));
            }
            else {
                this.postfix = "";
            }

            this.maxLinesForEllipsize = typedarray.getInteger(AttrIds.TextViewPlus_maxLines_for_ellipsize, 2147483647);
            if (this.maxLinesForEllipsize !=2147483647)
            {
                this.ellipsizeEnabled =1;
            }
            else {
                this.ellipsizeEnabled =0;
            }
        }
        finally
        {
            typedarray.recycle();
        }
    }

    /**
     * Reads no attributes, so no custom font is applied and ellipsizing stays off until the
     * setters are called.
     */
    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typefaceCache = new LruCache(12);
        this.context = context;
    }
}
