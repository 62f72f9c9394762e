package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;

// Stands in for the consent SDK's entry point. No consent form is ever required here, so the form is
// dismissed at once without error.
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return zza.zza(context).zzb();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, V1.b_2 onDismissed) {
        onDismissed.a(null);
    }
}
