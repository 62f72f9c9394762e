package com.google.android.gms.tasks;

// Stands in for the Tasks API's TaskCompletionSource: the producer side of one Task.
public class TaskCompletionSource<TResult> {
    final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.finish(result, null)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) {
        return task.finish(result, null);
    }

    public boolean trySetException(Exception e) {
        return task.finish(null, e);
    }
}
