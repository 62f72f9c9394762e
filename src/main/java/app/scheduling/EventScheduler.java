package app.scheduling;

import app.scheduler.WorkScheduler;
import app.store.EventStore;

/** Stores events and schedules their upload. */
public final class EventScheduler {
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public EventScheduler(EventStore eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
