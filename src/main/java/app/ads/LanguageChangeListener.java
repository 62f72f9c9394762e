/*
 * Applies a language picked from a settings dialog. It saves the chosen code in preferences,
 * updates the summary label and restarts the app. Picking the language already in effect only
 * closes the dialog.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ralvono.ilyasapps.devtoolkit.activity.SettingsActivity;

public final class LanguageChangeListener implements DialogInterface.OnClickListener {
    public final String currentLanguage;
    public final int defaultIndex;
    public final SettingsActivity settingsActivity;
    public final TextView summary;

    public LanguageChangeListener(String currentLanguage, int defaultIndex, SettingsActivity settingsActivity, TextView summary) {
        this.currentLanguage = currentLanguage;
        this.defaultIndex = defaultIndex;
        this.settingsActivity = settingsActivity;
        this.summary = summary;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        String str = ToolHelper.LANGUAGE_CODES[i];
        // An empty current language counts as the default entry, so picking defaultIndex then is
        // also a no-op.
        if (str.equals(this.currentLanguage) || (this.currentLanguage.isEmpty() && i == this.defaultIndex)) {
            return;
        }
        SettingsActivity settingsActivity = this.settingsActivity;
        UserManager userManager = (UserManager) settingsActivity.getSystemService("user");
        // While the user is still locked, credential-protected storage is unavailable, so the
        // device-protected storage context is used; a missing UserManager counts as unlocked.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences((userManager == null || userManager.isUserUnlocked()) ? settingsActivity : settingsActivity.createDeviceProtectedStorageContext());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString("app_language", str);
        edit.apply();
        TextView textView = this.summary;
        if (textView != null) {
            // LANGUAGE_NAMES is read with the same index as LANGUAGE_CODES, so both arrays must
            // stay aligned.
            textView.setText(ToolHelper.LANGUAGE_NAMES[i]);
        }
        try {
            // Commits an empty edit to the package's default preferences file before the process
            // ends. A RuntimeException here is ignored so the restart still runs.
            SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences(settingsActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.commit();
        } catch (RuntimeException unused) {
        }
        Intent launchIntentForPackage = settingsActivity.getPackageManager().getLaunchIntentForPackage(settingsActivity.getPackageName());
        // Without a launch intent, the activity is only recreated and the process keeps running.
        if (launchIntentForPackage == null) {
            settingsActivity.recreate();
            return;
        }
        // The new task replaces the old back stack, and exit(0) then ends the current process.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        settingsActivity.startActivity(launchIntentForPackage);
        Runtime.getRuntime().exit(0);
    }
}
