/*
 * Channel iteration contract: hasNext may suspend through its continuation; next does not.
 */
package channel.core;

import kotlin.coroutines.Continuation;

public interface ChannelIterator {

    Object hasNext(Continuation continuation);

    Object next();
}
