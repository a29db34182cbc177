/*
 * Singleton number source that sends each next() to the override source when one is set, and
 * otherwise to one shared SequenceCounter.
 */
package app.sequence;

public final class SequenceProvider implements SequenceSource {
    private SequenceProvider() {
    }

    public static final SequenceProvider INSTANCE = new SequenceProvider();
    /**
     * Static, so every caller of INSTANCE draws from one shared sequence.
     */
    private static final SequenceSource defaultSource = new SequenceCounter();
    private static SequenceSource override;

    @Override
    public int next() {
        return (override != null) ? override.next() : defaultSource.next();
    }
}
