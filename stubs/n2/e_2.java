package n2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Stands in for a Crashlytics worker: runs submitted tasks in order on one background thread.
public final class e_2 {
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void a(Runnable task) {
        executor.execute(task);
    }
}
