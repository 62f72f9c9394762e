/*
 * Opens the premium screen from the home screen's menu and checks plan prices, the computed yearly
 * savings, and how buttons and stored state react to purchases and restores. Purchase state lives
 * in the default shared preferences under is_premium_user and subscription_type. The tests read
 * those keys after each step, or seed them before the screen opens. Restores go through
 * Screens.billing so the owned-purchase queries finish before anything is asserted.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Premium screen: plans with prices and savings, purchases that end unpaid, restore, upgrade and manage. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * The default preferences of the application, where the purchase keys checked below are kept.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    static PremiumActivity open() {
        return open(Screens.home());
    }

    static PremiumActivity open(MainActivity main) {
        // Clicks the menu item with id 2 and builds the premium screen from the intent it started,
        // so the extras match a real launch; idling the looper then runs work the screen posted
        // during setup.
        shadowOf(main).clickMenuItem(2);
        PremiumActivity p = Robolectric.buildActivity(PremiumActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return p;
    }

    /**
     * Each restore starts owned-purchase queries, which are waited on before returning.
     */
    static void restore(PremiumActivity p) {
        p.findViewById(R.id.btn_restore_purchases).performClick();
        Screens.billing(p.billingManager);
    }

    static String text(PremiumActivity p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    static int shown(PremiumActivity p, int id) {
        return p.findViewById(id).getVisibility();
    }

    @Test
    public void plansShowPricesAndPurchasesEndUnpaid() {
        PremiumActivity p = open();
        for (int card : new int[] {R.id.card_subscription_monthly, R.id.card_subscription_yearly, R.id.card_lifetime})
            assertEquals(View.VISIBLE, shown(p, card));
        assertEquals("$2.49", text(p, R.id.text_price_monthly));
        assertEquals("$19.99", text(p, R.id.text_price_yearly));
        assertEquals("$29.99", text(p, R.id.text_price_lifetime));
        // 1 - 19.99 / (12 * 2.49) = 33 %; 19.99 / 12 = 1.67 a month.
        assertEquals("Save 33% with the yearly plan", text(p, R.id.text_subscription_status));
        assertEquals("Only $1.67 per month", text(p, R.id.text_restore_purchases));
        assertTrue(p.findViewById(R.id.btn_subscribe_monthly).isEnabled());
        assertEquals(View.GONE, shown(p, R.id.btn_manage_subscription));
        // Buying ends unpaid: nothing stored, the plans stay on offer.
        for (int id : new int[] {R.id.btn_subscribe_monthly, R.id.btn_purchase_lifetime}) {
            p.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        // No toast and no stored plan after either purchase: the flow ends without payment and
        // leaves the preferences untouched.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(prefs.getBoolean("is_premium_user", false));
        assertEquals("", prefs.getString("subscription_type", ""));
        assertEquals(p.getString(R.string.subscribe_title), text(p, R.id.btn_subscribe_monthly));
        assertEquals(View.VISIBLE, shown(p, R.id.card_lifetime));
    }

    @Test
    public void restoreWithNothingOwnedClearsAStalePlan() throws Exception {
        MainActivity main = Screens.home();
        // Seeding before the screen opens makes it start in the monthly-plan state, so the yearly
        // button shows the upgrade title.
        prefs.edit().putBoolean("is_premium_user", true).putString("subscription_type", "monthly").commit();
        PremiumActivity p = open(main);
        assertEquals(p.getString(R.string.upgrade_title), text(p, R.id.btn_subscribe_yearly));
        restore(p);
        // With nothing owned, the restore reports purchase_failed and clears both keys; the
        // default "x" proves subscription_type now holds an empty string rather than being absent.
        assertEquals(p.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("is_premium_user", true));
        assertEquals("", prefs.getString("subscription_type", "x"));
        assertEquals(p.getString(R.string.subscribe_title), text(p, R.id.btn_subscribe_yearly));
    }

    @Test
    public void restoredMonthlyPlanOffersUpgradeAndManage() throws Exception {
        V0.c_2.addOwnedPurchase(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getString(R.string.product_monthly), "subs");
        PremiumActivity p = open();
        restore(p);
        // Restore finds the monthly plan: a success toast, the premium flag set, and the monthly
        // button showing renew and disabled.
        assertEquals(p.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("is_premium_user", false));
        assertEquals(p.getString(R.string.renew_title), text(p, R.id.btn_subscribe_monthly));
        assertFalse(p.findViewById(R.id.btn_subscribe_monthly).isEnabled());
        // The upgrade flow ends unpaid as well and keeps the monthly plan.
        p.findViewById(R.id.btn_subscribe_yearly).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("monthly", prefs.getString("subscription_type", ""));
        p.findViewById(R.id.btn_manage_subscription).performClick();
        Intent manage = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        // Manage opens a view intent whose data is the google_play string resource.
        assertEquals(p.getString(R.string.google_play), manage.getDataString());
    }
}
