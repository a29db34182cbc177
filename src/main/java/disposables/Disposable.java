package disposables;

/**
 * A subscription that can be stopped.
 */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
