package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

// Stands in for the Mobile Ads SDK's interstitial: load hands an ad to the callback on the main thread;
// show reports shown and impression at once and the dismissal on the main thread after; click reports a
// click on the showing ad.
public class InterstitialAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    final String adUnitId;
    FullScreenContentCallback callback;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // Load always succeeds here, ignoring context and request, so onAdFailedToLoad is never
        // called. The Mobile Ads SDK can fail a load.
        MAIN.post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shown = callback;
        if (shown == null) return;
        shown.onAdShowedFullScreenContent();
        shown.onAdImpression();
        MAIN.post(shown::onAdDismissedFullScreenContent);
    }

    /** The user taps the showing ad. */
    public void click() {
        if (callback != null) callback.onAdClicked();
    }
}
