// Stand-in for MPAndroidChart's ILineDataSet: what a line series is to the chart (LineDataSet here).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
