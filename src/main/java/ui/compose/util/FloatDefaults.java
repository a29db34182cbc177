/*
 * Substitutes a lazily computed fallback for a NaN float; the fallback runs only for NaN and must
 * return a Number.
 */
package ui.compose.util;

import kotlin.jvm.functions.Function0;

public abstract class FloatDefaults {
    private static final float computeIfNaN(float value, Function0 fallback) {
        return Float.isNaN(value) ? ((Number) fallback.invoke()).floatValue() : value;
    }

    public static final float orElseCompute(float value, Function0 fallback) {
        return computeIfNaN(value, fallback);
    }
}
