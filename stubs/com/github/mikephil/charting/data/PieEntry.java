// Stand-in for MPAndroidChart's PieEntry: one slice's value, with the caller's data object.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value, Object data) {
        super(0, value);
    }
}
