/*
 * Tests MainActivity through Screens.home(). InterstitialManager and RatePrompt keep their state
 * in static fields. fresh() resets them before each test so every run starts with no ad, no load
 * in progress and no prompt instance. The ad test sets those fields directly to force the no-ad
 * path. The rate test seeds the prompt's SharedPreferences and reads back the stored times.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.InterstitialManager;
import app.ads.RatePrompt;
import app.ads.Tool;
import app.ads.ToolHelper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ralvono.ilyasapps.devtoolkit.activity.JsonFormatterActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.XmlFormatterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home screen: the tool list, the interstitial before a tool, back to leave, the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * 7 × 24 × 3600 × 1000 ms.
     */
    static final long WEEK = 604_800_000L;

    @Before
    public void fresh() {
        InterstitialManager.interstitialAd = null;
        InterstitialManager.loading = false;
        RatePrompt.instance = null;
    }

    @Test
    public void listsEveryToolUnderItsCategoryAndOpensIt() {
        MainActivity main = Screens.home();
        LinearLayout list = main.findViewById(R.id.tool_list);
        // 22 tools plus 6 category headers, with a header as the first child.
        assertEquals(22 + 6, list.getChildCount());
        assertEquals("Formatters", ((TextView) list.getChildAt(0)).getText().toString());
        for (Tool tool : ToolHelper.getTools()) {
            // tapTool returns the intent the tap started, which must target that tool's own
            // activity.
            assertEquals(tool.activityClass.getName(), Screens.tapTool(main, (Class<? extends Activity>) tool.activityClass).getComponent().getClassName());
        }
    }

    @Test
    public void aLoadedInterstitialShowsBeforeTheTool() {
        MainActivity main = Screens.home();
        InterstitialAd ad = InterstitialManager.interstitialAd;
        assertNotNull("preloaded after the first layout", ad);
        LinearLayout list = main.findViewById(R.id.tool_list);
        // Child 1 is the first tool under the first header. While an ad is loaded, the tap starts
        // nothing yet.
        list.getChildAt(1).performClick();
        assertNull("the tool waits for the ad", shadowOf(main).getNextStartedActivity());
        // Idling the main looper runs the ad flow. After it, the tool opens and a different ad has
        // been loaded in place of the one used.
        ShadowLooper.idleMainLooper();
        assertEquals(JsonFormatterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(InterstitialManager.interstitialAd);
        assertNotSame("the next one is preloaded", ad, InterstitialManager.interstitialAd);

        // With no ad but a load in progress, the tool must open at once instead of waiting for the
        // load.
        InterstitialManager.interstitialAd = null;
        InterstitialManager.loading = true;
        list.getChildAt(2).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(XmlFormatterActivity.class.getName(), started.getComponent().getClassName());
    }

    static void back(MainActivity main) {
        // Both the down and up events are sent, as a real key press would send them.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = Screens.home();
        back(main);
        assertEquals(main.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The wait runs on real time, past the two-second window, so the next press counts as a
        // first press again. The toast is reset so the following check sees only the new toast.
        Thread.sleep(2100);
        ShadowToast.reset();
        back(main);
        assertFalse("the window has passed", main.isFinishing());
        assertEquals(main.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratePromptRunsWhenDueThenWaitsAWeek() {
        // The preferences file and key names must match the ones RatePrompt writes.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rate_prompt_prefs", 0);
        long later = System.currentTimeMillis() + 60_000;
        // retry_after a minute ahead means the prompt is not due. It must stay unchanged, while
        // first_seen_at still gets recorded.
        prefs.edit().putLong("retry_after", later).commit();
        Screens.home();
        assertEquals("not due: no flow", later, prefs.getLong("retry_after", 0));
        assertTrue(prefs.getLong("first_seen_at", 0) > 0);

        prefs.edit().putLong("retry_after", System.currentTimeMillis()).commit();
        // Clearing the instance makes the next home screen run the prompt check again.
        RatePrompt.instance = null;
        long now = System.currentTimeMillis();
        Screens.home();
        // After the flow runs, retry_after moves to now plus one week, within a 5-second
        // tolerance.
        assertEquals(now + WEEK, prefs.getLong("retry_after", 0), 5_000);
    }
}
