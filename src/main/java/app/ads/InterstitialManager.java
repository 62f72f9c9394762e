package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.UserManager;
import android.preference.PreferenceManager;

import app.dispatch.DebouncedRunnable;
import app.ui.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.consent_sdk.zza;
import com.ralvono.ilyasapps.devtoolkit.R;

/**
 * Manages interstitial AdMob ads.
 */
public final class InterstitialManager {

    /**
     * Static, so one loaded ad and one loading flag are shared by every instance in the process.
     */
    public static InterstitialAd interstitialAd;

    public static boolean loading = false;

    public AdView bannerView;

    public final Context context;

    public final Activity activity;

    /**
     * Constructs an InterstitialManager for the given activity and context.
     *
     * @param context  the base activity context
     * @param activity the android.app.Activity for showing interstitials
     */
    public InterstitialManager(
            final BaseActivity context,
            final Activity activity
    ) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Determines whether AdMob ads may be loaded: only for users without the
     * premium flag, or when reading the preferences fails.
     *
     * @param context the application context
     * @return true if ads should be shown, false if they should be hidden
     */
    public static boolean shouldShowAds(final Context context) {
        try {
            // Before the user unlocks, credential-encrypted storage is unreadable, so the
            // device-protected context is used instead.
            UserManager userManager = (UserManager) context.getSystemService("user");
            return !PreferenceManager.getDefaultSharedPreferences(userManager != null && !userManager.isUserUnlocked()
                    ? context.createDeviceProtectedStorageContext() : context).getBoolean("is_premium_user", false);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Pre-loads an interstitial if ads are shown and one is not already
     * loaded or loading, and only once consent allows ad requests.
     */
    public void loadInterstitial() {
        if (!shouldShowAds(context)) {
            return;
        }
        if (loading || interstitialAd != null) {
            return;
        }
        // Set before the consent check so that overlapping calls start no second request. It is
        // cleared again when consent blocks.
        loading = true;
        String adUnitId = context.getString(R.string.ad_interstitial_id);
        // Nothing is requested until consent allows ads; a later call retries.
        if (!zza.zza(context).zzb().canRequestAds()) {
            loading = false;
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
        AdClickGuard.cacheAppContext(context);
        // This check also clears an expired block, so the first load after expiry goes straight to
        // InterstitialAd.load.
        if (AdClickGuard.isAdClickBlocked(context)) {
            // While ad clicks are blocked, the callback is handed to a delayed runnable instead of loading.
            AdClickGuard.mainHandler.postDelayed(new DebouncedRunnable(callback, 9), 1000L);
        } else {
            InterstitialAd.load(context, adUnitId, adRequest, callback);
        }
    }

}
