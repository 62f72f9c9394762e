package app.scheduler;

import app.executors.TaskExecutor;
import app.jobs.JobRunner;
import app.store.EventStore;

/** What the runtime's start-up scheduling runs with: its executor, the store and the scheduler. */
public final class SchedulerConfig extends JobRunner {
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public SchedulerConfig(TaskExecutor executor, EventStore eventStore, WorkScheduler workScheduler) {
        super(executor);
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
