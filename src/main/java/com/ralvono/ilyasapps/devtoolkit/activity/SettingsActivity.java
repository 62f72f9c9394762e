/*
 * Builds the settings list: eight rows send clicks to SettingsClickListener with codes 0 to 7, and
 * refreshLabels fills the theme, plan, account and build labels from preferences, in onCreate and
 * again on every resume. An optional language row shows the name for the saved app_language value
 * and gets an ActionClickListener that holds the label view.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import helper.ActivityHelper;

import app.ui.BaseActivity;

import app.ads.ToolHelper;
import app.ads.ActionClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.ui.listeners.SettingsClickListener;

import com.ralvono.ilyasapps.devtoolkit.R;

public class SettingsActivity extends BaseActivity {

    public ActivityHelper preferenceStore;
    public TextView themeText;
    public TextView planText;
    public TextView accountText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        setActionBarTitle(getString(R.string.settings_title));
        // Must exist before refreshLabels, which reads preferences through it.
        preferenceStore = new ActivityHelper(this);

        themeText = findViewById(R.id.text_dark_mode);
        planText = findViewById(R.id.text_subscription);
        accountText = findViewById(R.id.text_delete_account);

        findViewById(R.id.row_more_solutions)
                .setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.row_play_store)
                .setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.row_subscription)
                .setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.row_terms_of_service)
                .setOnClickListener(new SettingsClickListener(this, 3));
        findViewById(R.id.row_share_app)
                .setOnClickListener(new SettingsClickListener(this, 4));
        findViewById(R.id.row_delete_account)
                .setOnClickListener(new SettingsClickListener(this, 5));
        findViewById(R.id.layout_dark_mode)
                .setOnClickListener(new SettingsClickListener(this, 6));
        findViewById(R.id.row_report_problem)
                .setOnClickListener(new SettingsClickListener(this, 7));

        refreshLabels();

        // Language picker row is optional in the layout
        View languageRow = findViewById(R.id.row_language);
        // findViewById returns null when the layout has no such row, and the whole block is
        // skipped then.
        if (languageRow != null) {
            TextView languageValue = findViewById(R.id.text_language);
            if (languageValue != null) {
                // Stays empty if reading throws, and it is then resolved like any other saved
                // value.
                String saved = "";
                try {
                    // Before the user unlocks the device only device-protected storage is readable
                    UserManager userManager = (UserManager) getSystemService(Context.USER_SERVICE);
                    // A null UserManager falls back to the activity's own preferences.
                    saved = PreferenceManager.getDefaultSharedPreferences(userManager != null
                                    && !userManager.isUserUnlocked() ? createDeviceProtectedStorageContext() : this)
                            .getString("app_language", "");
                } catch (Exception ignored) {
                }
                String[] store = ToolHelper.LANGUAGE_NAMES;
                // The label comes from ToolHelper.LANGUAGE_NAMES at the index resolveLanguageIndex
                // returns for saved, as LanguageChangeListener labels the row.
                languageValue.setText(store[ToolHelper.resolveLanguageIndex(saved)]);
            }
            // If text_language is missing, languageValue is null and is passed to the listener as
            // null.
            languageRow.setOnClickListener(new ActionClickListener(0, this, languageValue));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshLabels();
    }

    public final void refreshLabels() {
        // Theme label
        String mode = ((SharedPreferences) preferenceStore.preferences)
                .getString("dark_mode", "system");
        switch (mode) {
            case "dark": themeText.setText(R.string.theme_dark); break;
            case "light": themeText.setText(R.string.theme_light); break;
            default: themeText.setText(R.string.theme_system); break;
        }

        // The plan and account labels follow the stored premium flag
        boolean premium = ((SharedPreferences) preferenceStore.preferences).getBoolean("is_premium_user", false);
        // The premium flag defaults to false, so a missing key shows the non-premium labels.
        if (premium) {
            planText.setText(R.string.premium_active);
            accountText.setText(R.string.deleted_account);
        } else {
            planText.setText(R.string.premium_title);
            accountText.setText(R.string.delete_account);
        }

        // Version / build identifier
        TextView buildText = findViewById(R.id.text_version);
        // The build label is formatted from fixed literals passed into the
        // settings_build_identifier string, not read from package info.
        buildText.setText(getString(
                R.string.settings_build_identifier,
                "1.0.5",
                17));
    }
}
