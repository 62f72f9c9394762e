/*
 * Value object naming an event destination that compares by content. equals uses Arrays.equals on
 * extras and hashCode uses Arrays.hashCode, so two contexts holding equal bytes in distinct arrays
 * match.
 */
package app.transport;

import app.encoding.Priority;

import java.util.Arrays;
import java.util.Objects;

/** Where events go: backend, extras and priority. Built as a TransportContext. */
public class EventContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    EventContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also accepts TransportContext, so a subclass instance equals an EventContext
        // with the same fields.
        if (!(o instanceof EventContext)) return false;
        EventContext c = (EventContext) o;
        return backendName.equals(c.backendName) && Arrays.equals(extras, c.extras) && priority == c.priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, Arrays.hashCode(extras), priority);
    }
}
