// Stand-in for MPAndroidChart's LineDataSet: a line series with its line, circle, fill and highlight-line settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode {
        CUBIC_BEZIER
    }

    /**
     * This starts null here because the enum holds only CUBIC_BEZIER, while the library starts at
     * LINEAR.
     */
    public Mode mode;
    public float lineWidth = 2.5f;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public int circleColor = Color.rgb(140, 234, 255);
    public int circleHoleColor = Color.WHITE;
    public float circleRadius = 4f;
    public boolean drawFilled;
    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public IFillFormatter fillFormatter;
    public boolean drawHorizontalHighlight = true;
    public boolean drawVerticalHighlight = true;
    public int highlightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLineWidth(float width) {
        // The width is kept as given, while the library clamps it to 0 through 10 and converts it
        // from dp.
        lineWidth = width;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        // A null formatter is kept here, while the library puts its default fill formatter in its
        // place.
        fillFormatter = formatter;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlight = enabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHorizontalHighlight = enabled;
        drawVerticalHighlight = enabled;
    }

    public void setHighLightColor(int color) {
        highlightColor = color;
    }
}
