// Stand-in for MPAndroidChart's LineChart: draws each line series (straight or cubic), its fill down or up to the fill
// formatter's value, its circles and values, and the highlight lines of the selected point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            drawSet(canvas, (LineDataSet) set, set);
            if (highlight != null && highlight.getDataSetIndex() == i) {
                drawHighlight(canvas, (LineDataSet) set);
            }
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set, ILineDataSet asInterface) {
        List<Entry> entries = new ArrayList<>(set.values);
        entries.sort(Comparator.comparingDouble(Entry::getX));
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        float[] prev = pixelOf(entries.get(0));
        line.moveTo(prev[0], prev[1]);
        for (int j = 1; j < entries.size(); j++) {
            float[] p = pixelOf(entries.get(j));
            // Every mode other than CUBIC_BEZIER is drawn as straight segments, so a stepped
            // series shows no steps and a horizontal-bezier series shows no curve, unlike in
            // MPAndroidChart.
            if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                float dx = (p[0] - prev[0]) / 3;
                line.cubicTo(prev[0] + dx, prev[1], p[0] - dx, p[1], p[0], p[1]);
            } else {
                line.lineTo(p[0], p[1]);
            }
            prev = p;
        }
        if (set.drawFilled) {
            float fillY = set.fillFormatter != null ? set.fillFormatter.getFillLinePosition(asInterface, this) : yMin;
            Path fill = new Path(line);
            fill.lineTo(prev[0], py(fillY));
            fill.lineTo(pixelOf(entries.get(0))[0], py(fillY));
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.fillColor);
            paint.setAlpha(set.fillAlpha);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.lineWidth));
        paint.setColor(set.getColor(0));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(set.valueTextSize));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float[] p = pixelOf(e);
            if (set.drawCircles) {
                paint.setColor(set.circleColor);
                canvas.drawCircle(p[0], p[1], dp(set.circleRadius), paint);
                if (set.drawCircleHole) {
                    paint.setColor(set.circleHoleColor);
                    canvas.drawCircle(p[0], p[1], dp(set.circleRadius) / 2, paint);
                }
            }
            if (set.drawValues) {
                paint.setColor(set.valueTextColor);
                canvas.drawText(String.valueOf(e.getY()), p[0], p[1] - dp(set.circleRadius) - dp(2), paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawHighlight(Canvas canvas, LineDataSet set) {
        if (!set.highlightEnabled) {
            return;
        }
        float x = px(highlight.getX());
        float y = py(highlight.getY() * phaseY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.highlightColor);
        if (set.drawVerticalHighlight) {
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (set.drawHorizontalHighlight) {
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }
}
