// Stand-in for MPAndroidChart's PieChart: draws the slices around the centre, each as its share of the total, in the
// series' colours, with the slice gap, the centre hole and the translucent ring; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private final RectF circle = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    private PieDataSet set() {
        return data.getDataSetByIndex(0);
    }

    private float total() {
        float total = 0;
        for (PieEntry e : set().values) {
            total += Math.abs(e.getY());
        }
        return total;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight());
        float r = size / 2 * 0.9f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + size / 2;
        circle.set(cx - r, cy - r, cx + r, cy + r);
        float total = total();
        if (total <= 0 || r <= 0) {
            return;
        }
        PieDataSet set = set();
        float gap = (float) Math.toDegrees(dp(set.sliceSpace) / r);
        float start = 270f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.values.size(); i++) {
            float sweep = Math.abs(set.values.get(i).getY()) / total * 360f * phaseY;
            paint.setColor(set.getColor(i));
            float shift = highlight != null && (int) highlight.getX() == i ? dp(6) : 0;
            double mid = Math.toRadians(start + sweep / 2);
            canvas.save();
            canvas.translate((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
            canvas.drawArc(circle, start + gap / 2, Math.max(0, sweep - gap), true, paint);
            canvas.restore();
            // Only the values are written on the slices; MPAndroidChart by default also draws each
            // slice's entry label.
            if (set.drawValues) {
                paint.setColor(set.valueTextColor);
                paint.setTextSize(dp(set.valueTextSize));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(set.values.get(i).getY()), cx + (float) Math.cos(mid) * r * 0.7f,
                        cy + (float) Math.sin(mid) * r * 0.7f, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
            start += sweep;
        }
        if (transparentCircleRadiusPercent > holeRadiusPercent) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, r * transparentCircleRadiusPercent / 100f, paint);
        }
        if (holeRadiusPercent > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * holeRadiusPercent / 100f, paint);
        }
    }

    /** A slice's highlight holds its index as x; the point is the slice's middle on the rim. */
    @Override
    protected Entry entryFor(Highlight h) {
        int i = (int) h.getX();
        return data != null && i >= 0 && i < set().values.size() ? set().values.get(i) : null;
    }

    @Override
    protected float[] pixelOf(Entry e) {
        float total = total();
        float start = 270f;
        for (PieEntry slice : set().values) {
            float sweep = Math.abs(slice.getY()) / total * 360f;
            if (slice == e) {
                double mid = Math.toRadians(start + sweep / 2);
                return new float[]{circle.centerX() + (float) Math.cos(mid) * circle.width() / 2,
                        circle.centerY() + (float) Math.sin(mid) * circle.height() / 2};
            }
            start += sweep;
        }
        return new float[]{circle.centerX(), circle.centerY()};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any finger lift selects a slice, even one that ends a drag; MPAndroidChart turns a drag
        // into rotation by default, and there a tap on the selected slice clears the selection,
        // whereas here the slice stays selected.
        if (!touchEnabled || data == null || event.getActionMasked() != MotionEvent.ACTION_UP) {
            return touchEnabled;
        }
        float dx = event.getX() - circle.centerX();
        float dy = event.getY() - circle.centerY();
        if (Math.hypot(dx, dy) > circle.width() / 2) {
            highlightValue(null, true);
            return true;
        }
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - 270 + 720) % 360);
        float total = total();
        float start = 0;
        for (int i = 0; i < set().values.size(); i++) {
            float sweep = Math.abs(set().values.get(i).getY()) / total * 360f;
            if (angle >= start && angle < start + sweep) {
                highlightValue(new Highlight(i, set().values.get(i).getY(), 0), true);
                return true;
            }
            start += sweep;
        }
        return true;
    }
}
