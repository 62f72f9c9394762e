package app.store;

import app.transport.Event;
import app.transport.EventContext;

/** An event read back from the store with its row id and context. */
public final class StoredEvent {
    public final long id;
    public final EventContext context;
    public final Event event;

    public StoredEvent(long id, EventContext context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
