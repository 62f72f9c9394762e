/*
 * Handles product-detail query results for BillingManager in one of two modes fixed at
 * construction. Mode 0 keeps the first returned product as the lifetime product, reads its
 * one-time offer token and notifies the activity; any other mode assigns returned details to the
 * monthly or yearly slot by product id. As a PremiumStateListener it only asks the manager to
 * schedule a disconnect.
 */
package app.ads;

import app.dispatch.GradientStops;
import app.ui.listeners.PremiumMessageRunnable;
import app.ui.listeners.PremiumRefreshRunnable;

import java.util.List;

public final class BillingQueryCallback implements PremiumStateListener {

    public final BillingManager manager;

    @Override
    public void onPremiumStateChanged(boolean isPremium) {
        // The state value is ignored; every notification ends in scheduleDisconnect.
        manager.scheduleDisconnect();
    }

    /**
     * Any value other than 0 takes the subscriptions branch.
     */
    public final int queryKind; // 0 = lifetime, 1 = subscriptions

    public BillingQueryCallback(BillingManager manager, int queryKind) {
        this.queryKind = queryKind;
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    public void onQueryResult(V0.j_2 billingResult,
                              GradientStops listOfProductDetails) {
        if (queryKind == 0) {
            // Errors here go through showMessage, so the text is only logged while the screen is
            // refreshed.
            if (billingResult.a != 0) {
                manager.showMessage("queryProduct: " + billingResult.c);
                return;
            }
            List<V0.n> products = (List<V0.n>) listOfProductDetails.h;
            if (products == null || products.isEmpty()) {
                manager.showMessage("no products returned");
                return;
            }
            // Only the first product is used, without comparing it to lifetimeSku.
            manager.lifetimeProduct = products.get(0);
            String offerToken = null;
            if (manager.lifetimeProduct != null) {
                V0.k_2 otp =
                        manager.lifetimeProduct.a();
                if (otp != null) {
                    offerToken = otp.a;
                }
            }
            // Details without a one-time offer still stay in lifetimeProduct; the activity then
            // gets only the refresh below.
            if (offerToken == null) {
                ToolHelper.logMessage("lifetime loaded but getOneTimePurchaseOfferDetails() was"
                        + " null for " + manager.lifetimeProduct.c + " \u2014 check the"
                        + " purchase option is legacyCompatible and ACTIVE");
            }
            if (manager.activity != null) {
                if (offerToken != null) {
                    manager.activity.runOnUiThread(
                            new PremiumMessageRunnable(
                            manager.activity, offerToken, 1));
                }
                manager.activity.runOnUiThread(
                        new PremiumRefreshRunnable(
                        manager.activity, 0));
            }
        } else {
            // Failures here are only logged, with no UI refresh, and earlier monthly and yearly
            // details are kept.
            if (billingResult.a != 0) {
                ToolHelper.logMessage("querySubscriptions: " + billingResult.c);
                return;
            }
            List<V0.n> products = (List<V0.n>) listOfProductDetails.h;
            if (products == null) {
                return;
            }
            // Products matching neither SKU are ignored, and a slot absent from the result keeps
            // its previous value.
            for (V0.n pd : products) {
                if (manager.monthlySku.equals(pd.c)) {
                    manager.monthlyProduct = pd;
                } else if (manager.yearlySku.equals(pd.c)) {
                    manager.yearlyProduct = pd;
                }
            }
            if (manager.activity != null) {
                manager.activity.runOnUiThread(
                        new PremiumRefreshRunnable(
                        manager.activity, 0));
            }
        }
    }
}
