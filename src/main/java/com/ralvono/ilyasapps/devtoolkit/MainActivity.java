/*
 * Builds the home list in code from ToolHelper.getTools(), adding a coloured category header
 * whenever the category changes. onCreate then sets up back handling, a possible rate prompt and
 * the billing check. Each row opens its tool by passing an Intent through DialogActionListener.
 * The menu adds items with fixed ids 1 and 2 that open Settings and Premium.
 */
package com.ralvono.ilyasapps.devtoolkit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.BillingManager;
import app.ads.BillingQueryCallback;
import app.ads.EventStoreTask;
import app.ads.RatePrompt;
import app.ads.Tool;
import app.ads.ToolHelper;
import app.background.TaskRunnable;
import app.dispatch.GradientStops;
import app.ui.BaseActivity;
import app.ui.DialogActionListener;
import app.ui.MainBackPressCallback;

import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.SettingsActivity;

/**
 * Home screen: the tools of ToolHelper.getTools() by category, each opened through the interstitial
 * dialog action; Settings and Premium from the action bar.
 */
public final class MainActivity extends BaseActivity {
    /** Checks the stored purchase state once its connection is set up. */
    BillingManager billingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout list = findViewById(R.id.tool_list);
        // This is 12dp in pixels: at density 2.0 pad is 24 px, so icons are 3 × pad = 72 px
        // square.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        String category = null;
        for (Tool tool : ToolHelper.getTools()) {
            // A header is added only when the category changes, so tools must arrive grouped; a
            // category that appears again later gets a second header. The first tool always gets
            // one because category starts as null.
            if (!tool.category.equals(category)) {
                category = tool.category;
                TextView header = new TextView(this);
                header.setText(category);
                // The header colour comes from the first tool in its category.
                header.setTextColor(getColor(tool.colorRes));
                header.setPadding(pad, pad, pad, 0);
                list.addView(header);
            }
            LinearLayout row = new LinearLayout(this);
            row.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(this);
            icon.setImageResource(tool.iconRes);
            row.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
            LinearLayout texts = new LinearLayout(this);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, 0, 0);
            TextView title = new TextView(this);
            title.setText(tool.titleRes);
            title.setTextSize(16);
            TextView description = new TextView(this);
            description.setText(tool.descriptionRes);
            texts.addView(title);
            texts.addView(description);
            row.addView(texts);
            // Created per row, so each click lambda captures its own tool's intent.
            Intent intent = new Intent(this, tool.activityClass);
            // The listener is called directly with a null dialog and index 0, not from a dialog
            // button.
            row.setOnClickListener(v -> new DialogActionListener(this, new TaskRunnable(4, this, intent), 1).onClick(null, 0));
            list.addView(row);
        }
        getOnBackPressedDispatcher().addCallback(new MainBackPressCallback(this));

        RatePrompt ratePrompt = RatePrompt.getInstance(this);
        // The review flow is requested only once the stored retry_after time has passed. A missing
        // key reads as 0, so the first run always qualifies.
        if (System.currentTimeMillis() >= ((SharedPreferences) ratePrompt.prefs).getLong("retry_after", 0L)) {
            GradientStops reviewManager = new GradientStops(this, 29);
            reviewManager.requestReviewFlow().addOnCompleteListener(new EventStoreTask(ratePrompt, this, reviewManager, 0));
        }
        // Once connected, the store's answer sets the premium flag; then ads follow it.
        billingManager = new BillingManager(this);
        BillingQueryCallback disconnect = new BillingQueryCallback(billingManager, 0);
        // The callback is added before connectAndQuery so it is in place before any answer can
        // arrive. It runs the disconnect callback first, then requestAds.
        billingManager.pendingCallbacks.add(isPremium -> { disconnect.onPremiumStateChanged(isPremium); requestAds(this); });
        billingManager.connectAndQuery();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // These ids must match the checks in onOptionsItemSelected.
        menu.add(0, 1, 0, R.string.settings_title).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 2, 0, R.string.premium_title).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1 || item.getItemId() == 2) {
            startActivity(new Intent(this, item.getItemId() == 1 ? SettingsActivity.class : PremiumActivity.class));
            return true;
        }
        // Any other item falls back to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
