/*
 * An immutable pair of long values for a duration and an expiry. The class itself is not final,
 * though both getters are.
 */
package app.ui.model;

public class TimerProperties {

	private final long duration;

	private final long expiry;

	public TimerProperties(final long duration, final long expiry) {
		super();
		this.duration = duration;
		this.expiry = expiry;
	}

	public final long getDuration() {
		return duration;
	}

	public final long getExpiry() {
		return expiry;
	}

	@Override
	public String
	toString() {
		return "TimerProperties" + "(" + "duration=" + duration + ", expiry=" + expiry + ")";
	}
}
