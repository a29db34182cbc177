package rx.callable.wrappers;

import java.util.concurrent.Callable;

/**
 * Holds one fixed value and returns that same reference from every call(), never throwing.
 */
public final class JustCallable extends Yf.c_2 implements Callable {

    private final Object value;

    public JustCallable(Object value) {
        this.value = value;
    }

    @Override
    public Object call() {
        return value;
    }
}
