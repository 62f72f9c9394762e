package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

// Stands in for the consent SDK's consent information. No consent server is reached: an update succeeds
// on the main thread with no consent required, and from then on ads may be requested.
public final class zzj implements ConsentInformation {
    volatile boolean updated;

    @Override
    public boolean canRequestAds() {
        return updated;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, V1.g params, OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        // This stub ignores params and onFailure, and it never reports a failure.
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }
}
