// Stand-in for MPAndroidChart's ChartData: the series a chart draws, with settings that apply to all of them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    public final List<T> dataSets;

    ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The library recomputes its cached minima and maxima here; this stand-in reads the entries when it draws. */
    public void notifyDataChanged() {
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            ((DataSet<?>) set).drawValues = enabled;
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : dataSets) {
            ((DataSet<?>) set).highlightEnabled = enabled;
        }
    }
}
