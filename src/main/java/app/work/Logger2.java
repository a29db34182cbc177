package app.work;

import androidx.annotation.NonNull;

/**
 * Holds one process-wide logger. Whichever of setLogger or get runs first fixes it for good.
 */
public abstract class Logger2 {

    private static final int MAX_TAG_LENGTH = 20;

    /**
     * Volatile and guarded by LOCK, so every thread sees the same single instance.
     */
    private static volatile Logger2 logger;

    private static final Object LOCK = new Object();

    /**
     *  NoOpLogger does not log anything.
     */
    public static class NoOpLogger extends Logger2 {

        /**
         * The level is stored but never read; every method here discards its input.
         */
        private final int level;

        public NoOpLogger(int level) {
            super(level);
            this.level = level;
        }

        @Override
        public void debug(String tag, String message) {
            // NoOp
        }


        @Override
        public void debug(String tag, String message, Throwable throwable) {
            // NoOp
        }

        @Override
        public void info(String tag, String message) {
            // NoOp
        }

        @Override
        public void info(String tag, String message, Throwable throwable) {
            // NoOp
        }

        @Override
        public void warning(String tag, String message) {
            // NoOp
        }

        @Override
        public void warning(String tag, String message, Throwable throwable) {
            // NoOp
        }

        @Override
        public void error(String tag, String message) {
            // NoOp
        }

        @Override
        public void verbose(String tag, String message) {
            // NoOp
        }

        @Override
        public void error(String tag, String message, Throwable throwable) {
            // NoOp
        }
    }

    /**
     * The level argument is not stored here; subclasses keep it if they need it.
     */
    public Logger2(int level) { }

    /**
     * Logs a debug message.
     * @param tag Identifies the source of a log message.
     * @param message The message to log.
     */
    public abstract void debug(String tag, String message);

    /**
     * Logs a debug message and a {@link Throwable}.
     * @param tag Identifies the source of a log message.
     * @param message The message to log.
     * @param throwable An exception to log
     */
    public abstract void debug(String tag, String message, Throwable throwable);

    /**
     * Logs an info message.
     * @param tag Identifies the source of a log message.
     * @param message The message to log.
     */
    public abstract void info(String tag, String message);

    /**
     * Logs an info message and a {@link Throwable}.
     * @param tag Identifies the source of a log message.
     * @param message The message to log.
     * @param throwable An exception to log
     */
    public abstract void info(String tag, String message, Throwable throwable);

    /**
     * Logs a warning message.
     * @param tag Identifies the source of a log message.
     * @param message The message to log.
     */
    public abstract void warning(String tag, String message);

    /**
     * Logs a warning message and a {@link Throwable}.
     * @param tag Identifies the source of a log message.
     * @param message The message to log.
     * @param throwable An exception to log
     */
    public abstract void warning(String tag, String message, Throwable throwable);

    /**
     * Logs an error message.
     * @param tag Identifies the source of a log message.
     * @param message The message to log.
     */
    public abstract void error(String tag, String message);

    /**
     * Logs a verbose message.
     * @param tag Identifies the source of a log message.
     * @param message The message to log.
     */
    public abstract void verbose(String tag, String message);

    /**
     * Logs an error message and a {@link Throwable}.
     * @param tag Identifies the source of a log message.
     * @param message The message to log.
     * @param throwable An exception to log
     */
    public abstract void error(String tag, String message, Throwable throwable);

    /**
     * Creates a log tag prefixed with "WM-", keeping at most {@code MAX_TAG_LENGTH} characters of {@code tag}.
     */
    public static String formatTag(@NonNull String tag) {
        // Tags shorter than 20 characters are kept whole. A 25-character tag keeps its first 20,
        // so the result is 3 + 20 = 23 characters, which matches the builder's capacity. An empty
        // tag yields "WM-".
        int length = tag.length();
        StringBuilder tagBuilder = new StringBuilder(23);
        tagBuilder.append("WM-");
        tagBuilder.append(length >= MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag);
        return tagBuilder.toString();
    }

    /**
     * Only the first logger is kept. Later calls are ignored, and so is any call made after get
     * has already installed the no-op logger, so set the logger before anything logs.
     */
    public static void setLogger(@NonNull Logger2 newLogger) {
        synchronized (LOCK) {
            if (logger == null) {
                logger = newLogger;
            }
        }
    }

    /**
     * Gets the statically set logger; if none is set, a {@link NoOpLogger} is created.
     *
     * @return the logger
     */
    public static Logger2 get() {
        // Creating the fallback under the same lock means concurrent callers never end up with two
        // different loggers. Once it is created, setLogger can no longer replace it.
        synchronized (LOCK) {
            if (logger == null) {
                logger = new NoOpLogger(3);
            }
            return logger;
        }
    }
}
