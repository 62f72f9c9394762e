package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// Stands in for the Mobile Ads SDK's banner view: a plain View of the ad size. No network is used: after
// loadAd its listener (the one set when the report runs) gets onAdLoaded, or a failure when unit id or size
// is missing; a click on the view reports onAdClicked and onAdOpened.
public class AdView extends View {
    String adUnitId;
    AdSize adSize;
    AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        boolean ready = adUnitId != null && adSize != null;
        post(() -> {
            if (adListener == null) return;
            if (ready) {
                adListener.onAdLoaded();
                // This stub reports the impression right after the load, with no ad rendered. The
                // Mobile Ads SDK reports it only once the ad is shown.
                adListener.onAdImpression();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(0, "The ad size and ad unit ID must be set before loadAd is called.", "com.google.android.gms.ads"));
            }
        });
    }

    /** Drops the listener, so a pending report reaches no one. */
    public void destroy() {
        adListener = null;
    }

    /** No refresh runs here, so pausing and resuming change nothing. */
    public void pause() {
    }

    public void resume() {
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = adSize == null ? 0 : Math.round(adSize.width * density);
        int h = adSize == null ? 0 : Math.round(adSize.height * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }
}
