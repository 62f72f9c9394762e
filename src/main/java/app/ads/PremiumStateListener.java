/*
 * Callback through which billing checks deliver one premium or not-premium result.
 */
package app.ads;

public interface PremiumStateListener {
    void onPremiumStateChanged(boolean isPremium);
}
