// Stand-in for AppCompatDelegate's SerialExecutor: runs tasks one after another; a() schedules the next.
package f;

import app.background.TaskRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class n implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public n(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        tasks.add(new TaskRunnable(9, this, runnable));
        if (active == null) a();
    }

    public synchronized void a() {
        active = tasks.poll();
        if (active != null) executor.execute(active);
    }
}
