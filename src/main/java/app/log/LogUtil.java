package app.log;

import android.util.Log;

/** Logging under "TRuntime."-prefixed tags. */
public final class LogUtil {
    private LogUtil() {}

    public static String tag(String name) {
        return "TRuntime." + name;
    }

    public static void warn(String name, String format, Object... args) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, String.format(format, args));
        }
    }
}
