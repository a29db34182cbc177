// Stands in for SuperToasts' SuperActivityToast (com.github.johnpersano:supertoasts): a toast drawn
// over the bottom of an activity's content, removed again after its duration.
package com.github.johnpersano.supertoasts.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class SuperActivityToast {
    private final Context context;
    private final Style style;

    private SuperActivityToast(Context context, Style style, int type) {
        this.context = context;
        this.style = style;
        style.type = type;
    }

    public static SuperActivityToast create(Context context, Style style, int type) {
        return new SuperActivityToast(context, style, type);
    }

    public SuperActivityToast setText(String text) { style.text = text; return this; }

    public SuperActivityToast setDuration(int duration) { style.duration = duration; return this; }

    public SuperActivityToast setFrame(int frame) { style.frame = frame; return this; }

    public SuperActivityToast setTextColor(int textColor) { style.textColor = textColor; return this; }

    public SuperActivityToast setColor(int color) { style.color = color; return this; }

    public SuperActivityToast setAnimations(int animations) { style.animations = animations; return this; }

    public SuperActivityToast setProgressBarColor(int progressBarColor) { style.progressBarColor = progressBarColor; return this; }

    public void show() {
        // A context that is not an Activity falls back to a plain Android Toast here, while the
        // library rejects such a context with an exception.
        if (!(context instanceof Activity)) {
            Toast.makeText(context, style.text, style.duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            return;
        }
        final ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        float density = context.getResources().getDisplayMetrics().density;
        final LinearLayout toast = new LinearLayout(context);
        toast.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        toast.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.color);
        background.setCornerRadius(style.frame == Style.FRAME_KITKAT ? 24 * density : 2 * density);
        toast.setBackground(background);
        if (style.type == Style.TYPE_PROGRESS_CIRCLE) {
            ProgressBar progress = new ProgressBar(context);
            progress.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(style.progressBarColor));
            toast.addView(progress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        }
        TextView text = new TextView(context);
        text.setText(style.text);
        text.setTextColor(style.textColor);
        text.setPadding(pad, 0, 0, 0);
        toast.addView(text);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (64 * density);
        content.addView(toast, params);
        // Only the pop animation is played here; the library's other animation types show the
        // toast with no animation at all.
        if (style.animations == Style.ANIMATIONS_POP) {
            toast.setScaleX(0.8f);
            toast.setScaleY(0.8f);
            toast.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
        toast.postDelayed(() -> content.removeView(toast), style.duration);
    }
}
