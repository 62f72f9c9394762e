/*
 * Shows monthly, yearly and lifetime purchase offers and keeps their cards and buttons in step
 * with two inputs: the stored subscription_type string and which product objects the
 * BillingManager has loaded. refreshButtons applies both inputs. It runs in onCreate before
 * billingManager exists, so offers start hidden or disabled, and it runs again on every resume.
 * onCreate links the manager to this activity and calls connectAndQuery, and onDestroy asks the
 * manager to disconnect. Button clicks go to PremiumClickListener with codes 0 to 4.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import helper.ActivityHelper;

import app.ui.BaseActivity;

import app.ads.BillingManager;
import app.ads.ToolHelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.listeners.PremiumClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvono.ilyasapps.devtoolkit.R;

/**
 * Premium purchase screen.
 */
public class PremiumActivity extends BaseActivity {

    /**
     * Its preferences field is cast to SharedPreferences at each read.
     */
    public ActivityHelper preferenceStore;
    public BillingManager billingManager;

    // Cards
    public MaterialCardView subscribeMonthlyCard;
    public MaterialCardView subscribeYearlyCard;
    public MaterialCardView lifetimeCard;

    // Buttons
    public MaterialButton monthlyButton;
    public MaterialButton yearlyButton;
    public MaterialButton lifetimeButton;
    public MaterialButton manageButton;

    // Price texts
    public TextView priceMonthlyText;
    public TextView priceYearlyText;
    public TextView priceLifetimeText;

    // Status texts
    public TextView statusText;
    public TextView restoreText;
    public TextView lifetimeStatusText;
    public TextView renewalText;
    public TextView billingInfoText;

    // ── Lifecycle ──────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_premium);
        setActionBarTitle(getString(R.string.premium_title));
        // Must exist before refreshButtons runs, since that method reads the stored tier through
        // it.
        preferenceStore = new ActivityHelper(this);

        subscribeMonthlyCard = findViewById(R.id.card_subscription_monthly);
        subscribeYearlyCard = findViewById(R.id.card_subscription_yearly);
        lifetimeCard = findViewById(R.id.card_lifetime);

        monthlyButton = findViewById(R.id.btn_subscribe_monthly);
        yearlyButton = findViewById(R.id.btn_subscribe_yearly);
        lifetimeButton = findViewById(R.id.btn_purchase_lifetime);
        manageButton = findViewById(R.id.btn_manage_subscription);

        priceMonthlyText = findViewById(R.id.text_price_monthly);
        priceYearlyText = findViewById(R.id.text_price_yearly);
        priceLifetimeText = findViewById(R.id.text_price_lifetime);

        statusText = findViewById(R.id.text_subscription_status);
        restoreText = findViewById(R.id.text_restore_purchases);
        lifetimeStatusText = findViewById(R.id.text_lifetime_status);
        renewalText = findViewById(R.id.text_renewal_info);
        billingInfoText = findViewById(R.id.text_terms_policy);

        monthlyButton.setOnClickListener(new PremiumClickListener(this, 0));
        yearlyButton.setOnClickListener(new PremiumClickListener(this, 1));
        lifetimeButton.setOnClickListener(new PremiumClickListener(this, 2));
        manageButton.setOnClickListener(new PremiumClickListener(this, 3));

        MaterialButton restoreBtn = findViewById(R.id.btn_restore_purchases);
        // findViewById can return null for this id, so the listener is attached only when the view
        // exists.
        if (restoreBtn != null) {
            restoreBtn.setOnClickListener(new PremiumClickListener(this, 4));
        }

        // billingManager is still null at this point, so every product flag is false and all offer
        // cards start hidden.
        refreshButtons();

        billingManager = new BillingManager(this);
        billingManager.activity = this;
        billingManager.connectAndQuery();
    }

    @Override
    public final void onDestroy() {
        // Null if onCreate stopped before the billing setup.
        if (billingManager != null) {
            billingManager.scheduleDisconnect();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-applies the stored tier and any loaded products each time the screen resumes.
        refreshButtons();
    }

    // ── Helpers ────────────────────────────────────────────────

    public final void refreshButtons() {
        // A missing key gives an empty tier that matches none of the three plans, so all three
        // booleans are false.
        String tier = ((SharedPreferences) preferenceStore.preferences).getString("subscription_type", "");
        boolean isLifetime = "lifetime".equals(tier);
        boolean isMonthly = "monthly".equals(tier);
        boolean isYearly = "yearly".equals(tier);
        boolean isSubscribed = isMonthly || isYearly;

        // Lifetime owners see only the unlocked status: every offer, the renewal and billing text,
        // and the manage button are hidden, and the method returns before checking products.
        if (isLifetime) {
            subscribeMonthlyCard.setVisibility(View.GONE);
            subscribeYearlyCard.setVisibility(View.GONE);
            lifetimeCard.setVisibility(View.GONE);
            renewalText.setVisibility(View.GONE);
            billingInfoText.setVisibility(View.GONE);
            manageButton.setVisibility(View.GONE);
            lifetimeStatusText.setVisibility(View.VISIBLE);
            lifetimeStatusText.setText(R.string.lifetime_unlocked);
            return;
        }

        // An offer counts as ready only when the manager exists and holds the product object for
        // it.
        boolean monthlyReady = billingManager != null
                && billingManager.monthlyProduct != null;
        boolean yearlyReady = billingManager != null
                && billingManager.yearlyProduct != null;
        boolean lifetimeReady = billingManager != null
                && billingManager.lifetimeProduct != null;

        // True when either subscription product is loaded, whatever the stored tier is; it
        // controls the renewal and billing text.
        boolean hasActiveSubscription = monthlyReady || yearlyReady;

        lifetimeCard.setVisibility(lifetimeReady ? View.VISIBLE : View.GONE);
        renewalText.setVisibility(hasActiveSubscription ? View.VISIBLE : View.GONE);
        billingInfoText.setVisibility(hasActiveSubscription ? View.VISIBLE : View.GONE);
        manageButton.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
        lifetimeStatusText.setVisibility(View.GONE);

        // Yearly subscribers don't see the monthly card
        subscribeMonthlyCard.setVisibility(monthlyReady && !isYearly ? View.VISIBLE : View.GONE);
        subscribeYearlyCard.setVisibility(yearlyReady ? View.VISIBLE : View.GONE);

        // Example: with tier monthly and both products loaded, both cards show, the monthly button
        // reads renew and is disabled, and the yearly button reads upgrade and is enabled. With
        // tier yearly only the yearly button's text and state change here.
        if (isMonthly) {
            // Monthly subscribers can upgrade to yearly
            monthlyButton.setText(R.string.renew_title);
            monthlyButton.setEnabled(false);
            yearlyButton.setText(R.string.upgrade_title);
            yearlyButton.setEnabled(yearlyReady);
        } else if (isYearly) {
            yearlyButton.setText(R.string.renew_title);
            yearlyButton.setEnabled(false);
        } else {
            monthlyButton.setText(R.string.subscribe_title);
            monthlyButton.setEnabled(monthlyReady);
            yearlyButton.setText(R.string.subscribe_title);
            yearlyButton.setEnabled(yearlyReady);
        }

        // Reset on every pass, whatever the subscription tier.
        lifetimeButton.setEnabled(lifetimeReady);
        lifetimeButton.setText(R.string.purchase_title);
    }

    public final void openPlayStore() {
        // Any failure, such as no activity that can handle the view intent, is logged and
        // swallowed, so the screen stays open.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.google_play))));
        } catch (Exception error) {
            ToolHelper.logMessage("play store: " + error.getMessage());
        }
    }

}
