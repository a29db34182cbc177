/*
 * Closes a possibly null resource. If a cause is given, a close failure is added to it as
 * suppressed; otherwise the close failure propagates unchanged.
 */
package app.io.util;

import kotlin.ExceptionsKt;

import java.io.Closeable;

public abstract class Closeables {
    public static final void closeAndSuppress(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable addSuppressed) {
                    ExceptionsKt.addSuppressed(cause, addSuppressed);
                }
            }
        } catch (Throwable thrown) {
            // close() may throw a checked exception that this method does not declare
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
