/*
 * Callback that receives a failed task's exception.
 */
package tasks.internal;

/**
 * Told the exception that a task failed with.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
