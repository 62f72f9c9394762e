package app.scheduler;

import app.transport.EventContext;

import java.util.HashMap;

/** Keeps one pending upload per context with its attempt number. */
public final class WorkScheduler {
    public final HashMap<EventContext, Integer> pending = new HashMap<>();

    /** Schedules an upload for the context unless one is pending; force replaces it. */
    public synchronized void schedule(EventContext context, int attempt, boolean force) {
        if (force || !pending.containsKey(context)) {
            pending.put(context, attempt);
        }
    }
}
