/*
 * Test helpers that reach screens the way a user does: build the home screen, wait for its
 * purchase queries, tap a tool's row, and build the tool's activity from the intent that tap
 * started. Every step that can post work ends by idling the main looper, so assertions see
 * finished state.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.BillingManager;
import app.ads.Tool;
import app.ads.ToolHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Test helper: opens screens the way a user does, from the home screen. */
public final class Screens {
    private Screens() {}

    /** Starts the home screen and waits for its purchase-state check. */
    public static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        billing(main.billingManager);
        return main;
    }

    /** Waits for the owned-purchase queries (subscriptions, then in-app) under way. */
    public static void billing(BillingManager manager) {
        try {
            for (int i = 0; i < 2; i++) {
                // Blocks on an empty task submitted through f(), then idles the main looper so
                // callbacks posted back can run; the two rounds cover the two queries named above.
                manager.billingClient.f().submit(() -> {}).get();
                ShadowLooper.idleMainLooper();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the home screen's row of the tool and returns the intent the tap started. */
    public static Intent tapTool(MainActivity main, Class<? extends Activity> type) {
        ArrayList<Tool> tools = ToolHelper.getTools();
        LinearLayout list = main.findViewById(R.id.tool_list);
        int index = 0;
        // Plain TextView children are skipped without advancing index, and every other child is
        // matched in order to getTools, so the rows must follow that list's order.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView) continue;
            if (tools.get(index++).activityClass == type) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row for " + type);
    }

    /** Opens the tool screen from the home screen's row and returns its controller. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = tapTool(home(), type);
        // Building from the tap's intent gives the tool the same extras a real launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static ClipboardManager clipboard(Activity a) {
        return a.getSystemService(ClipboardManager.class);
    }

    public static String clip(Activity a) {
        return clipboard(a).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The intent inside the chooser the screen started last. */
    public static Intent shared(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Fails unless the last started activity was a chooser; callers get the intent it wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
