/*
 * An immutable holder of a single color string for the app name, with a readable toString.
 */
package app.ui.model;

public final class HeaderStyle {

	private final String appNameColor;

	public HeaderStyle(final String appNameColor) {
		super();
		this.appNameColor = appNameColor;
	}

	public final String getAppNameColor() {
		return appNameColor;
	}

	@Override
	public String toString() {
		return "HeaderStyle" + "(" + "appNameColor=" + appNameColor + ")";
	}
}
