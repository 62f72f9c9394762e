/*
 * Finishes a premium restore from the in-app purchase query result together with the subscription
 * type, token and subscription-query outcome given to its constructor. It decides whether the user
 * is premium, writes that to default SharedPreferences and reports it to the listener. A lifetime
 * purchase overrides any subscription, and a failed query never turns a stored premium flag off.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;
import android.preference.PreferenceManager;

import java.util.List;

public final class PremiumRestoreListener implements V0.p_2 {

    public final BillingManager manager;
    public final String subscriptionType;
    public final boolean subsQuerySucceeded;
    public final PremiumStateListener listener;
    public final String purchaseToken;

    public PremiumRestoreListener(BillingManager manager, String subscriptionType, boolean subsQuerySucceeded, PremiumStateListener listener, String purchaseToken) {
        this.manager = manager;
        this.subscriptionType = subscriptionType;
        this.subsQuerySucceeded = subsQuerySucceeded;
        this.listener = listener;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final void a(V0.j_2 billingResult, List list) {
        // A null list counts as a failed query even when the code is 0.
        boolean inappQuerySucceeded = billingResult.a == 0
                && list != null;
        boolean lifetimeOwned = false;
        if (inappQuerySucceeded) {
            for (V0.o_2 p : (List<V0.o_2>) list) {
                if (p.c.optInt("purchaseState", 1)
                        == 4) {
                    continue; // PENDING, never entitles
                }
                // Each owned lifetime purchase is acknowledged here, before preferences are
                // written.
                if (p.a().contains(manager.lifetimeSku)) {
                    lifetimeOwned = true;
                    manager.acknowledgeIfNeeded(p);
                }
            }
        }

        // use device-protected storage while the user is still locked (Direct Boot)
        Context context = manager.appContext;
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        if (userManager != null && !userManager.isUserUnlocked()) {
            context = context.createDeviceProtectedStorageContext();
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Premium when a subscription type was passed in or a lifetime purchase was found, e.g.
        // "monthly" with a failed in-app query still gives true.
        boolean isPremium = !"".equals(subscriptionType) || lifetimeOwned;

        // Only a negative answer is held back: e.g. an empty subscriptionType with a failed in-app
        // query reports the stored is_premium_user and writes nothing.
        if (!isPremium && (!subsQuerySucceeded || !inappQuerySucceeded)) {
            // a failed query must not clear premium; keep the stored state
            ToolHelper.logMessage("restore: query failed (subs ok=" + subsQuerySucceeded + ", inapp ok=" + inappQuerySucceeded + ") - keeping existing entitlement");
            listener.onPremiumStateChanged(sharedPreferences.getBoolean("is_premium_user", false));
            return;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_premium_user", isPremium);
        editor.apply();
        // Lifetime wins over the subscription type and clears the token; otherwise the passed type
        // and token, or "" for a null token, are stored.
        if (lifetimeOwned) {
            sharedPreferences.edit().putString("subscription_type", "lifetime").apply();
            sharedPreferences.edit().putString("purchase_token", "").apply();
        } else {
            sharedPreferences.edit().putString("subscription_type", subscriptionType).apply();
            String tokenToSave = purchaseToken != null ? purchaseToken : "";
            sharedPreferences.edit().putString("purchase_token", tokenToSave).apply();
        }

        listener.onPremiumStateChanged(isPremium);
    }
}
