package com.google.android.gms.tasks;

// Stands in for the Tasks API's CancellationTokenSource: records that cancellation was asked for.
public class CancellationTokenSource {
    public volatile boolean cancellationRequested;

    public void cancel() {
        cancellationRequested = true;
    }
}
