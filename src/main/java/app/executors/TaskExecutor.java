/*
 * Hands every task straight to the delegate, so threading and order are the delegate's.
 */
package app.executors;

import java.util.concurrent.Executor;

// Runs tasks on the executor it wraps.
public final class TaskExecutor implements Executor {
    public final Executor delegate;

    public TaskExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        delegate.execute(task);
    }
}
