/*
 * Coroutine that is also a channel, forwarding send, receive, poll, iteration and close calls to a
 * wrapped channel fixed at construction. Cancellation ties the two together: cancel supplies a
 * default cause when none is given, and cancelInternal cancels the wrapped channel and then the
 * coroutine with one shared CancellationException.
 */
package channel.core;

import coroutines.AbstractCoroutine;
import coroutines.JobSupportKt;
import intrinsics.CoroutineSuspendIntrinsics;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.JobCancellationException;

public abstract class DelegatingChannel extends AbstractCoroutine implements Channel {

    private final Channel delegate;

    /**
     * Returns this object viewed as a channel, not the wrapped delegate.
     */
    public final Channel asChannel() {
        return (Channel) this;
    }

    protected final Channel getDelegate() {
        return this.delegate;
    }

    @Override
    public void invokeOnClose(Function1 handler) {
        this.delegate.invokeOnClose(handler);
    }

    @Override
    public Object trySend(Object element) {
        return this.delegate.trySend(element);
    }

    @Override
    public Object poll() {
        return this.delegate.poll();
    }

    @Override
    public Object receive(Continuation $completion) {
        Object result = this.delegate.receive($completion);
        CoroutineSuspendIntrinsics.getCOROUTINE_SUSPENDED();
        return result;
    }

    @Override
    public boolean isClosedForSend() {
        return this.delegate.isClosedForSend();
    }

    @Override
    public boolean close(Throwable cause) {
        return this.delegate.close(cause);
    }

    @Override
    public Object send(Object element, Continuation $completion) {
        return this.delegate.send(element, $completion);
    }

    @Override
    public ChannelIterator iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final void cancel(CancellationException cause) {
        // A second cancel is a no-op, so the delegate is not cancelled again.
        if (this.isCancelled()) {
            return;
        }
        if (cause == null) {
            // A null cause becomes a JobCancellationException carrying this class's simple name
            // and this job.
            cause = new JobCancellationException(JobSupportKt.classSimpleName(this), (Throwable) null, this);
        }
        this.cancelInternal(cause);
    }

    @Override
    public void cancelInternal(Throwable cause) {
        // Converting once means the delegate and the coroutine receive the same exception object,
        // in that order.
        CancellationException exception = JobSupportKt.toCancellationException$default(this, cause, (String) null, 1, (Object) null);
        this.delegate.cancel(exception);
        this.cancelCoroutine(exception);
    }

    public DelegatingChannel(CoroutineContext parentContext, Channel channel, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
        this.delegate = channel;
    }
}
