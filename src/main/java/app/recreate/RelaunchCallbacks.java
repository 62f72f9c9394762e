package app.recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Watches a relaunched activity; when its old instance pauses after being destroyed without starting, its stop is queued.
public final class RelaunchCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object token;
    private Activity activity;
    private final int activityHash;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public RelaunchCallbacks(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (a == activity) started = true;
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            activity = null;
            destroyed = true;
        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (destroyed && !stopQueued && !started && queueStop(a)) {
            stopQueued = true;
            token = null;
        }
    }

    private boolean queueStop(Activity a) {
        try {
            Object activityToken = ActivityRelauncher.tokenField.get(a);
            if (activityToken != token || a.hashCode() != activityHash) return false;
            Object thread = ActivityRelauncher.mainThreadField.get(a);
            ActivityRelauncher.mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (ActivityRelauncher.stopMethod != null) {
                        ActivityRelauncher.stopMethod.invoke(thread, activityToken, false, "AppCompat recreation");
                    } else {
                        ActivityRelauncher.legacyStopMethod.invoke(thread, activityToken, false);
                    }
                } catch (Throwable ignored) {
                }
            });
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    @Override public void onActivityCreated(Activity a, Bundle b) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
}
