// Stand-in for MPAndroidChart's AxisBase: an axis's line, grid, labels (count, step, formatter), fixed range and limit
// lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public int gridColor = Color.GRAY;
    public DashPathEffect gridDash;
    public boolean drawAxisLine = true;
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1f;
    public int labelCount = 6;
    public boolean forceLabels;
    public boolean granularityEnabled;
    public float granularity = 1f;
    public Float axisMinimum;
    public Float axisMaximum;
    public ValueFormatter valueFormatter;
    public final List<LimitLine> limitLines = new ArrayList<>();
    /** The range last drawn, read back by getAxisMinimum/Maximum. */
    public float drawnMinimum;
    public float drawnMaximum;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    public float getAxisMinimum() {
        // Before any drawing sets drawnMinimum this returns 0 when no fixed minimum is set, while
        // the library returns the minimum it computes from the data.
        return axisMinimum != null ? axisMinimum : drawnMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum != null ? axisMaximum : drawnMaximum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public String label(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value);
        }
        // With no formatter, whole values print with no decimals (5 gives "5") and others with one
        // decimal in the default locale (2.25 gives "2.3"), whereas the library's default
        // formatter takes its decimal count from the axis step.
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
