// Stand-in for MPAndroidChart's LineDataProvider: the chart a fill formatter asks about (LineChart here).
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
