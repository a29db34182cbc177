// Stand-in for MPAndroidChart's BarChart: draws each entry as a bar from zero (or the axis bottom) to its value, in the
// series' colours by entry, with half a bar of room at either end when asked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected float xPadding() {
        return fitBars ? data.barWidth / 2 : 0;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = py(Math.max(yMin, Math.min(0, yMax)));
        for (BarDataSet set : data.dataSets) {
            for (int j = 0; j < set.values.size(); j++) {
                BarEntry e = set.values.get(j);
                float left = px(e.getX() - data.barWidth / 2);
                float right = px(e.getX() + data.barWidth / 2);
                float top = py(e.getY() * phaseY);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(j));
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
                if (set.drawValues) {
                    paint.setColor(set.valueTextColor);
                    paint.setTextSize(dp(set.valueTextSize));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(e.getY()), (left + right) / 2, top - dp(2), paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }
    }
}
