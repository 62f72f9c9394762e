package com.google.android.gms.ads;

// Stands in for the Mobile Ads SDK's AdRequest; it carries nothing here.
public class AdRequest {
    AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
