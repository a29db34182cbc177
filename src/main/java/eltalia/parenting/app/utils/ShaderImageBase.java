/*
 * Base class for drawing a drawable's bitmap center-cropped into a view-sized shape with a border,
 * leaving the shape itself to subclasses. The owner sets the drawable and the size, then calls
 * draw. The first draw builds a BitmapShader through scaleBitmap, which fills the shared matrix
 * and calls computeLayout; drawShape then paints with fillPaint and borderPaint. setImageDrawable
 * drops the shader so the next draw rebuilds it, and setSize recomputes the matrix when a shader
 * exists. Only BitmapDrawable images are drawn; any other drawable leaves draw returning false.
 */
package eltalia.parenting.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.resources2.StyleableIds;

public abstract  class ShaderImageBase {



    protected  Drawable drawable;
    protected  BitmapShader shader;

    protected int borderColor = -16777216;
    protected  int borderWidth = 0;
    protected  float borderAlpha = 1.0f;
    protected  boolean square = false;
    protected int viewWidth;
    protected int viewHeight;
    /**
     * Maps bitmap pixels to view pixels; scaleBitmap writes it and subclasses read it in
     * drawShape.
     */
    protected final Matrix matrix = new Matrix();
    protected final Paint borderPaint = new Paint();
    protected final Paint fillPaint;


    public ShaderImageBase(){
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);

        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
    }

    public abstract void computeLayout(int imageWidth, int imageHeight, float viewSide,
                                       float viewSide2, float scale, float scalePaddingWidth,
                                       float scalePaddingHeight);

    public abstract void drawShape(Canvas canvas, Paint paintFill, Paint paintBorder);

    public abstract void resetShape();

    public Bitmap scaleBitmap() {
        Bitmap bitmap = getDrawableBitmap();
        if (bitmap != null) {
            int bmWidth = bitmap.getWidth();
            int bmHeight = bitmap.getHeight();
            if (bmWidth > 0 && bmHeight > 0) {
                // viewSide and viewSide2 are the inner width and height after removing the border
                // on both sides.
                float viewSide = (float) Math.round(
                        this.viewWidth - this.borderWidth  * 2.f);
                float viewSide2 = (float) Math.round(
                        this.viewHeight - this.borderWidth  * 2.f);
                float scale;
                float scalePaddingWidth;
                float scalePaddingHeight;

                // Compares aspect ratios without dividing. A bitmap wider than the inner area
                // scales by height and crops its width; otherwise it scales by width and crops its
                // height. Example: for an inner area of 200 by 100 and a 400 by 400 bitmap,
                // 400*100 is not above 200*400, so scale is 0.5 and the height padding is
                // round((200 - 400) / 2) = -100.
                if (bmWidth * viewSide2 > viewSide * bmHeight) {
                    // crop x
                    scale = viewSide2 / (float) bmHeight;
                    scalePaddingWidth = (float) Math.round((viewSide / scale - (float) bmWidth)
                            / 2.f);
                    scalePaddingHeight = 0.f;
                } else {
                    // crop y
                    scale = viewSide / (float) bmWidth;
                    scalePaddingWidth = 0.f;
                    scalePaddingHeight = (float) Math.round((viewSide2 / scale - (float) bmHeight)
                            / 2.f);
                }
                // Order matters. The padding shift applies in bitmap space before scaling, and the
                // border shift applies in view space after it, so in the example bitmap y 100 maps
                // to view y 0 plus the border.
                matrix.setScale(scale, scale);
                matrix.preTranslate(scalePaddingWidth, scalePaddingHeight);
                matrix.postTranslate((float) this.borderWidth,
                        (float) this.borderWidth);
                computeLayout(bmWidth, bmHeight, viewSide, viewSide2, scale,
                        scalePaddingWidth, scalePaddingHeight);
                return bitmap;
            }
        }
        // With no usable bitmap, subclasses clear their shape and the caller gets null.
        resetShape();
        return null;
    }

    protected void updateShader() {
        Bitmap bitmap = scaleBitmap();
        // When called from draw, a null or empty bitmap leaves the shader null, so draw returns
        // false; CLAMP repeats edge pixels outside the bitmap.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            this.fillPaint.setShader(this.shader);
        }
    }

    protected Bitmap getDrawableBitmap() {
        if (this.drawable != null && this.drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) this.drawable).getBitmap();
        }
        return null;
    }

    public final float getBorderAlpha() {
        return this.borderAlpha;
    }

    public final int getBorderWidth() {
        return this.borderWidth;
    }

    public void loadAttributes(Context context, AttributeSet attrSet,
                               int defStyle) {
        if (attrSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrSet,
                    StyleableIds.ShaderImageView, defStyle, 0);
            this.borderColor = attributes.getColor(
                    StyleableIds.ShaderImageView_siBorderColor, this.borderColor);
            this.borderWidth = attributes.getDimensionPixelSize(
                    StyleableIds.ShaderImageView_siBorderWidth, this.borderWidth);
            this.borderAlpha = attributes.getFloat(
                    StyleableIds.ShaderImageView_siBorderAlpha, this.borderAlpha);
            this.square = attributes.getBoolean(
                    StyleableIds.ShaderImageView_siSquare, this.square);
            attributes.recycle();
        }
        this.borderPaint.setColor(this.borderColor);
        // Maps alpha from 0 to 1 onto 0 to 255 by truncation, so 0.5 gives 127.
        this.borderPaint.setAlpha(Float.valueOf(this.borderAlpha * 255.f).intValue());
        this.borderPaint.setStrokeWidth((float) this.borderWidth);
    }

    public final boolean isSquare() {
        return this.square;
    }

    public boolean draw(Canvas canvas) {
        if (this.shader == null) {
            updateShader();
        }
        // Returns false until a shader exists and both sides are positive, so nothing is drawn
        // before setSize.
        if (this.shader == null || this.viewWidth <= 0 || this.viewHeight <= 0) {
            return false;
        }
        this.drawShape(canvas, this.fillPaint, this.borderPaint);
        return true;
    }

    public final void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Clearing the shader forces the next draw to rebuild it from the new drawable.
        this.shader = null;
        this.fillPaint.setShader(null);
    }

    public void setSize(int width, int height) {
        // Skipped when width and height equal the stored values. In square mode both sides become
        // the smaller one, so 300 by 200 gives 200 by 200.
        if (this.viewWidth != width || this.viewHeight != height) {
            this.viewWidth = width;
            this.viewHeight = height;
            if (isSquare()) {
                this.viewWidth = this.viewHeight = Math.min(width, height);
            }
            // Without a shader, the next draw does the scaling instead.
            if (this.shader != null) {
                this.scaleBitmap();
            }
        }
    }

    public final void setBorderAlpha(float borderAlpha) {
        this.borderAlpha = borderAlpha;
        if (this.borderPaint != null) {
            this.borderPaint.setAlpha(Float.valueOf(
                    this.borderAlpha * 255.f).intValue());
        }
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        if (this.borderPaint != null) {
            this.borderPaint.setColor(this.borderColor);
        }
    }

    public final void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        if (this.borderPaint != null) {
            this.borderPaint.setStrokeWidth((float) this.borderWidth);
        }
    }

    public final void setSquare(boolean square) {
        this.square = square;
    }
}
