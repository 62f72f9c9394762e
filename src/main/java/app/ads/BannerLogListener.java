/*
 * Banner ad listener whose only behavior is logging a warning tagged AdShower with the load
 * error's message; a successful load does nothing.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Logs banner load failures. */
public final class BannerLogListener extends AdListener {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        Log.w("AdShower", "Banner failed: " + loadAdError.getMessage());
    }
}
