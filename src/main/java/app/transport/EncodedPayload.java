/*
 * Pairs raw event bytes with their Encoding so readers know how to interpret them; the array is
 * stored as given.
 */
package app.transport;

import app.encoding.Encoding;

/** Event bytes and the encoding they are in. */
public final class EncodedPayload {
    public final Encoding encoding;
    public final byte[] bytes;

    public EncodedPayload(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
