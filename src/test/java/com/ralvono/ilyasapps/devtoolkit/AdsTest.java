/*
 * Robolectric tests that drive the home and JSON formatter screens through the ad flow. They cover
 * consent, the banner, the interstitial shown before a tool, the three-click block kept in the
 * admob_click_guard preferences, and an owned subscription removing ads. reset clears the static
 * interstitial holder and sets the cached context before each test, so nothing loaded in one test
 * carries into the next. settle runs two seconds of main-looper time so consent, ad loads and
 * dismissals can finish.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdClickGuard;
import app.ads.InterstitialManager;
import app.ads.ToolHelper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.UserMessagingPlatform;
import com.ralvono.ilyasapps.devtoolkit.activity.JsonFormatterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Ads: consent, banner, interstitial before a tool, the ad-click guard, no ads for premium users. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * One day in milliseconds, used to place click times and blocked-until stamps.
     */
    static final long DAY = 86_400_000L;
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        InterstitialManager.interstitialAd = null;
        InterstitialManager.loading = false;
        // AdClickGuard reads its preferences through this context, so it must point at the test
        // application.
        AdClickGuard.appContext = app;
    }

    static void settle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    static ViewGroup ads(Activity a) {
        return a.findViewById(R.id.adContainerOverlayout);
    }

    /** Taps the first tool row; returns the intent started before the looper runs. */
    static Intent tapFirstTool(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tool_list)).getChildAt(1).performClick();
        // The started intent is read before settling, so null means the tool did not open at once
        // and an ad came first.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void freeUserGetsConsentBannerAndInterstitialBeforeTool() {
        // Consent has not been gathered before the home screen starts.
        assertFalse(UserMessagingPlatform.getConsentInformation(app).canRequestAds());
        MainActivity main = Screens.home();
        // The default of true makes this fail unless the flag was actually written as false.
        assertFalse("written by the start's check", PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_premium_user", true));
        settle();
        assertTrue(UserMessagingPlatform.getConsentInformation(app).canRequestAds());
        assertEquals(View.VISIBLE, ads(main).getVisibility());
        assertEquals(1, ads(main).getChildCount());
        // A height above zero shows the banner was laid out, not only added.
        assertTrue(((AdView) ads(main).getChildAt(0)).getHeight() > 0);
        InterstitialAd first = InterstitialManager.interstitialAd;
        assertNotNull(first);
        // The ad shows first; the tool opens once it is dismissed, and the next ad is preloaded.
        assertNull(tapFirstTool(main));
        settle();
        assertEquals(ToolHelper.getTools().get(0).activityClass.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(InterstitialManager.interstitialAd);
        // assertNotSame shows that a new ad was loaded rather than the first one kept.
        assertNotSame(first, InterstitialManager.interstitialAd);
    }

    @Test
    public void threeAdClicksBlockAdsForAWeek() {
        MainActivity main = Screens.home();
        settle();
        AdView banner = (AdView) ads(main).getChildAt(0);
        // Two banner clicks and one interstitial click make three, and the block starts on the
        // third click, not before.
        banner.performClick();
        banner.performClick();
        assertFalse(AdClickGuard.isAdClickBlocked(app));
        InterstitialManager.interstitialAd.click();
        assertTrue(AdClickGuard.isAdClickBlocked(app));
        long until = app.getSharedPreferences("admob_click_guard", 0).getLong("blocked_until", 0);
        // blocked_until lies seven days ahead, with one minute allowed for the time the test
        // takes.
        assertTrue(Math.abs(until - System.currentTimeMillis() - 7 * DAY) < 60_000);
        // The held interstitial shows once more; none loads while blocked.
        assertNull(tapFirstTool(main));
        settle();
        assertNotNull(shadowOf(main).getNextStartedActivity());
        // The held ad was used up, and no new load starts while blocked.
        assertNull(InterstitialManager.interstitialAd);
        assertFalse(InterstitialManager.loading);
        // Non-null means the tool opened at once, with no ad in between.
        assertNotNull(tapFirstTool(main));
        JsonFormatterActivity tool = Screens.open(JsonFormatterActivity.class).get();
        settle();
        assertEquals(View.GONE, ads(tool).getVisibility());
        assertNull(InterstitialManager.interstitialAd);
    }

    @Test
    public void clickGuardCountsOneDayAndEndsAfterAWeek() {
        SharedPreferences sp = app.getSharedPreferences("admob_click_guard", 0);
        long now = System.currentTimeMillis();
        // Two stored clicks a day old plus one new click make three, yet the test expects no
        // block, because the old clicks fall outside one day.
        sp.edit().putString("click_times", (now - DAY - 5000) + "," + (now - DAY)).commit();
        AdClickGuard.recordAdClick();
        assertFalse(AdClickGuard.isAdClickBlocked(app));
        // A stored end ten days out still counts as blocked, but the check lowers it to at most
        // seven days from now.
        sp.edit().putLong("blocked_until", now + 10 * DAY).commit();
        assertTrue(AdClickGuard.isAdClickBlocked(app));
        assertTrue(sp.getLong("blocked_until", 0) <= System.currentTimeMillis() + 7 * DAY);
        // An end in the past lifts the block and removes the recorded click times.
        sp.edit().putLong("blocked_until", now - 1).commit();
        assertFalse(AdClickGuard.isAdClickBlocked(app));
        assertFalse(sp.contains("click_times"));
        // Once the block has ended, both the banner and the interstitial load again.
        MainActivity main = Screens.home();
        settle();
        assertEquals(1, ads(main).getChildCount());
        assertNotNull(InterstitialManager.interstitialAd);
    }

    @Test
    public void ownedPurchaseFoundAtStartHidesAds() {
        // The purchase is recorded before the home screen starts, so the start's purchase check
        // finds it.
        V0.c_2.addOwnedPurchase(app, app.getString(R.string.product_monthly), "subs");
        MainActivity main = Screens.home();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(prefs.getBoolean("is_premium_user", false));
        // The stored type follows the product, and the monthly product gives "monthly".
        assertEquals("monthly", prefs.getString("subscription_type", ""));
        settle();
        assertEquals(View.GONE, ads(main).getVisibility());
        // No child means no banner view was created at all, not just hidden.
        assertEquals(0, ads(main).getChildCount());
        assertNotNull(tapFirstTool(main));
        JsonFormatterActivity tool = Screens.open(JsonFormatterActivity.class).get();
        settle();
        assertEquals(View.GONE, ads(tool).getVisibility());
        assertEquals(0, ads(tool).getChildCount());
        // A stored premium flag that the store no longer reports is cleared at the next start.
        app.getSharedPreferences("billing_stand_in", 0).edit().clear().commit();
        Screens.home();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_premium_user", true));
    }
}
