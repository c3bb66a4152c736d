/*
 * Tests the three DispatchTask modes. A byte array is written with a 4-byte big-endian length
 * prefix, then the stream is closed. A future is cancelled, and its listener runs only when the
 * cancel succeeds. A continuation completes its result task, or cancels it when the source was
 * cancelled.
 */
package app.runner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.ContinuationRunner;
import tasks.SimpleTask;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    @Test
    public void framesBytesAndClosesTheStream() {
        boolean[] closed = {false};
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        new DispatchTask(out, new byte[] {7, 8, 9}).run();
        // Three payload bytes give the prefix 0,0,0,3.
        assertArrayEquals(new byte[] {0, 0, 0, 3, 7, 8, 9}, out.toByteArray());
        assertTrue(closed[0]);
    }

    @Test
    public void cancelsOnlyARunningFutureAndThenRunsItsListener() {
        int[] runs = {0};
        // Never run, so cancel succeeds and the listener runs once.
        FutureTask<Object> running = new FutureTask<>(() -> null);
        new DispatchTask(running, () -> runs[0]++).run();
        assertTrue(running.isCancelled());
        assertEquals(1, runs[0]);

        FutureTask<Object> finished = new FutureTask<>(() -> "done");
        finished.run();
        // This future is already done, so cancel fails and the listener is skipped; runs stays 1.
        new DispatchTask(finished, () -> runs[0]++).run();
        assertFalse(finished.isCancelled());
        assertEquals(1, runs[0]);
    }

    @Test
    public void continuationCompletesTheResultOrACanceledSourceCancelsIt() {
        SimpleTask source = new SimpleTask();
        source.setResult(2);
        SimpleTask result = new SimpleTask();
        // Source result 2 times 10 gives 20.
        new DispatchTask(new ContinuationRunner(task -> (Integer) task.result * 10, result), source).run();
        assertTrue(result.completed);
        assertEquals(20, result.result);

        SimpleTask canceledSource = new SimpleTask();
        canceledSource.canceled = true;
        SimpleTask canceledResult = new SimpleTask();
        // The source is cancelled, so the function is never applied and the result stays null.
        new DispatchTask(new ContinuationRunner(task -> "never", canceledResult), canceledSource).run();
        assertTrue(canceledResult.completed && canceledResult.canceled);
        assertNull(canceledResult.result);
    }
}
