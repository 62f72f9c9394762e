package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// Stands in for the Tasks API's Task: completes once with a result or an exception; complete-listeners
// run on the main thread once it is complete.
public class Task<TResult> {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    boolean complete;
    TResult result;
    Exception exception;

    Task() {}

    synchronized boolean finish(TResult result, Exception exception) {
        if (complete) return false;
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (OnCompleteListener<TResult> listener : listeners) MAIN.post(() -> listener.onComplete(this));
        listeners.clear();
        return true;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // A failed task throws a plain RuntimeException here, where the Tasks API throws
        // RuntimeExecutionException wrapping the cause.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) MAIN.post(() -> listener.onComplete(this));
        else listeners.add(listener);
        return this;
    }
}
