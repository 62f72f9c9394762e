/*
 * Caches one transport backend per name behind a synchronized lookup, so concurrent callers for a
 * name share one instance. A name seen for the first time gets its factory from the initializer.
 * The factory builds the backend from a ProviderSource made of the config's context, wall clock,
 * uptime clock and the name.
 */
package app.transport2;

import app.dispatch.GradientStops;
import app.time.Clock;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap<String, TransportBackend> backends = new HashMap<String, TransportBackend>();
    public final BackendConfig config;
    public final GradientStops initializer;

    public BackendRegistry(final Context applicationContext, final BackendConfig backendConfig) {
        this.initializer = new GradientStops(applicationContext, 28);
        this.config = backendConfig;
    }

    public final synchronized TransportBackend getBackend(final String s) {
        if (this.backends.containsKey(s)) {
            return this.backends.get(s);
        }
        final CctBackendFactory factory = this.initializer.getFactory(s);
        // With no factory, null is returned and nothing is cached, so a later call for the name
        // looks it up again.
        if (factory == null) {
            return null;
        }
        final BackendConfig config = this.config;
        final Context context = config.context;
        final Clock wallClock = config.wallClock;
        final Clock uptimeClock = config.uptimeClock;
        final ProviderSource providerSource = new ProviderSource(context, wallClock, uptimeClock, s);
        final TransportBackend create = factory.create(providerSource);
        this.backends.put(s, create);
        return create;
    }
}
