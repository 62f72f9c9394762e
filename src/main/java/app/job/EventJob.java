package app.job;

import app.encoding.Encoding;
import app.encoding.Transformer;
import app.transport.TransportContext;
import app.transport.TransportRuntime;

/** Kind 2: sends events of one backend and encoding through the runtime. */
public final class EventJob {
    public final int kind;
    public final TransportContext transportContext;
    public final String backendName;
    public final Encoding encoding;
    public final Transformer transformer;
    public final TransportRuntime runtime;

    public EventJob(TransportContext transportContext, String backendName, Encoding encoding, Transformer transformer, TransportRuntime runtime, int kind) {
        this.kind = kind;
        this.transportContext = transportContext;
        this.backendName = backendName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.runtime = runtime;
    }
}
