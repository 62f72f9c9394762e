/*
 * Wraps another banner-style ad listener so that each event is passed through unchanged, with one
 * addition: a click is first recorded in the shared click guard, which can later block ad loading.
 * A null delegate is allowed, and events are then dropped after the click is recorded.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Forwards ad events to a delegate and records ad clicks. */
public final class ForwardingAdListener extends AdListener {

    public final AdListener delegate;

    public ForwardingAdListener(final AdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked() {
        // The click is recorded before forwarding, and even when no delegate exists, so it counts
        // toward the block no matter who is listening.
        AdClickGuard.recordAdClick();
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (delegate != null) {
            delegate.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        if (delegate != null) {
            delegate.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public void onAdImpression() {
        if (delegate != null) {
            delegate.onAdImpression();
        }
    }

    @Override
    public void onAdLoaded() {
        if (delegate != null) {
            delegate.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        if (delegate != null) {
            delegate.onAdOpened();
        }
    }

    @Override
    public void onAdSwipeGestureClicked() {
        if (delegate != null) {
            delegate.onAdSwipeGestureClicked();
        }
    }
}
