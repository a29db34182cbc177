/*
 * Receives named integer metrics and returns their current values as a Map.
 */
package app.util;

import java.util.Map;

public interface MetricsSink {
    void report(String metricName, int value);

    Map getSnapshot();
}
