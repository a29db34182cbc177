/*
 * Holds an immutable focused-state style made of a background, a border and a start-focus flag,
 * all set once in the constructor and only read afterwards through final getters.
 */
package app.focus;

import app.model2.BackgroundStyle;
import app.model2.BorderStyle;

public class BaseFocusedStateStyle {

    private final BackgroundStyle background;

    private final BorderStyle border;

    private final boolean hasStartFocus;

    public BaseFocusedStateStyle(BackgroundStyle background, BorderStyle border, boolean hasStartFocus) {

        this.background = background;
        this.border = border;
        this.hasStartFocus = hasStartFocus;
    }

    public final BackgroundStyle getBackground() {
        return background;
    }

    public final BorderStyle getBorder() {
        return border;
    }

    public final boolean isHasStartFocus() {
        return hasStartFocus;
    }

    @Override
    public String toString() {
        // Builds a readable dump of all three fields, relying on each style's own toString.
        return "BaseFocusedStateStyle(background=" + this.background + ", border=" + this.border + ", hasStartFocus=" + this.hasStartFocus + ")";
    }
}
