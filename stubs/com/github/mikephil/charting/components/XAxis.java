// Stand-in for MPAndroidChart's XAxis: the horizontal axis, with its labels above the chart unless put at the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    public XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
