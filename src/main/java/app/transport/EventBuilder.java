/*
 * Mutable holder whose public fields are assigned directly. build() passes this object to Event's
 * constructor, which reads every field at that moment, so later reassignments don't reach events
 * already built.
 */
package app.transport;

import java.util.Map;

/** Fields of an Event, set one by one. */
public final class EventBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload payload;
    public long eventMillis;
    public long uptimeMillis;
    public Map<String, String> metadata;
    public Integer productId;
    public String pseudonymousId;
    public byte[] experimentIdsClear;
    public byte[] experimentIdsEncrypted;

    public Event build() {
        return new Event(this);
    }
}
