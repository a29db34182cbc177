/*
 * Abstract base that gives every subclass one integer widget id, fixed at construction, and a
 * toString that shows it.
 */
package app.model2;

public abstract class InAppWidgetBase {
    private final int widgetId;

    public InAppWidgetBase(int widgetId) {
        this.widgetId = widgetId;
    }

    public final int getWidgetId() {
        return this.widgetId;
    }

    public String toString() {
        return "InAppWidgetBase(id=" + this.widgetId + ")";
    }
}
