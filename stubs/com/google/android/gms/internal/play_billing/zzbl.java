package com.google.android.gms.internal.play_billing;

// Stands in for the Play Billing library's precondition checks.
public final class zzbl {
    private zzbl() {}

    /** Returns value, or throws NullPointerException with message when it is null. */
    public static <T> T zzc(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }
}
