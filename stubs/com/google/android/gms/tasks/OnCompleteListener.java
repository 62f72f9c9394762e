package com.google.android.gms.tasks;

// Stands in for the Tasks API's OnCompleteListener.
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
