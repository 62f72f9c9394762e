package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.internal.play_billing.zzbl;
import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;

import app.ads.BillingManager;
import callbacks.OnSuccessListenerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PremiumClickListener implements View.OnClickListener {
    public final int action;
    public final PremiumActivity activity;

    public PremiumClickListener(PremiumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PremiumActivity premiumActivity = this.activity;
        switch (this.action) {
            case 0: {
                premiumActivity.vibrateDevice();
                V0.n monthlyProduct = premiumActivity.billingManager.monthlyProduct;
                // an active yearly plan is switched instead of buying a second one
                if ("yearly".equals(((SharedPreferences) premiumActivity.preferenceStore.preferences).getString("subscription_type", ""))) {
                    premiumActivity.billingManager.launchUpgradeFlow(premiumActivity, monthlyProduct,
                            ((SharedPreferences) premiumActivity.preferenceStore.preferences).getString("purchase_token", ""));
                    return;
                }
                // A missing subscription_type reads as empty, which matches neither plan, so the
                // plain purchase flow runs.
                premiumActivity.billingManager.launchPurchaseFlow(premiumActivity, monthlyProduct);
                return;
            }
            case 1: {
                premiumActivity.vibrateDevice();
                V0.n yearlyProduct = premiumActivity.billingManager.yearlyProduct;
                // Mirror of the monthly case: a stored monthly plan is switched to yearly, and the
                // saved purchase token, or an empty string if none is stored, is passed along.
                if ("monthly".equals(((SharedPreferences) premiumActivity.preferenceStore.preferences).getString("subscription_type", ""))) {
                    premiumActivity.billingManager.launchUpgradeFlow(premiumActivity, yearlyProduct,
                            ((SharedPreferences) premiumActivity.preferenceStore.preferences).getString("purchase_token", ""));
                    return;
                }
                premiumActivity.billingManager.launchPurchaseFlow(premiumActivity, yearlyProduct);
                return;
            }
            case 2: {
                premiumActivity.vibrateDevice();
                BillingManager billingManager = premiumActivity.billingManager;
                V0.c_2 billingClient = billingManager.billingClient;
                // A finishing or destroyed activity cannot host the purchase screen, so the
                // attempt stops with an error.
                if (premiumActivity.isFinishing() || premiumActivity.isDestroyed()) {
                    billingManager.showError("activity not available");
                    return;
                }
                // When this check fails, the user is told to try again and connectAndQuery is
                // started, so that a later tap may find the check passing.
                if (!billingClient.F()) {
                    billingManager.showError("billing not ready \u2014 try again in a moment");
                    billingManager.connectAndQuery();
                    return;
                }
                V0.n lifetimeProduct = billingManager.lifetimeProduct;
                // Both the product and the result of its a() call must be present; otherwise the
                // error says the product is not loaded and a fresh lifetime query is started.
                if (lifetimeProduct != null && lifetimeProduct.a() != null) {
                    B1.p_2 detailsParamsBuilder = new B1.p_2(20);
                    detailsParamsBuilder.q(billingManager.lifetimeProduct);
                    zzbl.zzc((V0.n) detailsParamsBuilder.h,
                            "ProductDetails is required for constructing ProductDetailsParams.");
                    V0.e_2 productDetailsParams = new V0.e_2(detailsParamsBuilder);
                    B1.p_2 flowParamsBuilder = new B1.p_2(19);
                    V0.f_2 updateParams = new V0.f_2();
                    updateParams.b = 0;
                    updateParams.a = true;
                    flowParamsBuilder.i = updateParams;
                    List<V0.e_2> paramsList = Collections.singletonList(productDetailsParams);
                    flowParamsBuilder.h = new ArrayList<>(paramsList);
                    V0.h flowParams = flowParamsBuilder.b();
                    // The launch is wrapped so that a non-zero a field in the result, shown with
                    // its c text, or any thrown error becomes a visible message instead of a
                    // crash.
                    try {
                        V0.j_2 result = billingClient.c(premiumActivity, flowParams);
                        if (result.a != 0) {
                            billingManager.showError("launch: " + result.c);
                        }
                    }
                    catch (Throwable throwable) {
                        billingManager.showError("launch threw: " + throwable.getMessage());
                    }
                    return;
                }
                billingManager.showError("product not loaded");
                billingManager.queryLifetimeProduct();
                return;
            }
            case 3: {
                premiumActivity.vibrateDevice();
                premiumActivity.openPlayStore();
                return;
            }
            default: {
                premiumActivity.vibrateDevice();
                // The helper is built with this activity and the code 10, which it uses when the
                // status check completes.
                premiumActivity.billingManager.checkSubscriptionStatus(new OnSuccessListenerHelper(premiumActivity, 10));
            }
        }
    }
}
