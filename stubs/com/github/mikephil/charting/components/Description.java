// Stand-in for MPAndroidChart's Description: the chart's description text; the app only switches it off, and it has no
// text to show otherwise.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
