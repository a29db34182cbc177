package app.work;

/**
 * A {@link Clock} that returns {@link System#currentTimeMillis()}.
 */
public class SystemClock2 implements Clock {

    /**
     * Wall-clock time, so it can jump when the device clock is changed.
     */
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
