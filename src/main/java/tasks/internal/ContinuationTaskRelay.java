/*
 * Links a finished Task<TResult> to a derived task: onComplete queues a ContinuationRunnable on
 * the executor, and the other three callbacks settle the shared source with an exception, a result
 * or a cancellation.
 */
package tasks.internal;

import java.util.concurrent.Executor;

public final class ContinuationTaskRelay<TResult, TContinuationResult>
        implements OnCanceledListener, OnFailureListener,
        OnSuccessListener<TContinuationResult>,
        OnCompleteListener<TResult> {

    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final TaskCompletionSource<TContinuationResult> source;

    public ContinuationTaskRelay(Executor executor,
                                 Continuation<TResult, TContinuationResult> continuation,
                                 TaskCompletionSource<TContinuationResult> source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    // Runs the continuation for the completed task on the executor.
    @Override
    public final void onComplete(Task<TResult> task) {
        // Passing this gives the runnable access to continuation and source, and the calling
        // thread only queues the work.
        executor.execute(new ContinuationRunnable(this, task));
    }

    /**
     * Whichever callback fires decides whether the derived task fails, succeeds or is canceled.
     */
    @Override
    public final void onFailure(Exception e) {
        source.setException(e);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        source.setResult(result);
    }

    @Override
    public final void onCanceled() {
        source.setCanceled();
    }
}
