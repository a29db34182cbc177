/*
 * Image view whose drawing is clipped to a rounded rectangle covering the whole view, with a fixed
 * corner radius, on a transparent background.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources.ColorRes;

public class RoundRectCornerImageView extends AppCompatImageView {

    /**
     * In pixels, not scaled by screen density.
     */
    private float cornerRadius= 30.0f;

    private Path clipPath;
    private RectF bounds;

    public RoundRectCornerImageView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        clipPath = new Path();
        setBackgroundColor(getResources().getColor(ColorRes.transparent));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw from the current size so the clip follows resizes; clipping happens
        // before super.onDraw so the image is drawn inside it.
        bounds = new RectF(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

}
