/*
 * Converts between milliseconds and percentages counted in whole seconds.
 */
package app.progress2;

public class ProgressCalculator {

    public int percentage(long elapsed, long duration) {
        // Both values are cut to whole seconds first, so 2500 of 10000 ms gives 2/10, which is 20,
        // not 25.
        elapsed = (int) (elapsed / 1000);
        duration = (int) (duration / 1000);
        double percent = ((double) (elapsed) / (duration)) * 100.0;
        return Double.valueOf(percent).intValue();
    }

    public int scaleValue(int percent, int duration) {
        // 25 percent of 10500 ms uses 10 whole seconds, giving 2.5, which truncates to 2 and
        // returns 2000.
        int value = 1000 * ((int) ((percent) / 100.0 * (duration / 1000)));
        return value;
    }
}
