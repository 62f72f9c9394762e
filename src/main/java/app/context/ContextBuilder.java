/*
 * Collects TransportContext fields; any left unset reach the constructor as null.
 */
package app.context;

import app.encoding.Priority;
import app.transport.TransportContext;

/** Fields of a TransportContext, set one by one. */
public final class ContextBuilder {
    public String backendName;
    public byte[] extras;
    public Priority priority;

    public TransportContext build() {
        return new TransportContext(backendName, extras, priority);
    }
}
