// Stand-in for LikeButton (com.like): a heart that a tap toggles between liked and unliked, telling its listener.
// It shows the layout's like_drawable / unlike_drawable, or draws a filled or outlined heart when none is given.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class LikeButton extends FrameLayout implements View.OnClickListener {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private final Drawable likeDrawable;
    private final Drawable unlikeDrawable;
    private OnLikeListener listener;
    private boolean liked;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        likeDrawable = drawable(context, attrs, "like_drawable");
        unlikeDrawable = drawable(context, attrs, "unlike_drawable");
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        setOnClickListener(this);
    }

    private static Drawable drawable(Context context, AttributeSet attrs, String name) {
        int res = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, name, 0);
        return res == 0 ? null : context.getDrawable(res);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    public void setLiked(Boolean status) {
        liked = status;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        // The state flips at once with no burst animation, unlike the real LikeButton, which
        // animates the change.
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable icon = liked ? likeDrawable : unlikeDrawable;
        if (icon != null) {
            icon.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            icon.draw(canvas);
            return;
        }
        // With no drawable, a red heart path stands in for the real button's icon images: for a
        // 100 by 100 view, s is 80, cx is 50 and top is 30, so the tip sits at y 86.
        float w = getWidth(), h = getHeight(), s = Math.min(w, h) * 0.8f, cx = w / 2, top = (h - s) / 2 + s * 0.25f;
        heart.reset();
        heart.moveTo(cx, top + s * 0.7f);
        heart.cubicTo(cx - s * 0.6f, top + s * 0.2f, cx - s * 0.3f, top - s * 0.25f, cx, top + s * 0.05f);
        heart.cubicTo(cx + s * 0.3f, top - s * 0.25f, cx + s * 0.6f, top + s * 0.2f, cx, top + s * 0.7f);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
