/*
 * Full-screen counterpart of the banner forwarding listener: it records each click in the click
 * guard, then passes every event to the delegate. Unlike the banner version, it never checks the
 * delegate for null, so one must be supplied.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Forwards full-screen ad events to a delegate and records ad clicks. */
public final class ForwardingFullScreenCallback extends FullScreenContentCallback {

    public final FullScreenContentCallback delegate;

    public ForwardingFullScreenCallback(final FullScreenContentCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked() {
        // The click is counted before the delegate sees it.
        AdClickGuard.recordAdClick();
        delegate.onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        delegate.onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        delegate.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdImpression() {
        delegate.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        delegate.onAdShowedFullScreenContent();
    }
}
