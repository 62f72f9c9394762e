/*
 * Creates EventJob instances bound to one transport context and runtime, but only for encodings in
 * the set fixed at construction; TransportRuntime.createFactory builds it.
 */
package app.transport;

import app.encoding.EncoderFactory;
import app.encoding.Encoding;
import app.encoding.Transformer;
import app.job.EventJob;

import java.util.Set;

public final class TransportFactory implements EncoderFactory {
    public final Set<Encoding> encodings;
    public final TransportContext transportContext;
    public final TransportRuntime runtime;

    public TransportFactory(
            Set<Encoding> encodings,
            TransportContext transportContext,
            TransportRuntime runtime) {
        this.encodings = encodings;
        this.transportContext = transportContext;
        this.runtime = runtime;
    }

    @Override
    public EventJob create(String backendName, Encoding encoding, Transformer transformer) {
        // The set's own lookup decides membership, so Encoding equality controls which requests
        // pass; anything else throws IllegalArgumentException naming the supported set.
        if (!encodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, encodings));
        }

        return new EventJob(transportContext, backendName, encoding, transformer, runtime, 2);
    }
}
