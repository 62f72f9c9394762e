// Stand-in for androidx.activity's ReportFullyDrawnExecutor: holds the pending runnable h, run on the main thread by ActionRunnable 10.
package androidx.activity;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.ActionRunnable;

import java.util.concurrent.Executor;

public final class i_2 implements Executor {
    public Runnable h;

    @Override
    public void execute(Runnable runnable) {
        h = runnable;
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, 10));
    }
}
