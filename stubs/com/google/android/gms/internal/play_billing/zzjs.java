package com.google.android.gms.internal.play_billing;

// Stands in for the Play Billing library's reasons for a failed call, as logged.
public enum zzjs {
    MISSING_RESULT_FROM_EXECUTE_ASYNC
}
