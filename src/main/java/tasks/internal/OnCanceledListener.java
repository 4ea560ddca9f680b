/*
 * Callback with no arguments, for a cancelled task.
 */
package tasks.internal;

/**
 * Told when a task was cancelled.
 */
public interface OnCanceledListener {
    void onCanceled();
}
