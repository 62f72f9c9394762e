package n2;

import java.util.concurrent.atomic.AtomicBoolean;

// Stands in for Crashlytics' uncaught-crash handler state: e is set while a crash is being handled.
public final class v_2 {
    public final AtomicBoolean e = new AtomicBoolean();
}
