/*
 * Holds one task's outcome in a result, an exception or a cancelled flag. The volatile complete
 * flag is written after the outcome. Only code in this package can create or settle a task;
 * readers use the public getters.
 */
package tasks.internal;

/**
 * The outcome of one piece of work: a result, an exception, or a cancellation. Its
 * TaskCompletionSource settles it.
 */
public class Task<TResult> {
    private TResult result;
    private Exception exception;
    private boolean canceled;
    /**
     * Written last when the task settles, so a thread that sees it true also sees the outcome.
     */
    private volatile boolean complete;

    /**
     * Package-private, so tasks come from classes in this package, such as TaskCompletionSource.
     */
    Task() {
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * canceled is not volatile; read it after isComplete returns true so the write is seen.
     */
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Null unless the task succeeded.
     */
    public TResult getResult() {
        return result;
    }

    /**
     * Null unless the task failed.
     */
    public Exception getException() {
        return exception;
    }

    void setResult(TResult result) {
        this.result = result;
        complete = true;
    }

    void setException(Exception exception) {
        this.exception = exception;
        complete = true;
    }

    void setCanceled() {
        canceled = true;
        complete = true;
    }
}
