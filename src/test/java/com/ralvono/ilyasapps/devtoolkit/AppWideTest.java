/*
 * Robolectric tests of behaviour that every screen shares, exercised mainly through the Base64
 * tool and the settings screen. The helpers open screens through the app's own navigation, where
 * home menu item 1 starts settings. They click a view and idle the main looper so posted work and
 * dialogs appear, then return the latest alert dialog. restore calls f.o_2.l(-1) and resets the
 * default Locale after each test, since theme and language choices would otherwise carry into the
 * next one.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.ui.BaseActivity;

import com.ralvono.ilyasapps.devtoolkit.activity.Base64Activity;
import com.ralvono.ilyasapps.devtoolkit.activity.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/** What every screen shares: action bar, theme, language, copy, share, very large input. */
@RunWith(RobolectricTestRunner.class)
public class AppWideTest {
    /**
     * Captured when the test object is made, before the test changes anything.
     */
    final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        f.o_2.l(-1);
        Locale.setDefault(locale);
    }

    static ActivityController<SettingsActivity> openSettings() {
        MainActivity main = Screens.home();
        shadowOf(main).clickMenuItem(1);
        // Settings is built from the intent the menu click started, so it gets the same extras it
        // gets in the app.
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    static AlertDialog click(BaseActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static Base64Activity encoded(String text) {
        Base64Activity a = Screens.open(Base64Activity.class).get();
        a.inputText.setText(text);
        // Runs the primary action on the typed text; for "hi" the output is "aGk=".
        click(a, R.id.btnPrimary);
        return a;
    }

    static int night(BaseActivity a) {
        // Masks uiMode down to the night bits, giving UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
        return a.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    static Intent shared(Base64Activity a) throws Exception {
        click(a, R.id.btnShareOutput);
        // The share work runs on backgroundExecutor, and an empty task is submitted and awaited
        // there before the looper is idled and the chooser is looked for.
        BaseActivity.backgroundExecutor.submit(() -> {}).get();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT, and null means nothing was
        // started.
        return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void toolScreenShowsTitleAndUpArrowAndUpFinishes() {
        Base64Activity a = Screens.open(Base64Activity.class).get();
        ActionBar bar = a.getActionBar();
        assertEquals(a.getString(R.string.tool_base64), bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the id that the up arrow reports as a menu item.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void themePickerStoresTheModeAndEveryScreenUsesIt() {
        ActivityController<SettingsActivity> c = openSettings();
        SettingsActivity s = c.get();
        assertEquals(s.getString(R.string.theme_system), s.themeText.getText().toString());
        // The theme row has the id row_more_solutions, and item 2 of its list is Dark.
        AlertDialog d = click(s, R.id.row_more_solutions);
        assertEquals(s.getString(R.string.theme_dark), d.getListView().getItemAtPosition(2).toString());
        shadowOf(d).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(s).getString("dark_mode", null));
        // Picking a theme recreates the settings screen, so the controller now holds a new
        // instance.
        assertNotSame("recreated", s, c.get());
        assertEquals(s.getString(R.string.theme_dark), c.get().themeText.getText().toString());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(Screens.home()));
        f.o_2.l(-1);
        ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The new MainActivity is expected to come up dark from the stored "dark_mode" value
        // alone.
        assertEquals("a fresh start reads the stored mode", Configuration.UI_MODE_NIGHT_YES, night(restarted.get()));
    }

    @Test
    public void languagePickerStoresRelabelsAndRestarts() {
        SettingsActivity s = openSettings().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(s);
        TextView label = s.findViewById(R.id.text_language);
        assertEquals("English", label.getText().toString());
        // Item 0 is English, the language already in use, so nothing is stored and no restart
        // starts.
        shadowOf(click(s, R.id.row_language)).clickOnItem(0);
        assertNull("English is already in use", prefs.getString("app_language", null));
        assertNull(shadowOf(s).getNextStartedActivity());
        // The restart exits the process right after startActivity: the monitor ends the click there.
        Intent[] restart = new Intent[1];
        Instrumentation.ActivityMonitor stop = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                restart[0] = intent;
                throw new IllegalStateException("restart");
            }
        };
        ShadowInstrumentation.getInstrumentation().addMonitor(stop);
        try {
            shadowOf(click(s, R.id.row_language)).clickOnItem(9);
            // Reached only if picking the item started no activity through the monitor.
            fail("no restart");
        } catch (IllegalStateException expected) {
            assertEquals("restart", expected.getMessage());
        } finally {
            // Removed in finally so that activity starts in later tests are not intercepted.
            ShadowInstrumentation.getInstrumentation().removeMonitor(stop);
        }
        // Item 9 is Russian; the choice is stored and the row relabelled before the restart.
        assertEquals("ru", prefs.getString("app_language", null));
        assertEquals("Русский", label.getText().toString());
        assertEquals(MainActivity.class.getName(), restart[0].getComponent().getClassName());
        // Both flags must be set so the restart clears the old task and starts MainActivity in a
        // new one.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, restart[0].getFlags() & newTask);
        SettingsActivity next = openSettings().get();
        // A screen opened after the restart carries the stored language in its configuration.
        assertEquals("ru", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Русский", ((TextView) next.findViewById(R.id.text_language)).getText().toString());
        // The restarted screens speak it: a tool's title and its empty-input message.
        Base64Activity tool = encoded("");
        assertEquals("Кодировщик Base64", tool.getActionBar().getTitle().toString());
        assertEquals("Введите данные", Screens.text(tool, R.id.statusView));
        // Arabic is laid out right to left.
        prefs.edit().putString("app_language", "ar").commit();
        tool = encoded("");
        assertEquals("ترميز Base64", tool.getActionBar().getTitle().toString());
        // statusView takes the right-to-left layout direction.
        assertEquals(View.LAYOUT_DIRECTION_RTL, tool.findViewById(R.id.statusView).getLayoutDirection());
    }

    @Test
    public void copyPutsTheOutputOnTheClipboardWithToastAndVibration() {
        Base64Activity a = encoded("hi");
        click(a, R.id.btnCopyOutput);
        assertEquals("aGk=", a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        // Copying also vibrates for 30 ms, alongside the clipboard and the toast.
        assertEquals(30, shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void shareSendsShortTextInlineAndLongTextThroughTheCacheFile() throws Exception {
        Base64Activity a = encoded("hi");
        // Short output goes inline as EXTRA_TEXT.
        assertEquals("aGk=", shared(a).getStringExtra(Intent.EXTRA_TEXT));

        // 80,000 one-byte characters encode to at least 4 × 26,667 = 106,668 Base64 characters,
        // above the 102,400 checked below.
        a.inputText.setText("x".repeat(80_000));
        click(a, R.id.btnPrimary);
        String out = a.outputText.getText().toString();
        assertTrue(out.length() > 102_400);
        Intent send = shared(a);
        // Long output leaves out EXTRA_TEXT and goes as a file-provider content URI with read
        // permission granted.
        assertNull(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + a.getPackageName() + ".fileprovider/cache/shared_output.txt", uri.toString());
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            // The shared file holds exactly the output.
            assertEquals(out, new String(in.readAllBytes()));
        }

        File file = new File(a.getCacheDir(), "shared_output.txt");
        // Replacing the cache file with a directory of the same name makes writing it fail.
        assertTrue(file.delete() && file.mkdir());
        assertNull("the file cannot be written", shared(a));
        // On failure nothing is shared and the generic error toast appears.
        assertEquals(a.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void veryLargeInputSurvivesRecreateOutsideTheBundle() {
        ActivityController<Base64Activity> c = Screens.open(Base64Activity.class);
        String big = "y".repeat(70_000);
        c.get().inputText.setText(big);
        Bundle state = new Bundle();
        c.saveInstanceState(state);
        Parcel p = Parcel.obtain();
        state.writeToParcel(p, 0);
        // The parcelled state must stay under 65,536 bytes, and the 70,000-character text alone
        // would take about 140,000 bytes as UTF-16, so it cannot be in the bundle.
        assertTrue(p.dataSize() < 65_536);
        c.recreate();
        // After recreate the full text is back, so it was kept outside the bundle.
        assertEquals(big, c.get().inputText.getText().toString());
    }
}
