/*
 * Callback that receives the completed task itself.
 */
package tasks.internal;

/**
 * Told when a task has completed, whatever its outcome.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
