// Stand-in for MPAndroidChart's BarLineChartBase: a chart on an x axis and a left (and right) y axis, with grid,
// labels, limit lines, a visible x window that a drag moves and a pinch zooms, and taps that select the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private int gridBackgroundColor = 0xFFF0F0F0;
    private boolean drawBorders;
    private int borderColor = 0xFF000000;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    private float visibleXMin;
    private float visibleXMax = Float.MAX_VALUE;
    private float scaleX = 1f;
    private float scaleY = 1f;
    /** The x value at the left edge; NaN: the data's start. */
    private float windowLeft = Float.NaN;
    /** The y value at the bottom edge when zoomed; NaN: the axis's start. */
    private float windowBottom = Float.NaN;
    protected final RectF content = new RectF();
    protected float xMin, xMax, yMin, yMax;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                select(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (content.width() > 0) {
                    windowLeft = left() + dx / content.width() * (xMax - xMin);
                    invalidate();
                }
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleX = Math.max(1f, Math.min(scaleX * detector.getCurrentSpanX() / Math.max(1f, detector.getPreviousSpanX()),
                        viewPortHandler.maxScaleX));
                scaleY = Math.max(1f, Math.min(scaleY * detector.getCurrentSpanY() / Math.max(1f, detector.getPreviousSpanY()),
                        viewPortHandler.maxScaleY));
                invalidate();
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** The y range follows the points inside the visible x window. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXMax = range;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXMin = range;
        invalidate();
    }

    /** Puts x at the left edge and y in the middle of the visible range. */
    public void moveViewTo(float x, float y, YAxis.AxisDependency axis) {
        // The axis argument is ignored and y is read against the left axis's range; MPAndroidChart
        // converts y using the axis it is given.
        windowLeft = x;
        windowBottom = y - (yMax - yMin) / scaleY / 2;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        // Zooming happens here only when pinch zoom is set, and then x and y each scale by their
        // own span; in MPAndroidChart pinch zoom scales both axes together, and with it off the
        // axes can still be zoomed, each on its own.
        if (pinchZoom) {
            scaleGestures.onTouchEvent(event);
        }
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Extra x room the data needs at either end (bars' half width). */
    protected float xPadding() {
        return 0;
    }

    private float visibleRange() {
        float full = Math.max(xMax - xMin, 1e-6f);
        return Math.max(Math.min(full / scaleX, Math.min(visibleXMax, full)), Math.min(visibleXMin, full));
    }

    private float left() {
        float range = visibleRange();
        float l = Float.isNaN(windowLeft) ? xMin : windowLeft;
        return Math.max(xMin, Math.min(l, xMax - range));
    }

    protected float px(float x) {
        return content.left + (x - left()) / visibleRange() * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected float[] pixelOf(Entry e) {
        return new float[]{px(e.getX()), py(e.getY() * phaseY)};
    }

    private void computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (Object set : data.dataSets) {
            for (Entry e : ((DataSet<?>) set).values) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
        }
        if (xAxis.axisMinimum != null) {
            xMin = xAxis.axisMinimum;
        }
        if (xAxis.axisMaximum != null) {
            xMax = xAxis.axisMaximum;
        }
        xMin -= xPadding();
        xMax += xPadding();
        float lo = Float.MAX_VALUE;
        float hi = -Float.MAX_VALUE;
        float l = left();
        float r = l + visibleRange();
        for (Object set : data.dataSets) {
            for (Entry e : ((DataSet<?>) set).values) {
                if (!autoScaleMinMax || (e.getX() >= l && e.getX() <= r)) {
                    lo = Math.min(lo, e.getY());
                    hi = Math.max(hi, e.getY());
                }
            }
        }
        if (lo > hi) {
            lo = 0;
            hi = 1;
        }
        float space = Math.max(hi - lo, Math.abs(hi)) * 0.1f;
        // Only a minimum or maximum set on the left axis is read, and both y axes show this one
        // range; MPAndroidChart also honours a minimum or maximum set on the right axis.
        yMin = axisLeft.axisMinimum != null ? axisLeft.axisMinimum : lo - space;
        yMax = axisLeft.axisMaximum != null ? axisLeft.axisMaximum : hi + space;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        if (scaleY > 1f) {
            float range = (yMax - yMin) / scaleY;
            float bottom = Float.isNaN(windowBottom) ? yMin : Math.max(yMin, Math.min(windowBottom, yMax - range));
            yMin = bottom;
            yMax = bottom + range;
        }
        axisLeft.drawnMinimum = axisRight.drawnMinimum = yMin;
        axisLeft.drawnMaximum = axisRight.drawnMaximum = yMax;
        xAxis.drawnMinimum = xMin;
        xAxis.drawnMaximum = xMax;
    }

    /** The values to label: forced ones evenly from end to end, else at a round step of at least the granularity. */
    private float[] labelValues(AxisBase axis, float min, float max) {
        int n = axis.labelCount;
        if (axis.forceLabels) {
            float[] values = new float[n];
            for (int i = 0; i < n; i++) {
                values[i] = min + (max - min) * i / (n - 1);
            }
            return values;
        }
        double raw = (max - min) / (n - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude > 5 ? 10 * magnitude : raw / magnitude > 2 ? 5 * magnitude
                : raw / magnitude > 1 ? 2 * magnitude : magnitude;
        if (axis.granularityEnabled) {
            step = Math.max(step, axis.granularity);
        }
        double first = Math.ceil(min / step) * step;
        int count = (int) Math.floor((max - first) / step) + 1;
        float[] values = new float[Math.max(0, count)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private void textPaint(ComponentBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(dp(axis.textSize));
        paint.setTypeface(axis.typeface);
        paint.setColor(axis.textColor);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.enabled) {
            return dp(4);
        }
        textPaint(axis);
        float width = 0;
        for (float v : labelValues(axis, yMin, yMax)) {
            width = Math.max(width, paint.measureText(axis.label(v)));
        }
        return width + dp(axis.xOffset) * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        computeRanges();
        float xLabels = xAxis.enabled ? dp(xAxis.textSize) + dp(xAxis.yOffset) * 2 : dp(4);
        boolean xBottom = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        content.set(getPaddingLeft() + labelWidth(axisLeft), getPaddingTop() + (xBottom ? dp(8) : xLabels),
                getWidth() - getPaddingRight() - labelWidth(axisRight),
                getHeight() - getPaddingBottom() - (xBottom ? xLabels : dp(8)) - dp(extraBottomOffset) - legendHeight());
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, true);
        drawYAxis(canvas, axisRight, content.right, false);
        drawXAxis(canvas, xBottom);
        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        drawLimitLines(canvas);
        canvas.restoreToCount(save);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(borderColor);
            canvas.drawRect(content, paint);
        }
        super.onDraw(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, boolean left) {
        if (!axis.enabled) {
            return;
        }
        float[] values = labelValues(axis, yMin, yMax);
        paint.setStyle(Paint.Style.STROKE);
        if (axis.drawGridLines) {
            paint.setStrokeWidth(dp(0.5f));
            paint.setColor(axis.gridColor);
            paint.setPathEffect(axis.gridDash);
            for (float v : values) {
                canvas.drawLine(content.left, py(v), content.right, py(v), paint);
            }
        }
        paint.setPathEffect(null);
        if (axis.drawZeroLine && yMin < 0 && yMax > 0) {
            paint.setColor(axis.gridColor);
            canvas.drawLine(content.left, py(0), content.right, py(0), paint);
        }
        if (axis.drawAxisLine) {
            paint.setStrokeWidth(dp(axis.axisLineWidth));
            paint.setColor(axis.axisLineColor);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        textPaint(axis);
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float tx = left ? x - dp(axis.xOffset) : x + dp(axis.xOffset);
        for (float v : values) {
            canvas.drawText(axis.label(v), tx, py(v) + paint.getTextSize() / 3, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!xAxis.enabled) {
            return;
        }
        float l = left();
        float[] values = labelValues(xAxis, l, l + visibleRange());
        float edge = bottom ? content.bottom : content.top;
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.drawGridLines) {
            paint.setStrokeWidth(dp(0.5f));
            paint.setColor(xAxis.gridColor);
            paint.setPathEffect(xAxis.gridDash);
            for (float v : values) {
                canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
            }
            paint.setPathEffect(null);
        }
        if (xAxis.drawAxisLine) {
            paint.setStrokeWidth(dp(xAxis.axisLineWidth));
            paint.setColor(xAxis.axisLineColor);
            canvas.drawLine(content.left, edge, content.right, edge, paint);
        }
        textPaint(xAxis);
        paint.setTextAlign(Paint.Align.CENTER);
        float ty = bottom ? edge + dp(xAxis.yOffset) + paint.getTextSize() : edge - dp(xAxis.yOffset);
        for (float v : values) {
            canvas.drawText(xAxis.label(v), px(v), ty, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine line : xAxis.limitLines) {
            limitPaint(line);
            canvas.drawLine(px(line.limit), content.top, px(line.limit), content.bottom, paint);
        }
        // Only the left axis's limit lines get labels, and the right axis's limit lines are not
        // drawn at all; MPAndroidChart draws the right axis's lines and also labels x-axis limit
        // lines.
        for (LimitLine line : axisLeft.limitLines) {
            limitPaint(line);
            canvas.drawLine(content.left, py(line.limit), content.right, py(line.limit), paint);
            if (line.label != null && !line.label.isEmpty()) {
                textPaint(line);
                paint.setTextAlign(Paint.Align.RIGHT);
                // Any position other than RIGHT_TOP puts the label below the line at the right
                // edge; MPAndroidChart places labels at the left edge for its LEFT_ positions.
                boolean top = line.labelPosition == LimitLine.LimitLabelPosition.RIGHT_TOP;
                canvas.drawText(line.label, content.right - dp(line.xOffset),
                        py(line.limit) + (top ? -dp(line.yOffset) : dp(line.yOffset) + paint.getTextSize()), paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
        paint.setPathEffect(null);
    }

    private void limitPaint(LimitLine line) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(line.lineWidth));
        paint.setColor(line.lineColor);
        paint.setPathEffect(line.dash);
    }

    /** Selects the point nearest the tap along x, in the series that allow highlighting. */
    private void select(float x, float y) {
        Highlight best = null;
        // A tap more than 40 dp along x from every point selects nothing, and tapping the point
        // that is already selected selects it again; MPAndroidChart reaches 500 dp by default, and
        // a second tap on the selected point clears the selection.
        float bestDistance = dp(40);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = (DataSet<?>) data.getDataSetByIndex(i);
            if (!set.highlightEnabled) {
                continue;
            }
            for (Entry e : set.values) {
                float d = Math.abs(px(e.getX()) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        highlightValue(best, true);
    }
}
