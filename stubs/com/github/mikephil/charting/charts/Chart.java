// Stand-in for MPAndroidChart's Chart: a view that draws its ChartData, a legend of its series, the highlighted point
// with the app's MarkerView, and tells the app's listener which point a tap selected. Values grow in with animateY.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    /**
     * The description is kept but never drawn; MPAndroidChart draws its text at the bottom right
     * while it is enabled.
     */
    private final Description description = new Description();
    protected final Legend legend = new Legend();
    protected boolean touchEnabled = true;
    protected OnChartValueSelectedListener selectionListener;
    private boolean drawMarkers = true;
    private MarkerView marker;
    protected Highlight highlight;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected float extraBottomOffset;
    protected float phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** In dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateY(int durationMillis) {
        // ValueAnimator's default accelerate-decelerate timing applies here, while
        // MPAndroidChart's animateY with only a duration grows the values linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Marks the point (null: none) and, if asked, tells the listener. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : entryFor(h);
        highlight = e == null ? null : h;
        if (callListener && selectionListener != null) {
            if (e == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, highlight);
            }
        }
        invalidate();
    }

    /** The entry the highlight points at: in its series, the one nearest its x. */
    protected Entry entryFor(Highlight h) {
        if (data == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }
        Entry best = null;
        for (Entry e : ((DataSet<?>) data.getDataSetByIndex(h.getDataSetIndex())).values) {
            if (best == null || Math.abs(e.getX() - h.getX()) < Math.abs(best.getX() - h.getX())) {
                best = e;
            }
        }
        return best;
    }

    protected abstract void drawData(Canvas canvas);

    /** Where the entry is drawn, in pixels. */
    protected abstract float[] pixelOf(Entry e);

    protected float dp(float value) {
        return value * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        drawData(canvas);
        if (legend.enabled) {
            drawLegend(canvas);
        }
        if (drawMarkers && marker != null && highlight != null) {
            Entry e = entryFor(highlight);
            if (e != null) {
                marker.refreshContent(e, highlight);
                float[] p = pixelOf(e);
                marker.draw(canvas, p[0], p[1]);
            }
        }
    }

    /** The legend's height in pixels, kept free at the bottom. */
    protected float legendHeight() {
        return legend.enabled && !legend.drawInside && data != null ? dp(legend.textSize) + dp(legend.yOffset) * 2 : 0;
    }

    private void drawLegend(Canvas canvas) {
        paint.setTextSize(dp(legend.textSize));
        paint.setTypeface(legend.typeface);
        float box = dp(legend.textSize);
        float gap = dp(6);
        float width = 0;
        // One legend entry is drawn per series, in that series' first colour; for a pie,
        // MPAndroidChart instead lists each slice with its own colour and label.
        for (int i = 0; i < data.getDataSetCount(); i++) {
            width += box + gap + paint.measureText(label(i)) + gap * 2;
        }
        // The library's defaults: a row at the bottom, from the left unless centred.
        float x = legend.horizontalAlignment == Legend.LegendHorizontalAlignment.CENTER ? (getWidth() - width) / 2
                : dp(legend.xOffset);
        float y = getHeight() - dp(legend.yOffset) - box;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = (DataSet<?>) data.getDataSetByIndex(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, y, x + box, y + box, paint);
            paint.setColor(legend.textColor);
            canvas.drawText(label(i), x + box + gap, y + box * 0.85f, paint);
            x += box + gap + paint.measureText(label(i)) + gap * 2;
        }
    }

    private String label(int dataSet) {
        String label = ((DataSet<?>) data.getDataSetByIndex(dataSet)).label;
        return label == null ? "" : label;
    }
}
