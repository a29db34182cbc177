/*
 * Receiving side of a channel: cancel it, iterate it, poll without a continuation, or receive
 * through one.
 */
package channel.core;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

public interface ReceiveChannel {

    void cancel(CancellationException cause);

    ChannelIterator iterator();

    Object poll();

    Object receive(Continuation continuation);
}
