/*
 * Wraps a Provider so that its first result is cached and returned on every later get call. The of
 * factory returns an existing ScopedProvider as it is rather than wrapping it twice. The
 * UNINITIALIZED sentinel lets a null result be cached like any other.
 */
package app.di;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider delegate;
    private volatile Object instance = UNINITIALIZED;

    private ScopedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider of(Provider delegate) {
        Preconditions.requireNonNull(delegate);
        return delegate instanceof ScopedProvider ? delegate : new ScopedProvider(delegate);
    }

    @Override
    public Object get() {
        Object o = instance;
        // The fast path reads the volatile field without locking, and the second read inside the
        // lock stops two threads from both calling the delegate.
        if (o == UNINITIALIZED) {
            synchronized (this) {
                o = instance;
                if (o == UNINITIALIZED) {
                    o = delegate.get();
                    // If delegate.get re-entered this provider and stored a different object, this
                    // throws; the same object is accepted.
                    instance = resolveRecursive(instance, o);
                    // Dropping the delegate lets it be garbage collected, and get never reaches it
                    // again once instance is set.
                    delegate = null;
                }
            }
        }
        return o;
    }

    public static Object resolveRecursive(Object currentInstance, Object newInstance) {
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        } else {
            return newInstance;
        }
    }
}
