/*
 * Drives the settings screen under Robolectric: screen() reaches it from the home screen's menu,
 * tap() clicks a view and returns the intent that click started, and label() reads a TextView's
 * text. The tests check what each row starts, that the more-apps dialog lists six different
 * catalogue apps plus a developer entry, and that labels follow the stored language and premium
 * preferences. Dialogs and intents are read back through Robolectric shadows. The main looper is
 * idled after each click so that work posted by a listener has run before anything is read.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.AppCatalog;
import app.ads.AppEntry;
import app.ads.ToolHelper;

import com.ralvono.ilyasapps.devtoolkit.activity.ContactUsActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** Settings screen: the rows, the more-apps pick, and the language, plan and version labels. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Clicks menu item 1 on the home screen, then builds the settings activity from the very
     * intent that click started. setup() runs create, start and resume, and idling the looper lets
     * posted work finish before views are read. The controller is returned rather than the
     * activity so labelsFollowStoredLanguageAndPlan can pause and resume the screen.
     */
    static ActivityController<SettingsActivity> screen() {
        MainActivity main = Screens.home();
        shadowOf(main).clickMenuItem(1);
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /**
     * For tests that never need to drive the lifecycle after setup.
     */
    static SettingsActivity open() {
        return screen().get();
    }

    /**
     * Gives null when the click started no activity, for example when it only showed a dialog.
     * getNextStartedActivity takes the oldest unread started intent, so reading after every click
     * keeps each intent paired with its own row.
     */
    static Intent tap(SettingsActivity s, int row) {
        s.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(s).getNextStartedActivity();
    }

    static String label(SettingsActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRowDoesWhatItsListenerSays() {
        SettingsActivity s = open();
        String pkg = s.getPackageName(), web = "https://play.google.com/store/apps/details?id=" + pkg;
        // This row starts nothing and shows the theme dialog instead, which lists exactly three
        // choices; it is dismissed so that later dialogs are not mixed up with it.
        assertNull(tap(s, R.id.row_more_solutions));
        AlertDialog theme = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(s.getString(R.string.theme_title), shadowOf(theme).getTitle().toString());
        assertEquals(3, theme.getListView().getCount());
        theme.dismiss();
        assertEquals(PremiumActivity.class.getName(), tap(s, R.id.row_play_store).getComponent().getClassName());
        assertEquals("market://details?id=" + pkg, tap(s, R.id.row_subscription).getDataString());
        // The started intent carries the ACTION_SEND intent in EXTRA_INTENT, the way a chooser
        // does, and its text must contain the web listing URL built above.
        Intent send = tap(s, R.id.row_terms_of_service).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(web));
        assertEquals(s.getString(R.string.privacy_policy_url), tap(s, R.id.layout_dark_mode).getDataString());
        assertEquals(s.getString(R.string.delete_account_url), tap(s, R.id.row_delete_account).getDataString());
        assertEquals(ContactUsActivity.class.getName(), tap(s, R.id.row_report_problem).getComponent().getClassName());
        // Without a store app the listing opens as a web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(s.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        assertEquals(web, tap(s, R.id.row_subscription).getDataString());
    }

    @Test
    public void moreAppsOffersSixCatalogueAppsAndTheDeveloperPage() {
        SettingsActivity s = open();
        Map<String, String> catalogue = new HashMap<>();
        // Maps each label to its package id, so the labels shown in the dialog can be traced back
        // to catalogue entries.
        for (AppEntry e : AppCatalog.apps) catalogue.put(e.label, e.packageId);
        // Two rounds: pick 0 must open the market page of whichever app is listed first, and pick
        // 6 the developer page. The dialog is reopened each round because a pick ends it.
        for (int pick : new int[] {0, 6}) {
            assertNull(tap(s, R.id.row_share_app));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ListView list = dialog.getListView();
            assertEquals(7, list.getCount());
            HashSet<String> apps = new HashSet<>();
            // Six labels must give six different known packages: a label missing from the
            // catalogue adds null, and a repeated app leaves the set smaller than 6.
            for (int i = 0; i < 6; i++) apps.add(catalogue.get((String) list.getItemAtPosition(i)));
            assertEquals(6, apps.size());
            assertFalse(apps.contains(null));
            assertEquals(s.getString(R.string.more_from_developer), list.getItemAtPosition(6));
            String expected = pick == 6 ? s.getString(R.string.ai_share_playstore_dev_url)
                    : "market://details?id=" + catalogue.get((String) list.getItemAtPosition(0));
            shadowOf(dialog).clickOnItem(pick);
            assertEquals(expected, shadowOf(s).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void labelsFollowStoredLanguageAndPlan() {
        // Written before the screen is built so that onCreate reads language index 8. commit()
        // writes synchronously, so the value is in place when screen() runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("app_language", ToolHelper.LANGUAGE_CODES[8]).commit();
        ActivityController<SettingsActivity> c = screen();
        SettingsActivity s = c.get();
        assertEquals(ToolHelper.LANGUAGE_NAMES[8], label(s, R.id.text_language));
        assertEquals(s.getString(R.string.premium_title), label(s, R.id.text_subscription));
        assertEquals(s.getString(R.string.delete_account), label(s, R.id.text_delete_account));
        // The version label is the settings_build_identifier string formatted with "1.0.5" and 17.
        assertEquals(s.getString(R.string.settings_build_identifier, "1.0.5", 17), label(s, R.id.text_version));
        PreferenceManager.getDefaultSharedPreferences(s).edit().putBoolean("is_premium_user", true).commit();
        // Pause then resume re-enters onResume with the premium flag now set. The asserts below
        // pass only if the labels are refreshed there and not just in onCreate.
        c.pause().resume();
        assertEquals(s.getString(R.string.premium_active), label(s, R.id.text_subscription));
        assertEquals(s.getString(R.string.deleted_account), label(s, R.id.text_delete_account));
    }
}
