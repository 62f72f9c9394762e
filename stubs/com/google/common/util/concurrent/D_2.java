package com.google.common.util.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Stands in for Guava's aggregate future node: completes once with a value (h) or a failure (i); k holds its inputs.
public class D_2 implements ListenableFuture<Object> {
    public Object k;
    final CountDownLatch done = new CountDownLatch(1);
    Object value;
    Throwable failure;
    boolean cancelled;

    final List<Runnable> listeners = new ArrayList<>();

    boolean complete(Object v, Throwable t, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done.getCount() == 0) return false;
            value = v;
            failure = t;
            cancelled = cancel;
            done.countDown();
            toRun = new ArrayList<>(listeners);
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    public boolean h(Object v) {
        return complete(v, null, false);
    }

    public boolean i(Throwable t) {
        return complete(null, t, false);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // mayInterrupt is ignored here, unlike Guava's future, which records it for wasInterrupted
        // and interruptTask.
        return complete(null, null, true);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) throw new TimeoutException();
        return result();
    }

    Object result() throws ExecutionException {
        if (cancelled) throw new java.util.concurrent.CancellationException();
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (this) {
            if (done.getCount() != 0) {
                listeners.add(r);
                return;
            }
        }
        r.run();
    }
}
