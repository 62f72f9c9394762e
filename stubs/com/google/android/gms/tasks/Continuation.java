package com.google.android.gms.tasks;

// Stands in for the Tasks API's Continuation.
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
