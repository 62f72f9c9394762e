/*
 * Receives the result of one interstitial load request. On success it publishes the ad in the
 * manager's static slot and chains dismissal handling; on failure it empties the slot. Both paths
 * clear the loading flag, which lets loadInterstitial start another request.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Stores the loaded interstitial and wires its full-screen callbacks. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialManager manager;

    public InterstitialLoadCallback(final InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(final InterstitialAd ad) {
        InterstitialManager.interstitialAd = ad;
        InterstitialManager.loading = false;
        final InterstitialDismissCallback dismissCallback = new InterstitialDismissCallback(this);
        // Wrapping the dismiss callback means clicks get counted, and dismissal then triggers the
        // next load through this callback's manager.
        ad.setFullScreenContentCallback(new ForwardingFullScreenCallback(dismissCallback));
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        InterstitialManager.interstitialAd = null;
        InterstitialManager.loading = false;
        Log.w("AdShower", "Interstitial failed: " + loadAdError.getMessage());
    }
}
