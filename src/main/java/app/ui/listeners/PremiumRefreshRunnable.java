package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;

import app.ads.BillingManager;
import app.ui.PremiumDialogListener;

import java.util.Locale;

public final class PremiumRefreshRunnable implements Runnable {
    public final int action;
    public final PremiumActivity activity;

    public PremiumRefreshRunnable(PremiumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String fallbackPrice = null;
        PremiumActivity premiumActivity = this.activity;
        switch (this.action) {
            case 0: {
                if (premiumActivity.isFinishing()) return;
                if (premiumActivity.isDestroyed()) return;
                // getLastPricingPhase can return null, and a label whose price is null keeps its
                // current text rather than being cleared.
                V0.l_2 monthlyPhase = BillingManager.getLastPricingPhase(premiumActivity.billingManager.monthlyProduct);
                String monthlyPrice;
                if (monthlyPhase != null) {
                    monthlyPrice = monthlyPhase.a;
                } else {
                    monthlyPrice = null;
                }
                V0.l_2 yearlyPhase = BillingManager.getLastPricingPhase(premiumActivity.billingManager.yearlyProduct);
                String yearlyPrice;
                if (yearlyPhase != null) {
                    yearlyPrice = yearlyPhase.a;
                } else {
                    yearlyPrice = null;
                }
                V0.n lifetimeProduct = premiumActivity.billingManager.lifetimeProduct;
                String lifetimePrice;
                V0.k_2 offerDetails;
                if (lifetimeProduct != null && (offerDetails = lifetimeProduct.a()) != null) {
                    lifetimePrice = offerDetails.a;
                } else {
                    lifetimePrice = null;
                }
                if (monthlyPrice != null) {
                    premiumActivity.priceMonthlyText.setText(monthlyPrice);
                }
                if (yearlyPrice != null) {
                    premiumActivity.priceYearlyText.setText(yearlyPrice);
                }
                if (lifetimePrice != null) {
                    premiumActivity.priceLifetimeText.setText(lifetimePrice);
                }
                BillingManager billingManager = premiumActivity.billingManager;
                V0.l_2 monthlyAmountPhase = BillingManager.getLastPricingPhase(billingManager.monthlyProduct);
                // Amounts are micros, millionths of the currency unit, which matches the division
                // by 1E06 below; a missing phase counts as 0, and that disables the saving figure.
                long monthlyMicros;
                if (monthlyAmountPhase != null) {
                    monthlyMicros = monthlyAmountPhase.b;
                } else {
                    monthlyMicros = 0L;
                }
                V0.l_2 yearlyAmountPhase = BillingManager.getLastPricingPhase(billingManager.yearlyProduct);
                long yearlyMicros;
                if (yearlyAmountPhase != null) {
                    yearlyMicros = yearlyAmountPhase.b;
                } else {
                    yearlyMicros = 0L;
                }
                // percentage saved by paying yearly instead of twelve monthly payments
                int savings;
                // The saving is one minus the yearly price over twelve monthly prices, as a
                // rounded percentage. Monthly 4,990,000 and yearly 35,880,000 micros give 1 −
                // 35.88/59.88 ≈ 0.40, so 40. A missing amount, or a yearly price of at least
                // twelve months, gives 0 and leaves the status text as it was.
                if (monthlyMicros <= 0L || yearlyMicros <= 0L
                        || (savings = (int) Math.round((1.0 - yearlyMicros / (monthlyMicros * 12.0)) * 100.0)) <= 0) {
                    savings = 0;
                }
                if (savings > 0) {
                    premiumActivity.statusText.setText(premiumActivity.getString(R.string.yearly_savings, Integer.valueOf(savings)));
                    premiumActivity.statusText.setVisibility(View.VISIBLE);
                    V0.l_2 yearlyPerMonthPhase = BillingManager.getLastPricingPhase(premiumActivity.billingManager.yearlyProduct);
                    long yearlyAmount;
                    if (yearlyPerMonthPhase != null) {
                        yearlyAmount = yearlyPerMonthPhase.b;
                    } else {
                        yearlyAmount = 0L;
                    }
                    if (yearlyAmount > 0L) {
                        StringBuilder builder = new StringBuilder();
                        BillingManager manager = premiumActivity.billingManager;
                        V0.l_2 symbolPhase = BillingManager.getLastPricingPhase(manager.yearlyProduct);
                        String formattedPrice;
                        if (symbolPhase != null) {
                            formattedPrice = symbolPhase.a;
                        } else {
                            formattedPrice = null;
                        }
                        // The currency symbol comes from the yearly price text, falling back to
                        // the monthly and then the lifetime text when one is missing.
                        if (formattedPrice == null) {
                            V0.l_2 monthlySymbolPhase = BillingManager.getLastPricingPhase(manager.monthlyProduct);
                            if (monthlySymbolPhase != null) {
                                formattedPrice = monthlySymbolPhase.a;
                            } else {
                                formattedPrice = null;
                            }
                        }
                        if (formattedPrice == null) {
                            V0.n lifetime = manager.lifetimeProduct;
                            if (lifetime != null) {
                                V0.k_2 lifetimeOffer = lifetime.a();
                                if (lifetimeOffer != null) {
                                    fallbackPrice = lifetimeOffer.a;
                                }
                            }
                            formattedPrice = fallbackPrice;
                        }
                        // keep only the currency prefix of the formatted price
                        String currency = "";
                        if (formattedPrice != null) {
                            // The regex deletes everything from the first run of digits, dots,
                            // commas or spaces to the end, so "$39.99" leaves "$". A price with
                            // the symbol after the number, such as "39,99 €", leaves an empty
                            // prefix, and no symbol is shown.
                            String prefix = formattedPrice.replaceAll("[\\d.,\\s]+.*$", "");
                            if (!prefix.isEmpty()) {
                                currency = prefix;
                            }
                        }
                        // The per-month figure is the yearly micros divided by 12 and by a
                        // million, printed with two decimals and a dot separator: 35,880,000 gives
                        // "2.99", so "$2.99".
                        Object[] formatArgs = {builder.append(currency)
                                .append(String.format(Locale.US, "%.2f", Double.valueOf(yearlyAmount / 12.0 / 1E06)))
                                .toString()};
                        premiumActivity.restoreText.setText(premiumActivity.getString(R.string.yearly_per_month, formatArgs));
                        premiumActivity.restoreText.setVisibility(View.VISIBLE);
                    }
                }
                // Buttons are refreshed even when no prices were found, so their state does not
                // wait on product loading.
                premiumActivity.refreshButtons();
                return;
            }
            case 1: {
                if (premiumActivity.isFinishing()) return;
                if (premiumActivity.isDestroyed()) return;
                Toast.makeText(premiumActivity, R.string.purchase_success, Toast.LENGTH_LONG).show();
                premiumActivity.refreshButtons();
                // The reminder flag is read and then cleared before the dialog is built, so each
                // time the flag is set it yields at most one dialog, even if this runs again.
                if (!((SharedPreferences) premiumActivity.preferenceStore.preferences).getBoolean("show_cancel_sub_reminder", false)) return;
                ((SharedPreferences) premiumActivity.preferenceStore.preferences).edit().putBoolean("show_cancel_sub_reminder", false).apply();
                L.j_2 dialogBuilder = new L.j_2(premiumActivity);
                f.b_2 params = dialogBuilder.i;
                params.d = params.a.getText(R.string.cancel_sub_title);
                params.f = params.a.getText(R.string.cancel_sub_message);
                // Listener code 1 selects which PremiumDialogListener behaviour the
                // cancel_sub_manage choice triggers.
                PremiumDialogListener dialogListener = new PremiumDialogListener(premiumActivity, 1);
                params.g = params.a.getText(R.string.cancel_sub_manage);
                params.h = dialogListener;
                dialogBuilder.e(android.R.string.ok, null);
                params.l = false;
                dialogBuilder.f();
                return;
            }
            default: {
                if (premiumActivity.isFinishing()) return;
                if (premiumActivity.isDestroyed()) return;
                premiumActivity.refreshButtons();
            }
        }
    }
}
