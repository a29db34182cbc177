// Stands in for SuperToasts' PaletteUtils (com.github.johnpersano:supertoasts): colours from hex text.
package com.github.johnpersano.supertoasts.library.utils;

import android.graphics.Color;

public class PaletteUtils {
    /** "FFFFFF" gives opaque white. */
    public static int getSolidColor(String color) {
        return Color.parseColor("#FF" + color);
    }
}
