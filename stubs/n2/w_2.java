package n2;

import android.util.Log;

// Stands in for Crashlytics' session event writer: nothing is sent anywhere, each event is logged.
public final class w_2 {
    public void i(Throwable throwable, Thread thread, String type, p2.c_2 metadata, boolean fatal) {
        Log.e("FirebaseCrashlytics", (fatal ? "Fatal " : "Non-fatal ") + type + " on thread " + thread.getName()
                + " in session " + metadata.a, throwable);
    }
}
