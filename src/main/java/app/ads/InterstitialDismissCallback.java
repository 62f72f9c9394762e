package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Clears the shown interstitial and loads the next one on dismissal. */
public final class InterstitialDismissCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loader;

    public InterstitialDismissCallback(final InterstitialLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Must be cleared before reloading, because loadInterstitial returns early while a stored
        // ad exists.
        InterstitialManager.interstitialAd = null;
        // Pre-load the next interstitial immediately after this one is dismissed.
        loader.manager.loadInterstitial();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        // Cleared but not reloaded, so the next load waits for another loadInterstitial call.
        InterstitialManager.interstitialAd = null;
    }
}
