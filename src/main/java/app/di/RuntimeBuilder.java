/*
 * Wires the event transport runtime. build captures the context and makes a wall clock and an
 * uptime clock. Creating the store, scheduler and runtime is deferred to a provider, so one store
 * and one scheduler are shared by the runtime and its SchedulerConfig.
 */
package app.di;

import android.content.Context;
import android.os.SystemClock;

import app.executors.TaskExecutor;
import app.scheduler.SchedulerConfig;
import app.scheduler.WorkScheduler;
import app.store.EventStore;
import app.store.StoreConfig;
import app.time.Clock;
import app.transport.TransportRuntime;
import app.transport.TransportRuntimeComponent;

import java.util.concurrent.Executors;

/** Builds the runtime component: one runtime, made on first use, over one store and scheduler. */
public final class RuntimeBuilder {
    public Context applicationContext;

    public TransportRuntimeComponent build() {
        // applicationContext is read here, at build time, so it must be set before build is
        // called.
        final Context context = applicationContext;
        final Clock wallClock = System::currentTimeMillis;
        final Clock uptimeClock = SystemClock::elapsedRealtime;
        return new TransportRuntimeComponent(ScopedProvider.wrap(() -> {
            EventStore store = new EventStore(context, wallClock, StoreConfig.DEFAULT, context::getPackageName);
            WorkScheduler scheduler = new WorkScheduler();
            return new TransportRuntime(uptimeClock, wallClock, store, scheduler,
                    new SchedulerConfig(new TaskExecutor(Executors.newSingleThreadExecutor()), store, scheduler));
        }));
    }
}
