/*
 * Checks how ShareTask hands a value to its callback: directly for a typeface, and through the
 * host's dispatcher for a result. Also checks that TaskQueue runs one task at a time on a backing
 * executor yet keeps going after a task throws.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.Typeface;

import host.CallbackHost;
import host.TaskQueue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import results.PendingResult;

/** ShareTask's library kinds; the app's kinds run in the bridge's tests. */
@RunWith(RobolectricTestRunner.class)
public class ShareTaskTest {
    @Test
    public void typefaceAndResultReachTheirCallbacks() {
        List<Object> received = new ArrayList<>();
        new ShareTask(0, (TypefaceCallback) received::add, Typeface.DEFAULT).run();
        assertSame(Typeface.DEFAULT, received.get(0));

        List<Runnable> dispatched = new ArrayList<>();
        CallbackHost host = new CallbackHost(dispatched::add, "result");
        // This kind never calls back inline: the host wraps the call in a PendingResult and passes
        // it to its dispatcher, and only running that delivers the host's value.
        new ShareTask(1, host, (results.ResultCallback) received::add).run();
        assertEquals(PendingResult.class, dispatched.get(0).getClass());
        dispatched.get(0).run();
        assertEquals("result", received.get(1));
    }

    @Test
    public void theQueueMovesOnWhenATaskThrows() {
        List<Runnable> backing = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        TaskQueue queue = new TaskQueue(backing::add);
        queue.execute(() -> {
            ran.add("first");
            throw new IllegalStateException("broken");
        });
        queue.execute(() -> ran.add("second"));
        // Only the first task has reached the backing executor; the second waits until the first
        // finishes.
        assertEquals(1, backing.size());
        try {
            backing.get(0).run();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("broken", expected.getMessage());
        }
        // The first task's exception still escaped to its caller, yet the second task was handed
        // on, so a failure does not stall the queue.
        backing.get(1).run();
        assertEquals(List.of("first", "second"), ran);
    }
}
