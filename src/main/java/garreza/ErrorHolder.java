package garreza;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An AtomicReference that collects Throwable errors until it is terminated.
 */
public final class ErrorHolder extends AtomicReference<Throwable> {

    private static final long serialVersionUID = 3949248817947090603L;

    /**
     * Store a Throwable in this reference
     * @param ex the throwable to add to the error holder
     * @return true if added successfully
     */
    public boolean addError(Throwable ex) {
        // Returns false once takeError has run, and the error is then dropped. A second error is
        // kept together with the first in a CompositeException.
        return ExceptionHelper.addThrowable(this, ex);
    }

    /**
     * Terminates this holder and returns the errors collected so far.
     * @return the Throwable taken off this ErrorHolder.
     */
    public Throwable takeError() {
        // addError fails after this call. A second call returns the TERMINATED marker, not null.
        return ExceptionHelper.terminate(this);
    }

}
