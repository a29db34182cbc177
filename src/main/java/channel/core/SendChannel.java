/*
 * Sending side of a channel: register a close handler, send, try sending, close and query closed
 * state.
 */
package channel.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface SendChannel {

    void invokeOnClose(Function1 handler);

    Object send(Object element, Continuation continuation);

    Object trySend(Object value);

    boolean close(Throwable cause);

    boolean isClosedForSend();

    abstract class DefaultImpls {
        /**
         * Bit 1 of mask drops the given cause and closes with null; any non-null handler is
         * rejected with UnsupportedOperationException.
         */
        public static boolean close$default(SendChannel channel, Throwable cause, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            return channel.close((mask & 1) != 0 ? null : cause);
        }
    }
}
