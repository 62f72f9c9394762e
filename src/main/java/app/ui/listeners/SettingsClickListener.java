/*
 * Handles taps on the settings screen, with the action index given at construction choosing the
 * behaviour. The actions open a theme picker, the premium screen, the store listing, a share
 * sheet, a weighted random list of other catalog apps, two links from string resources and, for
 * any other index, the contact screen. Both pickers hand the chosen row to a DialogActionListener
 * built with what that choice needs: the ActivityHelper for the theme picker, and the picked
 * entries for the app list.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.ads.AppCatalog;
import app.ads.AppEntry;
import app.ads.ToolHelper;
import helper.ActivityHelper;
import app.ui.DialogActionListener;
import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.ContactUsActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.SettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Click handler for the settings screen.
 */
public final class SettingsClickListener implements View.OnClickListener {

   public final SettingsActivity activity;
   public final int action;

   public SettingsClickListener(final SettingsActivity activity, final int action) {
      super();
      this.action = action;
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      switch (this.action) {
      // Dark mode picker
      case 0:
         SettingsActivity sa = this.activity;
         String[] labels = new String[] {
               sa.getString(R.string.theme_system),
               sa.getString(R.string.theme_light),
               sa.getString(R.string.theme_dark)
         };
         ActivityHelper helper = new ActivityHelper(sa);
         // The stored dark_mode value sets the pre-checked row. light gives 1 and dark gives 2.
         // system, a missing key or any unknown value gives 0.
         String current = ((SharedPreferences)helper.preferences).getString("dark_mode", "system");
         int checkedItem = 0;
         if (current.equals("light")) {
            checkedItem = 1;
         } else if (current.equals("dark")) {
            checkedItem = 2;
         }

         L.j_2 dialog = new L.j_2(sa);
         f.b_2 params = dialog.i;
         params.d = params.a.getText(R.string.theme_title);
         DialogActionListener cl = new DialogActionListener(sa, helper, 0);
         params.n = labels;
         params.p = cl;
         params.r = checkedItem;
         params.q = true;
         dialog.e(R.string.cancel, null);
         dialog.f();
         return;
      // Premium
      case 1:
         SettingsActivity settings = this.activity;
         settings.startActivity(new Intent(settings, PremiumActivity.class));
         return;
      // Open the store listing
      case 2:
         settings = this.activity;

         try {
            // The store's own URI scheme is tried first. Only an ActivityNotFoundException falls
            // back to the web listing for the same package; any other failure is just logged.
            Uri uri = Uri.parse("market://details?id=" + settings.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // These flags apply only to the first intent; the web fallback is started without
            // them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            settings.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            try {
               Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + settings.getPackageName()));
               settings.startActivity(webIntent);
            } catch (Exception e2) {
               ToolHelper.logException(e2);
            }
         } catch (Exception exc) {
            ToolHelper.logException(exc);
         }

         return;
      // Share App
      case 3:
         settings = this.activity;

         try {
            String appName = settings.getString(R.string.app_name);
            String playUrl = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
            String shareText = settings.getString(R.string.share_app_text, appName, playUrl);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", appName);
            shareIntent.putExtra("android.intent.extra.TEXT", shareText);
            settings.startActivity(Intent.createChooser(shareIntent, (CharSequence)null));
         } catch (Exception exception) {
            ToolHelper.logException(exception);
         }

         return;
      // Discover more Apps
      case 4:
         settings = this.activity;
         // Looks up this app's own catalog entry by package id. If that entry is marked premium,
         // only other premium entries are offered.
         String selfPkg = settings.getPackageName();
         List catalog = AppCatalog.apps;
         Iterator entries = catalog.iterator();

         AppEntry selfEntry = null;
         while (entries.hasNext()) {
            AppEntry entry = (AppEntry)entries.next();
            if (entry.packageId.equals(selfPkg)) {
               selfEntry = entry;
               break;
            }
         }

         boolean premiumOnly = selfEntry != null && selfEntry.premium;

         ArrayList candidates = new ArrayList(catalog.size());
         Iterator catalogEntries = catalog.iterator();

         while(catalogEntries.hasNext()) {
            AppEntry candidate = (AppEntry)catalogEntries.next();
            // This app is always left out, whether or not it appears in the catalog.
            if (!candidate.packageId.equals(selfPkg) && (!premiumOnly || candidate.premium)) {
               candidates.add(candidate);
            }
         }

         ArrayList pool = new ArrayList(candidates);
         ArrayList picks = new ArrayList();
         // At most six picks are made. A smaller pool yields fewer, and an empty pool leaves only
         // the trailing developer row.
         int maxPicks = Math.min(6, pool.size());

         // Weighted random pick without repeats
         while (picks.size() < maxPicks && !pool.isEmpty()) {
            int totalWeight = 0;
            Iterator poolEntries = pool.iterator();

            while(poolEntries.hasNext()) {
               AppEntry weighted = (AppEntry)poolEntries.next();
               // Weights below 1 count as 1, so every entry keeps some chance of being drawn.
               totalWeight += Math.max(1, weighted.weight);
            }

            // For example, effective weights 3, 1 and 1 give a total of 5. A roll of 0 to 2 picks
            // index 0, a roll of 3 picks index 1 and a roll of 4 picks index 2.
            int roll = AppCatalog.random.nextInt(totalWeight);
            // The last index is only a guard: roll is always below totalWeight and the running sum
            // ends equal to it, so the loop always breaks before this default is used.
            int chosen = pool.size() - 1;
            int cumulative = 0;

            for(int j2 = 0; j2 < pool.size(); ++j2) {
               cumulative += Math.max(1, ((AppEntry)pool.get(j2)).weight);
               if (roll < cumulative) {
                  chosen = j2;
                  break;
               }
            }

            // Removing the chosen entry from the pool prevents repeats and lowers the total for
            // the next draw.
            picks.add((AppEntry)pool.remove(chosen));
         }

         // One extra slot holds the more-from-developer row. Its index equals picks.size(), and
         // every row before it matches picks by position.
         String[] pickerItems = new String[picks.size() + 1];

         int index;
         for(index = 0; index < picks.size(); ++index) {
            pickerItems[index] = ((AppEntry)picks.get(index)).label;
         }

         pickerItems[picks.size()] = settings.getString(R.string.more_from_developer);
         L.j_2 appsDialog = new L.j_2(settings);
         f.b_2 appsParams = appsDialog.i;
         appsParams.d = appsParams.a.getText(R.string.more_apps);
         DialogActionListener picker = new DialogActionListener(settings, picks, 2);
         appsParams.n = pickerItems;
         appsParams.p = picker;
         appsDialog.e(R.string.cancel, null);
         appsDialog.f();
         return;
      // Open a link from resources
      case 5:
         settings = this.activity;

         try {
            // Failures here are swallowed without logging, unlike the privacy policy link below.
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(settings.getString(R.string.delete_account_url)));
            settings.startActivity(viewIntent);
         } catch (Exception ignored) {
         }

         return;
      // Open a link from resources
      case 6:
         settings = this.activity;

         try {
            settings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(settings.getString(R.string.privacy_policy_url))));
         } catch (Exception e) {
            ToolHelper.logException(e);
         }

         return;
      // Contact Us
      default:
         // Every action index other than 0 to 6 reaches this branch.
         settings = this.activity;
         settings.startActivity(new Intent(settings, ContactUsActivity.class));
      }
   }

}
