/*
 * Owns one Task and forwards each settling call to it, so holders of the Task can read it but not
 * settle it.
 */
package tasks.internal;

/**
 * Makes a Task and settles it with a result, an exception, or a cancellation.
 */
public class TaskCompletionSource<TResult> {
    /**
     * Created with the source and never replaced, so getTask always returns the same task.
     */
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public void setCanceled() {
        task.setCanceled();
    }
}
