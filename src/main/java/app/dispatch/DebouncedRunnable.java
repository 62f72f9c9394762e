/*
 * Reports a blocked interstitial load as a failure with code 3 to the InterstitialLoadCallback
 * held in target. target must be of that type, or run throws.
 */
package app.dispatch;

import app.ads.InterstitialLoadCallback;

import com.google.android.gms.ads.LoadAdError;

/** Kind 9: ends an interstitial load the click guard blocked, so loading resets and a later call may load. */
public final class DebouncedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DebouncedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((InterstitialLoadCallback) target).onAdFailedToLoad(new LoadAdError(3, "Ad loading blocked after repeated clicks", "app"));
    }
}
