/*
 * An immutable style holding a text color string. It passes an empty string to BaseStyle and
 * includes BaseStyle's toString in its own.
 */
package app.ui.model;

public final class ChronometerStyle extends BaseStyle {

	private final String textColor;

	public ChronometerStyle(final String textColor) {
		super("");
		this.textColor = textColor;
	}

	public final String getTextColor() {
		return textColor;
	}

	@Override
	public String
	toString() {
		return "ChronometerStyle" + "(" + "textColor=" + textColor + ", style=" + super.toString() + ")";
	}
}
