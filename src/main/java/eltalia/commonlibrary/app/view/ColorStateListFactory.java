/*
 * Builds ColorStateLists from one base color for tinting controls by enabled, pressed and checked
 * state. ColorStateList returns the color of the first state set that matches, so the disabled
 * entries come first and win over checked or pressed ones. The pressed entries come before the
 * plain checked and unchecked fallbacks for the same reason.
 */
package eltalia.commonlibrary.app.view;

import android.content.res.ColorStateList;

public abstract class ColorStateListFactory {

    public static ColorStateList buildTintColors(int color) {
        final int[][] states = new int[6][];
        states[0] = new int[]{
                -android.R.attr.state_enabled,  /* disabled */
                android.R.attr.state_checked
        };
        states[1] = new int[]{
                -android.R.attr.state_enabled   /* disabled */
        };
        states[2] = new int[]{
                android.R.attr.state_checked,
                android.R.attr.state_pressed
        };
        states[3] = new int[]{
                -android.R.attr.state_checked,
                android.R.attr.state_pressed
        };
        states[4] = new int[]{android.R.attr.state_checked};
        states[5] = new int[]{-android.R.attr.state_checked};

        // Subtracting from the color lowers only its alpha byte when the input is opaque:
        // 0xFF112233 - 0xE1000000 gives 0x1E112233, and subtracting 0xD0000000 gives 0x2F112233.
        // The fixed entries are black at low alpha.
        final int[] colors = new int[]{
                color - 0xE1000000,         /* disabled */
                0x10000000,                 /* disabled */
                color - 0xD0000000,         /* pressed selected */
                0x20000000,                 /* pressed unselected */
                color - 0xD0000000,         /* selected */
                0x20000000                  /* unselected */
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Unlike buildTintColors, the unchecked and disabled-unchecked states here use opaque grays
     * rather than translucent black.
     */
    public static ColorStateList buildToggleColors(int color) {
        final int[][] states = new int[6][];
        states[0] = new int[]{
                -android.R.attr.state_enabled,  /* disabled */
                android.R.attr.state_checked
        };
        states[1] = new int[]{
                -android.R.attr.state_enabled   /* disabled */
        };
        states[2] = new int[]{
                android.R.attr.state_pressed,
                -android.R.attr.state_checked
        };
        states[3] = new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_checked
        };
        states[4] = new int[]{android.R.attr.state_checked};
        states[5] = new int[]{-android.R.attr.state_checked};

        // The same alpha arithmetic turns an opaque 0xFF112233 into 0x55112233 when disabled and
        // 0x66112233 when pressed, while OR with 0xFF000000 makes the checked color fully opaque
        // whatever alpha the input had.
        final int[] colors = new int[]{
                color - 0xAA000000,     /* disabled */
                0xFFBABABA,             /* disabled */
                color - 0x99000000,     /* pressed unselected */
                color - 0x99000000,     /* pressed selected */
                color | 0xFF000000,     /* selected */
                0xFFEEEEEE              /* unselected */
        };

        return new ColorStateList(states, colors);
    }

}
