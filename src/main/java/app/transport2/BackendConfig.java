/*
 * Immutable bundle of the application context and two clocks, kept separate so callers choose wall
 * time or uptime explicitly.
 */
package app.transport2;

import android.content.Context;

import app.time.Clock;

/** What backends are created with: the application context and both clocks. */
public final class BackendConfig {
    public final Context context;
    public final Clock wallClock;
    public final Clock uptimeClock;

    public BackendConfig(Context context, Clock wallClock, Clock uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
