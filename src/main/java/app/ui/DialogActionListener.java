/*
 * Handles clicks from three kinds of dialogs, chosen by actionId. Action 0 stores a theme choice
 * and recreates the activity. Action 1 runs a task, after an interstitial ad when one is ready.
 * Any other value opens a store page for an app picked from a list.
 */
package app.ui;

import app.ads.AppEntry;
import app.ads.ForwardingFullScreenCallback;
import app.ads.InterstitialManager;
import app.ads.MediationFullScreenCallback;
import app.background.TaskRunnable;
import helper.ActivityHelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.SettingsActivity;

import java.util.ArrayList;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final BaseActivity owner;
    /**
     * Its type depends on actionId: an ActivityHelper for 0, a TaskRunnable for 1, otherwise an
     * ArrayList of AppEntry; a mismatched pairing throws ClassCastException.
     */
    public final Object payload;

    public DialogActionListener(BaseActivity owner, Object payload, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionId) {
            case 0: {
                BaseActivity owner = this.owner;
                ActivityHelper helper = (ActivityHelper) payload;

                // Item 1 maps to "light", item 2 to "dark", and every other index, including 0, to
                // "system".
                String mode = which == 1 ? "light" : which == 2 ? "dark" : "system";
                SharedPreferences.Editor editor = ((SharedPreferences) helper.preferences)
                        .edit();
                editor.putString("dark_mode", mode);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the new value is readable when the activity is recreated below.
                editor.apply();
                owner.applyThemeMode();
                dialog.dismiss();
                owner.recreate();
                break;
            }

            case 1: {
                BaseActivity owner = this.owner;
                TaskRunnable task = (TaskRunnable) payload;

                InterstitialManager manager = owner.adManager;
                // With no manager, the task runs immediately.
                if (manager != null) {
                    ActivityHelper helper =
                            new ActivityHelper(task, 15);
                    Activity activity = manager.activity;

                    // The ad comes from a static field of InterstitialManager, and showing it also
                    // needs the manager's activity; if either is null, the task runs immediately.
                    InterstitialAd ad = InterstitialManager.interstitialAd;
                    if (ad != null && activity != null) {
                        // The callback receives the manager and a helper wrapping the task with
                        // code 15, and the method returns without running the task itself.
                        MediationFullScreenCallback callback =
                                new MediationFullScreenCallback(manager, helper);
                        ad.setFullScreenContentCallback(
                                new ForwardingFullScreenCallback(callback));
                        InterstitialManager.interstitialAd.show(activity);
                        return;
                    }

                    task.run();
                    break;
                }

                task.run();
                break;
            }

            default: {
                SettingsActivity owner = (SettingsActivity) this.owner;
                ArrayList apps = (ArrayList) payload;
                String url;
                // The extra last item opens the developer page
                if (which == apps.size()) {

                    try {
                        // The developer page address comes from a string resource; a null, blank
                        // or failing lookup falls back to the built-in address.
                        String resUrl = owner.getString(R.string.ai_share_playstore_dev_url);
                        url = resUrl == null || resUrl.trim().isEmpty()
                                ? "https://play.google.com/store/apps/developer?id=Sample+Studio"
                                : resUrl;
                    } catch (Throwable ignored) {
                        url = "https://play.google.com/store/apps/developer?id=Sample+Studio";
                    }

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // If no app can handle the intent, the exception is swallowed and the click
                    // does nothing.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        owner.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                } else {
                    // Any other row indexes the list directly, so row 0 opens the entry at
                    // apps.get(0).
                    String pkg = ((AppEntry) apps.get(which)).packageId;

                    try {
                        // The market: scheme targets an installed store app first.
                        Uri uri = Uri.parse("market://details?id=".concat(pkg));
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        owner.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // No store app installed, fall back to the web page
                        try {
                            String resUrl = owner.getString(R.string.ai_share_playstore_market_url);
                            url =
                                    resUrl == null || resUrl.trim().isEmpty()
                                            ? "https://play.google.com/store/apps/details?id="
                                            : resUrl;
                        } catch (Throwable ignored2) {
                            url = "https://play.google.com/store/apps/details?id=";
                        }

                        // The package id is appended straight onto the address, so a resource
                        // value must end ready for it, as the default ending in "id=" does.
                        Uri uri = Uri.parse(url.concat(pkg));
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            owner.startActivity(intent);
                        } catch (ActivityNotFoundException ignored2) {
                        }
                    }
                }
            }
        }
    }
}
