/*
 * One callback type serves two roles, chosen by the constructor: kind 0 handles an app
 * interstitial for an InterstitialManager, and kind 1 relays full-screen events to a mediation
 * listener. The untyped target and source fields hold the pair of objects for that role, and each
 * handler casts them back according to kind.
 */
package app.ads;

import app.background.TaskRunnable;
import helper.ActivityHelper;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/** Full-screen callback for either an interstitial manager or a mediation adapter. */
public final class MediationFullScreenCallback extends FullScreenContentCallback {
    /**
     * Either 0 or 1, fixed at construction; it decides how target and source are cast, so the two
     * fields must match it.
     */
    public final int kind;
    public final Object target;
    public final Object source;

    public MediationFullScreenCallback(final InterstitialManager manager,
            final ActivityHelper activityHelper) {
        this.kind = 0;
        this.target = manager;
        this.source = activityHelper;
    }

    public MediationFullScreenCallback(final AbstractAdViewAdapter adapter,
            final MediationInterstitialListener listener) {
        this.kind = 1;
        this.source = adapter;
        this.target = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (kind == 0) {
            final InterstitialManager manager = (InterstitialManager) target;
            final ActivityHelper activityHelper = (ActivityHelper) source;
            InterstitialManager.interstitialAd = null;
            // The slot is cleared before reloading because loadInterstitial returns early while an
            // ad is still stored; the pending task then runs after the ad is gone.
            manager.loadInterstitial();
            ((TaskRunnable) activityHelper.task).run();
        } else {
            final MediationInterstitialListener listener = (MediationInterstitialListener) target;
            final AbstractAdViewAdapter adapter = (AbstractAdViewAdapter) source;
            listener.onAdClosed(adapter);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        if (kind == 0) {
            final ActivityHelper activityHelper = (ActivityHelper) source;
            InterstitialManager.interstitialAd = null;
            ((TaskRunnable) activityHelper.task).run();
        } else {
            // In the mediation role, show failures are not reported to the listener.
            super.onAdFailedToShowFullScreenContent(adError);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Only the mediation role reacts to the ad being shown.
        if (kind == 1) {
            final MediationInterstitialListener listener = (MediationInterstitialListener) target;
            final AbstractAdViewAdapter adapter = (AbstractAdViewAdapter) source;
            listener.onAdOpened(adapter);
        } else {
            super.onAdShowedFullScreenContent();
        }
    }
}
