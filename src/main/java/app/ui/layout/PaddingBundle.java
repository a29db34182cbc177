/*
 * An immutable value holding a height and start and end paddings as floats, with value-based
 * equals, hashCode and toString.
 */
package app.ui.layout;

public final class PaddingBundle {

	private final float height;

	private final float paddingEnd;

	private final float paddingStart;


	public PaddingBundle(final float height, final float paddingStart, final float paddingEnd) {
		super();
		this.height = height;
		this.paddingStart = paddingStart;
		this.paddingEnd = paddingEnd;
	}

	public final float getHeight() {
		return height;
	}

	public final float getPaddingEnd() {
		return paddingEnd;
	}

	public final float getPaddingStart() {
		return paddingStart;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof PaddingBundle)) return false;
		PaddingBundle paddingBundle = (PaddingBundle) other;
		// Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
		// equals consistent with Float.hashCode.
		if (Float.compare(this.height, paddingBundle.height) != 0) return false;
		if (Float.compare(this.paddingStart, paddingBundle.paddingStart) != 0) return false;
		return Float.compare(this.paddingEnd, paddingBundle.paddingEnd) == 0;
	}

	@Override
	public int hashCode() {
		// The fields are combined in the same order equals checks them, height then start then
		// end, with the usual multiplier of 31.
		int i = Float.hashCode(this.height);
		i = 31 * i + Float.hashCode(this.paddingStart);
		return 31 * i + Float.hashCode(this.paddingEnd);
	}

	@Override
	public String
	toString() {
		return
		(
			"PaddingBundle"
			+
			"("
			+
			"height=" + height + ", paddingStart=" + paddingStart + ", paddingEnd=" + paddingEnd
			+
			")"
		);
	}
}
