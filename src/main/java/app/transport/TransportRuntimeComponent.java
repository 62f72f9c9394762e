/*
 * Wraps one Provider in a final field so the runtime's provider travels as a single object.
 */
package app.transport;

import app.inject.Provider;

/** Holds the provider of the single TransportRuntime. */
public final class TransportRuntimeComponent {
    public final Provider runtimeProvider;

    public TransportRuntimeComponent(Provider runtimeProvider) {
        this.runtimeProvider = runtimeProvider;
    }
}
