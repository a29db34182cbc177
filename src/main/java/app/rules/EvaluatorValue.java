/*
 * Common contract for rule values: a comparison value and a parsed form of the stored object.
 */
package app.rules;

public interface EvaluatorValue {
    Object getValue();

    Object getComputedValue();
}
