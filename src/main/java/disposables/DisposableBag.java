package disposables;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds subscriptions so that they can be stopped together; one added after dispose is stopped at once.
 */
public class DisposableBag implements Disposable {
    private final List<Disposable> items = new ArrayList<>();
    private boolean disposed;

    public synchronized void add(Disposable d) {
        if (disposed) {
            d.dispose();
        } else {
            items.add(d);
        }
    }

    /** Stops what it holds and keeps taking new ones. */
    public synchronized void clear() {
        for (Disposable d : items) {
            d.dispose();
        }
        items.clear();
    }

    @Override
    public synchronized void dispose() {
        disposed = true;
        clear();
    }

    @Override
    public synchronized boolean isDisposed() {
        return disposed;
    }
}
