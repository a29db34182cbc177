/*
 * Cancels a receive channel after it was consumed, turning the consumer's failure into a
 * cancellation cause.
 */
package channel.core;

import coroutines.ExceptionsKt;

import java.util.concurrent.CancellationException;

abstract class ChannelCloseImplKt {

    public static final void cancelConsumedImpl(ReceiveChannel $this$cancelConsumedImpl, Throwable cause) {
        CancellationException exception;
        // A null cause cancels with null, and a CancellationException is passed on unchanged. Any
        // other throwable is wrapped in a channel-consumed exception that keeps it as the cause.
        if (cause != null) {
            CancellationException cancellation = cause instanceof CancellationException ? (CancellationException)cause : null;
            if (cancellation == null) {
                exception = ExceptionsKt.channelConsumedException("Channel was consumed, consumer had failed", cause);
            } else {
                exception = cancellation;
            }
        } else {
            exception = null;
        }

        $this$cancelConsumedImpl.cancel(exception);
    }
}
