// Stand-in for uCrop's AspectRatioTextView: a label showing an aspect ratio's title (or "x:y"), in the
// active colour when selected; a tap on a selected one flips the ratio.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.yalantis.ucrop.model.AspectRatio;

public class AspectRatioTextView extends AppCompatTextView {
    private String title;
    private float ratioX, ratioY;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setActiveColor(int activeColor) {
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {0}}, new int[]{activeColor, Color.GRAY}));
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        title = aspectRatio.getAspectRatioTitle();
        ratioX = aspectRatio.getAspectRatioX();
        ratioY = aspectRatio.getAspectRatioY();
        setTitle();
    }

    /** The ratio x / y; with toggleRatio and both sides set, x and y are swapped first. */
    public float getAspectRatio(boolean toggleRatio) {
        if (toggleRatio && ratioX != 0 && ratioY != 0) {
            float x = ratioX;
            ratioX = ratioY;
            ratioY = x;
            title = null;
            setTitle();
        }
        return ratioX == 0 || ratioY == 0 ? 0 : ratioX / ratioY;
    }

    private void setTitle() {
        setText(title != null && !title.isEmpty() ? title : String.format("%d:%d", (int) ratioX, (int) ratioY));
    }
}
