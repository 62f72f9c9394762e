package com.google.android.gms.ads;

// Stands in for the Mobile Ads SDK's AdError: code, message, domain.
public class AdError {
    final int code;
    final String message;
    final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}
