package app.work;

/**
 * An interface to get the current time.
 */
public interface Clock {

    /**
     * @return the current time in millis
     */
    long currentTimeMillis();
}
