/*
 * Text span that draws and measures with a font loaded from assets under fonts/, and ORs flag
 * value 128 into the paint's flags in both cases.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

public class CustomTypefaceSpan extends MetricAffectingSpan {
    /**
     * Shared by every span, keyed by file name and holding up to 12 fonts, so repeated spans for
     * the same file skip reloading the asset.
     */
    private static LruCache<String, Typeface> fontCache = new LruCache(12);
    private Typeface typeface;

    public CustomTypefaceSpan(Context context, String filename) {
        this.typeface = fontCache.get(filename);
        if (this.typeface == null) {
            this.typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", new Object[]{filename}));
            fontCache.put(filename, this.typeface);
        }
    }

    public void updateDrawState(TextPaint drawState) {
        drawState.setTypeface(this.typeface);
        drawState.setFlags(drawState.getFlags() | 128);
    }

    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(this.typeface);
        paint.setFlags(paint.getFlags() | 128);
    }
}
