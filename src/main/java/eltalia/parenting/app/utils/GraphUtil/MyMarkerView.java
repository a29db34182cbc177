/*
 * Chart marker that shows the highlighted entry's Y value with a unit chosen by chartType. The
 * constructor inflates the given layout, which must contain a TextView with id ViewIds.tvContent.
 * The chart then calls refreshContent to rewrite that text and getOffset to place the marker.
 */
package eltalia.parenting.app.utils.GraphUtil;

import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.vaccination.GrowthChartActivity;

public class MyMarkerView extends MarkerView {

    private TextView contentText;
    private int chartType;

    GrowthChartActivity growthChartActivity;

    public MyMarkerView(GrowthChartActivity context, int layoutResource, int chartType) {
        super(context, layoutResource);

        contentText=(TextView)findViewById(ViewIds.tvContent);
        contentText.setTextSize(10f);
        growthChartActivity=context;
        this.chartType=chartType;
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker over the point and lifts it by its full height, so an 80 by 30 marker
        // gets an offset of (-40, -30).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Type 0 gets kg, and types 1 and 2 get CM; any other type keeps the previous text.
        switch (chartType) {
            case 0:
                contentText.setText("" + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(e.getY()+""),2) + " kg");
                break;
            case 1:
                contentText.setText("" + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(e.getY()+""),2) + " CM");
                break;
            case 2:
                contentText.setText("" + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(e.getY()+""),2) + " CM");
                break;

        }

        // Runs after the text is set, so the base class measures and lays out the marker with the
        // new content.
        super.refreshContent(e, highlight);
    }

}
