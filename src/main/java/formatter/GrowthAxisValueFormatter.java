package formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels the growth chart's value axis for one measure (0 weight in kg, 1 height and 2 head
 * circumference in cm; the unit is shown beside the axis). The axis steps by whole units.
 */
public class GrowthAxisValueFormatter extends ValueFormatter {
    private final int graphType;

    public GrowthAxisValueFormatter(int graphType) {
        this.graphType = graphType;
    }

    @Override
    public String getFormattedValue(float value) {
        return graphType == 0 && value != Math.round(value) ? String.format("%.1f", value) : String.valueOf(Math.round(value));
    }
}
