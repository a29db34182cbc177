// Stand-in for MPAndroidChart's DataSet: the entries of one series and how they look (colours, values shown,
// highlighting, axis side).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    public List<T> values;
    public final String label;
    public int[] colors = {Color.rgb(140, 234, 255)};
    public boolean drawValues = true;
    public boolean highlightEnabled = true;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 17f;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public void setValues(List<T> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** In dp, as the library takes it. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /** The series is measured against the left axis here, the only one the app draws. */
    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    /** The app's entries carry no icons, so there is nothing more to draw. */
    public void setDrawIcons(boolean enabled) {
    }
}
