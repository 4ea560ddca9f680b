/*
 * Callback that receives a succeeded task's result.
 */
package tasks.internal;

/**
 * Told the result that a task succeeded with.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
