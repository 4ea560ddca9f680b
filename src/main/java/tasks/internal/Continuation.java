/*
 * Maps a completed task to the outcome of the next task.
 */
package tasks.internal;

/**
 * Work that runs on a completed task and gives the next task's outcome: a value, an exception, or
 * a CancellationException to cancel it.
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
