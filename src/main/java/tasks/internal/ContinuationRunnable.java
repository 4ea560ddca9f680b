/*
 * Runs a relay's continuation on a completed task and reports the outcome to that same relay. Each
 * instance holds one relay and one task, and run is meant to be called once for them.
 */
package tasks.internal;

import java.util.concurrent.CancellationException;

/**
 * Runs a relay's continuation on one completed task and hands the outcome back to the relay: a
 * returned value to onSuccess, a CancellationException to onCanceled, any other exception to
 * onFailure.
 */
public class ContinuationRunnable<TResult, TContinuationResult> implements Runnable {
    private final ContinuationTaskRelay<TResult, TContinuationResult> relay;
    private final Task<TResult> task;

    public ContinuationRunnable(ContinuationTaskRelay<TResult, TContinuationResult> relay, Task<TResult> task) {
        this.relay = relay;
        this.task = task;
    }

    @Override
    public void run() {
        TContinuationResult result;
        try {
            result = relay.continuation.then(task);
        } catch (CancellationException e) {
            relay.onCanceled();
            return;
        } catch (Exception e) {
            relay.onFailure(e);
            return;
        }
        // onSuccess is called outside the try, so an exception thrown inside onSuccess is not
        // reported to onFailure.
        relay.onSuccess(result);
    }
}
