/*
 * Builds a channel from a capacity, an overflow policy and an undelivered-element callback,
 * choosing between BufferedChannel and ConflatedChannel. Channel$default fills in omitted
 * arguments from a bitmask and then delegates to createChannel.
 */
package channel.core;

import kotlin.jvm.functions.Function1;

public abstract class ChannelsKt {

    // -2 selects the default buffer size, -1 the conflated mode
    public static final Channel createChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
        Channel channel;
        switch(capacity) {
            case -2:
                // With SUSPEND the companion's default buffer size is used. Any other policy
                // yields a one-slot ConflatedChannel with that policy.
                channel = onBufferOverflow == BufferOverflow.SUSPEND ? (Channel)(new BufferedChannel(Channel.Companion.getDEFAULT_BUFFER(), onUndeliveredElement)) : (Channel)(new ConflatedChannel(1, onBufferOverflow, onUndeliveredElement));
                break;
            case -1:
                // Conflated capacity accepts only SUSPEND here, yet always builds a one-slot
                // channel that drops the oldest element.
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
                channel = (Channel)(new ConflatedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement));
                break;
            case 0:
                // Zero capacity with SUSPEND is a bufferless BufferedChannel. A dropping policy
                // falls back to a one-slot ConflatedChannel.
                channel = onBufferOverflow == BufferOverflow.SUSPEND ? (Channel)(new BufferedChannel(0, onUndeliveredElement)) : (Channel)(new ConflatedChannel(1, onBufferOverflow, onUndeliveredElement));
                break;
            default:
                // Integer.MAX_VALUE ignores the policy. Other capacities pick by policy, e.g.
                // capacity 10 with DROP_OLDEST gives ConflatedChannel(10, DROP_OLDEST, callback).
                if (capacity == Integer.MAX_VALUE) {
                    channel = (Channel)(new BufferedChannel(Integer.MAX_VALUE, onUndeliveredElement));
                } else if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    channel = (Channel)(new BufferedChannel(capacity, onUndeliveredElement));
                } else {
                    channel = (Channel)(new ConflatedChannel(capacity, onBufferOverflow, onUndeliveredElement));
                }
        }

        return channel;
    }

    /**
     * Each set bit replaces one argument with its default: bit 1 makes capacity 0, bit 2 makes the
     * policy SUSPEND, and bit 4 drops the callback. For example, mask 3 gives createChannel(0,
     * SUSPEND, callback).
     */
    public static Channel Channel$default(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int mask, Object handler) {
        if ((mask & 1) != 0) {
            capacity = 0;
        }

        if ((mask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }

        if ((mask & 4) != 0) {
            onUndeliveredElement = (Function1)null;
        }

        return createChannel(capacity, onBufferOverflow, onUndeliveredElement);
    }
}
