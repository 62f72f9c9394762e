package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

// Stands in for the consent SDK's per-application component holder; zzb() is its consent information.
public final class zza {
    static zza instance;
    final Context appContext;
    final zzj consentInformation = new zzj();

    zza(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized zza zza(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) instance = new zza(app);
        return instance;
    }

    public zzj zzb() {
        return consentInformation;
    }
}
