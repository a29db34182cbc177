/*
 * Runs an actor coroutine whose channel operations go to a wrapped channel. Normal completion
 * closes that channel with no cause. A job failure closes it with the failing cause, and the
 * failure goes to the coroutine exception handler only when that close returns false and the
 * exception was not handled.
 */
package channel.core;

import coroutines.CoroutineExceptionHandlerKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

final class ActorCoroutine extends DelegatingChannel implements ActorScope {

    @Override
    public void onCompleted(Object value) {
        this.completeUnit((Unit)value);
    }

    protected void completeUnit(Unit value) {
        SendChannel.DefaultImpls.close$default(this.getDelegate(), (Throwable)null, 1, (Object)null);
    }

    @Override
    protected void handleJobException(Throwable cause, boolean handled) {
        if (!this.getDelegate().close(cause) && !handled) {
            CoroutineExceptionHandlerKt.handleCoroutineException(this.getContext(), cause);
        }
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    public ActorCoroutine(CoroutineContext parentContext, Channel channel) {
        super(parentContext, channel, true, true);
    }
}
