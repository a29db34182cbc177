package colors;

/**
 * One colour swatch of a product's palette: its code (hex without '#'), whether it is the picked
 * one, and whether it can't be picked (no stock in that colour).
 */
public class ColorItem {

    private String colorCode;
    private boolean selected, disabled;

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** A disabled swatch: shown crossed and not pickable. */
    public boolean isUnavailable() {
        return disabled;
    }
}
