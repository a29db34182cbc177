/*
 * Three analytics provider choices as plain constants with no data attached.
 */
package app.config4;

public enum AnalyticsProvider {
    ELTALIA,
    MOENGAGE,
    WEBENGAGE
}
