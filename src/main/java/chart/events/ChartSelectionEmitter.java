/*
 * Forwards MPAndroidChart selection callbacks to React Native JavaScript as "topSelect" events
 * addressed by the chart view's id. A selection sends the entry converted by
 * ViewPropsHolder.entryToMap; clearing the selection sends the same event name with a null
 * payload.
 */
package chart.events;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.lang.ref.WeakReference;

import chart.util.ViewPropsHolder;

public class ChartSelectionEmitter implements OnChartValueSelectedListener {
    /**
     * A WeakReference does not keep the chart from being garbage collected.
     */
    private WeakReference chartRef;

    public ChartSelectionEmitter(Chart chart) {
        chartRef = new WeakReference<>(chart);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (chartRef != null) {
            View chart = (Chart) chartRef.get();
            // The chart's context must be a ReactContext; otherwise this cast throws
            // ClassCastException.
            ReactContext reactContext = (ReactContext) (chart.getContext());
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                    chart.getId(),
                    "topSelect",
                    ViewPropsHolder.entryToMap(e));
        }
    }

    @Override
    public void onNothingSelected() {
        if (chartRef != null) {
            View chart = (Chart) chartRef.get();
            ReactContext reactContext = (ReactContext) (chart.getContext());
            // A null payload is how JavaScript tells a cleared selection from a selected entry.
            reactContext.getJSModule(RCTEventEmitter.class)
                    .receiveEvent(chart.getId(), "topSelect", null);
        }
    }
}
