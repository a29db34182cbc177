// Stand-in for MPAndroidChart's LargeValueFormatter: writes values with k, m, b or t for thousands and up, then the
// given appendix (e.g. "25 %", "1.5k").
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.#");
    private final String appendix;

    public LargeValueFormatter(String appendix) {
        this.appendix = appendix;
    }

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int step = 0;
        while (Math.abs(v) >= 1000 && step < SUFFIX.length - 1) {
            v /= 1000;
            step++;
        }
        return format.format(v) + SUFFIX[step] + appendix;
    }
}
