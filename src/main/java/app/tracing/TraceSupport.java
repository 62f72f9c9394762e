package app.tracing;

import android.os.Trace;

import java.lang.reflect.Method;

// Trace's hidden isTagEnabled(long), when the platform has it.
public final class TraceSupport {
    public static final Method traceMethod = find();

    private static Method find() {
        try {
            return Trace.class.getMethod("isTagEnabled", long.class);
        } catch (Exception e) {
            return null;
        }
    }
}
