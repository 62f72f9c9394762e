package com.google.android.gms.ads;

// Stands in for the Mobile Ads SDK's AdSize: width and height in dp.
public final class AdSize {
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An inline adaptive banner as wide as asked and at most maxHeight dp high; here it takes the full height. */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }
}
