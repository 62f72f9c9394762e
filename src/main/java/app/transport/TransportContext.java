/*
 * Public way to create an EventContext, whose own constructor is package-private. builder()
 * returns a ContextBuilder already set to Priority.DEFAULT, so callers that skip priority get that
 * value.
 */
package app.transport;

import app.context.ContextBuilder;
import app.encoding.Priority;

/** The event context as built by ContextBuilder; the same thing as EventContext. */
public final class TransportContext extends EventContext {
    public TransportContext(String backendName, byte[] extras, Priority priority) {
        super(backendName, extras, priority);
    }

    public static ContextBuilder builder() {
        ContextBuilder builder = new ContextBuilder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }
}
