/*
 * Feeds the outcome of a ListenableFuture into a coroutine continuation: a cancelled future
 * cancels the continuation, otherwise the future's value, or a failure built from its execution
 * exception, is wrapped by AccountScreenType.of and passed to resumeWith.
 */
package app.coroutines;

import app.util.DialogUtils2;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;

import kotlin.coroutines.Continuation;

import app.util.model.AccountScreenType;
import app.util.model.ResultKt;

// Resumes the continuation with the outcome of the future once it completes.
final class FutureResumeRunnable implements Runnable {
    private final ListenableFuture future;
    private final DialogUtils2 continuation;

    public FutureResumeRunnable(ListenableFuture future, DialogUtils2 continuation) {
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        if (this.future.isCancelled()) {
            // Cancellation is checked first because getUninterruptibly throws
            // CancellationException on a cancelled future; the null cause with mask 1 lets the
            // default cause apply.
            DialogUtils2.DefaultImpls.cancel(this.continuation, null, 1, null);
            return;
        }

        try {
            Continuation target = this.continuation;
            // Blocks without reacting to interrupts, so running this before the future completes
            // would stall the calling thread.
            Object value = Uninterruptibles.getUninterruptibly(this.future);
            AccountScreenType.Companion companion = AccountScreenType.Companion;
            target.resumeWith(AccountScreenType.of(value));
        } catch (ExecutionException e) {
            Continuation target = this.continuation;
            AccountScreenType.Companion companion = AccountScreenType.Companion;
            target.resumeWith(AccountScreenType.of(ResultKt.createFailure(FutureCauses.nonNullCause(e))));
        }
    }
}
