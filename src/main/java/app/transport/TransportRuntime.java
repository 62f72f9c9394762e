/*
 * Holds the clocks, event store and work scheduler used by the transport code, behind a
 * process-wide component. initialize must run first, building that component once from an
 * application context; getInstance then pulls the runtime from the component's provider.
 * createFactory turns an optional event configuration into a TransportFactory carrying a backend
 * name and encoded extras.
 */
package app.transport;

import android.content.Context;

import app.config.EventConfig;
import app.context.ContextBuilder;
import app.di.RuntimeBuilder;
import app.dispatch.ActionRunnable;
import app.encoding.Encoding;
import app.scheduler.SchedulerConfig;
import app.scheduler.WorkScheduler;
import app.store.EventStore;
import app.time.Clock;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class TransportRuntime {


    /**
     * Volatile so the double-checked locking in initialize publishes the built component safely to
     * other threads.
     */
    public static volatile TransportRuntimeComponent instance = null;


    public final Clock uptimeClock;


    public final Clock wallClock;


    public final EventStore eventStore;


    public final WorkScheduler workScheduler;

    public TransportRuntime(
            Clock uptimeClock,
            Clock wallClock,
            EventStore eventStore,
            WorkScheduler workScheduler,
            SchedulerConfig config) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;

        // Building the runtime also queues an ActionRunnable with code 17 on the scheduler
        // config's executor.
        config.executor.execute(new ActionRunnable(config, 17));
    }


    public static TransportRuntime getInstance() {
        // The field is read once so the null check and the provider call use the same component.
        TransportRuntimeComponent localRef = instance;
        if (localRef == null) {
            throw new IllegalStateException("Not initialized!");
        }

        return (TransportRuntime) localRef.runtimeProvider.get();
    }


    public static void initialize(Context context) {
        // The outer check avoids locking after setup; the inner one stops a thread that waited on
        // the lock from building a second component.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    RuntimeBuilder builder = new RuntimeBuilder();
                    Objects.requireNonNull(context);
                    builder.applicationContext = context;
                    instance = builder.build();
                }
            }
        }
    }


    public TransportFactory createFactory(FutureBase futureBase) {
        // A null argument limits the factory to the "proto" encoding; otherwise the argument must
        // be an EventConfig, or the casts below throw.
        Set<Encoding> encodings = futureBase != null
                ? Collections.unmodifiableSet(EventConfig.supportedEncodings)
                : Collections.singleton(new Encoding("proto"));

        String backendName = "cct";

        byte[] extras;
        String name = futureBase != null ? ((EventConfig) futureBase).name : null;
        String data = futureBase != null ? ((EventConfig) futureBase).data : null;

        // Extras are encoded as "1$<name>\<data>" when either part is present
        if (data != null || name != null) {
            String prefix = "1$";
            String suffix = "\\";

            // Example: name "app" with null data yields the UTF-8 bytes of "1$app\".
            if (data == null) {
                data = "";
            }

            extras = (prefix + name + suffix + data).getBytes(Charset.forName("UTF-8"));
        } else {
            extras = null;
        }

                ContextBuilder builder = TransportContext.builder();
                builder.backendName = backendName;
                builder.extras = extras;
                TransportContext transportContext = builder.build();

        return new TransportFactory(encodings, transportContext, this);
    }
}
