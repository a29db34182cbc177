package garreza;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ExceptionHelper {

    /**
     * Indicates no further Exception.
     */
    public static final Throwable TERMINATED = new TerminatedException();

    /**
     * Atomically adds the given Throwable to the field.
     * @param error the throwable to add to this atomic reference
     * @return true if the addition succeeded
     */
    public static boolean addThrowable(AtomicReference<Throwable> field,  Throwable error) {
        // Retries when another thread changed the field between get and compareAndSet.
        for (;;) {
            Throwable current = field.get();

            // Once terminated, nothing more is stored and the caller gets false.
            if (current == TERMINATED) {
                return false;
            }

            Throwable update;
            if (current != null) {
                // Errors nest: a third error wraps the previous composite together with the new
                // one.
                update = new CompositeException(current, error);
            } else {
                update = error;
            }

            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /**
     * Atomically terminates the ExceptionHelper and returns the current Throwables.
     * @return A Throwable or a {@link CompositeException} containing multiple
     * Throwables if the atomic reference had more than one Throwable;
     * gives back null if there weren't any Throwables and TERMINATED exception if it was terminated already.
     */
    public static Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        // getAndSet is skipped when the field is already terminated. Either way a terminated field
        // yields TERMINATED, so callers must compare against it.
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }

    /**
     * If the throwable is an Error instance, rethrow it; otherwise return it as a RuntimeException.
     * @param exception the exception to rethrow
     */
    public static RuntimeException toRuntime(Throwable exception) {
        // Errors are thrown from here and never wrapped. Checked throwables become the cause of a
        // new RuntimeException.
        if (exception instanceof Error) {
            throw (Error)exception;
        }
        if (exception instanceof RuntimeException) {
            return (RuntimeException)exception;
        }
        return  new RuntimeException(exception);
    }


    /**
     * Stackless marker stored in a reference once it has been terminated.
     */
    static final class TerminatedException extends Throwable {

        private static final long serialVersionUID = -4649703670690200604L;

        TerminatedException() {
            super("No further exceptions");
        }

        /**
         * No stack trace is captured, so the one shared marker is cheap to build and carries an
         * empty trace.
         */
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
}
