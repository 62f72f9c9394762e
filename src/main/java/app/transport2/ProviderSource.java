/*
 * The same context and two clocks as BackendConfig plus a backendName, so one immutable object
 * carries everything needed for a single named backend. All four references are stored as given.
 */
package app.transport2;

import android.content.Context;

import app.time.Clock;

/** What one backend is created from: context, clocks and the backend's name. */
public final class ProviderSource {
    public final Context context;
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final String backendName;

    public ProviderSource(Context context, Clock wallClock, Clock uptimeClock, String backendName) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.backendName = backendName;
    }
}
