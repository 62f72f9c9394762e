package app.jobs;

import app.executors.TaskExecutor;

// Base of work whose scheduling runs on its executor (ActionRunnable 17); SchedulerConfig extends it.
public abstract class JobRunner {
    public final TaskExecutor executor;

    protected JobRunner(TaskExecutor executor) {
        this.executor = executor;
    }
}
