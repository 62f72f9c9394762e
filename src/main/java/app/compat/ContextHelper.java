/*
 * Looks up a system service by class, getting null when the platform offers no such service.
 */
package app.compat;

import android.content.Context;

// Context calls by class.
public final class ContextHelper {
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
