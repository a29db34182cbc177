/*
 * Public entry point forwarding cancelConsumed unchanged to the internal implementation.
 */
package channel.core;

public abstract class ChannelCloseKt {

    public static final void cancelConsumed(ReceiveChannel $this$cancelConsumed, Throwable cause) {
        ChannelCloseImplKt.cancelConsumedImpl($this$cancelConsumed, cause);
    }
}
