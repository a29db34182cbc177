/*
 * Keeps a Callable in a final field visible within the package and adds no behavior of its own.
 */
package rx.callable.wrappers;

import java.util.concurrent.Callable;

public final class CallableDefer extends Yf.c_2 {

    final Callable callable;

    public CallableDefer(Callable callable) {
        this.callable = callable;
    }

}
