package app.ads;

import android.os.Looper;
import android.util.Log;

import app.reporting.ProviderSource;

import java.util.NoSuchElementException;

/**
 * A {@link Thread.UncaughtExceptionHandler} that absorbs a known crash of the
 * consent SDK: a {@link NoSuchElementException} thrown through
 * {@code java.util.Scanner} inside the consent SDK on a non-main thread.
 * Any other throwable, or one whose stack contains the app's own code, is
 * forwarded to the previous handler unchanged.
 */
public final class CrashGuardHandler implements Thread.UncaughtExceptionHandler {

    /** Max chain hops to inspect — bounds the loop against pathological cause chains. */
    private static final int MAX_CHAIN_DEPTH = 10;

    /**
     * Class-name prefix of the app's own code. A null value disables this check, leaving only the
     * fixed "com.example." test.
     */
    public final String appPrefix;
    public final Thread.UncaughtExceptionHandler delegate;

    public CrashGuardHandler(
            final String appPrefix,
            final Thread.UncaughtExceptionHandler delegate) {
        this.appPrefix = appPrefix;
        this.delegate = delegate;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        // A null throwable is never absorbed and goes to the delegate.
        if (throwable != null && shouldSwallow(thread, throwable)) {
            Log.w(
                    "UmpCrashGuard",
                    "Absorbed UMP 4.0.0 consent-endpoint crash (#"
                            + CrashState.absorbedCrashes.incrementAndGet()
                            + ") on thread '" + thread.getName()
                            + "'. Ads stay uninitialized for this session; the "
                            + "process survives.",
                    throwable
            );

            // Report the absorbed crash, looked up reflectively.
            try {
                // Any failure of the lookup or the call is swallowed below, so reporting never
                // rethrows from inside the handler.
                final Object reporter = ProviderSource.class.getMethod("getInstance").invoke(null);
                if (reporter != null) {
                    ProviderSource.class.getMethod("recordException", Throwable.class)
                            .invoke(reporter, throwable);
                }
            } catch (Throwable ignored) {
                // Swallow: recording is best-effort.
            }
            // Returning without calling the delegate keeps the process alive; the failing thread
            // still terminates.
            return;
        }

        // Safe default: treat as a genuine crash.
        if (delegate != null) {
            // With a null delegate, a crash that is not absorbed is simply dropped.
            delegate.uncaughtException(thread, throwable);
        }
    }

    /**
     * True only off the main thread, and only when some throwable in the first 10 links of the
     * cause chain is a NoSuchElementException. The chain must also hold both a Scanner frame and a
     * consent SDK frame, and no app frame.
     */
    private boolean shouldSwallow(final Thread thread, final Throwable root) {
        // Non-main-thread only.
        try {
            final Looper mainLooper = Looper.getMainLooper();
            if (thread == null) {
                return false;
            }
            if (mainLooper != null && thread == mainLooper.getThread()) {
                return false;
            }
        } catch (Throwable ignored) {
            // If the main looper cannot be queried, the crash is not absorbed.
            return false;
        }

        // The throwable or any cause in the chain must be a
        // NoSuchElementException, and the chain's stacks must show both
        // Scanner and consent SDK frames.
        Throwable current = root;
        int depth = 0;
        while (current != null && depth < MAX_CHAIN_DEPTH) {
            if (current instanceof NoSuchElementException) {
                boolean hasScannerFrame = false;
                boolean hasConsentFrame = false;

                // Walk the full chain again to check for Scanner and consent SDK frames.
                Throwable probe = root;
                int probeDepth = 0;
                // Scans from the root rather than from the matching cause, so frames of the outer
                // wrappers count too.
                while (probe != null && probeDepth < MAX_CHAIN_DEPTH) {
                    final StackTraceElement[] stack = probe.getStackTrace();
                    if (stack != null) {
                        for (final StackTraceElement frame : stack) {
                            final String className = frame.getClassName();
                            if (className == null) {
                                continue;
                            }

                            if (className.startsWith("java.util.Scanner")) {
                                hasScannerFrame = true;
                            } else if (className.startsWith("com.google.android.gms.internal.consent_sdk")) {
                                hasConsentFrame = true;
                            } else {
                                // Abort if our app's code is in the stack.
                                if (className.startsWith("com.example.")) {
                                    // One app frame anywhere in the chain vetoes absorption, even
                                    // when Scanner and consent frames are present.
                                    return false;
                                }
                                if (appPrefix != null && className.startsWith(appPrefix)) {
                                    return false;
                                }
                            }
                        }
                    }

                    // Walk to cause, but guard against cause==this.
                    final Throwable next = probe.getCause();
                    // Only a direct self-cause is cut here; longer cycles are bounded by
                    // MAX_CHAIN_DEPTH.
                    probe = (next == probe) ? null : next;
                    probeDepth++;
                }

                return hasScannerFrame && hasConsentFrame;
            }

            // Walk to cause, but guard against cause==this.
            final Throwable next = current.getCause();
            current = (next == current) ? null : next;
            depth++;
        }

        return false;
    }

}
