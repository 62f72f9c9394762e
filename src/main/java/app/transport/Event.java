/*
 * Immutable snapshot of an EventBuilder's fields. The package-private constructor reads each field
 * once, so only code in app.transport can create events. Metadata and the two byte arrays are
 * shared with the builder, not copied, so later changes to those objects show through.
 */
package app.transport;

import java.util.Map;

/** One event to upload; built by EventBuilder. */
public final class Event {
    public final String transportName;
    /**
     * Boxed, so null stands for a code that was never set on the builder.
     */
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;
    public final Integer productId;
    public final String pseudonymousId;
    public final byte[] experimentIdsClear;
    public final byte[] experimentIdsEncrypted;

    Event(EventBuilder b) {
        transportName = b.transportName;
        code = b.code;
        payload = b.payload;
        eventMillis = b.eventMillis;
        uptimeMillis = b.uptimeMillis;
        metadata = b.metadata;
        productId = b.productId;
        pseudonymousId = b.pseudonymousId;
        experimentIdsClear = b.experimentIdsClear;
        experimentIdsEncrypted = b.experimentIdsEncrypted;
    }
}
