/*
 * Checks ContinuationTaskRelay: once the first task completes, it queues work on the executor, and
 * running that work applies the continuation and settles the second task with the continuation's
 * value, with its thrown exception, or as cancelled for a CancellationException.
 */
package tasks.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.junit.Test;

public class ContinuationTaskRelayTest {
    /**
     * Keeps what it is given until the test runs it, so nothing runs on the completing call.
     */
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * Adds each runnable to queued instead of running it, so the tests can see that onComplete
     * returns before the continuation runs.
     */
    private final Executor executor = queued::add;

    private <T> Task<T> relay(Continuation<Integer, T> continuation) {
        TaskCompletionSource<Integer> first = new TaskCompletionSource<>();
        // The first task already holds 21 when onComplete is called.
        first.setResult(21);
        TaskCompletionSource<T> second = new TaskCompletionSource<>();
        new ContinuationTaskRelay<>(executor, continuation, second).onComplete(first.getTask());
        assertFalse(second.getTask().isComplete());
        // Exactly one runnable is queued, and the second task completes only once it runs.
        assertEquals(1, queued.size());
        queued.remove(0).run();
        assertTrue(second.getTask().isComplete());
        return second.getTask();
    }

    @Test
    public void theContinuationsValueSettlesTheSecondTaskOnTheExecutor() {
        Task<String> second = relay(task -> "answer " + task.getResult() * 2);
        // 21 * 2 gives "answer 42".
        assertEquals("answer 42", second.getResult());
        assertNull(second.getException());
        assertFalse(second.isCanceled());
    }

    @Test
    public void aThrowingContinuationFailsTheSecondTask() {
        IOException failure = new IOException("no network");
        Task<String> second = relay(task -> {
            throw failure;
        });
        // The same exception object is stored, not wrapped.
        assertSame(failure, second.getException());
        assertFalse(second.isCanceled());
    }

    @Test
    public void aCancellationExceptionCancelsTheSecondTask() {
        Task<String> second = relay(task -> {
            throw new CancellationException();
        });
        // Cancellation is not a failure, so no exception is stored.
        assertTrue(second.isCanceled());
        assertNull(second.getException());
    }
}
