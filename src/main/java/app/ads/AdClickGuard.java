package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Tracks ad clicks and blocks ad loading after too many clicks within a day.
 */
public abstract class AdClickGuard {

    /**
     * Created at class load, so the main looper must already exist by then.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Cached application Context for the click guard.
    public static volatile Context appContext;

    // SharedPreferences file used by the click guard.
    private static final String PREF_SPAM_NAME    = "admob_click_guard";

    // Comma-separated click timestamps.
    private static final String KEY_CLICK_TIMES   = "click_times";

    // Time until which ad loading is blocked.
    private static final String KEY_BLOCKED_UNTIL = "blocked_until";

    // Clicks within a day that trigger the block.
    private static final int    THRESHOLD         = 3;

    private static final long   ONE_DAY_MS        = 24L * 60 * 60 * 1000;

    private static final long   WEEK_MS           = 7L * ONE_DAY_MS;

    /** Lazily cache the Application context for the click-guard to use. */
    public static void cacheAppContext(final Context context) {
        // Only the first non-null context is kept; later calls never replace it.
        if (context != null && appContext == null) {
            final Context app = context.getApplicationContext();
            appContext = (app != null) ? app : context;
        }
    }

    /**
     * Record one ad click timestamp. Trims entries older than 24 hours,
     * appends the current time, and activates the 7-day block when the
     * list reaches {@link #THRESHOLD}.
     */
    public static void recordAdClick() {
        // Read before locking. Until some context has been cached, clicks are not recorded at all.
        final Context ctx = appContext;
        // Same monitor as the static synchronized isAdClickBlocked, so a record and a check never
        // interleave.
        synchronized (AdClickGuard.class) {
            if (ctx == null) {
                return;
            }
            cacheAppContext(ctx);
            try {
                final SharedPreferences sp = ctx.getSharedPreferences(
                        PREF_SPAM_NAME, Context.MODE_PRIVATE);
                final long now = System.currentTimeMillis();

                // String-only parse: split the stored CSV, skip garbage, drop
                // future entries and anything older than 24h, and rebuild the
                // trimmed list inline.
                final String existing = sp.getString(KEY_CLICK_TIMES, "");
                final StringBuilder sb = new StringBuilder();
                int count = 0;
                for (final String part : existing.split(",")) {
                    if (part.isEmpty()) {
                        continue;
                    }
                    final long t;
                    try {
                        t = Long.parseLong(part);
                    } catch (NumberFormatException ignored) {
                        continue;
                    }
                    // An entry exactly 86,400,000 ms old is already dropped. Future entries are
                    // discarded as clock damage.
                    if (t > now || now - t >= ONE_DAY_MS) {
                        continue;
                    }
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(t);
                    count++;
                }
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(now);
                count++;

                SharedPreferences.Editor editor = sp.edit();
                editor.putString(KEY_CLICK_TIMES, sb.toString());

                // Example: stored clicks 2 h and 1 h ago plus this one make 3, so loading is
                // blocked until now + 604,800,000 ms. Each further click while at 3 or more pushes
                // the end out again.
                if (count >= THRESHOLD) {
                    editor.putLong(KEY_BLOCKED_UNTIL, now + WEEK_MS);
                }
                editor.apply();
            } catch (Exception ignored) {
                // best-effort persistence; never crash the ad callback path
            }
        }
    }

    /** True while the 7-day click-spam block is active. Self-heals expiry and
     * caps absurd future timestamps (clock manipulation / corruption). */
    public static synchronized boolean isAdClickBlocked(final Context context) {
        if (context == null) {
            return false;
        }
        cacheAppContext(context);
        try {
            SharedPreferences sp = context.getSharedPreferences(PREF_SPAM_NAME, Context.MODE_PRIVATE);
            long blockedUntil = sp.getLong(KEY_BLOCKED_UNTIL, 0L);
            if (blockedUntil == 0L) {
                return false; // never blocked — fast path, skip every check below
            }
            long now = System.currentTimeMillis();
            long maxSane = now + WEEK_MS;
            // Example: a stored end ten days ahead is cut to seven days from now.
            if (blockedUntil > maxSane) { // can't be blocked beyond a week from now
                sp.edit().putLong(KEY_BLOCKED_UNTIL, maxSane).apply(); // cap + persist so we don't re-read the bad value next time
                blockedUntil = maxSane;
            }
            if (now < blockedUntil) {
                return true;
            }
            // block expired — clear the whole window so counting restarts clean
            sp.edit().remove(KEY_BLOCKED_UNTIL).remove(KEY_CLICK_TIMES).apply();
            return false;
        } catch (Exception e) {
            return false; // unreadable prefs → not blocked
        }
    }

}
