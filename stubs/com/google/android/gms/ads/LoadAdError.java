package com.google.android.gms.ads;

// Stands in for the Mobile Ads SDK's LoadAdError.
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
