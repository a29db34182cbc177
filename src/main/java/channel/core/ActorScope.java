/*
 * Coroutine scope that is also a send channel, exposable through asChannel.
 */
package channel.core;

import coroutines.CoroutineScope;

public interface ActorScope extends CoroutineScope, SendChannel {

    SendChannel asChannel();
}
