package app.ads;

import java.util.concurrent.atomic.AtomicInteger;

/** Counters and flags shared by the crash guard. */
public abstract class CrashState {

    /**
     * Atomic because the handler may run on several threads at once.
     */
    public static final AtomicInteger absorbedCrashes = new AtomicInteger(0);

    public static boolean crashReported = false;
}
