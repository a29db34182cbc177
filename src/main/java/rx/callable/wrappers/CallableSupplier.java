/*
 * Stores a given Callable in a package-visible final field and defines no methods of its own.
 */
package rx.callable.wrappers;

import java.util.concurrent.Callable;

public final class CallableSupplier extends Yf.c_2 {

    final Callable callable;

    public CallableSupplier(Callable callable) {
        this.callable = callable;
    }

}
