/*
 * Wraps tasks in ShareTask and starts one only while none is active.
 */
package host;

import app.share.ShareTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Stand-in for a library's serial executor: runs its tasks one at a time on a backing one. */
public final class TaskQueue implements Executor {
    private final Executor backing;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public TaskQueue(Executor backing) {
        this.backing = backing;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new ShareTask(-1, this, task));
        if (active == null) scheduleNext();
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) backing.execute(active);
    }
}
