// Stand-in for MPAndroidChart's ViewPortHandler: how far a chart may be zoomed in, per axis.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public float maxScaleX = Float.MAX_VALUE;
    public float maxScaleY = Float.MAX_VALUE;

    public void setMaximumScaleX(float scale) {
        maxScaleX = Math.max(1f, scale);
    }

    public void setMaximumScaleY(float scale) {
        maxScaleY = Math.max(1f, scale);
    }
}
