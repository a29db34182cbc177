/*
 * A Scroller that multiplies each five-argument startScroll duration by a settable scale and
 * truncates the result to int. For example, scale 2.0 turns 250 ms into 500 ms, and the default
 * 1.0 leaves the duration unchanged.
 */
package app.slideshow;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaleScroller extends Scroller {

	private double scale = 1.0;

	public void setScale(double scale) {
		this.scale = scale;
	}

	public ScaleScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Ignore received duration, use scaled duration instead
		super.startScroll(startX, startY, dx, dy, (int) (duration * scale));
	}
}
